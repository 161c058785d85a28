/*
 * Runs the profile tab: it inflates a header of profile widgets, fills it from local database rows
 * matched to the current token, and puts it on top of a pull-to-refresh list. The same pass logs
 * into the chat server and registers an incoming-call receiver. A pull asks UserPresenter for
 * fresh user data, and its callbacks end the refresh and reload the header. The magic menu passes
 * unlock requests to DeblokMagicPresenter and stores each unlock in shared preferences as
 * "yyyyMMdd_token". unLockMagic reads that record to decide whether to charge again. onCreateView
 * must build the presenters and header before initView runs, and initData runs again on every
 * onStart.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.AboutActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.EditUserActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.ErWaiCodeActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.FreeBackActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.LargerViewActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.MindReadingActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.PrimerMagicActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SetParameterActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SetUpActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SignInActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.ThroughPokerActivity;
import com.dorvivia.apps.stkj.itlike.adapter.NewsAdapter;
import com.dorvivia.apps.stkj.itlike.adapter.SwitchAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseHasTitleFragment;
import com.dorvivia.apps.stkj.itlike.bean.GetNewsList;
import com.dorvivia.apps.stkj.itlike.bean.model.mPicture;
import com.dorvivia.apps.stkj.itlike.bean.model.mUser;
import com.dorvivia.apps.stkj.itlike.custom_controls.CustomDialog;
import com.dorvivia.apps.stkj.itlike.db.SelectData;
import com.dorvivia.apps.stkj.itlike.network.ServiecFactory;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.DeblokMagicPresenter;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.UserPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.DeblokMagicLinstern;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.UserLinstern;
import com.dorvivia.apps.stkj.itlike.receiver.CallReceiver;
import com.dorvivia.apps.stkj.itlike.service.SensorsService;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.litepal.crud.DataSupport;

/**
 * Serves as the view for both presenters: UserPresenter reports through
 * resultSuccess/resultFailure, and DeblokMagicPresenter reports through
 * resultMagicSuccess/resultMagicFailure.
 */
