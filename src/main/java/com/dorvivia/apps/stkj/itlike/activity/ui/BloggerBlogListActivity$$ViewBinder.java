/*
 * Binds the blog-list activity's views for the ButterKnife library. bind looks up five required
 * views by id, casts each into the matching field of the activity, and wires the title-left view's
 * click to the activity's onClick. It returns an unbinder that keeps the target and the clicked
 * view. Calling unbind later removes that listener and nulls every bound field.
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
import com.dorvivia.apps.stkj.itlike.custom_controls.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BloggerBlogListActivity$$ViewBinder<T extends BloggerBlogListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it can record the title-left view, whose click listener it
    // must clear later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the click method, so a failed lookup reports
    // which bindings needed this view.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    unbinder.titleLeftView = view;
    // The debouncing listener collapses rapid repeated taps into one call of target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bloggerhead, "field 'ivBloggerhead'");
    target.ivBloggerhead = finder.castView(view, R.id.iv_bloggerhead, "field 'ivBloggerhead'");
    view = finder.findRequiredView(source, R.id.tv_blogger_name, "field 'tvBloggerName'");
    target.tvBloggerName = finder.castView(view, R.id.tv_blogger_name, "field 'tvBloggerName'");
    view = finder.findRequiredView(source, R.id.tv_article_num, "field 'tvArticleNum'");
    target.tvArticleNum = finder.castView(view, R.id.tv_article_num, "field 'tvArticleNum'");
    view = finder.findRequiredView(source, R.id.lv_blogger_timeline, "field 'lvBloggerTimeline'");
    target.lvBloggerTimeline = finder.castView(view, R.id.lv_blogger_timeline, "field 'lvBloggerTimeline'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BloggerBlogListActivity> implements Unbinder {
    private T target;

    /**
     * Set during bind and needed by unbind; it is the only view whose listener has to be detached.
     */
    View titleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A non-null target is the sign that bindings are still live, so a second unbind throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing the listener drops the anonymous class's reference to the activity.
      titleLeftView.setOnClickListener(null);
      target.ivTitleLeft = null;
      target.ivBloggerhead = null;
      target.tvBloggerName = null;
      target.tvArticleNum = null;
      target.lvBloggerTimeline = null;
    }
  }
}
