/*
 * Each tap on the screen flips between the hint and an image from the type-2 list loaded for the
 * current token in onCreate. Showing takes the next image in turn and advances index; hiding
 * brings the hint back without advancing it.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.bean.model.mPoker;
import com.dorvivia.apps.stkj.itlike.db.SelectData;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

import java.util.ArrayList;

/**
 * 入门：召唤术。黑屏上点一下，"召唤"出参数设置里第一组（类型 2）的下一张图片；再点一下收起。
 */
public class PrimerMagicActivity extends BaseActivity implements View.OnClickListener {
    private ArrayList<mPoker> pokers;
    private ImageView pmShowIv;
    private View pmHintTv;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primer_magic);
        pmShowIv = (ImageView) findViewById(R.id.pm_show_iv);
        pmHintTv = findViewById(R.id.pm_hint_tv);
        findViewById(R.id.pm_root).setOnClickListener(this);
        pokers = SelectData.Instance().selectPoker(2, ApplicationInstance.getToken());
    }

    @Override
    public void onClick(View view) {
        // With no images a tap only shows the hint toast and changes no view.
        if (pokers.isEmpty()) {
            ToastUtils.showShortToast("请先在参数设置中添加图片");
            return;
        }
        if (pmShowIv.getVisibility() == View.VISIBLE) {
            pmShowIv.setVisibility(View.GONE);
            pmHintTv.setVisibility(View.VISIBLE);
            return;
        }
        // The modulo cycles through the list: with 3 images, successive shows use 0, 1, 2, 0,
        // while index keeps growing.
        LoadImgUtils.instance().NetPathNotPlaceholder(this, pokers.get(index % pokers.size()).getPokerImagePath(), 1.0f, pmShowIv);
        index++;
        pmShowIv.setVisibility(View.VISIBLE);
        pmHintTv.setVisibility(View.GONE);
    }
}
