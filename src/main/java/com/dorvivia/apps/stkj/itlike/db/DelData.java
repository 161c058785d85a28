/*
 * Deletes mate and poker rows from the LitePal database through one shared instance. delMate
 * removes a mate on a background thread and then asks UserPresenter to fetch mates again for the
 * current token, while delPoker removes poker rows by image type and time stamp.
 */
package com.dorvivia.apps.stkj.itlike.db;

import android.content.Context;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.model.mMate;
import com.dorvivia.apps.stkj.itlike.bean.model.mPoker;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.UserPresenter;

import org.litepal.crud.DataSupport;

public class DelData {
    private static DelData delData = new DelData();

    public static DelData instance() {
        return delData;
    }

    public void delMate(final Context context, final String userid) {
        // The delete runs before the refetch on the same new thread, and the caller returns at
        // once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataSupport.deleteAll(mMate.class, "userid=?", userid);
                UserPresenter userPresenter = new UserPresenter();
                userPresenter.getMate(context, ApplicationInstance.getToken());
            }
        }).start();
    }

    public void delPoker(int useImageType, long timelogo) {
        // Both arguments zero deletes nothing. Type 3 ignores timelogo: delPoker(3, 123) deletes
        // every type 3 row, while delPoker(1, 123) deletes only type 1 rows with timelogo 123; no
        // token filter applies.
        if (useImageType != 0 || timelogo != 0) {
            if (useImageType == 3) {
                DataSupport.deleteAll(mPoker.class, "useImageType=?", "" + useImageType);
            } else {
                DataSupport.deleteAll(mPoker.class, "useImageType=? and timelogo=?", "" + useImageType, "" + timelogo);
            }
        }
    }

}
