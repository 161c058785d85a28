/*
 * Runs as a foreground service so the process keeps a higher priority. onCreate builds a
 * low-importance ongoing notification and promotes the service with it. onStartCommand asks the
 * system to recreate the service after the process is killed. Nothing can bind to it; it is only
 * started.
 */
package com.dorvivia.apps.stkj.itlike.rongcloud;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.dorvivia.apps.stkj.itlike.R;

/**
 * Foreground service that keeps the app's process alive so incoming chat messages can be notified.
 */
public class linknotiftservice extends Service {

    private static final int NOTIFY_ID = 1;
    private static final String CHANNEL_ID = "link";

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android 8.0 a notification posted on CHANNEL_ID is shown only if that channel has
        // been registered; earlier versions ignore the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "后台服务", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("消息服务运行中")
                .setSmallIcon(R.mipmap.logo24_24)
                .setOngoing(true)
                .build();
        // Shows the notification under NOTIFY_ID and raises the service to foreground;
        // startForeground needs a nonzero id, which is why it is 1.
        startForeground(NOTIFY_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY: after the process is killed the service is recreated, and onCreate runs
        // again and restores the foreground notification.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
