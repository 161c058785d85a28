/*
 * Contract for computing an on-screen position as an int array from a screen size and two views.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls.widget.location;

import android.view.View;

/**
 * 输出控件的位置
 */
public interface ICalculateLocation {
    int[] calculate(int[] screenSize, View displayView, View screenView);
}
