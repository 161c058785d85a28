package com.dorvivia.apps.stkj.itlike.rongcloud;

/**
 * Result of a resend: value -1 = sent, otherwise the IM error code.
 */
public interface RcResendCallBack {
    void onCallBack(Integer uiMessageId, int value);
}
