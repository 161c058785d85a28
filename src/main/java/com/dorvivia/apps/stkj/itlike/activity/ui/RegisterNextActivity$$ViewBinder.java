/*
 * Wires RegisterNextActivity's layout to its fields and click handler. bind looks up each required
 * view by id in the source, casts it into the matching target field, and attaches a debounced
 * listener that forwards to target.onClick. Each view that gets a listener is also kept in an
 * InnerUnbinder, which bind returns so the caller can later remove those listeners and null the
 * fields. bind must run before the activity touches any bound field, and unbind may be called only
 * once.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

/**
 * The generic bound lets a subclass of the activity reuse this binder, because all it needs are
 * the fields and the onClick method declared on RegisterNextActivity.
 */
public class RegisterNextActivity$$ViewBinder<T extends RegisterNextActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each view that receives a listener can be recorded as it is bound. The
    // description strings below appear in the exception findRequiredView throws when an id is not
    // in the layout.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.register_camena, "field 'registerCamena' and method 'onClick'");
    target.registerCamena = finder.castView(view, R.id.register_camena, "field 'registerCamena'");
    unbinder.registerCamenaView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread runs
    // the re-enable step it posts, so a rapid double tap calls onClick once. Every listener here
    // routes to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onClick'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    unbinder.registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_professional_edt, "field 'registerProfessionalEdt' and method 'onClick'");
    target.registerProfessionalEdt = finder.castView(view, R.id.register_professional_edt, "field 'registerProfessionalEdt'");
    unbinder.registerProfessionalEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registernext_professional_iv, "field 'registernextProfessionalIv' and method 'onClick'");
    target.registernextProfessionalIv = finder.castView(view, R.id.registernext_professional_iv, "field 'registernextProfessionalIv'");
    unbinder.registernextProfessionalIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name field is bound without a listener, so it has no entry in the unbinder and unbind
    // only nulls the field.
    view = finder.findRequiredView(source, R.id.register_name_edt, "field 'registerNameEdt'");
    target.registerNameEdt = finder.castView(view, R.id.register_name_edt, "field 'registerNameEdt'");
    view = finder.findRequiredView(source, R.id.register_sex_edt, "field 'registerSexEdt' and method 'onClick'");
    target.registerSexEdt = finder.castView(view, R.id.register_sex_edt, "field 'registerSexEdt'");
    unbinder.registerSexEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registernext_sex_iv, "field 'registernextSexIv' and method 'onClick'");
    target.registernextSexIv = finder.castView(view, R.id.registernext_sex_iv, "field 'registernextSexIv'");
    unbinder.registernextSexIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_age_edt, "field 'registerAgeEdt' and method 'onClick'");
    target.registerAgeEdt = finder.castView(view, R.id.register_age_edt, "field 'registerAgeEdt'");
    unbinder.registerAgeEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registernext_age_iv, "field 'registernextAgeIv' and method 'onClick'");
    target.registernextAgeIv = finder.castView(view, R.id.registernext_age_iv, "field 'registernextAgeIv'");
    unbinder.registernextAgeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_height_edt, "field 'registerHeightEdt' and method 'onClick'");
    target.registerHeightEdt = finder.castView(view, R.id.register_height_edt, "field 'registerHeightEdt'");
    unbinder.registerHeightEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This icon gets only a click listener and no field is assigned, so unbind clears its listener
    // but has no field to null.
    view = finder.findRequiredView(source, R.id.registernext_height_iv, "method 'onClick'");
    unbinder.registernextHeightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller owns the returned unbinder and releases the bindings through unbind.
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus each view that got a listener, because after binding those listeners can
   * only be removed through these saved references.
   */
  protected static class InnerUnbinder<T extends com.dorvivia.apps.stkj.itlike.activity.ui.RegisterNextActivity> implements Unbinder {
    private T target;

    View registerCamenaView;

    View registerBtnView;

    View registerProfessionalEdtView;

    View registernextProfessionalIvView;

    View registerSexEdtView;

    View registernextSexIvView;

    View registerAgeEdtView;

    View registernextAgeIvView;

    View registerHeightEdtView;

    View registernextHeightIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call fails instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the hook runs so this unbinder no longer references the activity.
      target = null;
    }

    /**
     * Reverses bind in the same order, removing each listener and then nulling its field. The name
     * field is only nulled, and the height icon only loses its listener.
     */
    protected void unbind(T target) {
      registerCamenaView.setOnClickListener(null);
      target.registerCamena = null;
      registerBtnView.setOnClickListener(null);
      target.registerBtn = null;
      registerProfessionalEdtView.setOnClickListener(null);
      target.registerProfessionalEdt = null;
      registernextProfessionalIvView.setOnClickListener(null);
      target.registernextProfessionalIv = null;
      target.registerNameEdt = null;
      registerSexEdtView.setOnClickListener(null);
      target.registerSexEdt = null;
      registernextSexIvView.setOnClickListener(null);
      target.registernextSexIv = null;
      registerAgeEdtView.setOnClickListener(null);
      target.registerAgeEdt = null;
      registernextAgeIvView.setOnClickListener(null);
      target.registernextAgeIv = null;
      registerHeightEdtView.setOnClickListener(null);
      target.registerHeightEdt = null;
      registernextHeightIvView.setOnClickListener(null);
    }
  }
}
