/*
 * Callback receiving a list of io.rong imlib Conversation objects on success, or an error code.
 */
package com.dorvivia.apps.stkj.itlike.network;

import io.rong.imlib.model.Conversation;

import java.util.List;

public interface SmallSecLinstern {
    void onSuccess(List<Conversation> o);

    void onFailure(String errorCode);
}
