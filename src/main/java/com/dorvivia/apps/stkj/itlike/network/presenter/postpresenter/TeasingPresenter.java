/*
 * Loads and deletes topics for a TeasingLinstern, taking arguments as untyped varargs that are
 * cast by position before the request is built. Each callback checks again that the listener is
 * still attached, so a response that arrives after detach is ignored. Neither method calls
 * requestLoading.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.TeasingLinstern;

import io.reactivex.Observable;

public class TeasingPresenter extends BasePresenter<TeasingLinstern> {

    /**
     * obj must hold three Strings followed by an Integer, as in getTopic("x", "y", "z", 1). A
     * wrong type throws ClassCastException and fewer than four items throws
     * ArrayIndexOutOfBoundsException, both before any request is made.
     */
    public void getTopic(Object... obj) {
        if (baselinstern != null) {
            Observable<BaseEntity<Re_Topic>> topic = RetrofitFactory.getInstance().getTopic(url, (String) obj[0], (String) obj[1], (String) obj[2], (Integer) obj[3]);
            new BasegetData<BaseEntity<Re_Topic>>(0, isend, topic) {
                @Override
                protected void onResultErrors(ApiException ex) {
                    if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<Re_Topic> re_topicBaseEntity) {
                    if(baselinstern != null) baselinstern.resultSuccess(re_topicBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException ex) {
                    if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
                }
            };
        }

    }

    /**
     * obj must hold two Strings. A response that arrives after detach is dropped.
     */
    public void delectTopic(Object... obj) {
        // There is no listener check before the request, so the delete is sent even when no
        // listener is attached.
        Observable<BaseEntity<String>> deltopic = RetrofitFactory.getInstance().delTopic(url, (String) obj[0], (String) obj[1]);
        new BasegetData<BaseEntity<String>>(0, isend, deltopic) {
            @Override
            protected void onResultErrors(ApiException ex) {
                if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                if(baselinstern != null) baselinstern.deleResultSuccess(stringBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException ex) {
                // Only this failure path uses delectResultFailure; the other one goes to the
                // general resultFailure.
                if(baselinstern != null) baselinstern.delectResultFailure(ex.getDisplayMessage());
            }
        };
    }


}
