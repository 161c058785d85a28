/*
 * Wires PeepFragment's views and click handlers to the inflated layout and returns an Unbinder
 * that undoes the wiring. bind looks up each required view by id, casts it into the target's
 * field, and attaches debounced click listeners that call back into the target. The views that
 * carry listeners are kept in the InnerUnbinder so that unbind can detach them later.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PeepFragment$$ViewBinder<T extends PeepFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The title replace image is both a bound field and a click source, so its view is also stored
    // in the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.title_replace_iv, "field 'titleReplaceIv' and method 'onClick'");
    target.titleReplaceIv = finder.castView(view, R.id.title_replace_iv, "field 'titleReplaceIv'");
    unbinder.titleReplaceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.peep_lv, "field 'peepLv'");
    target.peepLv = finder.castView(view, R.id.peep_lv, "field 'peepLv'");
    // The return image has no field, and only its view is kept so that its listener can be cleared
    // on unbind.
    view = finder.findRequiredView(source, R.id.title_return_iv, "method 'onClickretrun'");
    unbinder.titleReturnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickretrun();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PeepFragment> implements Unbinder {
    private T target;

    View titleReplaceIvView;

    View titleReturnIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      titleReplaceIvView.setOnClickListener(null);
      target.titleReplaceIv = null;

      target.peepLv = null;

      titleReturnIvView.setOnClickListener(null);
    }
  }
}
