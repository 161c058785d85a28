/*
 * Adds a small overlay window to the right edge of the screen, with a TextView handed to
 * CodeCountDown for the call time. Tapping the window opens LanguageChatActivity. The layout comes
 * from the layoutResId and rootLayoutId extras. The window is registered with the shared
 * FloatWindowManager so that its removeAll can take it down. The service stops right after adding
 * the window, and the window lives on without it.
 */
package com.dorvivia.apps.stkj.itlike.floatwindow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.activity.ui.LanguageChatActivity;
import com.dorvivia.apps.stkj.itlike.network.http.impl.CodeCountDown;

/**
 * Shows the voice chat's small overlay window (extras layoutResId, rootLayoutId) with the call time;
 * a tap brings the voice chat back.
 */
public class FloatWindowService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        View window = LayoutInflater.from(this).inflate(intent.getIntExtra("layoutResId", 0), null);
        ViewGroup root = (ViewGroup) window.findViewById(intent.getIntExtra("rootLayoutId", 0));
        TextView timeTv = new TextView(this);
        root.addView(timeTv);
        CodeCountDown.instance(getApplicationContext()).theTimerWindow(timeTv);
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chat = new Intent(getApplicationContext(), LanguageChatActivity.class);
                // The activity is started outside any activity, so NEW_TASK is needed.
                // REORDER_TO_FRONT brings an existing LanguageChatActivity forward instead of
                // stacking a second one.
                chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(chat);
            }
        });
        WindowManager.LayoutParams params = FloatWindowManager.overlayParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // END with CENTER_VERTICAL pins the window to the trailing edge, halfway down the screen.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // This uses FloatWindowManager's own singleton, separate from FloatWindowPokerManager's,
        // so each removeAll clears only its own windows.
        FloatWindowManager.getInstance(getApplication()).addWindow(window, params);
        // The overlay outlives the service. START_NOT_STICKY prevents a restart without a new
        // intent.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
