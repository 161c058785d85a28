package com.dorvivia.apps.stkj.itlike.rongcloud.Module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.SelectImageActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;

/**
 * Adds a chat-input plugin button that sends a picked image to the current conversation, followed
 * by an automatic text tip. onClick checks the storage permission, saves the conversation target,
 * and opens SelectImageActivity with request code 12. The extension routes the result back to
 * onActivityResult, which sends the first chosen path as an image tagged "magic". Only after the
 * image is sent successfully does sendTextMessage send the string resource text tagged "Tip". Both
 * sends go to a PRIVATE conversation and first set the current user's info, using a default avatar
 * URL when none is stored.
 */
public class MagicImgPlugin implements IPluginModule {

    private static final String TAG = "MagicImgPlugin";
    /**
     * These fields are set in onClick and targetId is read in onActivityResult, so a result is
     * only meaningful after a click on this same plugin instance.
     */
    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.magic);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.magicimg);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // The fields are stored and the picker opened only when this call returns true; otherwise
        // nothing more happens on this click.
        if (PermissionCheckUtil.requestPermissions(currentFragment, permissions)) {
            conversationType = extension.getConversationType();
            targetId = extension.getTargetId();
            Intent intent = new Intent(currentFragment.getActivity(), SelectImageActivity.class);
            // The extension delivers the picker's result to this plugin's onActivityResult, tagged
            // with request code 12.
            extension.startActivityForPluginResult(intent, 12, this);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick or a missing result intent sends nothing.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ArrayList<String> paths = intent.getStringArrayListExtra("path");
            // Only the first selected path is sent, even if the picker returns several.
            sendImgMessage(targetId, paths.get(0));
        }
    }

    /**
     * The sender UserInfo is built from the logged-in user's id and nickname. TextUtils.isEmpty
     * also treats a null head path as empty, so null falls back to the default avatar.
     */
    private void sendImgMessage(String targetId, String imagepath) {

        String sendId = ApplicationInstance.getmMy().getUser().getUserID();
        String sendname = ApplicationInstance.getmMy().getUser().getNickName();
        String headpath = ApplicationInstance.getHeadpath();
        String path = "http://avatar.example/default/100";

        if (TextUtils.isEmpty(headpath))
            headpath = path;
        UserInfo info = new UserInfo(sendId, sendname, Uri.parse(headpath));//"xxx"为userId,"xxx" 为username,"uri"为头像地址

        // With attached user info enabled, each outgoing message carries the current UserInfo, so
        // receivers can show the sender's name and portrait.
        RongIM.getInstance().setMessageAttachedUserInfo(true);

        RongIM.getInstance().setCurrentUserInfo(info);
        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目

        //创建图片消息实例
        ImageMessage imgMsg = new ImageMessage();
        imgMsg.setExtra("magic");
        imgMsg.setLocalUri(Uri.parse("file://" + imagepath));
        // The same local file serves as both the full image and its thumbnail.
        imgMsg.setIsFull(true);
        imgMsg.setThumUri(Uri.parse("file://" + imagepath));
        // The fourth argument "magic" is the push content; the push data is null.
        RongIM.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, targetId, imgMsg, "magic", null, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Log.e("onAttached", "onAttached");
            }

            @Override
            public void onSuccess(Message message) {//成功后返回Message信息
                Log.e(TAG, "onSuccess: ");
                // The tip is chained off the image's success callback, so it always follows the
                // image. On onError no tip is sent.
                sendTextMessage(message.getTargetId());
            }

            @Override
            public void onProgress(Message message, int i) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "onError: " + errorCode.getValue());
            }
        });

    }

    /**
     * Repeats the user-info setup because it runs later, from the image callback. It sends the
     * automagic_text resource as a "Tip" text to the target of the delivered image message.
     */
    private void sendTextMessage(String targetId) {

        String sendId = ApplicationInstance.getmMy().getUser().getUserID();
        String sendname = ApplicationInstance.getmMy().getUser().getNickName();
        String headpath = ApplicationInstance.getHeadpath();
        String path = "http://avatar.example/default/100";

        if (TextUtils.isEmpty(headpath))
            headpath = path;
        UserInfo info = new UserInfo(sendId, sendname, Uri.parse(headpath));//"xxx"为userId,"xxx" 为username,"uri"为头像地址

        RongIM.getInstance().setMessageAttachedUserInfo(true);

        RongIM.getInstance().setCurrentUserInfo(info);
        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
        //创建文本消息实例
        TextMessage textMessage =
                TextMessage.obtain(ApplicationInstance.getInstance().getString(R.string.automagic_text));
        textMessage.setExtra("Tip");
        // The info is also set directly on the content, in addition to the global attach setting
        // above.
        textMessage.setUserInfo(info);
        Message myMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage);
        // Empty strings are passed for both push content and push data.
        RongIM.getInstance().sendMessage(myMessage, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                //消息本地数据库存储成功的回调
            }

            @Override
            public void onSuccess(Message message) {
                //消息通过网络发送成功的回调
                Log.e(TAG, "onSuccess: 发送的消息成功");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败的回调
                Log.e(TAG, "onSuccess: 发送的消息失败");
            }
        });


    }

}
