/*
 * Shows another user's profile. onCreate binds the views, attaches a UserPresenter and requests
 * the user named by the "userId" intent extra. The presenter then calls requestLoading and either
 * resultFailure or resultSuccess. resultSuccess stores the user and photos, and initView fills the
 * fields, loads the header image, builds the photo grid and caches the user's chat name and header
 * URL in DataUtils. The send-message button looks up the private conversation through RongIMClient
 * and then opens a chat titled from that cache. Touch events feed a GestureDetector, and a
 * rightward fling of more than 50 pixels closes the screen.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_User;
import com.dorvivia.apps.stkj.itlike.network.ServiecFactory;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.UserPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.UserLinstern;
import com.dorvivia.apps.stkj.itlike.receiver.NetWorkReceiver;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.NeworkUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 个人资料
 */
public class PersonalDataActivity extends BaseActivity implements NetWorkReceiver.EventHandler, UserLinstern {

    /**
     * Minimum offset in pixels between a fling's start and end points on one axis before onFling
     * treats it as a swipe.
     */
    protected static final float FLIP_DISTANCE = 50.0F;

    @BindView(R.id.iv_chat_head)
    ImageView ivChatHead;
    @BindView(R.id.ly_chat_back)
    LinearLayout lyChatBack;
    @BindView(R.id.myself_gv)
    GridView myselfGv;
    @BindView(R.id.persoan_glid_ly)
    LinearLayout persoanGlidLy;
    @BindView(R.id.personal_nickname_ed)
    EditText personalNicknameEd;
    @BindView(R.id.personal_age_ed)
    EditText personalAgeEd;
    @BindView(R.id.personal_marriage_ed)
    EditText personalMarriageEd;
    @BindView(R.id.personal_sendmessage_btn)
    Button personalSendmessageBtn;
    @BindView(R.id.persoan_header_name_tv)
    TextView persoanHeaderNameTv;
    @BindView(R.id.personal_add_tv)
    TextView personalAddTv;
    @BindView(R.id.personal_quost_tv)
    TextView personalQuostTv;
    @BindView(R.id.activity_personal_data)
    LinearLayout activityPersonalData;
    @BindView(R.id.personal_edu)
    EditText personalEdu;
    @BindView(R.id.iv_toreport)
    ImageView ivToreport;
    @BindView(R.id.personal_height)
    EditText personalHeight;
    @BindView(R.id.personal_constellation_ed)
    EditText personalConstellationEd;
    @BindView(R.id.personal_income_ed)
    EditText personalIncomeEd;
    @BindView(R.id.personal_professional_ed)
    EditText personalProfessionalEd;

    private UserPresenter userPresenter;
    /**
     * Replaced by resultSuccess; initView and the click handlers all read the user from here.
     */
    private Re_User.UserBean userBean = new Re_User.UserBean();

    /**
     * Replaced on load. initView uses type 2 entries as the header photo and type 5 entries as
     * gallery images.
     */
    private ArrayList<Re_User.PhotosBean> photos = new ArrayList<>();

    /**
     * Full gallery URLs. The same list object is handed to GridAdapter and put into the
     * LargerViewActivity intent; initView appends to it.
     */
    private ArrayList<String> photopicture = new ArrayList<>();

    GestureDetector detector;
    private GridAdapter gridAdapter;

    //  上一条信息ID
    private int lastMessage = 0;

    /**
     * Top bar that is shown while the network is unavailable; tapping it opens Wi-Fi settings.
     */
    private View mNetErrorView;
    private GestureDetector.OnGestureListener onGestureListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        ButterKnife.bind(this);

        // Attached before getUser runs, so the presenter's callbacks reach this activity;
        // onDestroy detaches it.
        userPresenter = new UserPresenter();
        userPresenter.attach(this);

        mNetErrorView = findViewById(R.id.net_status_bar_top);
        mNetErrorView.setOnClickListener(clickListener);

