/*
 * Sends user feedback to the server and reports the outcome to the attached FeedBackListern. The
 * first two varargs become the feedback call's arguments. On success the listener gets the reply's
 * message, and on either error path it gets the exception's display message.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.requestpresenter;

import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.requestlistern.FeedBackListern;

import io.reactivex.Observable;

/**
 * Describe:反馈
 */
public class FeedbackPresenter extends BasePresenter<FeedBackListern> {
    /**
     * Needs at least two String arguments: fewer throws ArrayIndexOutOfBoundsException, and a
     * non-String throws ClassCastException.
     */
    public  void  sendFeedBack(Object... param){
       if (null!= baselinstern){
           Observable<BaseEntity<String>> observable= RetrofitFactory.getInstance().setFeedback(url, (String) param[0], (String) param[1]);
           new BasegetData<BaseEntity<String>>(0,isend,observable) {
               @Override
               protected void onResultErrors(ApiException e) {
                   // The listener field is read again when the result arrives, so a listener that
                   // was cleared in the meantime is skipped.
                   if(baselinstern != null) baselinstern.resultFailure(e.getDisplayMessage());
               }

               @Override
               protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                   if(baselinstern != null) baselinstern.resultSuccess(stringBaseEntity.getMsg());
               }

               @Override
               protected void onErrors(ApiException e) {
                   if(baselinstern != null) baselinstern.resultFailure(e.getDisplayMessage());
               }
           };
       }
    }
}
