/*
 * Hosts a WebView that shows the community page for the current user, built by putting the user's
 * ID into baseUri. Every request whose host is baseUri's host, or a subdomain of it, also carries
 * the prod, gender and token headers. onCreateView binds the views, configures the WebView in init
 * and then loads the page; loadUrl reloads it after updating the gender header. The return icon
 * and the back key step back through WebView history or finish the activity, and the share icon
 * opens a bottom popup that shares the current page's title and URL. Long-pressing an image offers
 * to download it, and handler then adds the file to the gallery.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.BeanShare;
import com.dorvivia.apps.stkj.itlike.custom_controls.ButtomShareMenuWindows;
import com.dorvivia.apps.stkj.itlike.share.Check;
import com.dorvivia.apps.stkj.itlike.util.DownPicUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tauth.Tencent;

import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CommunityFragment extends Fragment {
    private static final String TAG = "CommunityFragment";

    /**
     * The {uid} placeholder is replaced with the user's ID before each load, and this string's
     * host also decides which URLs get extraHeaders in isCommunityUrl.
     */
    private String baseUri = "http://community.example/links?uid={uid}&needToHideHeader=1";
    @BindView(R.id.wv_community)
    WebView wvCommunity;
    private String mParam1;
    private String mParam2;

    private IX5WebChromeClient.CustomViewCallback mCallBack;

    private myWebChromeClient xwebchromeclient;
    @BindView(R.id.video_fullView)
    FrameLayout videoFullView;// 全屏时视频加载view
    @BindView(R.id.title_return_iv)
    ImageView titleReturnIv;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private static LinearLayout mainBottom;
    Unbinder unbinder;
    private View footView;
    private ButtomShareMenuWindows buttomShareMenuWindows;
    /**
     * Created in onCreateView, so loadUrl and the WebView client callbacks depend on that having
     * run first. The same map is passed on every load, so a change made by loadUrl reaches later
     * requests too.
     */
    private Map<String, String> extraHeaders;

    /***
     * 将下载好的图片保存到图库
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be the downloaded file's path as a String. The display name is the last
            // path segment, for example "/sdcard/pics/a.jpg" gives "a.jpg".
            String picfile = (String) msg.obj;
            String[] split = picfile.split("/");
            String picname = split[split.length - 1];
            try {
                // If the insert returns null or the file is missing, the method returns before the
                // scanner broadcast and the success toast.
                if (MediaStore.Images.Media.insertImage(ApplicationInstance.getInstance().getContentResolver(), picfile, picname, null) == null) {
                    return;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            //最后通知图库更新
            ApplicationInstance.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picfile)));
            ToastUtils.showInstanceToast("图片保存图库成功");
        }
    };

    /**
     * 分享点击事件回调
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The share payload is read from the WebView when an option is tapped, so it describes
            // whichever page is showing at that moment.
            BeanShare beanShare = new BeanShare();
            beanShare.setShareType("webpage");
            beanShare.setShareTitle(wvCommunity.getTitle());
            beanShare.setShareUrl(wvCommunity.getUrl());
            // Each option picks a Check share target and dismisses the popup that share() created,
            // so this listener is only reachable once share() has set buttomShareMenuWindows.
            switch (v.getId()) {
                case R.id.tv_shareweichat: {
                    buttomShareMenuWindows.dismiss();
                    new Check(getContext()).shareCheck(beanShare, Check.shareWX);
                }
                break;
                case R.id.tv_shareweichatfriend: {

                    new Check(getContext()).shareCheck(beanShare, Check.shareWxFriends);
                    buttomShareMenuWindows.dismiss();
                }
                break;
                case R.id.tv_qqfriend: {

                    new Check(getContext()).shareCheck(beanShare, Check.shareQQ);
                    buttomShareMenuWindows.dismiss();
                }
                break;
                case R.id.tv_qqzon: {

                    new Check(getContext()).shareCheck(beanShare, Check.shareZone);
                    buttomShareMenuWindows.dismiss();
                }
                break;
                default:
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        footView = inflater.inflate(R.layout.fragment_community, container, false);

        // Binding has to come before init, because init and the load below use the bound
        // wvCommunity.
        unbinder = ButterKnife.bind(this, footView);
        init();
        // The gender header starts as "1" here and is only replaced with the user's real gender
        // when loadUrl() is called.
        extraHeaders = new HashMap<>();
        extraHeaders.put("prod", "2");
        extraHeaders.put("gender", "1");
        extraHeaders.put("token", ApplicationInstance.getToken());
        try {
            // Any exception thrown while building the URL from the user record, or while loading
            // it, is only printed, so the view is still returned with a blank page.
            wvCommunity.loadUrl(baseUri.replace("{uid}", ApplicationInstance.getmMy().getUser().getUserID()), extraHeaders);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return footView;
    }

    /**
     * 用当前用户的性别更新请求头并重新加载页面
     */
    public void loadUrl() {

        // Must be called after onCreateView, which creates extraHeaders and binds wvCommunity.
        // Because the map is shared, the new gender value is also sent with every later community
        // request.
        extraHeaders.put("gender", ApplicationInstance.getmMy().getUser().getGender() + "");

        try {
            wvCommunity.loadUrl(baseUri.replace("{uid}", ApplicationInstance.getmMy().getUser().getUserID()), extraHeaders);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void init() {
        // JavaScript, DOM storage and automatic window opening are enabled so that the community
        // page's scripts can run.
        wvCommunity.getSettings().setDefaultTextEncodingName("utf-8");
        wvCommunity.getSettings().setJavaScriptEnabled(true);
        wvCommunity.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvCommunity.getSettings().setUseWideViewPort(true);
        wvCommunity.getSettings().setLoadWithOverviewMode(true);
        wvCommunity.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wvCommunity.getSettings().setDomStorageEnabled(true);
        wvCommunity.getSettings().setSupportZoom(true);
        wvCommunity.getSettings().setSavePassword(true);
        wvCommunity.getSettings().setSaveFormData(true);
        wvCommunity.getSettings().setSupportMultipleWindows(true);

        // The client is kept in a field so that its inflated video-loading view is reused across
        // calls.
        xwebchromeclient = new myWebChromeClient();
        wvCommunity.setWebChromeClient(xwebchromeclient);
        wvCommunity.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Log.e(TAG, "onPageStarted: " + s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, final WebResourceRequest webResourceRequest) {
                // Only community-host requests are wrapped. The wrapper passes every getter
                // through except getRequestHeaders, which adds extraHeaders into the map that the
                // original request returns.
                if (webResourceRequest != null && webResourceRequest.getUrl() != null && isCommunityUrl(webResourceRequest.getUrl().toString())) {
                    return super.shouldInterceptRequest(webView, new WebResourceRequest() {
                        @Override
                        public Uri getUrl() {
                            return webResourceRequest.getUrl();
                        }

                        @Override
                        public boolean isForMainFrame() {
                            return webResourceRequest.isForMainFrame();
                        }

                        @Override
                        public boolean hasGesture() {
                            return webResourceRequest.hasGesture();
                        }

                        @Override
                        public String getMethod() {
                            return webResourceRequest.getMethod();
                        }

                        @Override
                        public Map<String, String> getRequestHeaders() {
                            Map<String, String> Header = webResourceRequest.getRequestHeaders();
                            // Entries from extraHeaders overwrite any page header with the same
                            // name, for example the token.
                            Header.putAll(extraHeaders);
                            return Header;
                        }
                    });
                } else {
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }
            }

            /**
             * 重写 网页内部跳转处理，主要是为了对攒接口加上自己的请求头
             * @param webView
             * @param s
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                // In-page navigation is reloaded by hand so that community links carry
                // extraHeaders; links to other hosts load without them.
                if (isCommunityUrl(s)) {
                    webView.loadUrl(s, extraHeaders);
                } else {
                    webView.loadUrl(s);
                }
                // Returning true tells the WebView that this method has handled the navigation
                // itself.
                return true;
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                // This runs for every resource. On the user's base page only the return icon
                // shows, and on any other page the share icon is shown as well.
                if (wvCommunity.getUrl().contains(baseUri.replace("{uid}", ApplicationInstance.getmMy().getUser().getUserID()))) {
                    titleReturnIv.setVisibility(View.VISIBLE);
                    ivShare.setVisibility(View.GONE);
                } else {
                    titleReturnIv.setVisibility(View.VISIBLE);
                    ivShare.setVisibility(View.VISIBLE);
                }
                Log.e("onKeyDown", url + "3");
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                Log.e(TAG, "onScaleChanged: oldScale_" + oldScale + "_newScale_" + newScale);
            }
        });
        wvCommunity.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only image hits, plain or inside a link, open the confirm dialog; the hit's
                // extra holds the image URL used for the download.
                final WebView.HitTestResult hitTestResult = wvCommunity.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {//点击的是图片
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String url = hitTestResult.getExtra();
                            Log.e(TAG, "onLongClick: " + url);
                            // When the download finishes, the saved path is posted to handler,
                            // which inserts the file into the gallery and triggers a media scan.
                            DownPicUtil.downPic(url, new DownPicUtil.DownFinishListener() {
                                @Override
                                public void getDownPath(String s) {
                                    Toast.makeText(getContext(), "下载完成", Toast.LENGTH_LONG).show();
                                    Message message = Message.obtain();
                                    message.obj = s;
                                    handler.sendMessage(message);
                                }
                            });//下载图片
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                // The long press counts as consumed whether or not an image was hit.
                return true;
            }
        });
    }

    @OnClick({R.id.title_return_iv, R.id.iv_share})
    public void onViewClicked(View view) {
        // Reached through the debouncing listeners set by the ViewBinder. Return walks back
        // through WebView history first and finishes the host activity only when there is no
        // history left.
        switch (view.getId()) {
            case R.id.title_return_iv:
                if (wvCommunity.canGoBack()) {
                    wvCommunity.goBack();
                } else {
                    getActivity().finish();
                }

                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    /**
     * Apart from the video-loading view, every callback here just defers to the superclass.
     */
    public class myWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        // 播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
        }

        //视频播放退出全屏会被调用的
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }

        // 视频加载添加默认图标
        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once, without a parent, and then returned on every later call.
            if (xprogressvideo == null) {
                xprogressvideo = LayoutInflater.from(getContext()).inflate(
                        R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }

        //获取标题
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Tencent SDK with the shared qZoneShareListener. Request
        // code 10100 with one of the three listed result codes also goes through handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, ApplicationInstance.qZoneShareListener);
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(data, ApplicationInstance.qZoneShareListener);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        wvCommunity.onResume();
        wvCommunity.resumeTimers();
        // Portrait is forced unless the activity has asked for landscape, so a landscape request
        // survives the resume.
        int mRequestedOrientation = getActivity().getRequestedOrientation();
        if (mRequestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        try {
            // The public onResume of the runtime class is looked up and invoked by reflection;
            // lookup or invocation failures are only printed.
            Class<?> cls = wvCommunity.getClass();
            Method m = cls.getMethod("onResume");
            m.invoke(wvCommunity, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            Class<?> cls = wvCommunity.getClass();
            // stopLoading sits inside the same try block, so it runs only if the reflective
            // onPause call succeeds.
            Method m = cls.getMethod("onPause");
            m.invoke(wvCommunity, (Object[]) null);
            wvCommunity.stopLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before the bound view fields are nulled, so no later WebView
        // callback touches them.
        if (wvCommunity != null) {
            wvCommunity.stopLoading();
            // The WebView is removed from its parent before destroy, so the parent no longer holds
            // it once it is torn down.
            if (wvCommunity.getParent() instanceof ViewGroup) {
                ((ViewGroup) wvCommunity.getParent()).removeView(wvCommunity);
            }
            wvCommunity.destroy();
        }
        // unbind nulls the bound fields and clears both click listeners. A second call would throw
        // IllegalStateException.
        unbinder.unbind();
    }


    //分享功能
    public void share() {

        //显示窗口
        buttomShareMenuWindows = new ButtomShareMenuWindows(getActivity(),
                "1_2_3_4", onClickListener);
        // The popup is anchored to the fragment_community view found in the host activity, at the
        // bottom and centred horizontally.
        buttomShareMenuWindows.showAtLocation((View) getActivity().findViewById(R.id.fragment_community),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        buttomShareMenuWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the activity background alpha to 1 when the popup closes, however it was
                // dismissed.
                buttomShareMenuWindows.setBackgroundAlpha(1f, getActivity());
            }
        });
    }


    /**
     * This is not a Fragment callback; it only runs when the host activity forwards key events to
     * it.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {

        // The keyCode parameter is ignored; only the event's code is checked.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Log.e("onKeyDowns","" + wvCommunity.getUrl());
            onKeyExit();
        }
        Log.e("onKeyDowns", "好不好");
    }

    private boolean isCommunityUrl(String url) {
        if (url == null) {
            return false;
        }
        // Hosts are compared in lower case, exactly or as a subdomain. For example,
        // "M.Community.Example" matches "community.example", while "notcommunity.example" does
        // not, because of the "." prefix.
        String host = Uri.parse(url).getHost();
        String communityHost = Uri.parse(baseUri).getHost();
        if (host == null || communityHost == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        communityHost = communityHost.toLowerCase(Locale.ROOT);
        return host.equals(communityHost) || host.endsWith("." + communityHost);
    }

    private boolean onKeyExit() {
        // A null URL, or a URL that contains the user's base page, finishes the activity; any
        // other page goes back one step in history.
        if (wvCommunity.getUrl() == null || wvCommunity.getUrl().contains(baseUri.replace("{uid}", ApplicationInstance.getmMy().getUser().getUserID()))) {
            getActivity().finish();
        } else {
            wvCommunity.goBack();
        }
        // Always returns false, and onKeyDown ignores the result.
        return false;
    }

}
