/*
 * Generic envelope for server replies. Gson fills success and msg, and msg carries the typed
 * payload T.
 */
package com.dorvivia.apps.stkj.itlike.network.http.base;

// 服务器返回的统一结构 {"success":…,"msg":…}，msg 为数据
public class BaseEntity<T> {
    private Boolean success;
    private T msg;

    public Boolean getSuccess() {
        return success;
    }

    public T getMsg() {
        return msg;
    }
}
