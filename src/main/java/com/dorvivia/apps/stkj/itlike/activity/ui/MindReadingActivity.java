/*
 * Runs a mind-reading card screen in which a ViewPager shows card images loaded from the local
 * database and touches on the screen enter a card. onTouch divides the touched view into a 3-by-4
 * grid of keys. The keys append digits to pokerNum, clear it, or submit it, and a submit turns the
 * number into a card key and a bitmap, then registers the sensors again. When operation is called
 * through the distanceSensor hook, it fades the chosen card in over the pager, or brings the pager
 * back if no card was chosen.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.hardware.Sensor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseMagicActivity;
import com.dorvivia.apps.stkj.itlike.bean.model.mPoker;
import com.dorvivia.apps.stkj.itlike.db.SelectData;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;

import java.util.ArrayList;

/**
 * 读心术
 */
public class MindReadingActivity extends BaseMagicActivity implements View.OnTouchListener, BaseMagicActivity.distanceSensor {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.showpoker_iv)
    ImageView showpokerIv;
    @BindView(R.id.rl_mind_read)
    RelativeLayout rlMindRead;
    /**
     * Finger travel since ACTION_DOWN, summed separately per axis, which ACTION_UP uses to tell a
     * swipe from a tap.
     */
    private float moveX, moveY;
    private long currentMS;
    private ArrayList<mPoker> BackPoker = new ArrayList<>();
    private float DownX;
    private float DownY;
    /**
     * Digits typed since the last clear or submit; every submit resets it to empty.
     */
    private String pokerNum = "";
    private static final String TAG = "MindReadingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mind_reading);
        ButterKnife.bind(this);
        // Makes operation() below the action run through the base class's distanceSensor hook.
        distanceSensor = this;
        initImageView();
    }

    private void initImageView() {
        // Fetches the card list for type 1 and the current token, building one ImageView per entry
        // from its image path. An empty list leaves mImageViews empty, but the adapter is still
        // set.
        BackPoker = SelectData.Instance().selectPoker(1, ApplicationInstance.getToken());
        mImageViews = new ArrayList<>();
        if (BackPoker.size() > 0) {
            for (int i = 0; i < BackPoker.size(); i++) {
                final ImageView imageView = new ImageView(this);
                LoadImgUtils.instance().NetPath(this, BackPoker.get(i).getPokerImagePath(), 1.0F, imageView);
                mImageViews.add(i, imageView);
            }
        }
        myAdapter = new MyAdapter(null, this);
        viewpager.setAdapter(myAdapter);
        viewpager.setCurrentItem(0);
        // fancy is the prefix joined to the card value to form the lookup key, so with "a" a
        // submitted queen looks up "aq".
        fancy = "a";
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerSensor();
    }

    @Override
    public void operation() {
        Log.e("MindReadingActivity", "operation: 什么啊");
        MindReadPoker();
        // A nonzero imageId shows transferBitmap, fading it in over 5 s while the pager fades out
        // over 4 s. It also drops the proximity listener and starts a 5 s countdown that ticks
        // every 1 s.
        if (imageId != 0) {
            Log.e("MindReadingActivity", "operation: 这");
            showpokerIv.setImageBitmap(transferBitmap);
            isGoGravity = false;
            setShowAnimation(showpokerIv, 5000, true);
            setHideAnimation(viewpager, 4000);
            isShow = false;
            ApplicationInstance.setPokerName("");
            mManager.unregisterListener(this, mManager.getDefaultSensor(Sensor.TYPE_PROXIMITY));
            myCountDownTimer = new MyCountDownTimer(5000, 1000);
            myCountDownTimer.start();

        } else {
            // With no card chosen, isShow ensures the pager is restored only once, even across
            // repeated callbacks.
            if (!isShow) {
                Log.e("MindReadingActivity", "operation: 那");
                mManager.unregisterListener(this, mManager.getDefaultSensor(Sensor.TYPE_PROXIMITY));
                isShow = true;
                setShowAnimation(viewpager, 5000, false);
                setHideAnimation(showpokerIv, 4000);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Grid bounds come from the touched view's size, captured on the first touch in which
        // either stored dimension is still 0.
        if (maxWidth == 0 || maxHeight == 0) {
            maxWidth = v.getWidth();
            maxHeight = v.getHeight();
            Log.e(TAG, "onCreate: maxWidth" + maxWidth + "  " + "maxHeight: " + maxHeight);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DownX = event.getX();
                DownY = event.getY();
                moveX = 0;
                moveY = 0;
                currentMS = System.currentTimeMillis();
                // The X band picks the entry and the Y band picks the triple: in a 900x1600 view,
                // a touch at (450,1500) gives bands 2 and 4, so points becomes "10".
                determinePosition(touchLocationX(event.getX()), touchLocationY(event.getY()));

                // Keys "0" to "9" append a digit, "10" clears the entry, and "11" submits it.
                if (points != "")
                    if (Integer.parseInt(points) >= 0 && Integer.parseInt(points) < 10) {  //判断点的是否是数字
                        pokerNum = pokerNum + points;
                    } else if (points == "10") {
                        points = "";
                        pokerNum = "";
                    } else {
                        if (points == "11") {
                            if (pokerNum != "") {
                                try {
                                    Log.e(TAG, "onTouch: " + pokerNum);
                                    // Values 1 to 13 map to a card, with 11, 12 and 13 becoming j,
                                    // q and k, so the taps 1, 2 and submit give the key "aq". Any
                                    // other value, such as "0" or "25", sets imageId to 1 and
                                    // builds the bitmap from the raw digits.
                                    if (Integer.parseInt(pokerNum) > 0 && Integer.parseInt(pokerNum) < 14) {
                                        if (pokerNum.equals("11")) {
                                            pokerNum = "j";
                                        } else if (pokerNum.equals("12")) {
                                            pokerNum = "q";
                                        } else if (pokerNum.equals("13")) {
                                            pokerNum = "k";
                                        }
                                        imageId = findDataId(fancy + pokerNum);
                                        creatBitmap(imageId);
                                        pokerNum = "";
                                    } else {
                                        imageId = 1;
                                        creatBitmap(pokerNum);
                                        pokerNum = "";
                                    }
                                    babyUse();
                                } catch (NumberFormatException e) {
                                    Log.e(TAG, "onTouch: " + e.getMessage());
                                    imageId = 1;
                                    creatBitmap(pokerNum);
                                    pokerNum = "";
                                    e.printStackTrace();
                                }

                                // Every submit registers both sensors again, whichever path built
                                // the bitmap.
                                registerSensor();
                                registerGravitySensor();
                            }
                        }
                    }
                break;
            case MotionEvent.ACTION_MOVE:
                // Travel is added from the previous sample rather than from the down point, so a
                // back-and-forth drag counts its full length.
                moveX += Math.abs(event.getX() - DownX);
                moveY += Math.abs(event.getY() - DownY);
                DownX = event.getX();
                DownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A press longer than 200 ms with more than 20 px of travel on either axis counts
                // as a swipe. It discards all typed digits, including the one ACTION_DOWN already
                // applied, and returns false.
                if (System.currentTimeMillis() - currentMS > 200) {
                    if (moveX > 20 || moveY > 20) {
                        pokerNum = "";
                        points = "";
                        Log.e(TAG, "onTouch: ACTION_UP");
                        return false;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 判断X坐标
     */
    private int touchLocationX(float x) {
        // Three equal columns; a point on a boundary goes to the lower band, and anything past two
        // thirds, including x beyond the width, is band 3.
        if (calculateWidth(0) <= x && x <= calculateWidth(1)) {
            Log.e(TAG, "touchLocation: width这个是x1" + " " + "Width");
            return 1;
        } else if (calculateWidth(1) < x && x <= calculateWidth(2)) {
            Log.e(TAG, "touchLocation: width这个是x2" + " " + "Width");
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * 判断Y坐标
     */
    private int touchLocationY(float y) {
        // Four equal rows with the same boundary rule; band 4 also catches any y outside the first
        // three rows.
        if (calculateHeight(0) <= y && y <= calculateHeight(1)) {
            Log.e(TAG, "touchLocation: width这个是y1" + " " + "height");
            return 1;
        } else if (calculateHeight(1) < y && y <= calculateHeight(2)) {
            Log.e(TAG, "touchLocation: width这个是y2" + " " + "height");
            return 2;
        } else if (calculateHeight(2) < y && y <= calculateHeight(3)) {
            Log.e(TAG, "touchLocation: width这个是y3" + " " + "height");
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * 获取点击的位置
     *
     * @param row
     */
    private void determinePosition(int row, int col) {
        // col is the Y band, which selects the key triple, and row is the X band, which picks
        // within it; a col outside 1 to 4 leaves points unchanged.
        switch (col) {
            case 1:
                getPosition(row, false, "1", "2", "3");
                break;
            case 2:
                getPosition(row, false, "4", "5", "6");
                break;
            case 3:
                getPosition(row, false, "7", "8", "9");
                break;
            case 4:
                getPosition(row, false, "0", "10", "11");
                break;
        }
    }

    /**
     * 获取你当前点击在屏幕的哪一个区间
     *
     * @param boole
     */
    private void getPosition(int col, boolean boole, String... sub) {
        // Every call in this class passes false, so only points is set here, and fancy keeps the
        // value from initImageView.
        switch (col) {
            case 1:
                if (boole) {
                    this.fancy = sub[0];
                } else {
                    points = sub[0];
                }
                break;
            case 2:
                if (boole) {
                    this.fancy = sub[1];
                } else {
                    points = sub[1];
                }
                break;
            case 3:
                if (boole) {
                    this.fancy = sub[2];
                } else {
                    points = sub[2];
                }
                break;
        }
    }

    /**
     * X轴按3列划分的比例
     */
    private float calculateWidth(int i) {
        // Column boundary i, for i from 0 to 3; a width of 900 gives 300 for i=1 and 600 for i=2.
        return maxWidth * i / 3;
    }

    /**
     * Y轴按4行划分的比例
     */
    private float calculateHeight(int i) {
        // Row boundary i, for i from 0 to 4; a height of 1600 gives 400, 800 and 1200 for i from 1
        // to 3.
        return maxHeight * i / 4;
    }

    /**
     * The three request callbacks have empty bodies, so any loading or result reported to this
     * screen has no effect.
     */
    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object object) {

    }

    @Override
    public void resultFailure(String message) {

    }
}
