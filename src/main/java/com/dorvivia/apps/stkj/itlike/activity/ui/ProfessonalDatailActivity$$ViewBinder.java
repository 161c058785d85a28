/*
 * Binds the job-detail screen's views and click handlers onto a ProfessonalDatailActivity and
 * later releases them, using ButterKnife's ViewBinder and Unbinder contracts. bind looks up each
 * required view by id in the source, casts it into the matching activity field, and for clickable
 * views installs a debouncing listener that forwards to the activity's onViewClicked overloads.
 * Each clickable view is also stored on an InnerUnbinder, so that unbind can detach its listener.
 * Every activity field is then nulled. bind must run after the layout is inflated, and unbind may
 * run only once per returned unbinder.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.custom_controls.CircleImageView;

/**
 * The type parameter lets the same binder serve a subclass of the activity, because only fields
 * and methods that subclasses inherit are touched.
 */
public class ProfessonalDatailActivity$$ViewBinder<T extends ProfessonalDatailActivity> implements ViewBinder<T> {
  /**
   * Handles the views in a fixed sequence: find the view, cast it into its field, and, if it is
   * clickable, record it on the unbinder and attach a listener. The returned unbinder holds every
   * view that got a listener.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used only in ButterKnife's error message when the id is absent
    // from the inflated layout, which makes binding fail at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onViewClicked'");
    // castView checks that the found view fits the field's declared type, here an ImageView, and
    // reports the same field name if it does not.
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    // Kept so that unbind can clear this listener without looking the view up again.
    unbinder.returnIvView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The view is passed along so that onViewClicked can choose its branch by view id.
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a field but no listener, and so they have no slot on the unbinder.
    view = finder.findRequiredView(source, R.id.iv_professonaldet_headerImg, "field 'ivProfessonaldetHeaderImg'");
    target.ivProfessonaldetHeaderImg = finder.castView(view, R.id.iv_professonaldet_headerImg, "field 'ivProfessonaldetHeaderImg'");
    view = finder.findRequiredView(source, R.id.tv_professonaldet_name, "field 'tvProfessonaldetName'");
    target.tvProfessonaldetName = finder.castView(view, R.id.tv_professonaldet_name, "field 'tvProfessonaldetName'");
    view = finder.findRequiredView(source, R.id.tv_professionaldet_edit, "field 'tvProfessionaldetEdit' and method 'onViewClicked'");
    target.tvProfessionaldetEdit = finder.castView(view, R.id.tv_professionaldet_edit, "field 'tvProfessionaldetEdit'");
    unbinder.editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_professionaldet_communication, "field 'tvProfessionaldetCommunication' and method 'onViewClicked'");
    target.tvProfessionaldetCommunication = finder.castView(view, R.id.tv_professionaldet_communication, "field 'tvProfessionaldetCommunication'");
    unbinder.communicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_professional_workname, "field 'tvProfessionalWorkname'");
    target.tvProfessionalWorkname = finder.castView(view, R.id.tv_professional_workname, "field 'tvProfessionalWorkname'");
    view = finder.findRequiredView(source, R.id.tv_professional_compensation, "field 'tvProfessionalCompensation'");
    target.tvProfessionalCompensation = finder.castView(view, R.id.tv_professional_compensation, "field 'tvProfessionalCompensation'");
    view = finder.findRequiredView(source, R.id.tv_professional_city, "field 'tvProfessionalCity'");
    target.tvProfessionalCity = finder.castView(view, R.id.tv_professional_city, "field 'tvProfessionalCity'");
    view = finder.findRequiredView(source, R.id.tv_professional_experience, "field 'tvProfessionalExperience'");
    target.tvProfessionalExperience = finder.castView(view, R.id.tv_professional_experience, "field 'tvProfessionalExperience'");
    view = finder.findRequiredView(source, R.id.tv_professional_schooling, "field 'tvProfessionalSchooling'");
    target.tvProfessionalSchooling = finder.castView(view, R.id.tv_professional_schooling, "field 'tvProfessionalSchooling'");
    view = finder.findRequiredView(source, R.id.tv_profeessional_companyname, "field 'tvProfeessionalCompanyname'");
    target.tvProfeessionalCompanyname = finder.castView(view, R.id.tv_profeessional_companyname, "field 'tvProfeessionalCompanyname'");
    view = finder.findRequiredView(source, R.id.tv_professionaldet_content, "field 'tvProfessionaldetContent'");
    target.tvProfessionaldetContent = finder.castView(view, R.id.tv_professionaldet_content, "field 'tvProfessionaldetContent'");
    view = finder.findRequiredView(source, R.id.tv_professionaldet_company, "field 'tvProfessionaldetCompany'");
    target.tvProfessionaldetCompany = finder.castView(view, R.id.tv_professionaldet_company, "field 'tvProfessionaldetCompany'");
    // The activity declares this field as a TextView, so the cast checks against TextView despite
    // the image-style id.
    view = finder.findRequiredView(source, R.id.iv_message_remind, "field 'ivMessageRemind' and method 'onViewClicked'");
    target.ivMessageRemind = finder.castView(view, R.id.iv_message_remind, "field 'ivMessageRemind'");
    unbinder.remindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // This row's click goes to the same handler branch family as the message-remind toggle, where
    // both switch the job's open state.
    view = finder.findRequiredView(source, R.id.ly_hind_job, "field 'lyHindJob' and method 'onViewClicked'");
    target.lyHindJob = finder.castView(view, R.id.ly_hind_job, "field 'lyHindJob'");
    unbinder.hindJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_reporter_iv, "field 'titleReporterIv' and method 'onViewClicked'");
    target.titleReporterIv = finder.castView(view, R.id.title_reporter_iv, "field 'titleReporterIv'");
    unbinder.reporterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jopdetail_putdown, "field 'tvJopdetailPutdown' and method 'onViewClicked'");
    target.tvJopdetailPutdown = finder.castView(view, R.id.tv_jopdetail_putdown, "field 'tvJopdetailPutdown'");
    unbinder.jopdetailPutdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_companyindro_putdown, "field 'tvCompanyindroPutdown' and method 'onViewClicked'");
    target.tvCompanyindroPutdown = finder.castView(view, R.id.tv_companyindro_putdown, "field 'tvCompanyindroPutdown'");
    unbinder.companyindroPutdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The share button is the only view wired to the parameterless onViewClicked overload, which
    // the activity declares in its own @OnClick.
    view = finder.findRequiredView(source, R.id.title_share_iv, "field 'titleShareIv' and method 'onViewClicked'");
    target.titleShareIv = finder.castView(view, R.id.title_share_iv, "field 'titleShareIv'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // No view argument is passed because the share handler does not branch by id.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_jopdetail_putdown, "field 'lyJopdetailPutdown' and method 'onViewClicked'");
    target.lyJopdetailPutdown = finder.castView(view, R.id.ly_jopdetail_putdown, "field 'lyJopdetailPutdown'");
    unbinder.jopdetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_companyindro_putdown, "field 'lyCompanyindroPutdown' and method 'onViewClicked'");
    target.lyCompanyindroPutdown = finder.castView(view, R.id.ly_companyindro_putdown, "field 'lyCompanyindroPutdown'");
    unbinder.companyindroLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this object and call unbind once, when the views are torn down.
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder could return its own InnerUnbinder subtype that clears
   * additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target together with the 11 views that received click listeners. unbind(T) undoes
   * exactly what bind set up.
   */
  protected static class InnerUnbinder<T extends ProfessonalDatailActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind, and that null is the guard against a second call.
     */
    private T target;

