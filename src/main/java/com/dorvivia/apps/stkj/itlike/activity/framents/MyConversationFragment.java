/*
 * Swaps the inherited conversation screen's message list adapter for MyMessageListAdapter, keeping
 * the rest of ConversationFragment's behaviour unchanged.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.content.Context;

import com.dorvivia.apps.stkj.itlike.adapter.MyMessageListAdapter;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class MyConversationFragment extends ConversationFragment {
    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MyMessageListAdapter(context);
    }
}
