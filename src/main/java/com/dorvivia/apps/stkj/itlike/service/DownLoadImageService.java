/*
 * Runnable that turns either a supplied Bitmap or an image fetched from a URL into a JPEG file and
 * reports the outcome through ImageDownLoadCallBack. Each constructor sets only one source. run
 * prefers the Bitmap and downloads only when none was given. Both callbacks fire on whatever
 * thread runs it.
 */
package com.dorvivia.apps.stkj.itlike.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Saves an image (downloaded from a URL, or a given Bitmap) as a JPEG into ITLink on external storage,
 * tells the gallery, and reports the file through the callback. Run it on a worker thread.
 */
public class DownLoadImageService implements Runnable {

    private Context context;
    private String url;
    private Bitmap bitmap;
    private ImageDownLoadCallBack callBack;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.context = context;
        this.url = url;
        this.callBack = callBack;
    }

    public DownLoadImageService(Context context, Bitmap bitmap, ImageDownLoadCallBack callBack) {
        this.context = context;
        this.bitmap = bitmap;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            // The Bitmap constructor wins; the URL is read only when bitmap is null.
            Bitmap image = bitmap;
            if (image == null) {
                InputStream in = new URL(url).openStream();
                image = BitmapFactory.decodeStream(in);
                in.close();
            }
            // decodeStream returns null for bytes it cannot decode, so a non-image response ends
            // here and not in compress.
            if (image == null) {
                callBack.onDownLoadFailed();
                return;
            }
            File dir = new File(Environment.getExternalStorageDirectory(), "ITLink");
            dir.mkdirs();
            // File name is the current time in milliseconds plus .jpg.
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // Asks the media scanner to index the new file so it appears in the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            callBack.onDownLoadSuccess(file);
        } catch (Exception e) {
            // Network, decode and file errors all end in onDownLoadFailed.
            e.printStackTrace();
            callBack.onDownLoadFailed();
        }
    }
}
