/*
 * Connects each view field and click handler of EditUserActivity to the inflated layout, then
 * undoes that wiring on request. bind looks up every view by resource id, casts it to the field's
 * type, stores it on the target, and attaches a debounced click listener that forwards to the
 * activity's click methods. Each view that gets a listener is also recorded on an InnerUnbinder,
 * which bind returns. Calling unbind on that object detaches those listeners and nulls the
 * target's fields, and it can run only once per bind.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

/**
 * Works for EditUserActivity or any subclass of it, so the same wiring serves a subclass that
 * keeps these field names and the onClick methods.
 */
public class EditUserActivity$$ViewBinder<T extends com.dorvivia.apps.stkj.itlike.activity.ui.EditUserActivity> implements ViewBinder<T> {
  /**
   * Steps run in layout order, and each one does a lookup, an optional cast into a field, an
   * optional record on the unbinder, and an optional listener. The first missing view stops the
   * bind with an exception, so views after it stay unset.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view with a listener can be recorded
    // on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, and the description string
    // names the field and method in that error. A layout edit that drops this id fails here rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onClick'");
    // castView checks the view against the declared field type (ImageView here) and reports a
    // mismatch under the field description.
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    unbinder.titleReturnIvView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread
    // re-enables it after the current one is handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ed_head, "field 'ivEdHead' and method 'onClick'");
    target.ivEdHead = finder.castView(view, R.id.iv_ed_head, "field 'ivEdHead'");
    unbinder.ivEdHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Labels like tv_name get a field only. They have no listener and no unbinder slot, so unbind
    // just nulls the field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'edName' and method 'onClick'");
    target.edName = finder.castView(view, R.id.ed_name, "field 'edName'");
    unbinder.edNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction'");
    target.tvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'tvIntroduction'");
    view = finder.findRequiredView(source, R.id.ed_introduction, "field 'edIntroduction' and method 'onClick'");
    target.edIntroduction = finder.castView(view, R.id.ed_introduction, "field 'edIntroduction'");
    unbinder.edIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
    target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
    view = finder.findRequiredView(source, R.id.ed_income, "field 'edIncome' and method 'onClick'");
    target.edIncome = finder.castView(view, R.id.ed_income, "field 'edIncome'");
    unbinder.edIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_headincome, "field 'ivHeadincome' and method 'onClick'");
    target.ivHeadincome = finder.castView(view, R.id.iv_headincome, "field 'ivHeadincome'");
    unbinder.ivHeadincomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_marrige, "field 'tvMarrige'");
    target.tvMarrige = finder.castView(view, R.id.tv_marrige, "field 'tvMarrige'");
    view = finder.findRequiredView(source, R.id.ed_marrige, "field 'edMarrige' and method 'onClick'");
    target.edMarrige = finder.castView(view, R.id.ed_marrige, "field 'edMarrige'");
    unbinder.edMarrigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_headmarrige, "field 'ivHeadmarrige' and method 'onClick'");
    target.ivHeadmarrige = finder.castView(view, R.id.iv_headmarrige, "field 'ivHeadmarrige'");
    unbinder.ivHeadmarrigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord'");
    target.tvRecord = finder.castView(view, R.id.tv_record, "field 'tvRecord'");
    view = finder.findRequiredView(source, R.id.ed_record, "field 'edRecord' and method 'onClick'");
    target.edRecord = finder.castView(view, R.id.ed_record, "field 'edRecord'");
    unbinder.edRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_headrecord, "field 'ivHeadrecord' and method 'onClick'");
    target.ivHeadrecord = finder.castView(view, R.id.iv_headrecord, "field 'ivHeadrecord'");
    unbinder.ivHeadrecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_professional, "field 'tvProfessional'");
    target.tvProfessional = finder.castView(view, R.id.tv_professional, "field 'tvProfessional'");
    view = finder.findRequiredView(source, R.id.ed_professional, "field 'edProfessional' and method 'onClick'");
    target.edProfessional = finder.castView(view, R.id.ed_professional, "field 'edProfessional'");
    unbinder.edProfessionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_headprofessional, "field 'ivHeadprofessional' and method 'onClick'");
    target.ivHeadprofessional = finder.castView(view, R.id.iv_headprofessional, "field 'ivHeadprofessional'");
    unbinder.ivHeadprofessionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.ed_company, "field 'edCompany' and method 'onClick'");
    target.edCompany = finder.castView(view, R.id.ed_company, "field 'edCompany'");
    unbinder.edCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout, the photo grid and its container are bound as plain fields with no click
    // handling.
    view = finder.findRequiredView(source, R.id.activity_edit_user, "field 'activityEditUser'");
    target.activityEditUser = finder.castView(view, R.id.activity_edit_user, "field 'activityEditUser'");
    view = finder.findRequiredView(source, R.id.myself_gv, "field 'myselfGv'");
    target.myselfGv = finder.castView(view, R.id.myself_gv, "field 'myselfGv'");
    view = finder.findRequiredView(source, R.id.glid_ly, "field 'glidLy'");
    target.glidLy = finder.castView(view, R.id.glid_ly, "field 'glidLy'");
    view = finder.findRequiredView(source, R.id.ed_age, "field 'edAge' and method 'onClick'");
    target.edAge = finder.castView(view, R.id.ed_age, "field 'edAge'");
    unbinder.edAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_headage, "field 'ivHeadage' and method 'onClick'");
    target.ivHeadage = finder.castView(view, R.id.iv_headage, "field 'ivHeadage'");
    unbinder.ivHeadageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button is the one view routed to the no-argument onClick(), not to the shared
    // onClick(View) switch.
    view = finder.findRequiredView(source, R.id.tv_title_save, "field 'tvTitleSave' and method 'onClick'");
    target.tvTitleSave = finder.castView(view, R.id.tv_title_save, "field 'tvTitleSave'");
    unbinder.tvTitleSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ed_height, "field 'edHeight' and method 'onClick'");
    target.edHeight = finder.castView(view, R.id.ed_height, "field 'edHeight'");
    unbinder.edHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_constellation, "field 'edConstellation' and method 'onClick'");
    target.edConstellation = finder.castView(view, R.id.ed_constellation, "field 'edConstellation'");
    unbinder.edConstellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_headconstellation and iv_headheight have no field on the activity. They are looked up
    // only to attach a listener, so the unbinder keeps the view but nothing is assigned to the
    // target.
    view = finder.findRequiredView(source, R.id.iv_headconstellation, "method 'onClick'");
    unbinder.ivHeadconstellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_headheight, "method 'onClick'");
    unbinder.ivHeadheightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned unbinder holds the target until unbind is called, and the activity must keep it
    // to release the bindings.
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return an InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds exactly the views that received click listeners in bind, so they can be detached later
   * without looking them up again.
   */
  protected static class InnerUnbinder<T extends com.dorvivia.apps.stkj.itlike.activity.ui.EditUserActivity> implements Unbinder {
    /**
     * Cleared by unbind(), and that null then marks the bindings as released.
     */
    private T target;

