/*
 * Broadcast receiver that checks NeworkUtils.isAvailable once per delivery and passes that one
 * result to every handler in the static list.
 */
package com.dorvivia.apps.stkj.itlike.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvivia.apps.stkj.itlike.util.NeworkUtils;

import java.util.ArrayList;

/**
 * Connectivity broadcasts: tells every handler in mListeners whether the network is available.
 */
public class NetWorkReceiver extends BroadcastReceiver {

    public interface EventHandler {
        void onNetChange(boolean isNetConnected);
    }

    /**
     * Static and public, so callers add and remove their own handlers. A handler stays here until
     * it is removed.
     */
    public static ArrayList<EventHandler> mListeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NeworkUtils.isAvailable(context);
        // Iterating a copy lets a handler add or remove itself from mListeners during the callback
        // without a ConcurrentModificationException.
        for (EventHandler handler : new ArrayList<>(mListeners)) {
            handler.onNetChange(connected);
        }
    }
}
