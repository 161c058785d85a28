/*
 * Binds the activity's title text, back icon and drop-down menu fields by id. It routes back-icon
 * clicks to onViewClicked. The unbinder keeps the clicked view so unbind can remove its listener
 * before nulling the fields, and it can be used once.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.yyydjk.library.DropDownMenu;

public class ApplyJobActivity$$ViewBinder<T extends ApplyJobActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onViewClicked'");
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    unbinder.titleReturnView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'dropDownMenu'");
    target.dropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'dropDownMenu'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ApplyJobActivity> implements Unbinder {
    private T target;

    /**
     * Kept here because target.titleReturnIv is set to null during unbind, but the listener still
     * has to be cleared on this view.
     */
    View titleReturnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTv = null;
      // Clearing the listener stops the view from holding the anonymous listener, which refers to
      // target.
      titleReturnView.setOnClickListener(null);
      target.titleReturnIv = null;
      target.dropDownMenu = null;
    }
  }
}
