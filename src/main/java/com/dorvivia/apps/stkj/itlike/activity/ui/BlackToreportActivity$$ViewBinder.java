/*
 * Connects BlackToreportActivity to its layout. bind finds the back icon and the blacklist and
 * report rows by id and casts each into the matching activity field. Each view gets a debounced
 * listener that calls the activity's onClick with the tapped view, so one handler serves all
 * three. The returned InnerUnbinder keeps the three views so that unbind can detach their
 * listeners and null the fields.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

public class BlackToreportActivity$$ViewBinder<T extends BlackToreportActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onClick'");
    target.titleLeftIv = finder.castView(view, R.id.title_left_iv, "field 'titleLeftIv'");
    unbinder.titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same onClick receives this row's view and tells it apart from the others by its id.
    view = finder.findRequiredView(source, R.id.rl_blacklist, "field 'rlBlacklist' and method 'onClick'");
    target.rlBlacklist = finder.castView(view, R.id.rl_blacklist, "field 'rlBlacklist'");
    unbinder.rlBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_toreport, "field 'rlToreport' and method 'onClick'");
    target.rlToreport = finder.castView(view, R.id.rl_toreport, "field 'rlToreport'");
    unbinder.rlToreportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BlackToreportActivity> implements Unbinder {
    private T target;

    View titleLeftView;

    View rlBlacklistView;

    View rlToreportView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so the bindings can be cleared only once; a
      // second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is cleared, in the same order the views were
     * bound.
     */
    protected void unbind(T target) {
      titleLeftView.setOnClickListener(null);
      target.titleLeftIv = null;
      rlBlacklistView.setOnClickListener(null);
      target.rlBlacklist = null;
      rlToreportView.setOnClickListener(null);
      target.rlToreport = null;
    }
  }
}
