/*
 * Connects SendTellActivity's annotated fields to the views in its layout and sends clicks on the
 * cancel and send text views to the activity's onClick. It returns an unbinder that undoes both.
 * bind looks up each view by id and casts it into the target field. For the two clickable views it
 * also keeps the view in the unbinder, so the listener can be removed later. The unbinder works
 * once: unbind clears the listeners and fields, then drops its target.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

public class SendTellActivity$$ViewBinder<T extends com.dorvivia.apps.stkj.itlike.activity.ui.SendTellActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the source, so every listed view must be in
    // the layout; the description string names the field and method for that error.
    view = finder.findRequiredView(source, R.id.sendtell_cancel_tv, "field 'sendtellCancelTv' and method 'onClick'");
    target.sendtellCancelTv = finder.castView(view, R.id.sendtell_cancel_tv, "field 'sendtellCancelTv'");
    unbinder.sendtellCancelView = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives while the previous one
    // is still being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_sendtell_tv, "field 'activitySendtellTv' and method 'onClick'");
    target.activitySendtellTv = finder.castView(view, R.id.activity_sendtell_tv, "field 'activitySendtellTv'");
    unbinder.activitySendtellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit text and grid view get no listeners, so unbinding only needs to null their fields.
    view = finder.findRequiredView(source, R.id.sendtell_tell_ed, "field 'sendtellTellEd'");
    target.sendtellTellEd = finder.castView(view, R.id.sendtell_tell_ed, "field 'sendtellTellEd'");
    view = finder.findRequiredView(source, R.id.sendtell_gv, "field 'sendtellGv'");
    target.sendtellGv = finder.castView(view, R.id.sendtell_gv, "field 'sendtellGv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvivia.apps.stkj.itlike.activity.ui.SendTellActivity> implements Unbinder {
    private T target;

    View sendtellCancelView;

    View activitySendtellView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      sendtellCancelView.setOnClickListener(null);
      target.sendtellCancelTv = null;
      activitySendtellView.setOnClickListener(null);
      target.activitySendtellTv = null;
      target.sendtellTellEd = null;
      target.sendtellGv = null;
    }
  }
}
