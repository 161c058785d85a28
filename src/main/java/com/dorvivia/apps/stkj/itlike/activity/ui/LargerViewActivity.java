/*
 * Pages through the images whose addresses are in the "path" list, showing "current/total" and
 * optionally a delete button. The adapter reads paths directly, so a deletion changes the page
 * count at once. Each deletion sets RESULT_OK with the remaining list, so the caller gets the
 * latest list however the screen is left. Removing the last image closes the screen; tapping any
 * image also closes it.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;

import java.util.ArrayList;

/**
 * 大图浏览：extras "path"（图片地址列表）、"showposition"（起始位置）、"isDelect"（可删除）。
 * 删除后以 RESULT_OK 和剩下的 "path" 列表返回；点图片关闭。
 */
public class LargerViewActivity extends BaseActivity {
    private ArrayList<String> paths;
    private ViewPager lvPager;
    private TextView lvIndexTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_larger_view);
        paths = getIntent().getStringArrayListExtra("path");
        // Without the extra the pager has no pages and the index text stays empty.
        if (paths == null) {
            paths = new ArrayList<>();
        }
        lvPager = (ViewPager) findViewById(R.id.lv_pager);
        lvIndexTv = (TextView) findViewById(R.id.lv_index_tv);
        View delete = findViewById(R.id.lv_delete_tv);
        // The delete button appears only when "isDelect" is true; the key is spelled as the
        // callers write it.
        delete.setVisibility(getIntent().getBooleanExtra("isDelect", false) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        lvPager.setAdapter(adapter);
        lvPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        // An out-of-range start position is clamped by ViewPager to the existing pages.
        lvPager.setCurrentItem(getIntent().getIntExtra("showposition", 0), false);
        // Called directly because no page-selected event fires when the pager is already on the
        // start position, such as 0.
        showIndex();
    }

    private void showIndex() {
        // On the third of five images this reads "3/5".
        lvIndexTv.setText(paths.isEmpty() ? "" : (lvPager.getCurrentItem() + 1) + "/" + paths.size());
    }

    private void delete() {
        if (paths.isEmpty()) {
            return;
        }
        // Removes the image on screen: with three images, deleting index 2 leaves two and the
        // pager moves to the new last page.
        paths.remove(lvPager.getCurrentItem());
        // Set before the empty check so that deleting the last image still returns the now-empty
        // list.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("path", paths));
        if (paths.isEmpty()) {
            finish();
            return;
        }
        // With getItemPosition returning POSITION_NONE, this rebuilds every page so none still
        // shows a removed image.
        adapter.notifyDataSetChanged();
        showIndex();
    }

    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(LargerViewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Each page loads its image when the pager creates it; pages the pager drops are
            // removed in destroyItem.
            LoadImgUtils.instance().NetPath(LargerViewActivity.this, paths.get(position), 1.0f, imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // 删除后重建全部页面
            return POSITION_NONE;
        }
    };
}
