/*
 * An Android screen for editing the signed-in user's profile: name, introduction, picker-chosen
 * attributes, an avatar and up to four extra photos. onCreate binds views, loads option arrays,
 * and fills the form from the local LitePal rows matched by the session token. Picker dialogs
 * write labels into the text views. Saving turns those labels back into numeric codes, posts them
 * as JSON to the server and writes the same values to the local row. Image picks go through a
 * permission request and SelectImageActivity, and their results are handled in onActivityResult.
 * While the activity is started, location updates feed latitude and longitude into the save
 * request.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.bean.User;
import com.dorvivia.apps.stkj.itlike.bean.model.mPicture;
import com.dorvivia.apps.stkj.itlike.bean.model.mUser;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Image;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.network.ServiecFactory;
import com.dorvivia.apps.stkj.itlike.network.UpImagebackLinstern;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.util.CheckPermissionUtil;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.ShowDialog;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.dorvivia.apps.stkj.itlike.util.UpdateImageUtil;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.litepal.crud.DataSupport;

public class EditUserActivity extends NetStatusTitleActivity {

    @BindView(R.id.title_return_iv)
    ImageView titleReturnIv;
    @BindView(R.id.iv_ed_head)
    ImageView ivEdHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.ed_introduction)
    EditText edIntroduction;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.ed_income)
    TextView edIncome;
    @BindView(R.id.iv_headincome)
    ImageView ivHeadincome;
    @BindView(R.id.tv_marrige)
    TextView tvMarrige;
    @BindView(R.id.ed_marrige)
    TextView edMarrige;
    @BindView(R.id.iv_headmarrige)
    ImageView ivHeadmarrige;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.ed_record)
    TextView edRecord;
    @BindView(R.id.iv_headrecord)
    ImageView ivHeadrecord;
    @BindView(R.id.tv_professional)
    TextView tvProfessional;
    @BindView(R.id.ed_professional)
    TextView edProfessional;
    @BindView(R.id.iv_headprofessional)
    ImageView ivHeadprofessional;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ed_company)
    EditText edCompany;
    @BindView(R.id.activity_edit_user)
    LinearLayout activityEditUser;
    @BindView(R.id.myself_gv)
    GridView myselfGv;
    @BindView(R.id.glid_ly)
    LinearLayout glidLy;
    @BindView(R.id.ed_age)
    TextView edAge;
    @BindView(R.id.iv_headage)
    ImageView ivHeadage;
    @BindView(R.id.tv_title_save)
    TextView tvTitleSave;
    @BindView(R.id.ed_height)
    TextView edHeight;
    @BindView(R.id.ed_constellation)
    TextView edConstellation;
    /**
     * Option lists filled by getData. Each array is passed to a ShowDialog picker, and the picked
     * label is written into the matching text view.
     */
    private String[] marrigesArrage;
    private String[] eduArrage;
    private String[] wagesArrage;
    private String[] professinArrage;
    private String[] ageArray;
    private String[] constellationArray;
    private String[] heightArray;
    /**
     * Set together from an avatar upload result (code 2). setLocalUser writes avatar fields only
     * when both headerid and networkPath are non-empty.
     */
    private String headerid;
    private String headerpath;
    private String networkPath;   //头像网络地址  和普通上传的图片不同 

    private ArrayList<mUser> mUsers;      //所有本地保存的用户信息
    private ArrayList<mPicture> mpicture; //所有本地保存的用户图片
    private GridAdapter gridAdapter;
    /**
     * Stored gender from the local user. It is passed as a picker argument for age and height and
     * is not edited on this screen.
     */
    private int sexIndex;
    /**
     * Index of the last clicked grid cell. No shown code reads it back.
     */
    private int basePicture;
    private boolean granted_Write = false;
    /**
     * "haveheadImg" when the stored user has an avatar path, otherwise empty.
     */
    private String pictureids = "";
    /**
     * The introduction length at which the warning toast appears. Input is not truncated at this
     * length.
     */
    private int MAX_LENGTH = 42;
    private int mHeight;     //输入框的高度
    private int middleHeight;//输入框中等高度
    private int maxHeight;   //输入框最大高度
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 4;
    /**
     * Set false when the image picker is launched and true again when an upload result (code 2 or
     * 5) arrives.
     */
    private boolean isSaveData = true;
    /**
     * Both default to 0.0 until a location fix arrives, and userSet sends them as strings such as
     * "0.0".
     */
    private double lat;
    private double lng;
    private String gpsAddress;
    private String locationProvider;
    private LocationManager locationManager;
    /**
     * Filled only by geocoding the last known location in updateWithNewLocation, and null until
     * then.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        // Views must be bound before initView and initData touch them.
        ButterKnife.bind(this);
        initView();
        // getData fills the picker arrays. They are only read later, when a picker opens.
        getData();
        initData();
    }
    /**
     * Reads the first local mUser and the mPicture rows for the current token and copies their
     * values into the form. If no user row exists, get(0) throws, the catch below swallows the
     * error, and every step after the failure is skipped.
     */
    private void initData() {
        try {
            //所有本地用户信息
            mUsers = (ArrayList<mUser>) DataSupport.where("token=?", ApplicationInstance.getToken()).find(mUser.class);
            //找出v图 对应的图片信息
            mpicture = (ArrayList<mPicture>) DataSupport.where("confivalue=? and token=?", "5", ApplicationInstance.getToken()).find(mPicture.class);
            // The stored read name is preferred, and the nickname is the fallback when it is null.
            String name = "";
            //数据库 优先读取避讳名称 其次昵称
            if (mUsers.get(0).getReadName() != null) {
                name = mUsers.get(0).getReadName();
            } else {
                name = mUsers.get(0).getNickName();
            }
            edName.setText(name);
            edIntroduction.setText(mUsers.get(0).getSignature());
            // The watcher is added after setText, so loading the stored signature does not trigger
            // the length toast or a resize.
            edIntroduction.addTextChangedListener(mTextWatcher);
            ViewTreeObserver vto2 = edIntroduction.getViewTreeObserver();
            // Heights can only be measured after layout, so this waits for the first global layout
            // pass.
            vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself on the first call fixes the three heights from the initial
                    // one-line layout.
                    edIntroduction.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    //获得输入框的 高度
                    mHeight = edIntroduction.getHeight();
                    Log.e("onGlobalLayout", String.valueOf(edIntroduction.getLineHeight()));
                    // For example, a height of 40 px and a line height of 20 px give mHeight 40,
                    // middleHeight 60 and maxHeight 80.
                    middleHeight = edIntroduction.getHeight() + edIntroduction.getLineHeight();
                    maxHeight = edIntroduction.getHeight() + edIntroduction.getLineHeight() * 2;
                }
            });
            edCompany.setText(mUsers.get(0).getCompany());
            sexIndex = mUsers.get(0).getGender();
            // A stored code of 0 shows as empty. Any other code is turned into its display label
            // through DataUtils.getConfigkey with the category name.
            edRecord.setText(mUsers.get(0).getRecordSchool() == 0 ? "" : DataUtils.getConfigkey("学历", mUsers.get(0).getRecordSchool()));
            edMarrige.setText(mUsers.get(0).getMarrige() == 0 ? "" : DataUtils.getConfigkey("婚姻", mUsers.get(0).getMarrige()));
            edProfessional.setText(mUsers.get(0).getProfession() == 0 ? "" : DataUtils.getConfigkey("职业", mUsers.get(0).getProfession()));
            edIncome.setText(mUsers.get(0).getWages() == 0 ? "" : DataUtils.getConfigkey("月薪", mUsers.get(0).getWages()));
            edCompany.setText(mUsers.get(0).getCompany() == null ? "" : mUsers.get(0).getCompany());
            edConstellation.setText(mUsers.get(0).getConstellation() == 0 ? "" : DataUtils.getConfigkey("星座", mUsers.get(0).getConstellation()));
            // Height is shown as the number with "cm" appended, for example 170 becomes "170cm".
            // userSet strips the suffix again.
            edHeight.setText(mUsers.get(0).getHeight() == 0 ? "" : mUsers.get(0).getHeight() + "cm");
            if (mUsers.get(0).getAge() != 0) {
                // Age is shown only when non-zero, as DataUtils.getAge's result followed by "岁".
                edAge.setText(DataUtils.getAge(mUsers.get(0).getAge()) + "岁");
            }
            headerpath = mUsers.get(0).getNetwordImgPath();
            pictureids = TextUtils.isEmpty(headerpath) ? "" : "haveheadImg";
            LoadImgUtils.instance().notHeaderNetPath_headerCircle(this, headerpath, 1, ivEdHead);

            // The adapter keeps the same mpicture list, so adds and removes made by the activity
            // show up after notifyDataSetChanged.
            gridAdapter = new GridAdapter(this, mpicture);
            myselfGv.setAdapter(gridAdapter);
            //点击 普图 传入当前位置
            myselfGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    basePicture = position;
                    // Only the trailing add cell opens the picker. With 3 photos, position 3
                    // equals the size and is below 4, so getPicture(5) runs. With 4 photos the add
                    // cell sits at position 4 and clicks on it are ignored.
                    if (mpicture.size() == position && position < 4) {
                        getPicture(5);

                    }
                }
            });
        } catch (Exception e) {
            // Any failure during form setup is only logged, and the screen stays partly filled.
            e.printStackTrace();
        }
    }
    /**
     * 简介输入监听：超长时提示，并按行数调整输入框高度
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        // Holds the trimmed text from onTextChanged, which afterTextChanged uses to measure
        // length.
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimming means leading and trailing spaces do not count toward MAX_LENGTH.
            temp = s.toString().trim();
        }

        @Override
        public void afterTextChanged(Editable s) {
            int len = temp.length();
            //获取 简介 行数
            int lineCount = edIntroduction.getLineCount();

            // At 42 or more trimmed characters a toast appears on every edit, but the text is
            // kept.
            if (len >= MAX_LENGTH) {
                ToastUtils.showShortToast("简介字数不能超过42个字");
            }
            // This cast requires edIntroduction's parent to be a RelativeLayout, otherwise it
            // throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) edIntroduction.getLayoutParams();
            // One line or fewer uses the measured base height, two lines use middleHeight, and
            // three or more are capped at maxHeight.
            if (lineCount <= 1) {
                params.height = mHeight;
                edIntroduction.setLayoutParams(params);
            } else if (lineCount == 2) {
                params.height = middleHeight;
                edIntroduction.setLayoutParams(params);
            } else {
                params.height = maxHeight;
                edIntroduction.setLayoutParams(params);
            }
        }
    };

    /**
     * Every image pick goes through the permission request. type becomes the request code for
     * SelectImageActivity.
     */
    private void getPicture(int type) {
        applyPermission(type);
    }

    /**
     * Shared handler for all clickable views except save. Each field's text view and arrow icon
     * fall through to one case, so both open the same picker, which writes its choice into the
     * text view.
     */
    @OnClick({R.id.title_return_iv, R.id.iv_ed_head, R.id.ed_name, R.id.ed_introduction, R.id.ed_income, R.id.iv_headincome, R.id.ed_marrige, R.id.iv_headmarrige, R.id.ed_record, R.id.iv_headrecord, R.id.ed_professional, R.id.iv_headprofessional, R.id.ed_company, R.id.ed_age, R.id.iv_headage,R.id.ed_height,R.id.ed_constellation,R.id.iv_headconstellation,R.id.iv_headheight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_return_iv:      /**头部返回 */
                finish();
                break;
            case R.id.iv_headincome:
               ShowDialog.getInstance(this).chooseDialogIpm(edIncome,wagesArrage,2,"月薪",0);
                break;
            case R.id.iv_ed_head:           /** 头像 */
                // Request type 1 picks the avatar, while grid photos use type 5.
                getPicture(1);
                break;
            case R.id.ed_age:
                //年龄
            case R.id.iv_headage:
                ShowDialog.getInstance(this).chooseDialogIpm(edAge,ageArray,sexIndex,"年龄",4);
                break;
           case R.id.ed_record:
               //学历
           case R.id.iv_headrecord:
               ShowDialog.getInstance(this).chooseDialogIpm(edRecord,eduArrage,2,"学历",2);
               break;
           case R.id.ed_height:
               //身高
           case R.id.iv_headheight:
               ShowDialog.getInstance(this).chooseDialogIpm(edHeight,heightArray,sexIndex,"身高",12);
               break;
           case R.id.ed_constellation:
               //星座
           case R.id.iv_headconstellation:
               ShowDialog.getInstance(this).chooseDialogIpm(edConstellation,constellationArray,1,"星座",13);
               break;
           case R.id.ed_marrige:
               //婚姻
           case R.id.iv_headmarrige:
               ShowDialog.getInstance(this).chooseDialogIpm(edMarrige,marrigesArrage,2,"婚姻",1);
               break;
           case R.id.ed_professional:
               //职业
           case R.id.iv_headprofessional:
               ShowDialog.getInstance(this).chooseDialogIpm(edProfessional,professinArrage,2,"职业",3);
               break;
           // The income text view has its own case, which makes the same picker call as
           // iv_headincome.
           case R.id.ed_income:
               //月薪
                    ShowDialog.getInstance(this).chooseDialogIpm(edIncome,wagesArrage,2,"月薪",0);

                break;
           default:
                break;

        }
    }
    /**
     * Shows the picture list plus one trailing add cell. Existing photos load from the server and
     * have a delete icon, and the add cell shows a placeholder.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<mPicture> pictureid;
        private int selectedPosition = -1;
        private Context mContext;

        public GridAdapter(Context context, ArrayList<mPicture> pictureId) {
            inflater = LayoutInflater.from(context);
            this.pictureid = pictureId;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // The extra count is the add cell, so an empty list still shows one cell.
            return pictureid.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return pictureid.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.e("position", String.valueOf(position));
            // A fresh item view is inflated on each call and convertView is not reused.
            View view = inflater.inflate(R.layout.glidview_item, null);
            ImageView image = (ImageView) view.findViewById(R.id.glidview_iv);
            ImageView imagedelete = (ImageView) view.findViewById(R.id.iv_photo_delete);
            imagedelete.setVisibility(View.VISIBLE);
            // The cell after the last photo is the add cell, which has the placeholder image and
            // no delete icon.
            if (position == pictureid.size()) {
                image.setImageResource(R.drawable.photo);
                imagedelete.setVisibility(View.GONE);
                // When four photos exist, the add cell sits at position 4 and its image is hidden,
                // which caps the grid at four photos.
                if (position == 4) {
                    image.setVisibility(View.GONE);
                }
            } else {
                Log.e("pictureid345", String.valueOf(pictureid.get(position)) + "   " + position);
                // Stored picture paths are relative, and ServiecFactory.IMGURL is prefixed to
                // build the load URL.
                String path = ServiecFactory.IMGURL + pictureid.get(position).getPicturePath();
                LoadImgUtils.instance().NetPath(mContext, path, 1, image);
                // The position is kept as the tag so the shared delete listener knows which list
                // entry to remove.
                imagedelete.setTag(position);
                imagedelete.setOnClickListener(deleteOnClickListener);
            }
            return view;
        }
    }
    // 点击删除
    private View.OnClickListener deleteOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the server id of the tapped photo and its list index to delPhotos.
            delPhotos(mpicture.get((Integer) v.getTag()).getNetpictureId(), (Integer) v.getTag(), true);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Location tracking starts only when both fine and coarse location are already granted,
        // and this screen never requests them.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getLatitudeAndLongitude();
        }
    }

    /**
     * Loads the option arrays for every picker from DataUtils.
     */
    private void getData() {
        marrigesArrage = DataUtils.configKeyArrages("婚姻");
        eduArrage = DataUtils.configKeyArrages("学历");
        wagesArrage = DataUtils.configKeyArrages("月薪");
        professinArrage = DataUtils.configKeyArrages("职业");
        ageArray =DataUtils.setAge();
        constellationArray = DataUtils.configKeyArrages("星座");
        heightArray = DataUtils.setHeight();
    }

    /**
     * Builds the profile from the form and posts it as JSON with the token, then toasts the
     * server's reply or error code.
     */
    public void userSet(String token) {
        User user = new User();
        User.UserBean userBean = new User.UserBean();
        userBean.setNickName(edName.getText().toString());
        // Empty pickers send 0. Otherwise the label is mapped back to its numeric code through
        // DataUtils.getConfigkeytovalue().
        userBean.setWages(TextUtils.isEmpty(edIncome.getText().toString())?0:DataUtils.getConfigkeytovalue().get(edIncome.getText().toString()));
        userBean.setEdu(TextUtils.isEmpty(edRecord.getText().toString())?0:DataUtils.getConfigkeytovalue().get(edRecord.getText().toString()));
        userBean.setCompany(TextUtils.isEmpty(edCompany.getText().toString())?"":edCompany.getText().toString());
        userBean.setMarrStatus(TextUtils.isEmpty(edMarrige.getText().toString())?0:DataUtils.getConfigkeytovalue().get(edMarrige.getText().toString()));
        userBean.setDescription(edIntroduction.getText().toString());
        userBean.setProfession(TextUtils.isEmpty(edProfessional.getText().toString())?0:DataUtils.getConfigkeytovalue().get(edProfessional.getText().toString()));
        if(!TextUtils.isEmpty(edAge.getText())){
            // The first two characters of the age text are taken, so "25岁" gives "25", which
            // DataUtils.getAge converts before it is parsed as an int.
            String agea = String.valueOf(edAge.getText()).substring(0,2);
            String year = DataUtils.getAge(agea);
            Log.e("year",year);
            userBean.setAge(Integer.parseInt(year));}
        // Height text "170cm" becomes 170 after the "cm" suffix is removed.
        userBean.setHeight(TextUtils.isEmpty(edHeight.getText().toString())?0:Integer.parseInt(edHeight.getText().toString().replace("cm","")));
        userBean.setConstellation(TextUtils.isEmpty(edConstellation.getText().toString())?0:DataUtils.getConfigkeytovalue().get(edConstellation.getText().toString()));
        // Gender is copied from the stored user because the form has no gender field.
        userBean.setGender(mUsers.get(0).getGender());
        userBean.setCity(city);
        userBean.setGPSAddress(gpsAddress);
        // Coordinates are 0.0 until a fix arrives, and city and gpsAddress stay null unless
        // geocoding succeeded.
        userBean.setLatitude(lat + "");
        userBean.setLongitude(lng + "");
        user.setUser(userBean);
        String postInfoStr = new Gson().toJson(user);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr);
        NetWorkImp.Instance(this).userSet(new CallbackLinstern() {
            @Override
            public void onSuccess(Object obj) {
                ToastUtils.showShortToast(String.valueOf(obj));
                Log.e("onSuccess",String.valueOf(obj));
            }

            @Override
            public void onFailure(String errorCode) {
                ToastUtils.showShortToast(errorCode);
                Log.e("onFailure",errorCode);

            }
        }, body, token);
    }
    //修改本地
    public void setLocalUser(){
        // Builds an mUser from the form with the same label-to-code mapping as userSet, then
        // applies it to the local rows for the current token.
        mUser muser = new mUser();
        //婚姻
        muser.setMarrige(edMarrige.getText().toString().equals("")?0:DataUtils.getConfigkeytovalue().get(edMarrige.getText().toString()));
        muser.setNickName(edName.getText().toString());
        muser.setRecordSchool(edRecord.getText().toString().equals("")?0:DataUtils.getConfigkeytovalue().get(edRecord.getText().toString()));
        muser.setWages(edIncome.getText().toString().equals("")?0:DataUtils.getConfigkeytovalue().get(edIncome.getText().toString()));
        muser.setProfession(edProfessional.getText().toString().equals("")?0:DataUtils.getConfigkeytovalue().get(edProfessional.getText().toString()));
        muser.setCompany(edCompany.getText().toString().equals("")?"":edCompany.getText().toString());
        muser.setSignature(edIntroduction.getText().toString());
        // Avatar fields, plus exaStatus 1, are written only after a successful avatar upload in
        // this session.
        if (!TextUtils.isEmpty(headerid) && !TextUtils.isEmpty(networkPath)) {
            muser.setLoadheaderPath(headerpath);
            muser.setHeaderImgPath(networkPath);
            muser.setNetwordImgPath(networkPath);
            muser.setExaStatus(1);
        }
        if(!TextUtils.isEmpty(edAge.getText())){
            String agea = String.valueOf(edAge.getText()).substring(0,2);
            String year = DataUtils.getAge(agea);
            Log.e("year",year);
            muser.setAge(Integer.parseInt(year));}
       muser.setConstellation(TextUtils.isEmpty(edConstellation.getText().toString())?0:DataUtils.getConfigkeytovalue().get(edConstellation.getText().toString()));
       muser.setHeight(TextUtils.isEmpty(edHeight.getText().toString())?0:Integer.parseInt(edHeight.getText().toString().replace("cm","")));
        // updateAll changes every local row matching the token, and it does not create a row if
        // none exists.
        muser.updateAll("token=?",ApplicationInstance.getToken());
        Log.e("setLocalUser","setLocalUser");
}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress dialog is shown before any result is parsed. Each handled result code and
        // onFailure dismiss it.
        show();

        // UpdateImageUtil turns the activity result into a callback code. Code 1 means an image to
        // crop, code 2 an avatar upload, and code 5 a grid photo.
        UpdateImageUtil.getInstance().imageResult(requestCode, resultCode, data, this, "", "",new UpImagebackLinstern() {
            @Override
            public void onSuccess(int code, Object... obj) {
                switch (code) {
                    case 1:
                        dismiss();
                        // Cropping starts ClipImageActivity with request code 2, and its result
                        // returns here.
                        startCropImageActivity(String.valueOf(obj[0]));
                        break;
                    case 2:
                        isSaveData = true;
                        // The application-wide avatar path gets the full URL, while the local
                        // fields keep the relative path.
                        ApplicationInstance.setHeadpath(ServiecFactory.IMGURL + ((Re_Image) obj[0]).getPhotoPath());
                        LoadImgUtils.instance().notHeaderNetPath_headerCircle(EditUserActivity.this, ((Re_Image) obj[0]).getPhotoPath(), 1, ivEdHead);
                        networkPath = ((Re_Image) obj[0]).getPhotoPath();
                        headerid = ((Re_Image) obj[0]).getPhotoPath();
                       dismiss();
                        break;
                    case 5:
                        //保存数据
                        isSaveData = true;
                        // The new mPicture arrives as obj[1]. Adding it to the shared list and
                        // notifying shows it in the grid.
                        mpicture.add((mPicture) obj[1]);
                        gridAdapter.notifyDataSetChanged();
                        dismiss();
                        break;
                }
            }

            @Override
            public void onFailure(String errorCode) {
                dismiss();
                if (!TextUtils.isEmpty(errorCode))   ToastUtils.showShortToast(errorCode);
            }

            @Override
            public void onResultPath(ArrayList<String> path) {

            }
        });
    }

    private void startCropImageActivity(String path) {
        ClipImageActivity.startActivity(this, path, 2);
    }
    /**
     * Deletes a photo on the server. The isupordel flag controls whether success and failure
     * update the UI.
     */
    private void delPhotos(final String photoid, final int position, final Boolean isupordel) {
        NetWorkImp.Instance(this).delPhotos(new CallbackLinstern() {
            @Override
            public void onSuccess(Object obj) {
                if(isupordel){
                ToastUtils.showShortToast(String.valueOf(obj));
                // The local row is deleted using the server id at position before that entry is
                // removed from the list, so the order here matters.
                delLocalPhotos(mpicture.get(position).getNetpictureId());
                mpicture.remove(position);
                gridAdapter.notifyDataSetChanged();}
            }

            @Override
            public void onFailure(String errorCode) {
                if (isupordel){
                    ToastUtils.showShortToast(errorCode);
                }
            }
        }, ApplicationInstance.getToken(), photoid);

    }
    //点击保存
    @OnClick(R.id.tv_title_save)
    public void onClick() {
        // Remote and local saves start together, and the local write does not wait for the server
        // reply.
        userSet(ApplicationInstance.getToken());
        setLocalUser();
    }

    /**
     * LitePal's delete runs on a new thread to keep database work off the main thread.
     */
    private void delLocalPhotos(final String pictureId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataSupport.deleteAll(mPicture.class, "netpictureId=?", pictureId);
            }
        }).start();
    }
    public boolean checkPermission() {
        return CheckPermissionUtil.checkWrite(this);
    }

    /**
     * RxPermissions emits true only if camera and both storage permissions are granted. Then the
     * image picker starts with type as its request code. Otherwise the app's system settings page
     * opens with request code 88.
     */
    public void applyPermission(final int type) {
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Log.e("applyPermission", "权限已开启");
                    granted_Write = true;
                    // Marks an image change as pending until an upload result resets the flag.
                    isSaveData = false;
                    Intent intent = new Intent(EditUserActivity.this, SelectImageActivity.class);
                    startActivityForResult(intent, type);
                } else {
                    Toast.makeText(EditUserActivity.this, "您没有授权该权限，请在设置中打开授权该权限", Toast.LENGTH_SHORT).show();
                    Log.e("applyPermission", "权限不授权");
                    granted_Write = false;
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
     * Handles only request code 4 and reads only the first grant result.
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

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the updates started in onStart, so each onStart and onStop pair registers and
        // removes the listener once.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

   /*定位改变时自动回调*/
    LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle arg2) {
        }
        @Override
        public void onProviderEnabled(String provider) {

        }
        @Override
        public void onProviderDisabled(String provider) {

        }
        // Each update changes only lat and lng, and city and gpsAddress keep the values from the
        // first geocode.
        @Override
        public void onLocationChanged(Location location) {
            lat = location.getLatitude();
            lng = location.getLongitude();
            Log.e("经纬度", "纬度" + lat + "经度" + lng);
        }
    };

    /**
     * Stores the coordinates and reverse-geocodes them to fill city and gpsAddress. The two
     * address strings are built only for logging.
     */
    private void updateWithNewLocation(Location location) {
        String latLongString = "";
        String addressString = "no address \n";

        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
            latLongString = "Latitude：" + lat + "\nLongitude：" + lng;
            Geocoder gc = new Geocoder(this, Locale.getDefault());
            try {
                // 使用纬度和经度在当前语言环境中查找位置信息
                List<Address> addresses = gc.getFromLocation(lat, lng, 1);

                // The address lines, locality and sub-locality are joined with spaces for the log
                // line.
                StringBuilder sb = new StringBuilder();
                // With no geocoder match, city and gpsAddress keep their previous values.
                if (addresses.size() > 0) {
                    // 定义一个地址对象
                    Address address = addresses.get(0);
                    for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                        // 获取某一个地址行。
                        sb.append(address.getAddressLine(i)).append(" ");
                    }
                    sb.append(address.getLocality()).append(" ");
                    Log.i("location","address.getLocality()=="+address.getLocality());
                    // The locality is what userSet sends as the city.
                    city =address.getLocality() ;
                    sb.append( address.getSubLocality());
                    Log.i("location","address.getSubLocality()=2="+ address.getSubLocality());
                    addressString = sb.toString();
                    // gpsAddress is the locality and sub-locality joined with no separator.
                    gpsAddress = address.getLocality() +address.getSubLocality();
                }
            } catch (IOException e) {
                // A geocoder IOException is only logged, and the coordinates set above are kept.
                e.printStackTrace();
            }
        } else {
            latLongString = "no coordinate!\n";
        }
        Log.i("location","经纬度为==="+latLongString);
        Log.i("location","地址为===="+addressString);
    }
    /**
     * Picks the best enabled provider for fine, low-power location, seeds the fields from its last
     * known fix, and then subscribes locationListener.
     */
    private void getLatitudeAndLongitude() {
        //1.获取位置管理器
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        //2.获取位置提供者
        Criteria criteria = new Criteria();
        //获得较好的定位效果
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //不需要海拔信息
        criteria.setAltitudeRequired(false);
        //不需要方向信息
        criteria.setBearingRequired(false);
        //允许产生付费操作
        criteria.setCostAllowed(true);
        //低耗电
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        //返回符合条件的最佳提供者
        locationProvider = locationManager.getBestProvider(criteria, true);
        // With no enabled matching provider, nothing is tracked and coordinates stay 0.0.
        if (locationProvider == null) {
            return;
        }

        //3.获取上次的位置，一般第一次运行，此值为null
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Only this cached fix is geocoded. Later fixes from requestLocationUpdates update
            // coordinates only.
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                lat = location.getLatitude();
                lng = location.getLongitude();
                updateWithNewLocation(location);
                Log.e("LatitudeAndLongitude", "纬度" + lat + "经度" + lng);
            }
            // 每隔1秒获取一次位置信息，最小距离0.01米
            locationManager.requestLocationUpdates(locationProvider, 1000, 0.01f, locationListener);
        }
    }
}
