/*
 * Shows one notice passed in as "linkpath". An http link is loaded as a page; any other value is
 * rendered as HTML. The inherited show and dismiss bracket the load, and dismiss runs when a page
 * finishes. The return icon finishes the activity.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;

public class SmallSecretaryWebActivity extends NetStatusTitleActivity {
    @BindView(R.id.samllsecretary_fullWebView)
    WebView SamllSecretarySFullWebView;
    @BindView(R.id.title_return_iv)
    ImageView titleReturnIv;
    private String linkpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_secretary_web);
        ButterKnife.bind(this);
        initView();
        init();
    }

    private void init() {
        // The link passed by SmallSecretaryActivity under "linkpath".
        linkpath = getIntent().getStringExtra("linkpath");
        // linkpath must be non-null, because startsWith below dereferences it.
        Log.e("linkpath", linkpath);
        // The loading indicator is shown before the content is set; onPageFinished dismisses it.
        show();
        SamllSecretarySFullWebView.getSettings().setJavaScriptEnabled(true);
        SamllSecretarySFullWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This call replaces the NARROW_COLUMNS setting above, so only SINGLE_COLUMN takes effect.
        SamllSecretarySFullWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        SamllSecretarySFullWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, whether it came from a URL or from the HTML
                // string.
                dismiss();
            }
        });
        // An http link is a page to load; any other link is the notice's own HTML.
        if (linkpath.startsWith("http")) {
            SamllSecretarySFullWebView.loadUrl(linkpath);
        } else {
            // With a null base URL, relative links inside the HTML have no base to resolve
            // against; the text is read as UTF-8.
            SamllSecretarySFullWebView.loadDataWithBaseURL(null, linkpath, "text/html", "utf-8", null);
        }
    }

    @OnClick(R.id.title_return_iv)
    public void onViewClicked() {
        finish();
    }
}
