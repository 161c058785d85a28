/*
 * Adds a requestLoading callback to the basic success and failure pair.
 */
package com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base;

public interface BasePostLinstern extends BaseLinstern {

    void requestLoading();

}
