/*
 * Loads one page of the blog article list for a given seach string and reports it to the attached
 * BlogLinstern. getBlogList signals loading and builds the GetBlogList observable from the
 * inherited url, token, seach and page. It hands the observable to an anonymous BasegetData, whose
 * callbacks pass on the Re_Blog payload from getMsg or the exception's display message.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blog;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.BlogLinstern;

import io.reactivex.Observable;

/*
    博客文章列表
 */
public class BlogPresenter extends BasePresenter<BlogLinstern>{
    public void getBlogList(String token, String seach, int page){
        if (baselinstern != null){
            baselinstern.requestLoading();
            Observable<BaseEntity<Re_Blog>> basePostBean_observable =
                    RetrofitFactory.getInstance().
                            GetBlogList(url,token,seach,page);

            // Each callback rechecks baselinstern, so a reply after detach is dropped. Both error
            // paths end in resultFailure, so the listener cannot tell them apart.
            new BasegetData<BaseEntity<Re_Blog>>(0,isend,basePostBean_observable){

                @Override
                protected void onResultErrors(ApiException ex) {
                    if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<Re_Blog> re_blogBaseEntity) {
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
