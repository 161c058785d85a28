/*
 * Binds the web page screen's views into a WebViewActivity. The back icon, title, right text and
 * WebView are looked up by id, cast, and stored in target fields, and the back icon gets a
 * debounced click listener that forwards to onViewClicked. The ll_commontitle_right container has
 * no field on the target and only gets the same forwarding listener. The returned unbinder holds
 * both clickable views, clears their listeners on unbind, and nulls the four fields. A second
 * unbind throws IllegalStateException.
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
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_commontitle_left, "field 'ivCommontitleLeft' and method 'onViewClicked'");
    target.ivCommontitleLeft = finder.castView(view, R.id.iv_commontitle_left, "field 'ivCommontitleLeft'");
    unbinder.ivCommontitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commontitle_center, "field 'tvCommontitleCenter'");
    target.tvCommontitleCenter = finder.castView(view, R.id.tv_commontitle_center, "field 'tvCommontitleCenter'");
    // tv_commontitle_right is stored as a field but gets no listener. Clicks on the right side are
    // handled through the container bound further down.
    view = finder.findRequiredView(source, R.id.tv_commontitle_right, "field 'tvCommontitleRight'");
    target.tvCommontitleRight = finder.castView(view, R.id.tv_commontitle_right, "field 'tvCommontitleRight'");
    view = finder.findRequiredView(source, R.id.wb_view, "field 'wbView'");
    target.wbView = finder.castView(view, R.id.wb_view, "field 'wbView'");
    // This container is looked up only for its click handler, so its view is stored on the
    // unbinder and never on the target.
    view = finder.findRequiredView(source, R.id.ll_commontitle_right, "method 'onViewClicked'");
    unbinder.llCommontitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WebViewActivity> implements Unbinder {
    private T target;

    View ivCommontitleLeftView;

    View llCommontitleRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first successful unbind, so any later call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled between the two listener removals. Both listeners are cleared by the time
     * this returns.
     */
    protected void unbind(T target) {
      ivCommontitleLeftView.setOnClickListener(null);
      target.ivCommontitleLeft = null;
      target.tvCommontitleCenter = null;
      target.tvCommontitleRight = null;
      target.wbView = null;
      llCommontitleRightView.setOnClickListener(null);
    }
  }
}
