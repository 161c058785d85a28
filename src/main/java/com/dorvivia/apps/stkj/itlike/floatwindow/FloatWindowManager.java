package com.dorvivia.apps.stkj.itlike.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Keeps the overlay windows added through the system WindowManager, so they can all be removed at once.
 */
public class FloatWindowManager {

    private static FloatWindowManager instance;
    private WindowManager windowManager;
    private ArrayList<View> windows = new ArrayList<>();

    FloatWindowManager(Context context) {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized FloatWindowManager getInstance(Context context) {
        if (instance == null) {
            instance = new FloatWindowManager(context);
        }
        return instance;
    }

    // An overlay window of the given size that does not take the keyboard focus.
    static WindowManager.LayoutParams overlayParams(int width, int height) {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        return new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    }

    public void addWindow(View view, WindowManager.LayoutParams params) {
        windowManager.addView(view, params);
        windows.add(view);
    }

    public void removeAll() {
        for (View view : windows) {
            windowManager.removeView(view);
        }
        windows.clear();
    }
}
