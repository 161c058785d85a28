/*
 * Loads one blog article by id as raw text through a plain Retrofit Call rather than the
 * observable path the other presenters use. get signals loading and enqueues
 * apiServiceblog.getBlogArticle. It reports the body on HTTP 200. It reports the fixed text "失败"
 * on any other code, on a network failure, or on an exception while starting the call.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import android.util.Log;

import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.BlogArticeLinstern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogArticePresenter extends BasePresenter<BlogArticeLinstern>{
    private static final String TAG = "BlogArticePresenter";
    public void get(String idnum){
        if (baselinstern != null){
            baselinstern.requestLoading();

            try {

                apiServiceblog.getBlogArticle(idnum).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Only exactly 200 counts as success; any other code, including other 2xx
                        // codes, goes to resultFailure.
                        if (response.code() == 200){
                            baselinstern.resultSuccess(response.body());
                           Log.e(TAG, "onResponse: "+ response.body());
                        }else {
                            Log.e(TAG, "onResponse: "+"失败" );
                            baselinstern.resultFailure("失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        baselinstern.resultFailure("失败");
                        Log.e(TAG, "onFailure: "+t.toString() );
                        Log.e("onFailure",t.toString());
                    }
                });
            } catch (Exception e){
                // This catch covers only exceptions thrown while building or enqueuing the call;
                // failures after that arrive in onFailure.
                baselinstern.resultFailure("失败");
                e.printStackTrace();
            }
        }
    }
}
