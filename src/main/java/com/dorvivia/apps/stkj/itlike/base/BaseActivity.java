package com.dorvivia.apps.stkj.itlike.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.dorvivia.apps.stkj.itlike.custom_controls.LoadingDialog;
import com.dorvivia.apps.stkj.itlike.receiver.NetWorkReceiver;
import com.dorvivia.apps.stkj.itlike.util.ActivityManager;

/**
 * Base of the app's screens: a loading dialog (show/dismiss) and registration with ActivityManager.
 */
public class BaseActivity extends AppCompatActivity {

    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog().builder(this);
    }

    // Registered after onCreate, so a finishAll() called from a subclass's onCreate closes only the earlier screens.
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ActivityManager.getActivityManager().addActivity(this);
    }

    // Screens that show the network state hear connectivity changes while they are in front.
    @Override
    protected void onResume() {
        super.onResume();
        if (this instanceof NetWorkReceiver.EventHandler) {
            NetWorkReceiver.mListeners.add((NetWorkReceiver.EventHandler) this);
        }
    }

    @Override
    protected void onPause() {
        NetWorkReceiver.mListeners.remove(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getActivityManager().removeActivity(this);
        dismiss();
        super.onDestroy();
    }

    public void show() {
        mLoadingDialog.show();
    }

    public void dismiss() {
        mLoadingDialog.dismiss();
    }
}
