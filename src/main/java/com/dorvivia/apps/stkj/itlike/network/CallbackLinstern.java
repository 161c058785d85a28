/*
 * Receives an asynchronous result: either a success object that the caller must cast, or an error
 * code string.
 */
package com.dorvivia.apps.stkj.itlike.network;

public interface CallbackLinstern {

    void onSuccess(Object obj);

    void onFailure(String errorCode);
}
