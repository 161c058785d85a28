/*
 * Groups six server calls for one RequestLinstern: posting a topic, posting a comment, saving a
 * chat record, uploading an image, deleting a photo and sending user settings. Each method follows
 * one pattern: do nothing when no listener is attached, build the arguments or body, get an
 * Observable from the shared RetrofitFactory, and hand it to an anonymous BasegetData. Its three
 * callbacks forward either the reply's message to resultSuccess or the exception's display message
 * to resultFailure. The upload and the delete go to imgUrl and the rest to url; both fields and
 * isend come from BasePresenter.
 */
package com.dorvivia.apps.stkj.itlike.network.presenter.requestpresenter;

import com.dorvivia.apps.stkj.itlike.bean.SaveChat;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Image;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Topic;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.base.BaseEntity;
import com.dorvivia.apps.stkj.itlike.network.http.base.BasegetData;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.presenter.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.requestlistern.RequestLinstern;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestPresenter extends BasePresenter<RequestLinstern> {

    //凑友对话界面发表新话题主题接口
    public void setTopic(String auth, Topic topic) {
        // With no listener attached, nothing is sent at all, not merely left unreported.
        if (null != baselinstern) {
            Gson newgson = new Gson();
            // Gson turns the whole Topic object into a JSON string, which is sent as a JSON body
            // with a UTF-8 charset.
            String postBody = newgson.toJson(topic);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
            Observable<BaseEntity<String>> observable = RetrofitFactory.getInstance().
                    setTopic(url, auth, body);
            // The instance is not kept anywhere, so results reach the caller only through the
            // overrides below.
            new BasegetData<BaseEntity<String>>(0, isend, observable) {
                @Override
                protected void onResultErrors(ApiException e) {
                    baselinstern.resultFailure(e.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                    // Only the reply's message text reaches the listener; the rest of the reply is
                    // dropped here.
                    baselinstern.resultSuccess(stringBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException e) {
                    baselinstern.resultFailure(e.getDisplayMessage());
                }
            };
        }
    }

    //发表话题评论发表评论接口
    public void sendComment(Object... param) {
        // param[0] to param[2] must all be Strings, given in the order the comment call takes
        // them. A shorter array throws before any request is built.
        if (null != baselinstern) {
            Observable<BaseEntity<String>> observable = RetrofitFactory.getInstance().topicPostComment(url, (String) param[0],
                    (String) param[1], (String) param[2]);
            new BasegetData<BaseEntity<String>>(0, isend, observable) {
                @Override
                protected void onResultErrors(ApiException e) {
                    baselinstern.resultFailure(e.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                    baselinstern.resultSuccess(stringBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException e) {
                    baselinstern.resultFailure(e.getDisplayMessage());
                }
            };
        }
    }


    //聊天信息接口
    public void saveChatRecord(SaveChat saveChat, String auth) {
        if (null != baselinstern) {
            // This uses the same JSON-body pattern as setTopic, with the SaveChat object
            // serialized by a fresh Gson instance.
            String postInfoStr = new Gson().toJson(saveChat);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr);
            Observable<BaseEntity<String>> observable = RetrofitFactory.getInstance().chatPost(url, auth, body);
            new BasegetData<BaseEntity<String>>(0, isend, observable) {
                @Override
                protected void onResultErrors(ApiException e) {
                    baselinstern.resultFailure(e.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                    baselinstern.resultSuccess(stringBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException e) {
                    baselinstern.resultFailure(e.getDisplayMessage());
                }
            };
        }
    }

    //上传相册、头像
    public void uploadMemberIcon(Object... params) {
        // Expects five params: [0] a String passed first to the upload call, [1] the local file
        // path, [2] an Integer, [3] the sender id and [4] the recipient id. The sender and
        // recipient ids are each sent as their own form part. An int for [2] autoboxes fine, but a
        // Long or a String there throws ClassCastException.
        if (null != baselinstern) {
            File file = new File((String) params[1]);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // OkHttp reads the file only when the body is written, so a missing or unreadable path
            // fails when the request is sent, not at this line.
            RequestBody imageBoby = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imgfile", file.getName(), imageBoby);
            // The multipart body is built only to take its part list, whose single part is named
            // imgfile and carries the file's own name.
            List<MultipartBody.Part> parts = builder.build().parts();
            Observable<BaseEntity<Re_Image>> observable = RetrofitFactory.getInstance()
                    .uploadMemberIcon(imgUrl, parts, (String) params[0], (Integer) params[2]
                            , MultipartBody.Part.createFormData("SenderID", (String) params[3])
                            , MultipartBody.Part.createFormData("RecipientID", (String) params[4]));
            new BasegetData<BaseEntity<Re_Image>>(0, isend, observable) {
                @Override
                protected void onResultErrors(ApiException e) {
                    baselinstern.resultFailure(e.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<Re_Image> stringBaseEntity) {
                    // The reply is typed Re_Image, but only its message string is passed on; the
                    // Re_Image payload never reaches the listener.
                    baselinstern.resultSuccess(stringBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException e) {
                    baselinstern.resultFailure(e.getDisplayMessage());
                }
            };
        }
    }

    //删除相册照片接口
    public void delPhotos(String auth, String imageid) {
        if (null != baselinstern) {
            // No body is built; imgUrl, auth and the image id go straight to the delete call.
            Observable<BaseEntity<String>> observable = RetrofitFactory.getInstance().delPhotos(imgUrl, auth, imageid);
            new BasegetData<BaseEntity<String>>(0, isend, observable) {
                @Override
                protected void onResultErrors(ApiException e) {
                    baselinstern.resultFailure(e.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                    baselinstern.resultSuccess(stringBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException e) {
                    baselinstern.resultFailure(e.getDisplayMessage());
                }
            };
        }
    }

    /**
     * The caller builds the RequestBody, so its content type and encoding are decided outside this
     * class.
     */
    public void userSet(RequestBody bodys, String auth) {
        if (null != baselinstern) {
            Observable<BaseEntity<String>> observable = RetrofitFactory.
                    getInstance().userSet(url, bodys, auth);
            new BasegetData<BaseEntity<String>>(0, isend, observable) {
                @Override
                protected void onResultErrors(ApiException e) {
                    baselinstern.resultFailure(e.getDisplayMessage());
                }

                @Override
                protected void onNextSuccs(BaseEntity<String> stringBaseEntity) {
                    baselinstern.resultSuccess(stringBaseEntity.getMsg());
                }

                @Override
                protected void onErrors(ApiException e) {
                    baselinstern.resultFailure(e.getDisplayMessage());
                }
            };
        }
    }
}
