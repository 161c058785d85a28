/*
 * Requests one page of the news list for a token and passes the result to a NewsLinstern.
 * getNewsList marks loading and builds the observable through RetrofitFactory.GetNewsList with the
 * url, token and page. It wraps the observable in an anonymous BasegetData that forwards getMsg()
 * on success, and the exception's display message from either error hook.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_NewList;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.NewsLinstern;

import io.reactivex.Observable;

public class NewsPresenter extends BasePresenter<NewsLinstern> {

    /**
     * token and page are forwarded unchanged with no range or null checks here. The callbacks use
     * the listener without rechecking it, so it must still be attached when the reply arrives.
     */
    public void getNewsList(String token,int page) {
        if (baselinstern==null)return;
        baselinstern.requestLoading();
        Observable<BaseEntity<Re_NewList>> newlist = RetrofitFactory.getInstance().GetNewsList(url,token, page);
        new BasegetData<BaseEntity<Re_NewList>>(0,isend,newlist){
            @Override
            protected void onResultErrors(ApiException ex) {
                baselinstern.resultFailure(ex.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_NewList> re_newListBaseEntity) {
                // The listener receives the Re_NewList message alone; the surrounding BaseEntity
                // is dropped.
                baselinstern.resultSuccess(re_newListBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException ex) {
                baselinstern.resultFailure(ex.getDisplayMessage());
            }
        };
    }


}
