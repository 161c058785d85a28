/*
 * Routes the result of an image-picking or cropping activity. Request code 1 hands back the first
 * picked path with no upload. Every other code reads the paths, compresses them with CompressImage
 * and uploads the first compressed image through UploadImage. Each outcome reaches the caller
 * through the one UpImagebackLinstern passed in, and a single eagerly created instance serves
 * every caller.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.UpImagebackLinstern;
import com.dorvivia.apps.stkj.itlike.network.UploadImage;

import java.util.ArrayList;

public class UpdateImageUtil {
    private static UpdateImageUtil updateImageUtil = new UpdateImageUtil();
    public static UpdateImageUtil getInstance(){
        return updateImageUtil;
    }

    /**
     * 图片处理结果
     * @param requestCode  请求代码
     * @param resultCode 结果代码
     * @param data  返回的图片数据
     * @param context  上下文
     * @param sendId  发送id
     * @param recipientId  接受id
     * @param upImagebackLinstern  回调接口
     */
    public void imageResult(int requestCode, int resultCode, Intent data, Context context,
                            String sendId, String recipientId ,UpImagebackLinstern upImagebackLinstern) {
        // Any result but RESULT_OK, including a cancelled picker, fails with an empty message.
        if (resultCode != Activity.RESULT_OK) {
            upImagebackLinstern.onFailure("");
            return;
        }
        // Reached only with RESULT_OK; an OK result with no Intent fails with the localized
        // noopenpicture message instead of an empty one.
        if (data == null) {
            upImagebackLinstern.onFailure(context.getString(R.string.noopenpicture));
            return;
        }
        // Codes 2, 4, 5 and 6 pass through unchanged as the upload config value, while any other
        // code, such as 3 or 7, is sent as 9.
        switch (requestCode) {
            case 1:
                upImagebackLinstern.onSuccess(1, returnPath(data, 1).get(0));
                break;
            case 2:
                upImage(context, 2, data, sendId, recipientId, upImagebackLinstern);
                break;
            case 4:
                upImage(context, 4, data, sendId, recipientId, upImagebackLinstern);
                break;
            case 5:
                upImage(context, 5, data, sendId, recipientId, upImagebackLinstern);
                break;
            case 6:
                upImage(context, 6, data, sendId, recipientId, upImagebackLinstern);
                break;
            default:
                upImage(context, 9, data, sendId, recipientId, upImagebackLinstern);
                break;
        }
    }

    /**
     * 返回图片地址 or 图片地址集
     */
    private ArrayList<String> returnPath(Intent data, int Code) {
        // Code 2 reads one path from the crop_image extra; every other code replaces this empty
        // list with whatever the path string-list extra holds.
        ArrayList<String> path = new ArrayList<>();
        switch (Code) {
            case 2:     //单张图片
                path.add(data.getStringExtra("crop_image"));
                break;
            default:               //多张图片
                path = data.getStringArrayListExtra("path");
                break;
        }
        return path;
    }

    /**
     * 压缩上传图片
     */
    private void upImage(Context context, int ConfigValue, Intent data, String sendId,
                         String recipientId, UpImagebackLinstern upImagebackLinstern) {
        //选择或者拍摄后的图片数据
        final ArrayList<String> path = returnPath(data, ConfigValue);
        //压缩图片
        final ArrayList<String> compressImage = CompressImage.getInstance().multiple_image(path, context);
        // Only config 6 also receives the whole compressed list through onResultPath, before the
        // upload below, which still runs for it.
        switch (ConfigValue) {
            case 6:
                upImagebackLinstern.onResultPath(compressImage);
                break;
        }
        //上传
        UploadImage.getInstance().
                uploadPhotos(context,
                        ApplicationInstance.getToken(),
                        compressImage.get(0),
                        ConfigValue,
                        sendId,
                        recipientId,
                        upImagebackLinstern);
    }
}
