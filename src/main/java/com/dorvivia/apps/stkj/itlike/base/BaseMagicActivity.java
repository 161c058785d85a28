package com.dorvivia.apps.stkj.itlike.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BasePostLinstern;

import java.util.ArrayList;

/**
 * Base of the magic tricks: proximity and gravity sensors trigger distanceSensor.operation(), pager of card
 * images, show/hide animations and the card bitmap to reveal.
 */
public abstract class BaseMagicActivity extends BaseActivity implements SensorEventListener, BasePostLinstern {

    // 传感器触发时的动作
    public interface distanceSensor {
        void operation();
    }

    public distanceSensor distanceSensor;
    public SensorManager mManager;
    public ArrayList<ImageView> mImageViews = new ArrayList<>();
    public MyAdapter myAdapter;
    public MyCountDownTimer myCountDownTimer;
    public String fancy = "a";
    public String points = "";
    public int imageId;
    public Bitmap transferBitmap;
    // isShow: the card pager is showing; isGoGravity: a shake may trigger the reveal
    public boolean isShow = true, isGoGravity;
    public int maxWidth, maxHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mManager.unregisterListener(this);
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    public void registerSensor() {
        mManager.registerListener(this, mManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void registerGravitySensor() {
        isGoGravity = true;
        mManager.registerListener(this, mManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // 0 = something right at the sensor (a hand over the phone)
            if (values[0] == 0.0) {
                distanceSensor.operation();
            }
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && isGoGravity) {
            // 摇一摇: any axis beyond 15 m/s²
            if (Math.abs(values[0]) > 15 || Math.abs(values[1]) > 15 || Math.abs(values[2]) > 15) {
                mManager.unregisterListener(this, mManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
                distanceSensor.operation();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // Fades the view in; narrow: shrinks from 1.5x into place, otherwise grows from 0.5x.
    public void setShowAnimation(View view, int duration, boolean narrow) {
        float from = narrow ? 1.5f : 0.5f;
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(from, 1f, from, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(duration);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(set);
    }

    // Fades the view out, then hides it.
    public void setHideAnimation(final View view, int duration) {
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        alpha.setDuration(duration);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(alpha);
    }

    // Drawable id by name (a1..a10, aj, aq, ak, b1); 0 when there is none.
    public int findDataId(String name) {
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }

    public void creatBitmap(int id) {
        transferBitmap = BitmapFactory.decodeResource(getResources(), id);
    }

    // Draws the text centred on a white card.
    public void creatBitmap(String text) {
        int width = maxWidth > 0 ? maxWidth : 600;
        int height = maxHeight > 0 ? maxHeight : 900;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width / 4f);
        canvas.drawText(text, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        transferBitmap = bitmap;
    }

    // A card name handed over in ApplicationInstance's PokerName replaces the typed one.
    public void MindReadPoker() {
        String name = ApplicationInstance.getPokerName();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        imageId = findDataId(name);
        if (imageId != 0) {
            creatBitmap(imageId);
        } else {
            imageId = 1;
            creatBitmap(name);
        }
    }

    // A short buzz tells the performer the entry on the hidden keypad was taken.
    public void babyUse() {
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
    }

    // Runs the reveal for its time, then clears the card and listens to the proximity sensor again.
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            imageId = 0;
            registerSensor();
        }
    }

    // Pages the card images; a given touch listener goes on every page.
    public class MyAdapter extends PagerAdapter {
        private ArrayList<ImageView> views;
        private View.OnTouchListener touchListener;

        public MyAdapter() {
            this(null, null);
        }

        public MyAdapter(ArrayList<ImageView> views, View.OnTouchListener touchListener) {
            this.views = views != null ? views : mImageViews;
            this.touchListener = touchListener;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = views.get(position);
            imageView.setOnTouchListener(touchListener);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
