/*
 * Connects BlogArticleWebViewActivity to its layout. bind fills the titleReturnIv and fullWebView
 * fields from views found by id. It makes the return icon call onClick and the share icon call
 * onViewClicked, each through a debounced listener. The returned InnerUnbinder keeps the two
 * clickable views so that unbind can detach their listeners and null the fields.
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

public class BlogArticleWebViewActivity$$ViewBinder<T extends BlogArticleWebViewActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onClick'");
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    unbinder.titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The web view gets no listener, so only its field is set here and nulled later.
    view = finder.findRequiredView(source, R.id.fullWebView, "field 'fullWebView'");
    target.fullWebView = finder.castView(view, R.id.fullWebView, "field 'fullWebView'");
    // The share icon is bound only for its click method, so it has no field and unbind clears just
    // its listener.
    view = finder.findRequiredView(source, R.id.iv_title_share, "method 'onViewClicked'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BlogArticleWebViewActivity> implements Unbinder {
    private T target;

    View titleReturnView;

    View shareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws.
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
