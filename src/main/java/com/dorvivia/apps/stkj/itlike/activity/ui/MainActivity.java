package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.framents.AnswerTheQuestinsFragment;
import com.dorvivia.apps.stkj.itlike.activity.framents.ApplyJobFragment;
import com.dorvivia.apps.stkj.itlike.activity.framents.ChatFragment;
import com.dorvivia.apps.stkj.itlike.activity.framents.CircleFeriendsFragment;
import com.dorvivia.apps.stkj.itlike.activity.framents.CommunityFragment;
import com.dorvivia.apps.stkj.itlike.activity.framents.FindMateFregment;
import com.dorvivia.apps.stkj.itlike.activity.framents.LearnFragment;
import com.dorvivia.apps.stkj.itlike.activity.framents.MagicFragment;
import com.dorvivia.apps.stkj.itlike.activity.framents.MyFragment;
import com.dorvivia.apps.stkj.itlike.activity.framents.PeepFragment;
import com.dorvivia.apps.stkj.itlike.activity.framents.RecruitmentFragment;
import com.dorvivia.apps.stkj.itlike.activity.framents.StudyFragment;
import com.dorvivia.apps.stkj.itlike.activity.framents.TeasingFragment;
import com.dorvivia.apps.stkj.itlike.adapter.FragmenMainPagerAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.custom_controls.ButtomPopupWindows;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.UserPresenter;
import com.dorvivia.apps.stkj.itlike.network.presenter.requestpresenter.UpdateGPSPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.UserLinstern;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.requestlistern.UpdategpsLinstern;
import com.dorvivia.apps.stkj.itlike.rongcloud.RCConnectStatus;
import com.dorvivia.apps.stkj.itlike.util.ActivityManager;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.ShowDialog;
import com.dorvivia.apps.stkj.itlike.util.SystemUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Host screen with a bottom tab bar over a ViewPager of nine fragments. The visible mode tabs
 * depend on a mode code saved per token under "modeCodeStr".
 */
public class MainActivity extends NetStatusTitleActivity implements UserLinstern, UpdategpsLinstern {
    /**
     * Indexed like the fragments list in initTab, so mTabs[i] selects page i.
     */
    private Button[] mTabs;
    @BindView(R.id.main_bottom)
    LinearLayout mainBottom;
    @BindView(R.id.tab_learn)
    Button tabLearn;
    @BindView(R.id.tab_chat)
    Button tabChat;
    @BindView(R.id.tab_my)
    Button tabMy;
    @BindView(R.id.fragmentpage)
    ViewPager fragmentpage;
    @BindView(R.id.tv_unreadcount)
    TextView tvUnreadcount;
    @BindView(R.id.tab_teasing)
    Button tabTeasing;
    @BindView(R.id.tab_frindmate)
    Button tabFrindmate;
    @BindView(R.id.tab_community)
    Button tabCommunity;
    @BindView(R.id.tab_applyjob)
    Button tabApplyjob;
    @BindView(R.id.tab_Recruitment)
    Button tabRecruitment;
    @BindView(R.id.tab_answer)
    Button tabAnswer;
    private ChatFragment chatFragment;
    private MyFragment myFragment;
    private StudyFragment studyFragment = new StudyFragment();
    /**
     * Page index of the tab being clicked. It is copied into currentTabIndex after the page
     * switch.
     */
    private int index;
    private int currentTabIndex;
    private FragmenMainPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private UserPresenter userPresenter;
    private TeasingFragment teasingFragment;
    private PeepFragment peepFragment;
    private UpdateGPSPresenter updateGPSPresenter;
    private CircleFeriendsFragment circleFeriendsFragment;
    private AnswerTheQuestinsFragment answerTheQuestinsFragment;
    private FindMateFregment findMateFregment;
    private CommunityFragment communityFragment;
    private MagicFragment magicFragment;
    private ButtomPopupWindows buttomPopupWindows;
    private ApplyJobFragment applyJobFragment;
    private RecruitmentFragment recruitmentFragment;
    private LearnFragment learnFragment;

