/*
 * Shows the user's QR card: name, address, a sex icon, a round avatar and a QR code with the app
 * logo. All values come from the extras that myStartActivity writes. The code content is the
 * erweicode string resource followed by the user id.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.util.ErWeiCode;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;

/**
 * 我的二维码名片：头像、昵称、性别、地址和用户 id 的二维码
 */
public class ErWaiCodeActivity extends NetStatusTitleActivity {

    /**
     * The returned object is not a running activity; it only gives callers an instance on which to
     * call myStartActivity.
     */
    public static ErWaiCodeActivity instance() {
        return new ErWaiCodeActivity();
    }

    public void myStartActivity(Context context, String userid, String headerpath, String address, String name, int sex) {
        Intent intent = new Intent(context, ErWaiCodeActivity.class);
        intent.putExtra("userid", userid);
        intent.putExtra("headerpath", headerpath);
        intent.putExtra("address", address);
        intent.putExtra("name", name);
        intent.putExtra("sex", sex);
        // A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_wai_code);
        initView();
        ((TextView) findViewById(R.id.title_tv)).setText("我的二维码");
        findViewById(R.id.title_return_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_erwai_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_erwai_address)).setText(intent.getStringExtra("address"));
        // 1 男，其余女
        ((ImageView) findViewById(R.id.iv_erwai_sex)).setImageResource(intent.getIntExtra("sex", 0) == 1 ? R.drawable.icon_boy : R.drawable.icon_girl);
        // 头像为相对路径，加载时补 ImageUrl
        LoadImgUtils.instance().notHeaderNetPath_headerCircle(this, intent.getStringExtra("headerpath"), 1f, (ImageView) findViewById(R.id.iv_erwai_head));
        // 240 dp in pixels, rounded: density 3 gives 720.5, cast to 720; density 1.5 gives 360.
        int size = (int) (240 * getResources().getDisplayMetrics().density + 0.5f);
        // 与答题页的二维码相同：erweicode 前缀加用户 id
        ((ImageView) findViewById(R.id.iv_erwai_code)).setImageBitmap(ErWeiCode.createCodeWithLogo(getString(R.string.erweicode) + intent.getStringExtra("userid"),
                size, BitmapFactory.decodeResource(getResources(), R.drawable.about_logo)));
    }
}
