/*
 * Holds one eagerly created instance whose initTbs starts loading the X5 web engine through QbSdk.
 * The result is only logged, so callers get no signal of which engine their pages will use.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

// 腾讯 X5 浏览内核的初始化
public class APIWebviewTBS {
    private static APIWebviewTBS apiWebviewTBS = new APIWebviewTBS();

    public static APIWebviewTBS getAPIWebview() {
        return apiWebviewTBS;
    }

    public void initTbs(Context context) {
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                // false 时网页用系统 WebView 内核
                Log.e("APIWebviewTBS", "X5 core loaded: " + isX5);
            }
        });
    }
}
