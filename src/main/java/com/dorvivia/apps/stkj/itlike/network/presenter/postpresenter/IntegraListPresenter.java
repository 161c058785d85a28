/*
 * Serves the attached IntegraListLinstern with two requests, both using the token stored in
 * ApplicationInstance: a paged integral list and a check-in. getIntegralList signals loading and
 * forwards the Re_Integral payload. integralCheckIn sends no loading signal; it reports the
 * returned text through resultSignSuccess and also stores it as the new integral number. Errors
 * from both requests go to the shared resultFailure, so the listener gets no sign of which request
 * failed.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Integral;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.IntegraListLinstern;

import io.reactivex.Observable;

public class IntegraListPresenter extends BasePresenter<IntegraListLinstern> {
    /**
     * page goes straight into the request; this method keeps no count of the pages already loaded.
     */
    public void getIntegralList(int page){
        if(baselinstern != null){
            baselinstern.requestLoading();
            Observable<BaseEntity<Re_Integral>> basePostBean_observable =
                    RetrofitFactory.getInstance().
                            getIntegralList(url,page, ApplicationInstance.getToken());
            // The callbacks here and in integralCheckIn use baselinstern without rechecking it, so
            // they assume it stays attached until the reply comes.
            new BasegetData<BaseEntity<Re_Integral>>(0,isend,basePostBean_observable){
                @Override
                protected void onResultErrors(ApiException ex) {
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<Re_Integral> re_pageBaseBaseEntity) {
                    baselinstern.resultSuccess(re_pageBaseBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException ex) {
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }
            };
        }
    }

    public void integralCheckIn() {
        if (baselinstern != null) {
            Observable<BaseEntity<String>> basePostBean_observable =
                    RetrofitFactory.getInstance().
                            integralCheckIn(url, ApplicationInstance.getToken());

            new BasegetData<BaseEntity<String>>(0, isend,basePostBean_observable){
                @Override
                protected void onResultErrors(ApiException ex) {
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<String> integralCheckIn) {
                    baselinstern.resultSignSuccess(integralCheckIn.getMsg());
                    // Parsing follows the listener call, so for msg "80" the view gets "80" and
                    // then setIntegral(80) runs. A non-numeric msg throws NumberFormatException
                    // only after resultSignSuccess has run.
                    ApplicationInstance.setIntegral(Integer.parseInt(integralCheckIn.getMsg()));
                }

                @Override
                protected void onErrors(ApiException ex) {
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }
            };
        }

    }
}