        String userid = getIntent().getStringExtra("userId");
        getUser(ApplicationInstance.getToken(), userid);

        // The root layout's listener passes touches to the detector and consumes them; the
        // detector itself is created at the end of onCreate.
        activityPersonalData.setOnTouchListener(onTouchListener);

        onGestureListener = new GestureDetector.OnGestureListener() {

            public boolean onDown(MotionEvent e) {
                return false;
            }

            public void onShowPress(MotionEvent e) {
            }

            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            /*
             * @param e1 The first down motion event that started the scrolling.  @param e2 The move motion event that triggered the current onScroll. @param distanceX The
             * distance along the X axis that has been scrolled since the last call to onScroll.  This is NOT the distance between {@code e1} and {@code e2}.  @param distanceY The
             * distance along the Y axis that has been scrolled since the last call to onScroll.  This is NOT the distance between {@code e1} and {@code e2}.  @return true if the event
             * is consumed, false if
             * the event should continue to be propagated
             *
             */
            public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                    float distanceX, float distanceY) {


                return false;
            }

            public void onLongPress(MotionEvent e) {
            }

            //滑动的时候发生的动作
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                // The axes are tested in order: left, right, up, down, and the first one past
                // FLIP_DISTANCE wins. For example, a fling from x=100 to x=200 gives e2-e1=100>50,
                // so the activity finishes. A fling from x=300 to x=200 only logs a left swipe.
                // When no axis passes 50, the fling is reported as unconsumed.
                boolean result = true;
                if ((e1.getX() - e2.getX()) > FLIP_DISTANCE) {
                    Log.e("MYTAG", "向左滑...");
                } else if ((e2.getX() - e1.getX()) > FLIP_DISTANCE) {
                    finish();
                    Log.e("MYTAG", "向右滑...");

                } else if ((e1.getY() - e2.getY()) > FLIP_DISTANCE) {
                    Log.e("MYTAG", "向上滑...");
                } else if ((e2.getY() - e1.getY()) > FLIP_DISTANCE) {
                    Log.e("MYTAG", "向下滑...");
                } else {
                    Log.e("TAG", e2.getX() + " " + e2.getY());
                    result = false;
                }
                return result;
            }
        };

        detector = new GestureDetector(PersonalDataActivity.this, onGestureListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Network state is checked on each resume; onNetChange applies the same show/hide rule
        // while the screen is active.
        if (!NeworkUtils.isAvailable(this)) {
            mNetErrorView.setVisibility(View.VISIBLE);
        } else {
            mNetErrorView.setVisibility(View.GONE);
        }
        // JPushInterface.onResume here is paired with JPushInterface.onPause in onPause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        JPushInterface.onPause(this);
    }

    /**
     * Asynchronous: it returns at once, and the chat opens from whichever callback RongIMClient
     * invokes.
     */
    private void getlateMessage(String targetId) {
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE,
                targetId, new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {

                        // A null conversation, meaning none exists with this user yet, records 0.
                        lastMessage = (conversation == null ? 0 : conversation.getLatestMessageId());

                        // The chat opens after the conversation lookup, whether it succeeds or
                        // fails. The chat title is read from the DataUtils cache under
                        // this user's ID, and initView adds that entry.
                        RongIM.getInstance().startPrivateChat(PersonalDataActivity.this, userBean.getUserID(), DataUtils.getChatMale().get(userBean.getUserID()));

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("PersonalDataActivity", "getConversation error: " + errorCode);
                        RongIM.getInstance().startPrivateChat(PersonalDataActivity.this, userBean.getUserID(), DataUtils.getChatMale().get(userBean.getUserID()));
                    }
                });
    }

    private void getUser(String token, String userId) {
        // The result comes back through requestLoading, then resultSuccess or resultFailure.
        userPresenter.userData(token, userId, 2);
    }


    /**
     * Called only from resultSuccess, after userBean and photos have been replaced.
     */
    private void initView() {
        String headerpath = "";
        personalNicknameEd.setText(userBean.getNickName());

        persoanHeaderNameTv.setText(userBean.getNickName());
        //判断性别
        if (userBean.getGender() == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_girl_white);

            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            persoanHeaderNameTv.setCompoundDrawables(null, null, drawable, null);

        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_boy_white);

            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            persoanHeaderNameTv.setCompoundDrawables(null, null, drawable, null);

        }

        // Each field shows R.string.notwrite in place of an empty lookup result. The config
        // lookups map the stored code through a category key: marriage, education, constellation,
        // profession or monthly salary.
        personalAgeEd.setText(DataUtils.getAge(Integer.valueOf(userBean.getAge())) == "" ? getString(R.string.notwrite) : DataUtils.getAge(Integer.valueOf(userBean.getAge())) + "岁");
        personalMarriageEd.setText(DataUtils.getConfigkey(getString(R.string.marrige), userBean.getMarrStatus()) == "" ? getString(R.string.notwrite) : DataUtils.getConfigkey(getString(R.string.marrige),
                userBean.getMarrStatus()));

        personalEdu.setText(DataUtils.getConfigkey(getString(R.string.edu), userBean.getEdu()) == "" ? getString(R.string.notwrite) : DataUtils.getConfigkey(getString(R.string.edu), userBean.getEdu()));

        personalConstellationEd.setText(DataUtils.getConfigkey("星座", userBean.getConstellation()) == "" ? getString(R.string.notwrite) : DataUtils.getConfigkey("星座", userBean.getConstellation()));

        personalProfessionalEd.setText(DataUtils.getConfigkey("职业", userBean.getProfession()) == "" ? getString(R.string.notwrite) : DataUtils.getConfigkey("职业",
                userBean.getProfession()));

        // A height of 0 counts as not filled in; 170 shows as "170cm".
        personalHeight.setText(userBean.getHeight() == 0 ? getString(R.string.notwrite) : userBean.getHeight() + "cm");

        personalIncomeEd.setText(DataUtils.getConfigkey("月薪", userBean.getWages()) == "" ? getString(R.string.notwrite) : DataUtils.getConfigkey("月薪", userBean.getWages()));


        // The value is treated as metres. longValue drops any fraction, then the division gives
        // kilometres, so 1500 shows as "1.50km".
        double distance = userBean.getDistance().longValue() / 1000.0;
        personalAddTv.setText(userBean.getCity() + " " + new DecimalFormat("0.00").format(distance) + "km" + " " + (TextUtils.isEmpty(userBean.getCompany()) ? "" : userBean.getCompany()));
        personalQuostTv.setText(TextUtils.isEmpty(userBean.getDescription()) ? getString(R.string.personalQuostTv) : userBean.getDescription());

        // With no photos at all, the header shows the app logo.
        if (photos.size() == 0) {
            ivChatHead.setImageResource(R.drawable.about_logo);
        }

        // For type 2 the last matching photo wins. Its relative path becomes both headerpath and
        // the header view's tag, which ivheadOonClick later prefixes with ServiecFactory.IMGURL.
        // Type 5 paths are prefixed here.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getPhotoType() == 2) {
                headerpath = photos.get(i).getPhotoPath();


                LoadImgUtils.instance().notHeaderNetPath_Circle(this, photos.get(i).getPhotoPath(), 1, ivChatHead);

                ivChatHead.setTag(headerpath);

            }

            if (photos.get(i).getPhotoType() == 5) {
                String path = ServiecFactory.IMGURL + photos.get(i).getPhotoPath();
                photopicture.add(path);
            }
        }


        //加入缓存
        String username = "";
        // Only an exactly empty nickname falls back to the user name.
        if ("".equals(userBean.getNickName())) {
            username = userBean.getUserName();
        } else {
            username = userBean.getNickName();
        }
        // This cache entry supplies the chat title in getlateMessage. With no type 2 photo,
        // headerpath stays "" and the cached URL is just RetrofitFactory.IMGURL.
        DataUtils.addChatMale(userBean.getUserID(), username, RetrofitFactory.IMGURL + headerpath);


        // Without gallery images the whole grid container is hidden and no adapter is created.
        if (photopicture.size() <= 0) {
            persoanGlidLy.setVisibility(View.GONE);
        } else {
            gridAdapter = new GridAdapter(this, photopicture);
            myselfGv.setAdapter(gridAdapter);
        }

        // The viewer receives the full URL list and the tapped index; isDelect false opens it
        // without a delete option.
        myselfGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PersonalDataActivity.this, LargerViewActivity.class);
                intent.putStringArrayListExtra("path", photopicture);
                intent.putExtra("showposition", position);
                intent.putExtra("isDelect", false);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.personal_sendmessage_btn)
    public void onClick() {
        // Ignores taps while the user has no ID, for example before loading finishes.
        if (TextUtils.isEmpty(userBean.getUserID())) {
            return;
        }
        getlateMessage(userBean.getUserID());
    }

    @OnClick(R.id.iv_chat_head)
    public void ivheadOonClick() {
        // The tag is set only when a type 2 photo was found, so without a header photo the tap
        // does nothing.
        if (ivChatHead.getTag() == null) {
            return;
        }

        Intent intent = new Intent(this, LargerViewActivity.class);

        ArrayList<String> path = new ArrayList<>();
        path.add(ServiecFactory.IMGURL + ivChatHead.getTag());

        intent.putStringArrayListExtra("path", path);
        intent.putExtra("showposition", 0);
        intent.putExtra("isDelect", false);
        startActivity(intent);
    }

    @Override
    public void onNetChange(boolean isNetConnected) {
        if (!isNetConnected) {
            mNetErrorView.setVisibility(View.VISIBLE);
        } else {
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_toreport)
    public void ToReportOnClick() {
        Intent intent = new Intent(this, BlackToreportActivity.class);
        // Passes the current ID and nickname; these are the bean's values at the time of the tap.
        intent.putExtra("userid", userBean.getUserID());
        intent.putExtra("username", userBean.getNickName());
        startActivity(intent);
    }

    //适配器
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<String> pictureid;
        private int selectedPosition = -1;// 选中的位置
        private Context mContext;

        public GridAdapter(Context context, ArrayList<String> pictureId) {

            this.inflater = LayoutInflater.from(context);
            this.pictureid = pictureId;
            mContext = context;
        }

        public int getCount() {
            return pictureid.size();
        }

        public Object getItem(int position) {
            return pictureid.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Log.e("position", String.valueOf(position));
            ViewHolder holder;
            // New rows are inflated and a ViewHolder is stored in the tag; recycled rows reuse
            // their holder, skipping findViewById.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.glidview_item, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.glidview_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The image is requested on every getView call, so a recycled row gets the URL for its
            // new position.
            LoadImgUtils.instance().NetPath(mContext, pictureid.get(position), 1, holder.image);

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

    }

    /**
     * Returning true consumes the DOWN event, so the root keeps receiving the MOVE and UP events
     * the detector needs to recognise a fling.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            detector.onTouchEvent(event);
            return true;
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the network bar is handled; clicks from any other view do nothing.
            switch (view.getId()) {
                case R.id.net_status_bar_top:
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    break;
            }
        }
    };

    @Override
    public void requestLoading() {
        show();
    }

    @Override
    public void resultSuccess(Object obj) {
        // The result is cast to Re_User, and its photo list is cast to ArrayList before initView
        // reads both.
        userBean = ((Re_User) obj).getUser();
        photos = (ArrayList<Re_User.PhotosBean>) ((Re_User) obj).getPhotos();
        dismiss();
        initView();
    }

    @Override
    public void resultFailure(String result) {
        // On failure the indicator is dismissed and the fields keep their layout defaults.
        dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userPresenter.detach();
    }
}
