/*
 * Binds the activity's title text, return icon, web view, full-screen video container and title
 * bar from the inflated layout into the target's fields, and wires the return icon's clicks to
 * onViewClicked. bind looks each view up by id, casts it to the field's type, and returns an
 * unbinder that holds the target and the clicked view. Calling unbind once clears the click
 * listener and nulls every bound field; calling it again throws.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.tencent.smtt.sdk.WebView;

public class SmallWebViewActivity$$ViewBinder<T extends SmallWebViewActivity> implements ViewBinder<T> {
  /**
   * Each lookup reuses the single local `view`, so the return icon's view must be saved into the
   * unbinder before the next lookup overwrites it; a missing id makes findRequiredView fail with
   * the quoted field description in its message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onViewClicked'");
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    // Kept here because unbind must remove the listener from this exact view, even though the
    // target's field is nulled at the same time.
    unbinder.titleReturnIvView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on the return
    // icon reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.fullWebView, "field 'fullWebView'");
    target.fullWebView = finder.castView(view, R.id.fullWebView, "field 'fullWebView'");
    view = finder.findRequiredView(source, R.id.video_fullView, "field 'videoFullView'");
    target.videoFullView = finder.castView(view, R.id.video_fullView, "field 'videoFullView'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Owns the reference to the bound activity; a null target marks bindings that are already
   * cleared.
   */
  protected static class InnerUnbinder<T extends SmallWebViewActivity> implements Unbinder {
    private T target;

    View titleReturnIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws here instead of clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is cleared through the saved view rather than through target.titleReturnIv, so
     * it does not matter that this method nulls that field as well.
     */
    protected void unbind(T target) {
      target.titleTv = null;
      titleReturnIvView.setOnClickListener(null);
      target.titleReturnIv = null;
      target.fullWebView = null;
      target.videoFullView = null;
      target.rlTitle = null;
    }
  }
}
