/*
 * Shows the entry screen that leads to registration or login. On creation it binds its two views
 * and calls ActivityManager's finishAll. When ApplicationInstance.promt_content is set, it also
 * shows a prompt dialog whose only button exits the process. Each tap starts RegisterActivity or
 * LoginActivity depending on which view was clicked.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.custom_controls.CustomDialog;
import com.dorvivia.apps.stkj.itlike.util.ActivityManager;

public class LoginOrRegisterActivity extends BaseActivity {
    @BindView(R.id.splash_register_btn)
    ImageView splashRegisterBtn;
    @BindView(R.id.splash_login_btn)
    TextView splashLoginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        ActivityManager.activityManager.finishAll();
        // The static flag is read on each creation; when true the dialog opens, and its only
        // button ends the app.
        if (ApplicationInstance.promt_content) {
            showAlertDialog();
        }
    }

    @OnClick({R.id.splash_register_btn, R.id.splash_login_btn})
    public void onClick(View view) {
        // Both views share this handler, so the view id picks the screen to open; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.splash_register_btn:
                startActivity(new Intent(LoginOrRegisterActivity.this, RegisterActivity.class));
                break;
            case R.id.splash_login_btn:
                startActivity(new Intent(LoginOrRegisterActivity.this, LoginActivity.class));
                break;
        }
    }


    private void showAlertDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // Inflated with a null parent because the dialog builder, not a container here, decides
        // where this view is placed.
        View view = LayoutInflater.from(this).inflate(R.layout.editor, null);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.promt_content));
        builder.setContentView(view);
        builder.setPositiveButton(
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // System.exit(0) ends the whole process after the dismiss, rather than
                        // only closing this activity, so confirming the prompt never leads on into
                        // the app.
                        System.exit(0);
                    }
                });
        builder.create().show();
    }
}
