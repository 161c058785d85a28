/*
 * Lets the user confirm a centred square crop of an image file and returns the cropped copy.
 * startActivity launches it for a result with the file path in "path"; onCreate decodes a
 * size-limited bitmap into the field that onClick later crops. Confirm writes the square as JPEG
 * quality 90 into the cache directory and returns RESULT_OK with its absolute path under
 * "crop_image"; cancel returns RESULT_CANCELED.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 显示图片，裁出居中的正方形，以 "crop_image"（裁切后文件路径）和 RESULT_OK 返回
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Longest side, in pixels, that the decoded bitmap may keep.
     */
    private static final int MAX_SIDE = 1080;
    private Bitmap bitmap;

    /**
     * The caller receives the result in its onActivityResult under the requestCode it passes.
     */
    public static void startActivity(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        findViewById(R.id.clip_cancel_tv).setOnClickListener(this);
        findViewById(R.id.clip_ok_tv).setOnClickListener(this);
        bitmap = decode(getIntent().getStringExtra("path"));
        // A missing path or an undecodable file closes the screen without setting a result, so the
        // caller sees RESULT_CANCELED.
        if (bitmap == null) {
            ToastUtils.showShortToast(getString(R.string.noopenpicture));
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.clip_image_iv)).setImageBitmap(bitmap);
    }

    // 按 2 的幂缩小到最长边不超过 MAX_SIDE
    private Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a 4000x3000 image: 4000/1 and 4000/2 exceed 1080, 4000/4 is 1000, so sample is 4 and
        // the bitmap is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clip_cancel_tv:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.clip_ok_tv:
                // For a 1000x750 bitmap, side is 750 and the crop starts at x 125, y 0.
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
                // The timestamp name gives each confirm its own file.
                File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
                // The stream is closed whether or not writing succeeds; on an exception the screen
                // stays open with a toast and no result.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(getString(R.string.noopenpicture));
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("crop_image", file.getAbsolutePath()));
                finish();
                break;
        }
    }
}
