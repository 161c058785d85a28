/*
 * Adds nothing to BasePostLinstern; it only gives presenters a distinct listener type.
 */
package com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern;

import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BasePostLinstern;

public interface ApplyJobLinstern extends BasePostLinstern {
}
