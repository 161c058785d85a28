/*
 * Reports whether the app already holds the permissions that ApplyPermissionUtil requests, so
 * callers can skip a prompt. Each check reads the current grant state at call time and keeps
 * nothing between calls.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class CheckPermissionUtil {

    public static boolean checkWrite(Context mContext) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static boolean checkGeographical(Context mContext) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when both phone state and SMS reading are granted; if only one of them is
     * granted it returns false. This matches the paired request in ApplyPermissionUtil.sim.
     */
    public static boolean checkSMS(Context mContext) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
