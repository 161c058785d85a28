/*
 * Two-way result callback: success delivers a String, failure delivers the Message.
 */
package com.dorvivia.apps.stkj.itlike.rongcloud;

import io.rong.imlib.model.Message;

public interface RcCallbackLin {
    //成功后的回调
    void onSuccess(String o);

    //出错或者失败后的回调
    void onFailure(Message o);
}
