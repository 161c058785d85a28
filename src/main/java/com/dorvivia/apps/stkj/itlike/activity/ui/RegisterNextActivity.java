/*
 * Second registration screen where a new user picks an avatar, nickname, profession, sex, age and
 * height, then submits them. onCreate binds the views and loads the choice arrays and the stored
 * phone number. The text fields are filled through ShowDialog pickers. The avatar goes through a
 * permission request, an image picker, a crop screen and an upload whose photo path lands in
 * RongClound. The register button checks every field and asks for confirmation, then posts the
 * profile as JSON with the app token; on success it updates the local mUser row for that token and
 * opens MainActivity.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.ParentTitleActivity;
import com.dorvivia.apps.stkj.itlike.bean.Code;
import com.dorvivia.apps.stkj.itlike.bean.User;
import com.dorvivia.apps.stkj.itlike.bean.model.mPicture;
import com.dorvivia.apps.stkj.itlike.bean.model.mUser;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Image;
import com.dorvivia.apps.stkj.itlike.custom_controls.CustomDialog;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.network.ServiecFactory;
import com.dorvivia.apps.stkj.itlike.network.UpImagebackLinstern;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.util.CheckPermissionUtil;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.ShowDialog;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.dorvivia.apps.stkj.itlike.util.UpdateImageUtil;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.litepal.crud.DataSupport;

public class RegisterNextActivity extends ParentTitleActivity {

    @BindView(R.id.register_camena)
    ImageView registerCamena;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.register_professional_edt)
    TextView registerProfessionalEdt;
    @BindView(R.id.registernext_professional_iv)
    ImageView registernextProfessionalIv;
    @BindView(R.id.register_name_edt)
    EditText registerNameEdt;
    @BindView(R.id.register_sex_edt)
    TextView registerSexEdt;
    @BindView(R.id.registernext_sex_iv)
    ImageView registernextSexIv;
    @BindView(R.id.register_age_edt)
    TextView registerAgeEdt;
    @BindView(R.id.registernext_age_iv)
    ImageView registernextAgeIv;
    @BindView(R.id.register_height_edt)
    TextView registerHeightEdt;
    /**
     * Option lists for the pickers, filled by getDate during onCreate, before any click can
     * arrive.
     */
    private String[] professtionArray;
    private String[] ageArray;
    private String[] heightArray;

    private String phoneNumber;
    private String picturePath;
    private String NickName;

    private ArrayList<mPicture> mpictures;

    /**
     * The only permission result code doNext reacts to; the RxPermissions request in
     * applyPermission reports through its own subscriber instead.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 4;
    private boolean granted_Write = false;
    /**
     * Uploaded avatar photo path. It stays empty until the crop upload branch sets it, and
     * Judgeregister passes it to the check chain under the avatar label.
     */
    private String RongClound = "";
    /**
     * Starts at 1 to match the 男 preset in init. userSet rewrites it from the sex text, and the
     * age and height pickers receive it as their third argument.
     */
    private int sexIndex = 1;
    /**
     * Index 0 is 女 and index 1 is 男, the same mapping userSet uses when it turns the text into a
     * gender code.
     */
    private String[] sexArray = {"女", "男"};
    Code code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_next);
        // Must come before init, which writes to registerSexEdt; before binding, these fields are
        // still null.
        ButterKnife.bind(this);
        initView();
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.register_camena, R.id.register_age_edt, R.id.registernext_age_iv, R.id.register_professional_edt,
            R.id.registernext_professional_iv, R.id.register_sex_edt, R.id.registernext_sex_iv, R.id.register_height_edt,
            R.id.registernext_height_iv, R.id.register_btn
    })
    public void onClick(View view) {
        // Each text view and its arrow icon open the same picker, which writes the chosen entry
        // into the text view. The third and fifth arguments differ per picker and go to ShowDialog
        // as given.
        switch (view.getId()) {
            case R.id.register_camena:
                //头像
                applyPermission();
                break;
            case R.id.register_age_edt:
                ShowDialog.getInstance(this).chooseDialogIpm(registerAgeEdt, ageArray, sexIndex, "年龄", 4);
                break;
            case R.id.registernext_age_iv:
                ShowDialog.getInstance(this).chooseDialogIpm(registerAgeEdt, ageArray, sexIndex, "年龄", 4);
                break;
            case R.id.register_professional_edt:
                ShowDialog.getInstance(this).chooseDialogIpm(registerProfessionalEdt, professtionArray, 2, "职业", 3);
                break;
            case R.id.registernext_professional_iv:
                ShowDialog.getInstance(this).chooseDialogIpm(registerProfessionalEdt, professtionArray, 2, "职业", 3);

                break;
            case R.id.register_sex_edt:
                ShowDialog.getInstance(this).chooseDialogIpm(registerSexEdt, sexArray, 2, "性别", 5);
                break;
            case R.id.registernext_sex_iv:
                ShowDialog.getInstance(this).chooseDialogIpm(registerSexEdt, sexArray, 2, "性别", 5);

                break;
            case R.id.register_height_edt:
                ShowDialog.getInstance(this).chooseDialogIpm(registerHeightEdt, heightArray, sexIndex, "身高", 12);

                break;
            case R.id.registernext_height_iv:
                ShowDialog.getInstance(this).chooseDialogIpm(registerHeightEdt, heightArray, sexIndex, "身高", 12);

                break;
            case R.id.register_btn:
                // Submission passes two gates: field checks first, then a confirmation dialog
                // whose positive button calls userSet.
                if (Judgeregister()) {
                    showGenderPro();
                }
                break;
        }

    }

    /**
     * Presets 男 in the sex field so it agrees with the initial sexIndex of 1, then loads the
     * picker arrays.
     */
    private void init() {
        // Stored phone number, or an empty string when none was saved.
        phoneNumber = SharePreferenceUtil.getParam(RegisterNextActivity.this, "phoneNumber", "");
        mpictures = ((ArrayList<mPicture>) DataSupport.where("confivalue=?", "2").find(mPicture.class));
        registerSexEdt.setText("男");
        getDate();
    }


    /**
     * 提交用户基本信息，成功后保存到本地并进入主界面
     */
    public void userSet(String token) {
        // The nickname comes from the value Judgeregister captured. The profession text is mapped
        // to its config value through DataUtils before sending.
        final User user = new User();
        User.UserBean userBean = new User.UserBean();
        userBean.setNickName(NickName);
        String professional = registerProfessionalEdt.getText().toString();
        userBean.setProfession(DataUtils.getConfigkeytovalue().get(professional));
        // Maps the displayed sex to the gender code: 男 gives 1, 女 gives 0, and any other text
        // falls back to 1. For example, an untouched form sends 1.
        switch (registerSexEdt.getText() + "") {
            case "男":
                sexIndex = 1;
                break;
            case "女":
                sexIndex = 0;
                break;
            default:
                sexIndex = 1;
                break;

        }
        userBean.setGender(sexIndex);
        // Height text such as "170cm" becomes 170. Text that is still not an integer after
        // removing cm makes parseInt throw NumberFormatException.
        userBean.setHeight(Integer.parseInt(registerHeightEdt.getText().toString().replace("cm", "")));
        // Takes the first two characters of the age text and lets DataUtils.getAge turn them into
        // the age that is sent. Age text shorter than two characters throws
        // StringIndexOutOfBoundsException here.
        String agea = String.valueOf(registerAgeEdt.getText()).substring(0, 2);
        final String year = DataUtils.getAge(agea);
        userBean.setAge(Integer.parseInt(year));
        user.setUser(userBean);
        String postInfoStr = new Gson().toJson(user);
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), postInfoStr);
        NetWorkImp.Instance(this).userSet(new CallbackLinstern() {
            @Override
            public void onSuccess(Object t) {
                // On success the profile is rebuilt from the current view text, with exaStatus 1
                // and the uploaded photo path. It is written over every stored mUser whose token
                // matches the current one.
                mUser muser = new mUser();
                muser.setNickName(registerNameEdt.getText().toString());
                muser.setProfession(DataUtils.getConfigkeytovalue().
                        get(registerProfessionalEdt.getText().toString()));
                muser.setAge(Integer.parseInt(year));
                Log.e("sexIndex",""+sexIndex);
                muser.setGender(sexIndex);
                muser.setExaStatus(1);
                muser.setLoadheaderPath(picturePath);
                muser.setNetwordImgPath(RongClound);
                muser.setHeight(Integer.parseInt(registerHeightEdt.getText().toString().replace("cm","")));

                muser.updateAll("token=?", ApplicationInstance.getToken());
                // MainActivity is started without finishing this screen.
                startActivity(new Intent(RegisterNextActivity.this, MainActivity.class));
            }

            @Override
            public void onFailure(String errorCode) {
                Log.e("registerNet_Failure", errorCode);
                // An empty error code is only logged and not shown.
                if (!TextUtils.isEmpty(errorCode)) {
                    ToastUtils.showShortToast(errorCode);
                }
            }
        }, body, token);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Both buttons dismiss the dialog. Only the positive one submits, using the token
     * ApplicationInstance holds at the moment it is tapped.
     */
    private void showGenderPro() {
        CustomDialog.Builder builder = new CustomDialog.Builder(RegisterNextActivity.this);
        builder.setTitle(R.string.prompt);
        builder.setMessage(R.string.gender_change_pro);

        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                userSet(ApplicationInstance.getToken());
                dialog.dismiss();
            }
        });

        // The negative button gets an empty label.
        builder.setNegativeButton("", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();

    }

    @Override
    protected String title() {
        return "基本信息";
    }

    @Override
    protected Boolean showleft() {
        return false;
    }

    /**
     * Stores the nickname in NickName for userSet, then calls ToastUtils.showShortToast on each
     * label and value pair. Because && stops at the first false, later checks are skipped, and the
     * result is true only when all six calls return true.
     */
    private boolean Judgeregister() {
        NickName = registerNameEdt.getText().toString();
        return ToastUtils.showShortToast("昵称", NickName) &&
                ToastUtils.showShortToast("职业", registerProfessionalEdt.getText().toString()) &&
                ToastUtils.showShortToast("性别", registerSexEdt.getText().toString()) &&
                ToastUtils.showShortToast("头像", RongClound) &&
                ToastUtils.showShortToast("年龄", registerAgeEdt.getText().toString()) &&
                ToastUtils.showShortToast("身高", registerHeightEdt.getText().toString());


    }

    //获取本地图片并剪切
    private void getPicture() {
        // Request code 1 tells onActivityResult that a local image was picked.
        Intent intent = new Intent(this, SelectImageActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // A progress indicator goes up for every result, but dismiss is only called from the code
        // 1 branch, the code 2 branch and onFailure.
        show();
        UpdateImageUtil.getInstance().imageResult(requestCode, resultCode, data, this, "", "", new UpImagebackLinstern() {
            @Override
            public void onSuccess(int Requestcode, Object... val) {
                // Two-step flow: code 1 carries the picked image path and opens the crop screen
                // with code 2. Code 2 carries the uploaded Re_Image, whose path is stored globally
                // with the server image URL prefix, kept in RongClound for the check and the
                // upload, and shown as a circular avatar.
                switch (Requestcode) {
                    case 1://本地图片
                        dismiss();
                        startCropImageActivity(String.valueOf(val[0]));// 剪切图片
                        break;
                    case 2://裁切图片
                        //头像
                        ApplicationInstance.setHeadpath(ServiecFactory.IMGURL + ((Re_Image) val[0]).getPhotoPath());
                        RongClound = ((Re_Image) val[0]).getPhotoPath();
                        LoadImgUtils.instance().notHeaderNetPath_Circle(RegisterNextActivity.this, ((Re_Image) val[0]).getPhotoPath(), 1.0f, registerCamena);
                        dismiss();
                        break;
                }
            }

            @Override
            public void onFailure(String errorCode) {
                dismiss();
                if (!TextUtils.isEmpty(errorCode)) {
                    ToastUtils.showShortToast(errorCode);
                }
            }

            @Override
            public void onResultPath(ArrayList<String> path) {

            }

        });

    }

    //打开剪切界面
    private void startCropImageActivity(String pictureData) {
        // Request code 2 sends the cropped result back into the upload branch of onActivityResult.
        ClipImageActivity.startActivity(RegisterNextActivity.this, pictureData, 2);
    }

    private void getDate() {
        professtionArray = DataUtils.configKeyArrages("职业");
        ageArray = DataUtils.setAge();
        heightArray = DataUtils.setHeight();
    }

    /**
     * 检查读取sd卡权限是否开启
     */
    public boolean checkPermission() {
        return CheckPermissionUtil.checkWrite(RegisterNextActivity.this);
    }

    /**
     * 申请读取 动态权限
     */
    public void applyPermission() {
        // RxPermissions emits a single Boolean, which is true only when all three permissions are
        // granted.
        new RxPermissions(RegisterNextActivity.this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Log.e("applyPermission", "权限已开启");
                            getPicture();
                            granted_Write = true;
                        } else {
                            Toast.makeText(RegisterNextActivity.this, "您没有授权该权限，请在设置中打开授权该权限", Toast.LENGTH_SHORT).show();
                            Log.e("applyPermission", "权限不授权");
                            granted_Write = false;
                            // On refusal the app details settings page opens with request code 88,
                            // where the user can grant the permissions.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 88);

                        }
                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * For code 4, grantResults must have at least one entry. Any other request code leaves
     * granted_Write unchanged.
     */
    private void doNext(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    granted_Write = true;
                } else {
                    granted_Write = false;
                }
                break;
        }
    }

}
