/*
 * Sends a level to the integralDeblokmgic endpoint with the token stored in ApplicationInstance.
 * On success it tells the attached DeblokMagicLinstern which level was sent, then stores the
 * number the server returns in getMsg through ApplicationInstance.setIntegral. Both kinds of error
 * reach resultMagicFailure with the display message.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.DeblokMagicLinstern;

import io.reactivex.Observable;

public class DeblokMagicPresenter extends BasePresenter<DeblokMagicLinstern>{
    public void integralDeblokmgic(int level) {
        if (baselinstern != null) {

            Observable<BaseEntity<String>> basePostBean_observable =
                    RetrofitFactory.getInstance().
                            integralDeblokmgic(url, ApplicationInstance.getToken(), level);

            new BasegetData<BaseEntity<String>>(0, isend, basePostBean_observable) {
                @Override
                protected void onResultErrors(ApiException ex) {
                    baselinstern.resultMagicFailure(ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<String> integralCheckIn) {
                    // The listener gets back the level the caller passed in, not anything from the
                    // response. It is told before setIntegral runs, so if msg is not a number,
                    // parseInt throws only after the success report.
                    baselinstern.resultMagicSuccess(level);
                    ApplicationInstance.setIntegral(Integer.parseInt(integralCheckIn.getMsg()));
                }

                @Override
                protected void onErrors(ApiException ex) {
                    baselinstern.resultMagicFailure(ex.getDisplayMessage());
                }
            };
        }
    }

}
