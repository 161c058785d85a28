/*
 * Posts one system notification for an incoming push message and updates the launcher badge.
 * Tapping the notification broadcasts to NotificationReceiver with the target, message id, count
 * and conversation type. On Android O and later, it first registers the "message" channel that the
 * builder names. The shared static counter ApplicationInstance.managecount is raised once per call
 * and passed as the badge count. For example, after three pushes the badge shows 3.
 */
package com.dorvivia.apps.stkj.itlike.rongcloud;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.receiver.NotificationReceiver;
import com.dorvivia.apps.stkj.itlike.util.BadgeUtil;

public class CommonNotification {
    /**
     * Every notification is posted under this one id, so a new push replaces the one already shown
     * rather than adding a second entry.
     */
    private int nofyId = 2;

    public void notification(String PushId ,String TargetId , int ConversationType_value , String title ,String PushContent){
        // The counter is incremented before the badge is set, so the first push after a count of 0
        // gives a badge of 1.
        ApplicationInstance.managecount ++;
        Intent intent = new Intent(ApplicationInstance.getInstance() , NotificationReceiver.class);
        Log.e("oldestMessageId", PushId);
        intent.putExtra("targetId", TargetId);
        // NotificationReceiver reads an int: a numeric PushId (a message id) goes on as one, any
        // other push id as 0.
        intent.putExtra("oldestMessageId", PushId.matches("\\d+") ? Integer.parseInt(PushId) : 0);

        intent.putExtra("conversationType", ConversationType_value);
        // Each notification describes exactly one message, so count is fixed at 1.
        intent.putExtra("count", 1);


        // Request code 0 is the same on every call, and FLAG_UPDATE_CURRENT rewrites the extras of
        // the existing PendingIntent. As a result, a tap always carries the latest push's
        // conversation.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ApplicationInstance.
                getInstance() , 0 ,
                intent ,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // From API 26 a notification must name an existing channel, so "message" is created here
        // before notify runs.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) ApplicationInstance.getInstance().
                    getSystemService(Context.NOTIFICATION_SERVICE);
            // Create the NotificationChannel
            String id = "message";
            CharSequence name = "消息通知";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        NotificationManager mManager = (NotificationManager) ApplicationInstance.getInstance().
                getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id passed to the builder must equal the id created above, or the
        // notification is not shown on API 26 and later.
        Notification notification = new NotificationCompat.Builder(ApplicationInstance.getInstance() , "message")
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(PushContent)
                .setWhen(System.currentTimeMillis())
                .setTicker(title+"："+PushContent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.logo24_24)
                .setLargeIcon(BitmapFactory.decodeResource(ApplicationInstance.getInstance().getResources(), R.mipmap.login_logo))
                .setContentIntent(pendingIntent)
                .build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mManager.notify(nofyId , notification);


        // The badge utility receives the built notification together with the running total from
        // managecount.
        BadgeUtil.setBadgeCount(ApplicationInstance.getInstance() , notification, ApplicationInstance.managecount);
    }
}
