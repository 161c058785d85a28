/*
 * Wraps RongCloud sending for private conversations. sendText and sendImage build a message
 * carrying the sender's UserInfo and send it to targetId. resendMassage sends an existing Message
 * again. Each method reports through its own callback shape. sendText gives the new message id as
 * a string on success or the Message on failure. sendImage hands back the Message either way.
 * resendMassage gives the message id paired with -1 or an error value. Attach and progress events
 * are ignored.
 */
package com.dorvivia.apps.stkj.itlike.rongcloud;

import android.net.Uri;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/**
 * Sends private chat messages through RongCloud, with the sender's id, name and avatar attached.
 */
public class RC_chat {

    private static RC_chat rc_chat = new RC_chat();

    public static RC_chat instance() {
        return rc_chat;
    }

    public void sendText(String targetId, String sendId, String sendName, String headPath, String text,
                         final RcCallbackLin callback) {
        TextMessage textMessage = TextMessage.obtain(text);
        // The avatar URI is parsed from headPath as given, with no scheme added, unlike the image
        // paths below.
        textMessage.setUserInfo(new UserInfo(sendId, sendName, Uri.parse(headPath)));
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage);
        // The text itself is passed as the push content, the second argument.
        RongIMClient.getInstance().sendMessage(message, text, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // Reports the id RongCloud assigned to the sent message, as a string.
                callback.onSuccess(String.valueOf(message.getMessageId()));
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // On failure the callback gets the Message itself, not an id.
                callback.onFailure(message);
            }
        });
    }

    // The callback gets the message once, sent or failed.
    public void sendImage(String targetId, String sendId, String sendName, String headPath, String localPath,
                          final RcImageCallbackLinse callback) {
        ImageMessage imageMessage = new ImageMessage();
        imageMessage.setLocalUri(Uri.parse("file://" + localPath));
        imageMessage.setThumUri(Uri.parse("file://" + localPath));
        imageMessage.setUserInfo(new UserInfo(sendId, sendName, Uri.parse(headPath)));
        // "[图片]" is the push content, the same label MyReceiveMessageListener shows for non-text
        // messages.
        RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, targetId, imageMessage,
                "[图片]", null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // Error and success call the same method. The callback can tell them apart
                        // only from the Message it receives.
                        callback.onCallBack(message);
                    }

                    @Override
                    public void onSuccess(Message message) {
                        callback.onCallBack(message);
                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                    }
                });
    }

    /**
     * Sends an already built Message again, passing null for both push content and push data.
     */
    public void resendMassage(Message message, final RcResendCallBack callBack) {
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // -1 stands for success here. The failure path passes errorCode.getValue() in the
                // same slot.
                callBack.onCallBack(message.getMessageId(), -1);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                callBack.onCallBack(message.getMessageId(), errorCode.getValue());
            }
        });
    }
}
