/*
 * Requests one page of top blogs for a TopBlogLinstern, signalling loading first and then
 * forwarding the parsed Re_Blog or the failure message to the listener.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blog;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.TopBlogLinstern;

import io.reactivex.Observable;

public class TopBlogPresenter extends BasePresenter<TopBlogLinstern> {
    /**
     * The listener is checked before the request and again in each callback, so a response that
     * arrives after it is detached is dropped. The page number is passed to the endpoint
     * unchanged.
     */
    public void getTopBlog(String token, int page) {
        if (baselinstern != null) {
            baselinstern.requestLoading();
            Observable<BaseEntity<Re_Blog>> blog = RetrofitFactory.getInstance().GetTopBlogs(url, token, page);
            new BasegetData<BaseEntity<Re_Blog>>(0, isend,blog) {
                @Override
                protected void onResultErrors(ApiException ex) {
                    if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<Re_Blog> re_blogBaseEntity) {
                    // getMsg yields the Re_Blog inside the response wrapper, and it is handed to
                    // the listener as is.
                    if(baselinstern != null) baselinstern.resultSuccess(re_blogBaseEntity.getMsg());
                }


                @Override
                protected void onErrors(ApiException ex) {
                    if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
                }
            };
        }
    }

}
