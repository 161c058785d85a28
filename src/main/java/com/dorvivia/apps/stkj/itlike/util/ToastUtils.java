/*
 * Shows short toasts through the application object from ApplicationInstance, and offers
 * showShortToast overloads that check a labelled form value, toast a message built from the label
 * when the check fails and return whether it passed. One method keeps the last toast in a static
 * field so a new one replaces it at once.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;

// 提示与输入检查：检查方法在内容为空或格式不对时提示并返回 false
public class ToastUtils {
    /**
     * Only showInstanceToast sets or cancels this, and every caller of it shares the one field.
     */
    private static Toast toast;

    public static void showShortToast(String text) {
        Toast.makeText(ApplicationInstance.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /** 立即显示，替换上一条还未消失的提示 */
    public static void showInstanceToast(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(ApplicationInstance.getInstance(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static boolean showShortToast(String label, String value) {
        return showShortToast(label, value, label + "不能为空");
    }

    /** number 为 true 时内容还须是号码（数字，身份证号末位可为 X） */
    public static boolean showShortToast(String label, String value, boolean number) {
        if (!showShortToast(label, value)) {
            return false;
        }
        // value is non-null here because the blank check passed; "11010519491231002x" passes after
        // trimming, while "12 34" fails because only the ends are trimmed.
        if (number && !value.trim().matches("\\d+[Xx]?")) {
            showShortToast(label + "格式不正确");
            return false;
        }
        return true;
    }

    public static boolean showShortToast(String label, String value, String msg) {
        if (value == null || TextUtils.isEmpty(value.trim())) {
            showShortToast(msg);
            return false;
        }
        return true;
    }
}
