/*
 * Binds the fragment's three card buttons and its swipe container to views in the layout, and
 * sends clicks on the buttons to the fragment's onClick. The returned unbinder keeps the clickable
 * views so it can remove their listeners and clear the fragment's fields later. Calling unbind a
 * second time throws.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.custom_controls.FlipToSeeView;
import com.dorvivia.apps.stkj.itlike.custom_controls.flingswipe.SwipeFlingAdapterView;

public class FindMateFregment$$ViewBinder<T extends com.dorvivia.apps.stkj.itlike.activity.framents.FindMateFregment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as it is
    // bound, which unbind needs in order to detach the listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView looks the id up in the source; the description text names the field and
    // method in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.card_left_btn, "field 'cardLeftBtn' and method 'onClick'");
    target.cardLeftBtn = (LinearLayout) finder.castView(view, R.id.card_left_btn, "field 'cardLeftBtn'");
    unbinder.cardLeftBtnView = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs, so one tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_select_tv, "field 'cardSelectTv' and method 'onClick'");
    target.cardSelectTv = (FlipToSeeView) finder.castView(view, R.id.card_select_tv, "field 'cardSelectTv'");
    unbinder.cardSelectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_right_btn, "field 'cardRightBtn' and method 'onClick'");
    target.cardRightBtn = (LinearLayout) finder.castView(view, R.id.card_right_btn, "field 'cardRightBtn'");
    unbinder.cardRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The swipe container has no click handler, so no view reference is kept for it and unbind
    // only nulls the field.
    view = finder.findRequiredView(source, R.id.frame, "field 'flingContainer'");
    target.flingContainer = (SwipeFlingAdapterView) finder.castView(view, R.id.frame, "field 'flingContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvivia.apps.stkj.itlike.activity.framents.FindMateFregment> implements Unbinder {
    private T target;

    View cardLeftBtnView;

    View cardSelectTvView;

    View cardRightBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound/unbound flag, so a second unbind fails instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each button the listener is detached before the field is nulled. Subclasses can override
     * this to clear more bindings.
     */
    protected void unbind(T target) {
      cardLeftBtnView.setOnClickListener(null);
      target.cardLeftBtn = null;

      cardSelectTvView.setOnClickListener(null);
      target.cardSelectTv = null;

      cardRightBtnView.setOnClickListener(null);
      target.cardRightBtn = null;

      target.flingContainer = null;
    }
  }
}
