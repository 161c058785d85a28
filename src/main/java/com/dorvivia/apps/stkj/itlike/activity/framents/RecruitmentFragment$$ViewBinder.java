/*
 * Connects RecruitmentFragment's prompt text, pull-to-refresh list and send-job text to views
 * found in the layout. Send-job clicks go through a debounced listener to onViewClicked along with
 * the clicked view. The returned InnerUnbinder keeps that clickable view so that unbind can remove
 * its listener and null all three fields.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RecruitmentFragment$$ViewBinder<T extends RecruitmentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_rec_proment, "field 'tvRecProment'");
    target.tvRecProment = finder.castView(view, R.id.tv_rec_proment, "field 'tvRecProment'");
    view = finder.findRequiredView(source, R.id.lv_recruitment, "field 'lvRecruitment'");
    target.lvRecruitment = finder.castView(view, R.id.lv_recruitment, "field 'lvRecruitment'");
    // The send-job view is both a field and a click source, so it is also stored in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_sendnewjob, "field 'tvSendnewjob' and method 'onViewClicked'");
    target.tvSendnewjob = finder.castView(view, R.id.tv_sendnewjob, "field 'tvSendnewjob'");
    unbinder.tvSendnewjobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecruitmentFragment> implements Unbinder {
    private T target;

    View tvSendnewjobView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since target is cleared after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvRecProment = null;
      target.lvRecruitment = null;
      tvSendnewjobView.setOnClickListener(null);
      target.tvSendnewjob = null;
    }
  }
}
