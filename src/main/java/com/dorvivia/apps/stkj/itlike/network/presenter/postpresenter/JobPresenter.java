/*
 * Fetches one job record for a token and job id and reports the result to the attached
 * JobLinstern. getJob marks the view as loading and builds the request observable from
 * RetrofitFactory with the inherited url. It then wraps the observable in an anonymous BasegetData
 * whose overrides forward either the response message or the error's display text.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_MyJob;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.JobLinstern;

import io.reactivex.Observable;

public class JobPresenter extends BasePresenter<JobLinstern> {

    /**
     * Returns at once when no listener is attached, so no request is made and no loading state is
     * shown. The factory call takes jobid before token, the reverse of this method's parameter
     * order.
     */
    public void getJob(String token,String jobid) {
        if (baselinstern==null)return;
        baselinstern.requestLoading();
        Observable<BaseEntity<Re_MyJob>> getjob = RetrofitFactory.getInstance().getjob(url, jobid,token);
        new BasegetData<BaseEntity<Re_MyJob>>(0,isend,getjob){
            @Override
            protected void onResultErrors(ApiException ex) {
                baselinstern.resultFailure(ex.getDisplayMessage());

            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_MyJob> re_myJobBaseEntity) {
                // Only getMsg() reaches the listener. The callbacks do not recheck baselinstern,
                // so it must still be set when the reply arrives.
                baselinstern.resultSuccess(re_myJobBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException ex) {
                baselinstern.resultFailure(ex.getDisplayMessage());
            }
        };
    }
}
