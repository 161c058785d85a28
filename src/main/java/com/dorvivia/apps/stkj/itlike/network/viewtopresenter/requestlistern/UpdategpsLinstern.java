/*
 * Marker listener type; declares no members beyond those inherited from BaseLinstern.
 */
package com.dorvivia.apps.stkj.itlike.network.viewtopresenter.requestlistern;

import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BaseLinstern;

public interface UpdategpsLinstern extends BaseLinstern {

}