    /**
     * Handles taps inside the bottom popup. Each branch dismisses the popup after starting its
     * screen.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ly_recruitment:
                    //就业界的招聘
                    startActivity(new Intent(MainActivity.this, RecruitmentActivity.class));
                    buttomPopupWindows.dismiss();
                    break;
                case R.id.ly_applyjob:
                    //就业界的求职
                    startActivity(new Intent(MainActivity.this, ApplyJobActivity.class));
                    buttomPopupWindows.dismiss();
                    break;

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before modeSwitch and initViewData touch the tab buttons.
        ButterKnife.bind(this);

        // Presenters are attached before getUser_2 and onStart use them.
        userPresenter = new UserPresenter();
        userPresenter.attach(this);
        updateGPSPresenter = new UpdateGPSPresenter();
        updateGPSPresenter.attach(this);
        applyPermission();
        modeSwitch();
        getUser_2();
        initView();
        initViewData();
        ActivityManager.getActivityManager().finishAll();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stores the display size in pixels in static fields on ApplicationInstance.
        ApplicationInstance.WindowManagerwidth = dm.widthPixels;
        ApplicationInstance.WindowManagerheight = dm.heightPixels;
        // Restarts TeasingFragment paging from page 1 each time this activity is created.
        TeasingFragment.nextpage = 1;
        // When started with "launchBundle", the conversation it describes is opened straight away
        // on top of this screen.
        Bundle bundle = getIntent().getBundleExtra("launchBundle");
        if (bundle != null) {
            String targetId = bundle.getString("targetId");
            int oldestMessageId = bundle.getInt("oldestMessageId");
            int count = bundle.getInt("count");
            int conversationType = bundle.getInt("conversationType");
            SystemUtils.startChatActivity(this, targetId, oldestMessageId, count,
                    conversationType);
        }
    }

    /**
     * Picks the start tab from the saved mode. With token "abc" and the value "abc_2", the suffix
     * 2 gives tab index 1. A value for another token, or an empty suffix, gives 0.
     */
    private void initViewData() {
        mTabs = new Button[9];
        mTabs[0] = tabLearn;
        mTabs[1] = tabFrindmate;
        mTabs[2] = tabApplyjob;
        mTabs[3] = tabChat;
        mTabs[4] = tabTeasing;
        mTabs[5] = tabMy;
        mTabs[6] = tabCommunity;
        mTabs[7] = tabRecruitment;
        mTabs[8] = tabAnswer;
        String modeCodeStr = SharePreferenceUtil.getParam(this, "modeCodeStr", ApplicationInstance.getToken() + "_");
        if (ApplicationInstance.getToken() != null && modeCodeStr.contains(ApplicationInstance.getToken())) {
            String substring = modeCodeStr.replace(ApplicationInstance.getToken() + "_", "");
            // parseInt throws on a non-numeric suffix. mode_switch only writes 1 to 3, which gives
            // indices 0 to 2.
            if (substring.isEmpty())
                currentTabIndex = 0;
            else currentTabIndex = Integer.parseInt(substring) - 1;
        } else {
            currentTabIndex = 0;
        }
        mTabs[currentTabIndex].setSelected(true);
        initTab();


    }

    /**
     * Page order here must match the order of mTabs and the indices in onClick.
     */
    private void initTab() {
        chatFragment = new ChatFragment();
        peepFragment = new PeepFragment();
        myFragment = new MyFragment();
        teasingFragment = new TeasingFragment();
        circleFeriendsFragment = new CircleFeriendsFragment();
        answerTheQuestinsFragment = new AnswerTheQuestinsFragment();
        findMateFregment = new FindMateFregment();
        magicFragment = new MagicFragment();
        applyJobFragment = new ApplyJobFragment();
        recruitmentFragment = new RecruitmentFragment();

        fragments = new ArrayList<>();
        fragments.add(studyFragment);
        fragments.add(findMateFregment);
        fragments.add(applyJobFragment);
        fragments.add(chatFragment);
        fragments.add(circleFeriendsFragment);
        fragments.add(myFragment);
        fragments.add(magicFragment);
        fragments.add(recruitmentFragment);
        fragments.add(answerTheQuestinsFragment);

        pagerAdapter = new FragmenMainPagerAdapter(getSupportFragmentManager(), fragments);
        fragmentpage.setAdapter(pagerAdapter);
        // A limit of 9 keeps all nine pages alive, so switching tabs never recreates a fragment.
        fragmentpage.setOffscreenPageLimit(9);//默认是1
        fragmentpage.setCurrentItem(currentTabIndex, false);

    }

