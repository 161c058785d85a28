/*
 * Stores one user picture record through LitePal, pairing a network path with a local file path
 * and tying the row to a user through the token field. The three id-like fields are strings, and
 * the two ints hold a review status and a config value.
 */
package com.dorvivia.apps.stkj.itlike.bean.model;

import org.litepal.crud.DataSupport;

public class mPicture extends DataSupport {
    /**
     * - `Ordernum`	string	用户图片ID（普通）
     * - `NetpictureId`	string	用户图片ID（认证）
     */
    //用户头像路径
    private String picturePath;

    //用户头像本地路径
    private String localImgPath;

    //用于记录哪个用户下的头像
    private String token;

    //用户头像id(不同用户这个不一样)
    private String ordernum;
    private String netpictureId;
    private String pictureId;


    //1真实图片，0非真实图片
    private int ExaStatus;
    /**
     * confivalue is an independent int that stays 0 until setConfivalue runs.
     */
    private int confivalue;


    /**
     * localImgPath and picturePath are separate fields, so a row may hold a local path, a remote
     * path or both.
     */
    public String getLocalImgPath() {
        return localImgPath;
    }

    public void setLocalImgPath(String localImgPath) {
        this.localImgPath = localImgPath;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getNetpictureId() {
        return netpictureId;
    }

    public void setNetpictureId(String netpictureId) {
        this.netpictureId = netpictureId;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public int getConfivalue() {
        return confivalue;
    }

    public void setConfivalue(int confivalue) {
        this.confivalue = confivalue;
    }

    /**
     * Returns 0 for a row whose status was never set, which the field's note reads as not a real
     * picture.
     */
    public int getExaStatus() {
        return ExaStatus;
    }

    public void setExaStatus(int exaStatus) {
        ExaStatus = exaStatus;
    }
}
