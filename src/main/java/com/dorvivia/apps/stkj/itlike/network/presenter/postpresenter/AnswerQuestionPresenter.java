/*
 * Requests a question list for a Difficulty and qt value and hands the result to the attached
 * AnswerQuestionLinstern. Questiongetrndlist builds the Retrofit observable from the inherited url
 * and the token stored in ApplicationInstance. It then wraps the observable in an anonymous
 * BasegetData, whose three callbacks forward either the response's getMsg payload or the
 * exception's display message. attach must run first, because nothing is sent while baselinstern
 * is null.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Answer_Question;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.AnswerQuestionLinstern;

import io.reactivex.Observable;

/*
    答题
 */
public class AnswerQuestionPresenter extends BasePresenter<AnswerQuestionLinstern>{

    public void Questiongetrndlist(int Difficulty,int qt){
        if(baselinstern != null){
            Observable<BaseEntity<Re_Answer_Question>> basePostBean_observable =
                    RetrofitFactory.getInstance().
                            Questiongetrndlist(url, ApplicationInstance.getToken(),Difficulty,qt);

            // Each callback rechecks baselinstern, so a reply that arrives after detach is dropped
            // instead of reaching a cleared listener.
            new BasegetData<BaseEntity<Re_Answer_Question>>(0,isend,basePostBean_observable){
                @Override
                protected void onResultErrors(ApiException ex) {
                    if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<Re_Answer_Question> re_answer_questionBaseEntity) {
                    if(baselinstern != null) baselinstern.resultSuccess(re_answer_questionBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException ex) {
                    if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
                }
            };
        }
    }
}