public class MyFragment extends BaseHasTitleFragment implements UserLinstern, DeblokMagicLinstern {
    private static final String TAG = "MyFragment";
    /**
     * Filled by the generated binder during ButterKnife.bind, so it is null until onCreateView
     * binds it.
     */
    @BindView(R.id.lv_my)
    PullToRefreshListView lvMy;//我
    /**
     * Header layout inflated apart from the root and added to the list as a header view, so the
     * profile scrolls with the list.
     */
    private View myview;
    ImageView ivMyselfHeader;//头像
    EditText myselfNameEd;//昵称
    EditText myselfSignatrueEd;//签名
    GridView myselfGv;//照片列表
    private NewsAdapter newsAdapter;
    private ArrayList<GetNewsList.MsgBean.DataBean> newslist = new ArrayList<>();
    /**
     * userid, address, name and sex are cached from the database row in initData and passed to the
     * QR code screen. They stay at their defaults if initData fails.
     */
    private String userid = "";
    private String address = "";
    private String name = "";
    private int sex;
    /**
     * Full image URLs built from mpicture in the same order, so a grid position indexes both
     * lists.
     */
    private ArrayList<String> path;
    private ArrayList<mPicture> mpicture;
    private UserPresenter userPresenter;
    private DeblokMagicPresenter deblokMagicPresenter;//解锁奇妙术

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my, null);
        // Binding has to come before initView, which uses lvMy.
        ButterKnife.bind(this, rootView);
        initNavView();
        // Both presenters are attached before initView, so the refresh listener and the magic menu
        // find them ready.
        userPresenter = new UserPresenter();
        userPresenter.attach(this);
        deblokMagicPresenter = new DeblokMagicPresenter();
        deblokMagicPresenter.attach(this);
        // The header must exist before initView looks up its child views.
        myview = inflater.inflate(R.layout.myheader, null);
        initView();
        return rootView;
    }


    private void initView() {
        ivMyselfHeader = (ImageView) myview.findViewById(R.id.iv_myself_header);
        myselfNameEd = (EditText) myview.findViewById(R.id.myself_name_ed);
        myselfSignatrueEd = (EditText) myview.findViewById(R.id.myself_signatrue_ed);
        myselfGv = (GridView) myview.findViewById(R.id.myself_gv);
        glidLy = (LinearLayout) myview.findViewById(R.id.glid_ly);
        imMygenderIcon = (ImageView) myview.findViewById(R.id.im_mygender_icon);
        tvaudit = (TextView) myview.findViewById(R.id.tv_inaudit);
        ivMyselfHeader.setOnClickListener(onClickListener);
        myview.findViewById(R.id.ed_title_setup).setOnClickListener(onClickListener);
        myview.findViewById(R.id.iv_myself_edit).setOnClickListener(onClickListener);
        myview.findViewById(R.id.ed_title_setup1).setOnClickListener(onClickListener);
        myview.findViewById(R.id.title_frea_ivs).setOnClickListener(onClickListener);
        myview.findViewById(R.id.ed_title_setup2).setOnClickListener(onClickListener);
        myview.findViewById(R.id.title_about_ivs).setOnClickListener(onClickListener);
        myview.findViewById(R.id.signin_ly).setOnClickListener(onClickListener);
        myview.findViewById(R.id.magic_ly).setOnClickListener(onClickListener);
        myview.findViewById(R.id.modeswitch_ly).setOnClickListener(onClickListener);
        myview.findViewById(R.id.ly_erwei).setOnClickListener(onClickListener);
        myview.findViewById(R.id.test_ly).setOnClickListener(onClickListener);
        // The header is added before setAdapter, an order ListView required on older platform
        // versions.
        lvMy.getRefreshableView().addHeaderView(myview);
        lvMy.setTranslationY(-5.0f);
        // Only pulling down from the top starts a refresh.
        lvMy.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvMy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The refresh state ends only when the presenter calls back through resultSuccess
                // or resultFailure.
                getUser(ApplicationInstance.getToken(), "");//获取个人数据
            }
        });
        lvMy.setAdapter(newsAdapter);
        lvMy.onRefreshComplete();
        // On first display initData runs here and again in onStart. Its null check on callReceiver
        // keeps the second pass from registering the receiver twice.
        initData();

    }

    private void getUser(String token, String user_id) {
        userPresenter.userData(token, user_id, 1);
    }

    /**
     * One listener for every header control, dispatched by view id. Both feedback ids open the
     * same screen, and so do both about ids.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_myself_edit://编辑
                    startActivity(new Intent(getContext(), EditUserActivity.class));
                    break;
                case R.id.iv_myself_header://头像，大图预览
                    // The large preview gets a one-item list holding the avatar URL, shown from
                    // position 0 with deletion turned off.
                    Intent intent = new Intent(getContext(), LargerViewActivity.class);
                    ArrayList<String> path = new ArrayList<>();
                    path.add(ServiecFactory.IMGURL + headerpath);
                    intent.putExtra("path", path);
                    intent.putExtra("isDelect", false);
                    intent.putExtra("showposition", 0);
                    startActivity(intent);
                    break;
                case R.id.magic_ly:
                    magic();//奇妙术
                    break;
                case R.id.signin_ly:
                    signIn();//签到
                    break;
                case R.id.modeswitch_ly:
                    showAlertDialogswitch();
                    break;
                case R.id.ed_title_setup://设置
                    startActivity(new Intent(getContext(), SetUpActivity.class));
                    break;
                case R.id.ed_title_setup1://反馈
                    freeBack();
                    break;
                case R.id.title_frea_ivs:
                    freeBack();
                    break;
                case R.id.ed_title_setup2://关于
                    aboutItLove();
                    break;
                case R.id.title_about_ivs:
                    aboutItLove();
                    break;
                case R.id.ly_erwei:
                    // Passes the profile fields cached by the last successful initData.
                    ErWaiCodeActivity.instance().myStartActivity(getContext(), userid, headerpath, address, name, sex);
                    break;
                case R.id.test_ly:
                    // Started through the application context so the service start does not depend
                    // on this fragment's context.
                    Intent call = new Intent(ApplicationInstance.getInstance(), SensorsService.class);
                    call.putExtra("iamgepath", RetrofitFactory.IMGURL + "/UploadFiles/User/00000000/0000/example_300300.jpg");
                    call.putExtra("isShow", true);
                    ApplicationInstance.getInstance().startService(call);
                    break;
            }
        }
    };

    LinearLayout glidLy;
    private String headerpath;

    /**
     * Loads the mUser rows for the current token, and the mPicture rows whose confivalue is "5"
     * for that token, and uses the first user row throughout. Any exception, such as get(0) on an
     * empty result, is caught and printed, so the header keeps whatever it showed before.
     */
    private void initData() {
        try {
            ArrayList<mUser> mUsers = (ArrayList<mUser>) DataSupport.where("token=?", ApplicationInstance.getToken()).find(mUser.class);

            mpicture = (ArrayList<mPicture>) DataSupport.where("confivalue=? and token=?", "5", ApplicationInstance.getToken()).find(mPicture.class);//照片数据库
            // Falls back to the nickname when the user has no real name stored.
            name = mUsers.get(0).getReadName() != null ? mUsers.get(0).getReadName() : mUsers.get(0).getNickName();
            userid = mUsers.get(0).getUserId();
            address = mUsers.get(0).getGPSAddress();
            sex = mUsers.get(0).getGender();
            // The chat account is the user id with hyphens turned into underscores, for example
            // "ab-12" becomes "ab_12".
            login(mUsers.get(0).getUserId().replace("-", "_"), "CHAT_PASSWORD_PLACEHOLDER");
            //监听接收广播消息的intent-filter
            IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
            // Registered at most once per fragment; onDestroy unregisters it and resets the field.
            if (callReceiver == null) {
                callReceiver = new CallReceiver();
                getContext().registerReceiver(callReceiver, callFilter);
            }
            myselfNameEd.setText(name);
            myselfSignatrueEd.setText(mUsers.get(0).getSignature());
            // Only exaStatus 1 or 2 shows the status label. Status 1 uses a fixed text at 12sp,
            // status 2 takes its text from DataUtils.getConfigkey at 8.5sp, and every other value
            // hides the label.
            if (mUsers.get(0).getExaStatus() > 0 && mUsers.get(0).getExaStatus() < 3) {
                tvaudit.setVisibility(View.VISIBLE);
                tvaudit.setText(mUsers.get(0).getExaStatus() == 1 ? "审核中" : DataUtils.getConfigkey("审核状态", mUsers.get(0).getExaStatus()));
                if (mUsers.get(0).getExaStatus() == 2) {
                    tvaudit.setTextSize(8.5f);
                }
                if (mUsers.get(0).getExaStatus() == 1) {
                    tvaudit.setTextSize(12f);
                }
            } else {
                tvaudit.setVisibility(View.GONE);
            }

            // Gender 0 shows one icon, and any other value shows the other.
            if (mUsers.get(0).getGender() == 0) {
                imMygenderIcon.setImageResource(R.drawable.icon_girl);
            } else {
                imMygenderIcon.setImageResource(R.drawable.icon_boy);
            }

            headerpath = mUsers.get(0).getNetwordImgPath();//头像
            Log.e("headerpathLinks", "" + headerpath);
            LoadImgUtils.instance().notHeaderNetPath_headerCircle(getContext(), headerpath, 1f, ivMyselfHeader);
            // The picture section is hidden when the user has no stored pictures.
            if (mpicture.size() <= 0) {
                glidLy.setVisibility(View.GONE);
            } else {
                glidLy.setVisibility(View.VISIBLE);
            }
            // Rebuilt on every call so it stays aligned with the freshly queried mpicture.
            path = new ArrayList<>();
            for (mPicture picture : mpicture) {
                String s = ServiecFactory.IMGURL + picture.getPicturePath();
                path.add(s);
            }
            gridAdapter = new GridAdapter(getContext(), mpicture);
            myselfGv.setAdapter(gridAdapter);
            myselfGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), LargerViewActivity.class);
                    // The grid position indexes path directly because both come from mpicture in
                    // the same order.
                    intent.putStringArrayListExtra("path", path);
                    intent.putExtra("isDelect", false);
                    intent.putExtra("showposition", position);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private GridAdapter gridAdapter;
    private CallReceiver callReceiver;

    /**
     * Reloads the header each time the fragment starts, which picks up database changes made while
     * another activity was in front.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e("onStart", "onStart");
        initData();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in initData; the null check skips this when registration
        // never happened.
        if (callReceiver != null) {
            getContext().unregisterReceiver(callReceiver);
            callReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Chat login runs through the SDK callback. Success loads groups and conversations and sets
     * ApplicationInstance.Chatonline to true; an error sets it to false. Progress reports are
     * ignored.
     */
    private void login(String acount, String pw) {
        EMClient.getInstance().login(acount, pw, new EMCallBack() {

            @Override
            public void onSuccess() {

                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                ApplicationInstance.Chatonline = true;
                Log.e("main", "登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.e("main", "登录聊天服务器失败！" + message);
                ApplicationInstance.Chatonline = false;
            }
        });
    }

    /**
     * Account creation runs on a new thread, and a HyphenateException is only printed, so the
     * caller never learns the outcome.
     */
    private void registered(String uuid, final String password) {
        final String name = uuid;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 调用sdk注册方法
                    EMClient.getInstance().createAccount(name, password);

                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void signIn() {
        startActivity(new Intent(getContext(), SignInActivity.class));

    }

    private void magic() {
        showAlertDialog();

    }

    /**
     * Kept as a field because the item click listener reads the label at the clicked position. It
     * is rebuilt on every showAlertDialog call.
     */
    private String switchcontent[];
    /**
     * Both dialogs are kept in fields so that their list item clicks can dismiss them.
     */
    private CustomDialog customDialog = null;
    private CustomDialog customDialog1 = null;

    private void showAlertDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        // The menu grows with ApplicationInstance.getIntegral(). Below 500 it has two magic
        // entries plus settings, from 500 to 999 it adds a third, and from 1000 up a fourth; for
        // example, 750 gives four rows.
        if (ApplicationInstance.getIntegral() < 500) {
            switchcontent = new String[]{"入门：召唤术", "熟练：穿透术", "参数设置"};
        } else if (ApplicationInstance.getIntegral() < 1000) {
            switchcontent = new String[]{"入门：召唤术", "熟练：穿透术", "高手：读心术", "参数设置"};
        } else {
            switchcontent = new String[]{"入门：召唤术", "熟练：穿透术", "高手：读心术", "传说：传送术", "参数设置"};
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.switch_content, null);
        ListView listView = (ListView) view.findViewById(R.id.switch_lv);
        listView.setAdapter(new SwitchAdapter(switchcontent, getContext(), R.layout.switch_item));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatches on the label text rather than the position, because the number of
                // rows depends on the score. The first entry opens directly, and the next three go
                // through unLockMagic with types 2, 3 and 5.
                switch (switchcontent[position]) {
                    case "入门：召唤术":
                        startActivity(new Intent(getContext(), PrimerMagicActivity.class));
                        break;
                    case "熟练：穿透术":
                        unLockMagic(2);
                        break;
                    case "高手：读心术":
                        unLockMagic(3);
                        break;
                    case "传说：传送术":
                        unLockMagic(5);
                        break;
                    case "参数设置":
                        startActivity(new Intent(getContext(), SetParameterActivity.class));

                        break;
                    default:
                        break;
                }
                // The dialog closes after any pick, including the ones that open another dialog.
                customDialog.dismiss();
            }
        });
        builder.setTitle("小魔术");
        builder.setContentView(view);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        customDialog = builder.create();
        customDialog.show();
    }

    /**
     * Mode switch: it stores the token with suffix _1, _2 or _3 for the three rows under
     * "modeCodeStr", then asks the host MainActivity to apply the mode.
     */
    private void showAlertDialogswitch() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        String switchcontent[] = new String[]{"学习", "爱情", "工作"};
        View view = LayoutInflater.from(getContext()).inflate(R.layout.switch_content, null);
        ListView listView = (ListView) view.findViewById(R.id.switch_lv);
        listView.setAdapter(new SwitchAdapter(switchcontent, getContext(), R.layout.switch_item));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        SharePreferenceUtil.setPara(getContext(), "modeCodeStr", ApplicationInstance.getToken() + "_1");
                        break;
                    case 1:
                        SharePreferenceUtil.setPara(getContext(), "modeCodeStr", ApplicationInstance.getToken() + "_2");
                        break;
                    case 2:
                        SharePreferenceUtil.setPara(getContext(), "modeCodeStr", ApplicationInstance.getToken() + "_3");
                        break;
                    default:
                        break;
                }
                // getActivity returns null once the fragment is detached, so modeSwitch is only
                // called while a host exists.
                if ((MainActivity) getActivity() != null) {
                    ((MainActivity) getActivity()).modeSwitch();
                }
                customDialog1.dismiss();
            }
        });
        builder.setTitle("模式切换");
        builder.setContentView(view);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        customDialog1 = builder.create();
        customDialog1.show();
    }

    /**
     * typevalue 2, 3 and 5 read the preference keys "through", "readhart" and "transfer". Each
     * stores "date_token", written by resultMagicSuccess. When the stored text contains the
     * current token, removing "_token" leaves the date; otherwise intime is "0".
     */
    private void unLockMagic(final int typevalue) {
        String intime = "";
        switch (typevalue) {
            case 2:
                String unlockStr = "" + SharePreferenceUtil.getParam(getContext(), "through", "0");
                if (unlockStr.contains(ApplicationInstance.getToken())) {
                    intime = unlockStr.replace("_" + ApplicationInstance.getToken(), "");
                } else {
                    intime = "0";
                }
                break;
            case 3:
                String unlockReadStr = "" + SharePreferenceUtil.getParam(getContext(), "readhart", "0");
                if (unlockReadStr.contains(ApplicationInstance.getToken())) {
                    intime = unlockReadStr.replace("_" + ApplicationInstance.getToken(), "");
                } else {
                    intime = "0";
                }
                break;
            case 5:
                String unlocktransferStr = "" + SharePreferenceUtil.getParam(getContext(), "transfer", "0");
                if (unlocktransferStr.contains(ApplicationInstance.getToken())) {
                    intime = unlocktransferStr.replace("_" + ApplicationInstance.getToken(), "");
                } else {
                    intime = "0";
                }
                break;
            default:
                break;
        }
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // Dates in yyyyMMdd form compare correctly as integers. If the stored date equals today,
        // the unlock is still valid and the activity opens without charging. If it is later than
        // today, the presenter is called without asking. An older date or "0" asks for
        // confirmation first.
        if (Integer.parseInt(intime) >= Integer.parseInt(simpleDateFormat.format(new Date()))) {
            if (intime.equals(simpleDateFormat.format(new Date()))) {
                Log.e(TAG, "unLockMagic: " + intime);
                // Type 5 has no screen in jumpActivity, so the toast is its only result here.
                if (typevalue == 5) ToastUtils.showShortToast("解锁成功!");
                jumpActivity(typevalue);
            } else {
                deblokMagicPresenter.integralDeblokmgic(typevalue);
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("温馨提示");
            builder.setMessage("本次解锁魔术当天有效，并扣除相应的积分（详情见积分规则），是否继续？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deblokMagicPresenter.integralDeblokmgic(typevalue);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Type 2 needs poker settings for both 1 and 3 under this token; otherwise a prompt points the
     * user to parameter settings. Type 3 opens its activity, and any other type does nothing.
     */
    private void jumpActivity(int typevalue) {
        switch (typevalue) {
            case 2:
                if (SelectData.Instance().selectPoker(1, ApplicationInstance.getToken()).size() > 0 && SelectData.Instance().selectPoker(3, ApplicationInstance.getToken()).size() > 0) {
                    startActivity(new Intent(getContext(), ThroughPokerActivity.class));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("提示");
                    builder.setMessage("请到参数设置中设置穿透参数");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;
            case 3:
                startActivity(new Intent(getContext(), MindReadingActivity.class));
                break;
            default:
                break;
        }

    }

    private void freeBack() {
        startActivity(new Intent(getContext(), FreeBackActivity.class));
    }

    private void aboutItLove() {
        startActivity(new Intent(getContext(), AboutActivity.class));
    }

    @Override
    public void requestLoading() {

    }

    /**
     * Ends the pull-to-refresh and rereads the header from the local database.
     */
    @Override
    public void resultSuccess(Object obj) {
        lvMy.onRefreshComplete();
        initData();
    }

    /**
     * Only ends the refresh; the header keeps its current data.
     */
    @Override
    public void resultFailure(String result) {
        lvMy.onRefreshComplete();
    }

    /**
     * value must be an Integer holding the unlock type. Recording today's date with the token lets
     * a second unLockMagic on the same day open the activity without charging again.
     */
    @Override
    public void resultMagicSuccess(Object value) {
        //  获取解锁的时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        switch ((int) value) {
            case 2:
                SharePreferenceUtil.setPara(getContext(), "through", simpleDateFormat.format(new Date()) + "_" + ApplicationInstance.getToken());
                break;
            case 3:
                SharePreferenceUtil.setPara(getContext(), "readhart", simpleDateFormat.format(new Date()) + "_" + ApplicationInstance.getToken());
                break;
            case 5:
                SharePreferenceUtil.setPara(getContext(), "transfer", simpleDateFormat.format(new Date()) + "_" + ApplicationInstance.getToken());
                ToastUtils.showShortToast("解锁成功!");
                break;
            default:
                break;
        }
        jumpActivity((int) value);
    }

    /**
     * Shows the presenter's failure text as given.
     */
    @Override
    public void resultMagicFailure(String result) {
        ToastUtils.showShortToast(result);
    }

    LinearLayout LyerWei;
    TextView tvaudit;//状态
    ImageView imMygenderIcon;//性别

    @Override
    protected TitleStatus title() {
        return null;
    }

    /**
     * Grid of the user's pictures. Every getView inflates a new item without reusing convertView.
     * Pictures with exaStatus below 3 get a label: 0 uses a fixed text, while 1 and 2 take theirs
     * from DataUtils.getConfigkey. This differs from the header rule, where status 1 uses the
     * fixed text.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<mPicture> pictureid;
        private int selectedPosition = -1;// 选中的位置
        private Context context;

        public GridAdapter(Context context, ArrayList<mPicture> pictureId) {
            this.inflater = LayoutInflater.from(context);
            // The adapter keeps the list it is given, so it reflects that list's current contents.
            this.pictureid = pictureId;
            this.context = context;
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
            // The id is simply the position, since the pictures have no id of their own here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.e("position", String.valueOf(position));
            View view = inflater.inflate(R.layout.glidview_item, null);
            ImageView image = (ImageView) view.findViewById(R.id.glidview_iv);
            TextView textView = (TextView) view.findViewById(R.id.tv_audit);
            Log.d("position12", "getView: " + position + "size" + pictureid.size());
            if (position != pictureid.size()) {

                Log.e("pictureid345", pictureid.get(position) + "   " + position);
                String path = ServiecFactory.IMGURL + pictureid.get(position).getPicturePath();
                // Each picture URL is built like the avatar's, by joining ServiecFactory.IMGURL
                // and the stored relative path.
                LoadImgUtils.instance().NetPath(context, path, 1f, image);
                if (pictureid.get(position).getExaStatus() < 3) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(pictureid.get(position).getExaStatus() == 0 ? "审核中" : DataUtils.getConfigkey("审核状态", pictureid.get(position).getExaStatus()));
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
            return view;
        }
    }
}
