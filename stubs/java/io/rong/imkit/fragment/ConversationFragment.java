// Stand-in for RongCloud IMKit's ConversationFragment: the conversation screen, which takes its list adapter from onResolveAdapter.
package io.rong.imkit.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import io.rong.imkit.widget.adapter.MessageListAdapter;

public class ConversationFragment extends Fragment {
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }
}
