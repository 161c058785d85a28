package com.dorvivia.apps.stkj.itlike.rongcloud;

import io.rong.imlib.model.Message;

/**
 * Single-method callback that hands back one Rong Message.
 */
public interface RcImageCallbackLinse {
    void onCallBack(Message message);
}
