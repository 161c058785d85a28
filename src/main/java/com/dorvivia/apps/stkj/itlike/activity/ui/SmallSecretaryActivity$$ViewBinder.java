/*
 * Binds SmallSecretaryActivity's title icon and list view from the source by id. A click on the
 * icon calls the activity's onClick. The returned unbinder keeps that icon view so it can remove
 * the listener and null both fields.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

public class SmallSecretaryActivity$$ViewBinder<T extends com.dorvivia.apps.stkj.itlike.activity.ui.SmallSecretaryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One view serves both as the titleLeftIv field and as the click source, so the description
    // names both.
    view = finder.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onClick'");
    target.titleLeftIv = finder.castView(view, R.id.title_left_iv, "field 'titleLeftIv'");
    unbinder.titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The list needs no listener here; its item clicks are set up by the activity.
    view = finder.findRequiredView(source, R.id.small_lv, "field 'smallLv'");
    target.smallLv = finder.castView(view, R.id.small_lv, "field 'smallLv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvivia.apps.stkj.itlike.activity.ui.SmallSecretaryActivity> implements Unbinder {
    View titleLeftView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Works only once; target is nulled afterwards, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is cleared through the stored view, which stays valid after the field is
      // nulled.
      titleLeftView.setOnClickListener(null);

      target.titleLeftIv = null;
      target.smallLv = null;
    }
  }
}
