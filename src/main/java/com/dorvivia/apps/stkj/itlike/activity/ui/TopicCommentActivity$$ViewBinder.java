/*
 * Binds TopicCommentActivity's views with Butter Knife. bind finds each required view by id in the
 * source and casts it into the matching target field. On the return icon and the send button it
 * also sets a debounced click listener that forwards to target.onClick. Those two views are kept
 * in an InnerUnbinder, whose unbind clears the listeners and nulls every bound field, once per
 * binding.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TopicCommentActivity$$ViewBinder<T extends com.dorvivia.apps.stkj.itlike.activity.ui.TopicCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each view that gets a listener can be recorded on it as it is
    // found; subclasses may override createUnbinder.
    TopicCommentActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.comment_return_iv, "field 'commentReturnIv' and method 'onClick'");
    target.commentReturnIv = finder.castView(view, R.id.comment_return_iv, "field 'commentReturnIv'");
    unbinder.commentReturnView = view;
    // DebouncingOnClickListener lets one click through per debounce window, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_content_et, "field 'sendContentEt'");
    target.sendContentEt = finder.castView(view, R.id.send_content_et, "field 'sendContentEt'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
    unbinder.sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_line, "field 'sendLine'");
    target.sendLine = finder.castView(view, R.id.send_line, "field 'sendLine'");
    view = finder.findRequiredView(source, R.id.shalu_myselflv, "field 'shaluMyselflv'");
    target.shaluMyselflv = finder.castView(view, R.id.shalu_myselflv, "field 'shaluMyselflv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvivia.apps.stkj.itlike.activity.ui.TopicCommentActivity> implements Unbinder {
    private T target;

    View commentReturnView;

    View sendBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call is rejected because target is nulled after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared through the stored views, not the target fields, because those
      // fields are nulled here.
      commentReturnView.setOnClickListener(null);
      target.commentReturnIv = null;
      target.sendContentEt = null;
      sendBtnView.setOnClickListener(null);
      target.sendBtn = null;
      target.sendLine = null;
      target.shaluMyselflv = null;
    }
  }
}
