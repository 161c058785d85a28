/*
 * Binds TelentListActivity's back button, pull-to-refresh list and prompt text to their fields.
 * Debounced clicks on the back button are forwarded to the no-argument onViewClicked. The returned
 * InnerUnbinder keeps the back button view so unbind can detach its listener, then nulls the three
 * fields; a second unbind throws.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TelentListActivity$$ViewBinder<T extends TelentListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails at bind time if the layout lacks the id. The quoted text names the
    // field and method, for that failure's message.
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onViewClicked'");
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    unbinder.titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_teletanlist, "field 'lvTeletanlist'");
    target.lvTeletanlist = finder.castView(view, R.id.lv_teletanlist, "field 'lvTeletanlist'");
    view = finder.findRequiredView(source, R.id.tv_rec_proment, "field 'tvRecProment'");
    target.tvRecProment = finder.castView(view, R.id.tv_rec_proment, "field 'tvRecProment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TelentListActivity> implements Unbinder {
    private T target;

    View titleReturnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so this check turns a repeated unbind into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Detached through the saved view, separately from the activity field nulled next.
      titleReturnView.setOnClickListener(null);
      target.titleReturnIv = null;
      target.lvTeletanlist = null;
      target.tvRecProment = null;
    }
  }
}
