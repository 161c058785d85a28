/*
 * Fetches chat data through RetrofitFactory.getChat and reports the Re_PeepChat message or the
 * error's display text to a PeepLinstern. getPeepChat marks loading, builds the observable, and
 * wraps it in an anonymous BasegetData whose three overrides call the listener directly.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_PeepChat;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.PeepLinstern;

import io.reactivex.Observable;

public class PeepPresenter extends BasePresenter<PeepLinstern> {
    /**
     * objt is read by position: entries 0 to 2 are cast to String and entry 3 to Integer. A
     * shorter array or a wrong type throws after requestLoading has already been called.
     */
    public void getPeepChat(Object ...objt){
        if (baselinstern==null)return;
        baselinstern.requestLoading();
        // The four values keep their positions in the getChat call, after the inherited url.
        Observable<BaseEntity<Re_PeepChat>> peeochat = RetrofitFactory.getInstance().getChat(url, (String) objt[0], (String) objt[1], (String) objt[2], (Integer) objt[3]);
        new BasegetData<BaseEntity<Re_PeepChat>>(0,isend,peeochat){
            @Override
            protected void onResultErrors(ApiException ex) {
                baselinstern.resultFailure(ex.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_PeepChat> re_peepChatBaseEntity) {
                baselinstern.resultSuccess(re_peepChatBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException ex) {
               baselinstern.resultFailure(ex.getDisplayMessage());
            }
        };
    }
}
