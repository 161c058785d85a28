/*
 * Carries what is shared: a type, URL, title, image URL, summary and an optional in-memory Bitmap,
 * each with a plain getter and setter and no checks. Every field stays null until it is set.
 */
package com.dorvivia.apps.stkj.itlike.bean;

import android.graphics.Bitmap;

// 分享内容
public class BeanShare {
    private String ShareType;
    private String ShareUrl;
    private String ShareTitle;
    private String ShareImageUrl;
    private String ShareSummary;
    /**
     * The setter stores the Bitmap object itself, so the caller and this bean hold the same
     * bitmap.
     */
    private Bitmap ShareBitmap;

    public String getShareType() {
        return ShareType;
    }

    public void setShareType(String ShareType) {
        this.ShareType = ShareType;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String ShareUrl) {
        this.ShareUrl = ShareUrl;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String ShareTitle) {
        this.ShareTitle = ShareTitle;
    }

    public String getShareImageUrl() {
        return ShareImageUrl;
    }

    public void setShareImageUrl(String ShareImageUrl) {
        this.ShareImageUrl = ShareImageUrl;
    }

    public String getShareSummary() {
        return ShareSummary;
    }

    public void setShareSummary(String ShareSummary) {
        this.ShareSummary = ShareSummary;
    }

    public Bitmap getShareBitmap() {
        return ShareBitmap;
    }

    public void setShareBitmap(Bitmap ShareBitmap) {
        this.ShareBitmap = ShareBitmap;
    }
}
