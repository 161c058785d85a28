// Stand-in for RongCloud IMKit's TextMessageItemProvider: draws a text message into its item view.
package io.rong.imkit.widget.provider;

import android.view.View;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.message.TextMessage;

public class TextMessageItemProvider {
    public void bindView(View v, int position, TextMessage content, UIMessage data) {
        if (v instanceof TextView) {
            ((TextView) v).setText(content.getContent());
        }
    }
}
