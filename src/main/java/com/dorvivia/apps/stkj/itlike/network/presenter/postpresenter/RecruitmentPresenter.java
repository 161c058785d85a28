/*
 * Loads a paged job list for a token through RetrofitFactory.getMyJoblist and reports it to a
 * RecruitmentLinstern. getMyJobList marks loading and wraps the observable in an anonymous
 * BasegetData. Unlike JobPresenter and NewsPresenter, each callback rechecks that the listener is
 * still set before calling it.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_MyJob;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_pageBase;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.RecruitmentLinstern;

import io.reactivex.Observable;

public class RecruitmentPresenter extends BasePresenter<RecruitmentLinstern> {

    /**
     * Takes only a token and sends no page number, so the request itself does not choose which
     * page comes back.
     */
    public void getMyJobList(String token){
        if (baselinstern==null)return;
        baselinstern.requestLoading();
        Observable<BaseEntity<Re_pageBase<Re_MyJob>>> myjoblist = RetrofitFactory.getInstance().getMyJoblist(url, token);
        new BasegetData<BaseEntity<Re_pageBase<Re_MyJob>>>(0,isend,myjoblist){
            @Override
            protected void onResultErrors(ApiException ex) {
                if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_pageBase<Re_MyJob>> re_pageBaseBaseEntity) {
                // The whole Re_pageBase wrapper goes to resultSuccess, so the listener reads both
                // the paging data and the Re_MyJob items from it.
                if(baselinstern != null) baselinstern.resultSuccess(re_pageBaseBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException ex) {
                if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
            }
        };
    }
}
