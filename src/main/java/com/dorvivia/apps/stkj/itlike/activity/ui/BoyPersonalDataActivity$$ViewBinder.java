/*
 * Connects the view fields of a BoyPersonalDataActivity to views found by id in the given source,
 * and routes clicks on three of those views to the activity's handler methods. bind looks up each
 * required view through the Finder, casts it to the field's type and assigns it. For each
 * clickable view it also stores the view in an InnerUnbinder and installs a debounced listener
 * that calls the target method. The returned unbinder is single-use: unbind removes the three
 * listeners and nulls every bound field, and a second call throws IllegalStateException.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

public class BoyPersonalDataActivity$$ViewBinder<T extends BoyPersonalDataActivity> implements ViewBinder<T> {
  /**
   * One unbinder is created per call, before any lookup, so each clickable view can be recorded in
   * it as soon as its listener is set. The third argument of each Finder call is only descriptive
   * text naming the field, and where relevant the method, that needs the view.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_chat_head, "field 'ivChatHead' and method 'ivheadOonClick'");
    target.ivChatHead = (ImageView) finder.castView(view, R.id.iv_chat_head, "field 'ivChatHead'");
    // The view is kept in the unbinder rather than read back from the target, because unbind nulls
    // the target field and still has to remove this listener.
    unbinder.ivChatHeadView = view;
    // The debouncing base class filters rapid repeated clicks before doClick runs; the clicked
    // view argument is ignored because the handler takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivheadOonClick();
      }
    });
    // Fields without a click handler are not stored in the unbinder, since unbinding them only
    // needs the target field set to null.
    view = finder.findRequiredView(source, R.id.ly_chat_back, "field 'lyChatBack'");
    target.lyChatBack = (LinearLayout) finder.castView(view, R.id.ly_chat_back, "field 'lyChatBack'");
    view = finder.findRequiredView(source, R.id.myself_gv, "field 'myselfGv'");
    target.myselfGv = (GridView) finder.castView(view, R.id.myself_gv, "field 'myselfGv'");
    view = finder.findRequiredView(source, R.id.persoan_glid_ly, "field 'persoanGlidLy'");
    target.persoanGlidLy = (LinearLayout) finder.castView(view, R.id.persoan_glid_ly, "field 'persoanGlidLy'");
    view = finder.findRequiredView(source, R.id.personal_nickname_ed, "field 'personalNicknameEd'");
    target.personalNicknameEd = (EditText) finder.castView(view, R.id.personal_nickname_ed, "field 'personalNicknameEd'");
    view = finder.findRequiredView(source, R.id.personal_age_ed, "field 'personalAgeEd'");
    target.personalAgeEd = (EditText) finder.castView(view, R.id.personal_age_ed, "field 'personalAgeEd'");
    view = finder.findRequiredView(source, R.id.personal_income_ed, "field 'personalIncomeEd'");
    target.personalIncomeEd = (EditText) finder.castView(view, R.id.personal_income_ed, "field 'personalIncomeEd'");
    view = finder.findRequiredView(source, R.id.personal_marriage_ed, "field 'personalMarriageEd'");
    target.personalMarriageEd = (EditText) finder.castView(view, R.id.personal_marriage_ed, "field 'personalMarriageEd'");
    view = finder.findRequiredView(source, R.id.personal_record, "field 'personalRecord'");
    target.personalRecord = (EditText) finder.castView(view, R.id.personal_record, "field 'personalRecord'");
    view = finder.findRequiredView(source, R.id.personal_professional_ed, "field 'personalProfessionalEd'");
    target.personalProfessionalEd = (EditText) finder.castView(view, R.id.personal_professional_ed, "field 'personalProfessionalEd'");
    view = finder.findRequiredView(source, R.id.personal_company_ed, "field 'personalCompanyEd'");
    target.personalCompanyEd = (EditText) finder.castView(view, R.id.personal_company_ed, "field 'personalCompanyEd'");
    // Same pattern as the head image: the send button gets both a field and a click handler, so
    // its view is kept for listener removal.
    view = finder.findRequiredView(source, R.id.personal_sendmessage_btn, "field 'personalSendmessageBtn' and method 'onClick'");
    target.personalSendmessageBtn = (Button) finder.castView(view, R.id.personal_sendmessage_btn, "field 'personalSendmessageBtn'");
    unbinder.personalSendmessageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.persoan_header_name_tv, "field 'persoanHeaderNameTv'");
    target.persoanHeaderNameTv = (TextView) finder.castView(view, R.id.persoan_header_name_tv, "field 'persoanHeaderNameTv'");
    view = finder.findRequiredView(source, R.id.personal_add_tv, "field 'personalAddTv'");
    target.personalAddTv = (TextView) finder.castView(view, R.id.personal_add_tv, "field 'personalAddTv'");
    view = finder.findRequiredView(source, R.id.personal_quost_tv, "field 'personalQuostTv'");
    target.personalQuostTv = (TextView) finder.castView(view, R.id.personal_quost_tv, "field 'personalQuostTv'");
    view = finder.findRequiredView(source, R.id.activity_boypersonal_data, "field 'activityPersonalData'");
    target.activityPersonalData = (LinearLayout) finder.castView(view, R.id.activity_boypersonal_data, "field 'activityPersonalData'");
    // The report icon is the third and last clickable view; together with the head image and send
    // button it accounts for all three views held by InnerUnbinder.
    view = finder.findRequiredView(source, R.id.iv_toreport, "field 'ivToreport' and method 'ToReportOnClick'");
    target.ivToreport = (ImageView) finder.castView(view, R.id.iv_toreport, "field 'ivToreport'");
    unbinder.ivToreportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ToReportOnClick();
      }
    });
    return unbinder;
  }

  /**
   * bind calls this factory once per binding; overriding it lets a subclass return an
   * InnerUnbinder subclass that clears more state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity plus the three views that had listeners attached, which is exactly
   * what unbinding needs to undo.
   */
  protected static class InnerUnbinder<T extends BoyPersonalDataActivity> implements Unbinder {
    /**
     * Non-null only until the first unbind; the null value is what marks the bindings as already
     * cleared.
     */
    private T target;

    View ivChatHeadView;

    View personalSendmessageBtnView;

    View ivToreportView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call fails here rather than touching views that have already been
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the per-field cleanup succeeds, so if cleanup throws, the target is
      // still held.
      target = null;
    }

    /**
     * Undoes bind in the same order: each stored view loses its listener, and every annotated
     * field on the target is set to null.
     */
    protected void unbind(T target) {
      ivChatHeadView.setOnClickListener(null);
      target.ivChatHead = null;
      target.lyChatBack = null;
      target.myselfGv = null;
      target.persoanGlidLy = null;
      target.personalNicknameEd = null;
      target.personalAgeEd = null;
      target.personalIncomeEd = null;
      target.personalMarriageEd = null;
      target.personalRecord = null;
      target.personalProfessionalEd = null;
      target.personalCompanyEd = null;
      personalSendmessageBtnView.setOnClickListener(null);
      target.personalSendmessageBtn = null;
      target.persoanHeaderNameTv = null;
      target.personalAddTv = null;
      target.personalQuostTv = null;
      target.activityPersonalData = null;
      ivToreportView.setOnClickListener(null);
      target.ivToreport = null;
    }
  }
}
