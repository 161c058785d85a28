/*
 * Moves the view by changing its translation as the finger drags, so its layout position stays the
 * same; other touch actions go to ImageView.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可以用手指拖动位置的图片
 */
public class DragDropImageView extends ImageView {
    private float lastX, lastY;

    public DragDropImageView(Context context) {
        super(context);
    }

    public DragDropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragDropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN is what makes the following MOVE events arrive here.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because translating the view shifts its own
                // coordinate space; for example, a move from (100, 200) to (130, 190) adds 30 to X
                // and −10 to Y.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
