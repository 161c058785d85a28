/*
 * Shows an article page in a web view and lets the user share it. onCreate reads idnum, username,
 * plushtime, title and the bk flag from the intent and attaches this activity to a
 * BlogArticePresenter as its listener. initVew then builds the page address from the bk or bz
 * template, using the article id and the logged-in user's id, and loads it. The WebViewClient
 * keeps title in step with the page's title and refuses link navigation. The share icon opens a
 * bottom menu whose items send a BeanShare with that same address and title to Check, while the
 * presenter callbacks show or hide progress and reload the page.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.bean.BeanShare;
import com.dorvivia.apps.stkj.itlike.custom_controls.ButtomShareMenuWindows;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.BlogArticePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.BlogArticeLinstern;
import com.dorvivia.apps.stkj.itlike.share.Check;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tauth.Tencent;

public class BlogArticleWebViewActivity extends NetStatusTitleActivity implements BlogArticeLinstern {

    private static final String TAG = "BlogArticleWebViewActiv";
    @BindView(R.id.title_return_iv)
    ImageView titleReturnIv;

    @BindView(R.id.fullWebView)
    WebView fullWebView;
    private BlogArticePresenter blogArticePresenter;
    private String idnum;
    private String username;
    private String plushtime;
    private String resultText;
    private String title;
    private ButtomShareMenuWindows buttomShareMenuWindows;
    /**
     * Chooses the bk or bz template in both initVew and the share listener; it is true when the
     * caller sets no bk extra.
     */
    private boolean isbk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_article_web_view);
        ButterKnife.bind(this);
        initView();
        blogArticePresenter = new BlogArticePresenter();
        // Registers this activity as the presenter's listener, so requestLoading, resultSuccess
        // and resultFailure arrive here after getBlogArtice.
        blogArticePresenter.attach(this);
        idnum = getIntent().getStringExtra("idnum");
        username = getIntent().getStringExtra("username");
        plushtime = getIntent().getStringExtra("plushtime");
        title = getIntent().getStringExtra("title");
        isbk = getIntent().getBooleanExtra("bk",true);
        initVew(true);
    }

    private void initVew(boolean isSuccess) {
        // JavaScript, zoom controls and network images are turned on before the client is set and
        // the page is loaded. initVew runs again on each presenter result, reapplying the same
        // settings and reloading.
        fullWebView.getSettings().setJavaScriptEnabled(true);
        fullWebView.getSettings().setDisplayZoomControls(true);
        fullWebView.getSettings().setSupportZoom(true);
        fullWebView.getSettings().setBuiltInZoomControls(true);
        fullWebView.getSettings().setBlockNetworkImage(false);
        fullWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        fullWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        fullWebView.setWebViewClient(mWebViewClient);
        String url;
        if (isbk){
            url = "http://share.app.example/bk/{newsid}/{userid}";
        }else {
            url = "http://share.app.example/bz/{newsid}/{userid}";
        }
        // Both placeholders are swapped for real values, so idnum "42" with user id "u7" ends the
        // path in /bk/42/u7. String.replace throws NullPointerException if idnum is null, as it is
        // when the idnum extra is missing.
        url = url.replace("{newsid}", idnum).replace("{userid}", ApplicationInstance.getmMy().getUser().getUserID());
        fullWebView.loadUrl(url);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView webView, String s) {
            Log.e(TAG, "onLoadResource: " + s + "    Title" + webView.getTitle());
            // An empty page title is ignored, so the title from the intent stays until the page
            // provides one; the share listener reads this field.
            if (!TextUtils.isEmpty(webView.getTitle()))
                title = webView.getTitle();
            super.onLoadResource(webView, s);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            return super.shouldInterceptRequest(webView, s);
        }

        // Links inside the article are not followed
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            Log.e(TAG, "shouldOverrideUrlLoading: " + s);
            // Returning true tells the web view that the URL was handled, so the current page
            // stays.
            return true;
        }
    };


    //-----------------------------------------Get------------------------------
    public void getBlogArtice(String idnum) {
        // The presenter fetches the article for idnum, and its progress and outcome come back
        // through requestLoading, resultSuccess and resultFailure.
        blogArticePresenter.get(idnum);
    }
    //-----------------------------------------UI Click--------------------------


    @OnClick(R.id.title_return_iv)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.iv_title_share)
    public void onViewClicked() {
        // A new menu window is built on each tap, and onClickListener receives its item clicks.
        buttomShareMenuWindows = new ButtomShareMenuWindows(this, "1_2_3_4", onClickListener);
        buttomShareMenuWindows.showAtLocation((View) findViewById(R.id.activity_blog_article_web_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        buttomShareMenuWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the activity's background alpha to 1.0 whenever the menu closes, however
                // it was closed.
                buttomShareMenuWindows.setBackgroundAlpha(1.0f, BlogArticleWebViewActivity.this);
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            BeanShare beanShare = new BeanShare();
            String url;
            if (isbk){
                url = "http://share.app.example/bk/{newsid}/{userid}";
            }else {
                url = "http://share.app.example/bz/{newsid}/{userid}";
            }
            // The shared address is built the same way as the loaded page, and title serves as
            // both the share title and the summary.
            beanShare.setShareUrl(url
                    .replace("{newsid}",idnum)
                    .replace("{userid}", ApplicationInstance.getmMy().getUser().getUserID()));
            beanShare.setShareType("webpage");
            beanShare.setShareTitle(title);
            beanShare.setShareSummary(title);
            // Each of the four share items passes the bean to Check with its target constant and
            // dismisses the menu; any other id leaves the menu open.
            switch (view.getId()) {
                case R.id.tv_shareweichat:
                    buttomShareMenuWindows.dismiss();
                    new Check(BlogArticleWebViewActivity.this).shareCheck(beanShare, Check.shareWX);

                    break;
                case R.id.tv_shareweichatfriend:
                    new Check(BlogArticleWebViewActivity.this).shareCheck(beanShare, Check.shareWxFriends);
                    buttomShareMenuWindows.dismiss();
                    break;
                case R.id.tv_qqfriend:
                    new Check(BlogArticleWebViewActivity.this).shareCheck(beanShare, Check.shareQQ);
                    buttomShareMenuWindows.dismiss();

                    break;
                case R.id.tv_qqzon:
                    new Check(BlogArticleWebViewActivity.this).shareCheck(beanShare, Check.shareZone);
                    buttomShareMenuWindows.dismiss();

                    break;
            }
        }
    };
    //-------------------------------------------------回调
    @Override
    public void requestLoading() {
        show();
    }

    @Override
    public void resultSuccess(Object str) {

        resultText = (String) str;
        // On success the page is loaded again from the same address, and the progress shown by
        // requestLoading is hidden.
        initVew(true);

        dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the Tencent SDK with the application's share
        // listener, before the narrower check below.
        Tencent.onActivityResultData(requestCode, resultCode, data, ApplicationInstance.qZoneShareListener);
        // Hand QQ share results over to the share listener
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, ApplicationInstance.qZoneShareListener);
        }
    }
    @Override
    public void resultFailure(String arg1) {

        // A failed request still reloads the page from its address and hides the progress.
        initVew(false);
        dismiss();
    }
}
