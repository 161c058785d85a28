// Stand-in for RongCloud IMKit's MessageListAdapter: the conversation screen's list of messages.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import io.rong.imkit.model.UIMessage;

public class MessageListAdapter extends ArrayAdapter<UIMessage> {
    public MessageListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
