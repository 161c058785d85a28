/*
 * Wires the answer-result screen's views and its two title-bar click handlers when bound, and
 * undoes that wiring on unbind. Each view is looked up with findRequiredView and then cast into
 * the matching activity field. If the layout lacks a view, findRequiredView fails with the given
 * description. The left icon and the right title area are bound only for clicks. Both lead to the
 * activity's onViewClicked, and the unbinder keeps them so it can clear their listeners.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class EndAnswerActivity$$ViewBinder<T extends EndAnswerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_answeruser_header, "field 'ivAnsweruserHeader'");
    target.ivAnsweruserHeader = finder.castView(view, R.id.iv_answeruser_header, "field 'ivAnsweruserHeader'");
    view = finder.findRequiredView(source, R.id.tv_answer_answercount, "field 'tvAnswerAnswercount'");
    target.tvAnswerAnswercount = finder.castView(view, R.id.tv_answer_answercount, "field 'tvAnswerAnswercount'");
    view = finder.findRequiredView(source, R.id.tv_answer_hisscore, "field 'tvAnswerHisscore'");
    target.tvAnswerHisscore = finder.castView(view, R.id.tv_answer_hisscore, "field 'tvAnswerHisscore'");
    view = finder.findRequiredView(source, R.id.iv_ercode, "field 'ivErcode'");
    target.ivErcode = finder.castView(view, R.id.iv_ercode, "field 'ivErcode'");
    view = finder.findRequiredView(source, R.id.ptrlv_rank, "field 'ptrlvRank'");
    target.ptrlvRank = finder.castView(view, R.id.ptrlv_rank, "field 'ptrlvRank'");
    view = finder.findRequiredView(source, R.id.ll_share_answerend, "field 'llShareAnswerend'");
    target.llShareAnswerend = finder.castView(view, R.id.ll_share_answerend, "field 'llShareAnswerend'");
    view = finder.findRequiredView(source, R.id.iv_commontitle_left, "method 'onViewClicked'");
    unbinder.leftTitleView = view;
    // The debounced listener ignores taps that arrive before it re-enables on the main thread, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_commontitle_right, "method 'onViewClicked'");
    unbinder.rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EndAnswerActivity> implements Unbinder {
    private T target;

    View leftTitleView;

    View rightTitleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the six view fields and the two click listeners set in bind. The listeners are
     * removed through the views stored on the unbinder, since the activity has no fields for them.
     */
    protected void unbind(T target) {
      target.ivAnsweruserHeader = null;
      target.tvAnswerAnswercount = null;
      target.tvAnswerHisscore = null;
      target.ivErcode = null;
      target.ptrlvRank = null;
      target.llShareAnswerend = null;
      leftTitleView.setOnClickListener(null);
      rightTitleView.setOnClickListener(null);
    }
  }
}
