/*
 * Shows an about page: a title with a back arrow that closes it, the application label, and the
 * version name read from this package's info.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;

/**
 * 关于：应用名称、版本号（取自包信息）和标志
 */
public class AboutActivity extends NetStatusTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
        ((TextView) findViewById(R.id.title_tv)).setText("关于");
        findViewById(R.id.title_return_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.about_name_tv)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        // Looks up this app's own package; on NameNotFoundException the version text stays as the
        // layout defines it.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.about_version_tv)).setText("版本 " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
