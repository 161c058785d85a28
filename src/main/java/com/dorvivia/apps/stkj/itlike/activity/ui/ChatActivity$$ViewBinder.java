/*
 * Connects a ChatActivity to the views of its layout, and undoes that again. bind looks each id up
 * in source through the Finder and casts the view into the matching field of target. On six of the
 * views it also sets a click listener that forwards to one of the activity's handlers. Those six
 * views are kept on an InnerUnbinder, whose unbind removes the listeners, nulls all ten fields and
 * may run only once.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ViewBinder<T> {
  /**
   * Every id is looked up as a required view, so an id missing from source stops binding with an
   * error that carries the quoted field and method description. Fields are assigned in call order,
   * so a failure partway leaves the earlier fields set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made first so that each view with a listener can be recorded on it as soon as the listener
    // is set.
    ChatActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.chat_send_add, "field 'chatSendAdd' and method 'onClick'");
    target.chatSendAdd = finder.castView(view, R.id.chat_send_add, "field 'chatSendAdd'");
    unbinder.chatSendAddView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly before it hands
    // the view to doClick, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The text field also forwards to onClick(View), but its id has no case there, so these clicks
    // do nothing.
    view = finder.findRequiredView(source, R.id.chat_send_content_et, "field 'chatSendContentEt' and method 'onClick'");
    target.chatSendContentEt = finder.castView(view, R.id.chat_send_content_et, "field 'chatSendContentEt'");
    unbinder.chatSendContentEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_send_btn, "field 'chatSendBtn' and method 'onClick'");
    target.chatSendBtn = finder.castView(view, R.id.chat_send_btn, "field 'chatSendBtn'");
    unbinder.chatSendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These three views get no listener, so nothing about them is kept on the unbinder.
    view = finder.findRequiredView(source, R.id.chat_send_ly, "field 'chatSendLy'");
    target.chatSendLy = finder.castView(view, R.id.chat_send_ly, "field 'chatSendLy'");
    view = finder.findRequiredView(source, R.id.chat_lv, "field 'chatLv'");
    target.chatLv = finder.castView(view, R.id.chat_lv, "field 'chatLv'");
    view = finder.findRequiredView(source, R.id.activity_chat, "field 'activityChat'");
    target.activityChat = finder.castView(view, R.id.activity_chat, "field 'activityChat'");
    view = finder.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onClick'");
    target.titleLeftIv = finder.castView(view, R.id.title_left_iv, "field 'titleLeftIv'");
    unbinder.titleLeftIvView = view;
    // The back icon calls the no-argument onClick, which finishes the activity, not the
    // onClick(View) switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'Name_onClick'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    unbinder.tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.Name_onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_clear_iv, "field 'titleClearIv' and method 'ToReportOnClick'");
    target.titleClearIv = finder.castView(view, R.id.title_clear_iv, "field 'titleClearIv'");
    unbinder.titleClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ToReportOnClick();
      }
    });
    // The caller keeps this object; after its unbind, the activity's view fields are null.
    return unbinder;
  }

  /**
   * Overridable so that a subclass binder can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChatActivity> implements Unbinder {
    private T target;

    View chatSendAddView;

    View chatSendContentEtView;

    View chatSendBtnView;

    View titleLeftIvView;

    View tvNameView;

    View titleClearIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first run makes any second call throw instead of touching the views
     * again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Uses the stored views to drop listeners, because the matching activity fields are being
     * nulled alongside them.
     */
    protected void unbind(T target) {
      chatSendAddView.setOnClickListener(null);
      target.chatSendAdd = null;

      chatSendContentEtView.setOnClickListener(null);
      target.chatSendContentEt = null;

      chatSendBtnView.setOnClickListener(null);
      target.chatSendBtn = null;
      target.chatSendLy = null;
      target.chatLv = null;
      target.activityChat = null;

      titleLeftIvView.setOnClickListener(null);
      target.titleLeftIv = null;
      target.titleTv = null;

      tvNameView.setOnClickListener(null);
      target.tvName = null;

      titleClearIvView.setOnClickListener(null);
      target.titleClearIv = null;
    }
  }
}
