/*
 * Connects the circle view to the network layer. Each action calls a method on the NetWorkImp
 * singleton with an anonymous CallbackLinstern, and that callback forwards the result to the view
 * passed to the constructor. Every callback checks the view for null before using it. Only loading
 * topics, deleting a topic and posting a comment reach the network, while the favourite and
 * comment-deletion actions do nothing. Load failures go to showError, comment failures show a
 * toast, and delete failures are dropped.
 */
package com.dorvivia.apps.stkj.itlike.mvp.presenter;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.CircleCommentConfig;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;
import com.dorvivia.apps.stkj.itlike.mvp.contract.CircleContract;
import com.dorvivia.apps.stkj.itlike.mvp.modle.CircleModel;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

public class CirclePresenter implements CircleContract.Presenter {

    private CircleContract.View view;
    private CircleModel circleModel;

    public CirclePresenter(CircleContract.View view) {
        circleModel = new CircleModel();
        this.view = view;
    }

    /**
     * Expects obj to hold three Strings followed by an Integer, in that order, which are passed
     * straight to getTopic. Fewer elements throw ArrayIndexOutOfBoundsException, and wrong types
     * throw ClassCastException, before getTopic runs. loadType is not sent to the server; it is
     * handed back to the view together with the Re_Topic result.
     */
    @Override
    public void loadData(final int loadType, Object... obj) {
        NetWorkImp.Instance().getTopic(new CallbackLinstern() {
                                           @Override
                                           public void onSuccess(Object obj) {
                                               if (view != null) {
                                                   // Assumes getTopic always delivers a Re_Topic, so
                                                   // any other type throws ClassCastException here.
                                                   view.update2loadData(loadType, (Re_Topic) obj);
                                               }
                                           }

                                           @Override
                                           public void onFailure(String errorCode) {
                                               if (view != null) {
                                                   view.showError(errorCode);
                                               }
                                           }
                                       }
                , (String) obj[0], (String) obj[1], (String) obj[2], (int) obj[3]);
    }

    @Override
    public void addFavort(int circlePosition) {
        //no-op
    }

    @Override
    public void deleteFavort(int circlePosition, String favortId) {
        //no-op
    }

    @Override
    public void deleteComment(int circlePosition, String commentId) {
        //no-op
    }

    /**
     * Sends the stored app token with the topic id. circleId is captured so the success callback
     * can tell the view which topic to remove. On failure nothing happens, so the view receives no
     * update at all.
     */
    @Override
    public void deleteCircle(final String circleId) {
        NetWorkImp.Instance().delTopic(new CallbackLinstern() {
            @Override
            public void onSuccess(Object obj) {
                if (view != null) {
                    view.update2DeleteCircle(circleId);
                }
            }

            @Override
            public void onFailure(String errorCode) {

            }
        }, ApplicationInstance.getToken(), circleId);
    }


    /**
     * Makes no network call; it only forwards the config to the view with a fixed first argument
     * of 0.
     */
    public void showEditTextBody(CircleCommentConfig commentConfig) {
        if (view != null) {
            view.updateEditTextBodyVisible(0, commentConfig);
        }
    }

    /**
     * Does nothing when config is null. Otherwise it posts content to topic config.circleId with
     * the app token. On success it builds the new comment locally from the current user's nickname
     * and the typed content, not from the server's reply.
     */
    public void addComment(final String content, final CircleCommentConfig config) {
        if (config != null) {
            NetWorkImp.Instance().sendComment(new CallbackLinstern() {
                @Override
                public void onSuccess(Object obj) {
                    // Stays null for any commentType other than PUBLIC or REPLY, and that null is
                    // still passed to update2AddComment.
                    Re_Topic.DataBean.CommentBean newItem = null;
                    if (config.commentType == CircleCommentConfig.Type.PUBLIC) {
                        newItem = new Re_Topic.DataBean.CommentBean();
                        newItem.setNickName(ApplicationInstance.getmMy().getUser().getNickName());
                        newItem.setCommentContent(content);
                        // The topic, user and comment ids are left as empty strings, because the
                        // locally built item has no ids from the server.
                        newItem.setTopicID("");
                        newItem.setUserID("");
                        newItem.setTCID("");
                    } else if (config.commentType == CircleCommentConfig.Type.REPLY) {
                        newItem = new Re_Topic.DataBean.CommentBean();
                        newItem.setNickName(ApplicationInstance.getmMy().getUser().getNickName());
                        newItem.setCommentContent(content);
                        newItem.setTopicID("");
                        newItem.setUserID("");
                        newItem.setTCID("");
                    }
                    if (view != null) {
                        view.update2AddComment(config.circlePosition, newItem);
                    }
                }

                @Override
                public void onFailure(String errorCode) {
                    // Failures bypass the view and show the raw error code as a short toast.
                    ToastUtils.showShortToast(errorCode);
                }
            }, ApplicationInstance.getToken(), config.circleId, content);
        }
    }
}
