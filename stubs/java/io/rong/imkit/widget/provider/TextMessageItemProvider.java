// Stand-in for RongCloud IMKit's TextMessageItemProvider: the template that draws a text message as an item view.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.message.TextMessage;

public class TextMessageItemProvider {
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    public void bindView(View v, int position, TextMessage content, UIMessage data) {
        if (v instanceof TextView) {
            ((TextView) v).setText(content.getContent());
        }
    }
}
