/*
 * A singleton that wraps each backend call the app makes. Each method builds a Retrofit Observable
 * through RetrofitFactory, using the inherited url or imgUrl, and hands it to an anonymous
 * BasegetData subclass. That subclass's three overrides send the outcome to toasts,
 * CallbackLinstern or SmallSecLinstern listeners, LitePal tables, shared preferences or static app
 * state. A Context has to be stored through Instance(Context) before any method that passes or
 * uses mContext runs. Most success handlers first call saveUrl, which copies the server entry at
 * index numcount of ApplicationInstance.urlList into preferences and into both factories' BASEURL;
 * getConfig is what fills that list.
 */
package com.dorvivia.apps.stkj.itlike.network.http.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.LoginOrRegisterActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.RegisterNextActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.Req_SearchList;
import com.dorvivia.apps.stkj.itlike.bean.SaveChat;
import com.dorvivia.apps.stkj.itlike.bean.Secretary;
import com.dorvivia.apps.stkj.itlike.bean.User;
import com.dorvivia.apps.stkj.itlike.bean.model.mConfig;
import com.dorvivia.apps.stkj.itlike.bean.model.mJob;
import com.dorvivia.apps.stkj.itlike.bean.model.mResume;
import com.dorvivia.apps.stkj.itlike.bean.model.mSmallSecretary;
import com.dorvivia.apps.stkj.itlike.bean.model.mUser;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_AppVersion;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_BlackListUser;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blog;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blogger;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Image;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_JobList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_MyJob;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_NewList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_PeepChat;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Register;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_ResumeList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_User;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_pageBase;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Topic;
import com.dorvivia.apps.stkj.itlike.db.AddData;
import com.dorvivia.apps.stkj.itlike.db.UpdateData;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.network.ServiecFactory;
import com.dorvivia.apps.stkj.itlike.network.SmallSecLinstern;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseUrlVariable;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.JudgeUtil;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.TimeUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.rong.common.FileUtils;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.litepal.crud.DataSupport;

/**
 * Extends BaseUrlVariable, which supplies the url, imgUrl, isend and numcount fields read by every
 * request method and by saveUrl.
 */
public class NetWorkImp extends BaseUrlVariable {
    /**
     * The Context is static and shared by every request, so each Instance(Context) call replaces
     * the one that earlier callers will use for toasts, activity starts and BasegetData.
     */
    private static Context mContext;
    /**
     * The instance is created eagerly when the class loads, so both Instance overloads return this
     * same object.
     */
    private static NetWorkImp instance=new NetWorkImp();

    /*
     * 保存传入的Context并返回单例
     * */
    public static NetWorkImp Instance(Context context){
        // Later requests, including ones already in flight whose handlers read mContext, use
        // whichever Context was stored last.
        mContext=context;
        return instance;
    }
    /*
     * 直接返回单例,使用已保存的Context
     * */
    public static NetWorkImp Instance(){
        // mContext stays as it was; if Instance(Context) has never run, it is still null here.
        return instance;
    }

    //获取配置文件的所有内容
    public void  getConfig(){
        // The whole config list comes back in one response. On success it replaces the local
        // config table and the lookup maps and appends the server-address entries to urlList. On
        // either kind of failure it raises the promt_content flag and opens
        // LoginOrRegisterActivity.
        Observable<BaseEntity<List<mConfig>>> flowable=RetrofitFactory.getInstance().getConfig(url);
        new BasegetData<BaseEntity<List<mConfig>>>(mContext,0,isend,flowable){

            @Override
            protected void onResultErrors(ApiException e) {
                ApplicationInstance.promt_content=true;
                mContext.startActivity(new Intent(mContext, LoginOrRegisterActivity.class));
            }

            @Override
            protected void onNextSuccs(BaseEntity<List<mConfig>> listBaseEntity) {
                // saveUrl runs before urlList is extended below, so it picks its address from the
                // list as it stood before this response.
                saveUrl();
               ApplicationInstance.promt_content=false;
               // Every stored mConfig row is deleted before saveAll, so the table holds only this
               // response and not a merge with older rows.
               DataSupport.deleteAll(mConfig.class);
               DataSupport.saveAll(listBaseEntity.getMsg());
               // The cast requires that the parsed msg list really is an ArrayList. The
               // key-to-value map is then built from the list just stored in DataUtils.
               DataUtils.setMconfigs((ArrayList<mConfig>) listBaseEntity.getMsg());
               DataUtils.setConfigKeyToValue(DataUtils.getMconfigs());
               // addAll appends and does not replace. Each successful getConfig call therefore
               // adds the "服务地址" entries again behind any already in urlList, and that changes
               // which entry saveUrl finds at index numcount.
               ApplicationInstance.urlList.addAll(DataUtils.getList("服务地址"));
                // Stores a persistent flag telling the app that the config has been fetched at
                // least once.
                SharePreferenceUtil.setPara(ApplicationInstance.getInstance(),"hasgetConfig",true);

            }

            @Override
            protected void onErrors(ApiException e) {
                ApplicationInstance.promt_content=true;
                mContext.startActivity(new Intent(mContext, LoginOrRegisterActivity.class));
            }
        };

    }


