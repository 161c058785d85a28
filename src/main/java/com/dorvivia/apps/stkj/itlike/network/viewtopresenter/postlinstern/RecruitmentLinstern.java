/*
 * Declares nothing beyond BasePostLinstern and exists only as a distinct listener type.
 */
package com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern;

import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BasePostLinstern;

public interface RecruitmentLinstern extends BasePostLinstern {
}
