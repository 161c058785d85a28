/*
 * Shows a news item in a Tencent X5 WebView and lets the user share it through a bottom popup
 * menu. onCreate binds the views, attaches the presenter, reads the news id from the intent and
 * loads a page URL built from that id and the current user's ID. The WebViewClient copies each
 * non-empty page title into newsDetials.title, which the share listener later uses as both title
 * and summary. Presenter callbacks toggle the loading indicator and reload the page, and
 * onActivityResult forwards results to the Tencent share listener.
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
import com.dorvivia.apps.stkj.itlike.bean.NewsDetials;
import com.dorvivia.apps.stkj.itlike.custom_controls.ButtomShareMenuWindows;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.NewsDatailsPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.NewsDatailsLinstern;
import com.dorvivia.apps.stkj.itlike.share.Check;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tauth.Tencent;

public class NewsWebViewActivity extends NetStatusTitleActivity implements NewsDatailsLinstern {
    @BindView(R.id.title_return_iv)
    ImageView titleReturnIv;
    @BindView(R.id.fullWebView)
    WebView fullWebView;
    private NewsDatailsPresenter newsDatailsPresenter;
    private String idnum;
    /**
     * Starts as an empty object so the WebViewClient can write the title before any presenter
     * result arrives; resultSuccess replaces it, and the reload it triggers fills the title in
     * again.
     */
    private NewsDetials newsDetials = new NewsDetials();
    private ButtomShareMenuWindows buttomShareMenuWindows;
    private static final String TAG = "NewsWebViewActivity";
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView webView, String s) {
            Log.e(TAG, "onLoadResource: " + s + "    Title" + webView.getTitle());
            Log.e(TAG, "onLoadResource: " + s + "    Title" + webView.getTitle());
            // The title is read on every resource load, so the last non-empty title seen wins, and
            // an empty title leaves the previous one in place.
            if (!TextUtils.isEmpty(webView.getTitle()))
                newsDetials.title = webView.getTitle();
            super.onLoadResource(webView, s);
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {

            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            Log.e(TAG, "shouldOverrideUrlLoading: " + s);

            // Returning true tells the WebView the URL was handled, and since nothing loads it
            // here, links tapped inside the page do not navigate.
            return true;
        }
    };
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BeanShare beanShare = new BeanShare();


            // Built the same way as the page URL in initView: idnum and the current user's ID fill
            // the {newsid} and {userid} placeholders, so idnum "42" and user "7" give a path
            // ending in 42/7. String.replace throws NullPointerException if either value is null.
            String shareurl = "http://share.newsapp.example/kk/{newsid}/{userid}".replace("{newsid}", idnum).replace("{userid}", ApplicationInstance.getmMy().getUser().getUserID());
            beanShare.setShareUrl(shareurl);
            beanShare.setShareType("webpage");

            beanShare.setShareTitle(newsDetials.title);
            beanShare.setShareSummary(newsDetials.title);
            // Only the four known item ids share and close the popup; any other id does nothing
            // and leaves the popup open.
            switch (view.getId()) {

                case R.id.tv_shareweichat:

                    new Check(NewsWebViewActivity.this).shareCheck(beanShare, Check.shareWX);
                    buttomShareMenuWindows.dismiss();
                    break;
                case R.id.tv_shareweichatfriend:
                    new Check(NewsWebViewActivity.this).shareCheck(beanShare, Check.shareWxFriends);
                    buttomShareMenuWindows.dismiss();
                    break;
                case R.id.tv_qqfriend:
                    new Check(NewsWebViewActivity.this).shareCheck(beanShare, Check.shareQQ);
                    buttomShareMenuWindows.dismiss();
                    break;
                case R.id.tv_qqzon:
                    new Check(NewsWebViewActivity.this).shareCheck(beanShare, Check.shareZone);
                    buttomShareMenuWindows.dismiss();
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Views must be bound before initView(true) touches fullWebView.
        ButterKnife.bind(this);
        newsDatailsPresenter = new NewsDatailsPresenter();
        newsDatailsPresenter.attach(this);
        initView();
        // Must be read before initView(true), which puts idnum into the URL it loads, so the
        // intent has to carry an "idnum" string extra.
        idnum = getIntent().getStringExtra("idnum");
        initView(true);


    }

    private void initView(boolean issuccese) {

        // Zoom, wide viewport with overview mode, default caching, DOM storage and JavaScript are
        // all set up before the client is attached and the page is loaded.
        WebSettings webSettings = fullWebView.getSettings();
        webSettings.setDisplayZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        /**
         * 启用或禁用从网络加载图片
         * */


        fullWebView.getSettings().setBlockNetworkImage(false);
        /**
         * 生效 Window.viewport的属性
         * */

        fullWebView.getSettings().setUseWideViewPort(true);


        /**
         * 支持缩放（适配到当前屏幕
         * */

        fullWebView.getSettings().setLoadWithOverviewMode(true);
        /**
         * 设置缓存
         * */

        fullWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        fullWebView.getSettings().setDomStorageEnabled(true);

        fullWebView.getSettings().setJavaScriptEnabled(true);
        fullWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This later call replaces the NARROW_COLUMNS layout set just above, so the single-column
        // layout is the one in effect.
        fullWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        fullWebView.setWebViewClient(mWebViewClient);

        String shareurl = "http://share.newsapp.example/kk/{newsid}/{userid}".replace("{newsid}", idnum).replace("{userid}", ApplicationInstance.getmMy().getUser().getUserID());
        fullWebView.loadUrl(shareurl);

    }

    @OnClick(R.id.title_return_iv)
    public void onClick() {
        this.finish();

    }

    @OnClick(R.id.iv_title_share)
    public void onViewClicked() {

        // A new popup is created on each tap and stored in the field that onClickListener
        // dismisses after sharing.
        buttomShareMenuWindows = new ButtomShareMenuWindows(NewsWebViewActivity.this, "1_2_3_4", onClickListener);
        //设置layout在PopupWindow中显示的位置
        buttomShareMenuWindows.showAtLocation((View) findViewById(R.id.activity_web_view),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0 + 0);
        buttomShareMenuWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the window background to full opacity when the popup closes.
                buttomShareMenuWindows.setBackgroundAlpha(1f, NewsWebViewActivity.this);
            }
        });
    }

    private void getNewsDatails(String id) {
        newsDatailsPresenter.get(id);
    }

    @Override
    public void requestLoading() {
        show();
    }

    @Override
    public void resultSuccess(Object paramObject) {
        dismiss();
        // Replaces the details, then reloads the same page, since initView(true) rebuilds the URL
        // from idnum and the user ID.
        newsDetials = (NewsDetials) paramObject;
        initView(true);
    }

    @Override
    public void resultFailure(String paramString) {
        dismiss();
        initView(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is first handed to the Tencent SDK with the shared QZone listener;
        // the block below also passes request code 10100 with the listed result codes to
        // handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, ApplicationInstance.qZoneShareListener);
        /**qq分享收藏回调**/
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(data, ApplicationInstance.qZoneShareListener);
                return;
            }
        }
    }
}
