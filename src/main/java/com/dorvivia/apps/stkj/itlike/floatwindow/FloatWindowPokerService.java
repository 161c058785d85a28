/*
 * Puts a full-screen overlay window showing a picture above other apps. Each start inflates the
 * layout named by the layoutResId extra and fills its rootLayoutId view with an ImageView. It
 * loads the imagepath picture into that view and hands the window to FloatWindowPokerManager,
 * which keeps it until its removeAll is called. The service then stops itself while the window
 * stays up.
 */
package com.dorvivia.apps.stkj.itlike.floatwindow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;

/**
 * Shows the magic poker picture (extra imagepath) full screen over everything, in the layout of the
 * extras layoutResId / rootLayoutId.
 */
public class FloatWindowPokerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        View window = LayoutInflater.from(this).inflate(intent.getIntExtra("layoutResId", 0), null);
        // Both ids fall back to 0 when the extra is missing. The cast requires the root view to be
        // a ViewGroup.
        ViewGroup root = (ViewGroup) window.findViewById(intent.getIntExtra("rootLayoutId", 0));
        ImageView poker = new ImageView(this);
        poker.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(poker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LoadImgUtils.instance().NetPath(this, intent.getStringExtra("imagepath"), 1.0f, poker);
        // The window is registered with the poker manager's own singleton, not with
        // FloatWindowManager's. Each keeps its own list, so removing the poker overlays leaves the
        // voice chat window in place.
        FloatWindowPokerManager.getInstance(getApplicationContext()).addWindow(window,
                FloatWindowManager.overlayParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        // stopSelf(startId) stops the service only if no later start is pending. START_NOT_STICKY
        // keeps a killed service from being recreated without a new intent.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
