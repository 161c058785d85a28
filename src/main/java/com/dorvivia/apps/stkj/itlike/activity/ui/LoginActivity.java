/*
 * Drives the phone-and-password login screen. onCreate attaches a LoOrReCodePresenter with this
 * activity as its listener, and views are bound there too. Each time the screen starts, SMS,
 * phone-state and coarse-location permissions are requested; if all are granted, the device's line
 * number is prefilled when it passes checkCellphone. A login tap copies both fields into userName
 * and passWord, validates them through ToastUtils and hands them to the presenter, whose outcome
 * returns through resultSuccess or resultFailure. On success the token is saved to preferences and
 * MainActivity is started.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.base.ParentTitleActivity;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.LoOrReCodePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.LoOrReCodeLinstern;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class LoginActivity extends ParentTitleActivity implements LoOrReCodeLinstern {

    @BindView(R.id.login_phone_edt)
    EditText loginPhoneEdt;
    @BindView(R.id.login_password_edt)
    EditText loginPasswordEdt;
    @BindView(R.id.login_forgot_pw_btn)
    TextView loginForgotPwBtn;
    @BindView(R.id.login_btn)
    Button loginBtn;
    private LoOrReCodePresenter loOrReCodePresenter;
    /**
     * Filled by checkLogin just before login() reads them, so they hold the values from the latest
     * valid tap.
     */
    private String userName;
    private String passWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loOrReCodePresenter = new LoOrReCodePresenter();
        loOrReCodePresenter.attach(this);
        initView();
        ButterKnife.bind(this);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running this in onStart rather than onCreate means the permission request and phone
        // prefill repeat each time the screen becomes visible again, for example on return from
        // ResetPasswordActivity.
        initNumber();
    }

    @OnClick(R.id.login_btn)
    public void loginBtn_OnClick() {
        // login() runs only when checkLogin returns true, so a field that fails validation never
        // reaches the presenter.
        if (checkLogin()) {
            login();
        }

    }

    private void getUser(String token, String userId) {

    }

    @OnClick(R.id.login_forgot_pw_btn)
    public void loginForgotPwBtn_OnClick() {
        startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class));

    }

    private void initNumber() {
        RxPermissions rxPermission = new RxPermissions(LoginActivity.this);
        // RxPermissions emits a single Boolean that is true only when every requested permission
        // is granted; a partial grant takes the else branch.
        rxPermission.request(Manifest.permission.SEND_SMS,
                Manifest.permission.READ_SMS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                /*申请的权限全部允许*/
                if (aBoolean) {
                    Log.e("applyPermission", "权限已开启");
                    try {
                        TelephonyManager tm = (TelephonyManager) LoginActivity.this.getSystemService(TELEPHONY_SERVICE);
                        // getLine1Number can return null or an empty string when the number is not
                        // available; checkCellphone rejects both, and any exception is only
                        // printed, so the field is left as it was.
                        String phoneNumber = tm.getLine1Number();
                        if (checkCellphone(phoneNumber)) {
                            loginPhoneEdt.setText(phoneNumber);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Log.e("applyPermission", "权限不授权");
                }
            }
        });

    }

    public boolean checkCellphone(String str) {
        // Accepts 11 digits starting with 1 whose second digit is 3, 4, 5, 7 or 8; for example
        // 13812345678 passes, while 12812345678 fails on its second digit.
        String regex = "^1[34578]\\d{9}$";
        // Exactly 15 digits, or 17 digits followed by a digit or X, are accepted too, so an
        // 18-character value ending in X also returns true.
        String id_card = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
        // Null or empty input skips both patterns and falls through to false.
        if (!TextUtils.isEmpty(str)) {
            if (str.matches(regex)) {
                return true;
            } else if (str.matches(id_card)) {
                return true;
            }
        }
        return false;
    }

    private void login() {
        // Sends the values captured by the last checkLogin; the result comes back through
        // resultSuccess or resultFailure.
        loOrReCodePresenter.Login(userName, passWord, 2);
    }

    private Boolean checkLogin() {
        userName = loginPhoneEdt.getText().toString();
        passWord = loginPasswordEdt.getText().toString();
        // Each ToastUtils call returns whether its field passed; the || short-circuits, so when
        // the phone number fails, the password check is skipped.
        if (!ToastUtils.showShortToast("手机号码", userName, true) || !ToastUtils.showShortToast("密码", passWord)) {
            return false;
        }
        return true;
    }

    @Override
    protected String title() {
        return "登录";
    }

    @Override
    protected Boolean showleft() {
        return true;
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object o) {
        // Records that first-run registration is done and stores the presenter's result object as
        // the token before opening MainActivity; this activity is not finished, so back returns
        // here.
        SharePreferenceUtil.setPara(LoginActivity.this,"isFirstRegister",false);
        SharePreferenceUtil.setPara(LoginActivity.this,"token",o);
        startActivity(new Intent(LoginActivity.this, MainActivity.class));


    }

    @Override
    public void resultFailure(String resultError) {
        // The presenter's error text is shown as given, and the typed fields are kept so the user
        // can retry.
        ToastUtils.showShortToast(resultError);
    }

    /**
     * These callbacks do nothing here; only the Login result path is handled on this screen.
     */
    @Override
    public void CodeSuccess(Object o) {

    }

    @Override
    public void CodeFailure(String resultError) {

    }
}
