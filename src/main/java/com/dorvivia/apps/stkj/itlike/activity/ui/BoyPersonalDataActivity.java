/*
 * Shows another user's profile, fetched by the user id passed in the intent. onCreate binds views,
 * attaches a UserPresenter and requests the user; the presenter answers through requestLoading,
 * resultSuccess or resultFailure, and resultSuccess stores the user and photos and then fills the
 * screen in initView. Every touch is fed to a GestureDetector, and a rightward fling closes the
 * page. A network bar is shown while no network is available and opens Wi-Fi settings when tapped.
 * Buttons open a private chat, enlarged photos or a report page; userBean starts as an empty bean,
 * so these handlers see empty values until the response arrives.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;

//男生的个人资料页面
public class BoyPersonalDataActivity extends BaseActivity implements NetWorkReceiver.EventHandler, UserLinstern {

    @BindView(R.id.ly_chat_back)
    LinearLayout lyChatBack;
    @BindView(R.id.iv_chat_head)
    ImageView ivChatHead;
    @BindView(R.id.myself_gv)
    GridView myselfGv;
    @BindView(R.id.persoan_glid_ly)
    LinearLayout persoanGlidLy;
    @BindView(R.id.personal_nickname_ed) //昵称
            EditText personalNicknameEd;
    @BindView(R.id.personal_age_ed) //年龄
            EditText personalAgeEd;
    @BindView(R.id.personal_income_ed) //收入
            EditText personalIncomeEd;
    @BindView(R.id.personal_marriage_ed) //婚姻状况
            EditText personalMarriageEd;
    @BindView(R.id.personal_record) //学历
            EditText personalRecord;
    @BindView(R.id.personal_professional_ed)  //职业
            EditText personalProfessionalEd;
    @BindView(R.id.personal_company_ed)  //公司
            EditText personalCompanyEd;
    @BindView(R.id.personal_sendmessage_btn) //发送消息
            Button personalSendmessageBtn;
    @BindView(R.id.persoan_header_name_tv)
    TextView persoanHeaderNameTv;  //昵称
    @BindView(R.id.personal_add_tv)
    TextView personalAddTv;  //地址
    @BindView(R.id.personal_quost_tv)
    TextView personalQuostTv; //宣言
    @BindView(R.id.activity_boypersonal_data) //主页面
            LinearLayout activityPersonalData;

    @BindView(R.id.iv_toreport)  //进入举报页面
            ImageView ivToreport;
    /**
     * Attached in onCreate and detached in onDestroy; getUser relies on it already being attached.
     */
    private UserPresenter userPresenter;
    /**
     * Replaced in resultSuccess; before that, click handlers read an empty bean, which is why
     * onClick checks the user id first.
     */
    private Re_User.UserBean userBean = new Re_User.UserBean();
    private ArrayList<Re_User.PhotosBean> photos = new ArrayList<>();
    /**
     * Full image URLs, with the IMGURL prefix, of the photos of type 5. initView appends to this
     * list, and the same list instance goes to GridAdapter and to LargerViewActivity.
     */
    private ArrayList<String> photopicture = new ArrayList<>();
    private GridAdapter gridAdapter;
    private View mNetErrorView;
    /**
     * Minimum difference, in MotionEvent coordinates, between a fling's start and end points for
     * it to count as a swipe in that direction.
     */
    protected static final float FLIP_DISTANCE = 50;
    GestureDetector detector;
    private int lastMessage = 0;


    /**
     * ButterKnife.bind must run right after setContentView, because everything below reads bound
     * fields. The presenter is attached before getUser so that its callbacks reach this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boypersonal_data);
        ButterKnife.bind(this);
        userPresenter = new UserPresenter();
        userPresenter.attach(this);
        mNetErrorView = findViewById(R.id.net_status_bar_top);
        mNetErrorView.setOnClickListener(clickListener);
        // getStringExtra yields null when the extra is absent; the value is passed to the
        // presenter unchanged.
        String userid = getIntent().getStringExtra("userId");
        getUser(ApplicationInstance.getToken(), userid);
        activityPersonalData.setOnTouchListener(onTouchListener);//touch事件交给手势识别处理
        detector = new GestureDetector(this, onGestureListener);//这里用到了android的手势识别技术，用于识别用户的各种手势操作。

    }

    /**
     * Returning true makes the root layout consume every touch sequence, so the later events of a
     * gesture keep reaching the detector.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            detector.onTouchEvent(event);
            return true;
        }
    };

    /****************************************
     *  先把activity的touch事件交给GestureDetector处理，
     *  再调用super.dispatchTouchEvent(ev)完成事件的一般性分发
     ***********************************/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before normal dispatch, so swipes are recognised even over
        // child views that handle touches themselves.
        detector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return false;
    }


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the network bar is registered with this listener, so a single case is handled.
            switch (v.getId()) {
                case R.id.net_status_bar_top:
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    break;
            }
        }
    };


    // 当活动即将可见时调用
    @Override
    protected void onResume() {
        super.onResume();


        // The check is repeated on each resume, because the network can change while the page is
        // not visible.
        if (!NeworkUtils.isAvailable(this)) {
            mNetErrorView.setVisibility(View.VISIBLE);
        } else {
            mNetErrorView.setVisibility(View.GONE);
        }
        // Paired with JPushInterface.onPause in onPause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.OnGestureListener() {
        /**
         * 用户轻触触摸屏，由1个MotionEvent ACTION_DOWN触发   尚未松开和拖动
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        /**
         * 用户按下触摸屏、快速移动后松开即合成1个MotionEvent ACTION_DOWN, 多个ACTION_MOVE, 1个ACTION_UP触发 这1个
         * 移动、松开动作被认为是滑屏翻页,在此次事件中，参数velocityX，velocityY分别代表水平和垂直的瞬时平均速度
         * 向右滑时关闭页面
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Directions are tested in order: left, right, up, down. A vertical swipe only counts
            // when the horizontal difference stays within 50. Example: x goes from 300 to 400, so
            // e2 minus e1 is 100, which is over 50, and the page finishes. If dx is -20 and dy is
            // -80, the swipe counts as up. If no difference exceeds 50, it returns false.
            if (e1.getX() - e2.getX() > FLIP_DISTANCE) {
                Log.e("MYTAG", "向左滑...");
            } else if (e2.getX() - e1.getX() > FLIP_DISTANCE) {
                finish();
                Log.e("MYTAG", "向右滑...");
            } else if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                Log.e("MYTAG", "向上滑...");

            } else if (e2.getY() - e1.getY() > FLIP_DISTANCE) {
                Log.e("MYTAG", "向下滑...");
            } else {
                Log.e("TAG", e2.getX() + " " + e2.getY());
                return false;
            }
            return true;
        }

        /**
         * 用户长按屏幕后触发 触屏后既未拖动也未松开
         */
        @Override
        public void onLongPress(MotionEvent e) {
        }

        /**
         * 拖动滑动触摸屏时触发1个MotionEvent ACTION_DOWN, 多个MotionEvent ACTION_MOVE被触发
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return false;
        }

        /**
         * 轻触触摸屏后尚未松开也没有拖动
         */
        @Override
        public void onShowPress(MotionEvent e) {
        }

        /**
         * 用户（轻触触摸屏后）松开，由一个1个MotionEvent ACTION_UP触发 即轻触触摸屏后松开， 伴随一次单击事件 those
         * that CANNOT be the first tap of a double tap
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

    };

    //跳转到IM
    private void getlateMessage(String targetId) {
        // The chat opens when the conversation lookup returns, whether it succeeds or fails, and
        // the returned Conversation is not used.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // The chat target is userBean's id, not the targetId argument; onClick passes the
                // same value. The title comes from the entry that initView registered with
                // DataUtils.addChatMale.
                RongIM.getInstance().startPrivateChat(BoyPersonalDataActivity.this, userBean.getUserID(), DataUtils.getChatMale().get(userBean.getUserID()));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                RongIM.getInstance().startPrivateChat(BoyPersonalDataActivity.this, userBean.getUserID(), DataUtils.getChatMale().get(userBean.getUserID()));
            }
        });

    }


    private void getUser(String token, String userId) {
        // The result arrives later, through resultSuccess or resultFailure.
        userPresenter.userData(token, userId, 2);

    }

    /**
     * Coded fields are turned into display text by DataUtils.getConfigkey, using a category label
     * and the stored value. When the lookup gives an empty result, the not-written string is shown
     * instead.
     */
    private void initView() {
        String headerpath = "";
        personalNicknameEd.setText(userBean.getNickName());
        persoanHeaderNameTv.setText(userBean.getNickName());
        // A non-empty age text from DataUtils.getAge gets the 岁 suffix appended.
        personalAgeEd.setText(DataUtils.getAge(Integer.valueOf(userBean.getAge())) == "" ? getString(R.string.notwrite) : DataUtils.getAge(Integer.valueOf(userBean.getAge())) + "岁");
        personalIncomeEd.setText(DataUtils.getConfigkey("月薪", userBean.getWages()) == "" ? getString(R.string.notwrite) : DataUtils.getConfigkey("月薪", userBean.getWages()));
        personalMarriageEd.setText(DataUtils.getConfigkey("婚姻", userBean.getMarrStatus()) == "" ? getString(R.string.notwrite) : DataUtils.getConfigkey("婚姻", userBean.getMarrStatus()));
        personalRecord.setText(DataUtils.getConfigkey("学历", userBean.getEdu()) == "" ? getString(R.string.notwrite) : DataUtils.getConfigkey("学历", userBean.getEdu()));
        personalProfessionalEd.setText(DataUtils.getConfigkey("职业", userBean.getProfession()) == "" ? getString(R.string.notwrite) : DataUtils.getConfigkey("职业", userBean.getProfession()));
        personalCompanyEd.setText(TextUtils.isEmpty(userBean.getCompany()) ? getString(R.string.notwrite) : userBean.getCompany());
        personalAddTv.setText(userBean.getGPSAddress());
        personalQuostTv.setText(TextUtils.isEmpty(userBean.getDescription()) ? getString(R.string.personalQuostTv) : userBean.getDescription());

        // With no photos at all, the head image falls back to the bundled logo.
        if (photos.size() == 0) {
            ivChatHead.setImageResource(R.drawable.about_logo);
        }
        // Type 2 photos are head images and type 5 photos go to the gallery; other types are
        // skipped. If there are several type 2 photos, the last one sets the head image and tag.
        // Example: types [2, 5, 5] give one head image and two gallery URLs.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getPhotoType() == 2) {
                headerpath = photos.get(i).getPhotoPath();
                LoadImgUtils.instance().notHeaderNetPath_Circle(BoyPersonalDataActivity.this, photos.get(i).getPhotoPath(), 1f, ivChatHead);
                // The tag stores the raw path without a prefix. ivheadOonClick adds IMGURL to it
                // and checks the tag for null to see whether a head photo exists.
                ivChatHead.setTag(headerpath);
            }
            if (photos.get(i).getPhotoType() == 5) {
                String path = RetrofitFactory.IMGURL + photos.get(i).getPhotoPath();
                photopicture.add(path);
            }
        }
        String username = "";
        // Only an exactly empty nickname falls back to the user name; a null nickname leaves
        // username null.
        if ("".equals(userBean.getNickName())) {
            username = userBean.getUserName();
        } else {
            username = userBean.getNickName();
        }

        // The user id is registered with a display name and a head URL for later use by the chat.
        // Without a head photo, the URL is just IMGURL.
        DataUtils.addChatMale(userBean.getUserID(), username, RetrofitFactory.IMGURL + headerpath);
        // The whole gallery section is hidden when no type 5 photos exist, so the grid gets no
        // adapter.
        if (photopicture.size() <= 0) {
            persoanGlidLy.setVisibility(View.GONE);
        } else {
            gridAdapter = new GridAdapter(BoyPersonalDataActivity.this, photopicture);
            myselfGv.setAdapter(gridAdapter);
        }

        // The full URL list and the tapped position are passed, so the viewer opens on that photo.
        // isDelect false is passed along with them.
        myselfGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BoyPersonalDataActivity.this, LargerViewActivity.class);
                intent.putStringArrayListExtra("path", photopicture);
                intent.putExtra("showposition", position);
                intent.putExtra("isDelect", false);
                startActivity(intent);
            }
        });

    }


    @OnClick(R.id.personal_sendmessage_btn)
    public void onClick() {
        // The id is empty until resultSuccess fills userBean, so a tap made before the data loads
        // does nothing.
        if (TextUtils.isEmpty(userBean.getUserID())) {
            return;
        }
        getlateMessage(userBean.getUserID());
    }

    @OnClick(R.id.iv_chat_head)
    public void ivheadOonClick() {
        // The tag is set only when initView found a type 2 photo.
        if (ivChatHead.getTag() == null) {
            return;
        }
        Intent intent = new Intent(BoyPersonalDataActivity.this, LargerViewActivity.class);
        ArrayList<String> path = new ArrayList<>();
        path.add(RetrofitFactory.IMGURL + ivChatHead.getTag());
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
        // Before the response arrives, the id and name passed here come from the empty initial
        // bean.
        Intent intent = new Intent(BoyPersonalDataActivity.this, BlackToreportActivity.class);
        intent.putExtra("userid", userBean.getUserID());
        intent.putExtra("username", userBean.getNickName());
        startActivity(intent);

    }

    @Override
    public void requestLoading() {
        show();
    }

    @Override
    public void resultSuccess(Object obj) {
        // obj is cast to Re_User, so the presenter has to deliver that type. The loading dialog is
        // dismissed before initView fills the views.
        userBean = ((Re_User) obj).getUser();
        photos = (ArrayList<Re_User.PhotosBean>) ((Re_User) obj).getPhotos();
        dismiss();
        initView();
    }

    @Override
    public void resultFailure(String result) {
        // On failure the dialog is only dismissed; the views keep their layout defaults, and
        // userBean stays empty.
        dismiss();
    }

    //自定义的gridadapter
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<String> pictureid;
        /**
         * 选中的位置
         */
        private int selectedPosition = -1;
        private Context mContext;

        public GridAdapter(Context context, ArrayList<String> pictureId) {
            inflater = LayoutInflater.from(context);
            this.pictureid = pictureId;
            mContext = context;
        }

        @Override
        public int getCount() {
            return pictureid.size();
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

            ViewHolder holder;
            Log.e("position", String.valueOf(position));
            // A new item view is inflated only when there is no recycled one; the holder in its
            // tag caches the ImageView lookup.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.glidview_item, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.glidview_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The image is loaded on every call, because a recycled view may still show the
            // picture of another position.
            LoadImgUtils.instance().NetPath(mContext, pictureid.get(position), 1f, holder.image);

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the presenter link set up by attach in onCreate.
        super.onDestroy();
        userPresenter.detach();
    }
}