    /**
     * These package-private view fields are filled directly by bind. A view left out here would
     * keep its listener, and through it a reference to the activity, after unbind.
     */
    View titleReturnIvView;

    View ivEdHeadView;

    View edNameView;

    View edIntroductionView;

    View edIncomeView;

    View ivHeadincomeView;

    View edMarrigeView;

    View ivHeadmarrigeView;

    View edRecordView;

    View ivHeadrecordView;

    View edProfessionalView;

    View ivHeadprofessionalView;

    View edCompanyView;

    View edAgeView;

    View ivHeadageView;

    View tvTitleSaveView;

    View edHeightView;

    View edConstellationView;

    View ivHeadconstellationView;

    View ivHeadheightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of touching a target that was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable step runs before target is nulled, so a subclass override still receives
      // the live activity.
      unbind(target);
      target = null;
    }

    /**
     * Clearing follows bind order. Listener-carrying views first have their listener set to null
     * and then their field nulled.
     */
    protected void unbind(T target) {
      titleReturnIvView.setOnClickListener(null);
      target.titleReturnIv = null;

      ivEdHeadView.setOnClickListener(null);
      target.ivEdHead = null;

      // tvName had no listener in bind, so only its field is cleared, which is the same pattern as
      // the other tv_ labels.
      target.tvName = null;
      edNameView.setOnClickListener(null);
      target.edName = null;

      target.tvIntroduction = null;
      edIntroductionView.setOnClickListener(null);
      target.edIntroduction = null;

      target.tvIncome = null;
      edIncomeView.setOnClickListener(null);
      target.edIncome = null;

      ivHeadincomeView.setOnClickListener(null);
      target.ivHeadincome = null;

      target.tvMarrige = null;
      edMarrigeView.setOnClickListener(null);
      target.edMarrige = null;

      ivHeadmarrigeView.setOnClickListener(null);
      target.ivHeadmarrige = null;

      target.tvRecord = null;
      edRecordView.setOnClickListener(null);
      target.edRecord = null;

      ivHeadrecordView.setOnClickListener(null);
      target.ivHeadrecord = null;

      target.tvProfessional = null;
      edProfessionalView.setOnClickListener(null);
      target.edProfessional = null;

      ivHeadprofessionalView.setOnClickListener(null);
      target.ivHeadprofessional = null;

      target.tvCompany = null;
      edCompanyView.setOnClickListener(null);
      target.edCompany = null;

      // These three containers had no listeners, so only their fields are cleared.
      target.activityEditUser = null;
      target.myselfGv = null;
      target.glidLy = null;

      edAgeView.setOnClickListener(null);
      target.edAge = null;

      ivHeadageView.setOnClickListener(null);
      target.ivHeadage = null;

      tvTitleSaveView.setOnClickListener(null);
      target.tvTitleSave = null;

      edHeightView.setOnClickListener(null);
      target.edHeight = null;

      edConstellationView.setOnClickListener(null);
      target.edConstellation = null;

      // These two views have no target field, so removing their listeners is all that is needed.
      ivHeadconstellationView.setOnClickListener(null);
      ivHeadheightView.setOnClickListener(null);
    }
  }
}
