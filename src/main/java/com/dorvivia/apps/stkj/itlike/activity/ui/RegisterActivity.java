/*
 * Registration form. The get-code button checks the phone number, then hands the button, message
 * view, code field and number to CodeCountDown. The register button checks phone, code and
 * password, builds a User marked as a first registration and sends it through the presenter. On
 * success the number is saved and RegisterNextActivity opens in place of this screen; on failure
 * the server message is shown. The phoneNumber field is set only by checkPhone, so each path that
 * uses it calls checkPhone first.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.base.ParentTitleActivity;
import com.dorvivia.apps.stkj.itlike.bean.User;
import com.dorvivia.apps.stkj.itlike.network.http.impl.CodeCountDown;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.LoOrReCodePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.LoOrReCodeLinstern;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

/**
 * 注册：手机号、短信验证码、密码；成功后进入 RegisterNextActivity 完善资料
 */
public class RegisterActivity extends ParentTitleActivity implements LoOrReCodeLinstern, View.OnClickListener {
    private EditText rePhoneEdt;
    private EditText reCodeEdt;
    private EditText rePasswordEdt;
    private Button reGetCodeBtn;
    private TextView reSmessageTv;
    /**
     * The number read by the most recent checkPhone call; used by the code request, the register
     * request and resultSuccess.
     */
    private String phoneNumber;
    private LoOrReCodePresenter loOrReCodePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        rePhoneEdt = getView(R.id.re_phone_edt);
        reCodeEdt = getView(R.id.re_code_edt);
        rePasswordEdt = getView(R.id.re_password_edt);
        reGetCodeBtn = getView(R.id.re_getCode_btn);
        reSmessageTv = getView(R.id.re_smessage_tv);
        reGetCodeBtn.setOnClickListener(this);
        findViewById(R.id.re_register_btn).setOnClickListener(this);
        loOrReCodePresenter = new LoOrReCodePresenter();
        loOrReCodePresenter.attach(this);
        initView();
    }

    @Override
    protected String title() {
        return "注册";
    }

    @Override
    protected Boolean showleft() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_getCode_btn://获取验证码
                if (checkPhone()) {
                    reSmessageTv.setVisibility(View.VISIBLE);
                    // The message view is made visible before the countdown starts so that
                    // CodeCountDown can write to it.
                    CodeCountDown.instance(this).countDown(reGetCodeBtn, reSmessageTv, reCodeEdt, phoneNumber, "Register", "2", "");
                }
                break;
            case R.id.re_register_btn://注册
                String code = reCodeEdt.getText().toString();
                String passWord = rePasswordEdt.getText().toString();
                // The checks run in order and stop at the first that returns false, so a bad phone
                // number means the code and password are not checked.
                if (checkPhone() && ToastUtils.showShortToast("验证码", code) && ToastUtils.showShortToast("密码", passWord)) {
                    User user = new User();
                    User.UserBean userBean = new User.UserBean();
                    userBean.setUserName(phoneNumber);
                    userBean.setPassword(passWord);
                    userBean.setVerifCode(code);
                    userBean.setIsFirstReg(true);
                    user.setUser(userBean);
                    // The loading dialog is shown from requestLoading and closed in both result
                    // callbacks.
                    loOrReCodePresenter.register(user);
                }
                break;
        }
    }

    private boolean checkPhone() {
        phoneNumber = rePhoneEdt.getText().toString();
        // Uses the three-argument form with true, unlike the two-argument form used for the code
        // and password.
        return ToastUtils.showShortToast("手机号码", phoneNumber, true);
    }

    @Override
    public void requestLoading() {
        show();
    }

    @Override
    public void resultSuccess(Object obj) {
        dismiss();
        // RegisterNextActivity 读取 phoneNumber
        SharePreferenceUtil.setPara(this, "phoneNumber", phoneNumber);
        startActivity(new Intent(this, RegisterNextActivity.class));
        finish();
    }

    @Override
    public void resultFailure(String result) {
        dismiss();
        ToastUtils.showShortToast(result);
    }

    /**
     * No action is taken on the code callbacks here.
     */
    @Override
    public void CodeSuccess(Object obj) {
    }

    @Override
    public void CodeFailure(String failure) {
    }

    @Override
    protected void onDestroy() {
        // Pairs with the attach in onCreate.
        loOrReCodePresenter.detach();
        super.onDestroy();
    }
}
