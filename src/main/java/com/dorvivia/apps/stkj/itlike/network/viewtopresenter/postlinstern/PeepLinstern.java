/*
 * An empty BasePostLinstern subtype that exists only as a distinct type parameter.
 */
package com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern;

import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BasePostLinstern;

public interface PeepLinstern extends BasePostLinstern {
}
