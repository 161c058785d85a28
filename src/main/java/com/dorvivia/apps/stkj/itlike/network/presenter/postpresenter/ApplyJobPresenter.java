/*
 * Searches jobs page by page and reports to the attached ApplyJobLinstern. searchJob signals
 * loading and serializes the search criteria to JSON with Gson. It sends them with the page number
 * and the caller-supplied token through RetrofitFactory's jobsearch. An anonymous BasegetData then
 * delivers the paged result's getMsg payload or an error's display message. When no listener is
 * attached, nothing happens, not even the loading signal.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.bean.Req_SearchList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_JobList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_pageBase;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.ApplyJobLinstern;
import com.google.gson.Gson;

import io.reactivex.Observable;

/*
    搜索职业
 */
public class ApplyJobPresenter extends BasePresenter<ApplyJobLinstern> {
    public void searchJob(String token, int page, Req_SearchList search){
        if(baselinstern != null){
            baselinstern.requestLoading();
            // The whole Req_SearchList goes out as one JSON string, so fields added to it are sent
            // without changing jobsearch's signature.
            String seachJobStr = new Gson().toJson(search);
            Observable<BaseEntity<Re_pageBase<Re_JobList>>> basePostBean_observable =
                    RetrofitFactory.getInstance().
                            jobsearch(url,seachJobStr, page,token);

            // Each callback rechecks baselinstern, because the reply can arrive after detach has
            // cleared it.
            new BasegetData<BaseEntity<Re_pageBase<Re_JobList>>>(0,isend,basePostBean_observable){
                @Override
                protected void onResultErrors(ApiException ex) {
                    if(baselinstern != null)
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<Re_pageBase<Re_JobList>> re_myJobBaseEntity) {
                    if(baselinstern != null)
                    baselinstern.resultSuccess(re_myJobBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException ex) {
                    if(baselinstern != null)
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }
            };
        }
    }
}
