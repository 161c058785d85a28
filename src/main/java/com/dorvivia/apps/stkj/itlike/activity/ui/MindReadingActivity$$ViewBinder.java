/*
 * Binds the mind-reading screen's three views into the activity's fields and returns an unbinder
 * that clears them again. bind looks up each id in the source, then casts it to the field's type.
 * unbind may run only once, because it nulls its target afterwards.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

public class MindReadingActivity$$ViewBinder<T extends MindReadingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description appears only in the error raised when a view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.showpoker_iv, "field 'showpokerIv'");
    target.showpokerIv = finder.castView(view, R.id.showpoker_iv, "field 'showpokerIv'");
    view = finder.findRequiredView(source, R.id.rl_mind_read, "field 'rlMindRead'");
    target.rlMindRead = finder.castView(view, R.id.rl_mind_read, "field 'rlMindRead'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MindReadingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewpager = null;
      target.showpokerIv = null;
      target.rlMindRead = null;
    }
  }
}
