/*
 * Declares nothing beyond BaseLinstern and exists only as a distinct listener type.
 */
package com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern;

import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BaseLinstern;

public interface FlipLoveLinstern extends BaseLinstern {
}
