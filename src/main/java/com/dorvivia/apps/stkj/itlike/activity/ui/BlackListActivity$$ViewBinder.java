/*
 * Connects BlackListActivity to its layout. bind finds the required views by id in the source and
 * casts them into the activity's titleReturnIv and listView fields. It also makes taps on the
 * return icon call the activity's onClick through a debounced listener. The returned InnerUnbinder
 * keeps the return view so that unbind can detach that listener and null both fields.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BlackListActivity$$ViewBinder<T extends BlackListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onClick'");
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    // Only the return view is kept, because it is the only view given a listener that unbind must
    // remove.
    unbinder.titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BlackListActivity> implements Unbinder {
    private T target;

    View titleReturnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      titleReturnView.setOnClickListener(null);
      target.titleReturnIv = null;
      target.listView = null;
    }
  }
}
