/*
 * Adds a second outcome pair, deleResultSuccess and delectResultFailure, alongside the callbacks
 * inherited from BasePostLinstern.
 */
package com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern;

import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BasePostLinstern;

public interface TeasingLinstern extends BasePostLinstern {
    void deleResultSuccess(Object object);
    void delectResultFailure(String failure);
}
