/*
 * Submits finished answers and loads a ranking for the attached EndAnswerLinstern.
 * Questionsetresult sends the caller's token and a String-to-String map to the Questionsetresult
 * endpoint. questionRank asks QuestionRank for one page by type and qt, using the token stored in
 * ApplicationInstance. Both methods wrap their observable in an anonymous BasegetData. Their
 * successes go to different listener methods, SuccessEndAnswer and resultSuccess, while failures
 * from either land in the same resultFailure.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_AnswerEnd;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_QuestionRank;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.EndAnswerLinstern;

import io.reactivex.Observable;

import java.util.Map;

/*
    答题结束
 */
public class EndAnswerPresent extends BasePresenter<EndAnswerLinstern> {

    /**
     * The map goes to RetrofitFactory as given; an empty map is still sent, since no size check
     * happens here.
     */
    public void Questionsetresult(String token,Map<String,String> quesLsit){
        if(baselinstern != null){
            Observable<BaseEntity<Re_AnswerEnd>> basePostBean_observable =
                    RetrofitFactory.getInstance().
                            Questionsetresult(url, token,quesLsit);

            // These callbacks use baselinstern without rechecking it, so the listener must stay
            // attached until the reply arrives.
            new BasegetData<BaseEntity<Re_AnswerEnd>>(0,isend,basePostBean_observable){
                @Override
                protected void onResultErrors(ApiException ex) {
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<Re_AnswerEnd> re_answerEndBaseEntity) {
                    baselinstern.SuccessEndAnswer(re_answerEndBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException ex) {
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }
            };
        }
    }

    /**
     * 排行榜
     * @param type
     * @param qt
     * @param page
     */
    public void questionRank(int type,int qt,int page){
        // Unlike Questionsetresult, this takes the token from ApplicationInstance rather than from
        // a parameter, so it uses whatever token is stored when the call is made.
        if (baselinstern != null){
            Observable<BaseEntity<Re_QuestionRank>> basePostBean_observable =
                    RetrofitFactory.getInstance().
                            QuestionRank(url, ApplicationInstance.getToken(),type,qt,page);

            new BasegetData<BaseEntity<Re_QuestionRank>>(0,isend,basePostBean_observable){
                @Override
                protected void onResultErrors(ApiException ex) {
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<Re_QuestionRank> listBaseEntity) {
                    baselinstern.resultSuccess(listBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException ex) {
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }
            };
        }
    }
}
