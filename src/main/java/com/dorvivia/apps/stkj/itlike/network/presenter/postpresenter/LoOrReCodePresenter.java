/*
 * Handles account requests: sending a code, logging in, registering, recovering a password and
 * changing a password. Each method returns early without a listener, calls requestLoading and
 * builds an observable from RetrofitFactory with the inherited url. It then hands the observable
 * to an anonymous BasegetData whose callbacks recheck the listener before each use. Success paths
 * that yield a token also store it in ApplicationInstance, shared preferences or the local
 * database. Login, register and findPwd start UserPresenter.getMate with that token.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.User;
import com.dorvivia.apps.stkj.itlike.bean.model.mUser;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Register;
import com.dorvivia.apps.stkj.itlike.db.AddData;
import com.dorvivia.apps.stkj.itlike.db.UpdateData;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.LoOrReCodeLinstern;
import com.dorvivia.apps.stkj.itlike.util.JudgeUtil;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoOrReCodePresenter extends BasePresenter<LoOrReCodeLinstern> {
    /**
     * The varargs are read by position, and obj[0] to obj[3] are each cast to String. A shorter
     * array or a non-String entry throws after requestLoading has run and before any request
     * exists. Results go to CodeSuccess and CodeFailure rather than resultSuccess and
     * resultFailure.
     */
    public void getCode(Object ...obj){
        if (baselinstern==null)return;
        baselinstern.requestLoading();
        Observable<BaseEntity<String>> obCode = RetrofitFactory.getInstance().
                getCode(url, (String) obj[0], (String) obj[1], (String) obj[2], (String) obj[3]);
        new BasegetData<BaseEntity<String>>(0,isend,obCode){
            @Override
            protected void onResultErrors(ApiException ex) {
                if(baselinstern != null) baselinstern.CodeFailure(ex.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                if(baselinstern != null) baselinstern.CodeSuccess(stringBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException ex) {
               if(baselinstern != null) baselinstern.CodeFailure(ex.getDisplayMessage());
            }
        };
    }

    /**
     * obj[0] and obj[1] must be Strings and obj[2] an Integer. The same obj[0] and obj[1] are
     * reused on success as the saved user name and password.
     */
    public void Login(Object ...obj){
        if (baselinstern==null)return;
        baselinstern.requestLoading();
        Observable<BaseEntity<String>> login = RetrofitFactory.getInstance().login(url, (String) obj[0], (String) obj[1], (Integer) obj[2]);
        new BasegetData<BaseEntity<String>>(0,isend,login){
            @Override
            protected void onResultErrors(ApiException ex) {
               if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                //持久化token
                ApplicationInstance.setToken(stringBaseEntity.getMsg());
                // The response message is the token. It is set on ApplicationInstance first, then
                // given to a new UserPresenter's getMate, then saved in an mUser. The listener
                // hears of success only after all three steps.
                new UserPresenter().getMate(ApplicationInstance.getInstance(),stringBaseEntity.getMsg());
                //持久化用户信息
                mUser user=new mUser();
                user.setToken(stringBaseEntity.getMsg());
                user.setPassword((String) obj[1]);
                user.setUserName((String) obj[0]);
                // AddData.addData runs on every successful login, with no check here for an
                // existing row for this user name.
                AddData.getAddDataInstance().addData(user);
                if(baselinstern != null) baselinstern.resultSuccess(stringBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException ex) {
                if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
            }
        };
    }


    /**
     * Serialises the whole User with Gson and posts it as a JSON body with media type
     * application/json; charset=utf-8.
     */
    public void register(User user){
        if (baselinstern==null)return;
        baselinstern.requestLoading();
        String postInfoStr = new Gson().toJson(user);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr);
        Observable<BaseEntity<Re_Register>> register = RetrofitFactory.getInstance().register(url,body);
        new BasegetData<BaseEntity<Re_Register>>(0,isend,register){

            @Override
            protected void onResultErrors(ApiException ex) {
                if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_Register> stringBaseEntity) {
                ToastUtils.showShortToast(ApplicationInstance.getInstance().getString(R.string.register_success));
                // The isFirstRegister preference is cleared only when JudgeUtil reports a first
                // registration, so later registrations leave it untouched.
                if (JudgeUtil.isFirstRegister()){ //保存首次注册
                    SharePreferenceUtil.setPara(ApplicationInstance.getInstance(),"isFirstRegister", false);
                }
                // Here the token comes from the Re_Register message rather than a plain string.
                // Unlike Login, it is also written to the "token" preference. The saved mUser
                // takes both its RongCloud user id and its user id from the same getUserid()
                // value.
                ApplicationInstance.setToken(stringBaseEntity.getMsg().getToken());
                new UserPresenter().getMate(ApplicationInstance.getInstance(),stringBaseEntity.getMsg().getToken());
                SharePreferenceUtil.setPara(ApplicationInstance.getInstance(),"token",stringBaseEntity.getMsg().getToken());
                //持久化
                mUser m_user=new mUser();
                m_user.setUserName(user.getUser().getUserName());
                m_user.setPassword(user.getUser().getPassword());
                m_user.setToken(stringBaseEntity.getMsg().getToken());
                m_user.setRongCloudUserId(stringBaseEntity.getMsg().getUserid());
                m_user.setUserId(stringBaseEntity.getMsg().getUserid());
                // The row is written with mUser.save() directly, whereas Login goes through
                // AddData. The listener receives the whole Re_Register, not just the token.
                m_user.save();
                if(baselinstern != null) baselinstern.resultSuccess(stringBaseEntity.getMsg());

            }

            @Override
            protected void onErrors(ApiException ex) {
                if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
            }
        };
    }

    /**
     * obj[0] to obj[2] must be Strings. On success the returned token goes to the "token"
     * preference and to getMate, but ApplicationInstance's token is not updated here.
     */
    public void findPwd(Object ...obj){
        if (baselinstern==null)return;
        baselinstern.requestLoading();
        Observable<BaseEntity<String>> findpwd = RetrofitFactory.getInstance().findPwd(url,(String) obj[0], (String) obj[1], (String) obj[2]);
        new BasegetData<BaseEntity<String>>(0,isend,findpwd){
            @Override
            protected void onResultErrors(ApiException ex) {
                if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                //保存token
                SharePreferenceUtil.setPara(ApplicationInstance.getInstance(),"token",stringBaseEntity.getMsg());
                new UserPresenter().getMate(ApplicationInstance.getInstance(),stringBaseEntity.getMsg());
                if(baselinstern != null) baselinstern.resultSuccess(stringBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException ex) {
              if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
            }
        };
    }

    /**
     * obj[0] and obj[1] must be Strings. On success the new token replaces the old one in the
     * database, in memory and in preferences, in that order.
     */
    public void changePwd(Object ...obj){
        if (baselinstern==null)return;
        baselinstern.requestLoading();
        Observable<BaseEntity<String>> chagepwd = RetrofitFactory.getInstance().changePwd(url, (String) obj[0], (String) obj[1]);
        new BasegetData<BaseEntity<String>>(0,isend,chagepwd){
            @Override
            protected void onResultErrors(ApiException ex) {
                if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
            }

            // updateToken receives ApplicationInstance.getToken() and the new token before
            // setToken overwrites the current value. Reversing those two calls would pass the new
            // token as both arguments.
            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                //更新db token
                UpdateData.Instance().updateToken(ApplicationInstance.getToken(),stringBaseEntity.getMsg());
                //保存token
                ApplicationInstance.setToken(stringBaseEntity.getMsg());
                // The preference is written last, after the in-memory token, so both hold the same
                // new value by the time the listener is called.
                SharePreferenceUtil.setPara(ApplicationInstance.getInstance(),"token",stringBaseEntity.getMsg());
                if(baselinstern != null) baselinstern.resultSuccess(stringBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException ex) {
                if(baselinstern != null) baselinstern.resultFailure(ex.getDisplayMessage());
            }
        };
    }
}
