/*
 * Shows a full-width bottom share menu inflated from sharemenu. The caller chooses which of four
 * share targets appear and receives clicks on all of them through one listener. The host activity
 * window is dimmed as soon as the menu is constructed, and is restored only through
 * setBackgroundAlpha(1f, ...), which the cancel row calls before dismissing.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;

public class ButtomShareMenuWindows extends PopupWindow {

    private static final String TAG = "ButtomPopupWindows";
    private View view;
    private LinearLayout ly_cancel;
    private TextView tv_weichat;
    private TextView tv_weichatfriend;
    private TextView tv_qqfriend;
    private TextView tv_qqzon;
    private Activity context;

    public ButtomShareMenuWindows(final Activity context, String showcontent, View.OnClickListener itemOnclick) {
        super(context);
        this.context = context;
        Log.e(TAG, "已经被调用");
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.sharemenu, null);
        ly_cancel = (LinearLayout) view.findViewById(R.id.ly_sharecancel);
        tv_weichat = (TextView) view.findViewById(R.id.tv_shareweichat);
        tv_weichatfriend = (TextView) view.findViewById(R.id.tv_shareweichatfriend);
        tv_qqfriend = (TextView) view.findViewById(R.id.tv_qqfriend);
        tv_qqzon = (TextView) view.findViewById(R.id.tv_qqzon);
        // All four targets share itemOnclick, so that listener has to tell them apart by the
        // clicked view, for example by its id.
        tv_weichat.setOnClickListener(itemOnclick);
        tv_weichatfriend.setOnClickListener(itemOnclick);
        tv_qqfriend.setOnClickListener(itemOnclick);
        tv_qqzon.setOnClickListener(itemOnclick);

        //判断显示内容
        if (showcontent.contains("1")) {
            // showcontent is read as a set of digit characters, and each digit makes one target
            // visible: "1" tv_weichat, "2" tv_weichatfriend, "3" tv_qqfriend, "4" tv_qqzon. For
            // example, "134" shows the first, third and fourth. Targets are only ever made visible
            // here, so a target that is not named keeps the visibility from the layout. An empty
            // string changes nothing, and a null one throws NullPointerException.
            tv_weichat.setVisibility(View.VISIBLE);
        }
        if (showcontent.contains("2")) {
            tv_weichatfriend.setVisibility(View.VISIBLE);
        }
        if (showcontent.contains("3")) {
            tv_qqfriend.setVisibility(View.VISIBLE);
        }
        if (showcontent.contains("4")) {
            tv_qqzon.setVisibility(View.VISIBLE);
        }
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.ButtomMuneAnimation);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // Dimming starts here in the constructor, so the activity darkens even if the window is
        // never shown.
        setBackgroundAlpha(0.5f, context);
        setBackgroundDrawable(dw);
        ly_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setBackgroundAlpha(1f, context);
                dismiss();
            }
        });
    }

    public void setBackgroundAlpha(float bgAlpha, Activity context) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // A value of exactly 1 clears FLAG_DIM_BEHIND and any other value adds it. The params are
        // written back with setAttributes so the alpha change applies.
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }
}
