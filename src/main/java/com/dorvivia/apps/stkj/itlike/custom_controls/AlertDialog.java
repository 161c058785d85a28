/*
 * Shows a non-cancelable update prompt and, when the user accepts, starts an APK download through
 * one of two helpers chosen by the force flag. Before downloading, it checks that the system
 * download provider package is enabled. If that package is not enabled, it opens the package's
 * settings page instead and does not call the callback. Otherwise the callback's onSuccess runs
 * after a download is started, and onFailure runs when the user declines.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.util.AppInnerDownLoder;
import com.dorvivia.apps.stkj.itlike.util.DownLoadApk;

import java.util.List;

public class AlertDialog {
    private Context context;
    private static final String TAG = "AlertDialog";

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Only description is shown in the dialog; title, downUrl and description are passed on to the
     * download helper. When isforce is false the helper is DownLoadApk.download, and when it is
     * true the helper is AppInnerDownLoder.downLoadApk.
     */
    public void updateDialog(final String title, final String downUrl, final String description, final boolean isforce, final CallbackLinstern callbackLinstern) {
        android.app.AlertDialog.Builder mDialog = new android.app.AlertDialog.Builder(context);
        mDialog.setMessage(description);
        mDialog.setPositiveButton(R.string.now_update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.e(TAG, "onClick: 点击立即更新");
                // When the provider is disabled, neither onSuccess nor onFailure is called for
                // this click.
                if (!canDownloadState()) {
                    Log.e(TAG, "onClick: 出现加载进度");
                    showDownloadSetting();
                    return;
                } else {
                    if (!isforce) {
                        Log.e(TAG, "onClick: 下载的进度系统本身的");
                        //系统下载进度
                        DownLoadApk.download(context, downUrl, description, title);
                    } else {
                        Log.e(TAG, "onClick: 下载的自己定义的");
                        AppInnerDownLoder.downLoadApk(context, downUrl, title);
                    }
                    callbackLinstern.onSuccess("立即更新");
                }
            }
        }).setNegativeButton(R.string.temporarily_not_update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callbackLinstern.onFailure("暂不更新");
            }
        }).setCancelable(false).create().show();
    }

    /**
     * Returns false when the provider package is in any of the three disabled states, or when the
     * lookup throws, for example when the package is not installed. Default and enabled states
     * return true.
     */
    private boolean canDownloadState() {
        PackageManager packageManager;
        try {
            packageManager = context.getPackageManager();
            int state = packageManager.getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void showDownloadSetting() {
        String packageName = "com.android.providers.downloads";
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        // Starting the settings screen only when some activity resolves it avoids an
        // ActivityNotFoundException; when nothing resolves, nothing happens.
        if (intentAvailable(intent)) {
            context.startActivity(intent);
        }
    }

    private boolean intentAvailable(Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
}
