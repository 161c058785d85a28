/*
 * Wires the login screen's views into a LoginActivity. bind looks up four required views by id and
 * casts each into the matching target field. It gives the two buttons debounced click listeners
 * that forward to the activity's handler methods. The returned InnerUnbinder keeps the two
 * clickable views so unbind can detach their listeners and null all four fields. Binding must
 * happen after the layout is set, since findRequiredView throws when an id is absent.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found; createUnbinder is the hook a subclass can override.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'loginBtn_OnClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    unbinder.loginBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the login
    // button dispatches one call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loginBtn_OnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_forgot_pw_btn, "field 'loginForgotPwBtn' and method 'loginForgotPwBtn_OnClick'");
    target.loginForgotPwBtn = finder.castView(view, R.id.login_forgot_pw_btn, "field 'loginForgotPwBtn'");
    unbinder.loginForgotPwBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loginForgotPwBtn_OnClick();
      }
    });
    // The two text fields get no listener, so only their target fields are set and the unbinder
    // has no need to keep their views.
    view = finder.findRequiredView(source, R.id.login_phone_edt, "field 'loginPhoneEdt'");
    target.loginPhoneEdt = finder.castView(view, R.id.login_phone_edt, "field 'loginPhoneEdt'");
    view = finder.findRequiredView(source, R.id.login_password_edt, "field 'loginPasswordEdt'");
    target.loginPasswordEdt = finder.castView(view, R.id.login_password_edt, "field 'loginPasswordEdt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View loginBtnView;
    View loginForgotPwBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind is single-use: target is cleared after the first call, so a second call reaches
      // this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed before the fields are nulled so the buttons stop holding the
      // anonymous listeners that capture the activity.
      loginBtnView.setOnClickListener(null);
      target.loginBtn = null;
      loginForgotPwBtnView.setOnClickListener(null);
      target.loginForgotPwBtn = null;
      target.loginPhoneEdt = null;
      target.loginPasswordEdt = null;
    }
  }
}
