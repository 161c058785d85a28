/*
 * Builds WeChat SendMessageToWX requests for a webpage link or a bitmap and sends them through the
 * shared ApplicationInstance.iwxapi. shareWx and shareWxFriend differ only in the per flag: false
 * targets WXSceneSession and true targets WXSceneTimeline, and both record the kind in
 * ApplicationInstance.shareType. Each message gets a 40x40 thumbnail, taken from the page image
 * loaded by getBitmap or from the share bitmap, with the about_logo drawable used when scaling
 * fails. getBitmap blocks until the image loads, so the webpage path belongs off the main thread.
 */
package com.dorvivia.apps.stkj.itlike.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.BeanShare;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 微信分享
 */
public class ShareWX {
    /**
     * Holds the last result. An unknown share type leaves it at its previous value, which is null
     * for a fresh instance.
     */
    private String errorReturn;
    private Context context;
    /**
     * Replaced by a new loader on every getBitmap call.
     */
    ImageLoaderUtil imageLoader;
    public ShareWX(Context context) {
        this.context = context;
    }


    /**
     * 微 信 分 享
     *
     * @param shareData 要分享的数据
     * @return 错误信息
     */
    public String shareWx(BeanShare shareData) {
        Log.e("shareWX","shareWX");
        // Matches only "img" and "webpage". A null type throws NullPointerException in the String
        // switch.
        switch (shareData.getShareType()) {
            case "img":

                ApplicationInstance.shareType="img";
                errorReturn = shareImg(shareData,false);
                break;
            case "webpage":
                ApplicationInstance.shareType="webpage";
                errorReturn = shareWebpage(shareData,false);
                break;
        }
        return errorReturn;
    }

        /**
         * 微 信 分 享 到 朋 友 圈
         *
         * @param shareData 要分享的数据
         * @return 错误信息
         */
        public String shareWxFriend(BeanShare shareData) {
            switch (shareData.getShareType()) {
                case "img":
                    ApplicationInstance.shareType="img";
                    errorReturn = shareImg(shareData,true);
                    break;
                case "webpage":
                    ApplicationInstance.shareType="webpage";
                    errorReturn = shareWebpage(shareData,true);
                    break;
            }
            return errorReturn;
        }

        /**
         * 分享网页
         *
         * @return 错误信息
         */
        private String shareWebpage(BeanShare shareData, Boolean per) {
            WXWebpageObject webpage = new WXWebpageObject();
            WXMediaMessage msg=null;
            // 从URL中读取图片,并缩放
            Bitmap thumb = null;
            webpage.webpageUrl = shareData.getShareUrl();
            msg = new WXMediaMessage(webpage);
            msg.title = shareData.getShareTitle();
            msg.description = shareData.getShareSummary();
            try {
                // A failed load gives a null bitmap, which makes the scaling call throw. The catch
                // leaves thumb null, so the logo is used below.
                thumb = Bitmap.createScaledBitmap(getBitmap(shareData.getShareImageUrl()), 40, 40, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (thumb == null) {
                thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.about_logo);
                msg.setThumbImage(thumb);
            } else {
                msg.setThumbImage(thumb);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            //请求id
            req.transaction = "webpage";
            req.message = msg;
            // per is a Boolean compared by unboxing, so a null flag would throw. The two public
            // methods pass only the literals true or false.
            req.scene = per == true ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            ApplicationInstance.iwxapi.sendReq(req);
            // The success text is set once the request is handed over. The return value of sendReq
            // is not checked.
            errorReturn ="分享成功";

            return errorReturn;
        }

        /**
         * 分享图片
         *
         * @return 错误信息
         */
        private String shareImg(BeanShare shareData, Boolean per) {
            // 初始化一个WXImageObject对象
            WXImageObject imageobj = new WXImageObject(shareData.getShareBitmap());
            // 初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageobj;
            // 构造一个请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "img";
            req.message = msg;
            req.scene = per==true? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            // 缩放要分享的图片作为缩略图
            Bitmap thumb = null;
            try {
                thumb = Bitmap.createScaledBitmap(shareData.getShareBitmap(), 40, 40, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (thumb == null) {
                thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.about_logo);
                msg.setThumbImage(thumb);
            } else {
                msg.setThumbImage(thumb);
            }

            // 调用api接口发送数据到微信
            ApplicationInstance.iwxapi.sendReq(req);
            return "分享成功";
        }
    /**
     * Creates and initialises a fresh loader with a default configuration, then loads the URL
     * synchronously with memory and disk caching. Any exception is caught, and the method then
     * returns null.
     */
    public Bitmap getBitmap(String url){
        Bitmap bitmap = null;
        try {
            imageLoader=new ImageLoaderUtil();
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                    .build();
            imageLoader.init(configuration);

            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();


            bitmap = imageLoader.loadImageSync(url,options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
