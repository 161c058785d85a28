/*
 * Downloads an image URL on a new thread into the shared Pictures directory and, on success,
 * passes the saved path to the listener on the main thread. download picks a file name from the
 * URL, copies the response body, and on any failure deletes the partial file and returns null.
 * After a failed download the listener is never called.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 把网页里的图片下载到相册目录，完成后在主线程回调文件路径
public class DownPicUtil {

    public interface DownFinishListener {
        void getDownPath(String s);
    }

    public static void downPic(final String url, final DownFinishListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = download(url);
                if (file != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.getDownPath(file.getAbsolutePath());
                        }
                    });
                }
            }
        }).start();
    }

    private static File download(String url) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The name is the text after the last slash with any query cut off; a path ending in
        // b.png?x=1 gives b.png.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        // matches needs the whole name and is case-sensitive, so photo.JPG or a bare .png falls
        // back to a millisecond timestamp plus .jpg.
        if (!name.matches(".+\\.(jpg|jpeg|png|gif|webp|bmp)")) {
            name = System.currentTimeMillis() + ".jpg";
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, name);
        HttpURLConnection conn = null;
        OutputStream out = null;
        try {
            dir.mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            // 10 s to connect and 20 s between reads; a stalled server ends in the catch path.
            conn.setReadTimeout(20000);
            InputStream in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
            return file;
        } catch (Exception e) {
            Log.e("DownPicUtil", "download failed: " + url, e);
            closeQuietly(out);
            // Removes the partial file so a failed download leaves nothing in Pictures.
            file.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void closeQuietly(OutputStream out) {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (Exception ignored) {
        }
    }
}
