/*
 * Builds parameter Bundles for the Tencent SDK held in ApplicationInstance.tencent and starts a
 * share to QQ or to QZone, with ApplicationInstance.qZoneShareListener as the listener for each
 * call. qqShare picks a webpage or image-only share from the bean's share type and records that
 * type in ApplicationInstance.shareType first. The context must be an Activity, since every share
 * call casts it. errorReturn is never given a non-null value here, so every public method returns
 * null.
 */
package com.dorvivia.apps.stkj.itlike.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.BeanShare;

import java.util.ArrayList;

/**
 * Q Q 分享
 */
public class ShareQQ {
    private Context context;

    public ShareQQ(Context context) {
        this.context = context;
    }

    /**
     * 分享的返回值
     */
    private String errorReturn = null;

    /**
     * Q Q 分享
     *
     * @param ishareData 要分享的数据
     * @return 错误信息
     */
    public String qqShare(BeanShare ishareData) {
        // A type other than "webpage" or "img" shares nothing and returns null. A null type makes
        // the String switch throw NullPointerException.
        switch (ishareData.getShareType()) {
            case "webpage":
                ApplicationInstance.shareType="webpage";
                errorReturn = qqShareWebpage(ishareData);
                break;
            case "img":
                ApplicationInstance.shareType="img";
                errorReturn = qqShareImg(ishareData);
                break;
        }
        return errorReturn;

    }
    /**
     * 分享网页
     *
     * @param iShareData 要分享的数据
     * @return 错误信息
     */
    private String qqShareWebpage(BeanShare iShareData) {
        final Bundle params = new Bundle();
        params.putString("targetUrl", iShareData.getShareUrl());
        params.putString("title", iShareData.getShareTitle());
        // QQ takes a single image URL string here, whereas qqZoneShare passes a list under the
        // same key.
        params.putString("imageUrl", iShareData.getShareImageUrl());
        params.putString("summary",iShareData.getShareSummary());
        params.putString("appName", "IT连");
        ApplicationInstance.tencent.shareToQQ((Activity) context, params, ApplicationInstance.qZoneShareListener);
        return errorReturn;
    }

    /**
     * 分享图片
     *
     * @param iShareData 要分享的数据
     * @return 错误信息
     */
    private String qqShareImg(BeanShare iShareData) {
        String path = iShareData.getShareImageUrl();

            final Bundle params = new Bundle();
            // The bean's image URL goes in as imageLocalUrl, the key for an image on the device.
            params.putString("imageLocalUrl", path);
            params.putString("appName", "IT连");
            // 分享类型：纯图片
            params.putInt("req_type", 5);
        ApplicationInstance.tencent.shareToQQ((Activity) context, params, ApplicationInstance.qZoneShareListener);

        return errorReturn;
    }

    /**
     * QZone 分享
     *
     * @param iShareData 要分享的数据
     * @return 错误信息
     */
    public String qqZoneShare(BeanShare iShareData) {

            //分享类型
            //分享跳转URL
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("targetUrl", iShareData.getShareUrl());
            params.putString("title",iShareData.getShareTitle());
            ArrayList<String> images = new ArrayList<>();
            // A null or empty image URL leaves the list empty instead of adding a blank entry.
            if (!TextUtils.isEmpty(iShareData.getShareImageUrl())) {
                images.add(iShareData.getShareImageUrl());
            }
            params.putStringArrayList("imageUrl", images);
            params.putString("summary", iShareData.getShareSummary());
            params.putString("appName", "IT连");
            ApplicationInstance.tencent.shareToQzone((Activity) context, params, ApplicationInstance.qZoneShareListener);



        return errorReturn;
    }



}
