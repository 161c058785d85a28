/*
 * Builds the long-press menu for chat bubbles as a horizontal row on a dark rounded background.
 * Each entry of ITEMS becomes one white TextView, and a click on it reports its own index through
 * the listener that PromptViewHelper passes in.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

// 聊天气泡的长按菜单：深色圆角条，项目横排（第 0 项"复制"）
public class ChatPromptViewManager extends PromptViewHelper.PromptViewManager {
    private static final String[] ITEMS = {"复制"};

    public ChatPromptViewManager(Activity activity) {
        super(activity);
    }

    @Override
    public View getPromptView(final PromptViewHelper.OnItemClickListener onItem) {
        // Density turns the dp sizes below into pixels. At density 2.0 the 6dp corner radius
        // becomes 12px.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        // The colour string is ARGB, so the alpha E6 out of FF makes the bar nearly opaque.
        background.setColor(Color.parseColor("#E6333333"));
        background.setCornerRadius(6 * density);
        layout.setBackground(background);
        // The casts truncate. At density 1.5 the padding is 14 * 1.5 = 21px horizontally and 8 *
        // 1.5 = 12px vertically.
        int padH = (int) (14 * density), padV = (int) (8 * density);
        for (int i = 0; i < ITEMS.length; i++) {
            // The index is copied into a final local so that each anonymous click listener
            // captures its own value rather than the loop variable.
            final int position = i;
            TextView item = new TextView(activity);
            item.setText(ITEMS[i]);
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setPadding(padH, padV, padH, padV);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItem.onItemClick(position);
                }
            });
            layout.addView(item);
        }
        return layout;
    }
}
