/*
 * Singleton whose removeFromBlacklist first asks RongCloud to unblock the user. Only when that
 * succeeds does it send the server request through NetWorkImp and report the user id to the
 * callback. A RongCloud failure goes to the callback with its error code, and the server is not
 * contacted.
 */
package com.dorvivia.apps.stkj.itlike.rongcloud;

import android.content.Context;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;

import io.rong.imlib.RongIMClient;

/**
 * Takes a user off the blacklist: in RongCloud, then on the server (/user/SetBlackList, blackflag 0).
 */
public class RC_BlackList {

    private static RC_BlackList rc_blackList = new RC_BlackList();
    private Context context;

    public static RC_BlackList instance(Context context) {
        // Each call replaces the shared context, so the latest caller's context is the one stored.
        rc_blackList.context = context;
        return rc_blackList;
    }

    public void removeFromBlacklist(final String userId, final Rc_Callback callback) {
        // The context is captured at call time, so a later instance() call with another context
        // does not change which context this request's server call uses.
        final Context ctx = context;
        RongIMClient.getInstance().removeFromBlacklist(userId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                NetWorkImp.Instance(ctx).blackList(ApplicationInstance.getToken(), userId, 0);
                callback.onSuccess(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onFailure(errorCode);
            }
        });
    }
}
