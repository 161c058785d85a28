/*
 * Shows three welcome images in a pager. When the last image is tapped inside a rectangle scaled
 * to the screen, it stores the app's version name under the showelcome preference. It then opens
 * the login screen or the main screen, depending on whether a token exists. onCreate binds the
 * views, asks for permissions, fills the pager and computes the rectangle on a separate thread.
 * The touch listener stores each touch point in evenX and evenY, and the click listener then tests
 * that point against the rectangle, so both listeners go to the same adapter.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.adapter.WelcomepagerAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 欢迎页面 可以更换
 */
public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.activity_welcome)
    RelativeLayout activityWelcome;
    /**
     * Drawable ids of the pages, in order; the last index marks the only page whose tap can leave
     * this screen.
     */
    private ArrayList<Integer> arraylis = new ArrayList<>();
    /**
     * fromX to toX and fromY to toY bound the tap rectangle set by getXY; evenX and evenY hold the
     * last touch point written by onTouchListener.
     */
    double fromX, fromY, evenX, evenY, toX, toY;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        applyPermission();
        initView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                getXY();
            }
        }).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 申请权限
     */
    public void applyPermission(){
        RxPermissions rxPermissions = new RxPermissions(this);
        // The single Boolean is true only if every listed permission is granted. Either way it
        // only writes a log line, so the screen carries on without the permissions.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission
                .ACCESS_COARSE_LOCATION, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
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

    private void initView() {
        arraylis.add(R.drawable.welcome_1);
        arraylis.add(R.drawable.welcome_2);
        arraylis.add(R.drawable.welcome_3);
        viewpager.setAdapter(new WelcomepagerAdapter(this, arraylis, onClick, onTouchListener));
    }

    /**
     * 获取坐标
     */
    private void getXY() {
        // Scales a rectangle from a 1080 by 1920 reference to the real display. On a 1080x1920
        // screen it spans x 300..650 and y 1470..1786. On a 720x1280 screen it spans x 200..433.3
        // and y 980..1190.7.
        double x = getWindowManager().getDefaultDisplay().getWidth();
        double y = getWindowManager().getDefaultDisplay().getHeight();
        Log.e("getXY", String.valueOf(x) + "," + y);
        fromX = (300 * x) / 1080;
        toX = (300 * x) / 1080 + (350 * x) / 1080;
        fromY = y - (450 * y) / 1920;
        toY = y - (134 * y) / 1920;
        Log.e("getXY", "fromx" + fromX + "toX" + toX + "fromy" + fromY + "toY" + toY);
    }

    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Acts only on the last page, whose tag is 2 with three images. The last touch point
            // must also lie strictly inside the rectangle. Any other tap does nothing.
            if (((int) view.getTag() == arraylis.size() - 1) && (fromX < evenX) && (evenX < toX) && (fromY < evenY) && (evenY < toY)) {
                try {
                    PackageInfo packageInfo = getPackageManager()
                            .getPackageInfo(getPackageName(), 0);
                    SharePreferenceUtil.setPara(WelcomeActivity.this, "showelcome", packageInfo.versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // An empty token opens LoginOrRegisterActivity and any other token opens
                // MainActivity; this activity is not finished here.
                if (ApplicationInstance.getToken().equals("")) {
                    startActivity(new Intent(WelcomeActivity.this, LoginOrRegisterActivity.class));
                } else {
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                }
            }
        }
    };

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            evenX = motionEvent.getX();
            evenY = motionEvent.getY();
            Log.e("TouchListenerImp", "x=" + motionEvent.getX() + "y=" + motionEvent.getY());
            // Returning false leaves the event unconsumed, so the click listener still runs after
            // the coordinates are stored.
            return false;
        }
    };
}
