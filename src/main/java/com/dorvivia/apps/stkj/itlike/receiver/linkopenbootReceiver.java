/*
 * For each broadcast it receives, starts linknotiftservice through an explicit intent that carries
 * the action "android.intent.action.RUN".
 */
package com.dorvivia.apps.stkj.itlike.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorvivia.apps.stkj.itlike.rongcloud.linknotiftservice;

public class linkopenbootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("onReceivedfgsa2" , "开机了");
        Intent linkservice = new Intent("android.intent.action.RUN");
        linkservice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setClass makes the intent explicit, so the action string is not used to resolve the
        // target service.
        linkservice.setClass(context ,linknotiftservice.class);
        context.startService(linkservice);
    }
}
