/*
 * Extends BaseLinstern with one more success callback, resultMagicTargetSuccess, which takes any
 * Object.
 */
package com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern;

import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BaseLinstern;

public interface BaseMagicLinstern extends BaseLinstern {
    void resultMagicTargetSuccess(Object object);
}
