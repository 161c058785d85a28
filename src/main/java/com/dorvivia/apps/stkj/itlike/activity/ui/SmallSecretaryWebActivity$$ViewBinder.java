/*
 * Binds SmallSecretaryWebActivity's return icon and web view from the source by id. A click on the
 * icon calls onViewClicked. The unbinder keeps the icon view so it can remove that listener and
 * null both fields. Clearing works once; a second call throws.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

public class SmallSecretaryWebActivity$$ViewBinder<T extends com.dorvivia.apps.stkj.itlike.activity.ui.SmallSecretaryWebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The same view fills titleReturnIv and receives the click, so the description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onViewClicked'");
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    unbinder.titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The web view has no listener; the activity configures it and its page client.
    view = finder.findRequiredView(source, R.id.samllsecretary_fullWebView, "field 'SamllSecretarySFullWebView'");
    target.SamllSecretarySFullWebView = finder.castView(view, R.id.samllsecretary_fullWebView, "field 'SamllSecretarySFullWebView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvivia.apps.stkj.itlike.activity.ui.SmallSecretaryWebActivity> implements Unbinder {
    View titleReturnView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, which makes a repeat unbind fail fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first, through the saved view, and the activity's fields are then
      // nulled.
      titleReturnView.setOnClickListener(null);

      target.titleReturnIv = null;
      target.SamllSecretarySFullWebView = null;
    }
  }
}
