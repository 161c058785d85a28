/*
 * Looks up the ranking screen's four required views by id, casts each into the target activity's
 * fields, and gives the back icon and the right title area click listeners that both forward to
 * target.onViewClicked. The returned InnerUnbinder keeps the two clickable views so that unbinding
 * can remove their listeners and null every bound field, and it can be used once only.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RankingActivity$$ViewBinder<T extends RankingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder with extra
    // cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, and the text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.ptrlv_rank, "field 'ptrlvRank'");
    target.ptrlvRank = finder.castView(view, R.id.ptrlv_rank, "field 'ptrlvRank'");
    view = finder.findRequiredView(source, R.id.iv_commontitle_left, "field 'ivCommontitleLeft' and method 'onViewClicked'");
    target.ivCommontitleLeft = finder.castView(view, R.id.iv_commontitle_left, "field 'ivCommontitleLeft'");
    // The view is stored on the unbinder so its listener can be removed even after the target
    // field is set to null.
    unbinder.ivCommontitleLeftView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap runs onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_commontitle_right, "field 'llCommontitleRight' and method 'onViewClicked'");
    target.llCommontitleRight = finder.castView(view, R.id.ll_commontitle_right, "field 'llCommontitleRight'");
    unbinder.llCommontitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ranking, "field 'rlRanking'");
    target.rlRanking = finder.castView(view, R.id.rl_ranking, "field 'rlRanking'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RankingActivity> implements Unbinder {
    private T target;

    View ivCommontitleLeftView;

    View llCommontitleRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is the only record of whether unbinding already ran, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after unbind(target) makes the next call hit the guard above.
      target = null;
    }

    /**
     * Listeners are removed through the stored views before the fields go null, so no click can
     * reach a half-cleared target.
     */
    protected void unbind(T target) {
      target.ptrlvRank = null;
      ivCommontitleLeftView.setOnClickListener(null);
      target.ivCommontitleLeft = null;
      llCommontitleRightView.setOnClickListener(null);
      target.llCommontitleRight = null;
      target.rlRanking = null;
    }
  }
}
