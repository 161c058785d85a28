/*
 * Cards are rebuilt only during layout: setAdapter and adapter notifications call refreshView,
 * which marks needRebuild and requests layout, and onLayout then recreates up to MAX_VISIBLE
 * cards, positions each like a FrameLayout child and posts the low-count callback. The top card's
 * FlingCardListener drags it, and on exit calls removeFirstObjectInAdapter and then the left or
 * right callback. flipCards is state shared by both: it enables dragging and is cleared after each
 * exit.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls.flingswipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * 卡片堆：适配器的前几项叠成卡片，第 0 项在最上面。翻过的顶牌（setFlipCards(true)）
 * 可以用手指左右甩出；按钮走 getTopCardListener() 的 selectLeft/selectRight/selectSelect。
 * 剩下的卡片不多时回调 onAdapterAboutToEmpty 补牌。
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {
    /**
     * At most this many children are built, however many items the adapter holds.
     */
    private static final int MAX_VISIBLE = 4;
    /**
     * onAdapterAboutToEmpty fires once the adapter count is at or below this.
     */
    private static final int MIN_ADAPTER_STACK = 6;
    /**
     * The tilt at a drag of the full view width, and the final tilt of an exiting card.
     */
    private static final float ROTATION_DEGREES = 15f;

    private Adapter adapter;
    private onFlingListener flingListener;
    private OnItemClickListener itemClickListener;
    private FlingCardListener topCardListener;
    private View activeCard;
    private boolean flipCards;
    /**
     * Set by refreshView and cleared in onLayout, so several refreshes before one layout pass give
     * a single rebuild.
     */
    private boolean needRebuild;
    /**
     * The last count reported as about to empty; −1 matches no count, so the first low count is
     * always reported, and setAdapter resets it.
     */
    private int lastAboutToEmpty = -1;
    private final Rect container = new Rect();
    private final Rect childRect = new Rect();
    /**
     * Both notifications only schedule a rebuild, so any adapter change re-creates every card.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshView();
        }

        @Override
        public void onInvalidated() {
            refreshView();
        }
    };

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onSelectCard(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent);
    }

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject);
    }

    public SwipeFlingAdapterView(Context context) {
        super(context);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters first so that changes to the old adapter no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        lastAboutToEmpty = -1;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        refreshView();
    }

    @Override
    public View getSelectedView() {
        return activeCard;
    }

    @Override
    public void setSelection(int position) {
        // 卡片堆没有选中项
    }

    public void setFlingListener(onFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // true 时顶牌可以拖动甩出；一张牌甩出后恢复为 false
    public void setFlipCards(boolean flipCards) {
        this.flipCards = flipCards;
    }

    // 按适配器当前数据重新生成卡片
    public void refreshView() {
        needRebuild = true;
        // requestLayout makes sure onLayout runs, which is where the rebuild actually happens.
        requestLayout();
        invalidate();
    }

    // 没有卡片时为 null
    public FlingCardListener getTopCardListener() {
        return topCardListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers, so wrap_content fills the space given; the children
        // are measured later, in onLayout.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null) {
            return;
        }
        if (needRebuild) {
            needRebuild = false;
            rebuild();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
            // The container is the view minus padding and this child's margins; without a gravity,
            // children sit at the top and centred across.
            container.set(getPaddingLeft() + lp.leftMargin, getPaddingTop() + lp.topMargin,
                    getWidth() - getPaddingRight() - lp.rightMargin, getHeight() - getPaddingBottom() - lp.bottomMargin);
            // Example: width 1080, no padding, 24 px side margins and match_parent give a 1032
            // container and an exact 1032 width for the child.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    getWidth() - container.width(), lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY),
                            getHeight() - container.height(), lp.height));
            Gravity.apply(lp.gravity == -1 ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : lp.gravity,
                    child.getMeasuredWidth(), child.getMeasuredHeight(), container, childRect);
            child.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        }
        // 剩余卡片不多时通知补牌，同一个数量只通知一次
        final int count = adapter.getCount();
        // Runs on every layout, not only after rebuilds; with the count falling 7, 6, 5 it reports
        // 6 and 5 once each, and another layout at 5 reports nothing more.
        if (count <= MIN_ADAPTER_STACK && count != lastAboutToEmpty && flingListener != null) {
            lastAboutToEmpty = count;
            // Posted so the callback runs after this layout pass and can change the adapter
            // outside onLayout.
            post(new Runnable() {
                @Override
                public void run() {
                    flingListener.onAdapterAboutToEmpty(count);
                }
            });
        }
    }

    // 从最下面一张开始生成，第 0 项最后生成、放在最上层
    private void rebuild() {
        // The InLayout variants skip requestLayout, which would otherwise schedule another pass
        // from inside this one.
        removeAllViewsInLayout();
        activeCard = null;
        topCardListener = null;
        int n = Math.min(adapter.getCount(), MAX_VISIBLE);
        // Example: 10 items give n = 4 and add items 3, 2, 1, 0 in that order, each at the end, so
        // item 0 is the last child and is drawn on top; no convert view is passed, so views are
        // always freshly made.
        for (int i = n - 1; i >= 0; i--) {
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // FrameLayout params are kept, other params are converted, and missing params become
            // match_parent in both directions.
            addViewInLayout(child, -1, checkLayoutParams(lp) ? lp : lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp), true);
        }
        // Only the top card gets a touch listener, so the cards beneath do not react to touches
        // here.
        if (n > 0) {
            activeCard = getChildAt(getChildCount() - 1);
            topCardListener = new FlingCardListener(activeCard, adapter.getItem(0));
            activeCard.setOnTouchListener(topCardListener);
        }
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new FrameLayout.LayoutParams(p);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof FrameLayout.LayoutParams;
    }

    /**
     * 顶牌的拖动和甩出
     */
    public class FlingCardListener implements OnTouchListener {
        private final View card;
        private final Object dataObject;
        private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        private float downX, downY;
        /**
         * exiting is never cleared, because each listener belongs to one card and a rebuild
         * replaces it.
         */
        private boolean dragging, exiting;

        FlingCardListener(View card, Object dataObject) {
            this.card = card;
            this.dataObject = dataObject;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Once the card is flying out, any further touches are swallowed.
            if (exiting) {
                return true;
            }
            // Raw coordinates are used because the card's own coordinates move with its
            // translation; on DOWN these differences are stale and unused.
            float dx = event.getRawX() - downX;
            float dy = event.getRawY() - downY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragging = false;
                    if (flipCards) {
                        // 拖牌时不让外层的 ViewPager 抢走手势
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Consuming DOWN is what lets MOVE and UP reach this listener.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // A drag starts only while flipCards is true and after either axis passes the
                    // slop; once started it continues until UP or CANCEL.
                    if (!dragging && flipCards && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                        dragging = true;
                    }
                    if (dragging) {
                        card.setTranslationX(dx);
                        card.setTranslationY(dy);
                        // Example: at width 1000, dx 250 tilts the card 3.75 degrees and reports
                        // progress 0.5; from dx 500 onward, progress stays at 1.
                        card.setRotation(ROTATION_DEGREES * dx / getWidth());
                        if (flingListener != null) {
                            flingListener.onScroll(Math.max(-1f, Math.min(1f, dx / (getWidth() / 2f))));
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // Only horizontal distance decides: at width 1000, dx 300 exits right and dx
                    // −200 springs back, whatever dy is.
                    if (dragging) {
                        // 拖过宽度的 1/4 就甩出，否则回到原位
                        if (Math.abs(dx) > getWidth() / 4f) {
                            exit(dx > 0);
                        } else {
                            reset();
                        }
                    } else if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop && itemClickListener != null) {
                        // A tap rather than a drag, with both axes within the slop; the position
                        // is always 0, the top item.
                        itemClickListener.onItemClicked(0, dataObject);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        reset();
                    }
                    return true;
            }
            return false;
        }

        private void reset() {
            dragging = false;
            card.animate().translationX(0).translationY(0).rotation(0).setDuration(200);
            if (flingListener != null) {
                flingListener.onScroll(0);
            }
        }

        private void exit(final boolean right) {
            // Guards against a second exit, so a fling plus a button press, or two presses,
            // produce only one.
            if (exiting) {
                return;
            }
            exiting = true;
            // One and a half widths carries the card fully off screen in either direction.
            float distance = getWidth() * 1.5f;
            card.animate().translationX(right ? distance : -distance).rotation(right ? ROTATION_DEGREES : -ROTATION_DEGREES)
                    .setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // flipCards goes back to false, so the next card needs dragging enabled again;
                    // removeFirstObjectInAdapter runs before the side callback, and the view
                    // rebuilds only if that removal notifies the adapter's observers or
                    // refreshView is called.
                    flipCards = false;
                    if (flingListener != null) {
                        flingListener.removeFirstObjectInAdapter();
                        if (right) {
                            flingListener.onRightCardExit(dataObject);
                        } else {
                            flingListener.onLeftCardExit(dataObject);
                        }
                    }
                }
            });
        }

        /**
         * Buttons can send the card out even while flipCards is false, because exit doesn't check
         * it.
         */
        public void selectLeft() {
            exit(false);
        }

        public void selectRight() {
            exit(true);
        }

        // 选中顶牌（翻牌或查看），不移走
        public void selectSelect() {
            if (flingListener != null) {
                flingListener.onSelectCard(dataObject);
            }
        }
    }
}
