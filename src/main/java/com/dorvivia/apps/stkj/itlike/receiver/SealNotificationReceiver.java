package com.dorvivia.apps.stkj.itlike.receiver;

import android.content.Context;
import android.util.Log;

import com.dorvivia.apps.stkj.itlike.rongcloud.CommonNotification;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * Receives Rong push messages. For text, image and voice messages, it posts the app's own
 * notification through CommonNotification. The sender name becomes the title and the push content
 * becomes the body. Both callbacks return true for every message.
 */
public class SealNotificationReceiver extends PushMessageReceiver {
    private static final String TAG = "SealNotificationReceive";

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        Log.e("PushMessageReceiver", "能用不");
        // This is a substring test, so any object name containing one of these tags also
        // qualifies. Other message types get no notification from this method.
        if (pushNotificationMessage.getObjectName().contains("RC:TxtMsg")
                || pushNotificationMessage.getObjectName().contains("RC:ImgMsg")
                || pushNotificationMessage.getObjectName().contains("RC:VcMsg")) {
            Log.e(TAG, "onNotificationMessageArrived: " + pushNotificationMessage.getExtra() );


            CommonNotification commonNotification = new CommonNotification();
            // The conversation type is passed as its int value. NotificationReceiver later reads
            // it back with getIntExtra.
            commonNotification.notification(pushNotificationMessage.getPushId() , pushNotificationMessage.getTargetId() ,
                    pushNotificationMessage.getConversationType().getValue() , pushNotificationMessage.getSenderName() ,
                    pushNotificationMessage.getPushContent());
            Log.e(TAG, "onNotificationMessageArrived: " + pushNotificationMessage.getExtra() );
        }
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        // A tap on the notification only logs here; the app's own notification routes taps through
        // NotificationReceiver instead.
        Log.e("PushMessageReceiver", "好用不");
        return true;
    }
}
