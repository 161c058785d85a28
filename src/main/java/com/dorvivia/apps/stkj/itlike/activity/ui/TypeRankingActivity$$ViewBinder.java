/*
 * Binds the ranking screen's views into a TypeRankingActivity. Each required view is looked up by
 * id in source, cast, and stored in the target's field. The two title-bar views also get a
 * debounced click listener that forwards to target.onViewClicked. The returned unbinder keeps both
 * clickable views so that unbind can detach their listeners before it nulls every bound field.
 * unbind works only once; a second call throws IllegalStateException.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TypeRankingActivity$$ViewBinder<T extends TypeRankingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method that need this id, so the lookup error can
    // say which binding failed when the view is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_commontitle_left, "field 'ivCommontitleLeft' and method 'onViewClicked'");
    target.ivCommontitleLeft = finder.castView(view, R.id.iv_commontitle_left, "field 'ivCommontitleLeft'");
    // Kept on the unbinder, because unbind must reach this view to clear its listener after the
    // target field has been nulled.
    unbinder.ivCommontitleLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only stored on the target, and the unbinder keeps no
    // reference to them.
    view = finder.findRequiredView(source, R.id.tv_commontitle_center, "field 'tvCommontitleCenter'");
    target.tvCommontitleCenter = finder.castView(view, R.id.tv_commontitle_center, "field 'tvCommontitleCenter'");
    view = finder.findRequiredView(source, R.id.ll_commontitle_right, "field 'llCommontitleRight' and method 'onViewClicked'");
    target.llCommontitleRight = finder.castView(view, R.id.ll_commontitle_right, "field 'llCommontitleRight'");
    unbinder.llCommontitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ptrlv_rank, "field 'ptrlvRank'");
    target.ptrlvRank = finder.castView(view, R.id.ptrlv_rank, "field 'ptrlvRank'");
    view = finder.findRequiredView(source, R.id.rl_ranking, "field 'rlRanking'");
    target.rlRanking = finder.castView(view, R.id.rl_ranking, "field 'rlRanking'");
    view = finder.findRequiredView(source, R.id.ll_ranking, "field 'llRanking'");
    target.llRanking = finder.castView(view, R.id.ll_ranking, "field 'llRanking'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder, for example one that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TypeRankingActivity> implements Unbinder {
    private T target;

    View ivCommontitleLeftView;

    View llCommontitleRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which makes this guard reject a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are nulled, so no click can reach the activity after
     * its view references are gone.
     */
    protected void unbind(T target) {
      ivCommontitleLeftView.setOnClickListener(null);
      target.ivCommontitleLeft = null;
      target.tvCommontitleCenter = null;
      llCommontitleRightView.setOnClickListener(null);
      target.llCommontitleRight = null;
      target.ptrlvRank = null;
      target.rlRanking = null;
      target.llRanking = null;
    }
  }
}
