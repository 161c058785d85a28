/*
 * Wraps one Dialog built from the loading layout. show and dismiss skip when the dialog is missing
 * or already in the requested state, so builder must run first; until then both do nothing.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorvivia.apps.stkj.itlike.R;

public class LoadingDialog {

    private ProgressBar mProgress;
    private Dialog mDialog;

    /**
     * The dialog closes on back press and on outside touch. Calling builder again replaces the
     * held dialog, so show and dismiss then act only on the new one.
     */
    public Dialog builder(Context context) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.loading, null)
                .findViewById(R.id.layout_pro);

        mDialog = new Dialog(context, R.style.MyDialogStyle);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        mDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return mDialog;
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            mDialog.setContentView(R.layout.loading);
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


}
