/*
 * Adds upAppDataSuccess and upAppDataFailure, a second outcome pair, to BasePostLinstern's
 * callbacks.
 */
package com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern;

import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BasePostLinstern;

public interface StartLinstern extends BasePostLinstern {
    void upAppDataSuccess(Object o);
    void upAppDataFailure(String e);
}
