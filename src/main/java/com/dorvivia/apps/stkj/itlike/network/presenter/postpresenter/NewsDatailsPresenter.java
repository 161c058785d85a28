/*
 * Loads one news item's details by id through a Retrofit Call on apiServiceblog and reports it to
 * a NewsDatailsLinstern. get shows loading and enqueues the call. An HTTP 200 goes to
 * resultSuccess with the body. Any other code, a network failure, or an exception while enqueuing
 * goes to resultFailure with the same fixed text.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import android.util.Log;

import com.dorvivia.apps.stkj.itlike.bean.NewsDetials;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.NewsDatailsLinstern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDatailsPresenter extends BasePresenter<NewsDatailsLinstern> {
    public void get(String idnum){
        if (baselinstern==null)return;
        baselinstern.requestLoading();
        try {
            apiServiceblog.getNewsDetails(idnum).enqueue(new Callback<NewsDetials>() {
                @Override
                public void onResponse(Call<NewsDetials> call, Response<NewsDetials> response) {
                    // Only status 200 counts as success; every other code, including other 2xx
                    // codes, is reported as a failure. The body's contens field is logged before
                    // the listener is called.
                    if(response.code()==200){
                        Log.e("onResponse",response.body().contens);
                        baselinstern.resultSuccess(response.body());
                    }else{
                        baselinstern.resultFailure("失败");
                    }
                }
                @Override
                public void onFailure(Call<NewsDetials> call, Throwable t) {
                    // Network or conversion failures give the listener the same fixed text as a
                    // non-200 reply, so the listener cannot tell the two apart; the cause is only
                    // logged.
                    baselinstern.resultFailure("失败");
                    Log.e("getNewsDatailsonFailure",t.toString());

                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown while building or enqueuing the call. Failures after
            // that arrive through onFailure.
            baselinstern.resultFailure("失败");
            e.printStackTrace();
        }
    }
}
