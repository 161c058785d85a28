/*
 * Sends a location update built from five supplied arguments and reports the outcome to the
 * attached UpdategpsLinstern. On success it also clears a global application flag.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.requestpresenter;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.requestlistern.UpdategpsLinstern;

import io.reactivex.Observable;

/**
 * Describe:更新GPS
 */
public class UpdateGPSPresenter extends BasePresenter<UpdategpsLinstern> {
    public  void  updateGps(Object... parames){
       if (null!=baselinstern){
           // The five varargs are passed through as Objects without casting. Fewer than five
           // throws ArrayIndexOutOfBoundsException.
           Observable<BaseEntity<String>> observable=RetrofitFactory.getInstance().updateGps(url,
                   parames[0], parames[1], parames[2], parames[3], parames[4]);
           new BasegetData<BaseEntity<String>>(0, isend, observable) {
               @Override
               protected void onResultErrors(ApiException e) {
                   baselinstern.resultFailure(e.getDisplayMessage());
               }

               @Override
               protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                   // The flag is set to false before the listener is told, so code run by
                   // resultSuccess already sees the new value.
                   ApplicationInstance.isBackGround=false;
                   baselinstern.resultSuccess(stringBaseEntity.getMsg());
               }

               @Override
               protected void onErrors(ApiException e) {
                   baselinstern.resultFailure(e.getDisplayMessage());
               }
           };
       }
    }
}
