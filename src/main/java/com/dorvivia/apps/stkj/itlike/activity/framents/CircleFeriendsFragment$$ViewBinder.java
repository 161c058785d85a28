/*
 * Looks up the six views a CircleFeriendsFragment needs inside a source, casts each into the
 * matching field of the target, and returns an unbinder that later sets those fields back to null.
 * The Finder resolves each id against the source. InnerUnbinder holds the target until unbind is
 * called, and it can be called only once.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class CircleFeriendsFragment$$ViewBinder<T extends CircleFeriendsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created through an overridable hook, so a subclass can supply its own
    // InnerUnbinder that clears further fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair reuses one view variable: find by id, then cast to the field's declared type. The
    // quoted text names the field for the error raised when the view cannot be found.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.circleEt, "field 'circleEt'");
    target.circleEt = finder.castView(view, R.id.circleEt, "field 'circleEt'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
    view = finder.findRequiredView(source, R.id.editTextBodyLl, "field 'editTextBodyLl'");
    target.editTextBodyLl = finder.castView(view, R.id.editTextBodyLl, "field 'editTextBodyLl'");
    view = finder.findRequiredView(source, R.id.bodyLayout, "field 'bodyLayout'");
    target.bodyLayout = finder.castView(view, R.id.bodyLayout, "field 'bodyLayout'");
    view = finder.findRequiredView(source, R.id.rl_commontitle, "field 'rlCommontitle'");
    target.rlCommontitle = finder.castView(view, R.id.rl_commontitle, "field 'rlCommontitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CircleFeriendsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a second unbind throws instead
      // of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets back to null exactly the six fields that bind assigned.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.circleEt = null;
      target.sendBtn = null;
      target.editTextBodyLl = null;
      target.bodyLayout = null;
      target.rlCommontitle = null;
    }
  }
}
