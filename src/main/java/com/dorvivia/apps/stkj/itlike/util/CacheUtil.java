/*
 * Measures and clears cached data. getAllFolderSeze sums file sizes under the internal and
 * external cache directories recursively. clearImgAllCache empties Glide's memory and disk caches,
 * then deletes everything inside Universal Image Loader's cache directory but keeps the directory
 * itself. Glide's clearMemory must run on the main thread, so clearImgAllCache is called from it
 * and blocks there until the disk cleanup ends.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

// 缓存大小与清理图片缓存（Glide 与 UIL）
public class CacheUtil {
    private static CacheUtil cacheUtil = new CacheUtil();

    public static CacheUtil getInstance() {
        return cacheUtil;
    }

    // 应用内部和外部缓存目录的总字节数
    public Long getAllFolderSeze() {
        Context context = ApplicationInstance.getInstance();
        return folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
    }

    public void clearImgAllCache(Context context) {
        final Glide glide = Glide.get(context);
        glide.clearMemory();
        // Glide 的磁盘缓存只能在后台线程清，等它清完再返回，调用方随后读到的是清理后的大小
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        deleteContent(StorageUtils.getIndividualCacheDirectory(context));
    }

    private long folderSize(File file) {
        // A null file covers the external cache directory when storage is unavailable; such a path
        // counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then counts as 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    private void deleteContent(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteContent(f);
                // Children are emptied first because File.delete removes a directory only when it
                // is empty.
                f.delete();
            }
        }
    }
}
