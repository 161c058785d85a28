/*
 * Binds SignInActivity's list, points label and sign button from the source by id, and routes
 * clicks on the rules title view to onViewClicked. The returned unbinder keeps the clickable view
 * so it can later null the three fields and detach the listener. Each description string names the
 * field or method that needs that view.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SignInActivity$$ViewBinder<T extends com.dorvivia.apps.stkj.itlike.activity.ui.SignInActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the click-only view can be stored on it during
    // binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_integral, "field 'lvIntegral'");
    target.lvIntegral = finder.castView(view, R.id.lv_integral, "field 'lvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_myintegral, "field 'tvMyintegral'");
    target.tvMyintegral = finder.castView(view, R.id.tv_myintegral, "field 'tvMyintegral'");
    view = finder.findRequiredView(source, R.id.sign_btn, "field 'signBtn'");
    target.signBtn = finder.castView(view, R.id.sign_btn, "field 'signBtn'");
    // This id gets no field on the activity; the view is needed only to attach the click handler,
    // so it is kept on the unbinder.
    view = finder.findRequiredView(source, R.id.title_integralrules, "method 'onViewClicked'");
    unbinder.titleIntegralRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvivia.apps.stkj.itlike.activity.ui.SignInActivity> implements Unbinder {
    View titleIntegralRulesView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Binding can be cleared only once; target is nulled after the first call, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lvIntegral = null;
      target.tvMyintegral = null;
      target.signBtn = null;

      // The listener's anonymous class captures the activity, so it is removed from the saved
      // view.
      titleIntegralRulesView.setOnClickListener(null);
    }
  }
}
