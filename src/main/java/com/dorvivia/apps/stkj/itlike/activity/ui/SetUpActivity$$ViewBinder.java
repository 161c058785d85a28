/*
 * Binds SetUpActivity's view fields to the views in its layout and routes their clicks to the
 * activity's handlers. bind looks up each view by id through the Finder, casts it into the
 * matching target field and, for views with a handler, installs a ButterKnife
 * DebouncingOnClickListener that forwards the click. Each view that gets a listener is also stored
 * in the returned InnerUnbinder. When unbind runs, it removes those listeners and nulls the
 * target's fields. A second unbind on the same unbinder throws IllegalStateException.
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

public class SetUpActivity$$ViewBinder<T extends SetUpActivity> implements ViewBinder<T> {
  /**
   * Views are resolved in a fixed order, and findRequiredView fails as soon as one id is missing
   * from the source. The description string is only used in that failure message, and it names the
   * field and method the binding was for.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_return_iv, "field 'titleReturnIv' and method 'onClick'");
    target.titleReturnIv = finder.castView(view, R.id.title_return_iv, "field 'titleReturnIv'");
    unbinder.titleReturnIvView = view;
    // Most clickable views forward to onClick(View), which tells them apart by view.getId(), so
    // each of them must have a case there to do anything.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onClick'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    unbinder.titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message_remind, "field 'ivMessageRemind' and method 'onClick'");
    target.ivMessageRemind = finder.castView(view, R.id.iv_message_remind, "field 'ivMessageRemind'");
    unbinder.ivMessageRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vibration_remind, "field 'ivVibrationRemind' and method 'onClick'");
    target.ivVibrationRemind = finder.castView(view, R.id.iv_vibration_remind, "field 'ivVibrationRemind'");
    unbinder.ivVibrationRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_voice_remind, "field 'ivVoiceRemind' and method 'onClick'");
    target.ivVoiceRemind = finder.castView(view, R.id.iv_voice_remind, "field 'ivVoiceRemind'");
    unbinder.ivVoiceRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_changepwd, "field 'ivChangepw' and method 'onClick'");
    target.ivChangepw = finder.castView(view, R.id.iv_changepwd, "field 'ivChangepw'");
    unbinder.ivChangepwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clearcache, "field 'rlClearcache' and method 'onClick'");
    target.rlClearcache = finder.castView(view, R.id.rl_clearcache, "field 'rlClearcache'");
    unbinder.rlClearcacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_exitacount, "field 'rlExitacount' and method 'onClick'");
    target.rlExitacount = finder.castView(view, R.id.rl_exitacount, "field 'rlExitacount'");
    unbinder.rlExitacountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views have no click handler, so they are not kept in the unbinder, and unbind
    // only nulls their fields.
    view = finder.findRequiredView(source, R.id.ly_vibration_remind, "field 'lyVibrationRemind'");
    target.lyVibrationRemind = finder.castView(view, R.id.ly_vibration_remind, "field 'lyVibrationRemind'");
    view = finder.findRequiredView(source, R.id.ly_voice_remind, "field 'lyVoiceRemind'");
    target.lyVoiceRemind = finder.castView(view, R.id.ly_voice_remind, "field 'lyVoiceRemind'");
    view = finder.findRequiredView(source, R.id.cachesize, "field 'cachesize'");
    target.cachesize = finder.castView(view, R.id.cachesize, "field 'cachesize'");
    view = finder.findRequiredView(source, R.id.baseurl, "field 'baseurl'");
    target.baseurl = finder.castView(view, R.id.baseurl, "field 'baseurl'");
    view = finder.findRequiredView(source, R.id.savebaseurl, "field 'savebaseurl' and method 'onClick'");
    target.savebaseurl = finder.castView(view, R.id.savebaseurl, "field 'savebaseurl'");
    unbinder.savebaseurlView = view;
    // This listener calls the no-argument onClick() overload, which saves the base URL, not the
    // onClick(View) dispatcher used by the other views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_changepwd, "field 'rlChangepwd' and method 'onClick'");
    target.rlChangepwd = finder.castView(view, R.id.rl_changepwd, "field 'rlChangepwd'");
    unbinder.rlChangepwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_privacy, "field 'lyPrivacy' and method 'privacyOnClick'");
    target.lyPrivacy = finder.castView(view, R.id.ly_privacy, "field 'lyPrivacy'");
    unbinder.lyPrivacyView = view;
    // The privacy row is routed to privacyOnClick() instead of the shared onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.privacyOnClick();
      }
    });
    // rl_option has a handler but no field, so only the view reference is kept, so that unbind can
    // detach its listener.
    view = finder.findRequiredView(source, R.id.rl_option, "method 'onClick'");
    unbinder.rlOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * createUnbinder is protected so a subclass binder can return an InnerUnbinder subclass that
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target and each view that received a click listener, so both can be cleared
   * later.
   */
  protected static class InnerUnbinder<T extends SetUpActivity> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    View titleReturnIvView;

    View titleTvView;

    View ivMessageRemindView;

    View ivVibrationRemindView;

    View ivVoiceRemindView;

    View ivChangepwView;

    View rlClearcacheView;

    View rlExitacountView;

    View savebaseurlView;

    View rlChangepwdView;

    View lyPrivacyView;

    View rlOptionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind is final so the double-call check and the nulling of target always wrap the
     * overridable unbind(T).
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view loses its listener before its field is nulled. For rl_option only the
     * listener is removed, because it has no field.
     */
    protected void unbind(T target) {
      titleReturnIvView.setOnClickListener(null);
      target.titleReturnIv = null;

      titleTvView.setOnClickListener(null);
      target.titleTv = null;

      ivMessageRemindView.setOnClickListener(null);
      target.ivMessageRemind = null;

      ivVibrationRemindView.setOnClickListener(null);
      target.ivVibrationRemind = null;

      ivVoiceRemindView.setOnClickListener(null);
      target.ivVoiceRemind = null;

      ivChangepwView.setOnClickListener(null);
      target.ivChangepw = null;

      rlClearcacheView.setOnClickListener(null);
      target.rlClearcache = null;

      rlExitacountView.setOnClickListener(null);
      target.rlExitacount = null;
      // These four fields had no listener, so there is nothing to detach before nulling them.
      target.lyVibrationRemind = null;
      target.lyVoiceRemind = null;
      target.cachesize = null;
      target.baseurl = null;

      savebaseurlView.setOnClickListener(null);
      target.savebaseurl = null;

      rlChangepwdView.setOnClickListener(null);
      target.rlChangepwd = null;

      lyPrivacyView.setOnClickListener(null);
      target.lyPrivacy = null;

      rlOptionView.setOnClickListener(null);
    }
  }
}
