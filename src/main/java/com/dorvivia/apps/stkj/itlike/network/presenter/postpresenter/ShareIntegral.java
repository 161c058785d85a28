/*
 * Sends a share-integral request with the token held in ApplicationInstance and reports the
 * message or error text to a plain BaseLinstern. Unlike the other presenters, shareIntegral does
 * not call requestLoading, so the view gets no loading signal before the result arrives.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base.BaseLinstern;

import io.reactivex.Observable;

public class ShareIntegral extends BasePresenter<BaseLinstern>{
    public void shareIntegral(){
        // Does nothing without a listener. The callbacks call baselinstern without rechecking it,
        // so it must stay attached until the reply.
        if(baselinstern==null)return;
        Observable<BaseEntity<String>> shareIntegral = RetrofitFactory.getInstance().shareblogIntegral(url, ApplicationInstance.getToken());
        new BasegetData<BaseEntity<String>>(0,isend,shareIntegral){
            @Override
            protected void onResultErrors(ApiException ex) {
                baselinstern.resultFailure(ex.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                // The server's message string is passed to resultSuccess as is, with no parsing
                // here.
                baselinstern.resultSuccess(stringBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException ex) {
                baselinstern.resultFailure(ex.getDisplayMessage());
            }
        };
    }
}
