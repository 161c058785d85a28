/*
 * Moves each received message to the main thread, then works through it in a fixed order. First it
 * updates the open chat, then ChatFragment's conversation list, then the reminders. It reads the
 * static ChatActivity.chatActivity, ChatActivity.targetId and ChatFragment.messageFragment.
 * Reminders are gated by the settings message_remind, vibreation_remind and voice_remind, each of
 * which counts as on when unset.
 */
package com.dorvivia.apps.stkj.itlike.rongcloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorvivia.apps.stkj.itlike.activity.framents.ChatFragment;
import com.dorvivia.apps.stkj.itlike.activity.ui.ChatActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.util.JudgeUtil;
import com.dorvivia.apps.stkj.itlike.util.MessageRemind;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * An incoming message: shown in the open chat with its sender, refreshes the conversation list and
 * unread badge, and reminds the user (notification in the background, vibration/sound in the
 * foreground) as the reminder settings allow.
 */
public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(final Message message, int left) {
        // Posting to the main looper lets handle touch activities and views even when the SDK
        // delivers the message on another thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handle(message);
            }
        });
        // This returns immediately, before handle has run.
        return false;
    }

    private void handle(Message message) {
        Context context = ApplicationInstance.getInstance();
        ChatActivity chat = ChatActivity.chatActivity;
        // The message counts as in the chat only when the open ChatActivity is not finishing and
        // is talking to this message's target id. inChat also suppresses the foreground reminder
        // below.
        boolean inChat = chat != null && !chat.isFinishing() && message.getTargetId().equals(ChatActivity.targetId);
        if (inChat) {
            chat.receiveMessage(message);
        }
        // The list is refreshed only while the fragment is attached.
        if (ChatFragment.messageFragment != null && ChatFragment.messageFragment.isAdded()) {
            ChatFragment.messageFragment.getLoadConversationList();
        }
        // The chat and list updates above happen before this check, so turning reminders off
        // silences only the notification, vibration and sound.
        if (!SharePreferenceUtil.getParam(context, "message_remind", true)) {
            return;
        }
        if (JudgeUtil.isBackground(context)) {
            MessageContent content = message.getContent();
            // The title falls back to the target id when the message carries no sender info.
            String title = content.getUserInfo() != null ? content.getUserInfo().getName() : message.getTargetId();
            // Any content other than TextMessage is labelled [图片].
            String text = content instanceof TextMessage ? ((TextMessage) content).getContent() : "[图片]";
            new CommonNotification().notification(String.valueOf(message.getMessageId()), message.getTargetId(),
                    message.getConversationType().getValue(), title, text);
        } else if (!inChat) {
            if (SharePreferenceUtil.getParam(context, "vibreation_remind", true)) {
                new MessageRemind().vibrateMessage();
            }
            if (SharePreferenceUtil.getParam(context, "voice_remind", true)) {
                new MessageRemind().voidceMessage();
            }
        }
    }
}
