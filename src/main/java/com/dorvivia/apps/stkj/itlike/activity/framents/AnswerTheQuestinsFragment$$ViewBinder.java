/*
 * Binds the fragment's tfl_answer_type view into its tflAnswerType field and returns an unbinder
 * that clears that field again.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AnswerTheQuestinsFragment$$ViewBinder<T extends AnswerTheQuestinsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the source,
    // so the layout must contain tfl_answer_type.
    view = finder.findRequiredView(source, R.id.tfl_answer_type, "field 'tflAnswerType'");
    target.tflAnswerType = finder.castView(view, R.id.tfl_answer_type, "field 'tflAnswerType'");
    return unbinder;
  }

  /**
   * Protected and overridable, so a subclass binder can return an unbinder that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AnswerTheQuestinsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // An unbinder works once; target is nulled after clearing, so a second unbind throws instead
      // of running silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tflAnswerType = null;
    }
  }
}
