/*
 * Shows one fixed web page in a WebView, with a back icon that finishes the activity. show() is
 * called before the page loads, and dismiss() is called from the WebViewClient's onPageFinished.
 * JavaScript and the client are set up before loadUrl, so they apply to this load.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;

public class ShowTeamsActivity extends NetStatusTitleActivity {
    @BindView(R.id.title_return_iv)
    ImageView titleReturnIv;
    @BindView(R.id.wv_teams)
    WebView wvTeams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_teams);
        ButterKnife.bind(this);
        initView();
        // show() is called before the load starts, and the page-finished callback below is what
        // calls dismiss().
        show();
        wvTeams.getSettings().setJavaScriptEnabled(true);
        wvTeams.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire more than once for a single load, so dismiss() may be
                // called repeatedly.
                dismiss();
            }
        });
        // Loading starts only after JavaScript is enabled and the client is set.
        wvTeams.loadUrl("http://www.app-site.example/privacy.html");
    }

    @OnClick(R.id.title_return_iv)
    public void onClick() {
        finish();
    }
}
