/*
 * Wires the activity's layout views into its fields and its two click handlers, using
 * ButterKnife's Finder to look each view up by id in the source and cast it to the field's type.
 * bind runs the lookups in order, then puts debouncing click listeners on the evaluate and return
 * views, keeping those two views in the unbinder it returns. Calling unbind on that object nulls
 * the fields and detaches the listeners; it works once, and a second call throws
 * IllegalStateException.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.custom_controls.CustomeGridView;

public class SetParameterActivity$$ViewBinder<T extends SetParameterActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so each view that carries a click method can be stored on
        // it as soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from the source, and its error names the
        // field in the description string, so every listed id must exist in the layout.
        view = finder.findRequiredView(source, R.id.showimageone_gv, "field 'showimageoneGv'");
        // castView converts the found View to the field's declared type, CustomeGridView here; the
        // same description text appears in its error if the cast fails.
        target.showimageoneGv = finder.castView(view, R.id.showimageone_gv, "field 'showimageoneGv'");
        view = finder.findRequiredView(source, R.id.showimagetwo_gv, "field 'showimagetwoGv'");
        target.showimagetwoGv = finder.castView(view, R.id.showimagetwo_gv, "field 'showimagetwoGv'");
        view = finder.findRequiredView(source, R.id.glidview_iv, "field 'glidviewIv'");
        target.glidviewIv = finder.castView(view, R.id.glidview_iv, "field 'glidviewIv'");
        view = finder.findRequiredView(source, R.id.iv_photo_delete, "field 'ivPhotoDelete'");
        target.ivPhotoDelete = finder.castView(view, R.id.iv_photo_delete, "field 'ivPhotoDelete'");
        view = finder.findRequiredView(source, R.id.ed_number, "field 'edNumber'");
        target.edNumber = finder.castView(view, R.id.ed_number, "field 'edNumber'");
        view = finder.findRequiredView(source, R.id.iv_message_remind, "field 'ivMessageRemind'");
        target.ivMessageRemind = finder.castView(view, R.id.iv_message_remind, "field 'ivMessageRemind'");
        view = finder.findRequiredView(source, R.id.ll_transfer_number, "field 'llTransferNumber'");
        target.llTransferNumber = finder.castView(view, R.id.ll_transfer_number, "field 'llTransferNumber'");
        view = finder.findRequiredView(source, R.id.ll_outo_transfer, "field 'llOutoTransfer'");
        target.llOutoTransfer = finder.castView(view, R.id.ll_outo_transfer, "field 'llOutoTransfer'");
        view = finder.findRequiredView(source, R.id.rl_transfer, "field 'rlTransfer'");
        target.rlTransfer = finder.castView(view, R.id.rl_transfer, "field 'rlTransfer'");
        view = finder.findRequiredView(source, R.id.ll_picture, "field 'llPicture'");
        target.llPicture = finder.castView(view, R.id.ll_picture, "field 'llPicture'");
        view = finder.findRequiredView(source, R.id.iv_message_transfer, "field 'ivMessageTransfer'");
        target.ivMessageTransfer = finder.castView(view, R.id.iv_message_transfer, "field 'ivMessageTransfer'");
        view = finder.findRequiredView(source, R.id.iv_animal_message_remind, "field 'ivAnimalMessageRemind'");
        target.ivAnimalMessageRemind = finder.castView(view, R.id.iv_animal_message_remind, "field 'ivAnimalMessageRemind'");
        // Views that carry only a click method have no field on the target, so the view is kept on
        // the unbinder for unbind to detach its listener later.
        view = finder.findRequiredView(source, R.id.toevaluate_tv, "method 'onViewClicked'");
        unbinder.toevaluateTvView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.title_return_iv, "method 'onViewFinishClicked'");
        unbinder.titleReturnIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewFinishClicked();
            }
        });
        return unbinder;
    }

    /**
     * The factory is protected so a subclass binder can return its own InnerUnbinder subclass,
     * which can clear more fields through the protected unbind(T).
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target and the two click views until unbind; being static, it keeps no reference
     * to the binder that made it.
     */
    protected static class InnerUnbinder<T extends SetParameterActivity> implements Unbinder {
        private T target;

        View toevaluateTvView;

        View titleReturnIvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: it is non-null until the first unbind and null
            // afterwards.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared after unbind(target), so the unbinder no longer keeps the activity
            // reachable.
            target = null;
        }

        protected void unbind(T target) {
            target.showimageoneGv = null;
            target.showimagetwoGv = null;
            target.glidviewIv = null;
            target.ivPhotoDelete = null;
            target.edNumber = null;
            target.ivMessageRemind = null;
            target.llTransferNumber = null;
            target.llOutoTransfer = null;
            target.rlTransfer = null;
            target.llPicture = null;
            target.ivMessageTransfer = null;
            target.ivAnimalMessageRemind = null;
            // Only the click views need their listeners removed; the field views are simply
            // dropped by nulling the fields above.
            toevaluateTvView.setOnClickListener(null);
            titleReturnIvView.setOnClickListener(null);
        }
    }
}
