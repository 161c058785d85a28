/*
 * Base ViewPager page transformer whose transformPage passes each page and its position straight
 * to onTransform, so a subclass only defines the effect for one page at one position.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls.viewpagertransformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页动画的基类：子类只写每页在 position 处的变换
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }
}
