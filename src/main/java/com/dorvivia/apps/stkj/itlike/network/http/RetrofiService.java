/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, and RetrofitFactory builds
 * one shared implementation whose OkHttp client adds common headers and cache rules to every call
 * declared here. Every method except the two Call-returning ones takes the server host as the
 * {http} path value. That makes its URL absolute, so the caller chooses the server per call. The
 * two Call methods use relative paths that resolve against the factory's base URL. Responses
 * arrive as Observable<BaseEntity<...>> through the RxJava2 adapter, many calls carry the session
 * value in a "token" header, and bodies are sent as form fields, JSON RequestBody or multipart
 * parts.
 */
package com.dorvivia.apps.stkj.itlike.network.http;

import com.dorvivia.apps.stkj.itlike.bean.NewsDetials;
import com.dorvivia.apps.stkj.itlike.bean.Secretary;
import com.dorvivia.apps.stkj.itlike.bean.model.mConfig;
import com.dorvivia.apps.stkj.itlike.bean.model.mResume;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_AnswerEnd;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Answer_Question;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_AppVersion;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_BlackListUser;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blog;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blogger;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Image;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Integral;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_JobList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_MagicTarget;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Mate;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_MyJob;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_NewList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_PeepChat;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_QuestionRank;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Register;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_ResumeList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_User;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_pageBase;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofiService<T> {

    @POST("http://{http}/sys/GetConfig")
    Observable<BaseEntity<List<mConfig>>> getConfig(
            @Path("http") String http);

    /**
     * 注册账户
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("http://{http}/user/Register")
    Observable<BaseEntity<Re_Register>> register(
            @Path("http") String http,
            @Body RequestBody postBody
    );

    /**
     * 登录
     *
     * @param http
     * @param userName
     * @param Password
     * @param AccountType
     */
    @FormUrlEncoded
    @POST("http://{http}/user/Login")
    Observable<BaseEntity<String>> login(
            @Path("http") String http,
            @Field("UserName") String userName,
            @Field("Password") String Password,
            @Field("AccountType") int AccountType);


    /**
     * Json 格式的post
     *
     * @param http
     * @param postBody
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("http://{http}/topic/set")
    Observable<BaseEntity<String>> setTopic(
            @Path("http") String http,
            @Header("token") String token,
            @Body RequestBody postBody
    );


    /**
     * 发表评论
     *
     * @param http
     * @param topicId
     * @param CommentContent
     */
    @FormUrlEncoded
    @POST("http://{http}/topic/PostComment")
    Observable<BaseEntity<String>> topicPostComment(
            @Path("http") String http,
            @Header("token") String token,
            @Field("topicId") String topicId,
            @Field("CommentContent") String CommentContent
    );


    /**
     * 获取历史会话记录
     *
     * @param http
     * @param token
     * @param SenderID
     * @param RecipientID
     * @param page
     */
    @FormUrlEncoded
    @POST("http://{http}/Chat/Get")
    Observable<BaseEntity<Re_PeepChat>> getChat(
            @Path("http") String http,
            @Header("token") String token,
            @Field("SenderID") String SenderID,
            @Field("RecipientID") String RecipientID,
            @Field("page") int page);

    /**
     * 提交意见反馈
     *
     * @param http
     * @param token
     * @param content
     */
    @FormUrlEncoded
    @POST("http://{http}/Feedback/Set")
    Observable<BaseEntity<String>> setFeedback(
            @Path("http") String http,
            @Header("token") String token,
            @Field("feedbackContent") String content);

    /**
     * 设置用户信息
     *
     * @param http
     * @param body
     * @param token
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("http://{http}/user/Set")
    Observable<BaseEntity<String>> userSet(
            @Path("http") String http,
            @Body RequestBody body,
            @Header("token") String token);


    /**
     * 签到
     *
     * @param http
     * @param token
     */
    @POST("http://{http}/integral/checkin")
    Observable<BaseEntity<String>> integralCheckIn(
            @Path("http") String http,
            @Header("token") String token);


    /**
     * 获取奖励列表
     *
     * @param http
     * @param token
     */
    @POST("http://{http}/Integral/getlist")
    Observable<BaseEntity<Re_Integral>> getIntegralList(
            @Path("http") String http,
            @Query("page") int page,
            @Header("token") String token);


    /**
     * 翻页获取爱心值
     *
     * @param http
     * @param token
     */
    @POST("http://{http}/integral/fliplove")
    Observable<BaseEntity<String>> integralfliplove(
            @Path("http") String http,
            @Header("token") String token);


    /**
     * 获取魔法目标列表
     *
     * @param http
     * @param token
     */
    @POST("http://{http}/user/MagicTargetList")
    Observable<BaseEntity<List<Re_MagicTarget>>> MageicTarget(
            @Path("http") String http,
            @Header("token") String token);


    /**
     * 提交分享博客
     *
     * @param http
     * @param token
     */
    @POST("http://{http}/integral/shareblog")
    Observable<BaseEntity<String>> shareblogIntegral(
            @Path("http") String http,
            @Header("token") String token);


    /**
     * 解封
     *
     * @param http
     * @param token
     */
    @POST("http://{http}/integral/deblockmagic")
    Observable<BaseEntity<String>> integralDeblokmgic(
            @Path("http") String http,
            @Header("token") String token,
            @Query("level") int level);


    /**
     * 获取黑名单用户列表
     *
     * @param http
     * @param token
     */
    @POST("http://{http}/user/GetBlackList")
    Observable<BaseEntity<Re_BlackListUser>> getBlackList(
            @Path("http") String http,
            @Header("token") String token);


    /**
     * 设置/取消 黑名单用户
     *
     * @param http
     * @param token
     * @param blackuserid
     * @param blackflag
     */
    @FormUrlEncoded
    @POST("http://{http}/user/SetBlackList")
    Observable<BaseEntity<String>> setBlackList(
            @Path("http") String http,
            @Header("token") String token,
            @Field("blackuserid") String blackuserid,
            @Field("blackflag") int blackflag);


    /**
     * 举报
     *
     * @param http
     * @param token
     * @param rType
     * @param FKeyID
     * @param reason
     * @param detail
     */
    @FormUrlEncoded
    @POST("http://{http}/user/Report")
    Observable<BaseEntity<String>> report(
            @Path("http") String http,
            @Header("token") String token,
            @Field("RType") int rType,
            @Field("FKeyID") String FKeyID,
            @Field("reason") int reason,
            @Field("detail") String detail);


    /**
     * 修改密码
     *
     * @param http
     * @param token
     * @param Password
     */
    @FormUrlEncoded
    @POST("http://{http}/user/ChangePassword")
    Observable<BaseEntity<String>> changePwd(
            @Path("http") String http,
            @Header("token") String token,
            @Field("Password") String Password);


    /**
     * 忘记密码
     *
     * @param http
     * @param UserName
     */
    @FormUrlEncoded
    @POST("http://{http}/user/ForgetPassword")
    Observable<BaseEntity<String>> findPwd(
            @Path("http") String http,
            @Field("UserName") String UserName,
            @Field("Password") String Password,
            @Field("VerifCode") String VerifCode);


    /**
     * 验证码
     *
     * @param http
     * @param UserName
     */
    @FormUrlEncoded
    @POST("http://{http}/sys/getsms")
    Observable<BaseEntity<String>> getCode(
            @Path("http") String http,
            @Field("UserName") String UserName,
            @Field("MethodName") String MethodName,
            @Field("PlatformType") String PlatformType,
            @Field("AppID") String AppID);


    /**
     * 个人主页
     *
     * @param http
     */
    @POST("http://{http}/user/Get")
    Observable<BaseEntity<Re_User>> getUser(
            @Path("http") String http,
            @Header("token") String token,
            @Header("UserID") String UserID);

    /**
     * 根据用户名获取用户ID
     *
     * @param http
     */
    @POST("http://{http}/user/getuserid")
    Observable<BaseEntity<String>> getuserid(
            @Path("http") String http,
            @Header("token") String token,
            @Query("UserName") String UserName);


    /**
     * 发送聊天消息
     *
     * @param http
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("http://{http}/Chat/Post")
    Observable<BaseEntity<String>> chatPost(
            @Path("http") String http,
            @Header("token") String token,
            @Body RequestBody postBody);


    /**
     * 问答排行榜
     *
     * @param http
     */
    @POST("http://{http}/question/rank")
    Observable<BaseEntity<Re_QuestionRank>> QuestionRank(
            @Path("http") String http,
            @Header("token") String token,
            @Query("t") int t,
            @Query("qt") int qt,
            @Query("page") int page);

    /**
     * 获得答题设置
     *
     * @param http
     */
    @POST("http://{http}/question/getrndlist")
    Observable<BaseEntity<Re_Answer_Question>> Questiongetrndlist(
            @Path("http") String http,
            @Header("token") String token,
            @Query("Difficulty") int Difficulty,
            @Query("qt") int qt);


    /**
     * 答题结束
     *
     * @param http
     */
    @POST("http://{http}/question/setresult")
    @FormUrlEncoded
    Observable<BaseEntity<Re_AnswerEnd>> Questionsetresult(
            @Path("http") String http,
            @Header("token") String token,
            @FieldMap Map<String, String> fieldmap);

    /**
     * 获取个人主页动态
     *
     * @param http
     * @param token
     * @param userId
     * @param topicId
     * @param page
     */
    @FormUrlEncoded
    @POST("http://{http}/topic/get")
    Observable<BaseEntity<Re_Topic>> getTopic(
            @Path("http") String http,
            @Header("token") String token,
            @Field("userId") String userId,
            @Field("topicId") String topicId,
            @Field("page") int page);

    /**
     * 删除动态
     *
     * @param http
     * @param token
     * @param topicId
     */
    @FormUrlEncoded
    @POST("http://{http}/topic/del")
    Observable<BaseEntity<String>> delTopic(
            @Path("http") String http,
            @Header("token") String token,
            @Field("topicId") String topicId);


    /**
     * 通知秘书
     *
     * @param http
     * @param token
     * @param page       页码
     * @param LastDate
     */
    @FormUrlEncoded
    @POST("http://{http}/Message/GetSecMessage")
    Observable<BaseEntity<Secretary>> getSecMessage(
            @Path("http") String http,
            @Header("token") String token,
            @Field("page") int page,
            @Field("LastDate") String LastDate
    );

    /**
     * 获取资讯列表
     *
     * @param http
     * @param token
     */
    @FormUrlEncoded
    @POST("http://{http}/news/GetNews")
    Observable<BaseEntity<Re_NewList>> GetNewsList(
            @Path("http") String http,
            @Header("token") String token,
            @Field("page") int page
    );

    /**
     * 获取资讯内容
     *
     * @param bloghtml
     */
    @GET("/news/item/{IDNum}")
    Call<NewsDetials> getNewsDetails(@Path("IDNum") String bloghtml);

    /**
     * 博主网列表
     *
     * @param http
     * @param token
     */
    @FormUrlEncoded
    @POST("http://{http}/news/GetBlogger")
    Observable<BaseEntity<Re_Blogger>> GetBloggerList(
            @Path("http") String http,
            @Header("token") String token,
            @Field("page") int page
    );

    /**
     * 获取博主博客列表
     *
     * @param http
     * @param token
     */
    @FormUrlEncoded
    @POST("http://{http}/news/GetBlogs")
    Observable<BaseEntity<Re_Blog>> GetBlogList(
            @Path("http") String http,
            @Header("token") String token,
            @Field("account") String account,
            @Field("page") int page
    );

    /**
     * 获取置顶博客列表
     *
     * @param http
     * @param token
     */
    @FormUrlEncoded
    @POST("http://{http}/news/GetTopBlogs")
    Observable<BaseEntity<Re_Blog>> GetTopBlogs(
            @Path("http") String http,
            @Header("token") String token,
            @Field("page") int page
    );

    /**
     * 获取博客文章详情
     *
     * @param id
     */
    @GET("/blog/post/body/{IDNum}")
    Call<String> getBlogArticle(@Path("IDNum") String id);

    /**
     * 获取用户信息列表
     *
     * @param http
     * @param token
     */
    @FormUrlEncoded
    @POST("http://{http}/user/GetInfos")
    Observable<BaseEntity<Re_Mate>> getInfos(
            @Path("http") String http,
            @Header("token") String token,
            @Field("page") int page
    );


    /**
     * @param http
     * @param isjoin 是否参与
     * @param gender 喜好性别
     * @param token
     */
    @GET("http://{http}/chat/voicecp")
    Observable<BaseEntity<String>> chatvoicep(
            @Path("http") String http,
            @Query("isjoin") String isjoin,
            @Query("gender") String gender,
            @Header("token") String token
    );

    /**
     * 获取职位
     */
    @FormUrlEncoded
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("http://{http}/job/get")
    Observable<BaseEntity<Re_MyJob>> getjob(
            @Path("http") String http,
            @Field("jobid") String jobid,
            @Header("token") String token
    );

    /**
     * 获取简历
     */
    @FormUrlEncoded
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("http://{http}/resume/get")
    Observable<BaseEntity<mResume>> getResume(
            @Path("http") String http,
            @Field("resumeid") String resumeid,
            @Header("token") String token
    );

    /**
     * 搜索简历
     */
    @FormUrlEncoded
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("http://{http}/resume/search")
    Observable<BaseEntity<Re_pageBase<Re_ResumeList>>> resumesearch(
            @Path("http") String http,
            @Field("search") String search,
            @Field("page") int page,
            @Header("token") String token
    );

    /**
     * 设置职位是否公开
     */
    @FormUrlEncoded
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("http://{http}/job/set")
    Observable<BaseEntity<String>> setJobOpen(
            @Path("http") String http,
            @Field("jobid") String jobid,
            @Field("isopen") int isopen,
            @Header("token") String token
    );

    /**
     * 发布职位
     */
    @FormUrlEncoded
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("http://{http}/job/post")
    Observable<BaseEntity<String>> jobPost(
            @Path("http") String http,
            @Field("job") String job,
            @Header("token") String token
    );

    /**
     * 设置简历是否公开
     */
    @FormUrlEncoded
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("http://{http}/resume/set")
    Observable<BaseEntity<String>> setResumeOpen(
            @Path("http") String http,
            @Field("IsOpen") int IsOpen,
            @Header("token") String token
    );

    /**
     * 设置实名认证 /user/SetRealdName
     */
    @FormUrlEncoded
    @POST("http://{http}/user/SetRealdName")
    Observable<BaseEntity<String>> setRealName(
            @Path("http") String http,
            @Header("token") String token,
            @Field("realName") String realName,
            @Field("idNum") String idNum
    );


    /**
     * 更新位置
     */
    @FormUrlEncoded
    @POST("http://{http}/user/updategps")
    Observable<BaseEntity<String>> updateGps(
            @Path("http") String http,
            @Header("token") Object token,
            @Field("City") Object City,
            @Field("GPSAddress") Object GPSAddress,
            @Field("Latitude") Object Latitude,
            @Field("Longitude") Object Longitude
    );


    /**
     * 发布简历 /resume/post
     */
    @FormUrlEncoded
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("http://{http}/resume/post")
    Observable<BaseEntity<String>> resumePost(
            @Path("http") String http,
            @Field("resume") String resume,
            @Header("token") String token
    );

    /**
     * 搜索职位
     */
    @FormUrlEncoded
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("http://{http}/job/search")
    Observable<BaseEntity<Re_pageBase<Re_JobList>>> jobsearch(
            @Path("http") String http,
            @Field("search") String search,
            @Field("page") int page,
            @Header("token") String token
    );


    /**
     * 获取我发布的职位列表
     */
    @POST("http://{http}/job/mylist")
    Observable<BaseEntity<Re_pageBase<Re_MyJob>>> getMyJoblist(
            @Path("http") String http,
            @Header("token") String token
    );

    /**
     * 上传图片
     *
     * @param partList
     */
    @Multipart
    @POST("http://{http}/photos/upload")
    Observable<BaseEntity<Re_Image>> uploadMemberIcon(
            @Path("http") String http,
            @Part List<MultipartBody.Part> partList,
            @Header("token") String token,
            @Header("PhotoType") int photoType,
            @Part MultipartBody.Part picPart,
            @Part MultipartBody.Part voicePart
    );

    /**
     * 检测更新接口
     *
     * @param lastUpdateTime
     */
    @POST("http://{http}/sys/update/android/{upapptime}/{appid}")
    Observable<BaseEntity<Re_AppVersion>> update(@Path("http") String http,
                                                 @Path("upapptime") String lastUpdateTime,
                                                 @Path("appid") String AppID

    );

    /**
     * 删除图片
     *
     * @param photoId
     */
    @FormUrlEncoded
    @POST("http://{http}/photos/Del")
    Observable<BaseEntity<String>> delPhotos(@Path("http") String http,
                                             @Header("token") String token,
                                             @Field("photoID") String photoId

    );

}
