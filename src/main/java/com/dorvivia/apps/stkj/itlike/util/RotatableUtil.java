/*
 * Flips a card view by rotating its root around one axis and, after every angle change, choosing
 * which of two child views shows. The Builder collects the root, side ids, axis and a multiplier,
 * and the constructor resets rotation to 0 with the first side visible. Angles change through
 * finger drags, snap-back animations on release, and rotate calls; all three go through setAngle,
 * which sets the rotation and then calls updateSides.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

// 卡片翻转：根视图绕 X 或 Y 轴转动，转过 90° 时切换正反两面的显示
public class RotatableUtil {
    /**
     * Axis codes; any value other than ROTATE_X is treated as Y.
     */
    public static final int ROTATE_X = 1;
    public static final int ROTATE_Y = 2;

    private final View root, frontView, backView;
    private final int direction, rotationCount;

    private RotatableUtil(Builder builder) {
        root = builder.root;
        // Both ids must name views under root, because updateSides uses both views on every angle
        // change.
        frontView = root.findViewById(builder.frontId);
        backView = root.findViewById(builder.backId);
        direction = builder.direction;
        rotationCount = builder.rotationCount;
        // 从 0° 开始，显示第一面
        root.setRotationX(0);
        root.setRotationY(0);
        updateSides(0);
    }

    // 开启时可用手指拖动翻转（松手停在最近的一面），关闭时卡片不响应拖动
    public void setTouchEnable(boolean enable) {
        root.setOnTouchListener(enable ? new View.OnTouchListener() {
            private float lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        // Consuming DOWN is what lets the MOVE and UP events that follow reach
                        // this listener.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (direction == ROTATE_X) {
                            // A drag over the full height turns 180°, and moving up raises the X
                            // angle: height 400 and a 100 px upward drag adds 45°. Math.max keeps
                            // the divisor at least 1 before layout.
                            setAngle(ROTATE_X, root.getRotationX() - (event.getRawY() - lastY) * 180 / Math.max(1, root.getHeight()));
                        } else {
                            // A drag to the right over the full width adds 180° to the Y angle.
                            setAngle(ROTATE_Y, root.getRotationY() + (event.getRawX() - lastX) * 180 / Math.max(1, root.getWidth()));
                        }
                        // The last position is updated on each move, so each event adds only its
                        // own delta.
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        float angle = direction == ROTATE_X ? root.getRotationX() : root.getRotationY();
                        // Snaps to the nearest multiple of 180° over 300 ms: 100° rounds to 180°
                        // and shows the back, while 80° returns to 0°.
                        animate(direction, angle, Math.round(angle / 180) * 180, 300);
                        return true;
                }
                return false;
            }
        } : null);
    }

    // 绕 direction 轴再转 degrees×rotationCount 度，用时 duration 毫秒
    public void rotate(int direction, float degrees, int duration) {
        float start = direction == ROTATE_X ? root.getRotationX() : root.getRotationY();
        // Relative to the current angle: degrees 180 with rotationCount 2 from 0° animates to
        // 360°, which shows the front again.
        animate(direction, start, start + degrees * rotationCount, duration);
    }

    private void animate(final int direction, float from, float to, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setAngle(direction, (Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setAngle(int direction, float angle) {
        if (direction == ROTATE_X) {
            root.setRotationX(angle);
        } else {
            root.setRotationY(angle);
        }
        updateSides(angle);
    }

    private void updateSides(float angle) {
        // Brings any angle, negatives included, into the range 0 to 360: -100 gives 260, which
        // shows the back.
        float a = ((angle % 360) + 360) % 360;
        // The front shows within 90° of 0, so the swap happens when the card is edge-on and has no
        // visible area; at exactly 90 or 270 the front is shown.
        boolean front = a <= 90 || a >= 270;
        frontView.setVisibility(front ? View.VISIBLE : View.INVISIBLE);
        backView.setVisibility(front ? View.INVISIBLE : View.VISIBLE);
    }

    public static class Builder {
        private final View root;
        /**
         * Defaults are the Y axis and a multiplier of 1; side ids start at 0, so sides must be
         * called before build.
         */
        private int frontId, backId, direction = ROTATE_Y, rotationCount = 1;

        public Builder(View root) {
            this.root = root;
        }

        // 第一面（开始时显示）和第二面的 id
        public Builder sides(int frontId, int backId) {
            this.frontId = frontId;
            this.backId = backId;
            return this;
        }

        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder rotationCount(int rotationCount) {
            this.rotationCount = rotationCount;
            return this;
        }

        public RotatableUtil build() {
            return new RotatableUtil(this);
        }
    }
}
