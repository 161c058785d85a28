/*
 * Contract for a detector that consumes touch events, reports whether scaling is active, and
 * notifies an OnGestureListener.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls.image.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
