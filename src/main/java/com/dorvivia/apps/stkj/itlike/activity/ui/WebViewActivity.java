/*
 * Opens a web page for one question type in a Tencent SDK WebView and lets the user share its
 * link. mStartActivity fills the uid and qt placeholders of a URL template and passes the result
 * to the new activity through the intent. onCreate reads that URL and qt, and intiView configures
 * and loads the view. The title bar's right container opens a share menu, and each of its four
 * buttons sends the same URL, titled with the screen's title text, through Check to a different
 * share target.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.bean.BeanShare;
import com.dorvivia.apps.stkj.itlike.custom_controls.ButtomShareMenuWindows;
import com.dorvivia.apps.stkj.itlike.share.Check;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewActivity extends BaseActivity {


    @BindView(R.id.iv_commontitle_left)
    ImageView ivCommontitleLeft;
    @BindView(R.id.tv_commontitle_center)
    TextView tvCommontitleCenter;
    @BindView(R.id.tv_commontitle_right)
    TextView tvCommontitleRight;
    @BindView(R.id.wb_view)
    WebView wbView;

    private ButtomShareMenuWindows buttomShareMenuWindows;
    /**
     * Template whose {uid} and {qt} placeholders are filled in by mStartActivity.
     */
    private String baseurl = "http://share.sample.example/questionpost?uid={uid}&qt={qt}";
    private String urlStr;
    private int qt;

    public void mStartActivity(Context context, String uid, int qt) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Each placeholder is replaced literally. For uid "42" and qt 3, the URL ends in
        // uid=42&qt=3. uid must not be null, because String.replace throws NullPointerException on
        // a null replacement.
        String urlStr = baseurl.replace("{uid}", uid).replace("{qt}", qt+"");
        intent.putExtra("urlStr", urlStr);
        intent.putExtra("qt", qt);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // Kept in a field because both loadUrl and every share click use it.
        urlStr = getIntent().getStringExtra("urlStr");
        qt = getIntent().getIntExtra("qt", 1);
        intiView();
    }

    private void intiView() {
        tvCommontitleCenter.setText("我要出题：" + DataUtils.getConfigkey("答题类型", qt));
        wbView.getSettings().setJavaScriptEnabled(true);
        wbView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wbView.getSettings().setDisplayZoomControls(true);
        wbView.getSettings().setSupportZoom(true); //支持缩放
        wbView.getSettings().setBuiltInZoomControls(true); //设置出现缩放工具
        wbView.getSettings().setBlockNetworkImage(false);
        wbView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The later call overwrites the NARROW_COLUMNS setting above, so SINGLE_COLUMN is the
        // layout that takes effect.
        wbView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With a WebViewClient set, links the page navigates to load inside this view.
        wbView.setWebViewClient(new WebViewClient());
        wbView.loadUrl(urlStr);
    }


    @OnClick({R.id.iv_commontitle_left, R.id.ll_commontitle_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_commontitle_left:
                finish();
                break;
            case R.id.ll_commontitle_right:
                share();
                break;
        }
    }
    private void share() {
        buttomShareMenuWindows = new ButtomShareMenuWindows(this, "1_2_3_4", onClickListener);
        // ll_wbv is not among the bound fields, so it is found here by id to anchor the menu at
        // the bottom centre.
        buttomShareMenuWindows.showAtLocation((View) findViewById(R.id.ll_wbv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        buttomShareMenuWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window alpha when the menu closes, undoing the dimming applied
                // while it is shown.
                buttomShareMenuWindows.setBackgroundAlpha(1f, WebViewActivity.this);
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BeanShare beanShare = new BeanShare();
            beanShare.setShareUrl(urlStr);
            beanShare.setShareType("webpage");
            // Concatenating with "" turns the title's CharSequence into a String. The same text is
            // used as both title and summary.
            beanShare.setShareTitle(tvCommontitleCenter.getText() + "");
            beanShare.setShareSummary(tvCommontitleCenter.getText() + "");

            switch (v.getId()) {
                // The WeChat entry dismisses the menu before the share check runs, and the other
                // three entries dismiss after it.
                case R.id.tv_shareweichat:
                    buttomShareMenuWindows.dismiss();
                    new Check(WebViewActivity.this).shareCheck(beanShare, Check.shareWX);
                    break;
                case R.id.tv_shareweichatfriend:
                    new Check(WebViewActivity.this).shareCheck(beanShare, Check.shareWxFriends);
                    buttomShareMenuWindows.dismiss();
                    break;

                case R.id.tv_qqfriend:
                    new Check(WebViewActivity.this).shareCheck(beanShare, Check.shareQQ);
                    buttomShareMenuWindows.dismiss();

                    break;
                case R.id.tv_qqzon:
                    new Check(WebViewActivity.this).shareCheck(beanShare, Check.shareZone);
                    buttomShareMenuWindows.dismiss();

                    break;
            }
        }
    };
}
