/*
 * Splash screen that prepares app state and then routes the user to the next screen. onCreate
 * starts the GPS service and runs a background thread that refreshes the user when a token exists,
 * stores a random "appid" on first registration, requests the remote config, and reloads
 * ApplicationInstance.arrayList from the local database. Three seconds later the handler asks the
 * presenter for app-update data. The presenter's callbacks either show an update dialog or
 * continue directly to init, which opens the welcome, login or main screen.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.bean.model.mConfig;
import com.dorvivia.apps.stkj.itlike.bean.model.mPicture;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_AppVersion;
import com.dorvivia.apps.stkj.itlike.custom_controls.AlertDialog;
import com.dorvivia.apps.stkj.itlike.db.SelectData;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.StartPresenter;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.UserPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.StartLinstern;
import com.dorvivia.apps.stkj.itlike.service.GPSInterntService;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.JudgeUtil;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.UUID;

import org.litepal.crud.DataSupport;

public class StartActivity extends BaseActivity implements StartLinstern {
    private static final String TAG = "StartActivity";


    private StartPresenter startPresenter;



    /**
     * Runs once, 3000 ms after onCreate posts the empty message; onDestroy removes the message, so
     * leaving the screen early skips the update check.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only on first registration is the stored "appid" sent along with the sealing date;
            // otherwise an empty string is passed.
            if (JudgeUtil.isFirstRegister()) {
                getUpappData(getString(R.string.sealing_date),String.valueOf(SharePreferenceUtil.getParam(StartActivity.this,"appid","")));
            }else{
                getUpappData(getString(R.string.sealing_date),"");
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_start);
        // The presenter must be attached before either the background thread or the delayed
        // handler calls it, which is why it is created first.
        startPresenter = new StartPresenter();
        startPresenter.attach(this);
        startService(new Intent(this, GPSInterntService.class));



        new Thread(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(ApplicationInstance.getToken())){
                    new UserPresenter().getMate(StartActivity.this,ApplicationInstance.getToken());
                }
                if (JudgeUtil.isFirstRegister()) {
                    // A fresh random UUID is stored under "appid" and later read back as the value
                    // sent by the update check.
                    String szImei =String.valueOf(UUID.randomUUID());
                    Log.e("szImei",szImei);
                    SharePreferenceUtil.setPara(StartActivity.this,"appid",szImei);
                }
                getConfigFromNet();
                ApplicationInstance.arrayList.clear();
                // The size check and the addAll each query getSmallSecretary separately, and the
                // list is cleared first, so earlier contents never remain.
                if(SelectData.Instance().getSmallSecretary().size()>0){
                    ApplicationInstance.arrayList.addAll( SelectData.Instance().getSmallSecretary());
                }


            }
        }).start();
        // This empty message is the one that handleMessage above turns into the update request
        // after 3000 ms.
        handler.sendEmptyMessageDelayed(0,3000);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getUpappData(String appTime,String apptype){
        startPresenter.getUpAppData(appTime,apptype);
    }



    /**
     * Routing: when isShowWecome is set, the welcome screen opens; otherwise an empty token leads
     * to login, and a non-empty token leads to MainActivity, with any "launchBundle" extra copied
     * onto the new intent.
     */
    private void init() {
        if (ApplicationInstance.isShowWecome) {
            startActivity(new Intent(StartActivity.this, WelcomeActivity.class));
        } else {
            if(ApplicationInstance.getToken().equals("")){
                startActivity(new Intent(StartActivity.this, LoginOrRegisterActivity.class));
            }else{
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                if(getIntent().getBundleExtra("launchBundle")!=null){
                    intent.putExtra("launchBundle",getIntent().getBundleExtra("launchBundle"));
                }
                startActivity(intent);
            }
        }
    }

    private void getConfigFromNet() {
        startPresenter.getConfig();
    }

    /**
     * Loads the cached config rows and pictures from LitePal into DataUtils, adds the configured
     * address list to ApplicationInstance.urlList only when configs exist, and then requests a
     * fresh config.
     */
    private void getLocal() {

        DataUtils.setConfigKeyToValue((ArrayList<mConfig>) DataSupport.findAll(mConfig.class));
        ArrayList<mPicture> pictureArrayList = (ArrayList<mPicture>) DataSupport.findAll(mPicture.class);
        DataUtils.getChatMales();

        if (DataUtils.getMconfigs().size() > 0) {
            ApplicationInstance.urlList.addAll(DataUtils.getList("服务地址"));
        }

        getConfigFromNet();
    }

    private void getUser(String token, String account) {

    }


    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object bean) {

    }

    /**
     * Any general request failure sets the prompt flag before opening the login screen.
     */
    @Override
    public void resultFailure(String con) {
        ApplicationInstance.promt_content=true;
        startActivity(new Intent(StartActivity.this, LoginOrRegisterActivity.class));
    }

    @Override
    public void upAppDataSuccess(Object data) {
        // The data is cast to Re_AppVersion, and its isForce flag decides the outcome: for a
        // forced update onSuccess does nothing and onFailure finishes the screen, while for an
        // optional update either callback continues to init.
        final Re_AppVersion msgBean= (Re_AppVersion) data;
        new AlertDialog(StartActivity.this).updateDialog("IT连.apk",msgBean.getAppUrl(),
                msgBean.getDescription(),
                msgBean.isIsForce(),
                new CallbackLinstern() {
            @Override
            public void onSuccess(Object s) {
                if(!msgBean.isIsForce()){
                    Log.e(TAG, "onSuccess: 更新提示返回成功的" );
                    init();
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if(msgBean.isIsForce()){
                    finish();
                }else{
                    init();
                }
            }
        });
    }

    @Override
    public void upAppDataFailure(String error) {
        // Without update data, startup continues straight to routing.
        init();
    }
}
