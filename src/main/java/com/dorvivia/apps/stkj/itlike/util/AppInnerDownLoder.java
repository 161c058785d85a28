/*
 * Downloads an APK with HttpURLConnection on a new thread while a horizontal ProgressDialog shows
 * bytes received, then opens the package installer. The dialog is created here, so the call must
 * be made on the main thread with a Context that can show a dialog. Progress and the final result
 * go back through one main-looper Handler; the worker thread never touches the dialog. On any
 * failure the dialog closes and a short toast appears; on success installApk builds a file URI fit
 * for the platform version.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 应用内下载新版本 APK（强制更新）：不可取消的进度框，下载完打开安装界面
public class AppInnerDownLoder {

    public static void downLoadApk(final Context context, final String downUrl, final String title) {
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        // Back and outside touches cannot close it; only the final posted runnable dismisses it.
        pd.setCancelable(false);
        pd.show();
        // Every dialog update goes through this Handler, because the dialog may only be changed on
        // the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Saved in the app's own external Downloads directory with title as the file name;
                // an existing file of that name is overwritten.
                final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), title);
                boolean ok = false;
                HttpURLConnection conn = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    file.getParentFile().mkdirs();
                    conn = (HttpURLConnection) new URL(downUrl).openConnection();
                    conn.setConnectTimeout(10000);
                    // This is -1 when the server sends no length.
                    final int total = conn.getContentLength();
                    in = conn.getInputStream();
                    out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    int len, done = 0;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        // The running count is copied into a final local, since the posted
                        // runnable cannot capture the changing loop variable; one post is made per
                        // read.
                        final int progress = done;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // With no length the max follows bytes received, so the bar reads
                                // full; for example total -1 and 4096 bytes read gives max 4096
                                // and progress 4096.
                                pd.setMax(total > 0 ? total : progress);
                                pd.setProgress(progress);
                            }
                        });
                    }
                    // The explicit close makes a failing flush count as a failed download;
                    // closeQuietly in finally then repeats the close harmlessly.
                    out.close();
                    in.close();
                    ok = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(out);
                    closeQuietly(in);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Final copy of ok so the main-thread runnable can read it.
                final boolean success = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        if (success) {
                            installApk(context, file);
                        } else {
                            ToastUtils.showShortToast("下载失败");
                        }
                    }
                });
            }
        }).start();
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    private static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows starting the installer from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
