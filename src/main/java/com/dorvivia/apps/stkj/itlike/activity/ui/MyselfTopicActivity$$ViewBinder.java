/*
 * Binds the activity's layout views to its fields by resource ID and wires two click handlers,
 * then returns an unbinder that undoes this. bind finds each required view in the source, casts it
 * to the field's type and assigns it to the target. The send button and the return icon also get a
 * debounced click listener that calls the target's onClick or returnOnClick. The unbinder keeps
 * those two views so that unbinding can clear their listeners along with the fields.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

public class MyselfTopicActivity$$ViewBinder<T extends MyselfTopicActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.shalu_myselflv, "field 'shaluMyselflv'");
    target.shaluMyselflv = finder.castView(view, R.id.shalu_myselflv, "field 'shaluMyselflv'");
    view = finder.findRequiredView(source, R.id.send_content_et, "field 'sendContentEt'");
    target.sendContentEt = finder.castView(view, R.id.send_content_et, "field 'sendContentEt'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
    // Kept on the unbinder so that unbind can clear this view's click listener.
    unbinder.sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.send_line, "field 'sendLine'");
    target.sendLine = finder.castView(view, R.id.send_line, "field 'sendLine'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The line field is a plain View, so it is assigned without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.comment_return_iv, "field 'commentReturnIv' and method 'returnOnClick'");
    target.commentReturnIv = finder.castView(view, R.id.comment_return_iv, "field 'commentReturnIv'");
    unbinder.commentReturnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.returnOnClick();
      }
    });
    return unbinder;
  }

  /**
   * Factory for the unbinder, so a subclass can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyselfTopicActivity> implements Unbinder {
    private T target;

     View sendBtnView;

     View commentReturnIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the bindings once and then drops the target reference, so a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes both click listeners and nulls every bound field on the target; it is protected so a
     * subclass can override it to clear more.
     */
    protected void unbind(T target) {
      target.shaluMyselflv = null;
      target.sendContentEt = null;
      sendBtnView.setOnClickListener(null);
      target.sendBtn = null;
      target.sendLine = null;
      target.line = null;
      commentReturnIvView.setOnClickListener(null);
      target.commentReturnIv = null;
    }
  }
}
