/*
 * Stores and reads single values in the private "share_data" preferences file, choosing the typed
 * SharedPreferences call from the runtime class of the value or of the default. A value written by
 * setPara must be read back with a default of the same class: Integer, Boolean, Float and Long
 * keep their own type, while every other object, a Double or null included, is written as its
 * String.valueOf text and so must be read with a String or null default.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.content.Context;
import android.content.SharedPreferences;

// SharedPreferences 存取，按默认值的类型读取
public class SharePreferenceUtil {
    private static final String FILE_NAME = "share_data";

    public static void setPara(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a getParam right after this already sees the new value.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getParam(Context context, String key, T defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Object value;
        if (defaultObject instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            value = sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            value = sp.getLong(key, (Long) defaultObject);
        } else {
            // A null default also lands here and is passed to getString as it is, so a missing key
            // reads back as null.
            value = sp.getString(key, (String) defaultObject);
        }
        return (T) value;
    }
}