    /**
     * 发送验证码
     */
    public void getCode(final Button btn_senCode, final TextView tv_cd, final EditText code, final Disposable disposable, Object... obj){
        // obj must hold at least four Strings, in the order RetrofitFactory.getCode expects. A
        // shorter array or a non-String element throws before any request is made.
        Observable<BaseEntity<String>> obCode=RetrofitFactory.getInstance().getCode(url,(String)obj[0],(String)obj[1],(String)obj[2],(String)obj[3]);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,obCode){

            @Override
            protected void onResultErrors(ApiException e) {
                ToastUtils.showShortToast(e.getDisplayMessage());
                // The countdown disposable is disposed and the button restored only when the
                // caller passed one; with a null disposable only the toast appears.
                if (disposable!=null){
                    disposable.dispose();
                    tv_cd.setText("请重新获取验证码");
                    btn_senCode.setEnabled(true);
                    // The button is enabled again and deselected so the user can ask for a new
                    // code.
                    btn_senCode.setSelected(false);
                }

            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                saveUrl();
                // The server's msg string is written straight into the code field.
                code.setText(stringBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {

            }
        };
    }

    /**
     * 发送反馈
     */
    public void sendFeedBack(Object... obj){
        // obj[0] and obj[1] are cast to String and sent as the two feedback parameters. Failures
        // are ignored by both error handlers, and success only shows the server's msg.
        Observable<BaseEntity<String>> obCode=RetrofitFactory.getInstance().setFeedback(url,(String)obj[0],(String)obj[1]);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,obCode){

            @Override
            protected void onResultErrors(ApiException e) {
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                saveUrl();
                ToastUtils.showShortToast(stringBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {

            }
        };
    }

    /**
     * 保存聊天记录
     */
    public void saveChatRecord(SaveChat saveChat,String token){
        // The SaveChat object is serialized with Gson and posted as a UTF-8 JSON body. Success
        // only refreshes the base url, and both error paths do nothing.
        String postInfoStr=new Gson().toJson(saveChat);
        RequestBody body =RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr);
        Observable<BaseEntity<String>> obCode=RetrofitFactory.getInstance().chatPost(url,token,body);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,obCode){
            @Override
            protected void onResultErrors(ApiException e) {
            }
            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                saveUrl();
            }
            @Override
            protected void onErrors(ApiException e) {
            }
        };
    }

    //去掉菊花
    /**
     * 保存聊天记录
     */
    public void saveChatRecordNoContent(SaveChat saveChat,String token){
        // Same request as saveChatRecord, but BasegetData is built with the constructor that takes
        // no Context, so this method does not read mContext.
        String postInfoStr=new Gson().toJson(saveChat);
        RequestBody body =RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr);
        Observable<BaseEntity<String>> obCode=RetrofitFactory.getInstance().chatPost(url,token,body);
        new BasegetData<BaseEntity<String>>(0,isend,obCode){
            @Override
            protected void onResultErrors(ApiException e) {
            }
            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                saveUrl();
            }
            @Override
            protected void onErrors(ApiException e) {
            }
        };
    }


    /**
     * 话题下发布评论
     */
    public void sendComment(final CallbackLinstern callbackLinstern,Object... obj){
        // obj must hold three Strings for the comment post. The outcome goes to the listener:
        // onFailure gets the display message on result errors, and onSuccess gets the server's
        // msg.
        Observable<BaseEntity<String>> obCode=RetrofitFactory.getInstance().topicPostComment(url,(String)obj[0],(String)obj[1],(String)obj[2]);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,obCode){

            @Override
            protected void onResultErrors(ApiException e) {
                callbackLinstern.onFailure(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                saveUrl();
               callbackLinstern.onSuccess(stringBaseEntity.getMsg());
            }

            // Errors reported through onErrors reach neither the listener nor the user.
            @Override
            protected void onErrors(ApiException e) {

            }
        };
    }


    /**
     * 发表话题
     */
    public void setTopic(String token, Topic topic){
        // The Topic is sent as a UTF-8 JSON body. Both error kinds show a toast, and success only
        // refreshes the base url without telling the caller.
        String postInfoStr=new Gson().toJson(topic);
        RequestBody body =RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr);
        Observable<BaseEntity<String>> obCode=RetrofitFactory.getInstance().setTopic(url,token,body);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,obCode){

            @Override
            protected void onResultErrors(ApiException e) {
                ToastUtils.showShortToast(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                saveUrl();
            }

            @Override
            protected void onErrors(ApiException e) {
                ToastUtils.showShortToast(e.getDisplayMessage());
            }
        };
    }

    /**
     * 删除话题
     */
    public void delTopic(final CallbackLinstern callbackLinstern,Object... obj){
        // obj[0] and obj[1] are cast to String. On success the listener is notified before saveUrl
        // runs, so a listener that starts another request does so with the old BASEURL.
        Observable<BaseEntity<String>> obCode=RetrofitFactory.getInstance().delTopic(url,(String)obj[0],(String)obj[1]);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,obCode){

            @Override
            protected void onResultErrors(ApiException e) {
                callbackLinstern.onFailure(e.getDisplayMessage());
                ToastUtils.showShortToast(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                callbackLinstern.onSuccess(stringBaseEntity.getMsg());
                saveUrl();
                ToastUtils.showShortToast(stringBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {

            }
        };
    }

    /**
     * 获取用户信息
     */
    public void getUser(final CallbackLinstern callback, Object... obj){
        // Both error kinds forward the display message to callback.onFailure, so the caller always
        // hears back unless BasegetData delivers nothing.
        Observable<BaseEntity<Re_User>> obCode=RetrofitFactory.getInstance().getUser(url,(String)obj[0],(String)obj[1]);
        new BasegetData<BaseEntity<Re_User>>(mContext,0,isend,obCode){

            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_User> re_userBaseEntity) {
                saveUrl();
                callback.onSuccess(re_userBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }
        };
    }


    /**
     * 登陆
     * @param obj obj[0] 用户名 obj[1] 密码
     */
    public void login(final CallbackLinstern callback, Object... obj){
        // obj[0] is the user name, obj[1] the password and obj[2] an Integer; passing a plain int
        // autoboxes correctly. On success the returned msg is the token.
        Observable<BaseEntity<String>> obCode=RetrofitFactory.getInstance().login(url,(String)obj[0],(String)obj[1],(Integer)obj[2]);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,obCode){

            @Override
            protected void onResultErrors(ApiException e) {
               // Result errors only show a toast and do not reach the callback; only onErrors
               // calls callback.onFailure.
               ToastUtils.showShortToast(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                saveUrl();
                // The token is set in memory first and then saved with the user name and password
                // from obj as a new local mUser row through AddData. After that the caller gets
                // the token.
                ApplicationInstance.setToken(stringBaseEntity.getMsg());
                mUser user=new mUser();
                user.setToken(stringBaseEntity.getMsg());
                user.setPassword((String) obj[1]);
                user.setUserName((String) obj[0]);
                AddData.getAddDataInstance().addData(user);
                callback.onSuccess(stringBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {
                ToastUtils.showShortToast(e.getDisplayMessage());
                callback.onFailure(e.getDisplayMessage());
            }
        };
    }

    /**
     * 找回密码
     */
    public void findPwd(final CallbackLinstern callback, Object... obj){
        // obj must hold three Strings. On success the returned msg is stored as the "token"
        // preference; unlike login, ApplicationInstance's in-memory token is left unchanged.
        Observable<BaseEntity<String>> findpwd=RetrofitFactory.getInstance().findPwd(url,(String)obj[0],(String)obj[1],(String)obj[2]);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,findpwd){

            @Override
            protected void onResultErrors(ApiException e) {
                ToastUtils.showShortToast(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                saveUrl();
                SharePreferenceUtil.setPara(ApplicationInstance.getInstance(),"token",stringBaseEntity.getMsg());
                callback.onSuccess(stringBaseEntity.getMsg());

            }

            @Override
            protected void onErrors(ApiException e) {

            }
        };
    }


    /**
     * 注册
     */
    public void register(final User user) {
        // The User is posted as a UTF-8 JSON body. On success the returned token and user id are
        // stored in memory, in preferences and in a new mUser row, and then RegisterNextActivity
        // is started from mContext.
        String postInfoStr=new Gson().toJson(user);
        RequestBody body =RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr);
        Observable<BaseEntity<Re_Register>> obCode = RetrofitFactory.getInstance().register(url,body);
        new BasegetData<BaseEntity<Re_Register>>(mContext, 0,isend,obCode) {
            @Override
            protected void onResultErrors(ApiException e) {
                ToastUtils.showShortToast(e.getDisplayMessage());
            }
            @Override
            protected void onNextSuccs(BaseEntity<Re_Register> stringBaseEntity) {
                saveUrl();
                ToastUtils.showShortToast(ApplicationInstance.getInstance().getString(R.string.register_success));
                // The isFirstRegister preference is written only while JudgeUtil still reports a
                // first registration, so later registrations leave it unchanged.
                if (JudgeUtil.isFirstRegister()) {
                    SharePreferenceUtil.setPara(ApplicationInstance.getInstance(),"isFirstRegister",false);
                }
                ApplicationInstance.setToken(stringBaseEntity.getMsg().getToken());
                SharePreferenceUtil.setPara(ApplicationInstance.getInstance(),"token",stringBaseEntity.getMsg().getToken());
                // User name and password are taken from the request's User object, because the
                // response carries only the token and the id.
                mUser m_user=new mUser();
                m_user.setUserName(user.getUser().getUserName());
                m_user.setPassword(user.getUser().getPassword());
                m_user.setToken(stringBaseEntity.getMsg().getToken());
                // The single returned user id fills both the RongCloud user id and the app user id
                // on the row.
                m_user.setRongCloudUserId(stringBaseEntity.getMsg().getUserid());
                m_user.setUserId(stringBaseEntity.getMsg().getUserid());
                m_user.save();
                mContext.startActivity(new Intent(mContext, RegisterNextActivity.class));

            }
            @Override
            protected void onErrors(ApiException e) {

            }
        };
    }

    /**
     * 获取更新信息
     */
    public void getUpAppData(final CallbackLinstern callback, String upapptime, String appid){
        // upapptime and appid are sent as given. A result error calls onFailure with an empty
        // string instead of the server message, and onErrors notifies nobody.
        Observable<BaseEntity<Re_AppVersion>> upapp=RetrofitFactory.getInstance().update(url,upapptime,appid);
        new BasegetData<BaseEntity<Re_AppVersion>>(mContext,0,isend,upapp){

            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure("");
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_AppVersion> re_appVersionBaseEntity) {
                saveUrl();
                callback.onSuccess(re_appVersionBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {

            }
        };
    }


    /**
     *修改密码
     */
    public void changePwd(Object... oj){
        // oj[0] and oj[1] are cast to String. On success the returned msg replaces the current
        // token in the local table, in memory and in preferences.
        Observable<BaseEntity<String>> chagepwd=RetrofitFactory.getInstance().changePwd(url,(String) oj[0],(String)oj[1]);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,chagepwd){

            @Override
            protected void onResultErrors(ApiException e) {
                ToastUtils.showShortToast(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                saveUrl();
                // This must run before setToken: it reads the old token from ApplicationInstance
                // to find the row to update, and after setToken that value would already be the
                // new one.
                UpdateData.Instance().updateToken(ApplicationInstance.getToken(),stringBaseEntity.getMsg());
                ApplicationInstance.setToken(stringBaseEntity.getMsg());
                SharePreferenceUtil.setPara(mContext,"token",stringBaseEntity.getMsg());
                ToastUtils.showShortToast(mContext.getString(R.string.changesuccess));

            }

            @Override
            protected void onErrors(ApiException e) {

            }
        };
    }

    //用户设置
    public void  userSet(final CallbackLinstern callback, RequestBody requestBody, String token){
        // The RequestBody is built by the caller and passed through unchanged. Both error kinds
        // call onFailure, and success hands the server's msg to onSuccess.
        Observable<BaseEntity<String>> obUserSet=RetrofitFactory.getInstance().userSet(url,requestBody,token);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,obUserSet){

            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                saveUrl();
               callback.onSuccess(stringBaseEntity.getMsg());

            }

            @Override
            protected void onErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }
        };
    }

    /**
     *上传用户头像
     */
    public void uploadMemberIcon(final CallbackLinstern callback,Object... obs){
          // Sets the inherited isend field to false before it is passed to BasegetData. The field
          // is not restored afterwards, so every later request in this class also passes false.
          isend=false;
        // obs[0] is a String, obs[1] the local file path, obs[2] an Integer, and obs[3] and obs[4]
        // the SenderID and RecipientID form values.
        File file = new File((String) obs[1]);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBoby = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file goes in a form part named "imgfile", and its own file name is used as the
        // upload name.
        builder.addFormDataPart("imgfile", file.getName(), imageBoby);
        List<MultipartBody.Part> parts = builder.build().parts();
        // Upload requests go to imgUrl rather than url. This success path does not call saveUrl.
        Observable<BaseEntity<Re_Image>> upimage=RetrofitFactory.getInstance().uploadMemberIcon(imgUrl,parts,(String)obs[0],(Integer)obs[2],MultipartBody.Part.createFormData("SenderID",(String)obs[3]),MultipartBody.Part.createFormData("RecipientID",(String)obs[4]));
        new BasegetData<BaseEntity<Re_Image>>(mContext,0,isend,upimage){
            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_Image> re_imageBaseEntity) {
                callback.onSuccess(re_imageBaseEntity.getMsg());

            }

            @Override
            protected void onErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());

            }
        };

    }



    /**     *上传用户头像
     */
    public void uploadMemberIconNoCentxt(Object... obs){
        // obs[5] must be a Uri whose bytes are read fully into memory. obs[0], obs[2], obs[3] and
        // obs[4] are used as in uploadMemberIcon, and obs[1] is not read here.
        byte[] file2 =FileUtils.getByteFromUri((Uri) obs[5]);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBoby = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
        // The upload name is the current millisecond count plus ".jpg"; for example, a count of
        // 1234 gives "1234.jpg".
        builder.addFormDataPart("imgfile", System.currentTimeMillis()+".jpg", imageBoby);
        List<MultipartBody.Part> parts = builder.build().parts();
        Observable<BaseEntity<Re_Image>> upimage=RetrofitFactory.getInstance().uploadMemberIcon(imgUrl,parts,(String)obs[0],(Integer)obs[2],MultipartBody.Part.createFormData("SenderID",(String)obs[3]),MultipartBody.Part.createFormData("RecipientID",(String)obs[4]));
        // Built without a Context, and all three handlers are empty, so the caller gets no result
        // from this upload.
        new BasegetData<BaseEntity<Re_Image>>(0,isend,upimage){
            @Override
            protected void onResultErrors(ApiException e) {
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_Image> re_imageBaseEntity) {
            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };
    }

    /**
     * 删除照片
     */
    public void delPhotos(final CallbackLinstern callback, String token, String photoid){
        // Sends to imgUrl like the uploads and skips saveUrl. Both error kinds reach
        // callback.onFailure.
        Observable<BaseEntity<String>> delImage=RetrofitFactory.getInstance().delPhotos(imgUrl,token,photoid);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,delImage) {
            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                callback.onSuccess(stringBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }
        };
    }




