/*
 * Shows one titled page in a Tencent X5 WebView. The page is either a remote link, with "{uid}"
 * replaced by the current user's id, or HTML built by HtmlUtil.smallHtml from the send id and the
 * link text. saveUri records the starting address, and it is matched against the current URL in
 * two places: to decide whether the bar shows the title passed in the intent or the page's own
 * title, and to decide whether back closes the screen or steps back in the web history. A long
 * press on an image offers to download it; the handler then inserts the file into the gallery and
 * asks the media scanner to index it. The lifecycle callbacks pause, resume and finally destroy
 * the WebView.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.util.DownPicUtil;
import com.dorvivia.apps.stkj.itlike.util.HtmlUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.FileNotFoundException;

public class SmallWebViewActivity extends NetStatusTitleActivity {

    private static final String TAG = "SmallWebViewActivity";
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_return_iv)
    ImageView titleReturnIv;
    @BindView(R.id.fullWebView)
    WebView fullWebView;
    @BindView(R.id.video_fullView)
    FrameLayout videoFullView;

    private String contentlink;
    private String tv_title;
    private String sendid;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * This custom-scheme address does three jobs: it is the history URL for generated HTML, it is
     * the saveUri marker in local mode, and it triggers a re-render when it shows up as a loaded
     * resource.
     */
    private String hostUri="androidwebdata://";
    /**
     * Stays "" if init fails before assigning it; because every string contains "", any URL would
     * then count as the start page, so the intent title would show and back would finish.
     */
    private String saveUri = "";

    private View xCustomView;
    private IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    private myWebChromeClient xwebchromeclient;

    /**
     * The object is built with new rather than by the system, so it is only good as a receiver for
     * startActivity(Context, ...), which launches through the context it is given.
     */
    public static SmallWebViewActivity instance() {
        SmallWebViewActivity smallwebview = new SmallWebViewActivity();
        return smallwebview;
    }

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException; the three extra keys match the ones onCreate reads back.
     */
    public void startActivity(Context context, String Link, String title, String sendid) {
        Intent intent = new Intent((Activity) context, SmallWebViewActivity.class);
        intent.putExtra("link", Link);
        intent.putExtra("title", title);
        intent.putExtra("sendid", sendid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_web_view);
        // Binding must come before initView and the titleTv/fullWebView calls below, because those
        // fields are null until it runs.
        ButterKnife.bind(this);
        initView();
        // If the "link" extra is absent, contentlink is null, and startsWith in init throws inside
        // its try block, so nothing loads and the error is only printed.
        contentlink = getIntent().getStringExtra("link");
        tv_title = getIntent().getStringExtra("title");
        sendid = getIntent().getStringExtra("sendid");
        titleTv.setText(tv_title);
        // The dismiss() that pairs with this show() runs in onPageFinished.
        show();
        init();

    }

    /**
     * Configures the WebView's settings, installs the chrome and view clients and the long-press
     * handler, and starts the first load.
     */
    private void init() {
        fullWebView.getSettings().setDefaultTextEncodingName("utf-8");
        fullWebView.getSettings().setJavaScriptEnabled(true);
        fullWebView.getSettings().setUseWideViewPort(true);
        fullWebView.getSettings().setLoadWithOverviewMode(true);
        fullWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        fullWebView.getSettings().setDomStorageEnabled(true);
        fullWebView.getSettings().setSupportZoom(true);
        fullWebView.getSettings().setSavePassword(true);
        fullWebView.getSettings().setSaveFormData(true);
        fullWebView.getSettings().setSupportMultipleWindows(true);


        xwebchromeclient = new myWebChromeClient();
        fullWebView.setWebChromeClient(xwebchromeclient);

        try {
            if (contentlink.startsWith("http")) {
                saveUri = contentlink.replace("{uid}", ApplicationInstance.getmMy().getUser().getUserID());
                fullWebView.loadUrl(saveUri);
            } else {
                saveUri = hostUri;
                // Local mode renders the generated HTML with hostUri as its history URL, and sets
                // saveUri to hostUri so that the checks on later URLs treat that address as the
                // start page.
                fullWebView.loadDataWithBaseURL(null, HtmlUtil.smallHtml(sendid, contentlink), "text/html", "utf-8", hostUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        fullWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Log.e("onKeyDown", s + "1");
                webView.loadUrl(s);

                return true;
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                // When hostUri is requested as a resource, for example on returning to the history
                // entry of the generated page, the same HTML is rendered again.
                if (s.equals(hostUri)) {
                    fullWebView.loadDataWithBaseURL(null, HtmlUtil.smallHtml(sendid, contentlink), "text/html", "utf-8", hostUri);
                }
                super.onLoadResource(webView, s);
                Log.e("onKeyDown", s + "3");
            }
        });
        fullWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The hit-test result is captured when the press happens and declared final, so
                // the dialog's confirm callback can still read its image URL later.
                final WebView.HitTestResult hitTestResult = fullWebView.getHitTestResult();
                // Only image and image-link hits get the save dialog; the other branch also
                // returns true, so every long press is consumed.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SmallWebViewActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String url = hitTestResult.getExtra();
                            Log.e(TAG, "onLongClick: " + url);
                            DownPicUtil.downPic(url, new DownPicUtil.DownFinishListener() {
                                @Override
                                public void getDownPath(String s) {
                                    Toast.makeText(SmallWebViewActivity.this, "下载完成", Toast.LENGTH_LONG).show();
                                    Message message = Message.obtain();
                                    message.obj = s;
                                    // The downloaded file's path travels to the handler in
                                    // message.obj; the handler then does the gallery insert and
                                    // the scan.
                                    handler.sendMessage(message);
                                }
                            });
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return true;
                }
                return true;
            }
        });
    }


    /**
     * A Handler built with no arguments uses the looper of the thread that creates the activity,
     * so handleMessage runs there and not on whatever thread posted the path.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String s = (String) msg.obj;
            String[] split = s.split("/");
            // The file name is the last path segment, for example "/sdcard/pics/a.jpg" becomes
            // "a.jpg"; a null result from insertImage or a missing file returns early, with no
            // scan and no toast.
            String fileName = split[split.length - 1];
            try {
                //把图片保存到相册
                if (MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), s, fileName, null) == null) {
                    return;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            //通知系统相册刷新
            getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + s)));
            ToastUtils.showInstanceToast("图片保存图库成功");
        }
    };

    /**
     * The custom-view callbacks only delegate to the X5 defaults, while the video loading view is
     * inflated once and then reused.
     */
    public class myWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(SmallWebViewActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }

        @Override
        public void onReceivedTitle(WebView view, String s) {
            super.onReceivedTitle(view, s);
            if (view.getUrl().contains(saveUri)) {
                titleTv.setText(tv_title);
            } else {
                titleTv.setText(s);
            }
        }
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * After delegating to the chrome client, the screen is forced back to portrait orientation.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
        SmallWebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes through onKeyExit and returns its result directly, without
        // calling super; other keys fall through to the default handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            Log.e("onKeyDowns", "" + fullWebView.getUrl());
            return onKeyExit();
        }

        Log.e("onKeyDowns", "好不好");
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true only when a custom view was hidden. Otherwise it finishes if the current URL is
     * null or contains saveUri, and in every other case steps back in the WebView history; both of
     * these paths return false.
     */
    private boolean onKeyExit() {
        boolean inCustom = false;
        if (inCustomView()) {
            hideCustomView();
            inCustom = true;
        } else {
            Log.e(TAG, "onKeyDownloade: " + saveUri);
            Log.e(TAG, "onKeyDown: " + fullWebView.getUrl());
            if(fullWebView.getUrl() == null || fullWebView.getUrl().contains(saveUri)){
               finish();
            }else{
                fullWebView.goBack();
            }

        }
        return inCustom;
    }


    @Override
    protected void onResume() {
        super.onResume();
        fullWebView.onResume();
        fullWebView.resumeTimers();
    }


    @Override
    protected void onPause() {
        super.onPause();
        fullWebView.onPause();
        fullWebView.pauseTimers();
    }


    /**
     * The clients are detached before destroy so that no page callbacks reach the finishing
     * activity, and the field is nulled afterwards to drop the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        fullWebView.clearCache(true);
        fullWebView.stopLoading();
        fullWebView.setWebChromeClient(null);
        fullWebView.setWebViewClient(null);
        fullWebView.destroy();
        fullWebView = null;
    }

    /**
     * The title bar's return icon follows the same path as the back key, and onKeyExit's return
     * value is ignored here.
     */
    @OnClick(R.id.title_return_iv)
    public void onViewClicked() {
        onKeyExit();
    }
}
