/*
 * Reports whether an active network exists and is connected.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// 网络是否可用
public class NeworkUtils {
    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
