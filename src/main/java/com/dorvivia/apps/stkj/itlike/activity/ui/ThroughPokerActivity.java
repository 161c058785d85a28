/*
 * Shows a horizontal pager of poker images over a vertical pager that holds one empty page and one
 * image page, and swaps which pager is shown with animations when operation() runs. onStart
 * rebuilds both pagers from SelectData every time. onResume registers the sensor only when
 * findDataId("b1") returns a non-zero id. Swiping the vertical pager to its first page removes the
 * image page from the list my.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.hardware.Sensor;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseMagicActivity;
import com.dorvivia.apps.stkj.itlike.bean.model.mPoker;
import com.dorvivia.apps.stkj.itlike.custom_controls.DragDropImageView;
import com.dorvivia.apps.stkj.itlike.db.SelectData;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;

public class ThroughPokerActivity extends BaseMagicActivity implements BaseMagicActivity.distanceSensor {

    private static final String TAG = "ThroughPokerActivity";
    @BindView(R.id.view_pager)
    VerticalViewPager viewPager;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.dragdrop_iv)
    DragDropImageView dragdropIv;
    private VPagerAdapter mPagerAdapter;
    private ArrayList<mPoker> throught = new ArrayList<>();
    private ArrayList<mPoker> showThrought = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_through_poker);
        butterknife.ButterKnife.bind(this);
       // Stores this activity in distanceSensor, the interface it implements, so code holding that
       // reference reaches operation() below.
       distanceSensor=this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen queries the data again and replaces both
        // adapters.
        initImageView();
    }

    private ArrayList<ImageView> my = new ArrayList<>();

    private void initImageView() {
        //穿过牌
        throught = SelectData.Instance().selectPoker(1, ApplicationInstance.getToken());
        //显示要穿过的牌
        showThrought = SelectData.Instance().selectPoker(3, ApplicationInstance.getToken());
        mImageViews = new ArrayList<>();
        //默认图片(showThrought)摇一摇穿过遮挡物(throught)
        //前端显示image
        for (int i = 0; i < throught.size(); i++) {
            ImageView iv = new ImageView(this);
            mImageViews.add(i, iv);
            LoadImgUtils.instance().NetPath(this, throught.get(i).getPokerImagePath(), 1.0F, iv);
        }

        myAdapter = new MyAdapter();
        viewpager.setAdapter(myAdapter);
        viewpager.setCurrentItem(0);

        //后端testimageview
        my.clear();
        // Always exactly two views. Index 0 stays empty, and index 1 shows the first showThrought
        // image, or also stays empty when showThrought has no entries.
        for (int i = 0; i < 2; i++) {
            final ImageView imageView = new ImageView(this);
            if (i == 1 && !showThrought.isEmpty()) {
                Log.e(TAG, "initImageView: " + showThrought.get(0).getPokerImagePath());
                LoadImgUtils.instance().NetPath(this, showThrought.get(0).getPokerImagePath(), 1.0F, imageView);
            }
            my.add(imageView);
        }

        //设置垂直viewpager的adapter
        mPagerAdapter = new VPagerAdapter();
        viewPager.setAdapter(mPagerAdapter);
        // Opens on the image page (index 1), so a swipe to index 0 reveals the empty page.
        viewPager.setCurrentItem(1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "onPageSelected: " + position);
                // Selecting page 0 removes the image view: my goes from [empty, image] to [empty],
                // and getCount drops from 2 to 1. If index 1 is already gone, remove throws
                // IndexOutOfBoundsException, which the catch only prints.
                if (position == 0) {
                    try {
                        my.remove(1);
                        mPagerAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object result) {

    }

    @Override
    public void resultFailure(String result) {

    }

    //垂直viewpager的adapter, 数据为后端view的数组
    class VPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Counts the live list my, so every removal from it must be followed by
            // notifyDataSetChanged before the pager asks for pages again.
            return my.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The list's own view is both added to the container and returned as the page key,
            // which is why isViewFromObject can compare by identity.
            container.addView(my.get(position));
            return my.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as gone, so notifyDataSetChanged destroys and re-creates all
            // pages instead of keeping the removed view.
            return POSITION_NONE;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageId = findDataId("b1");
        if (imageId != 0) {
            registerSensor();
        }
    }

    /**
     * 当传感器发生改变的时候调用该方法
     */
    @Override
    public void operation() {
        // Shows the vertical pager and hides the horizontal one, stops listening to the proximity
        // sensor, and starts a countdown of 5000 ms with 1000 ms ticks.
        if (imageId != 0) {
            //设置缩小动画
            setShowAnimation(viewPager, 5000, true);
            setHideAnimation(viewpager, 4000);
            isShow = false;
            mManager.unregisterListener(this, mManager.getDefaultSensor(Sensor.TYPE_PROXIMITY));
            myCountDownTimer = new MyCountDownTimer(5000, 1000);
            myCountDownTimer.start();

        } else {
            // isShow makes the reverse animations run once: after it is set true, later calls do
            // nothing until the first branch sets it false again.
            if (!isShow) {
                mManager.unregisterListener(this, mManager.getDefaultSensor(Sensor.TYPE_PROXIMITY));
                isShow = true;
                //设置放大动画
                setShowAnimation(viewpager, 5000, false);
                setHideAnimation(viewPager, 4000);
            }
        }
    }
}
