/*
 * Asks the user for runtime permissions from an activity. Each method starts one request, and the
 * answer arrives later in that activity's onRequestPermissionsResult with the request code passed
 * here, so callers match results by that code.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class ApplyPermissionUtil {

    public static void write(Activity mActivity, int writecode) {
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, writecode);
    }

    public static void geographical(Activity mActivity, int geographicalcode) {
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, geographicalcode);
    }

    /**
     * Both permissions go in one request, so one callback reports two results under the same code.
     */
    public static void sim(Activity mActivity, int smscode) {
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS}, smscode);
    }
}
