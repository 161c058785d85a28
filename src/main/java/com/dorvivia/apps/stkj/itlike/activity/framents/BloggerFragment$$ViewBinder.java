/*
 * Links the gv_blogger view to BloggerFragment's gvBlogger field and clears it again. bind finds
 * the required view in source, casts it and stores it on the target, then returns an unbinder that
 * holds that target; its unbind sets the field to null.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class BloggerFragment$$ViewBinder<T extends BloggerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gv_blogger, "field 'gvBlogger'");
    target.gvBlogger = finder.castView(view, R.id.gv_blogger, "field 'gvBlogger'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BloggerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.gvBlogger = null;
    }
  }
}