    /**
     * Maps each tab button to its page index in the fragments list.
     */
    @OnClick({R.id.tab_learn, R.id.tab_chat, R.id.tab_my, R.id.tab_teasing, R.id.tab_frindmate, R.id.tab_community, R.id.tab_applyjob, R.id.tab_Recruitment, R.id.tab_answer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_learn:
                index = 0;
                break;
            case R.id.tab_frindmate:
                index = 1;
                break;
            case R.id.tab_applyjob://就业界
                index = 2;
                break;
            case R.id.tab_chat:
                index = 3;
                break;
            case R.id.tab_Recruitment:
                index = 7;
                break;
            case R.id.tab_community:
                index = 6;
                break;
            case R.id.tab_answer:
                index = 8;
                break;
            case R.id.tab_teasing:
                index = 4;
                break;
            case R.id.tab_my:
                index = 5;
                // Called before currentTabIndex is updated, so it sees the previous tab and can
                // detect a second tap on "my".
                mode_switch(index, currentTabIndex);
                break;
        }

        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        fragmentpage.setCurrentItem(index);
        currentTabIndex = index;
    }

    /**
     * The single boolean RxPermissions emits is true only if every permission is granted. It is
     * only logged, and nothing here waits on it.
     */
    public void applyPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.SEND_SMS,
                Manifest.permission.READ_SMS,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Log.e("applyPermission", "权限已开启");
                } else {
                    Log.e("applyPermission", "权限不授权");
                }

            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the bar gives up its layout space.
     */
    public void updateBottomLLType(Boolean isShow) {
        if (isShow) {
            mainBottom.setVisibility(View.VISIBLE);
        } else {
            mainBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, including returns from other screens.
        updateGps();
    }

    /**
     * Builds a new popup on every call. The dismiss listener restores full window opacity however
     * the popup closes.
     */
    private void showButtomMune() {
        buttomPopupWindows = new ButtomPopupWindows(this, onClickListener);
        buttomPopupWindows.showAtLocation((View) this.findViewById(R.id.activity_main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        buttomPopupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 设置背景颜色变亮
                buttomPopupWindows.setBackgroundAlpha(1f, MainActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to circleFeriendsFragment. It is created in onCreate, so it is non-null
        // here.
        circleFeriendsFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Lets fragments see every touch on this activity before normal dispatch.
     */
    public interface MyOnTouchListener {
        boolean dispatchTouchEvent(MotionEvent ev);
    }

    /**
     * Prefers the in-memory token and falls back to the saved "token". With an empty token no user
     * request is made.
     */
    private void getUser_2() {
        String token = "";
        if (ApplicationInstance.getToken() != null) {
            token = ApplicationInstance.getToken();
        } else {
            token = SharePreferenceUtil.getParam(this, "token", "");
        }

        if (!"".equals(token)) {
            userPresenter.userData(token, "", 1);//获取用户数据
        }
    }

    private void updateGps() {
        // Posts the location only while ApplicationInstance.isBackGround is true.
        if (ApplicationInstance.isBackGround) {
            updateGPSPresenter.updateGps(ApplicationInstance.getToken(),
                    ApplicationInstance.city,
                    ApplicationInstance.gpsAddress,
                    ApplicationInstance.latitude,
                    ApplicationInstance.longitude);
        }
    }

    public void setNewMsgCount(int unReadMsgCount) {
        // Zero or negative counts hide the badge.
        if (unReadMsgCount > 0) {
            tvUnreadcount.setVisibility(View.VISIBLE);
            String currentUnreadMsgCount = String.valueOf(unReadMsgCount);
            tvUnreadcount.setText(currentUnreadMsgCount);
            tvUnreadcount.setBackgroundResource(R.drawable.news_prompt2);
        } else {
            tvUnreadcount.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps strong references until unregisterMyOnTouchListener is called.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<>(10);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Registering or unregistering from inside a listener would throw
        // ConcurrentModificationException on this iterator. Listener return values are ignored,
        // and the result always comes from super.
        Iterator<MyOnTouchListener> iterator = this.onTouchListeners.iterator();

        while (iterator.hasNext()) {
            MainActivity.MyOnTouchListener listener = iterator.next();
            listener.dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    public void registerMyOnTouchListener(MainActivity.MyOnTouchListener myOnTouchListener) {
        this.onTouchListeners.add(myOnTouchListener);
    }

    public void unregisterMyOnTouchListener(MainActivity.MyOnTouchListener myOnTouchListener) {
        this.onTouchListeners.remove(myOnTouchListener);
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object result) {
        DataUtils.getChatMales();//获取在线的男士
        // Connects to RongCloud only after user data has loaded.
        RCConnectStatus rcConnectStatus = new RCConnectStatus();
        rcConnectStatus.connectRongCloud(this);
    }

    @Override
    public void resultFailure(String result) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Off tab 6, back sends the task to the background instead of finishing. On tab 6 every
        // key is consumed and nothing happens.
        if (currentTabIndex != 6) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                moveTaskToBack(false);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return true;
    }

    /**
     * Cycles the mode only on a second tap on "my": 1 becomes 2, 2 becomes 3, and 3 wraps to 1.
     * The hint dialog shows once, guarded by "bromp".
     */
    private void mode_switch(int index, int currentTabIndex) {
        Boolean bromp = SharePreferenceUtil.getParam(this, "bromp", true);

        if (bromp) {
            ShowDialog.getInstance(this).ShowPromptDialog("温馨提示", "再次点击菜单 我 可快捷的进行模式切换哟!", "我知道了");
            SharePreferenceUtil.setPara(this, "bromp", false);
        }
        if (index == 5 && currentTabIndex == 5) {
            String modeCodeStr = SharePreferenceUtil.getParam(this, "modeCodeStr", ApplicationInstance.getToken() + "_");

            int modeCode = 1;
            if (ApplicationInstance.getToken() != null && modeCodeStr.contains(ApplicationInstance.getToken())) {
                String substring = modeCodeStr.replace(ApplicationInstance.getToken() + "_", "");
                if (substring.isEmpty())
                    modeCode = 1;
                else modeCode = Integer.parseInt(substring);
            }
            modeCode++;
            // Stored as token + "_" + mode, for example "abc_3".
            if (modeCode >= 4 || modeCode <= 0) {
                SharePreferenceUtil.setPara(this, "modeCodeStr", ApplicationInstance.getToken() + "_" + 1);

            } else {
                SharePreferenceUtil.setPara(this, "modeCodeStr", ApplicationInstance.getToken() + "_" + modeCode);
            }
            // Only tab visibility changes, and the current page stays on "my".
            modeSwitch();
        }
    }

    /**
     * Shows the tab pair for the saved mode. The chat, teasing and my tabs are never touched here.
     * A code outside 1 to 3 leaves visibility as it is.
     */
    public void modeSwitch() {
        String modeCodeStr = SharePreferenceUtil.getParam(this, "modeCodeStr", ApplicationInstance.getToken() + "_");
        int modeCode = 1;
        if (ApplicationInstance.getToken() != null && modeCodeStr.contains(ApplicationInstance.getToken())) {
            String substring = modeCodeStr.replace(ApplicationInstance.getToken() + "_", "");
            if (substring.isEmpty())
                modeCode = 1;
            else modeCode = Integer.parseInt(substring);
        }

        if (modeCode == 1) {
            tabLearn.setVisibility(View.VISIBLE);
            tabCommunity.setVisibility(View.GONE);
            tabAnswer.setVisibility(View.VISIBLE);
            tabFrindmate.setVisibility(View.GONE);
            tabApplyjob.setVisibility(View.GONE);
            tabRecruitment.setVisibility(View.GONE);
        } else if (modeCode == 2) {
            tabLearn.setVisibility(View.GONE);
            tabCommunity.setVisibility(View.VISIBLE);
            tabFrindmate.setVisibility(View.VISIBLE);
            tabAnswer.setVisibility(View.GONE);
            tabApplyjob.setVisibility(View.GONE);
            tabRecruitment.setVisibility(View.GONE);
        } else if (modeCode == 3) {
            tabLearn.setVisibility(View.GONE);
            tabCommunity.setVisibility(View.GONE);
            tabFrindmate.setVisibility(View.GONE);
            tabAnswer.setVisibility(View.GONE);
            tabApplyjob.setVisibility(View.VISIBLE);
            tabRecruitment.setVisibility(View.VISIBLE);
        }

    }
}
