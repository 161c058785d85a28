/*
 * Requests a page of question rankings and forwards the Re_QuestionRank message or the error text
 * to a QuestionRankLinstern. The token is not a parameter; it is read from ApplicationInstance
 * when the request is built. The result handling follows the same BasegetData pattern as the other
 * presenters, with callbacks that call the listener without rechecking it.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_QuestionRank;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.QuestionRankLinstern;

import io.reactivex.Observable;

public class QuestionRankPresenter extends BasePresenter<QuestionRankLinstern> {

    /**
     * t, qt and page are forwarded unchanged, in that order, after url and token, with no checks
     * here.
     */
    public void questionRank(int t,int qt,int page) {
        if (baselinstern==null)return;
        baselinstern.requestLoading();
        // ApplicationInstance.getToken() is read once at this point, so a token set later, for
        // example after changePwd, does not affect a request already built.
        Observable<BaseEntity<Re_QuestionRank>> QuestionRank = RetrofitFactory.getInstance().QuestionRank(url, ApplicationInstance.getToken(), t, qt, page);
        new BasegetData<BaseEntity<Re_QuestionRank>>(0,isend,QuestionRank){
            @Override
            protected void onResultErrors(ApiException ex) {
                baselinstern.resultFailure(ex.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_QuestionRank> listBaseEntity) {
                baselinstern.resultSuccess(listBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException ex) {
                baselinstern.resultFailure(ex.getDisplayMessage());
            }
        };
    }


}
