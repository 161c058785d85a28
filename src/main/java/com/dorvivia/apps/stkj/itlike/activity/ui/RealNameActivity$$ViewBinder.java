/*
 * Binds the real-name screen's back icon, two text fields and confirm button into the target
 * activity. It routes taps on the icon and the button to target.onClick through debounced
 * listeners. The InnerUnbinder holds the two clickable views so unbinding can remove their
 * listeners and then null all four fields. A second unbind call throws.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

public class RealNameActivity$$ViewBinder<T extends RealNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can supply an InnerUnbinder with extra cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail, and the text names the field and method in the
    // error.
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onClick'");
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    // The view is kept so unbind can remove its listener without going through the target field.
    unbinder.titleReturnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text fields get no listeners, so unbinding only nulls them.
    view = finder.findRequiredView(source, R.id.ed_realname, "field 'edRealname'");
    target.edRealname = finder.castView(view, R.id.ed_realname, "field 'edRealname'");
    view = finder.findRequiredView(source, R.id.ed_idcard, "field 'edIdcard'");
    target.edIdcard = finder.castView(view, R.id.ed_idcard, "field 'edIdcard'");
    view = finder.findRequiredView(source, R.id.btn_certification, "field 'btnCertification' and method 'onClick'");
    target.btnCertification = finder.castView(view, R.id.btn_certification, "field 'btnCertification'");
    unbinder.btnCertificationView = view;
    // Debouncing keeps a quick double tap on the confirm button from sending two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RealNameActivity> implements Unbinder {
    private T target;

    View titleReturnIvView;

    View btnCertificationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the two views given listeners need setOnClickListener(null); the fields are then
     * nulled.
     */
    protected void unbind(T target) {
      titleReturnIvView.setOnClickListener(null);
      target.titleReturnIv = null;
      target.edRealname = null;
      target.edIdcard = null;
      btnCertificationView.setOnClickListener(null);
      target.btnCertification = null;
    }
  }
}
