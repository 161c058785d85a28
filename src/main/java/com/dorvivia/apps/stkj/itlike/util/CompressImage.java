/*
 * Shrinks large images and returns a list of paths in which big files are replaced by JPEG copies.
 * multiple_image walks the input paths and decides for each file by its size. It hands each big
 * file to compress, which builds a CompressHelper with fixed limits and writes into a folder on
 * external storage. The single shared instance holds no state, so calls do not affect each other.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.dorvivia.apps.stkj.itlike.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;

public class CompressImage {

    private static CompressImage compressImage = new CompressImage();

    public static CompressImage getInstance() {
        return compressImage;
    }

    /**
     * Output keeps the input order, swapping each file over 100 KB for its compressed copy. If
     * compressing a file fails, its original path is kept in its place.
     */
    public ArrayList<String> multiple_image(ArrayList<String> path, final Context context) {
        ArrayList<String> pathlist = new ArrayList<>();
        // If something outside the per-file catch throws, such as a null list, the loop stops and
        // the paths collected so far are returned.
        try {
            for (int i = 0; i < path.size(); i++) {

                // Size is counted in whole kilobytes by integer division, so a file needs at least
                // 101 * 1024 = 103,424 bytes to be compressed. A path with no file behind it has
                // length 0 and passes through unchanged.
                if (new File(path.get(i)).length() / 1024 > 100) {
                    try {
                        File compressimage = compress(context, new File(path.get(i)));
                        pathlist.add(compressimage.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                        pathlist.add(path.get(i));
                    }
                } else {
                    pathlist.add(path.get(i));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pathlist;
    }

    /**
     * Output is capped at 2000 by 1500 pixels and written as JPEG at quality 80 into a folder
     * under the external storage root.
     */
    private File compress(Context context, File oldFile) {
        File newFile = new CompressHelper.Builder(context)
                .setMaxWidth(2000f)
                .setMaxHeight(1500f)
                .setQuality(80)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setFileName("")
                .setDestinationDirectoryPath(Environment.getExternalStorageDirectory() + "/ITLink/")
                .build()
                .compressToFile(oldFile);
        return newFile;
    }
}
