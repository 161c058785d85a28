/*
 * Lets a user reset their password by phone: enter the number, request an SMS code, then enter the
 * code and a new password and submit. onCreate binds the views and attaches this activity to the
 * presenter, which reports back through the listener callbacks. onClick validates input and then
 * either starts the code request through CodeCountDown or calls the presenter's findPwd. The check
 * methods store the typed values in fields that the later calls and resultSuccess read, so each
 * check must run before its value is used.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.ParentTitleActivity;
import com.dorvivia.apps.stkj.itlike.bean.model.mUser;
import com.dorvivia.apps.stkj.itlike.network.http.impl.CodeCountDown;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.LoOrReCodePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.LoOrReCodeLinstern;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

public class ResetPasswordActivity extends ParentTitleActivity implements LoOrReCodeLinstern {
    Handler handler = new Handler();
    @BindView(R.id.rp_phone_edt)
    EditText rpPhoneEdt;
    @BindView(R.id.rp_code_edt)
    EditText rpCodeEdt;
    @BindView(R.id.rp_getCode_btn)
    Button rpGetCodeBtn;
    @BindView(R.id.rp_new_password_edt)
    EditText rpNewPasswordEdt;
    @BindView(R.id.rp_register_finish_btn)
    Button rpRegisterFinishBtn;
    @BindView(R.id.rp_smessage_tv)
    TextView rpSmessageTv;
    /**
     * Filled by checkPasswork and read again in resultSuccess, so it holds the last password that
     * passed the check.
     */
    private String passWord;
    private String code;
    private String phoneNumber;
    private LoOrReCodePresenter loOrReCodePresenter;
    private final static String TAG = "ResetPasswordActivity";
    private String regitser_steps;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        loOrReCodePresenter = new LoOrReCodePresenter();
        // The presenter must have this listener attached before any click can trigger a request,
        // or there is nothing to receive its results.
        loOrReCodePresenter.attach(this);
        initView();

    }

    @Override
    protected String title() {
        return "重置密码";
    }

    @Override
    protected Boolean showleft() {
        return true;
    }

    @OnClick({R.id.rp_getCode_btn, R.id.rp_register_finish_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rp_getCode_btn://获取验证码
                // checkPhone also stores the typed number in phoneNumber, which is passed on to
                // getCode.
                if (checkPhone()) {
                    // The button is disabled and marked selected before the request is sent, which
                    // blocks a second request during the countdown.
                    rpGetCodeBtn.setEnabled(false);
                    rpGetCodeBtn.setSelected(true);
                    rpSmessageTv.setVisibility(View.VISIBLE);
                    reclen = 60;
                    getCode(phoneNumber, "ForgetPassword");
                }
                break;
            case R.id.rp_register_finish_btn://完成保存
                // The && chain runs phone, then password, then code, and stops at the first check
                // that returns false, so later fields are not read.
                if (checkPhone() && checkPasswork() && checkCode()) {
                    forgetPassword(phoneNumber, passWord, code);
                }
                break;
        }
    }


    private boolean checkPhone() {
        phoneNumber = rpPhoneEdt.getText().toString();
        return ToastUtils.showShortToast("手机号码", phoneNumber, true);
    }

    private boolean checkPasswork() {
        passWord = rpNewPasswordEdt.getText().toString();
        return ToastUtils.showShortToast("密码", passWord);
    }

    private boolean checkCode() {
        code = rpCodeEdt.getText().toString();
        return ToastUtils.showShortToast("验证码", code);
    }

    public void forgetPassword(String userName, String passWord, String code) {
        loOrReCodePresenter.findPwd(userName, passWord, code);
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object obj) {
        // With no token held, the returned token is only stored in memory. Otherwise the new token
        // is saved to preferences. Local mUser rows matching the old token then get the new token
        // and password, and only after that is the in-memory token replaced. Example: old token A,
        // new token B; rows with token=A become token B, then getToken returns B.
        if (TextUtils.isEmpty(ApplicationInstance.getToken())) {
            // The cast expects the presenter to deliver the token as a String; any other type
            // throws ClassCastException.
            ApplicationInstance.setToken((String) obj);
        } else {
            SharePreferenceUtil.setPara(ResetPasswordActivity.this, "token", (String) obj);
            mUser user = new mUser();
            user.setToken((String) obj);
            user.setPassword(passWord);
            user.updateAll("token=?", ApplicationInstance.getToken());
            ApplicationInstance.setToken((String) obj);
        }
        startActivity(new Intent(ResetPasswordActivity.this, MainActivity.class));
    }

    @Override
    public void resultFailure(String result) {
        Log.e(TAG, "resultFailure: " + result);
        // The failure text from the presenter is shown to the user as is, besides being logged.
        Toast.makeText(ResetPasswordActivity.this, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void CodeSuccess(Object obj) {

    }

    @Override
    public void CodeFailure(String resultError) {

    }

    /**
     * 获取验证码
     */
    public void getCode(String phonenumber, String methodName) {
        // CodeCountDown receives the button, message view and code field so it can drive the
        // countdown display, along with the phone number, the method name "ForgetPassword" from
        // onClick and two fixed arguments.
        CodeCountDown.instance(this).countDown(rpGetCodeBtn, rpSmessageTv, rpCodeEdt, phonenumber, methodName, "2", "");
    }


    private int reclen = 60;
}
