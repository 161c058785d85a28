/*
 * Runs a started service that uses the proximity sensor as a two-step toggle for a floating
 * window. onStartCommand reads the image path and isShow from the intent and registers for
 * proximity readings. With isShow true, the first near reading starts FloatWindowPokerService with
 * the magic_poker_show layout and the image, stops listening and starts a five-second timer. When
 * the timer finishes it sets isShow to false and listens again, so the next near reading removes
 * every floating window and stops the service.
 */
package com.dorvivia.apps.stkj.itlike.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.floatwindow.FloatWindowPokerManager;
import com.dorvivia.apps.stkj.itlike.floatwindow.FloatWindowPokerService;

public class SensorsService extends Service implements SensorEventListener{

    private static final String TAG="SensorsService";
    /**
     * Arrives under the intent key "iamgepath" and is forwarded to FloatWindowPokerService under
     * the differently spelled key "imagepath".
     */
    private String iamgepath;
    public SensorManager mManager;
    /**
     * Picks the branch for a near reading: true shows the window, false removes all windows and
     * stops the service. The timer's onFinish is what turns it to false.
     */
    private Boolean isShow;
    /**
     * 浮窗管理器
     */
    private FloatWindowPokerManager floatWindowManager;
    public MyCountDownTimer myCountDownTimer;
    /**
     * 传数据
     * @param intent
     * @param flags
     * @param startId
     * @return
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand: 始动了服务");
        try {
            // Extras are read on every start, so a second startService call replaces the path and
            // the flag. A missing isShow extra defaults to false.
            iamgepath=intent.getStringExtra("iamgepath");
            isShow=intent.getBooleanExtra("isShow",false);
        }catch (Exception e){
            e.printStackTrace();
        }
        mManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        mManager.registerListener(this, mManager.getDefaultSensor(
                Sensor.TYPE_PROXIMITY),
                SensorManager.SENSOR_DELAY_NORMAL);
        // A restart after the process was killed hands the last intent back, with its image path and isShow.
        return START_REDELIVER_INTENT;
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float[] its = sensorEvent.values;
        if (its != null && sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // The proximity sensor reports distance in values[0]. A reading of 0.0 is taken as
            // something covering the sensor, and any other reading is ignored.
            if (its[0] == 0.0) {
                if (isShow){
                    Log.e(TAG, "onSensorChanged: 手来了");
                    floatWindowManager = FloatWindowPokerManager.getInstance(getApplicationContext());
                    //此代码为利用服务启动浮窗
                    Intent intent = new Intent(ApplicationInstance.getInstance(), FloatWindowPokerService.class);
                    intent.putExtra("layoutResId", R.layout.magic_poker_show);
                    intent.putExtra("rootLayoutId", R.id.magic_poker_show);
                    intent.putExtra("imagepath",iamgepath);
                    ApplicationInstance.getInstance().startService(intent);
                    // Listening stops while the window is up, so readings during these five
                    // seconds cannot reach the removal branch.
                    mManager.unregisterListener(this, mManager.getDefaultSensor(
                            Sensor.TYPE_PROXIMITY));
                    // The timer runs 5000 ms in total with 1000 ms ticks. onTick does nothing, so
                    // only onFinish after five seconds has an effect.
                    myCountDownTimer=new MyCountDownTimer(5000,1000);
                    myCountDownTimer.start();
                }else {
                    Log.e(TAG, "onSensorChanged: 手又来了" );
                    // floatWindowManager is set only in the showing branch above, so removal
                    // relies on this service instance having shown a window first.
                    floatWindowManager.removeAll();
                    stopSelf();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * 继承  CountDownTimer 防范
     * 重写 父类的方法  onTick() 、 onFinish()
     */
    public class MyCountDownTimer extends CountDownTimer {
        /**
         *
         * @param millisInFuture
         *      表示以毫秒为单位 倒计时的总数
         *
         *      例如 millisInFuture=1000 表示1秒
         *
         * @param countDownInterval
         *      表示 间隔 多少毫秒 调用一次 onTick()
         *
         *      例如: countDownInterval =1000 ; 表示每过1秒调用一次onTick()
         *
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        /**
         *
         * @param  millisUntilFinished
         *      表示 剩余时间
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            Log.e(TAG, "onFinish: 结束了吗?");
            // From here on, the next near reading takes the removal branch in onSensorChanged.
            isShow=false;
            myCountDownTimer.cancel();
            mManager.registerListener(SensorsService.this, mManager.getDefaultSensor(
                    Sensor.TYPE_PROXIMITY),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops listening, and the pending timer would start it again.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        mManager.unregisterListener(this);
        Log.e(TAG, "--------onDestroy--------");
    }
}
