/*
 * Wires MyResumeActivity's views to its fields and its click handler, and later undoes that
 * wiring. bind looks up each required view by id in the given source and casts it into the
 * matching activity field. For each clickable view it also attaches a debouncing listener that
 * forwards to onViewClicked, and records the view on an InnerUnbinder. The unbinder that bind
 * returns is the only handle for undoing this. Its unbind may be called at most once: it clears
 * the listeners and nulls the fields that bind set.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

/**
 * The generic bound T lets the binder also serve subclasses of the activity. bind reads and writes
 * the target's package-visible fields directly.
 */
public class MyResumeActivity$$ViewBinder<T extends MyResumeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description string when the id is absent, so a layout
    // lacking any of these ids stops binding at that view. The string names both the field and the
    // method the view is used for.
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onViewClicked'");
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    unbinder.titleReturnIvView = view;
    // Each clickable view gets its own listener instance, and all of them forward to the same
    // onViewClicked, which tells them apart by view id. The debouncing base class drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only text views are assigned to fields but not stored on the unbinder, since they
    // have no listener to remove.
    view = finder.findRequiredView(source, R.id.tv_write_expected_position, "field 'tvWriteExpectedPosition'");
    target.tvWriteExpectedPosition = finder.castView(view, R.id.tv_write_expected_position, "field 'tvWriteExpectedPosition'");
    view = finder.findRequiredView(source, R.id.rl_expected_position, "field 'rlExpectedPosition' and method 'onViewClicked'");
    target.rlExpectedPosition = finder.castView(view, R.id.rl_expected_position, "field 'rlExpectedPosition'");
    unbinder.rlExpectedPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_write_wage_demands, "field 'tvWriteWageDemands'");
    target.tvWriteWageDemands = finder.castView(view, R.id.tv_write_wage_demands, "field 'tvWriteWageDemands'");
    view = finder.findRequiredView(source, R.id.rl_wage_demands, "field 'rlWageDemands' and method 'onViewClicked'");
    target.rlWageDemands = finder.castView(view, R.id.rl_wage_demands, "field 'rlWageDemands'");
    unbinder.rlWageDemandsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_write_work_city, "field 'tvWriteWorkCity'");
    target.tvWriteWorkCity = finder.castView(view, R.id.tv_write_work_city, "field 'tvWriteWorkCity'");
    view = finder.findRequiredView(source, R.id.rl_work_city, "field 'rlWorkCity' and method 'onViewClicked'");
    target.rlWorkCity = finder.castView(view, R.id.rl_work_city, "field 'rlWorkCity'");
    unbinder.rlWorkCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_write_job_status, "field 'tvWriteJobStatus'");
    target.tvWriteJobStatus = finder.castView(view, R.id.tv_write_job_status, "field 'tvWriteJobStatus'");
    view = finder.findRequiredView(source, R.id.rl_job_status, "field 'rlJobStatus' and method 'onViewClicked'");
    target.rlJobStatus = finder.castView(view, R.id.rl_job_status, "field 'rlJobStatus'");
    unbinder.rlJobStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_write_personal_resume, "field 'tvWritePersonalResume'");
    target.tvWritePersonalResume = finder.castView(view, R.id.tv_write_personal_resume, "field 'tvWritePersonalResume'");
    view = finder.findRequiredView(source, R.id.rl_personal_resume, "field 'rlPersonalResume' and method 'onViewClicked'");
    target.rlPersonalResume = finder.castView(view, R.id.rl_personal_resume, "field 'rlPersonalResume'");
    unbinder.rlPersonalResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_hind_resume, "field 'lyHindResume' and method 'onViewClicked'");
    target.lyHindResume = finder.castView(view, R.id.ly_hind_resume, "field 'lyHindResume'");
    unbinder.lyHindResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_write_work_er, "field 'tvWriteWorkEr'");
    target.tvWriteWorkEr = finder.castView(view, R.id.tv_write_work_er, "field 'tvWriteWorkEr'");
    view = finder.findRequiredView(source, R.id.tv_write_work_myschooling, "field 'tvWriteWorkMyschooling'");
    target.tvWriteWorkMyschooling = finder.castView(view, R.id.tv_write_work_myschooling, "field 'tvWriteWorkMyschooling'");
    view = finder.findRequiredView(source, R.id.iv_message_remind, "field 'ivMessageRemind' and method 'onViewClicked'");
    target.ivMessageRemind = finder.castView(view, R.id.iv_message_remind, "field 'ivMessageRemind'");
    unbinder.ivMessageRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_work_er and rl_work_myschooling have no field on the activity. They are looked up only to
    // attach the click handler, so the unbinder's copy is the sole reference to them.
    view = finder.findRequiredView(source, R.id.rl_work_er, "method 'onViewClicked'");
    unbinder.rlWorkErView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_work_myschooling, "method 'onViewClicked'");
    unbinder.rlWorkMyschoolingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this to release the bindings; the listeners stay attached until unbind
    // runs.
    return unbinder;
  }

  /**
   * bind uses this hook to obtain its unbinder. Because it is protected, a subclass of this binder
   * can return a subclass of InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and each view that got a listener. This lets unbind clear the listeners
   * without going through the activity fields, which it nulls in the same pass.
   */
  protected static class InnerUnbinder<T extends MyResumeActivity> implements Unbinder {
    private T target;

    View titleReturnIvView;

    View tvSaveView;

    View rlExpectedPositionView;

    View rlWageDemandsView;

    View rlWorkCityView;

    View rlJobStatusView;

    View rlPersonalResumeView;

    View lyHindResumeView;

    View ivMessageRemindView;

    View rlWorkErView;

    View rlWorkMyschoolingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only check and the clearing of target can't be bypassed. A second call
     * throws IllegalStateException because target is already null by then.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The order mirrors bind: each listener is removed before the matching field is nulled. The
     * two views without a field only have their listeners removed, at the end.
     */
    protected void unbind(T target) {
      titleReturnIvView.setOnClickListener(null);
      target.titleReturnIv = null;

      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.tvWriteExpectedPosition = null;
      rlExpectedPositionView.setOnClickListener(null);
      target.rlExpectedPosition = null;
      target.tvWriteWageDemands = null;
      rlWageDemandsView.setOnClickListener(null);
      target.rlWageDemands = null;
      target.tvWriteWorkCity = null;
      rlWorkCityView.setOnClickListener(null);
      target.rlWorkCity = null;
      target.tvWriteJobStatus = null;
      rlJobStatusView.setOnClickListener(null);
      target.rlJobStatus = null;
      target.tvWritePersonalResume = null;
      rlPersonalResumeView.setOnClickListener(null);
      target.rlPersonalResume = null;
      lyHindResumeView.setOnClickListener(null);
      target.lyHindResume = null;
      target.tvWriteWorkEr = null;
      target.tvWriteWorkMyschooling = null;
      ivMessageRemindView.setOnClickListener(null);
      target.ivMessageRemind = null;

      rlWorkErView.setOnClickListener(null);
      rlWorkMyschoolingView.setOnClickListener(null);
    }
  }
}
