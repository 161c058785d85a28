/*
 * A LitePal row, through DataSupport, for one assistant message with getters only; no code here
 * sets the fields, so values arrive only from outside normal calls, such as LitePal loading rows.
 */
package com.dorvivia.apps.stkj.itlike.bean.model;

import org.litepal.crud.DataSupport;

// 小秘书消息，Link 不以 http:// 开头时为正文
public class mSmallSecretary extends DataSupport {
    private String SecID;
    private String Title;
    private String Summary;
    private String ImgUrl;
    private String Link;
    /**
     * CreateTime stays a string; nothing here parses it.
     */
    private String CreateTime;

    public String getSecID() {
        return SecID;
    }

    public String getTitle() {
        return Title;
    }

    public String getSummary() {
        return Summary;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getLink() {
        return Link;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
