/*
 * Loads user profiles, fills in chat display names, and tops up the local store of match
 * candidates. userData and setChatUserName both fetch a Re_User but send the result to different
 * places. userData reports to the UserLinstern and picks its side effects and error wording by
 * typeCode, while setChatUserName writes straight to a TextView and the chat cache. getMate and
 * getInfos page through the server, remember the next page in shared preferences, and save the
 * results through AddData.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Mate;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_User;
import com.dorvivia.apps.stkj.itlike.db.AddData;
import com.dorvivia.apps.stkj.itlike.db.SelectData;
import com.dorvivia.apps.stkj.itlike.db.UpdateData;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.UserLinstern;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

public class UserPresenter extends BasePresenter<UserLinstern> {

    /**
     * Log tag for the chat-name lookups, whose failures are only logged.
     */
    private static final String TAG = "UserPresenter";

    /**
     * For typeCode 1, success also stores the profile in ApplicationInstance and updates the local
     * user and picture data before notifying the listener. For typeCode 2, success only notifies.
     * Any other code gets neither a success callback nor a failure callback.
     */
    public void userData(String token, String userId, int typeCode) {
        if (baselinstern != null) {
            baselinstern.requestLoading();
            Observable<BaseEntity<Re_User>> user = RetrofitFactory.getInstance().getUser(url, token, userId);
            new BasegetData<BaseEntity<Re_User>>(0, isend,user) {
                @Override
                protected void onResultErrors(ApiException ex) {
                    error(typeCode, ex.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<Re_User> re_userBaseEntity) {

                        switch (typeCode) {
                            case 1:

                                ApplicationInstance.setmMy(re_userBaseEntity.getMsg());//初始化个人信息

                                // The global copy and the database are both updated before the
                                // listener hears of success.
                                UpdateData.Instance().updateUserAndPicture(re_userBaseEntity.getMsg());

                                if(baselinstern != null) baselinstern.resultSuccess(re_userBaseEntity.getMsg());
                                break;
                            case 2:
                                if(baselinstern != null) baselinstern.resultSuccess(re_userBaseEntity.getMsg());
                                break;
                        }

                }

                @Override
                protected void onErrors(ApiException ex) {
                    error(typeCode, ex.getDisplayMessage());
                }
            };

        }

    }

    /**
     * No loading signal is sent and the listener is never called; the listener check only decides
     * whether the request is made. The callbacks keep the TextView until the response arrives.
     */
    public void setChatUserName(String token, String userid, TextView tv_username) {
        if (baselinstern != null) {
            Observable<BaseEntity<Re_User>> user = RetrofitFactory.getInstance().getUser(url, token, userid);
            new BasegetData<BaseEntity<Re_User>>(0, isend,user) {
                @Override
                protected void onResultErrors(ApiException ex) {
                    Log.e(TAG, "onResultErrors: "+ex.getDisplayMessage() );
                }

                @Override
                protected void onNextSuccs(BaseEntity<Re_User> re_userBaseEntity) {
                       // Expects the response to carry both a user and a photo list.
                       tv_username.setText(re_userBaseEntity.getMsg().getUser().getNickName());
                       // The name and the head picture (type 2) go into the chat cache, where the
                       // conversation list, the chat screen and its title read them.
                       String headerpath = "";
                       // When several photos have type 2, the last one wins, and its path is
                       // prefixed with RetrofitFactory.IMGURL to form the full address.
                       for (Re_User.PhotosBean photo : re_userBaseEntity.getMsg().getPhotos()) {
                           if (photo.getPhotoType() == 2) {
                               headerpath = RetrofitFactory.IMGURL + photo.getPhotoPath();
                           }
                       }
                       DataUtils.addChatMale(userid, re_userBaseEntity.getMsg().getUser().getNickName(), headerpath);
                }

                @Override
                protected void onErrors(ApiException ex) {
                    Log.e(TAG, "onResultErrors: "+ex.getDisplayMessage() );
                }
            };

        }
    }

    /**
     * For typeCode 1, a message containing any of the three phrases is replaced by the fixed
     * string "退出", so the listener gets one value for all three cases, and other messages pass
     * through. For example, "账号已禁止登录" becomes "退出" with typeCode 1 but is passed on as is with
     * typeCode 2. Any other typeCode reports nothing.
     */
    private void error(int typeCode, String errorCode) {
        switch (typeCode) {
            case 1:
                if (errorCode.contains("账号不存在") || errorCode.contains("账号已禁止登录") || errorCode.contains("执行退出登录")) {
                    if(baselinstern != null) baselinstern.resultFailure("退出");
                } else {
                    if(baselinstern != null) baselinstern.resultFailure(errorCode);
                }
                break;
            case 2:
                if(baselinstern != null) baselinstern.resultFailure(errorCode);
                break;
        }
    }

    public void getMate(Context context, String token) {
        // Fetches only when fewer than 10 mates are stored locally. For example, with 7 stored and
        // no saved "nextpage", page 1 is requested; with 10 or more stored, nothing happens.
        if (SelectData.Instance().selectallMate().size() < 10) {
            int counterbase = SharePreferenceUtil.getParam(context, "nextpage", 1);
            getInfos(token, counterbase);
        }
    }

    private void getInfos(Object... obj) {
        // obj[0] must be the token String and obj[1] an Integer page, and getMate supplies both.
        Observable<BaseEntity<Re_Mate>> getmates = RetrofitFactory.getInstance().getInfos(url, (String) obj[0], (Integer) obj[1]);
        new BasegetData<BaseEntity<Re_Mate>>(0, isend,getmates) {

            @Override
            protected void onResultErrors(ApiException ex) {
                ToastUtils.showShortToast(ex.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_Mate> re_mateBaseEntity) {
                // The raw ArrayList cast passes the server's list to addMateData without a type
                // check.
                AddData.getAddDataInstance().addMateData((ArrayList) re_mateBaseEntity.getMsg().getData());
                // Saving the returned page makes the next getMate call request that page instead
                // of falling back to page 1.
                SharePreferenceUtil.setPara(ApplicationInstance.getInstance(), "nextpage", re_mateBaseEntity.getMsg().getPage());

            }


            // Errors on this path produce no output; only onResultErrors shows a toast.
            @Override
            protected void onErrors(ApiException ex) {

            }
        };

    }


}
