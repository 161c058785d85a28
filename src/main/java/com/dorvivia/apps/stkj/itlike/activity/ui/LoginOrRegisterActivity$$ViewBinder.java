/*
 * Binds LoginOrRegisterActivity's register image and login text view from the layout, storing each
 * in its target field. Both views get a debounced click listener that calls the activity's single
 * onClick(View) with the clicked view. The returned InnerUnbinder holds the two views so unbind
 * can clear their listeners and null the fields, and it can be used only once.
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

public class LoginOrRegisterActivity$$ViewBinder<T extends LoginOrRegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.splash_register_btn, "field 'splashRegisterBtn' and method 'onClick'");
    target.splashRegisterBtn = finder.castView(view, R.id.splash_register_btn, "field 'splashRegisterBtn'");
    unbinder.splashRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Both listeners pass the clicked view through, so onClick must tell the two apart by view
        // id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.splash_login_btn, "field 'splashLoginBtn' and method 'onClick'");
    target.splashLoginBtn = finder.castView(view, R.id.splash_login_btn, "field 'splashLoginBtn'");
    unbinder.splashLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginOrRegisterActivity> implements Unbinder {
    private T target;

    View splashRegisterBtnView;
    View splashLoginBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing each listener releases the anonymous class that captures target before the field
      // itself is nulled.
      splashRegisterBtnView.setOnClickListener(null);
      target.splashRegisterBtn = null;
      splashLoginBtnView.setOnClickListener(null);
      target.splashLoginBtn = null;
    }
  }
}
