// Stand-in for the Tencent QQ SDK's Tencent (share and sign-in service): a share completes in process through its listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;

public class Tencent {
    // Request codes a QQ / QZone share result comes back with.
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Unlike the QQ SDK, which opens QQ and reports through onActivityResultData, this never
     * leaves the app: on the main thread it succeeds with ret 0 when targetUrl or imageLocalUrl is
     * set.
     */
    private static void share(final Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (params.getString("targetUrl") == null && params.getString("imageLocalUrl") == null) {
                listener.onError(new UiError(-6, "nothing to share", null));
            } else {
                listener.onComplete(new JSONObject(Collections.singletonMap("ret", 0)));
            }
        });
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        handleResultData(data, listener);
        return true;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (data == null) {
            listener.onCancel();
        } else {
            listener.onComplete(data.getExtras());
        }
    }
}
