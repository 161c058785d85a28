/*
 * Runs a random one-to-one voice chat. On start the screen asks the server for a partner id and
 * dials it through the Hyphenate call manager. A single call-state listener turns CONNECTING,
 * CONNECTED, ACCEPTED and DISCONNECTED into UI states 1, 2 and 3, applied by chatStutas on the
 * main thread. When a call of ten minutes or more ends, the screen loads the partner's profile
 * through UserPresenter and sends a call-ended text to that partner through RongIM. The buttons
 * handle mute, speaker, switching partner, a floating window, and hang up. Call state is shared
 * with the rest of the app through static fields of ApplicationInstance.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_User;
import com.dorvivia.apps.stkj.itlike.custom_controls.CircleImageView;
import com.dorvivia.apps.stkj.itlike.floatwindow.FloatWindowManager;
import com.dorvivia.apps.stkj.itlike.floatwindow.FloatWindowService;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.network.http.impl.CodeCountDown;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.UserPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.UserLinstern;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Random;

public class LanguageChatActivity extends BaseActivity implements UserLinstern
{

    @BindView(R.id.tv_mute)
    TextView  tvMute;
    @BindView(R.id.tv_speaker)
    TextView  tvSpeaker;
    @BindView(R.id.tv_substitution)
    TextView  tvSubstitution;
    @BindView(R.id.tv_stop)
    TextView  tvStop;
    @BindView(R.id.tv_language_sex)
    TextView  tvLanguageSex;
    @BindView(R.id.tv_language_promt)
    TextView  tvLanguagePromt;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;
    @BindView(R.id.ic_user)
    CircleImageView icUser;
    private AudioManager audioManager;

    /**
     * isClose becomes true when the UI enters state 1 or 2. State 3 resets the UI only while it is
     * true, so repeated DISCONNECTED events reset it once.
     */
    private Boolean isClose = false;
    /**
     * isChat is true from ACCEPTED until DISCONNECTED. While it is true, onStart does not request
     * a new partner and hang-up waits for DISCONNECTED before finishing.
     */
    private boolean isChat  = false;
    /**
     * Both avatar arrays hold three entries, matching the nextInt(3) index range 0 to 2 used in
     * state 2.
     */
    private int boyheader[]   = {
            com.dorvivia.apps.stkj.itlike.R.drawable.anonymous_tx1,
            com.dorvivia.apps.stkj.itlike.R.drawable.anonymous_tx2,
            com.dorvivia.apps.stkj.itlike.R.drawable.anonymous_tx3,
    };
    private int girldheader[] = {
            R.drawable.anonymous_tx4,
            R.drawable.anonymous_tx5,
            R.drawable.anonymous_tx6,
    };
    private UserPresenter         userPresenter;
    private Re_User.UserBean      userBean = new Re_User.UserBean();
    private FloatWindowManager    floatWindowManager;
    /**
     * isCloseThis is set only by hang-up. It tells the DISCONNECTED handler to finish the screen
     * as well as reset it.
     */
    boolean isCloseThis = false;
    private ArrayList<Re_User.PhotosBean> photos;
    /**
     * chatid and Chattime carry the partner id and call time from getUser to resultSuccess, since
     * the presenter callback delivers only the profile.
     */
    private String chatid;
    private long   Chattime;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The binding must run after setContentView, because the ids it looks up exist only in the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_chat);
        ButterKnife.bind(this);
        photos = new ArrayList<>();
        userPresenter = new UserPresenter();
        userPresenter.attach(this);
        floatWindowManager = FloatWindowManager.getInstance(
                getApplication());
        // Registers, once for this screen, the listener whose call states drive chatStutas.
        callStutas();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The listener is a field so the exact instance added in callStutas can be removed here.
        // Resetting to MODE_NORMAL undoes the communication mode set in onStart.
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        if (audioManager != null)
        {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /**
     * The result arrives asynchronously through RxPermissions. When access is refused the app
     * details settings screen opens with request code 88. Type 1 clears the mute button's
     * selection in both outcomes; the mute button itself passes 2.
     */
    public  void applyPermission(int type)
    {

        RxPermissions rxPermission = new RxPermissions(LanguageChatActivity.this);
        rxPermission.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>()
                {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception
                    {
                        //申请的权限全部允许

                        if (aBoolean)
                        {
                            Log.e("applyPermission", "权限已开启");
                            if (type == 1)
                            {
                                tvMute.setSelected(false);
                            }
                        }
                        else
                        {
                            if (type == 1)
                            {
                                tvMute.setSelected(false);
                            }
                            Log.e("applyPermission", "权限不授权");
                            Intent intent = new Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 88);
                        }
                    }
                });

    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Any floating window is removed each time the screen comes back to the foreground, for
        // example after leaving through tv_stop.
        remove();
        audioManager = (AudioManager) getSystemService(
                AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // A new partner is requested only when no call has been accepted, so returning to a live
        // call does not dial again.
        if(!isChat)
        getchatUserid("1");
    }

    private void getchatUserid(String isjoin)
    {
        try
        {
            // The first argument is passed from callers as "1" to look for a partner or "0" on
            // hang-up, with the user's gender code added. Errors thrown while building the request
            // are only logged.
            NetWorkImp.Instance(this).chatVoicep(isjoin,
                    ApplicationInstance.getmMy().getUser().getGender()+ "", new CallbackLinstern()
            {
                @Override
                public void onSuccess(Object obj)
                {
                    tvSubstitution.setEnabled(false);
                    // The call uses the id with dashes turned into underscores, while chatid keeps
                    // the server form. For example "ab-12" is dialled as "ab_12" and stored as
                    // "ab-12". The DISCONNECTED handler applies the same replace when redialling.
                    callPhone(((String) obj).replace("-", "_"));
                    ApplicationInstance.chatid = (String) obj;
                }

                @Override
                public void onFailure(String errorCode)
                {
                    tvSubstitution.setEnabled(false);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void callPhone(String username)
    {
        try
        {
            // The call's progress is reported only through callStateListener. If the service is
            // not ready the exception is logged and no state change follows.
            EMClient.getInstance().callManager().makeVoiceCall(username);
        }
        catch (EMServiceNotReadyException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * On means the loudspeaker in ringtone mode with the default volume stream. Off means earpiece
     * routing, the voice-call volume stream, and a return to MODE_IN_COMMUNICATION as set in
     * onStart.
     */
    private void setSpeakerphoneOn(boolean on)
    {
        if (on)
        {
            audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        }
        else
        {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setRouting(AudioManager.MODE_NORMAL,
                    AudioManager.ROUTE_EARPIECE,
                    AudioManager.ROUTE_ALL);
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    /**
     * 静音开启
     *
     * @param on
     */
    private void setMicrophoneMuteOn(boolean on)
    {

        // Muting pauses the call's outgoing voice transfer rather than the device microphone. A
        // Hyphenate failure is only logged, so the button state can differ from the real state.
        if (!on)
        {
            try
            {
                EMClient.getInstance().callManager().resumeVoiceTransfer();
            }
            catch (HyphenateException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
                EMClient.getInstance().callManager().pauseVoiceTransfer();
            }
            catch (HyphenateException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void show_smallview()
    {
        // The floating window service is told which layout and root view to inflate through these
        // two extras.
        Intent intent = new Intent(this, FloatWindowService.class);
        intent.putExtra("layoutResId", R.layout.float_window_small);
        intent.putExtra("rootLayoutId", R.id.small_window_layout);
        startService(intent);
    }

    public void remove()
    {
        floatWindowManager.removeAll();
    }


    @OnClick({R.id.tv_mute, R.id.tv_speaker, R.id.tv_substitution, R.id.tv_stop, R.id.iv_hangup})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_mute:
                // The permission request is asynchronous, so the mute toggle below runs before its
                // result arrives.
                applyPermission(2);
                selected(tvMute);


                break;
            case R.id.tv_speaker:
                selected(tvSpeaker);
                break;
            case R.id.tv_substitution:
                // Switching partner ends the current call, asks for a new one, and puts the UI
                // back into the searching state at once.
                callhandup();
                getchatUserid("1");
                chatStutas(1);
                break;
            case R.id.tv_stop:
                permission();
                break;
            case R.id.iv_hangup:
                // "0" reports to the server that the user is leaving. isCloseThis makes the coming
                // DISCONNECTED event finish this screen.
                getchatUserid("0");
                isCloseThis = true;
                callhandup();
                // When Chatonline is false, or no call is up (so no DISCONNECTED will come), the
                // screen is finished here after a one-second pause on the UI thread.
                if (!ApplicationInstance.Chatonline || !isChat)
                {
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    finish();
                }

                break;
        }
    }

    public void permission()
    {
        // Drawing over other apps needs a runtime grant from API 23. Without it the user is sent
        // to the overlay settings and the screen stays in front. Below API 23 the floating window
        // opens directly.
        if (Build.VERSION.SDK_INT >= 23)
        {

            if (!Settings.canDrawOverlays(LanguageChatActivity.this))
            {
                ToastUtils.showShortToast("请打开悬浮窗权限");
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                startActivity(intent);
            }
            else
            {
                show_smallview();
                moveTaskToBack(true);
            }
            Log.e("permission",
                    "Android6.0以上   ");
        }
        else
        {
            show_smallview();
            moveTaskToBack(true);
            Log.e("permission",
                    "Android6.0以下，不用动态声明权限 ");
        }
    }

    /**
     * A selected view means the feature is on, so selecting mutes or switches to the speaker. Any
     * other view id only has its selected state flipped.
     */
    private void selected(View view)
    {
        if (view.isSelected())
        {
            view.setSelected(false);
            switch (view.getId())
            {
                case R.id.tv_mute:
                    setMicrophoneMuteOn(false);
                    break;
                case R.id.tv_speaker:

                    setSpeakerphoneOn(false);
                    break;
            }
        }
        else
        {
            view.setSelected(true);

            switch (view.getId())
            {
                case R.id.tv_mute:
                    setMicrophoneMuteOn(true);
                    break;
                case R.id.tv_speaker:

                    setSpeakerphoneOn(true);
                    break;
            }
        }
    }

    private void callhandup()
    {
        try
        {
            // With no active call the exception is only logged, so hang-up and switch can call
            // this whether or not a call is up.
            EMClient.getInstance().callManager().endCall();
        }
        catch (EMNoActiveCallException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Listener callbacks are pushed through a single-item Observable observed on the main thread,
     * so every view change below runs on the UI thread. The switch reads the captured stutasCode,
     * which always equals the emitted value.
     */
    private void chatStutas(Integer stutasCode)
    {

        Observable.create(new ObservableOnSubscribe<Integer>()
        {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception
            {
                e.onNext(stutasCode);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>()
        {
            @Override
            public void onSubscribe(@NonNull Disposable d)
            {
            }

            @Override
            public void onNext(@NonNull Integer integer)
            {
                switch (stutasCode)
                {
                    // State 1 means searching or connecting. Call controls are enabled, switching
                    // is disabled, and the progress bar shows.
                    case 1:
                        isClose = true;
                        tvMute.setSelected(false);
                        tvSpeaker.setSelected(false);
                        tvStop.setSelected(false);
                        tvSubstitution.setEnabled(false);
                        tvMute.setEnabled(true);
                        tvSpeaker.setEnabled(true);
                        tvStop.setEnabled(true);
                        CodeCountDown.instance(LanguageChatActivity.this).theTimer(tvLanguagePromt, 0);
                        pbLoad.setVisibility(View.VISIBLE);
                        tvLanguageSex.setVisibility(View.GONE);
                        break;
                    // State 2 means the call was accepted. Gender 1 shows the female label with a
                    // random female avatar; any other value shows the male label and a male
                    // avatar.
                    case 2:
                        isClose = true;
                        tvSubstitution.setEnabled(true);
                        tvLanguageSex.setVisibility(View.VISIBLE);
                        pbLoad.setVisibility(View.GONE);

                        if(ApplicationInstance.getmMy().getUser().getGender()==1)
                        {
                            tvLanguageSex.setText("女士");
                            icUser.setImageResource(girldheader[new Random().nextInt(3)]);
                        }else
                        {
                            tvLanguageSex.setText("男士");
                            icUser.setImageResource(boyheader[new Random().nextInt(3)]);
                        }
                        CodeCountDown.instance(LanguageChatActivity.this)
                                .theTimer(tvLanguagePromt, 1);
                        break;
                    // State 3 resets the UI after a disconnect, but only once after a state 1 or
                    // 2. Call controls are disabled and switching is enabled again.
                    case 3:
                        if (isClose)
                        {
                            CodeCountDown.instance(LanguageChatActivity.this)
                                    .theTimer(tvLanguagePromt, 2);
                            pbLoad.setVisibility(View.GONE);
                            tvLanguageSex.setVisibility(View.GONE);
                            tvMute.setSelected(false);
                            tvSpeaker.setSelected(false);
                            tvStop.setSelected(false);
                            tvSubstitution.setEnabled(true);
                            tvMute.setEnabled(false);
                            tvSpeaker.setEnabled(false);
                            tvStop.setEnabled(false);
                            isClose = false;
                        }
                        break;
                }
            }

            @Override
            public void onError(@NonNull Throwable e)
            {
            }

            @Override
            public void onComplete()
            {
            }
        });

    }
    /**
     * The listener is assigned inside the add call so onDestroy can remove the same instance.
     */
    private EMCallStateChangeListener callStateListener;

    private void callStutas()
    {
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener = new EMCallStateChangeListener()
        {
            @Override
            public void onCallStateChanged(CallState callState, CallError error)
            {
                switch (callState)
                {
                    case CONNECTING:
                        Log.e("audio", "正在连接中");
                        chatStutas(1);
                        break;
                    case CONNECTED:
                        Log.e("audio", "双方已经建立连接");
                        chatStutas(1);
                        break;
                    case ACCEPTED:
                        Log.e("audio", "电话接通成功");
                        isChat = true;
                        chatStutas(2);
                        break;
                    case DISCONNECTED:
                        Log.e("audio", "电话断了");

                        // This compares the error's name. A transport error redials the last
                        // partner and skips all the cleanup below, leaving isChat and the shared
                        // fields as they were.
                        if(error.toString().toUpperCase().equals("ERROR_TRANSPORT"))
                        {
                            callPhone(ApplicationInstance.chatid.replace("-","_"));
                            return;
                        }
                        // This is integer division, so 600 gives 10 and sends the end message,
                        // while 599 gives 9 and sends none.
                        if(ApplicationInstance.chatTime / 60 >= 10)
                        {
                            try
                            {
                                if(!TextUtils.isEmpty(ApplicationInstance.chatid))
                                {
                                    Log.e("chatid", ApplicationInstance.chatid);
                                    getUser(ApplicationInstance.getToken(), ApplicationInstance.chatid,ApplicationInstance.chatTime);
                                }
                            }
                            catch (Exception e1)
                            {
                                e1.printStackTrace();
                            }
                        }
                        // The shared call fields are reset before the UI switches to state 3, so a
                        // later onStart or switch starts from an empty chatid and time.
                        isChat = false;
                        ApplicationInstance.chatid = "";
                        ApplicationInstance.chatTime = 0;
                        ApplicationInstance.currentMillers="匹配中";
                        remove();
                        chatStutas(3);

                        // Both application-wide disposable containers are cleared, disposing
                        // anything they still hold.
                        ApplicationInstance.mCompositeDisposable.clear();
                        ApplicationInstance.mCompositeDisposables.clear();

                        //退出此界面

                        if (isCloseThis)
                        {
                            // The one-second pause runs on the listener's thread before the screen
                            // finishes.
                            try
                            {
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException e)
                            {
                                e.printStackTrace();
                            }
                            LanguageChatActivity.this.finish();
                        }
                        break;
                    case NETWORK_UNSTABLE:
                        if (error == EMCallStateChangeListener.CallError.ERROR_NO_DATA)
                        {
                            Log.e("audioManager", "无通话数据");
                        }
                        break;
                    case NETWORK_NORMAL:
                        Log.e("audioManager", "网络恢复正常");
                        break;
                    default:
                        Log.e("audioManager", "默认");
                        break;
                }
            }
        });
    }
    @Override
    public void requestLoading()
    {

    }

    @Override
    public void resultSuccess(Object obj)
    {
        // This expects obj to be a Re_User. sendMessage then uses the chatid and Chattime saved by
        // getUser.
        userBean = ((Re_User) obj).getUser();
        photos = (ArrayList) ((Re_User) obj).getPhotos();
        sendMessage(chatid,Chattime);
    }

    private void getUser(String token,String userId,long chattime)
    {
        // The id and time are stored before the request because resultSuccess reads them once the
        // presenter answers.
        chatid = userId;
        Chattime = chattime;
        userPresenter.userData(token,
                userId,
                2);

    }

    private void sendMessage(String targetId,long chattime)
    {
        // The nickname falls back to a fixed label when the profile has none.
        String nickname = "陌生人";
        if(!TextUtils.isEmpty(userBean.getNickName()))
        {
            nickname = userBean.getNickName();
        }
        String headerpath = "";
        // The first photo of type 2 becomes the partner's header image, prefixed with IMGURL. With
        // no such photo the path stays empty.
        if (photos.size() != 0)
        {
            for (int i = 0; i < photos.size();i++)
            {
                if(photos.get(i).getPhotoType() == 2)
                {
                    headerpath = RetrofitFactory.IMGURL+ photos.get(i).getPhotoPath();
                    break;
                }
            }
        }
        // The partner is recorded locally with the resolved name and image before the message is
        // sent.
        DataUtils.addChatMale(targetId,nickname,headerpath);
        String sendId = ApplicationInstance.getmMy().getUser().getUserID();
        String sendname = ApplicationInstance.getmMy().getUser().getNickName();
        String headpath = ApplicationInstance.getHeadpath();
        String path = "http://avatar.example/default_head.png";
        // If this user has no stored head path, a fixed default avatar address is used for the
        // sender info.
        if (TextUtils.isEmpty(headpath))
        {
            headpath = path;
        }
        UserInfo info = new UserInfo(sendId, sendname, Uri.parse(headpath));
// 设置消息体内是否携带用户信息.
        RongIM.getInstance().setMessageAttachedUserInfo(true);

        RongIM.getInstance().setCurrentUserInfo(info);
        RongIM.getInstance().enableNewComingMessageIcon(true);
        RongIM.getInstance().enableUnreadMessageIcon(true);
        // The duration text divides chattime by 60 the same way as the ten-minute check; 754 gives
        // 12.
        TextMessage myTextMessage = TextMessage.obtain("通话结束：" + "时长" + chattime / 60 + "分钟");
        io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(targetId, Conversation.ConversationType.PRIVATE, myTextMessage);
        // The send callbacks only log, so a failed message is neither retried nor shown to the
        // user.
        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                Log.e("onSuccess","onAttached");
            }
            @Override
            public void onSuccess(Message message) {
                Log.e("onSuccess","onSuccess");
            }
            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("onSuccess","onError");
            }
        });
    }

    @Override
    public void resultFailure(String result)
    {
        dismiss();
    }
}
