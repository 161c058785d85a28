/*
 * Has two separate roles. As a connection status listener it only logs each status change.
 * connectRongCloud opens the RongCloud connection with ApplicationInstance.getRongYunToken(). It
 * logs a wrong token or a connection error, and on success it reloads ChatFragment's conversation
 * list if that fragment is attached.
 */
package com.dorvivia.apps.stkj.itlike.rongcloud;

import android.content.Context;
import android.util.Log;

import com.dorvivia.apps.stkj.itlike.activity.framents.ChatFragment;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;

import io.rong.imlib.RongIMClient;

/**
 * Connects to RongCloud with the user's IM token and logs the connection status.
 */
public class RCConnectStatus implements RongIMClient.ConnectionStatusListener {

    private static final String TAG = "RCConnectStatus";

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        Log.e(TAG, "onChanged: " + connectionStatus);
    }

    public void connectRongCloud(Context context) {
        // Apart from the list refresh on success, each outcome is only logged. Nothing here
        // retries the connection.
        RongIMClient.connect(ApplicationInstance.getRongYunToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e(TAG, "onTokenIncorrect");
            }

            @Override
            public void onSuccess(String userId) {
                Log.e(TAG, "onSuccess: " + userId);
                // The conversation list (and unread badge) loaded before the connection is refreshed.
                if (ChatFragment.messageFragment != null && ChatFragment.messageFragment.isAdded()) {
                    ChatFragment.messageFragment.getLoadConversationList();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "onError: " + errorCode);
            }
        });
    }
}
