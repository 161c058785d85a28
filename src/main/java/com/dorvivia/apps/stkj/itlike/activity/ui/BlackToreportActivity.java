/*
 * Offers a back icon, a report row and a blacklist row for another user whose userid and username
 * arrive as intent extras. The report row opens ToReportActivity with both values, and the
 * blacklist row shows ShowDialog's blacklist prompt for the userid.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.util.ShowDialog;

public class BlackToreportActivity extends NetStatusTitleActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.rl_toreport)
    RelativeLayout rlToreport;
    @BindView(R.id.rl_blacklist)
    RelativeLayout rlBlacklist;
    private String userid,username;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_toreport);
        ButterKnife.bind(this);
        initView();
        init();
    }

    private void init() {
        // getStringExtra returns null for a missing extra, and that null is passed on unchanged to
        // ToReportActivity and to the dialog.
        userid = getIntent().getStringExtra("userid");
        username = getIntent().getStringExtra("username");

    }

    @OnClick({R.id.title_left_iv, R.id.rl_toreport, R.id.rl_blacklist})
    public void onClick(View view) {
        // The three bound views share this handler, so the view id picks the action; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.rl_toreport:
                Intent intent = new Intent(this, ToReportActivity.class);
                intent.putExtra("userid",userid);
                intent.putExtra("username",username);
                startActivity(intent);
                break;
            case R.id.rl_blacklist:

                ShowDialog.getInstance(this).ShowBlackPromptDialog(userid);
                break;
        }
    }

}
