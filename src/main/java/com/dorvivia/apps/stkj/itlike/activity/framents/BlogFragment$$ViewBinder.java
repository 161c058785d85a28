/*
 * Links the lv_blog view to BlogFragment's lvBlog field and clears it again. bind finds the
 * required view in source, casts it to the field's type, stores it on the target and returns an
 * unbinder that holds that target; its unbind sets the field back to null.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BlogFragment$$ViewBinder<T extends BlogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_blog, "field 'lvBlog'");
    target.lvBlog = finder.castView(view, R.id.lv_blog, "field 'lvBlog'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BlogFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call fails here rather than
      // clearing the field twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lvBlog = null;
    }
  }
}
