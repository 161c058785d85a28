/*
 * Connects the views of SendJobActivity's layout to its fields and click handler, and can undo
 * that. bind looks up each required view through the Finder and casts it into the matching field
 * of the target. Twelve of those views also get a listener that forwards clicks to
 * target.onViewClicked, and each is stored in the returned unbinder. The other ten views are only
 * assigned. Calling unbind on that unbinder detaches the twelve listeners and nulls every bound
 * field; it may run only once.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

/**
 * The type parameter lets the same binder serve SendJobActivity or any subclass of it, since every
 * field it writes is declared on SendJobActivity.
 */
public class SendJobActivity$$ViewBinder<T extends SendJobActivity> implements ViewBinder<T> {
  /**
   * Views are found through source, and all assignments go to target; the returned Unbinder is the
   * only handle for reversing these bindings later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup; the unbinder copies the clickable ones before the variable is
    // overwritten.
    View view;
    // findRequiredView fails with an exception naming this description if the id is absent, so a
    // layout without any of these ids cannot be bound at all.
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onViewClicked'");
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    // The unbinder keeps its own reference to the view so that unbind can remove the listener even
    // though it nulls the target's field.
    unbinder.titleReturnIvView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps. Each anonymous listener
    // captures target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    unbinder.tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_jobtype, "field 'rlJobtype' and method 'onViewClicked'");
    target.rlJobtype = finder.castView(view, R.id.rl_jobtype, "field 'rlJobtype'");
    unbinder.rlJobtypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_jobname, "field 'rlJobname' and method 'onViewClicked'");
    target.rlJobname = finder.castView(view, R.id.rl_jobname, "field 'rlJobname'");
    unbinder.rlJobnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_scope, "field 'rlScope' and method 'onViewClicked'");
    target.rlScope = finder.castView(view, R.id.rl_scope, "field 'rlScope'");
    unbinder.rlScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_er, "field 'rlEr' and method 'onViewClicked'");
    target.rlEr = finder.castView(view, R.id.rl_er, "field 'rlEr'");
    unbinder.rlErView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_minimum_degree, "field 'rlMinimumDegree' and method 'onViewClicked'");
    target.rlMinimumDegree = finder.castView(view, R.id.rl_minimum_degree, "field 'rlMinimumDegree'");
    unbinder.rlMinimumDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_jobcity, "field 'rlJobcity' and method 'onViewClicked'");
    target.rlJobcity = finder.castView(view, R.id.rl_jobcity, "field 'rlJobcity'");
    unbinder.rlJobcityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_job_describe, "field 'rlJobDescribe' and method 'onViewClicked'");
    target.rlJobDescribe = finder.castView(view, R.id.rl_job_describe, "field 'rlJobDescribe'");
    unbinder.rlJobDescribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_name, "field 'rlCompanyName' and method 'onViewClicked'");
    target.rlCompanyName = finder.castView(view, R.id.rl_company_name, "field 'rlCompanyName'");
    unbinder.rlCompanyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_introduction, "field 'rlCompanyIntroduction' and method 'onViewClicked'");
    target.rlCompanyIntroduction = finder.castView(view, R.id.rl_company_introduction, "field 'rlCompanyIntroduction'");
    unbinder.rlCompanyIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_savedraft, "field 'tvSavedraft' and method 'onViewClicked'");
    target.tvSavedraft = finder.castView(view, R.id.tv_savedraft, "field 'tvSavedraft'");
    unbinder.tvSavedraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on the views are display-only: no listener is attached and the unbinder does not
    // keep them, so unbind only nulls their fields.
    view = finder.findRequiredView(source, R.id.tv_write_jobtype, "field 'tvWriteJobtype'");
    target.tvWriteJobtype = finder.castView(view, R.id.tv_write_jobtype, "field 'tvWriteJobtype'");
    view = finder.findRequiredView(source, R.id.tv_write_jobname, "field 'tvWriteJobname'");
    target.tvWriteJobname = finder.castView(view, R.id.tv_write_jobname, "field 'tvWriteJobname'");
    view = finder.findRequiredView(source, R.id.tv_write_scope, "field 'tvWriteScope'");
    target.tvWriteScope = finder.castView(view, R.id.tv_write_scope, "field 'tvWriteScope'");
    view = finder.findRequiredView(source, R.id.tv_write_er, "field 'tvWriteEr'");
    target.tvWriteEr = finder.castView(view, R.id.tv_write_er, "field 'tvWriteEr'");
    view = finder.findRequiredView(source, R.id.tv_write_degree, "field 'tvWriteDegree'");
    target.tvWriteDegree = finder.castView(view, R.id.tv_write_degree, "field 'tvWriteDegree'");
    view = finder.findRequiredView(source, R.id.tv_write_city, "field 'tvWriteCity'");
    target.tvWriteCity = finder.castView(view, R.id.tv_write_city, "field 'tvWriteCity'");
    view = finder.findRequiredView(source, R.id.tv_write_introduction, "field 'tvWriteIntroduction'");
    target.tvWriteIntroduction = finder.castView(view, R.id.tv_write_introduction, "field 'tvWriteIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_write_companyname, "field 'tvWriteCompanyname'");
    target.tvWriteCompanyname = finder.castView(view, R.id.tv_write_companyname, "field 'tvWriteCompanyname'");
    view = finder.findRequiredView(source, R.id.tv_write_companyintroduction, "field 'tvWriteCompanyintroduction'");
    target.tvWriteCompanyintroduction = finder.castView(view, R.id.tv_write_companyintroduction, "field 'tvWriteCompanyintroduction'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // The same unbinder instance holds the twelve clickable views collected above.
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an extended InnerUnbinder carrying extra views
   * to release.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus one reference for every view that received a click listener in bind.
   */
  protected static class InnerUnbinder<T extends SendJobActivity> implements Unbinder {
    /**
     * Non-null until the first unbind; the null value marks the bindings as cleared.
     */
    private T target;

