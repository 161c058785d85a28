// Stand-in for RongCloud IMKit's RongIM: delegates to the in-process RongIMClient, opens the conversation screen the app
// declares for IMKit's conversation intent and keeps the text message template that screen draws with.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private boolean messageAttachedUserInfo;
    private UserInfo currentUserInfo;
    private static TextMessageItemProvider textTemplate = new TextMessageItemProvider();

    /**
     * Empty in this stub, so nothing is set up; IMKit's init initializes the SDK before any
     * connect.
     */
    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    // The app's manifest maps rong://<package>/conversation/private to its conversation screen.
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri.Builder uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath("private").appendQueryParameter("targetId", targetId);
        if (title != null) {
            uri.appendQueryParameter("title", title);
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri.build()));
    }

    public static void registerMessageTemplate(TextMessageItemProvider template) {
        textTemplate = template;
    }

    public static TextMessageItemProvider getTextTemplate() {
        return textTemplate;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    /**
     * Ignored in this stub; in IMKit this flag turns on the new-message indicator of the
     * conversation screen.
     */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    /**
     * Ignored in this stub; in IMKit this flag turns on the unread-message indicator of the
     * conversation screen.
     */
    public void enableUnreadMessageIcon(boolean enable) {
    }

    private void attachUserInfo(MessageContent content) {
        if (messageAttachedUserInfo && content != null && content.getUserInfo() == null) {
            content.setUserInfo(currentUserInfo);
        }
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        attachUserInfo(message.getContent());
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content,
                                 String pushContent, String pushData,
                                 RongIMClient.SendImageMessageCallback callback) {
        attachUserInfo(content);
        RongIMClient.getInstance().sendImageMessage(type, targetId, content, pushContent, pushData, callback);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId,
                               RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, callback);
    }
}
