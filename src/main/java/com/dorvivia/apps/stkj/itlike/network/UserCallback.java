/*
 * General success-or-failure callback carrying either an untyped result object or an error code
 * string.
 */
package com.dorvivia.apps.stkj.itlike.network;

public interface UserCallback {

    void onSuccess(Object obj);
    
    void onFailure(String errorCode);
}
