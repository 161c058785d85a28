/*
 * Declares the two sides of the topic feed's MVP pair. View lists what the presenter pushes to the
 * screen: removing a topic, inserting a comment at a feed position, showing or hiding the comment
 * input with its config, and delivering loaded data by load type. It also handles key presses.
 * Presenter lists what the view asks for: loading with arguments, adding or removing a like, and
 * deleting a comment or a topic.
 */
package com.dorvivia.apps.stkj.itlike.mvp.contract;

import android.view.KeyEvent;

import com.dorvivia.apps.stkj.itlike.bean.CircleCommentConfig;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;
import com.dorvivia.apps.stkj.itlike.mvp.contract.base.BasePresenter;
import com.dorvivia.apps.stkj.itlike.mvp.contract.base.BaseView;

/**
 * Topic feed (circle): what the view shows and what the presenter does.
 */
public interface CircleContract {

    interface View extends BaseView {
        void update2DeleteCircle(String circleId);

        void update2AddComment(int circlePosition, Re_Topic.DataBean.CommentBean addItem);

        void updateEditTextBodyVisible(int visibility, CircleCommentConfig commentConfig);

        void update2loadData(int loadType, Re_Topic datas);

        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    interface Presenter extends BasePresenter {
        void loadData(int loadType, Object... obj);

        void addFavort(int circlePosition);

        void deleteFavort(int circlePosition, String favortId);

        void deleteComment(int circlePosition, String commentId);

        void deleteCircle(String circleId);
    }
}
