/*
 * Wires a TalentDetailsActivity to its layout. bind looks up each required view by id in the
 * source, casts it to the type of the target's field and assigns it. For the three tappable views
 * it also installs a click listener that forwards to the activity's onViewClicked(View). The
 * returned InnerUnbinder keeps those three views, so unbind can detach their listeners and then
 * null every bound field. bind needs the layout to be in place, and the unbinder can be used only
 * once.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.custom_controls.CircleImageView;

public class TalentDetailsActivity$$ViewBinder<T extends TalentDetailsActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses the required form, so a layout missing any of these ids fails here rather
   * than leaving a null field. The quoted text names the field, and the method if any, that the
   * view serves, for that failure's message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onViewClicked'");
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    // Kept on the unbinder so the listener can be removed later through this reference, separately
    // from the activity's field.
    unbinder.titleReturnView = view;
    // The debouncing listener filters rapid repeat taps before doClick. All three listeners call
    // the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_reporter_iv, "field 'titleReporterIv' and method 'onViewClicked'");
    target.titleReporterIv = finder.castView(view, R.id.title_reporter_iv, "field 'titleReporterIv'");
    unbinder.titleReporterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here on only fill fields and get no listener, so the unbinder needs nothing
    // recorded for them.
    view = finder.findRequiredView(source, R.id.iv_talentdetail_headerImg, "field 'ivTalentdetailHeaderImg'");
    target.ivTalentdetailHeaderImg = finder.castView(view, R.id.iv_talentdetail_headerImg, "field 'ivTalentdetailHeaderImg'");
    view = finder.findRequiredView(source, R.id.tv_talentdetail_name, "field 'tvTalentdetailName'");
    target.tvTalentdetailName = finder.castView(view, R.id.tv_talentdetail_name, "field 'tvTalentdetailName'");
    view = finder.findRequiredView(source, R.id.tv_talenttdetails_communication, "field 'tvTalenttdetailsCommunication' and method 'onViewClicked'");
    target.tvTalenttdetailsCommunication = finder.castView(view, R.id.tv_talenttdetails_communication, "field 'tvTalenttdetailsCommunication'");
    unbinder.communicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_talentdetail_city, "field 'tvTalentdetailCity'");
    target.tvTalentdetailCity = finder.castView(view, R.id.tv_talentdetail_city, "field 'tvTalentdetailCity'");
    view = finder.findRequiredView(source, R.id.tv_talentdetail_experience, "field 'tvTalentdetailExperience'");
    target.tvTalentdetailExperience = finder.castView(view, R.id.tv_talentdetail_experience, "field 'tvTalentdetailExperience'");
    view = finder.findRequiredView(source, R.id.tv_talentdetail_schooling, "field 'tvTalentdetailSchooling'");
    target.tvTalentdetailSchooling = finder.castView(view, R.id.tv_talentdetail_schooling, "field 'tvTalentdetailSchooling'");
    view = finder.findRequiredView(source, R.id.tv_tanlentdetail_jobtype, "field 'tvTanlentDetailJobtype'");
    target.tvTanlentDetailJobtype = finder.castView(view, R.id.tv_tanlentdetail_jobtype, "field 'tvTanlentDetailJobtype'");
    view = finder.findRequiredView(source, R.id.tv_talentdetailt_content, "field 'tvTalentdetailtContent'");
    target.tvTalentdetailtContent = finder.castView(view, R.id.tv_talentdetailt_content, "field 'tvTalentdetailtContent'");
    view = finder.findRequiredView(source, R.id.tv_talentdetail_wagede, "field 'tvTalentdetailWagede'");
    target.tvTalentdetailWagede = finder.castView(view, R.id.tv_talentdetail_wagede, "field 'tvTalentdetailWagede'");
    view = finder.findRequiredView(source, R.id.tv_talentdetail_age, "field 'tvTalentdetailAge'");
    target.tvTalentdetailAge = finder.castView(view, R.id.tv_talentdetail_age, "field 'tvTalentdetailAge'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TalentDetailsActivity> implements Unbinder {
    /**
     * Set to null by the first unbind; that null is what makes a second unbind throw.
     */
    private T target;

    View titleReturnView;

    View titleReporterView;

    View communicationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice: the first call clears target at its end, so any later call
      // fails here with an IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener through the saved view before nulling the matching field, then nulls
     * the remaining fields. Listener removal relies on the unbinder's own view references, not on
     * the activity's fields.
     */
    protected void unbind(T target) {
      target.titleTv = null;
      titleReturnView.setOnClickListener(null);
      target.titleReturnIv = null;
      titleReporterView.setOnClickListener(null);
      target.titleReporterIv = null;
      target.ivTalentdetailHeaderImg = null;
      target.tvTalentdetailName = null;
      communicationView.setOnClickListener(null);
      target.tvTalenttdetailsCommunication = null;
      target.tvTalentdetailCity = null;
      target.tvTalentdetailExperience = null;
      target.tvTalentdetailSchooling = null;
      target.tvTanlentDetailJobtype = null;
      target.tvTalentdetailtContent = null;
      target.tvTalentdetailWagede = null;
      target.tvTalentdetailAge = null;
    }
  }
}
