/*
 * Extends BaseLinstern with one extra success callback, SuccessEndAnswer, which takes any Object.
 */
package com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern;

import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BaseLinstern;

public interface EndAnswerLinstern extends BaseLinstern {
    void SuccessEndAnswer(Object o);
}
