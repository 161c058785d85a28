/*
 * Two-outcome callback: onSuccess or onFailure, each given an untyped Object result.
 */
package com.dorvivia.apps.stkj.itlike.rongcloud;

public interface Rc_Callback {
    void onSuccess(Object var);

    void onFailure(Object var);
}
