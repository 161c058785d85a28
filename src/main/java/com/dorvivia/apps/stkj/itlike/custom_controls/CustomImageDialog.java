/*
 * Reuses CustomDialog's builder and layout, but create yields a CustomImageDialog whose window
 * background is transparent, so only the inflated layout is visible.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

// 图片提示框：内容是一张图片的视图，窗口背景透明，下方确定/取消按钮
public class CustomImageDialog extends CustomDialog {

    public CustomImageDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public CustomImageDialog create() {
            CustomImageDialog dialog = new CustomImageDialog(context);
            fill(dialog);
            return dialog;
        }
    }
}
