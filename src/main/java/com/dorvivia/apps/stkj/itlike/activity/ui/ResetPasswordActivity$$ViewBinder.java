/*
 * Binds the reset-password screen's views to the activity's fields and sends clicks on both
 * buttons to the activity's onClick. bind looks up each view by id and casts it into its field.
 * For the two buttons it also keeps the view in the unbinder and installs a click listener. The
 * returned unbinder is single-use: unbind clears the fields and detaches the listeners, and a
 * second call throws.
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

public class ResetPasswordActivity$$ViewBinder<T extends com.dorvivia.apps.stkj.itlike.activity.ui.ResetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ResetPasswordActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the field, and for buttons the method, so a lookup or cast
    // error can say which binding failed.
    view = finder.findRequiredView(source, R.id.rp_phone_edt, "field 'rpPhoneEdt'");
    target.rpPhoneEdt = finder.castView(view, R.id.rp_phone_edt, "field 'rpPhoneEdt'");
    view = finder.findRequiredView(source, R.id.rp_code_edt, "field 'rpCodeEdt'");
    target.rpCodeEdt = finder.castView(view, R.id.rp_code_edt, "field 'rpCodeEdt'");
    view = finder.findRequiredView(source, R.id.rp_getCode_btn, "field 'rpGetCodeBtn' and method 'onClick'");
    target.rpGetCodeBtn = finder.castView(view, R.id.rp_getCode_btn, "field 'rpGetCodeBtn'");
    // The raw view is kept here so unbind can still reach it to remove the listener after the
    // target's field has been nulled.
    unbinder.getCodeView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding the view to the
    // activity's shared onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rp_new_password_edt, "field 'rpNewPasswordEdt'");
    target.rpNewPasswordEdt = finder.castView(view, R.id.rp_new_password_edt, "field 'rpNewPasswordEdt'");
    view = finder.findRequiredView(source, R.id.rp_register_finish_btn, "field 'rpRegisterFinishBtn' and method 'onClick'");
    target.rpRegisterFinishBtn = finder.castView(view, R.id.rp_register_finish_btn, "field 'rpRegisterFinishBtn'");
    // Same pattern as the code button: the view is kept for listener removal and clicks go to the
    // same onClick.
    unbinder.finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rp_smessage_tv, "field 'rpSmessageTv'");
    target.rpSmessageTv = finder.castView(view, R.id.rp_smessage_tv, "field 'rpSmessageTv'");
    return unbinder;
  }

  /**
   * Kept as a protected factory so a subclass can return its own unbinder type.
   */
  protected ResetPasswordActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ResetPasswordActivity$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.dorvivia.apps.stkj.itlike.activity.ui.ResetPasswordActivity> implements Unbinder {
    private T target;

    View getCodeView;

    View finishView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so repeated unbinding fails fast instead of
      // touching cleared state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target reference makes the next unbind call hit the guard above.
      target = null;
    }

    protected void unbind(T target) {
      target.rpPhoneEdt = null;
      target.rpCodeEdt = null;
      // The listener is removed through the stored view, because the matching target field is
      // nulled on the next line.
      getCodeView.setOnClickListener(null);
      target.rpGetCodeBtn = null;
      target.rpNewPasswordEdt = null;
      finishView.setOnClickListener(null);
      target.rpRegisterFinishBtn = null;
      target.rpSmessageTv = null;
    }
  }
}
