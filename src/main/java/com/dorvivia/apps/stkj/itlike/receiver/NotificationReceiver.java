/*
 * Handles the broadcast fired when a notification posted by CommonNotification is tapped. It
 * copies the four conversation extras (targetId, oldestMessageId, count, conversationType) into a
 * Bundle. It then starts the app with that Bundle as "launchBundle". If the app process is alive,
 * MainActivity is opened directly. Otherwise the package's launcher intent is used, so the app
 * starts through its normal entry activity.
 */
package com.dorvivia.apps.stkj.itlike.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity;
import com.dorvivia.apps.stkj.itlike.util.SystemUtils;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The package name passed here must match the app's own package for the liveness check to
        // be meaningful.
        if(SystemUtils.isAppAlive(context, "com.dorvivia.apps.stkj.itlike")) {
            Log.e("NotificationReceiver", "the app process is alive");
            Intent mIntent = new Intent(context, MainActivity.class);
            // A receiver has no activity task of its own, so starting an activity from its Context
            // needs FLAG_ACTIVITY_NEW_TASK.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("targetId" , intent.getStringExtra("targetId"));
            // A missing int extra falls back to 0, and so does a non-numeric push id that
            // CommonNotification stored as 0.
            bundle.putInt("oldestMessageId" , intent.getIntExtra("oldestMessageId",0));
            bundle.putInt("count" , intent.getIntExtra("count",0));
            bundle.putInt("conversationType" , intent.getIntExtra("conversationType",0));
            mIntent.putExtra("launchBundle" , bundle);
            context.startActivity(mIntent);
        } else {

            Log.e("NotificationReceiver", "the app process is dead");
            Intent launchIntent = context.getPackageManager().
                    getLaunchIntentForPackage("com.dorvivia.apps.stkj.itlike");
            // This uses the same flag and the same bundle keys as the live branch, so the
            // receiving activity reads "launchBundle" the same way in both paths.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("targetId" , intent.getStringExtra("targetId"));
            bundle.putInt("oldestMessageId" , intent.getIntExtra("oldestMessageId",0));
            bundle.putInt("count" , intent.getIntExtra("count",0));
            bundle.putInt("conversationType" , intent.getIntExtra("conversationType",0));
            launchIntent.putExtra("launchBundle" , bundle);
            context.startActivity(launchIntent);
        }
    }
}
