/*
 * Loads one page of the blogger list for the attached BloggerLinstern. getBlogger does nothing
 * without a listener. Otherwise it signals loading and builds the GetBloggerList observable from
 * the inherited url and the caller's token and page. It wraps the observable in an anonymous
 * BasegetData that forwards the Re_Blogger payload from getMsg or the exception's display message.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blogger;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.BloggerLinstern;

import io.reactivex.Observable;

/*
    博主列表
 */
public class BloggerPresenter extends BasePresenter<BloggerLinstern> {

    public void getBlogger(String token, int page){
        if (baselinstern != null){
            baselinstern.requestLoading();
            Observable<BaseEntity<Re_Blogger>> basePostBean_observable =
                    RetrofitFactory.getInstance().
                            GetBloggerList(url,token,page);

            // Unlike BlogPresenter, these callbacks call baselinstern directly, so they assume the
            // listener is still attached when the reply comes.
            new BasegetData<BaseEntity<Re_Blogger>>(0,isend,basePostBean_observable){

                @Override
                protected void onResultErrors(ApiException ex) {
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<Re_Blogger> re_bloggerBaseEntity) {
                    baselinstern.resultSuccess(re_bloggerBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException ex) {
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }
            };
        }
    }
}
