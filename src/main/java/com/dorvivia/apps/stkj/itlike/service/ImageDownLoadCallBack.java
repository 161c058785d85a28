/*
 * Reports an image download's result: success with the saved File or a decoded Bitmap, or failure.
 */
package com.dorvivia.apps.stkj.itlike.service;

import android.graphics.Bitmap;

import java.io.File;

public interface ImageDownLoadCallBack {

    /**
     * 下载成功
     */
    void onDownLoadSuccess(File file);

    void onDownLoadSuccess(Bitmap bitmap);
    /**
     * 下载失败
     */
    void onDownLoadFailed();
}
