/*
 * getItemOffsets reserves the gap under each item and onDraw paints that same gap, so both must
 * agree on height and on which item is skipped.
 */
package com.dorvivia.apps.stkj.itlike.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分隔线：每项下面留 height 像素画灰线；hasHead 时第 0 项（头部）不画
 */
public class DivItemDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final boolean hasHead;
    private final Paint paint = new Paint();

    public DivItemDecoration(int height, boolean hasHead) {
        this.height = height;
        this.hasHead = hasHead;
        // An opaque light gray, with alpha FF.
        paint.setColor(0xFFE5E5E5);
    }

    private boolean skip(View view, RecyclerView parent) {
        // This uses the adapter position rather than the child index, so the header is skipped
        // only while it is bound at position 0, however far the list is scrolled.
        return hasHead && parent.getChildAdapterPosition(view) == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, skip(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!skip(child, parent)) {
                // Spans the parent's width inside its padding, from the child's bottom down by
                // height, which is exactly the space getItemOffsets reserved.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
            }
        }
    }
}
