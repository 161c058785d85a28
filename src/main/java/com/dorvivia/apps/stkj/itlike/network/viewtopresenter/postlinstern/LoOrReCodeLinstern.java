/*
 * Adds a code-specific failure and success pair, CodeFailure and CodeSuccess, to
 * BasePostLinstern's callbacks.
 */
package com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern;

import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BasePostLinstern;

public interface LoOrReCodeLinstern extends BasePostLinstern {
    void CodeFailure(String failure);
    void CodeSuccess(Object object);
}
