// Stand-in for RongCloud IMKit's ConversationFragment: the conversation named by its activity's intent
// (rong://<package>/conversation/<type>?targetId=…): the messages, through the adapter onResolveAdapter gives, read as
// they come and go; a text box with a send button; the plugins of the registered extension modules.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private MessageListAdapter adapter;
    private RongExtension extension;
    private Conversation.ConversationType type;
    private String targetId;
    private final Runnable reload = this::reload;

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri data = getActivity().getIntent().getData();
        targetId = data.getQueryParameter("targetId");
        type = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
        extension = new RongExtension(this, type, targetId);
        Context context = inflater.getContext();
        // Built in code here as a bare list, a plugin row, a text box and a send button; IMKit's
        // fragment inflates its own layout and its input bar comes from RongExtension.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView messages = new ListView(context);
        messages.setId(android.R.id.list);
        adapter = onResolveAdapter(context);
        messages.setAdapter(adapter);
        root.addView(messages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout plugins = new LinearLayout(context);
        for (DefaultExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(type)) {
                TextView item = new TextView(context);
                item.setText(plugin.obtainTitle(context));
                item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
                item.setOnClickListener(v -> plugin.onClick(this, extension));
                plugins.addView(item);
            }
        }
        root.addView(plugins);

        LinearLayout input = new LinearLayout(context);
        final EditText text = new EditText(context);
        text.setId(android.R.id.edit);
        input.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (text.length() > 0) {
                RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text.getText().toString())), null, null, null);
                text.setText("");
            }
        });
        input.addView(send);
        root.addView(input);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.setOnStoreChangedListener(reload);
        reload();
    }

    @Override
    public void onPause() {
        RongIMClient.setOnStoreChangedListener(null);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        extension.onActivityResult(requestCode, resultCode, data);
    }

    // All of the conversation's messages, oldest first; what is shown counts as read.
    private void reload() {
        // Loads the whole history in one call; IMKit's fragment loads older messages page by page
        // as the list is scrolled.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, 0, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> list) {
                adapter.clear();
                for (int i = list.size() - 1; i >= 0; i--) {
                    adapter.add(UIMessage.obtain(list.get(i)));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, null);
    }
}
