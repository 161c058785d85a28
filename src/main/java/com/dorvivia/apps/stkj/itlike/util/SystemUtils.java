/*
 * Two helpers: one checks whether a process with a given name appears in ActivityManager's
 * running-process list, the other opens ChatActivity with the conversation's target, paging
 * anchor, count and type as extras.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvivia.apps.stkj.itlike.activity.ui.ChatActivity;

import java.util.List;

public class SystemUtils {

    // 进程名为 packageName 的进程是否在运行
    public static boolean isAppAlive(Context context, String packageName) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null when no processes are reported, which counts as
        // not running.
        if (processes != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo info : processes) {
                // The match is exact, so a process named with a suffix after the package name does
                // not count for it.
                if (info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 打开聊天界面，附加项与 ChatActivity 读取的一致
    public static void startChatActivity(Context context, String targetId, int oldestMessageId, int count, int conversationType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("oldestMessageId", oldestMessageId);
        intent.putExtra("count", count);
        intent.putExtra("conversationType", conversationType);
        // Android refuses to start an Activity from a non-Activity context such as a service or
        // the application unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
