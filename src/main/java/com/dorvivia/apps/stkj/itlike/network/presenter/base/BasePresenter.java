/*
 * Holds the one listener each presenter reports to: attach stores it, detach clears it to null,
 * and subclasses check it before each request.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.base;

import com.dorvivia.apps.stkj.itlike.network.http.base.BaseUrlVariable;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BaseLinstern;

public abstract  class  BasePresenter<V extends BaseLinstern> extends BaseUrlVariable {
    protected V baselinstern;
    public void attach(V linstern) {
        baselinstern = linstern;
    }
    public void detach() {
        baselinstern = null;
    }
}
