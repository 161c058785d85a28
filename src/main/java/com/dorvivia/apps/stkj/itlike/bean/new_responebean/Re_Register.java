/*
 * Read-only token and user id pair; both are strings and stay null unless set from outside.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

// 注册结果
public class Re_Register {
    private String token;
    private String userid;

    public String getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }
}
