package com.dorvivia.apps.stkj.itlike.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A placeholder icon (the first child) with its word over it (the other children), for an icon
 * that code shows and hides: each time the frame is measured the word takes the icon's
 * visibility, so a gone icon leaves no word behind.
 */
public class IconWordFrame extends FrameLayout {

    public IconWordFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int iconVisibility = getChildAt(0).getVisibility();
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(iconVisibility);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