    /**
     * Each of these fields is written once by bind and read only by unbind(T).
     */
    View titleReturnIvView;

    View tvSendView;

    View rlJobtypeView;

    View rlJobnameView;

    View rlScopeView;

    View rlErView;

    View rlMinimumDegreeView;

    View rlJobcityView;

    View rlJobDescribeView;

    View rlCompanyNameView;

    View rlCompanyIntroductionView;

    View tvSavedraftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that the once-only guard cannot be bypassed; subclasses extend unbind(T) instead.
     */
    @Override public final void unbind() {
      // A second call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the target and arms the guard above.
      target = null;
    }

    /**
     * For each clickable view the listener is cleared on the stored view, which removes the
     * anonymous listener's hold on target; then the field is nulled.
     */
    protected void unbind(final T target) {
      titleReturnIvView.setOnClickListener(null);
      target.titleReturnIv = null;
      tvSendView.setOnClickListener(null);
      target.tvSend = null;
      rlJobtypeView.setOnClickListener(null);
      target.rlJobtype = null;
      rlJobnameView.setOnClickListener(null);
      target.rlJobname = null;
      rlScopeView.setOnClickListener(null);
      target.rlScope = null;
      rlErView.setOnClickListener(null);
      target.rlEr = null;
      rlMinimumDegreeView.setOnClickListener(null);
      target.rlMinimumDegree = null;
      rlJobcityView.setOnClickListener(null);
      target.rlJobcity = null;
      rlJobDescribeView.setOnClickListener(null);
      target.rlJobDescribe = null;
      rlCompanyNameView.setOnClickListener(null);
      target.rlCompanyName = null;
      rlCompanyIntroductionView.setOnClickListener(null);
      target.rlCompanyIntroduction = null;
      tvSavedraftView.setOnClickListener(null);
      target.tvSavedraft = null;
      // The display-only fields need no listener cleanup, only nulling.
      target.tvWriteJobtype = null;
      target.tvWriteJobname = null;
      target.tvWriteScope = null;
      target.tvWriteEr = null;
      target.tvWriteDegree = null;
      target.tvWriteCity = null;
      target.tvWriteIntroduction = null;
      target.tvWriteCompanyname = null;
      target.tvWriteCompanyintroduction = null;
      target.titleTv = null;
    }
  }
}
