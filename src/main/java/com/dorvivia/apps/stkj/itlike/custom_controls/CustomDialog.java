/*
 * A title-less Dialog whose layout Builder inflates and fills: the title and message rows hide
 * when empty, an optional content view goes into a frame, and each button shows only if its text
 * was set. create makes a new CustomDialog and calls fill, which is protected so subclass builders
 * can fill their own dialog type.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;

// 自定义提示框：标题、内容、自定义内容视图和确定/取消两个按钮
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // Must come before setContentView, which fill calls last; Android refuses window feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        protected Context context;
        /**
         * All start null, so a builder with no setter calls gives a dialog whose title, message
         * and both buttons are hidden.
         */
        private String title, message, positiveText, negativeText;
        private View contentView;
        private OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            // Resolves a string resource id, then stores the text through the String overload.
            return setTitle(context.getString(title));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call inflates a fresh layout, so repeated calls give separate dialogs, but the
         * single contentView moves to the newest one.
         */
        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            fill(dialog);
            return dialog;
        }

        protected void fill(final Dialog dialog) {
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
            TextView tvTitle = (TextView) layout.findViewById(R.id.custom_dialog_title);
            TextView tvMessage = (TextView) layout.findViewById(R.id.custom_dialog_message);
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            tvMessage.setText(message);
            tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            if (contentView != null) {
                // A view can have only one parent, so it is detached from any earlier dialog or
                // layout first; addView would otherwise throw.
                if (contentView.getParent() != null) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                ((FrameLayout) layout.findViewById(R.id.custom_dialog_content)).addView(contentView);
            }
            // 按钮文字为空时显示"取消"/"确定"；没设监听的按钮只关闭对话框
            bindButton(dialog, (Button) layout.findViewById(R.id.custom_dialog_positive), positiveText, "确定",
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) layout.findViewById(R.id.custom_dialog_negative), negativeText, "取消",
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
        }

        private void bindButton(final Dialog dialog, Button button, String text, String defText,
                                final OnClickListener listener, final int which) {
            // Null text, the default when the setter was never called, hides the button; an empty
            // string instead shows the default label.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(TextUtils.isEmpty(text) ? defText : text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, the dialog stays open unless the listener dismisses it;
                    // which tells the listener BUTTON_POSITIVE or BUTTON_NEGATIVE.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