    /**
     * One field per clickable view, each assigned in bind right before its listener is set.
     */
    View returnIvView;

    View editView;

    View communicationView;

    View remindView;

    View hindJobView;

    View reporterView;

    View jopdetailPutdownView;

    View companyindroPutdownView;

    View shareView;

    View jopdetailLayoutView;

    View companyindroLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so that the guard and the clearing of target always surround the overridable
     * unbind(T).
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Detaches each listener before nulling the matching field. This drops the anonymous
     * listeners, which hold the activity, and stops the activity from holding its views.
     */
    protected void unbind(T target) {
      returnIvView.setOnClickListener(null);
      target.titleReturnIv = null;

      // These views never got a listener, so clearing the field is all they need.
      target.ivProfessonaldetHeaderImg = null;
      target.tvProfessonaldetName = null;
      editView.setOnClickListener(null);
      target.tvProfessionaldetEdit = null;
      communicationView.setOnClickListener(null);
      target.tvProfessionaldetCommunication = null;
      target.tvProfessionalWorkname = null;
      target.tvProfessionalCompensation = null;
      target.tvProfessionalCity = null;
      target.tvProfessionalExperience = null;
      target.tvProfessionalSchooling = null;
      target.tvProfeessionalCompanyname = null;
      target.tvProfessionaldetContent = null;
      target.tvProfessionaldetCompany = null;
      remindView.setOnClickListener(null);
      target.ivMessageRemind = null;
      hindJobView.setOnClickListener(null);
      target.lyHindJob = null;
      reporterView.setOnClickListener(null);
      target.titleReporterIv = null;
      jopdetailPutdownView.setOnClickListener(null);
      target.tvJopdetailPutdown = null;
      companyindroPutdownView.setOnClickListener(null);
      target.tvCompanyindroPutdown = null;
      shareView.setOnClickListener(null);
      target.titleShareIv = null;
      jopdetailLayoutView.setOnClickListener(null);
      target.lyJopdetailPutdown = null;
      companyindroLayoutView.setOnClickListener(null);
      target.lyCompanyindroPutdown = null;
    }
  }
}
