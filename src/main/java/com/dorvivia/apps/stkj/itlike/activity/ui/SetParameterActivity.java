/*
 * Lets a signed-in user set up picture options: two picture grids, one single picture, switches
 * stored in shared preferences and a number sent to a presenter. On create, pictures saved for the
 * current token are read from the local database and split by use-image type into the two grid
 * lists and the single-picture list, and each grid shows its list plus one add cell. Tapping an
 * add cell or the single picture asks for camera and storage permissions, then opens
 * SelectImageActivity with request code 1, 2 or 3, and onActivityResult saves the first returned
 * path to the database and to the list for that code. The number field is saved and sent 800 ms
 * after typing stops, and the presenter's listener reports the outcome in toasts.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.bean.model.mPoker;
import com.dorvivia.apps.stkj.itlike.custom_controls.CustomeGridView;
import com.dorvivia.apps.stkj.itlike.db.AddData;
import com.dorvivia.apps.stkj.itlike.db.DelData;
import com.dorvivia.apps.stkj.itlike.db.SelectData;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.BaseMagicPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.BaseMagicLinstern;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SetParameterActivity extends BaseActivity {


    @BindView(R.id.showimageone_gv)
    CustomeGridView showimageoneGv;
    @BindView(R.id.showimagetwo_gv)
    CustomeGridView showimagetwoGv;

    private static final String TAG = "SetParameterActivity";

    @BindView(R.id.glidview_iv)
    ImageView glidviewIv;
    @BindView(R.id.iv_photo_delete)
    ImageView ivPhotoDelete;
    /**
     * Two instances of the inner adapter, each over its own list, paired with a delete listener
     * that indexes into that same list.
     */
    private GridAdapter gridAdapter;
    private GridAdapter gridtwoAdapter;
    @BindView(R.id.ed_number)
    EditText edNumber;
    @BindView(R.id.iv_message_remind)
    ImageView ivMessageRemind;
    @BindView(R.id.ll_transfer_number)
    LinearLayout llTransferNumber;
    @BindView(R.id.ll_outo_transfer)
    LinearLayout llOutoTransfer;
    @BindView(R.id.rl_transfer)
    RelativeLayout rlTransfer;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.iv_message_transfer)
    ImageView ivMessageTransfer;
    private BaseMagicPresenter baseMagicPresenter;
    @BindView(R.id.iv_animal_message_remind)
    ImageView ivAnimalMessageRemind;

    /**
     * Filled by initDataView and onActivityResult; grid one shows type 2 pictures, grid two type
     * 1, and throughtLs holds every other type (3 when added here) for the single picture view.
     */
    private ArrayList<mPoker> tellpictureLs = new ArrayList();
    private ArrayList<mPoker> telltwopictureLs = new ArrayList();
    private ArrayList<mPoker> throughtLs = new ArrayList();
    /**
     * Latest text of the number field, captured in afterTextChanged and read by delayRun and by
     * resultSuccess.
     */
    private String numberStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_parameter);
        // ButterKnife.bind must run before initDataView, which reads the bound views.
        ButterKnife.bind(this);

        initDataView();

    }

    private void initDataView() {
        // The listener is attached before any request, so the magicTarget call below reports into
        // baseMasicLinstern.
        baseMagicPresenter = new BaseMagicPresenter();
        baseMagicPresenter.attach(baseMasicLinstern);
        // Without a token no saved pictures are loaded and all three lists start empty.
        if (ApplicationInstance.getToken() != null) {
            ArrayList<mPoker> list = new ArrayList<>();
            // selectPoker is passed 99 and the token; the result is split by getUseImageType: 2
            // goes to grid one, 1 to grid two, and anything else to the single picture.
            list = SelectData.Instance().selectPoker(99, ApplicationInstance.getToken());
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUseImageType() == 2) {
                    tellpictureLs.add(list.get(i));
                } else if (list.get(i).getUseImageType() == 1) {
                    telltwopictureLs.add(list.get(i));
                } else {
                    throughtLs.add(list.get(i));
                    ivPhotoDelete.setVisibility(View.VISIBLE);
                    // Each non-grid picture reloads the single view, so when there are several,
                    // the last one in the list stays shown.
                    LoadImgUtils.instance().NetPath(this, list.get(i).getPokerImagePath(), 1.0f, glidviewIv);
                }
            }
        }

        llPicture.setVisibility(View.VISIBLE);
        // The keys "canpicture" and "animal" default to false when unset; message_remind and
        // animal_message_remind keep the two switches exclusive.
        ivMessageRemind.setSelected(SharePreferenceUtil.getParam(this,"canpicture",false));
        ivAnimalMessageRemind.setSelected(SharePreferenceUtil.getParam(this,"animal",false));

        rlTransfer.setVisibility(View.VISIBLE);
        llTransferNumber.setVisibility(View.VISIBLE);
        llOutoTransfer.setVisibility(View.VISIBLE);
        ivMessageTransfer.setSelected(SharePreferenceUtil.getParam(this,"cantransfer",false));
        // A stored on state asks for the receiver count again at start, the same call
        // transfer_Remind makes when switched on.
        if (ivMessageTransfer.isSelected()){
            baseMagicPresenter.magicTarget(ApplicationInstance.getToken());
        }
        // The number is stored as token + "_" + number, so it is shown only when it contains the
        // current token; for example, token "ab" and stored "ab_123" give "123".
        String numstr = SharePreferenceUtil.getParam(this, "transfer_number", "");
        if (numstr != null && ApplicationInstance.getToken() != null && numstr.contains(ApplicationInstance.getToken())) {
            edNumber.setText(numstr.replace(ApplicationInstance.getToken()+"_",""));
        }
        gridAdapter = new GridAdapter(SetParameterActivity.this, tellpictureLs, deleteOnClickListener);
        showimageoneGv.setAdapter(gridAdapter);
        showimageoneGv.setOnItemClickListener(gridlinstener);
        gridtwoAdapter = new GridAdapter(SetParameterActivity.this, telltwopictureLs, deletetwoOnClickListener);
        showimagetwoGv.setAdapter(gridtwoAdapter);
        showimagetwoGv.setOnItemClickListener(gridtwolinstener);
        // The watcher is attached after the number is restored, so restoring it neither saves
        // nor sends it.
        ed_ChangedListener(edNumber);
    }

    /**
     * Created without a looper argument, so it uses the looper of the creating thread, here the UI
     * thread; it schedules delayRun.
     */
    private Handler handler = new Handler();
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // Saved with the token prefix before the request; resultSuccess writes the same value
            // again, and a getuserid failure overwrites it with the prefix alone.
            SharePreferenceUtil.setPara(SetParameterActivity.this, "transfer_number", ApplicationInstance.getToken() + "_" + numberStr);
            baseMagicPresenter.getUserid(ApplicationInstance.getToken(), numberStr);
        }
    };

    private void ed_ChangedListener(final EditText ed) {
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                // The text is captured at each change, but only the last posted run sends it:
                // typing 1, 2 and 3 each within 800 ms of the last cancels two runs and sends
                // "123" once.
                numberStr = s.toString();
                //延迟800ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 800);
            }
        });
    }

    /**
     * Receives the results of both getUserid and magicTarget; resultFailure tells the two apart by
     * the text of the failure.
     */
    private BaseMagicLinstern baseMasicLinstern = new BaseMagicLinstern() {

        @Override
        public void resultSuccess(Object obj) {

            SharePreferenceUtil.setPara(SetParameterActivity.this, "transfer_number", ApplicationInstance.getToken() + "_" + numberStr);
            ToastUtils.showShortToast("设置成功");
        }

        @Override
        public void resultMagicTargetSuccess(Object object) {
            // The receiver count is the size of the returned list; a null result shows nothing.
            if (object != null) {
                List data = (List) object;
                ToastUtils.showInstanceToast("接收人数：" + data.size());
            }
        }

        @Override
        public void resultFailure(String result) {
            // A failure text containing "getuserid" counts as a failed number save and resets the
            // stored number to the token prefix alone, so initDataView later shows an empty field;
            // any other failure is shown as a count of zero.
            if (result.contains("getuserid")) {
                SharePreferenceUtil.setPara(SetParameterActivity.this, "transfer_number", ApplicationInstance.getToken() + "_");
                ToastUtils.showShortToast("设置失败");
            } else {
                ToastUtils.showInstanceToast("接收人数：0");
            }

        }
    };


    /**
     * Only the extra last cell reacts, because there the position equals the list size; with 2
     * pictures, position 2 opens the picker for grid one under request 1.
     */
    AdapterView.OnItemClickListener gridlinstener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (tellpictureLs.size() == position) {
                applyPermission(1);
            }
        }
    };

    /**
     * Same rule for grid two, which uses request code 2.
     */
    AdapterView.OnItemClickListener gridtwolinstener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (telltwopictureLs.size() == position) {
                applyPermission(2);
            }

        }
    };


    /**
     * The view's tag holds the cell position set in getView; the row is deleted from the database
     * by type and timelogo, then removed from the list, and the grid is redrawn.
     */
    private View.OnClickListener deleteOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e(TAG, "onClick: 删除的");
            DelData.instance().delPoker(tellpictureLs.get((int) v.getTag()).getUseImageType(), tellpictureLs.get((int) v.getTag()).getTimelogo());
            tellpictureLs.remove((int) v.getTag());
            gridAdapter.notifyDataSetChanged();
        }
    };

    private View.OnClickListener deletetwoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e(TAG, "onClick: 删除的");
            DelData.instance().delPoker(telltwopictureLs.get((int) v.getTag()).getUseImageType(), telltwopictureLs.get((int) v.getTag()).getTimelogo());
            telltwopictureLs.remove((int) v.getTag());
            gridtwoAdapter.notifyDataSetChanged();
        }
    };

    /**
     * The adapter keeps the caller's list reference, so changes to tellpictureLs or
     * telltwopictureLs appear after notifyDataSetChanged.
     */
    public class GridAdapter extends BaseAdapter {
        private int selectedPosition = -1;
        private LayoutInflater inflater;
        private ArrayList<mPoker> pictureid;
        private Context mContext;
        private View.OnClickListener delectListener;

        public GridAdapter(Context context, ArrayList<mPoker> ls, View.OnClickListener delectListener1) {
            inflater = LayoutInflater.from(context);
            pictureid = ls;
            mContext = context;
            delectListener = delectListener1;
        }

        @Override
        public int getCount() {
            // One extra cell past the pictures serves for adding; with 3 pictures getCount is 4
            // and position 3 is the add cell.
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
        public View getView(int position, View view, ViewGroup parent) {
            Log.e("position", String.valueOf(position));
            // Each call inflates a new item view instead of reusing the view passed in.
            view = inflater.inflate(R.layout.glidview_item, null);
            ImageView image = view.findViewById(R.id.glidview_iv);
            Log.d("position12", "getView: " + position + "size" + pictureid.size());

            ImageView imagedelete = view.findViewById(R.id.iv_photo_delete);
            imagedelete.setVisibility(View.VISIBLE);
            if (position == pictureid.size()) {
                image.setImageResource(R.drawable.photo);
                imagedelete.setVisibility(View.GONE);
                // Position 4 is the add cell only when the list holds four pictures, so the add
                // image is hidden once a grid has four.
                if (position == 4) {
                    image.setVisibility(View.GONE);
                }
            } else {
                LoadImgUtils.instance().NetPath(mContext, pictureid.get(position).getPokerImagePath(), 1.0f, image);
                // The position tag is what the delete listener uses to find the picture in its
                // list.
                imagedelete.setTag(position);
                imagedelete.setOnClickListener(delectListener);
            }

            return view;
        }
    }

    /**
     * Click handler taking a View; it opens the picker under request code 3 for the single
     * picture.
     */
    public void throughImage(View view) {
        applyPermission(3);
    }

    /**
     * Hides the delete icon, deletes the database row of the first entry of throughtLs, which
     * onActivityResult keeps as the newest, and shows the placeholder photo.
     */
    public void throughDelect(View view) {
        ivPhotoDelete.setVisibility(View.GONE);
        DelData.instance().delPoker(throughtLs.get(0).getUseImageType(), throughtLs.get(0).getTimelogo());
        glidviewIv.setImageResource(R.drawable.photo);
    }

    public void applyPermission(int indext) {

        // request emits one combined result, which is true only when all three permissions are
        // granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Log.e("applyPermission", "权限已开启");
                            getPicture(indext);
                        } else {

                            Toast.makeText(SetParameterActivity.this, "您没有授权该权限，请在设置中打开授权该权限", Toast.LENGTH_SHORT).show();
                            Log.e("applyPermission", "权限不授权");
                            //  跳转到系统设置权限页面
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // On denial, the app's system settings page opens under request code
                            // 0x58, which matches none of the codes onActivityResult handles.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 0x58);

                        }
                    }
                });
    }

    private void getPicture(int indext) {
        Intent intent = new Intent(SetParameterActivity.this, SelectImageActivity.class);
        // The index doubles as the request code, so onActivityResult knows which list receives the
        // picture.
        startActivityForResult(intent, indext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> picList = new ArrayList<>();
        // Only the first path in the "path" extra is used.
        if (resultCode == RESULT_OK && data != null && requestCode == 1) {
            picList = data.getStringArrayListExtra("path");
            // Types stored here match the split of the saved pictures: 2 for grid one, 1 for grid two, 3 for the
            // single picture.
            tellpictureLs.add(addPoker(2, picList.get(0)));
            gridAdapter.notifyDataSetChanged();
        }

        if (resultCode == RESULT_OK && data != null && requestCode == 2) {
            picList = data.getStringArrayListExtra("path");
            telltwopictureLs.add(addPoker(1, picList.get(0)));
            gridtwoAdapter.notifyDataSetChanged();
        }

        if (resultCode == RESULT_OK && data != null && requestCode == 3) {
            picList = data.getStringArrayListExtra("path");
            // Inserted at the front, so index 0 is the newest single picture, the one
            // throughDelect deletes.
            throughtLs.add(0, addPoker(3, picList.get(0)));
            ivPhotoDelete.setVisibility(View.VISIBLE);
            LoadImgUtils.instance().NetPath(this, picList.get(0), 1.0f, glidviewIv);
        }
    }

    /**
     * Builds a picture record for the current token with the current time as its timelogo, which
     * the delete paths later use together with the type to find the row, and saves it to the
     * database before returning it.
     */
    private mPoker addPoker(int tellimagetype, String pokImagePath) {
        mPoker mPoker = new mPoker();
        mPoker.setPokerImagePath(pokImagePath);
        mPoker.setTimelogo(System.currentTimeMillis());
        mPoker.setToken(ApplicationInstance.getToken());
        mPoker.setUseImageType(tellimagetype);
        AddData.getAddDataInstance().addPokerData(mPoker);
        return mPoker;
    }


    @OnClick(R.id.toevaluate_tv)
    public void onViewClicked() {
        // Opens a web page with a fixed address and title through WebActivity's myStartActivity,
        // with this activity as the starting context.
        WebActivity webActivity = new WebActivity();
        webActivity.myStartActivity(this, "http://blog.example/links/article-142", "详情");
    }


    /**
     * Toggles the "canpicture" preference along with the icon's selected state; switching it on
     * also switches "animal" off, keeping the two exclusive.
     */
    public void message_remind(View view) {
        if (ivMessageRemind.isSelected()) {
            SharePreferenceUtil.setPara(this, "canpicture", false);
            ivMessageRemind.setSelected(false);
        } else {
            SharePreferenceUtil.setPara(this, "canpicture", true);
            ivMessageRemind.setSelected(true);
            if (ivAnimalMessageRemind.isSelected()){
                SharePreferenceUtil.setPara(this, "animal", false);
                ivAnimalMessageRemind.setSelected(false);
            }
        }
    }

    /**
     * Mirror of message_remind: switching "animal" on turns "canpicture" off.
     */
    public void animal_message_remind(View view) {
        if (ivAnimalMessageRemind.isSelected()) {
            SharePreferenceUtil.setPara(this, "animal", false);
            ivAnimalMessageRemind.setSelected(false);
        } else {
            SharePreferenceUtil.setPara(this, "animal", true);
            ivAnimalMessageRemind.setSelected(true);
            if (ivMessageRemind.isSelected()){
                SharePreferenceUtil.setPara(this, "canpicture", false);
                ivMessageRemind.setSelected(false);
            }
        }
    }

    /**
     * Switching on stores "cantransfer" and asks the presenter for the receiver count; switching
     * off only stores false.
     */
    public void transfer_Remind(View view) {
        if (ivMessageTransfer.isSelected()) {
            SharePreferenceUtil.setPara(this, "cantransfer", false);
            ivMessageTransfer.setSelected(false);
        } else {
            SharePreferenceUtil.setPara(this, "cantransfer", true);
            ivMessageTransfer.setSelected(true);
            baseMagicPresenter.magicTarget(ApplicationInstance.getToken());
        }
    }

    @OnClick(R.id.title_return_iv)
    public void onViewFinishClicked() {
        // Closes the activity; reached through the title return view's click listener.
        finish();
    }


}
