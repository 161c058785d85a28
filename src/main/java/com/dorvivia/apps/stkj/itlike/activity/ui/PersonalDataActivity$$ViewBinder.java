/*
 * Binds the views of PersonalDataActivity's layout to its fields, wires three click handlers, and
 * returns an unbinder that undoes both. bind looks up each view by id through the Finder, casts it
 * to the field's type and assigns it to the target. For the three clickable views it also keeps
 * the view on the InnerUnbinder, so unbind can clear the listener on that same view. Each listener
 * is debounced and calls one method on the target. The returned unbinder works once; a second
 * unbind call throws.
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

/**
 * Generic over T, so any subclass of PersonalDataActivity with these fields binds through the same
 * code.
 */
public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method for that error.
    view = finder.findRequiredView(source, R.id.iv_chat_head, "field 'ivChatHead' and method 'ivheadOonClick'");
    target.ivChatHead = finder.castView(view, R.id.iv_chat_head, "field 'ivChatHead'");
    // Kept here so unbind can remove the listener even though the target's field is nulled during
    // unbinding.
    unbinder.ivChatHeadView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls ivheadOonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ivheadOonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_chat_back, "field 'lyChatBack'");
    target.lyChatBack = finder.castView(view, R.id.ly_chat_back, "field 'lyChatBack'");
    view = finder.findRequiredView(source, R.id.myself_gv, "field 'myselfGv'");
    target.myselfGv = finder.castView(view, R.id.myself_gv, "field 'myselfGv'");
    view = finder.findRequiredView(source, R.id.persoan_glid_ly, "field 'persoanGlidLy'");
    target.persoanGlidLy = finder.castView(view, R.id.persoan_glid_ly, "field 'persoanGlidLy'");
    view = finder.findRequiredView(source, R.id.personal_nickname_ed, "field 'personalNicknameEd'");
    target.personalNicknameEd = finder.castView(view, R.id.personal_nickname_ed, "field 'personalNicknameEd'");
    view = finder.findRequiredView(source, R.id.personal_age_ed, "field 'personalAgeEd'");
    target.personalAgeEd = finder.castView(view, R.id.personal_age_ed, "field 'personalAgeEd'");
    view = finder.findRequiredView(source, R.id.personal_marriage_ed, "field 'personalMarriageEd'");
    target.personalMarriageEd = finder.castView(view, R.id.personal_marriage_ed, "field 'personalMarriageEd'");
    // Second of the three views that get a click handler; its view is kept as sendMessageView.
    view = finder.findRequiredView(source, R.id.personal_sendmessage_btn, "field 'personalSendmessageBtn' and method 'onClick'");
    target.personalSendmessageBtn = finder.castView(view, R.id.personal_sendmessage_btn, "field 'personalSendmessageBtn'");
    unbinder.sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.persoan_header_name_tv, "field 'persoanHeaderNameTv'");
    target.persoanHeaderNameTv = finder.castView(view, R.id.persoan_header_name_tv, "field 'persoanHeaderNameTv'");
    view = finder.findRequiredView(source, R.id.personal_add_tv, "field 'personalAddTv'");
    target.personalAddTv = finder.castView(view, R.id.personal_add_tv, "field 'personalAddTv'");
    view = finder.findRequiredView(source, R.id.personal_quost_tv, "field 'personalQuostTv'");
    target.personalQuostTv = finder.castView(view, R.id.personal_quost_tv, "field 'personalQuostTv'");
    view = finder.findRequiredView(source, R.id.activity_personal_data, "field 'activityPersonalData'");
    target.activityPersonalData = finder.castView(view, R.id.activity_personal_data, "field 'activityPersonalData'");
    view = finder.findRequiredView(source, R.id.personal_edu, "field 'personalEdu'");
    target.personalEdu = finder.castView(view, R.id.personal_edu, "field 'personalEdu'");
    // Third clickable view; the listener calls ToReportOnClick and the view is kept as
    // toReportView.
    view = finder.findRequiredView(source, R.id.iv_toreport, "field 'ivToreport' and method 'ToReportOnClick'");
    target.ivToreport = finder.castView(view, R.id.iv_toreport, "field 'ivToreport'");
    unbinder.toReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ToReportOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_height, "field 'personalHeight'");
    target.personalHeight = finder.castView(view, R.id.personal_height, "field 'personalHeight'");
    view = finder.findRequiredView(source, R.id.personal_constellation_ed, "field 'personalConstellationEd'");
    target.personalConstellationEd = finder.castView(view, R.id.personal_constellation_ed, "field 'personalConstellationEd'");
    view = finder.findRequiredView(source, R.id.personal_income_ed, "field 'personalIncomeEd'");
    target.personalIncomeEd = finder.castView(view, R.id.personal_income_ed, "field 'personalIncomeEd'");
    view = finder.findRequiredView(source, R.id.personal_professional_ed, "field 'personalProfessionalEd'");
    target.personalProfessionalEd = finder.castView(view, R.id.personal_professional_ed, "field 'personalProfessionalEd'");
    // The unbinder now holds the target and the three clickable views needed to reverse these
    // bindings.
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder subtype that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind runs, plus the views whose click listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends PersonalDataActivity> implements Unbinder {
    private T target;

    View ivChatHeadView;

    View sendMessageView;

    View toReportView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, because the line after the cleanup nulls it; a
      // second call therefore throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view the listener is removed through the saved view before the matching
     * field is nulled; every bound field ends null.
     */
    protected void unbind(T target) {
      ivChatHeadView.setOnClickListener(null);
      target.ivChatHead = null;
      target.lyChatBack = null;
      target.myselfGv = null;
      target.persoanGlidLy = null;
      target.personalNicknameEd = null;
      target.personalAgeEd = null;
      target.personalMarriageEd = null;
      sendMessageView.setOnClickListener(null);
      target.personalSendmessageBtn = null;
      target.persoanHeaderNameTv = null;
      target.personalAddTv = null;
      target.personalQuostTv = null;
      target.activityPersonalData = null;
      target.personalEdu = null;
      toReportView.setOnClickListener(null);
      target.ivToreport = null;
      target.personalHeight = null;
      target.personalConstellationEd = null;
      target.personalIncomeEd = null;
      target.personalProfessionalEd = null;
    }
  }
}
