/*
 * Binds the chat screen's views into fields of a LanguageChatActivity and sends clicks on five of
 * them to its onViewClicked. bind looks up each required view by id and casts it into the matching
 * target field. For each clickable view it also keeps a reference in the returned unbinder.
 * Calling unbind clears those click listeners and nulls the fields. It may run only once; a second
 * call throws.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.custom_controls.CircleImageView;

public class LanguageChatActivity$$ViewBinder<T extends LanguageChatActivity> implements ViewBinder<T> {
  /**
   * Each description string is what the finder reports if that id is absent or of the wrong type.
   * Views are resolved in a fixed order, so a failure partway leaves earlier fields set and later
   * ones untouched.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_mute, "field 'tvMute' and method 'onViewClicked'");
    target.tvMute = finder.castView(view, R.id.tv_mute, "field 'tvMute'");
    // The unbinder keeps the raw view, so unbind can clear its listener without reading tvMute
    // back from the target.
    unbinder.muteView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_speaker, "field 'tvSpeaker' and method 'onViewClicked'");
    target.tvSpeaker = finder.castView(view, R.id.tv_speaker, "field 'tvSpeaker'");
    unbinder.speakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_substitution, "field 'tvSubstitution' and method 'onViewClicked'");
    target.tvSubstitution = finder.castView(view, R.id.tv_substitution, "field 'tvSubstitution'");
    unbinder.substitutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stop, "field 'tvStop' and method 'onViewClicked'");
    target.tvStop = finder.castView(view, R.id.tv_stop, "field 'tvStop'");
    unbinder.stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are only assigned to fields; they get no listener and are never stored in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.tv_language_sex, "field 'tvLanguageSex'");
    target.tvLanguageSex = finder.castView(view, R.id.tv_language_sex, "field 'tvLanguageSex'");
    view = finder.findRequiredView(source, R.id.tv_language_promt, "field 'tvLanguagePromt'");
    target.tvLanguagePromt = finder.castView(view, R.id.tv_language_promt, "field 'tvLanguagePromt'");
    view = finder.findRequiredView(source, R.id.pb_load, "field 'pbLoad'");
    target.pbLoad = finder.castView(view, R.id.pb_load, "field 'pbLoad'");
    view = finder.findRequiredView(source, R.id.ic_user, "field 'icUser'");
    target.icUser = finder.castView(view, R.id.ic_user, "field 'icUser'");
    // iv_hangup has a click binding but no field, so the unbinder is the only holder of this view.
    view = finder.findRequiredView(source, R.id.iv_hangup, "method 'onViewClicked'");
    unbinder.hangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is the single place the unbinder is built; a subclass can override it to return a
   * subclass of InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and the five views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends LanguageChatActivity> implements Unbinder {
    private T target;

    View muteView;

    View speakerView;

    View substitutionView;

    View stopView;

    View hangupView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks the bindings as already cleared. Setting it to null after the first
     * unbind makes any repeat call throw.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Every listener set in bind is cleared here and every field set in bind is nulled. Adding a
     * binding in bind needs a matching line here.
     */
    protected void unbind(T target) {
      muteView.setOnClickListener(null);
      target.tvMute = null;
      speakerView.setOnClickListener(null);
      target.tvSpeaker = null;
      substitutionView.setOnClickListener(null);
      target.tvSubstitution = null;
      stopView.setOnClickListener(null);
      target.tvStop = null;
      target.tvLanguageSex = null;
      target.tvLanguagePromt = null;
      target.pbLoad = null;
      target.icUser = null;
      hangupView.setOnClickListener(null);
    }
  }
}
