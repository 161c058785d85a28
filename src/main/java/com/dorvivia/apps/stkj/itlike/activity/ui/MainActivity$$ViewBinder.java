package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

/**
 * Binds MainActivity's annotated fields by view id and routes every tab button's click to
 * target.onClick.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MainActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field when the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.tab_learn, "field 'tabLearn' and method 'onClick'");
    target.tabLearn = finder.castView(view, R.id.tab_learn, "field 'tabLearn'");
    // Keeps the view so unbind can clear its click listener later.
    unbinder.view2131755409 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a posted
    // re-enable runs on the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_chat, "field 'tabChat' and method 'onClick'");
    target.tabChat = finder.castView(view, R.id.tab_chat, "field 'tabChat'");
    unbinder.view2131755412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_my, "field 'tabMy' and method 'onClick'");
    target.tabMy = finder.castView(view, R.id.tab_my, "field 'tabMy'");
    unbinder.view2131755418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager, the badge and the bottom bar have no click handler, so no view is kept for them.
    view = finder.findRequiredView(source, R.id.fragmentpage, "field 'fragmentpage'");
    target.fragmentpage = finder.castView(view, R.id.fragmentpage, "field 'fragmentpage'");
    view = finder.findRequiredView(source, R.id.tv_unreadcount, "field 'tvUnreadcount'");
    target.tvUnreadcount = finder.castView(view, R.id.tv_unreadcount, "field 'tvUnreadcount'");
    view = finder.findRequiredView(source, R.id.tab_teasing, "field 'tabTeasing' and method 'onClick'");
    target.tabTeasing = finder.castView(view, R.id.tab_teasing, "field 'tabTeasing'");
    unbinder.view2131755417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_frindmate, "field 'tabFrindmate' and method 'onClick'");
    target.tabFrindmate = finder.castView(view, R.id.tab_frindmate, "field 'tabFrindmate'");
    unbinder.view2131755410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_community, "field 'tabCommunity' and method 'onClick'");
    target.tabCommunity = finder.castView(view, R.id.tab_community, "field 'tabCommunity'");
    unbinder.view2131755415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_applyjob, "field 'tabApplyjob' and method 'onClick'");
    target.tabApplyjob = finder.castView(view, R.id.tab_applyjob, "field 'tabApplyjob'");
    unbinder.view2131755411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_Recruitment, "field 'tabRecruitment' and method 'onClick'");
    target.tabRecruitment = finder.castView(view, R.id.tab_Recruitment, "field 'tabRecruitment'");
    unbinder.view2131755414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_bottom, "field 'mainBottom'");
    target.mainBottom = finder.castView(view, R.id.main_bottom, "field 'mainBottom'");
    view = finder.findRequiredView(source, R.id.tab_answer, "field 'tabAnswer' and method 'onClick'");
    target.tabAnswer = finder.castView(view, R.id.tab_answer, "field 'tabAnswer'");
    unbinder.view2131755416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected MainActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new MainActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views until unbind is called.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View view2131755409;

    View view2131755412;

    View view2131755418;

    View view2131755417;

    View view2131755410;

    View view2131755415;

    View view2131755411;

    View view2131755414;

    View view2131755416;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears each listener before nulling the field, so the views no longer reference the
     * activity.
     */
    protected void unbind(T target) {
      view2131755409.setOnClickListener(null);
      target.tabLearn = null;
      view2131755412.setOnClickListener(null);
      target.tabChat = null;
      view2131755418.setOnClickListener(null);
      target.tabMy = null;
      target.fragmentpage = null;
      target.tvUnreadcount = null;
      view2131755417.setOnClickListener(null);
      target.tabTeasing = null;
      view2131755410.setOnClickListener(null);
      target.tabFrindmate = null;
      view2131755415.setOnClickListener(null);
      target.tabCommunity = null;
      view2131755411.setOnClickListener(null);
      target.tabApplyjob = null;
      view2131755414.setOnClickListener(null);
      target.tabRecruitment = null;
      target.mainBottom = null;
      view2131755416.setOnClickListener(null);
      target.tabAnswer = null;
    }
  }
}
