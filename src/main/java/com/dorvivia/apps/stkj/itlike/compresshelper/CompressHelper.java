/*
 * Shrinks an image file to fit within maxWidth by maxHeight, never enlarging it, and re-encodes it
 * into the destination directory. compressToFile reads only the bounds first, decodes at a
 * power-of-two subsample, resizes to the exact size, then writes. Builder edits a single instance
 * and build returns that same one, so setter calls made after build still change it.
 */
package com.dorvivia.apps.stkj.itlike.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales an image down to fit maxWidth x maxHeight and re-encodes it into the destination directory.
 */
public class CompressHelper {

    /**
     * Pixel bounds for the output; aspect ratio is kept, so usually only one bound is met exactly.
     */
    private float maxWidth = 720f, maxHeight = 960f;
    /**
     * Passed as-is to Bitmap.compress, in the range 0 to 100; PNG output ignores it.
     */
    private int quality = 80;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private String fileName;
    private String destinationDirectoryPath;

    /**
     * The output directory defaults to the app's cache directory.
     */
    private CompressHelper(Context context) {
        destinationDirectoryPath = context.getCacheDir().getPath();
    }

    // Returns the written file; on a read or write failure, the original file.
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Non-positive bounds mean the file did not decode as an image, so it is returned
        // unchanged.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        // Example: 3000x4000 within 720x960 gives 0.24; a 500x400 image gives 1, so it keeps its
        // size and is only re-encoded.
        float scale = Math.min(1f, Math.min(maxWidth / options.outWidth, maxHeight / options.outHeight));
        // Decode with the largest power-of-two subsample that stays above the target, then scale exactly.
        int sample = 1;
        // For 3000x4000 at 0.24, the halves 1500x2000 and 750x1000 still cover 720x960 but 375x500
        // does not, so sample stops at 4; int division floors each step.
        while (options.outWidth / (sample * 2) >= options.outWidth * scale
                && options.outHeight / (sample * 2) >= options.outHeight * scale) {
            sample *= 2;
        }
        // Taken from the full size, as the decode below leaves the subsampled size in options.
        int width = Math.max(1, Math.round(options.outWidth * scale));
        // Math.max here and for width keeps each side at least one pixel, since a very thin image
        // could round to zero, which createScaledBitmap rejects.
        int height = Math.max(1, Math.round(options.outHeight * scale));
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Null when the pixel data can't be decoded; the input file is returned instead.
        if (decoded == null) {
            return file;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);

        // A null or empty fileName keeps the source's base name, so photo.jpg is written as
        // photo.jpg, photo.png or photo.webp; an existing file of that name is overwritten.
        String name = TextUtils.isEmpty(fileName) ? stripExtension(file.getName()) : fileName;
        String extension = compressFormat == Bitmap.CompressFormat.PNG ? ".png"
                : compressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File dir = new File(destinationDirectoryPath);
        // The result of mkdirs is ignored; if the directory can't exist, opening the stream throws
        // and the input file is returned.
        dir.mkdirs();
        File out = new File(dir, name + extension);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(compressFormat, quality, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        }
        return out;
    }

    /**
     * Cuts at the last dot, so a.b.c becomes a.b, while a name with no dot or only a leading one,
     * like .nomedia, stays whole.
     */
    private static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static class Builder {
        private CompressHelper helper;

        public Builder(Context context) {
            helper = new CompressHelper(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            helper.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            helper.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            helper.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            helper.compressFormat = compressFormat;
            return this;
        }

        public Builder setFileName(String fileName) {
            helper.fileName = fileName;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            helper.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public CompressHelper build() {
            return helper;
        }
    }
}
