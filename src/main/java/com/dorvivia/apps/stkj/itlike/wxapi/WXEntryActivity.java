/*
 * Receives the callbacks that follow a share, from the WeChat SDK and from QQ's listener
 * interface. On a successful web-page share it calls shareIntegral on a ShareIntegral presenter.
 * Intents, both at creation and on redelivery, go to the shared iwxapi, which calls onResp, and
 * the activity then closes. The presenter is attached with this activity as its BaseLinstern, so
 * its result arrives in resultSuccess, which stores the integral in ApplicationInstance.
 */
package com.dorvivia.apps.stkj.itlike.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.ShareIntegral;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BaseLinstern;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, IUiListener, BaseLinstern{

    private static final String TAG = "WXEntryActivity";
    private ShareIntegral shareIntegral;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);

        ApplicationInstance.iwxapi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the redelivered intent rather than the one that created the
        // activity.
        setIntent(intent);

        ApplicationInstance.iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only ERR_OK with a webpage transaction starts the request; other codes, such as a
        // cancel, and other transactions go straight to finish.
        switch (baseResp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp.transaction.equals("webpage")){
                    shareIntegral = new ShareIntegral();
                    shareIntegral.attach(this);
                    shareIntegral.shareIntegral();
                }
                break;
        }
        finish();
    }

    @Override
    public void onComplete(Object o) {
        Log.e(TAG, "onComplete: " );
        // QQ's callback carries no transaction, so this checks the share type kept in
        // ApplicationInstance, and it does not finish the activity.
        if (ApplicationInstance.shareType.equals("webpage")){
            shareIntegral = new ShareIntegral();
            shareIntegral.attach(this);
            shareIntegral.shareIntegral();
        }
    }

    @Override
    public void onError(UiError uiError) {
        Log.e(TAG, "onError: " );
    }

    @Override
    public void onCancel() {
        // QQ calls the bare instance ApplicationInstance holds, which has no context of its own.
        Toast.makeText(ApplicationInstance.getInstance(), R.string.errcode_cancel, Toast.LENGTH_SHORT).show();
        Log.e(TAG, "onCancel: " );
    }

    @Override
    public void resultSuccess(Object object) {
        // Concatenating with "" turns the result into text, so Integer 5 and "5" both parse to 5;
        // non-numeric text throws NumberFormatException.
        ApplicationInstance.setIntegral(Integer.parseInt("" + object));
    }

    @Override
    public void resultFailure(String msg) {

    }
}
