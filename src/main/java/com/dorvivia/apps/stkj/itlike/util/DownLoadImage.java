/*
 * Saves an image, given as a URL path or as a bitmap, on a background thread and reports the
 * outcome in a top dialog. onDownLoad builds a DownLoadImageService with a callback and starts it
 * on a new Thread. The callback runs on that worker thread, so it posts a Message to mHandler
 * instead of touching the UI. mHandler's handleMessage then shows the dialog with the saved path
 * or with an error. The dialog's context is a static field that each getInstance call replaces, so
 * the most recent caller's context is used.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.service.DownLoadImageService;
import com.dorvivia.apps.stkj.itlike.service.ImageDownLoadCallBack;

import java.io.File;

public class DownLoadImage {
    private static DownLoadImage downLoadImage = new DownLoadImage();

    private static Context mContext;

    public static DownLoadImage getInstance(Context context) {
        mContext = context;
        return downLoadImage;
    }

    private final int MSG_VISIBLE = 0;
    private final int MSG_ERROR = 1;

    /**
     * new Handler() binds to the Looper of the thread running this constructor. The single
     * instance is created when the class is first initialised, so that thread must have a Looper,
     * and handleMessage runs on it.
     */
    public DownLoadImage() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_VISIBLE:
                        // arg1 is handed on to the dialog, and the value 2 also shows a
                        // save-success toast. URL downloads always send 2; bitmap saves send the
                        // caller's isShare.
                        ShowDialog.getInstance(mContext).setTopDialog(String.valueOf(msg.obj), true, msg.arg1);
                        if (msg.arg1 == 2) {
                            ToastUtils.showInstanceToast("保存成功");
                        }
                        break;
                    case MSG_ERROR:
                        // On failure the dialog is shown with an empty path and false.
                        ShowDialog.getInstance(mContext).setTopDialog("", false, msg.arg1);
                        break;
                }
            }
        };
    }

    private Handler mHandler;

    public void onDownLoad(String path) {
        DownLoadImageService service = new DownLoadImageService(
                ApplicationInstance.getInstance(),
                path,
                new ImageDownLoadCallBack() {
                    @Override
                    public void onDownLoadSuccess(File file) {
                        Log.e("onDownLoadSuccess", "保存至" + file.getAbsolutePath());
                        Message message = new Message();
                        message.what = MSG_VISIBLE;
                        message.obj = file.getAbsolutePath();
                        message.arg1 = 2;
                        // Posting the message moves the dialog work from the download thread to
                        // the handler's thread; the 1 ms delay only queues it.
                        mHandler.sendMessageDelayed(message, 1L);
                    }

                    // Bitmap results are ignored here; only saved files are reported.
                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {

                    }

                    @Override
                    public void onDownLoadFailed() {
                        Log.e("onDownLoadFailed", "保存失败");
                        Message message = new Message();
                        message.what = MSG_ERROR;
                        mHandler.sendMessageDelayed(message, 1L);
                    }
                }
        );
        // Each call starts its own thread, so several saves can run at once, and each one posts
        // its own message.
        new Thread(service).start();
    }

    /**
     * isShare is passed through unchanged as arg1, so passing 2 also shows the toast, while any
     * other value shows only the dialog.
     */
    public void onDownLoad(Bitmap bitmap, final int isShare) {
        DownLoadImageService service = new DownLoadImageService(
                ApplicationInstance.getInstance(),
                bitmap,
                new ImageDownLoadCallBack() {
                    @Override
                    public void onDownLoadSuccess(File file) {
                        Log.e("onDownLoadSuccess", "保存至" + file.getAbsolutePath());
                        Message message = new Message();
                        message.what = MSG_VISIBLE;
                        message.arg1 = isShare;
                        message.obj = file.getAbsolutePath();
                        mHandler.sendMessageDelayed(message, 1L);
                    }

                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {

                    }

                    @Override
                    public void onDownLoadFailed() {
                        Log.e("onDownLoadFailed", "保存失败");
                        Message message = new Message();
                        message.what = MSG_ERROR;
                        mHandler.sendMessageDelayed(message, 1L);
                    }
                }
        );
        new Thread(service).start();
    }
}
