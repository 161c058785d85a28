/*
 * Adds a second success and failure pair, resultMagicSuccess and resultMagicFailure, alongside
 * BaseLinstern's own.
 */
package com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern;

import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BaseLinstern;

public interface DeblokMagicLinstern extends BaseLinstern {
    void resultMagicSuccess(Object object);
    void resultMagicFailure(String failure);
}
