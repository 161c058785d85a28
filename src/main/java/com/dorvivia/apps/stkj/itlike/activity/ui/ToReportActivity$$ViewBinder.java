/*
 * Binds ToReportActivity's seven view fields by id and routes clicks on the back icon, the reason
 * row and the submit button to the activity's onClick. Each view is looked up as required and cast
 * to its field's type. The three clickable views are also kept on the InnerUnbinder, whose
 * unbind() detaches their listeners and nulls every field once, and throws if it is called again.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

public class ToReportActivity$$ViewBinder<T extends ToReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The message names both the field and onClick because this one view serves both. The same
    // reference is kept in view6087 so the listener can be removed later.
    view = finder.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onClick'");
    target.titleLeftIv = (ImageView) finder.castView(view, R.id.title_left_iv, "field 'titleLeftIv'");
    unbinder.view6087 = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener, which drops a click that
    // follows too closely on one still being handled. They then go to onClick with the clicked
    // view, so that method can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toreport_reason, "field 'tvToreportReason'");
    target.tvToreportReason = (TextView) finder.castView(view, R.id.tv_toreport_reason, "field 'tvToreportReason'");
    view = finder.findRequiredView(source, R.id.rl_toreport, "field 'rlToreport' and method 'onClick'");
    target.rlToreport = (RelativeLayout) finder.castView(view, R.id.rl_toreport, "field 'rlToreport'");
    unbinder.view65189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_toreport, "field 'etToreport'");
    target.etToreport = (EditText) finder.castView(view, R.id.et_toreport, "field 'etToreport'");
    view = finder.findRequiredView(source, R.id.btn_toreport_submit, "field 'btnToreportSubmit' and method 'onClick'");
    target.btnToreportSubmit = (Button) finder.castView(view, R.id.btn_toreport_submit, "field 'btnToreportSubmit'");
    unbinder.view65386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toreporter, "field 'tvToreporter'");
    target.tvToreporter = (TextView) finder.castView(view, R.id.tv_toreporter, "field 'tvToreporter'");
    view = finder.findRequiredView(source, R.id.ly_report, "field 'lyReport'");
    target.lyReport = (LinearLayout) finder.castView(view, R.id.ly_report, "field 'lyReport'");
    view = finder.findRequiredView(source, R.id.v_line_toreport, "field 'vLineToreport'");
    // No cast is needed here, because the field is a plain View.
    target.vLineToreport = view;
    return unbinder;
  }

  /**
   * A subclass can override this to return its own InnerUnbinder subclass with a different
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ToReportActivity> implements Unbinder {
    View view6087;

    View view65189;

    View view65386;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared through the stored views rather than through the target's fields,
      // because those fields are nulled in this same pass.
      view6087.setOnClickListener(null);
      target.titleLeftIv = null;
      target.tvToreportReason = null;
      view65189.setOnClickListener(null);
      target.rlToreport = null;
      target.etToreport = null;
      view65386.setOnClickListener(null);
      target.btnToreportSubmit = null;
      target.tvToreporter = null;
      target.lyReport = null;
      target.vLineToreport = null;
    }
  }
}
