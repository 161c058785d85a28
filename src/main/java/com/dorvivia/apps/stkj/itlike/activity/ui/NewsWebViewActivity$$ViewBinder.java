/*
 * Connects NewsWebViewActivity's fields and click handlers to the inflated views and returns an
 * Unbinder that undoes the wiring. bind looks up each required view by id, casts and assigns the
 * two fields, and gives the return button and the share icon debounced click listeners that call
 * onClick and onViewClicked. The clicked views are kept in InnerUnbinder so that unbind can later
 * clear their listeners.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.tencent.smtt.sdk.WebView;

public class NewsWebViewActivity$$ViewBinder<T extends NewsWebViewActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onClick'");
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    unbinder.titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fullWebView, "field 'fullWebView'");
    target.fullWebView = finder.castView(view, R.id.fullWebView, "field 'fullWebView'");
    // The share icon has no field on the target, so the view is kept only in the unbinder, where
    // it is needed to remove its listener.
    view = finder.findRequiredView(source, R.id.iv_title_share, "method 'onViewClicked'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewsWebViewActivity> implements Unbinder {
    private T target;

    View titleReturnView;

    View shareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is set to null after the first; callers may unbind
      // at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      titleReturnView.setOnClickListener(null);
      target.titleReturnIv = null;
      target.fullWebView = null;
      shareView.setOnClickListener(null);
    }
  }
}
