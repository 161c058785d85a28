/*
 * Fetches app-wide startup data for a StartLinstern listener: the configuration list and the
 * app-update information. Each public method checks that a listener is attached, signals loading,
 * and builds a request from the shared RetrofitFactory with the inherited url. It then hands the
 * request to a BasegetData subclass whose overrides report the outcome. Configuration results are
 * saved with LitePal and copied into DataUtils and ApplicationInstance rather than passed to the
 * listener.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.model.mConfig;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_AppVersion;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.StartLinstern;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class StartPresenter extends BasePresenter<StartLinstern> {
    /**
     * Nothing is requested unless a listener is attached. Both failure callbacks report through
     * resultFailure. Success reaches the listener only through the stored rows, the caches and the
     * "hasgetConfig" preference.
     */
    public void getConfig() {
        if (baselinstern != null){
            baselinstern.requestLoading();
            Observable<BaseEntity<List<mConfig>>> flowable = RetrofitFactory.getInstance().getConfig(url);
            new BasegetData<BaseEntity<List<mConfig>>>(0,isend, flowable) {
                @Override
                protected void onResultErrors(ApiException ex) {
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<List<mConfig>> listBaseEntity) {
                    ApplicationInstance.promt_content = false;
                    // Deleting before saving leaves the table holding just the latest server list
                    // instead of old and new rows together.
                    DataSupport.deleteAll(mConfig.class);//先删除所有数据
                    DataSupport.saveAll(listBaseEntity.getMsg());
                    // setMconfigs must run before the next line, which builds the key-to-value
                    // lookup from what DataUtils now holds.
                    DataUtils.setMconfigs((ArrayList<mConfig>) listBaseEntity.getMsg());
                    DataUtils.setConfigKeyToValue(DataUtils.getMconfigs());
                    // Appends the entries under the "服务地址" key to the shared URL list, keeping
                    // whatever the list already held.
                    ApplicationInstance.urlList.addAll(DataUtils.getList("服务地址"));
                    // Written last, after the database and caches are filled, so the flag is set
                    // only once a successful response has been stored.
                    SharePreferenceUtil.setPara(ApplicationInstance.getInstance(),"hasgetConfig",true);
                }

                @Override
                protected void onErrors(ApiException ex) {
                    baselinstern.resultFailure(ex.getDisplayMessage());
                }
            };
        }
    }
    public void getUpAppData(String upapptime, String appid) {
        if (baselinstern != null){
            baselinstern.requestLoading();
            // upapptime and appid are passed to the endpoint unchanged. Both failure paths go to
            // upAppDataFailure, and the parsed Re_AppVersion goes to upAppDataSuccess.
            Observable<BaseEntity<Re_AppVersion>> upapp = RetrofitFactory.getInstance().update(url, upapptime, appid);
            new BasegetData<BaseEntity<Re_AppVersion>>(0,isend, upapp) {
                @Override
                protected void onResultErrors(ApiException ex) {
                    baselinstern.upAppDataFailure(ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<Re_AppVersion> re_appVersionBaseEntity) {
                    baselinstern.upAppDataSuccess(re_appVersionBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException ex) {
                    baselinstern.upAppDataFailure(ex.getDisplayMessage());
                }
            };
        }

    }

}
