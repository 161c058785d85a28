/*
 * Shows a full-width bottom menu inflated from menu_frombuttom and sends clicks on its two rows to
 * the caller's listener. It dims the host activity window while the menu is up. The dimming
 * happens in the constructor, before the window is shown, and lasts until setBackgroundAlpha is
 * called with 1; in this class, only the close icon does that before dismissing.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dorvivia.apps.stkj.itlike.R;

public class ButtomPopupWindows extends PopupWindow {

    private static final String TAG = "ButtomPopupWindows";
    private View view;
    private LinearLayout ly_applyjob;
    private LinearLayout ly_recruitment;
    private ImageView iv_closemenu;
    private Activity context;

    public ButtomPopupWindows(final Activity context, View.OnClickListener itemOnclick) {
        super(context);
        this.context = context;
        Log.e(TAG, "已经被调用");
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.menu_frombuttom, null);
        ly_applyjob = (LinearLayout) view.findViewById(R.id.ly_applyjob);
        ly_recruitment = (LinearLayout) view.findViewById(R.id.ly_recruitment);
        iv_closemenu = (ImageView) view.findViewById(R.id.iv_closemenu);
        ly_recruitment.setOnClickListener(itemOnclick);
        ly_applyjob.setOnClickListener(itemOnclick);
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.ButtomMuneAnimation);
        // 0xb0000000 is black with alpha 0xb0 (176 of 255) and forms the translucent backdrop
        // behind the menu content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundAlpha(0.5f, context);
        setBackgroundDrawable(dw);
        iv_closemenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setBackgroundAlpha(1f, context);
                dismiss();
            }
        });
    }
    /**
     * Sets the activity window's alpha, then writes the params back with setAttributes, which is
     * what makes the change take effect. A value of exactly 1 clears FLAG_DIM_BEHIND; any other
     * value, such as 0.5, adds it.
     */
    public void setBackgroundAlpha(float bgAlpha, Activity context) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }
}
