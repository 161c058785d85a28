/*
 * Connects ThroughPokerActivity's three view fields to views found by id in the inflated layout,
 * and clears them again on unbind. bind looks up each view as required, casts it to the field's
 * type and returns an InnerUnbinder that holds the target until unbind() is first called.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.custom_controls.DragDropImageView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class ThroughPokerActivity$$ViewBinder<T extends ThroughPokerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The fields viewpager (a ViewPager) and viewPager (a VerticalViewPager) differ only in letter
    // case and use different ids, so keep each id paired with its own field.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.dragdrop_iv, "field 'dragdropIv'");
    target.dragdropIv = (DragDropImageView) finder.castView(view, R.id.dragdrop_iv, "field 'dragdropIv'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (VerticalViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ThroughPokerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind() finds target already null and throws, because the reference is dropped
      // after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.viewpager = null;
      target.dragdropIv = null;
      target.viewPager = null;
    }
  }
}
