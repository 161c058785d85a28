/*
 * Binds ShowTeamsActivity's back icon and WebView fields and forwards the back icon's clicks to
 * onClick(). The returned unbinder detaches that listener and nulls both fields, and it throws if
 * unbind is called twice.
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

public class ShowTeamsActivity$$ViewBinder<T extends ShowTeamsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onClick'");
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    unbinder.titleReturnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Forwards to the no-argument onClick(), which finishes the activity.
        target.onClick();
      }
    });
    // The WebView gets no listener, so it is not stored in the unbinder and is only nulled on
    // unbind.
    view = finder.findRequiredView(source, R.id.wv_teams, "field 'wvTeams'");
    target.wvTeams = finder.castView(view, R.id.wv_teams, "field 'wvTeams'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShowTeamsActivity> implements Unbinder {
    private T target;

    View titleReturnIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      titleReturnIvView.setOnClickListener(null);
      target.titleReturnIv = null;
      target.wvTeams = null;
    }
  }
}
