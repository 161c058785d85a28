package com.dorvivia.apps.stkj.itlike.floatwindow;

import android.content.Context;

/**
 * The overlay windows of the magic poker (kept apart from the voice chat's small window).
 */
public class FloatWindowPokerManager extends FloatWindowManager {

    private static FloatWindowPokerManager instance;

    private FloatWindowPokerManager(Context context) {
        super(context);
    }

    public static synchronized FloatWindowPokerManager getInstance(Context context) {
        if (instance == null) {
            instance = new FloatWindowPokerManager(context);
        }
        return instance;
    }
}
