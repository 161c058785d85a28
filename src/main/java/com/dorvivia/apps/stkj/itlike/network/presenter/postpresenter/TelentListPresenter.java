/*
 * Runs a paged resume search for a TeletListLinstern. The search criteria object is turned into a
 * JSON string and sent with the page number and token. The parsed page of Re_ResumeList results
 * goes to resultSuccess, and both failure paths go to resultFailure.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.bean.Req_SearchList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_ResumeList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_pageBase;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.TeletListLinstern;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class TelentListPresenter extends BasePresenter<TeletListLinstern> {
    /**
     * Nothing is requested, and no loading signal is sent, unless a listener is attached at call
     * time.
     */
    public void searchResume(String token, int page, Req_SearchList reqSearchList) {
        if (baselinstern != null){
            baselinstern.requestLoading();
            Gson gson = new Gson();
            // The whole criteria object travels as one JSON string rather than as separate values;
            // Gson by default leaves out fields that are null.
            String seachJobStr = gson.toJson(reqSearchList);
            // The factory takes the token last, after the JSON and the page, which is not the
            // order of this method's own parameters.
            Observable<BaseEntity<Re_pageBase<Re_ResumeList>>> searchResume = RetrofitFactory.getInstance().resumesearch(url, seachJobStr, page, token);
            new BasegetData<BaseEntity<Re_pageBase<Re_ResumeList>>>(0,isend, searchResume) {
                @Override
                protected void onResultErrors(ApiException ex) {
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<Re_pageBase<Re_ResumeList>> re_myJobBaseEntity) {
                    baselinstern.resultSuccess(re_myJobBaseEntity.getMsg());
                }


                @Override
                protected void onErrors(ApiException ex) {
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }
            };
        }
    }
}
