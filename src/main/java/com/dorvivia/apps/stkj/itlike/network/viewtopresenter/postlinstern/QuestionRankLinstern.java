/*
 * Adds requestLoading directly to BaseLinstern rather than extending BasePostLinstern.
 */
package com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern;

import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BaseLinstern;

public interface QuestionRankLinstern extends BaseLinstern{
    void requestLoading();
}
