/*
 * Fetches two things for the attached BaseMagicLinstern: the user id that matches a nickname, and
 * the list of magic targets. Each method builds a Retrofit observable from the inherited url and
 * the caller's token and wraps it in an anonymous BasegetData. The two successes go to different
 * listener methods, resultSuccess for the id and resultMagicTargetSuccess for the targets. Both
 * kinds of failure share resultFailure, so each error message carries a prefix naming the call
 * that failed.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_MagicTarget;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.BaseMagicLinstern;

import io.reactivex.Observable;

import java.util.List;

/*
    指定用户
 */
public class BaseMagicPresenter extends BasePresenter<BaseMagicLinstern> {

    /**
     * 通过昵称获得id
     * @param token
     */
    public void getUserid(String token,String name){
        if(baselinstern != null){
            Observable<BaseEntity<String>> basePostBean_observable =
                    RetrofitFactory.getInstance().
                            getuserid(url,token,name);

            // These callbacks use baselinstern without a second null check, so they assume it is
            // still attached when the reply arrives.
            new BasegetData<BaseEntity<String>>(0,isend,basePostBean_observable){
                @Override
                protected void onResultErrors(ApiException ex) {
                    // The "getuserid" prefix is joined directly to the display message, e.g.
                    // "getuserid" plus "timeout" gives "getuseridtimeout", which lets the listener
                    // tell which request failed.
                    baselinstern.resultFailure("getuserid" + ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                    baselinstern.resultSuccess(stringBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException ex) {
                    baselinstern.resultFailure("getuserid" + ex.getDisplayMessage());
                }
            };
        }
    }



    /**
     * 魔法指示目标
     */
    public void magicTarget(String token){
        if(baselinstern != null){
            Observable<BaseEntity<List<Re_MagicTarget>>> basePostBean_observable =
                    RetrofitFactory.getInstance().
                            MageicTarget(url,token);

            // Same assumption as getUserid: the listener must stay attached until one of these
            // callbacks runs.
            new BasegetData<BaseEntity<List<Re_MagicTarget>>>(0,isend,basePostBean_observable){
                @Override
                protected void onResultErrors(ApiException ex) {
                    baselinstern.resultFailure("MageicTarget" + ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<List<Re_MagicTarget>> listBaseEntity) {
                    baselinstern.resultMagicTargetSuccess(listBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException ex) {
                    baselinstern.resultFailure("MageicTarget" + ex.getDisplayMessage());
                }
            };
        }
    }
}
