/*
 * Connects the fragment's pull-to-refresh list field to the view with id shalu_lv and returns an
 * unbinder that sets the field back to null. bind needs the fragment's layout to be inflated
 * already. The unbinder works once; a second unbind throws.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TeasingFragment$$ViewBinder<T extends TeasingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView throws if source has no view with this id; the text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.shalu_lv, "field 'shaluLv'");
    target.shaluLv = finder.castView(view, R.id.shalu_lv, "field 'shaluLv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TeasingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.shaluLv = null;
    }
  }
}
