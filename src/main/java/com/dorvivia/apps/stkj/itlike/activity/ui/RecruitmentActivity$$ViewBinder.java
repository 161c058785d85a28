/*
 * Binds the recruitment screen's back icon, hint text, job list and new-job button into the target
 * activity. It routes taps on the icon and the button to target.onViewClicked through debounced
 * listeners. The InnerUnbinder keeps the two clickable views so it can remove their listeners
 * before nulling all four fields. It can run once only.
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

public class RecruitmentActivity$$ViewBinder<T extends RecruitmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass may return an InnerUnbinder with extra cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent, and the text names the field and method for that
    // error.
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onViewClicked'");
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    // Stored so the listener can be removed later, independent of the target field.
    unbinder.titleReturnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The hint text and list get no listeners here; the list's own listeners are set by the
    // activity.
    view = finder.findRequiredView(source, R.id.tv_rec_proment, "field 'tvRecProment'");
    target.tvRecProment = finder.castView(view, R.id.tv_rec_proment, "field 'tvRecProment'");
    view = finder.findRequiredView(source, R.id.lv_recruitment, "field 'lvRecruitment'");
    target.lvRecruitment = finder.castView(view, R.id.lv_recruitment, "field 'lvRecruitment'");
    view = finder.findRequiredView(source, R.id.tv_sendnewjob, "field 'tvSendnewjob' and method 'onViewClicked'");
    target.tvSendnewjob = finder.castView(view, R.id.tv_sendnewjob, "field 'tvSendnewjob'");
    unbinder.tvSendnewjobView = view;
    // Debouncing drops a second rapid tap, so one tap opens the job-posting screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RecruitmentActivity> implements Unbinder {
    private T target;

    View titleReturnIvView;

    View tvSendnewjobView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target shows unbinding already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listeners are removed from the two stored views and all four fields are set to null.
     */
    protected void unbind(T target) {
      titleReturnIvView.setOnClickListener(null);
      target.titleReturnIv = null;
      target.tvRecProment = null;
      target.lvRecruitment = null;
      tvSendnewjobView.setOnClickListener(null);
      target.tvSendnewjob = null;
    }
  }
}
