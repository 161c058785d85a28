/*
 * Opens the system picker for one image and returns it as a local file path. onActivityResult
 * always ends the screen: RESULT_OK with a one-element "path" list when a path could be made,
 * otherwise RESULT_CANCELED. file URIs give their path directly; other URIs are copied into a
 * "select_image" folder under the app's files directory.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 从系统相册选一张图片，以 StringArrayList "path"（本地文件路径）和 RESULT_OK 返回
 */
public class SelectImageActivity extends BaseActivity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so a recreated screen waits for the pending picker result
        // instead of opening a second picker.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // A cancelled pick or missing data gives no toast; the toast appears only when a picked
        // URI could not be turned into a file.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            path = toFilePath(data.getData());
            if (path == null) {
                ToastUtils.showShortToast(getString(R.string.noopenpicture));
            }
        }
        if (path != null) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("path", paths));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    // file:// 直接取路径；content:// 复制到应用文件目录（清缓存后图片仍在）
    private String toFilePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getFilesDir(), "select_image");
        // An existing folder is fine; the return value is not checked.
        dir.mkdirs();
        // Millisecond timestamp names give each pick a separate file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // A null stream from the resolver gives a null path, which leads to RESULT_CANCELED.
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written copy before reporting failure.
            file.delete();
            return null;
        }
    }
}
