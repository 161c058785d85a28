/*
 * Uploads one image through NetWorkImp and, on success, may record the result through AddData
 * before reporting back to the caller's UpImagebackLinstern. Config values 2, 4 and 5 are stored
 * through addAndUpImages. The callback receives the config value as its flag, and for 4 and 5 it
 * also receives the returned mPicture. Any other value skips storage and reports flag 9.
 */
package com.dorvivia.apps.stkj.itlike.network;

import android.content.Context;

import com.dorvivia.apps.stkj.itlike.bean.model.mPicture;
import com.dorvivia.apps.stkj.itlike.db.AddData;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;

public class UploadImage {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static UploadImage uploadImage = new UploadImage();

    public static UploadImage getInstance() {
        return uploadImage;
    }

    public void uploadPhotos(final Context context, String token, String path, final int ConfigValue, String sendId, String recipientId, final UpImagebackLinstern callback) {
        NetWorkImp.Instance(context).uploadMemberIcon(new CallbackLinstern() {
            @Override
            public void onSuccess(Object obj) {
                // Case 2 stores the image but passes only the raw result, while cases 4 and 5 also
                // pass the stored mPicture.
                switch (ConfigValue) {
                    case 4:
                        mPicture sell_picture = AddData.getAddDataInstance().addAndUpImages(obj, 4);
                        callback.onSuccess(4, obj, sell_picture);
                        break;
                    case 2:
                        AddData.getAddDataInstance().addAndUpImages(obj, 2);
                        callback.onSuccess(2, obj);
                        break;
                    case 5:
                        mPicture mPicture = AddData.getAddDataInstance().addAndUpImages(obj, 5);
                        callback.onSuccess(5, obj, mPicture);
                        break;
                    default:
                        callback.onSuccess(9, obj);
                        break;
                }
            }

            @Override
            public void onFailure(String errorCode) {
                // Failures pass through unchanged, and nothing is stored.
                callback.onFailure(errorCode);
            }
        }, token, path, ConfigValue, sendId, recipientId);
    }
}
