/*
 * Shows or hides the soft keyboard for one EditText through InputMethodManager.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

// 软键盘的显示与隐藏
public class KeyBoardUtil {

    public static void showKeyBoar(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The EditText needs input focus, or showSoftInput does nothing.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyBoar(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides by the field's window token, and flags 0 hides the keyboard even when it was shown
        // explicitly.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
