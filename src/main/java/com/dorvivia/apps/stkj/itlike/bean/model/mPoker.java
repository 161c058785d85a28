/*
 * Records a poker-card image for one user in a LitePal table, tied to the user by token and
 * carrying an int image type and a long time value. It also implements Serializable so a whole
 * record can be passed as one object.
 */
package com.dorvivia.apps.stkj.itlike.bean.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class mPoker extends DataSupport implements Serializable{
    //用于记录哪个用户下的头像
    private String token;
    /**
     * 扑克图片路径
     */
    private String pokerImagePath;
    //图片类型(模糊)
    private int useImageType;
    /**
     * A long with no stated unit; it stays 0 until setTimelogo is called.
     */
    private long timelogo;

    public long getTimelogo() {
        return timelogo;
    }

    public void setTimelogo(long timelogo) {
        this.timelogo = timelogo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPokerImagePath() {
        return pokerImagePath;
    }

    public void setPokerImagePath(String pokerImagePath) {
        this.pokerImagePath = pokerImagePath;
    }

    public int getUseImageType() {
        return useImageType;
    }

    public void setUseImageType(int useImageType) {
        this.useImageType = useImageType;
    }
}
