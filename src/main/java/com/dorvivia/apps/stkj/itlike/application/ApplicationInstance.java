/*
 * Acts as the process-wide Application and a static store for session state: login token, current
 * user, RongYun token, location, chat flags and shared disposables. onCreate first sets up push,
 * local database, web view, Tencent and WeChat in every process of the app. It then returns early
 * unless it is running in the main process. Only the main process goes on to initialize the chat
 * SDKs, the base URL list, the connectivity receiver and the notification service. The static
 * getters and setters are how other classes read and write this shared state.
 */
package com.dorvivia.apps.stkj.itlike.application;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.bean.model.mConfig;
import com.dorvivia.apps.stkj.itlike.bean.model.mSmallSecretary;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_User;
import com.dorvivia.apps.stkj.itlike.provider.MyTextMessageItemProvider;
import com.dorvivia.apps.stkj.itlike.receiver.NetWorkReceiver;
import com.dorvivia.apps.stkj.itlike.rongcloud.MyReceiveMessageListener;
import com.dorvivia.apps.stkj.itlike.rongcloud.Module.MyExtensionModule;
import com.dorvivia.apps.stkj.itlike.rongcloud.RCConnectStatus;
import com.dorvivia.apps.stkj.itlike.rongcloud.linknotiftservice;
import com.dorvivia.apps.stkj.itlike.util.APIWebviewTBS;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.wxapi.WXEntryActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import io.reactivex.disposables.CompositeDisposable;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public class ApplicationInstance extends MultiDexApplication {

    /**
     * 头像
     */
    public static final String TMP_PATH = "head_clip.jpg";

    /**
     * Holds the application context from onCreate onward; getInstance returns it, and it is null
     * before onCreate runs.
     */
    private static Context context;
    APIWebviewTBS mAPIWebviewTBS;
    private  String tencentId = "YOUR_TENCENT_APP_ID";
    private  String WXID = "YOUR_WECHAT_APP_ID";
    private  String miAppId="YOUR_MI_APP_ID", miAppKey="YOUR_MI_APP_KEY";

    /**
     * Built in onCreate from tencentId; it stays null until then.
     */
    public  static Tencent tencent = null;
    public static IUiListener qZoneShareListener = new WXEntryActivity();
    public static String shareType = "";

    /**
     * Starts as an empty Re_User and is replaced as a whole through setmMy.
     */
    private static Re_User mMy = new Re_User();

    /**
     * Set in onCreate: true when the stored "showelcome" version differs from the installed
     * versionName.
     */
    public static Boolean isShowWecome = false;//是否要显示欢迎界面
    public static int WindowManagerheight, WindowManagerwidth;
    public static int managecount = 0;
    public static boolean isBackGround = true;//应用是否只后台运行
    public static String longitude = "";//经纬度
    public static String latitude = "";
    public static String city = "";
    public static String gpsAddress = "";
    public static long chatTime = 0L;
    public static String chatid = "";

    public static boolean Chatonline = false;//聊天界面是否激活



    public static String currentMillers = "匹配中";//当前匹配的是游戏还是语音
    /**
     * Both disposable containers are static, so they outlive any single screen; whatever is added
     * stays until someone clears or disposes it.
     */
    public static CompositeDisposable mCompositeDisposable = new CompositeDisposable();//服务端请求
    public static CompositeDisposable mCompositeDisposables = new CompositeDisposable();//监听聊天界面这个页面生命周期
    public static Long time = System.currentTimeMillis();

    public static void setHeadpath(String headpath) {
        ApplicationInstance.headpath = headpath;
    }

    public static String getHeadpath() {
        return headpath;
    }

    private static String headpath = "";
    private static String token;
    public static NotificationManager notificationManager;
    public static Boolean promt_content = false;
    public static Long smallSecTime = 0L;
    public static String PayErrorReturn = null;


    public static IWXAPI iwxapi = null;

    private static String userid = "";
    private static int Integral;
    private static String PokerName;

    public static int getHeaderExaStatus() {
        return headerExaStatus;
    }

    public static void setHeaderExaStatus(int headerExaStatus) {
        ApplicationInstance.headerExaStatus = headerExaStatus;
    }

    private static int headerExaStatus;

    public static Re_User getmMy() {
        return mMy;
    }

    /**
     * Also copies the user id and RongYun token into their own statics, so getUserid and
     * getRongYunToken stay in step; mMy1.getUser() must be non-null or this throws.
     */
    public static void setmMy(Re_User mMy1) {
        mMy = mMy1;
        setUserid(mMy1.getUser().getUserID());
        setRongYunToken(mMy1.getUser().getRongYunToken());
    }

    /**
     * 必须是登录的条件下才有用
     *
     * @return
     */
    public static String getRongYunToken() {
        // Returns "" rather than null when no token has been set, so callers can pass the result
        // on without a null check.
        return rongYunToken == null ? "" : rongYunToken;
    }

    public static void setRongYunToken(String rongYunToken) {
        ApplicationInstance.rongYunToken = rongYunToken;
    }

    private static String rongYunToken;

    public  static String getToken(){
        return token;
    }
    public static void setToken(String token1){
        token=token1;
    }

    public static int getIntegral() {
        return Integral;
    }

    public static void setIntegral(int integral) {
        Integral = integral;
    }

    public static String getPokerName() {
        return PokerName;
    }

    public static void setPokerName(String pokerName) {
        PokerName = pokerName;
    }

    public static String getUserid() {
        return userid;
    }

    public static void setUserid(String userid) {
        ApplicationInstance.userid = userid;
    }

    /**
     * The order matters: context is assigned first, because getInstance and the process check
     * below read it.
     */
    public void onCreate() {
        context=getApplicationContext();
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
        LitePal.initialize(this);
        // Restores the saved login token, defaulting to "" when none was stored.
        ApplicationInstance.setToken(SharePreferenceUtil.getParam(this,"token",""));
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Example: the stored value is "0" on first install and the installed versionName is
        // "2.1", so they differ and isShowWecome becomes true; after something saves "2.1" under
        // "showelcome", it is false.
        String isshowwelcome=SharePreferenceUtil.getParam(ApplicationInstance.this,"showelcome","0");
        if(pi.versionName.equals(isshowwelcome)){
            isShowWecome=false;
        }else{
            isShowWecome=true;
        }
        mAPIWebviewTBS= APIWebviewTBS.getAPIWebview();
         mAPIWebviewTBS.initTbs(getApplicationContext());
        tencent=Tencent.createInstance(tencentId, getApplicationContext());
        iwxapi= WXAPIFactory.createWXAPI(this, WXID);//向微信注册
        iwxapi.registerApp(WXID);
        // Application.onCreate runs once per process of the app, so this check stops secondary
        // processes such as services from repeating the setup that follows; everything above it
        // still runs in every process.
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        if (processAppName == null || !processAppName.equalsIgnoreCase(context.getPackageName())) {
            Log.e(ApplicationInstance.class.getSimpleName(), "enter the service process!");
            return;
        }
        // 初始化 SDK，在 Application 中调用初始化方法。
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);//自动同意好友请求(写true;不同意就写false)
        try {
            EMClient.getInstance().init(this, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adds the base URL entry to urlList; each main-process start appends one more entry.
        initData();
        // Connectivity broadcasts go to NetWorkReceiver, whose static mListeners list is where
        // screens such as BaseHasTitleFragment register while resumed.
        registerReceiver(new NetWorkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // From API 26 a background app must use startForegroundService, and the started service
        // must then call startForeground within the platform's time limit or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, linknotiftservice.class));
        } else {
            startService(new Intent(this, linknotiftservice.class));
        }
        //小米推送，华为的推送
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext())) || "io.rong.push".equals(getCurProcessName(getApplicationContext()))) {
            RongPushClient.registerMiPush(this, miAppId, miAppKey);
            RongPushClient.registerHWPush(this);
            RongIM.init(this);
            // 会话界面：文字消息的模板，输入区的魔术图片
            RongIM.registerMessageTemplate(new MyTextMessageItemProvider());
            RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
        }
        /**
         * 设置消息接收监听器。 需要在 init(Context) 后设置。
         */
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());

        /**
         * 设置连接状态变化的监听器.
         */
        RongIM.setConnectionStatusListener(new RCConnectStatus());
    }

    /**
     * Reads "baseUrl" from preferences, falling back to the R.string.url resource, and stores it
     * as an mConfig's key in the static urlList.
     */
    private void initData() {

        mConfig mConfig=new mConfig();
        mConfig.setConfigKey(String.valueOf(SharePreferenceUtil.getParam(this,"baseUrl",this.getString(R.string.url))));
        urlList.add(mConfig);
    }

    /**
     * Finds the name of the calling process by matching its pid against the running processes; it
     * returns null when no entry matches.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Does the same pid lookup as getCurProcessName through a raw iterator, returning the matching
     * process name or null.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * Returns the application Context captured in onCreate, not the ApplicationInstance itself.
     */
    public static Context getInstance() {
        return context;
    }


    /**
     * Static lists, so their contents last for the life of the process and are shared by every
     * caller.
     */
    public static ArrayList<mConfig> urlList = new ArrayList<>();//保存接口跳转的list数据
    public static ArrayList<mSmallSecretary> arrayList = new ArrayList<>();//保存消息的内容
}
