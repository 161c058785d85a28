/*
 * setStar clamps the count and redraws; onDraw paints each star as a ten-point path centred in its
 * own fifth of the width; a tap sets the count from the cell under the finger.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级条：画 5 颗星，前 star 颗点亮；可点击时按点到的位置设星级
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    /**
     * setStar is the only writer and clamps it, so it always stays within 0 to STAR_COUNT.
     */
    private int star;
    /**
     * Paint and path are reused on every draw instead of being allocated in onDraw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setStar(int star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认每颗星 20dp 见方
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        // At density 2 a star is 40 px, so the bar asks for 200 by 40 plus padding; resolveSize
        // still obeys an exact or smaller limit from the parent.
        setMeasuredDimension(resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Using the smaller of cell width and height keeps each star inside its cell, however wide
        // or tall the bar is.
        float r = Math.min(cell, h) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            float cy = getPaddingTop() + h / 2f;
            path.reset();
            // 五角星的 10 个顶点，外径 r，内径 0.4r
            for (int k = 0; k < 10; k++) {
                // Starts at −90 degrees, straight up, and steps 36 degrees, so the even points lie
                // on the outer radius and the odd ones are the inner notches.
                double a = Math.PI / 5 * k - Math.PI / 2;
                float rr = k % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (rr * Math.cos(a));
                float y = cy + (float) (rr * Math.sin(a));
                if (k == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            // The first star stars get the lit colour and the rest the other colour.
            paint.setColor(i < star ? 0xFFFFB300 : 0xFFCCCCCC);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When made unclickable from outside, events are not consumed and go on to the parent.
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            // With 200 px width and no padding, cell is 40; a tap at x = 50 gives ceil(1.25) = 2
            // stars, x at or below 0 gives 0, and past the end clamps to 5.
            setStar((int) Math.ceil((event.getX() - getPaddingLeft()) / cell));
        }
        // Consuming every event, DOWN included, is what lets the UP arrive here.
        return true;
    }
}
