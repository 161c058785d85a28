/*
 * Hands an APK download to the system DownloadManager and registers a receiver that waits for that
 * download's completion broadcast, unregisters itself and opens the installer on the stored file.
 * The file lands in the app's external Downloads directory named by title, and the system
 * notification stays visible after completion.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

// 用系统下载管理器下载新版本 APK（进度在通知栏），下载完成打开安装界面
public class DownLoadApk {

    public static void download(Context context, String url, String description, String title) {
        // The application context outlives the caller, so the receiver registered on it still
        // fires after the calling screen closes.
        final Context app = context.getApplicationContext();
        final DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, title);
        final long id = dm.enqueue(request);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is sent for every download; only the id returned by
                // enqueue is handled, and other broadcasts leave the receiver registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                app.unregisterReceiver(this);
                // Null when the download did not complete successfully; a toast then replaces the
                // installer.
                Uri uri = dm.getUriForDownloadedFile(id);
                if (uri == null) {
                    ToastUtils.showShortToast("下载失败");
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                // The installer needs read access to the content URI, and NEW_TASK is required
                // when starting from the application context.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                app.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
