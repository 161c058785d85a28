/*
 * Calls the integralfliplove endpoint with the stored token and passes the returned value to the
 * attached FlipLoveLinstern. It also gives that value to ApplicationInstance as the new integral
 * number. Errors of either kind reach resultFailure with the exception's display message.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.FlipLoveLinstern;

import io.reactivex.Observable;

public class FlipLovePresenter extends BasePresenter<FlipLoveLinstern> {
    public void integralfliplove() {
        if (baselinstern != null) {
            Observable<BaseEntity<String>> basePostBean_observable =
                    RetrofitFactory.getInstance().
                            integralfliplove(url, ApplicationInstance.getToken());

            new BasegetData<BaseEntity<String>>(0, isend,basePostBean_observable){
                @Override
                protected void onResultErrors(ApiException ex) {
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<String> integralCheckIn) {
                    baselinstern.resultSuccess(integralCheckIn.getMsg());
                    // The msg text is parsed as an int after the listener already has it, e.g.
                    // "350" becomes setIntegral(350). Text that is not a whole number makes
                    // parseInt throw NumberFormatException after resultSuccess has already run.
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
