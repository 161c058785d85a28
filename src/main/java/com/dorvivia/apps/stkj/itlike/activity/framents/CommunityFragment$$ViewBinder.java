/*
 * Binds CommunityFragment's four view fields to views found by resource ID in the given source.
 * Clicks on the return and share icons go to target.onViewClicked through debouncing listeners.
 * bind returns an InnerUnbinder that holds the two clickable views, so that unbind can remove
 * their listeners and null all four fields. unbind works once only: a second call throws
 * IllegalStateException because target has already been cleared.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.tencent.smtt.sdk.WebView;

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.wv_community, "field 'wvCommunity'");
    target.wvCommunity = finder.castView(view, R.id.wv_community, "field 'wvCommunity'");
    view = finder.findRequiredView(source, R.id.video_fullView, "field 'videoFullView'");
    target.videoFullView = finder.castView(view, R.id.video_fullView, "field 'videoFullView'");
    // findRequiredView fails at bind time if the layout lacks this ID, so a renamed view shows up
    // at once instead of as a later null field.
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onViewClicked'");
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    // The unbinder keeps its own reference to this view because unbind nulls target.titleReturnIv
    // but still has to clear the listener set below.
    unbinder.titleReturnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    unbinder.ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommunityFragment> implements Unbinder {
    private T target;

    View titleReturnIvView;

    View ivShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared through the unbinder's saved view, so it does not matter that the
     * matching target field is nulled in the same pass.
     */
    protected void unbind(T target) {
      target.wvCommunity = null;
      target.videoFullView = null;
      titleReturnIvView.setOnClickListener(null);
      target.titleReturnIv = null;
      ivShareView.setOnClickListener(null);
      target.ivShare = null;
    }
  }
}