//   新闻列表
    public void getNewsList(final CallbackLinstern callback, String token, int page){
        // Asks for one news page for the given page number. Only result errors reach the callback;
        // errors routed to onErrors leave the caller waiting.
        Observable<BaseEntity<Re_NewList>> newlist=RetrofitFactory.getInstance().GetNewsList(url,token,page);
        new BasegetData<BaseEntity<Re_NewList>>(mContext,0,isend,newlist) {
            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_NewList> re_newListBaseEntity) {
                saveUrl();
                callback.onSuccess(re_newListBaseEntity.getMsg());

            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };


    }

    //    首页推荐
    public void getTopBlog(final CallbackLinstern callback, String token, int page){
        // Same pattern as getNewsList for the recommended blog page: saveUrl, then the Re_Blog msg
        // goes to onSuccess.
        Observable<BaseEntity<Re_Blog>> blog=RetrofitFactory.getInstance().GetTopBlogs(url,token,page);
        new BasegetData<BaseEntity<Re_Blog>>(mContext,0,isend,blog) {
            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_Blog> re_blogBaseEntity) {
                saveUrl();
                callback.onSuccess(re_blogBaseEntity.getMsg());

            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };


    }


    //    个人首页推荐
    public void getBlogList(final CallbackLinstern callback, String token, String account, int page){
        // Like getTopBlog but limited to one account's blogs. The account string is passed with
        // the token and page.
        Observable<BaseEntity<Re_Blog>> blog=RetrofitFactory.getInstance().GetBlogList(url,token,account,page);
        new BasegetData<BaseEntity<Re_Blog>>(mContext,0,isend,blog) {
            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_Blog> re_blogBaseEntity) {
                saveUrl();
                callback.onSuccess(re_blogBaseEntity.getMsg());

            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };
    }


    //    大咖  达人
    public void getBloggerList(final CallbackLinstern callback, String token, int page){
        // Asks for one page of bloggers and returns the Re_Blogger msg through the callback.
        // onErrors is silent.
        Observable<BaseEntity<Re_Blogger>> blogger=RetrofitFactory.getInstance().GetBloggerList(url,token,page);
        new BasegetData<BaseEntity<Re_Blogger>>(mContext,0,isend,blogger) {
            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_Blogger> re_bloggerBaseEntity) {
                saveUrl();
                callback.onSuccess(re_bloggerBaseEntity.getMsg());

            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };


    }


    //    约聊
    public void getPeepChat(final CallbackLinstern callback, Object... obs){
        // obs must hold three Strings followed by an Integer, matching getChat's parameter order.
        Observable<BaseEntity<Re_PeepChat>> peeochat=RetrofitFactory.getInstance().getChat(url,(String)obs[0],(String)obs[1],(String)obs[2],(Integer)obs[3]);
        new BasegetData<BaseEntity<Re_PeepChat>>(mContext,0,isend,peeochat) {
            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_PeepChat> re_peepChatBaseEntity) {
                saveUrl();
                callback.onSuccess(re_peepChatBaseEntity.getMsg());

            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };


    }

    //    显示话题列表
    public void getTopic(final CallbackLinstern callback, Object... obs){
        // Uses the same obs layout as getPeepChat (three Strings and an Integer) and returns a
        // Re_Topic.
        Observable<BaseEntity<Re_Topic>> topic=RetrofitFactory.getInstance().getTopic(url,(String)obs[0],(String)obs[1],(String)obs[2],(Integer)obs[3]);
        new BasegetData<BaseEntity<Re_Topic>>(mContext,0,isend,topic) {
            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_Topic> re_topicBaseEntity) {
                saveUrl();
                callback.onSuccess(re_topicBaseEntity.getMsg());

            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };
    }


    /**
     *  设置真实姓名
     * @param idNum 身份证
     */
    public void setRealName(final CallbackLinstern callback, String token, String realname, String idNum){
        // Sends the real name and ID number with the token. Success passes the server's msg to the
        // callback.
        Observable<BaseEntity<String>> RealName=RetrofitFactory.getInstance().setRealName(url,token,realname,idNum);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,RealName) {
            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> re_topicBaseEntity) {
                saveUrl();
                callback.onSuccess(re_topicBaseEntity.getMsg());

            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };
    }



    /**
     * 添加黑名单
     */
    public void blackList(String token, String userid, int flag){
        // flag is passed through as an int. Both outcomes only show a toast, because there is no
        // callback.
        Observable<BaseEntity<String>> blacklist=RetrofitFactory.getInstance().setBlackList(url,token,userid,flag);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,blacklist) {
            @Override
            protected void onResultErrors(ApiException e) {
                ToastUtils.showShortToast(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                saveUrl();
                ToastUtils.showShortToast(stringBaseEntity.getMsg());

            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };

    }


    /**
     * 黑名单列表
     */
    public void getBlackListUser(final CallbackLinstern callback, String token){
        // Result errors both show a toast and call onFailure. Success hands the Re_BlackListUser
        // msg to the caller.
        Observable<BaseEntity<Re_BlackListUser>> blacklist=RetrofitFactory.getInstance().getBlackList(url,token);
        new BasegetData<BaseEntity<Re_BlackListUser>>(mContext,0,isend,blacklist) {
            @Override
            protected void onResultErrors(ApiException e) {
                ToastUtils.showShortToast(e.getDisplayMessage());
                callback.onFailure(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_BlackListUser> stringBaseEntity) {
                saveUrl();
                callback.onSuccess(stringBaseEntity.getMsg());

            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };


    }

    /**
     * 获取秘书消息
     */
    public void getSecMessage(String token,int page, String addtime,  final SmallSecLinstern Callback){
        // Turns each secretary message into a private Conversation for the chat list, records its
        // id, link and display data in DataUtils, and may persist it locally. The listener then
        // gets the whole list.
        Observable<BaseEntity<Secretary>> secretary=RetrofitFactory.getInstance().getSecMessage(url,token,page,addtime);
        new BasegetData<BaseEntity<Secretary>>(mContext,0,isend,secretary) {
            @Override
            protected void onResultErrors(ApiException e) {
                // A result error always reports the fixed text "not have content" and not the
                // server message.
                Callback.onFailure("not have content");
            }

            @Override
            protected void onNextSuccs(BaseEntity<Secretary> stringBaseEntity) {
                saveUrl();
                Conversation smallSec;
                List<Conversation> conlist=new ArrayList<>();
                // Each element of the data list must be an mSmallSecretary, or the cast below
                // throws. An empty list reaches the listener as an empty conversation list.
                for (int i=0;i<stringBaseEntity.getMsg().getData().size();i++){
                    smallSec=new Conversation();
                    mSmallSecretary mSmallSecretary=(mSmallSecretary) stringBaseEntity.getMsg().getData().get(i);
                    // Target and sender are both the secretary id, so the conversation and its
                    // last message are tied to that same id.
                    smallSec.setTargetId(mSmallSecretary.getSecID());
                    smallSec.setSenderUserId(mSmallSecretary.getSecID());
                    // The object name marks the latest message as a text message, matching the
                    // TextMessage set below.
                    smallSec.setObjectName("RC:TxtMsg");
                    smallSec.setPortraitUrl(mSmallSecretary.getImgUrl());
                    smallSec.setConversationType(Conversation.ConversationType.PRIVATE);
                    smallSec.setSenderUserName(mSmallSecretary.getTitle());
                    try {
                        // If the create time does not fit TimeUtil.DATE_FORMAT, the stack trace is
                        // printed and the sent and received times stay unset; the item is still
                        // added.
                        Long createtime=TimeUtil.stringToLong(mSmallSecretary.getCreateTime(),TimeUtil.DATE_FORMAT);
                        smallSec.setSentTime(createtime);
                        smallSec.setReceivedTime(createtime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    TextMessage textMessage =  TextMessage.obtain(mSmallSecretary.getSummary());
                    smallSec.setLatestMessage(textMessage);
                    smallSec.setUnreadMessageCount(0);
                    if(!mSmallSecretary.getLink().startsWith("http://")){
                        AddData.getAddDataInstance().addmSmallSecretary(mSmallSecretary);
                    }
                    // DataUtils maps are keyed by secretary id, so a repeated id overwrites the
                    // earlier link and entry.
                    DataUtils.smallSec.put(mSmallSecretary.getSecID(),mSmallSecretary.getSecID());
                    DataUtils.smallcontent.put(mSmallSecretary.getSecID(),mSmallSecretary.getLink());
                    DataUtils.addChatMale(mSmallSecretary.getSecID(),mSmallSecretary.getTitle(),mSmallSecretary.getImgUrl());
                    conlist.add(smallSec);
                }
                Callback.onSuccess(conlist);
                // The preference is cleared only after the listener has been given the list.
                SharePreferenceUtil.setPara(mContext,"isreadsecretary",false);
            }

            @Override
            protected void onErrors(ApiException e) {
                // Network-level errors are only logged, and the listener is not told.
                Log.e("onErrors",e.getDisplayMessage());

            }
        };

    }



    /**
     * 发布 或者保存招聘信息
     * @param  pjob
     */
    public void jobpost(String token, mJob pjob){
        // The job is serialized with Gson and sent as a string parameter, not as a JSON
        // RequestBody. Success shows a fixed saved toast and logs the server msg.
        String postJobStr=new Gson().toJson(pjob);
        Observable<BaseEntity<String>> jobpost=RetrofitFactory.getInstance().jobPost(url,postJobStr,token);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,jobpost) {
            @Override
            protected void onResultErrors(ApiException e) {
                ToastUtils.showShortToast(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                saveUrl();
                ToastUtils.showShortToast("保存成功!");
                Log.e("jobpost",stringBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };
    }


    /**
     * Fetches one job by id. A result error calls onFailure and shows a toast; success returns the
     * Re_MyJob msg.
     */
    public void getJob(String token, String jobid, final CallbackLinstern callback){
        Observable<BaseEntity<Re_MyJob>> getjob=RetrofitFactory.getInstance().getjob(url,jobid,token);
        new BasegetData<BaseEntity<Re_MyJob>>(mContext,0,isend,getjob){
            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
                ToastUtils.showShortToast(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_MyJob> re_myJobBaseEntity) {
                saveUrl();
                callback.onSuccess(re_myJobBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };
    }


    /**
     * The search filter is sent as a Gson JSON string together with the page number. Results come
     * back as a Re_pageBase of Re_JobList.
     */
    public void searchJob(String token,int page,Req_SearchList searchList,final CallbackLinstern callback){
        String seachJobStr=new Gson().toJson(searchList);
        Observable<BaseEntity<Re_pageBase<Re_JobList>>> searchjob=RetrofitFactory.getInstance().jobsearch(url,seachJobStr,page,token);
        new BasegetData<BaseEntity<Re_pageBase<Re_JobList>>>(mContext,0,isend,searchjob){
            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
                // Every result error goes to the callback, but the toast appears only when the
                // message contains the no-more-data text. Running past the last page is therefore
                // shown to the user, while other errors are left to the caller.
                if (e.getDisplayMessage().contains("没有更多数据啦！")){
                    ToastUtils.showShortToast(e.getDisplayMessage());
                }
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_pageBase<Re_JobList>> re_myJobBaseEntity) {
                saveUrl();
                callback.onSuccess(re_myJobBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };
    }


    /**
     * Same flow as searchJob, but it asks for the resume search and returns Re_ResumeList pages,
     * with the same toast rule on the no-more-data message.
     */
    public void searchResume(String token,int page,Req_SearchList searchList,final CallbackLinstern callback){
        String seachJobStr=new Gson().toJson(searchList);
        Observable<BaseEntity<Re_pageBase<Re_ResumeList>>> searchResume=RetrofitFactory.getInstance().resumesearch(url,seachJobStr,page,token);
        new BasegetData<BaseEntity<Re_pageBase<Re_ResumeList>>>(mContext,0,isend,searchResume){
            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
                if (e.getDisplayMessage().contains("没有更多数据啦！")){
                    ToastUtils.showShortToast(e.getDisplayMessage());
                }

            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_pageBase<Re_ResumeList>> re_myJobBaseEntity) {
                saveUrl();
                callback.onSuccess(re_myJobBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };
    }




    /**
     * Takes only the token, with no page argument. Result errors call onFailure and show a toast.
     */
    public void getMyJobList(String token,final CallbackLinstern callback){
        Observable<BaseEntity<Re_pageBase<Re_MyJob>>> myjoblist=RetrofitFactory.getInstance().getMyJoblist(url,token);
        new BasegetData<BaseEntity<Re_pageBase<Re_MyJob>>>(mContext,0,isend,myjoblist){
            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
                ToastUtils.showShortToast(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<Re_pageBase<Re_MyJob>> re_pageBaseBaseEntity) {
                saveUrl();
                callback.onSuccess(re_pageBaseBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };
    }



    /**
     * isopen is sent as an int with the job id. Both outcomes only show a toast, because there is
     * no callback.
     */
    public void setJobOpen(String token, String jobid,int isopen) {
        Observable<BaseEntity<String>> setJob=RetrofitFactory.getInstance().setJobOpen(url,jobid,isopen,token);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,setJob){
            @Override
            protected void onResultErrors(ApiException e) {
                ToastUtils.showShortToast(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                saveUrl();
                ToastUtils.showShortToast(stringBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };
    }


    /**
     * The resume is sent as a Gson JSON string. Both error kinds show a toast and call onFailure,
     * and success passes the fixed saved text to onSuccess instead of the server msg.
     */
    public void resumePost(String token, mResume postInfoStr, final CallbackLinstern callbackLinstern){
        String postResumeStr=new Gson().toJson(postInfoStr);
        Observable<BaseEntity<String>> ResuemPost=RetrofitFactory.getInstance().resumePost(url,postResumeStr,token);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,ResuemPost) {
            @Override
            protected void onResultErrors(ApiException e) {
                ToastUtils.showShortToast(e.getDisplayMessage());
                callbackLinstern.onFailure(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                saveUrl();
                ToastUtils.showShortToast("保存成功!");
                callbackLinstern.onSuccess("保存成功!");
                Log.e("jobpost",stringBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {
                ToastUtils.showShortToast(e.getDisplayMessage());
                callbackLinstern.onFailure(e.getDisplayMessage());
            }
        };
    }


    /**
     * Like setJobOpen, but for the user's own resume: only the isopen int and the token are sent.
     */
    public void setResumeOpen(String token, int isopen){
        Observable<BaseEntity<String>> setResume=RetrofitFactory.getInstance().setResumeOpen(url,isopen,token);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,setResume){
            @Override
            protected void onResultErrors(ApiException e) {
                ToastUtils.showShortToast(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                saveUrl();
                ToastUtils.showShortToast(stringBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };
    }



    /**
     * Fetches one resume by id. Only result errors reach onFailure.
     */
    public void getResume(String token,String resumeid,final CallbackLinstern callback){
        Observable<BaseEntity<mResume>> getResume=RetrofitFactory.getInstance().getResume(url,resumeid,token);
        new BasegetData<BaseEntity<mResume>>(mContext,0,isend,getResume){
            @Override
            protected void onResultErrors(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<mResume> re_pageBaseBaseEntity) {
                saveUrl();
                callback.onSuccess(re_pageBaseBaseEntity.getMsg());
            }

            @Override
            protected void onErrors(ApiException e) {
            }
        };
    }


    /**
     * Reads the token from ApplicationInstance rather than taking it as an argument, so it uses
     * whatever token login, register or changePwd stored last.
     */
    public void chatVoicep(String isjoin,String gender,final CallbackLinstern callbackLinstern){
        Observable<BaseEntity<String>> chatVoicep=RetrofitFactory.getInstance().chatvoicep(url,isjoin,gender, ApplicationInstance.getToken());
        new BasegetData<BaseEntity<String>>(mContext,0,isend,chatVoicep){
            @Override
            protected void onResultErrors(ApiException e) {
                callbackLinstern.onFailure(e.getDisplayMessage());

            }

            @Override
            protected void onNextSuccs(BaseEntity<String>  stringBaseEntity) {
                saveUrl();
                callbackLinstern.onSuccess(stringBaseEntity.getMsg());
            }
            @Override
            protected void onErrors(ApiException e) {

            }
        };
    }

    /**
     * 举报
     */
    public void toReport(final CallbackLinstern callback, String token, int rtype, String fkeyid, int reason, String detail){
        // rtype and reason are ints and fkeyid and detail are strings, all passed through. The
        // callback is reached only on success; a result error shows just a toast.
        Observable<BaseEntity<String>> toreport=RetrofitFactory.getInstance().report(url,token,rtype,fkeyid,reason,detail);
        new BasegetData<BaseEntity<String>>(mContext,0,isend,toreport){
            @Override
            protected void onResultErrors(ApiException e) {
                ToastUtils.showShortToast(e.getDisplayMessage());
            }

            @Override
            protected void onNextSuccs(BaseEntity<String>  stringBaseEntity) {
                saveUrl();
                ToastUtils.showShortToast(stringBaseEntity.getMsg());
                callback.onSuccess(stringBaseEntity.getMsg());
            }
            @Override
            protected void onErrors(ApiException e) {

            }
        };
    }




    private void saveUrl(){
        // Index numcount is used only when urlList has more entries than numcount. For example,
        // with 3 entries, numcount 2 picks the third entry and numcount 3 falls back to
        // R.string.url.
        if (ApplicationInstance.urlList.size()>numcount){
        SharePreferenceUtil.setPara(ApplicationInstance.getInstance(),"baseUrl",ApplicationInstance.urlList.get(numcount).getConfigKey());
        ServiecFactory.BASEURL="http://"+ApplicationInstance.urlList.get(numcount).getConfigKey()+"/";
        RetrofitFactory.BASEURL="http://"+ApplicationInstance.urlList.get(numcount).getConfigKey()+"/";
        }else {
            SharePreferenceUtil.setPara(ApplicationInstance.getInstance(),"baseUrl",  ApplicationInstance.getInstance().getString(R.string.url));
            ServiecFactory.BASEURL="http://"+ApplicationInstance.getInstance().getString(R.string.url)+"/";
            RetrofitFactory.BASEURL="http://"+ApplicationInstance.getInstance().getString(R.string.url)+"/";
        }
    }


}
