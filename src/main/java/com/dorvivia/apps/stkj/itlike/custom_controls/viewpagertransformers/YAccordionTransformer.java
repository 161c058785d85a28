/*
 * Squashes each page's height toward one edge as its position moves away from zero, like an
 * accordion.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls.viewpagertransformers;

import android.view.View;

public class YAccordionTransformer extends ABaseTransformer {
	@Override
	protected void onTransform(View view, float position) {
		view.setPivotY( position < 0 ? 0 : view.getHeight());
		// Both -0.3 and 0.3 give a scale of 0.7.
		view.setScaleY( position < 0 ? 1f + position : 1f - position);
	}
}
