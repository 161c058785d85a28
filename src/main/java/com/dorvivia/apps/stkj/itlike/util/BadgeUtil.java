/*
 * Sets the badge count in two ways: on the given Notification's number field, and as a broadcast
 * carrying the count, the package and the launcher activity's class for launchers that listen for
 * that action.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

// 桌面图标角标：写进通知的 number，并发桌面角标广播
public class BadgeUtil {

    public static void setBadgeCount(Context context, Notification notification, int count) {
        notification.number = count;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        // Without a launcher activity the broadcast is skipped, though the notification number is
        // already set.
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
