// Stand-in for RongCloud's PushNotificationMessage: one push notification, read from the broadcast's extras.
package io.rong.push.notification;

import android.content.Intent;

import io.rong.imlib.model.Conversation;

public class PushNotificationMessage {
    private final Intent intent;

    PushNotificationMessage(Intent intent) {
        this.intent = intent;
    }

    public String getPushId() {
        return intent.getStringExtra("pushId");
    }

    public String getTargetId() {
        return intent.getStringExtra("targetId");
    }

    public Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.setValue(intent.getIntExtra("conversationType",
                Conversation.ConversationType.PRIVATE.getValue()));
    }

    public String getObjectName() {
        return intent.getStringExtra("objectName");
    }

    public String getSenderName() {
        return intent.getStringExtra("senderName");
    }

    public String getPushContent() {
        return intent.getStringExtra("pushContent");
    }

    public String getExtra() {
        return intent.getStringExtra("extra");
    }
}
