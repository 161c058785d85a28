// Stand-in for RongCloud IMLib's RongIMClient: an in-process messaging cloud (connect, send, store, receive), no network.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    public enum ErrorCode {
        /**
         * Only one code in this stub; IMLib's ErrorCode has many more, for network, server and
         * argument failures.
         */
        NOT_CONNECTED(30001);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        /**
         * Only two states in this stub; IMLib also reports states such as disconnected, network
         * unavailable and kicked offline by another client.
         */
        enum ConnectionStatus { CONNECTING, CONNECTED }

        void onChanged(ConnectionStatus status);
    }

    private static class Chat {
        final List<Message> messages = new ArrayList<>();
        Conversation.ConversationType type;
        int unread;
        boolean top;
        boolean listed;
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener statusListener;
    private static Runnable storeListener;

    /**
     * Keyed by targetId alone, so the conversation type passed to the methods below is never used
     * to tell chats apart, unlike IMLib, where type and targetId together name a conversation.
     */
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private int nextMessageId = 1;
    private boolean connected;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    // For the IMKit stand-in's conversation screen: runs on the main thread after a message is received or sent.
    public static void setOnStoreChangedListener(Runnable listener) {
        storeListener = listener;
    }

    private static void storeChanged() {
        if (storeListener != null) {
            storeListener.run();
        }
    }

    // A non-empty token connects; the token stands for the user id here.
    public static void connect(final String token, final ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            post(() -> callback.onTokenIncorrect());
            return;
        }
        notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        synchronized (INSTANCE) {
            INSTANCE.connected = true;
        }
        post(() -> {
            if (statusListener != null) {
                statusListener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            }
            if (callback != null) {
                callback.onSuccess(token);
            }
        });
    }

    private static void notifyStatus(final ConnectionStatusListener.ConnectionStatus status) {
        post(() -> {
            if (statusListener != null) {
                statusListener.onChanged(status);
            }
        });
    }

    // Test hook: another user's message arrives. It is stored as unread and handed to the registered listener.
    public static void deliverReceivedMessage(final Message message) {
        synchronized (INSTANCE) {
            long now = System.currentTimeMillis();
            message.setMessageId(INSTANCE.nextMessageId++);
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSentStatus(Message.SentStatus.RECEIVED);
            if (message.getSentTime() == 0) {
                message.setSentTime(now);
            }
            message.setReceivedTime(now);
            Chat chat = INSTANCE.chat(message.getTargetId(), message.getConversationType());
            chat.messages.add(message);
            chat.listed = true;
            chat.unread++;
        }
        post(() -> {
            if (receiveListener != null) {
                // left is always 0 here because each call delivers one message; IMLib passes how
                // many messages of the same batch are still to come.
                receiveListener.onReceived(message, 0);
            }
            storeChanged();
        });
    }

    // Test hook: forget all conversations and the connection.
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.chats.clear();
            INSTANCE.nextMessageId = 1;
            INSTANCE.connected = false;
        }
    }

    private Chat chat(String targetId, Conversation.ConversationType type) {
        Chat chat = chats.get(targetId);
        if (chat == null) {
            chat = new Chat();
            chat.type = type == null ? Conversation.ConversationType.PRIVATE : type;
            chats.put(targetId, chat);
        }
        return chat;
    }

    // Stores a new message (or takes back a stored one, for a resend) as SENDING; true when connected.
    private synchronized boolean attach(Message message) {
        if (message.getMessageId() == 0) {
            message.setMessageId(nextMessageId++);
            message.setMessageDirection(Message.MessageDirection.SEND);
            chat(message.getTargetId(), message.getConversationType()).messages.add(message);
        }
        Chat chat = chat(message.getTargetId(), message.getConversationType());
        chat.listed = true;
        long now = System.currentTimeMillis();
        message.setSentTime(now);
        message.setReceivedTime(now);
        message.setSentStatus(Message.SentStatus.SENDING);
        return connected;
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        final boolean ok = attach(message);
        post(() -> {
            if (callback != null) {
                callback.onAttached(message);
            }
        });
        post(() -> {
            message.setSentStatus(ok ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
            storeChanged();
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, ErrorCode.NOT_CONNECTED);
            }
        });
    }

    // The image is "uploaded" in process: its remote URI becomes its local one.
    public void sendImageMessage(Conversation.ConversationType type, String targetId, final ImageMessage content,
                                 String pushContent, String pushData, final SendImageMessageCallback callback) {
        final Message message = Message.obtain(targetId, type, content);
        final boolean ok = attach(message);
        post(() -> {
            if (callback != null) {
                callback.onAttached(message);
            }
        });
        post(() -> {
            storeChanged();
            if (ok) {
                content.setRemoteUri(content.getLocalUri());
                message.setSentStatus(Message.SentStatus.SENT);
                if (callback != null) {
                    // Progress is reported once, at 100, with no real upload; IMLib reports the
                    // upload's progress as it goes.
                    callback.onProgress(message, 100);
                    callback.onSuccess(message);
                }
            } else {
                message.setSentStatus(Message.SentStatus.FAILED);
                if (callback != null) {
                    callback.onError(message, ErrorCode.NOT_CONNECTED);
                }
            }
        });
    }

    private static <T> void succeed(final ResultCallback<T> callback, final T result) {
        if (callback != null) {
            post(() -> callback.onSuccess(result));
        }
    }

    private static Conversation summary(String targetId, Chat chat) {
        Conversation c = new Conversation();
        c.setConversationType(chat.type);
        c.setTargetId(targetId);
        c.setUnreadMessageCount(chat.unread);
        if (!chat.messages.isEmpty()) {
            Message last = chat.messages.get(chat.messages.size() - 1);
            c.setLatestMessage(last.getContent());
            c.setLatestMessageId(last.getMessageId());
            c.setObjectName(last.getObjectName());
            c.setSentTime(last.getSentTime());
            c.setReceivedTime(last.getReceivedTime());
            c.setSenderUserId(last.getMessageDirection() == Message.MessageDirection.RECEIVE ? targetId : null);
        }
        return c;
    }

    private static long lastTime(Chat chat) {
        return chat.messages.isEmpty() ? 0 : chat.messages.get(chat.messages.size() - 1).getReceivedTime();
    }

    // Pinned conversations first, then the most recent.
    // This stand-in keeps no blacklist of its own: removing a user always succeeds.
    public void removeFromBlacklist(String userId, final OperationCallback callback) {
        post(callback::onSuccess);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>();
        synchronized (this) {
            List<Map.Entry<String, Chat>> entries = new ArrayList<>(chats.entrySet());
            Collections.sort(entries, (a, b) -> a.getValue().top != b.getValue().top
                    ? (a.getValue().top ? -1 : 1)
                    : Long.compare(lastTime(b.getValue()), lastTime(a.getValue())));
            for (Map.Entry<String, Chat> e : entries) {
                if (e.getValue().listed) {
                    list.add(summary(e.getKey(), e.getValue()));
                }
            }
        }
        succeed(callback, list);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation c;
        synchronized (this) {
            Chat chat = chats.get(targetId);
            c = chat == null || !chat.listed ? null : summary(targetId, chat);
        }
        succeed(callback, c);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        synchronized (this) {
            for (Chat chat : chats.values()) {
                if (chat.listed) {
                    total += chat.unread;
                }
            }
        }
        succeed(callback, total);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     ResultCallback<Boolean> callback) {
        boolean found;
        synchronized (this) {
            Chat chat = chats.get(targetId);
            found = chat != null;
            if (found) {
                chat.top = isTop;
            }
        }
        succeed(callback, found);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Chat chat = chats.get(targetId);
            if (chat != null) {
                chat.listed = false;
                chat.top = false;
                chat.unread = 0;
            }
        }
        succeed(callback, true);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Chat chat = chats.get(targetId);
            if (chat != null) {
                chat.messages.clear();
                chat.unread = 0;
            }
        }
        succeed(callback, true);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        synchronized (this) {
            Chat chat = chats.get(targetId);
            if (chat != null) {
                chat.unread = 0;
            }
        }
        succeed(callback, true);
    }

    // Newest first, at most count.
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        getHistoryMessages(type, targetId, 0, count, callback);
    }

    // Newest first, at most count, only those older than oldestMessageId (all when it is 0 or less).
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        synchronized (this) {
            Chat chat = chats.get(targetId);
            if (chat != null) {
                for (int i = chat.messages.size() - 1; i >= 0 && list.size() < count; i--) {
                    Message m = chat.messages.get(i);
                    if (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId) {
                        list.add(m);
                    }
                }
            }
        }
        succeed(callback, list);
    }
}
