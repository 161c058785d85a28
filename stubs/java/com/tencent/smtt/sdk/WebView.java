// Stand-in for Tencent X5's WebView: a View holding Android's own android.webkit.WebView, with the X5 clients fed from Android's callbacks.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import java.util.HashMap;
import java.util.Map;

public class WebView extends FrameLayout {
    public static class HitTestResult {
        /**
         * Only the two image constants exist here, unlike X5's and Android's HitTestResult, which
         * define others such as SRC_ANCHOR_TYPE; getType still passes on Android's raw value, so
         * those other types can arrive.
         */
        public static final int IMAGE_TYPE = android.webkit.WebView.HitTestResult.IMAGE_TYPE;
        public static final int SRC_IMAGE_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
        private final int type;
        private final String extra;

        HitTestResult(int type, String extra) {
            this.type = type;
            this.extra = extra;
        }

        public int getType() {
            return type;
        }

        public String getExtra() {
            return extra;
        }
    }

    private final android.webkit.WebView view;
    private final WebSettings settings;

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = new android.webkit.WebView(context);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        settings = new WebSettings(view.getSettings());
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(final WebViewClient client) {
        if (client == null) {
            view.setWebViewClient(new android.webkit.WebViewClient());
            return;
        }
        // Only these six page callbacks reach the X5 client, whereas the X5 SDK also delivers
        // others such as onReceivedError and onReceivedSslError.
        view.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView v, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView v, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView v, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onLoadResource(android.webkit.WebView v, String url) {
                client.onLoadResource(WebView.this, url);
            }

            @Override
            public void onScaleChanged(android.webkit.WebView v, float oldScale, float newScale) {
                client.onScaleChanged(WebView.this, oldScale, newScale);
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView v,
                    final android.webkit.WebResourceRequest r) {
                return client.shouldInterceptRequest(WebView.this, new WebResourceRequest() {
                    public Uri getUrl() {
                        return r.getUrl();
                    }

                    public boolean isForMainFrame() {
                        return r.isForMainFrame();
                    }

                    public boolean hasGesture() {
                        return r.hasGesture();
                    }

                    public String getMethod() {
                        return r.getMethod();
                    }

                    public Map<String, String> getRequestHeaders() {
                        return new HashMap<>(r.getRequestHeaders());
                    }
                });
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        // Only these four chrome callbacks reach the X5 client, whereas the X5 SDK also delivers
        // others such as onProgressChanged and JavaScript dialogs like onJsAlert.
        view.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
            @Override
            public void onShowCustomView(View v, final CustomViewCallback callback) {
                client.onShowCustomView(v, () -> callback.onCustomViewHidden());
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }

            @Override
            public View getVideoLoadingProgressView() {
                return client.getVideoLoadingProgressView();
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView v, String title) {
                client.onReceivedTitle(WebView.this, title);
            }
        });
    }

    // Long presses land on the inner Android view, so its listener is the one that counts.
    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        view.setOnLongClickListener(listener);
    }

    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult r = view.getHitTestResult();
        return new HitTestResult(r.getType(), r.getExtra());
    }

    public void loadUrl(String url) {
        view.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        view.loadUrl(url, headers);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        view.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public String getUrl() {
        return view.getUrl();
    }

    public String getTitle() {
        return view.getTitle();
    }

    public boolean canGoBack() {
        return view.canGoBack();
    }

    public void goBack() {
        view.goBack();
    }

    public void onResume() {
        view.onResume();
    }

    public void onPause() {
        view.onPause();
    }

    public void resumeTimers() {
        view.resumeTimers();
    }

    public void pauseTimers() {
        view.pauseTimers();
    }

    public void clearCache(boolean includeDiskFiles) {
        view.clearCache(includeDiskFiles);
    }

    public void stopLoading() {
        view.stopLoading();
    }

    public void destroy() {
        removeView(view);
        view.destroy();
    }
}
