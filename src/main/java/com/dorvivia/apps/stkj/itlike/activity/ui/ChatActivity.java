/*
 * Shows the conversation whose target id arrives in the launching intent, loads its messages from
 * RongIMClient a page at a time, and sends text and image messages through RC_chat. onCreate reads
 * the intent, starts the first load in initData and builds the adapter through setListDate. Each
 * pull-down asks initData for an older page that begins at messageList's first entry, and that
 * page replaces the shown one through replaAll(list, true). Sent, failed and received messages are
 * instead appended to messageList and passed alone to replaAll(list, false). The isFirst flag is
 * shared by initData and setListDate, and the public static chatActivity and targetId fields name
 * the visible conversation beyond this instance.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.adapter.ChatAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.bean.SaveChat;
import com.dorvivia.apps.stkj.itlike.bean.model.mUser;
import com.dorvivia.apps.stkj.itlike.network.ServiecFactory;
import com.dorvivia.apps.stkj.itlike.network.UpImagebackLinstern;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.UserPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.UserLinstern;
import com.dorvivia.apps.stkj.itlike.rongcloud.RC_chat;
import com.dorvivia.apps.stkj.itlike.rongcloud.RcCallbackLin;
import com.dorvivia.apps.stkj.itlike.rongcloud.RcImageCallbackLinse;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.UpdateImageUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 好友单聊的会话
 */

public class ChatActivity extends NetStatusTitleActivity implements View.OnLayoutChangeListener {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.chat_send_add)
    ImageView chatSendAdd;
    @BindView(R.id.chat_send_content_et)
    EditText chatSendContentEt;
    @BindView(R.id.chat_send_btn)
    Button chatSendBtn;
    @BindView(R.id.chat_send_ly)
    RelativeLayout chatSendLy;
    @BindView(R.id.chat_lv)
    PullToRefreshListView chatLv;

    @BindView(R.id.activity_chat)
    LinearLayout activityChat;
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_clear_iv)
    ImageView titleClearIv;
    private ChatAdapter chatAdapter; //消息会话适配器

    /**
     * Static, so it outlives any one instance. onStart points it at the visible instance, and
     * onDestroy clears it when it still points at the instance being destroyed.
     */
    public static ChatActivity chatActivity;
    /**
     * Static and shared. onCreate reads it from the intent, a pull-down refresh overwrites it, and
     * onDestroy of the current instance resets it to "".
     */
    public static String targetId = ""; //当前会话的用户id
    public static String myUserId = ""; //用户id
    /**
     * Starting message id for the next getHistoryMessages call; the intent sets it first, then
     * each pull-down takes it from messageList's first entry.
     */
    private int oldestMessageId = 0; //上一次说话的最后一个
    /**
     * Page size for loads: the intent may set it for the first page, and every pull-down sets it
     * back to 5.
     */
    private int count = 5; //每次拉取的个数
    /**
     * Integer conversation type from the intent. Page loads turn it into a ConversationType with
     * setValue, and onCreate compares it with PRIVATE to decide whether the input row shows;
     * unread clearing and single-message fetches use PRIVATE directly.
     */
    private int conversationType; // 会话类型
    private List<mUser> list = new ArrayList<>();
    private List<Message> messageList = new ArrayList<>();
    /**
     * While true, initData fetches the latest messages rather than history, and setListDate builds
     * a new adapter rather than replacing data; the first setListDate call sets it false.
     */
    private Boolean isFirst = true;
    /**
     * Request code for the picture picker; onActivityResult does not compare it, but passes
     * whatever code returns on to UpdateImageUtil.
     */
    private static int OPEN_LOAD_PICTURE = 6;
    private int getCount; //列表数量
    /**
     * Formats the creation time that saveChat sends, in the device's default time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String picturePath;//选中的图片
    private String headpaths = null;
    private File oldFile, newFile;
    /**
     * Base heights that initedview fills in once after the first layout. The m values are the
     * single-line height of the text field, middle and max add one and two line heights, and the
     * rl values do the same for chatSendLy. All stay 0 until that layout has run.
     */
    private int mHeight;
    private int middleHeight;
    private int maxHeight;
    private int rlmHeight;
    private int rlmiddleHeight;
    private int rlmaxHeight;

    /**
     * A third of the display height, e.g. 640 for a 1920-pixel display; onLayoutChange reads a
     * bottom-edge jump larger than this as the keyboard opening or closing.
     */
    private int keyHeight = 0;
    //屏幕高度
    private int screenHeight = 0;
    private int viewHeight;
    private View activityRootView;
    private ViewTreeObserver vto1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Views must be bound before any field below is used; binding throws if a required id is
        // missing from activity_chat.
        ButterKnife.bind(this);
        activityRootView = findViewById(R.id.activity_chat);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        Log.e("onCreate", String.valueOf(screenHeight));
        keyHeight = screenHeight / 3;//判断软键盘弹起的高度阈值
        initView();
        // targetId is static, so this overwrites whatever a previous instance left there.
        targetId = getIntent().getStringExtra("targetId");
        oldestMessageId = getIntent().getIntExtra("oldestMessageId", 0);
        count = getIntent().getIntExtra("count", 5);
        Log.e("oldestMessageId", String.valueOf(oldestMessageId));
        conversationType = getIntent().getIntExtra("conversationType", 0);

        getMyUserId();
        //非单聊不显示输入框
        if (conversationType == (io.rong.imlib.model.Conversation.ConversationType.PRIVATE.getValue())) {
            chatSendLy.setVisibility(View.VISIBLE);
        } else {
            chatSendLy.setVisibility(View.GONE);
        }

        // initData's query answers through a callback; setListDate just below builds the adapter
        // and the pull-down listener over messageList as it stands at that moment.
        initData(targetId, oldestMessageId);
        initedview();
        setListDate();

        // The title is the value that DataUtils.getChatMale() holds under targetId.
        titleTv.setText((CharSequence) DataUtils.getChatMale().get(targetId));
    }


    /**
     * Starts resizing the input on text changes and, once the input has been laid out, measures
     * the base heights that the resizing uses.
     */
    private void initedview() {
        ViewTreeObserver vto2 = chatSendContentEt.getViewTreeObserver();
        chatSendContentEt.addTextChangedListener(mTextWatcher);
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so heights are measured only once; later layouts,
                // including those the watcher causes by enlarging the field, would otherwise
                // overwrite the single-line base.
                chatSendContentEt.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                chatSendLy.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeight = chatSendContentEt.getHeight();
                rlmHeight = chatSendLy.getHeight();
                Log.e("onGlobalLayout", String.valueOf(chatSendContentEt.getLineHeight()));
                // Example: a 100-pixel field with 40-pixel lines gives middle 140 and max 180, and
                // a 120-pixel container gives rlmiddle 160 and rlmax 200.
                middleHeight = (chatSendContentEt.getHeight() + chatSendContentEt.getLineHeight()) ;
                rlmiddleHeight = (rlmHeight + chatSendContentEt.getLineHeight() );
                maxHeight = (chatSendContentEt.getHeight() + chatSendContentEt.getLineHeight() * 2) ;
                rlmaxHeight = (rlmHeight + chatSendContentEt.getLineHeight() * 2);


            }

        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        chatActivity = this;
    }


    /**
     * 清除当前用户未读消息
     */
    private void clearMessageUnreadStatus() {
        // Marks the private conversation with targetId as read; both outcomes are ignored.
        RongIMClient.getInstance().clearMessagesUnreadStatus(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * @param targetIds1      消息对方id(用户id)
     * @param oldestMessageId1 上一次说话的最后一个
     *                        获取聊天记录
     */
    private void initData(String targetIds1, int oldestMessageId1) {
        // isFirst picks the query: the latest count messages, or count messages older than
        // oldestMessageId1. Both callbacks handle a non-empty page the same way.
        if (isFirst) {
            RongIMClient.getInstance().getLatestMessages(io.rong.imlib.model.Conversation.ConversationType.setValue(conversationType), targetIds1, count, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    // An empty page only stops the refresh indicator and leaves messageList as it
                    // was, so the next pull starts from the same message.
                    if (messages.size() > 0) {
                        // The old list is cleared and then replaced by the page, so after a pull
                        // messageList holds only that page. Reversing shows a page [c, b, a] as
                        // [a, b, c], and a becomes the starting point of the next pull.
                        messageList.clear();
                        messageList = messages;
                        Collections.reverse(messageList);
                        // setListDate also ends the pull-down animation and sets the refresh
                        // listener again.
                        setListDate();
                        getCount = messages.size();
                        if (isFirst) {
                            isFirst = false;
                        }

                    } else {
                        //下拉完成
                        chatLv.onRefreshComplete();
                    }

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("errorCode", String.valueOf(errorCode));
                }
            });

        } else {
            RongIMClient.getInstance().getHistoryMessages(io.rong.imlib.model.Conversation.ConversationType.setValue(conversationType), targetIds1, oldestMessageId1, count, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    if (messages.size() > 0) {
                        messageList.clear();
                        messageList = messages;
                        Collections.reverse(messageList);
                        setListDate();
                        getCount = messages.size();
                        if (isFirst) {
                            isFirst = false;
                        }

                    } else {
                        //下拉完成
                        chatLv.onRefreshComplete();
                    }


                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("errorCode", String.valueOf(errorCode));
                    // An error here also stops the refresh indicator.
                    chatLv.onRefreshComplete();
                }
            });
        }

    }

    /**
     * 获取最新一条消息并追加到列表
     */
    public void getNewMessage() {
        // Fetches the single newest message of the private conversation with targetId, appends it,
        // and scrolls to the last row, whose index is getArrayCount() - 1.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, targetId, 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                messageList.addAll(messages);
                chatAdapter.replaAll(messages, false);
                chatLv.getRefreshableView().setSelection(chatAdapter.getArrayCount() - 1);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("errorCode", String.valueOf(errorCode));
            }
        });
    }

    /**
     * Appends the given message once a one-message query on the private conversation succeeds; the
     * queried list itself is not used, and the list is not scrolled.
     */
    public void receiveMessage(final Message message) {
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, targetId, 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                List<Message> messagess = new ArrayList<>();
                messagess.add(message);
                messageList.addAll(messagess);
                chatAdapter.replaAll(messagess, false);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("errorCode", String.valueOf(errorCode));
            }
        });
    }

    /**
     * 获取自己的id
     */
    private void getMyUserId() {
        // This looks up the local user row by the current token. Until the user is loaded there
        // may be none: getUser (from onResume) stores it and reads it again. Sends and
        // onActivityResult read list.get(0).
        list = DataSupport.where("token=?", ApplicationInstance.getToken()).find(mUser.class);
        // With no row, myUserId keeps whatever value it held, which may come from another instance
        // because the field is static.
        if (list.size() > 0) {
            myUserId = list.get(0).getRongCloudUserId();
        }
    }

    /**
     * 设置listview数据
     */
    private void setListDate() {
        // The first call builds the adapter over messageList with the image and header click
        // listeners, and clears isFirst; later calls pass messageList to replaAll with true.
        if (isFirst) {
            chatAdapter = new ChatAdapter(this, messageList, imgOnClickListener, headerOnclickLinster);
            chatLv.setAdapter(chatAdapter);
            isFirst = false;
        } else {
            chatAdapter.replaAll(messageList, true);
        }
        //下拉翻页
        chatLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Set anew on every call, each time replacing the previous listener.
        chatLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //以当前最早的一条消息为起点，加载更早的聊天记录
                try {
                    // Any count from the intent therefore applies only to the first page.
                    count = 5;
                    // On an empty messageList, get(0) throws; the catch prints the exception and
                    // no load starts.
                    Message message = messageList.get(0);
                    // targetId is overwritten with the earliest message's target, and the static
                    // field then carries that value for all other uses.
                    targetId = message.getTargetId();
                    oldestMessageId = message.getMessageId();
                    initData(targetId, oldestMessageId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Ends a pending pull-down, including the one that started this reload through initData.
        chatLv.onRefreshComplete();
    }

    /**
     * 发送消息
     */
    private void getsendMessage() {
        // Only a zero-length field is skipped; text made of spaces is still sent.
        if (!TextUtils.isEmpty(chatSendContentEt.getText())) {
            String sendId = ApplicationInstance.getmMy().getUser().getUserID();
            String sendname = ApplicationInstance.getmMy().getUser().getNickName();
            // The header path is the local row's image path prefixed with ServiecFactory.IMGURL, or
            // the prefix alone before that row is stored.
            String headpath = ServiecFactory.IMGURL + (list.size() > 0 ? list.get(0).getHeaderImgPath() : "");
            // Copied now because onClick empties the field as soon as this method returns; the
            // callbacks use this copy.
            final String chatSend = chatSendContentEt.getText().toString();

            RC_chat.instance().sendText(targetId, sendId, sendname, headpath, chatSend, new RcCallbackLin() {
                @Override
                public void onSuccess(String result) {
                    // On success the text goes to saveChat with type "1", and then the newest
                    // message is fetched back to display it.
                    saveChat("1", chatSend);
                    getNewMessage();
                }

                @Override
                public void onFailure(Message message) {
                    // On failure the returned message object is appended as is, without scrolling.
                    List<Message> messages = new ArrayList<Message>();
                    messages.add(message);
                    messageList.addAll(messages);
                    chatAdapter.replaAll(messages, false);
                }
            });

        }
    }

    /**
     * 打开图片选择界面
     */
    private void getChatPicture() {
        Intent intent = new Intent(this, SelectImageActivity.class);
        // The result comes back to onActivityResult with OPEN_LOAD_PICTURE as the request code.
        startActivityForResult(intent, OPEN_LOAD_PICTURE);
    }

    /**
     * 保存聊天信息
     *
     * @param chatType   聊天信息类型固定传1
     * @param chatContect
     */
    private void saveChat(String chatType, String chatContect) {
        // Builds a record of one message from myUserId to targetId, stamped with the current time,
        // and hands it to NetWorkImp.saveChatRecord with the app token; the outcome is not
        // observed here.
        SaveChat saveChat = new SaveChat();
        SaveChat.ChatInfoBean chatInfo = new SaveChat.ChatInfoBean();
        chatInfo.setSenderID(myUserId);
        chatInfo.setRecipientID(targetId);
        chatInfo.setCreateTime(simpleDateFormat.format(new Date()));
        chatInfo.setChatType(chatType);
        chatInfo.setChatContect(chatContect);
        saveChat.setChatInfo(chatInfo);
        NetWorkImp.Instance(this).saveChatRecord(saveChat, ApplicationInstance.getToken());

    }

    /**
     * 发送图片
     *
     * @param path 本地图片路径
     */
    private void sendImgMessage(String path) {
        // Reads list.get(0), so the local user row must exist; onActivityResult checks for it
        // before calling. Sender details here come from that row, while text sends take them from
        // ApplicationInstance.
        String sendId = list.get(0).getRongCloudUserId();
        String sendname = list.get(0).getNickName();
        String headpath = ServiecFactory.IMGURL + list.get(0).getHeaderImgPath();
        RC_chat.instance().sendImage(targetId, sendId, sendname, headpath, path, new RcImageCallbackLinse() {
            @Override
            public void onCallBack(Message message) {
                ArrayList<Message> messageList2 = new ArrayList<>();
                messageList2.add(message);
                // The sent message is appended alone, and the list is scrolled to its last row.
                messageList.addAll(messageList2);
                chatAdapter.replaAll(messageList2, false);
                chatLv.getRefreshableView().setSelection(chatAdapter.getArrayCount() - 1);
            }
        });

    }


    /**
     * Grows the input and its container with the number of text lines, using the heights that
     * initedview measured.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s.toString().trim();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (temp.length() > 0) {
            }

            int count = chatSendContentEt.getLineCount();
            // The cast holds only while the field's parent is a RelativeLayout. Field and
            // container are resized together so the row keeps fitting the field; with a 100-pixel
            // field, 40-pixel lines and a 120-pixel container, four lines set 180 and 200.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chatSendContentEt
                    .getLayoutParams();
            // 单行时输入框和父容器恢复原始高度
            ViewGroup.LayoutParams sendLyParams = chatSendLy.getLayoutParams();
            if (count <= 1) {
                params.height = mHeight;
                sendLyParams.height = rlmHeight;
                chatSendLy.setLayoutParams(sendLyParams);
                chatSendContentEt.setLayoutParams(params);
            }
            // 两行时输入框和父容器增加一行的高度
            else if(count == 2){
                params.height = middleHeight;
                sendLyParams.height = rlmiddleHeight;
                chatSendLy.setLayoutParams(sendLyParams);
                chatSendContentEt.setLayoutParams(params);
            }// 三行及以上时输入框和父容器增加两行的高度
            else {
                params.height = maxHeight;
                sendLyParams.height = rlmaxHeight;
                chatSendLy.setLayoutParams(sendLyParams);
                chatSendContentEt.setLayoutParams(params);
            }
        }
    };
    private View.OnClickListener imgOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view's tag, turned into a string, is the single image path handed to
            // LargerViewActivity, shown from index 0 with deleting turned off.
            if (!TextUtils.isEmpty(v.getTag() + "")) {
                Intent intent = new Intent(ChatActivity.this, LargerViewActivity.class);
                ArrayList<String> path = new ArrayList<>();
                path.add(v.getTag() + "");
                intent.putExtra("path", path);
                intent.putExtra("isDelect", false);
                intent.putExtra("showposition", 0);
                ChatActivity.this.startActivity(intent);

            }
        }
    };
    private View.OnClickListener headerOnclickLinster = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every header opens the profile of targetId, whichever message it belongs to.
            Intent intent = new Intent(ChatActivity.this, PersonalDataActivity.class);
            intent.putExtra("userId", targetId);
            ChatActivity.this.startActivity(intent);
        }
    };

    @OnClick({R.id.chat_send_add, R.id.chat_send_content_et, R.id.chat_send_btn})
    public void onClick(View view) {
        // Only the add and send buttons have cases; clicks on the text field reach default.
        switch (view.getId()) {
            case R.id.chat_send_add:
                //添加图片
                getChatPicture();
                break;
            case R.id.chat_send_btn:
                //发送信息
                getsendMessage();
                // Runs after getsendMessage has copied the text, so clearing the field does not
                // affect the message.
                chatSendContentEt.setText("");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the local user row exists are dropped, because both the call
        // below and sendImgMessage read list.get(0).
        if (list.isEmpty()) {
            return;
        }

        // Once the local user row exists, every result is handed to UpdateImageUtil together with
        // the request code. Each returned local path is sent as its own image message.
        UpdateImageUtil.getInstance().imageResult(requestCode, resultCode, data, this, list.get(0).getRongCloudUserId(), targetId, new UpImagebackLinstern() {
            @Override
            public void onSuccess(int code, Object... obj) {

            }

            @Override
            public void onFailure(String errorCode) {

            }

            @Override
            public void onResultPath(ArrayList<String> path) {
                for (String localpath : path) {
                    sendImgMessage(localpath);
                }
            }
        });
    }


    @Override
    protected void onPause() {
        // Unread status is cleared on both pause and stop.
        clearMessageUnreadStatus();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keyboard detection starts here, through onLayoutChange.
        activityRootView.addOnLayoutChangeListener(this);
        // An empty RongYun token on ApplicationInstance's user means the user must be loaded and
        // connected again.
        if (TextUtils.isEmpty(ApplicationInstance.getmMy().getUser().getRongYunToken())) {
            getUser(ApplicationInstance.getToken(), "");
        }
    }

    private void getUser(String token, String userId) {
        // Loads and stores the user as the main screen does, then reads the local row again and
        // connects to the chat service with the user's token.
        UserPresenter userPresenter = new UserPresenter();
        userPresenter.attach(new UserLinstern() {
            @Override
            public void requestLoading() {
            }

            @Override
            public void resultSuccess(Object obj) {
                getMyUserId();
                connect(ApplicationInstance.getRongYunToken());
            }

            @Override
            public void resultFailure(String result) {
            }
        });
        userPresenter.userData(token, userId, 1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        clearMessageUnreadStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatActivity == this) {
            chatActivity = null;
            targetId = "";
        }
    }

    @OnClick(R.id.title_left_iv)
    public void onClick() {
        this.finish();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        viewHeight = activityRootView.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)chatLv.getLayoutParams();
        // Example: with keyHeight 640, a bottom edge moving from 1800 to 1000 (800 up) counts as
        // the keyboard opening, and a move back down by more than 640 counts as closing. A zero on
        // either side, as on the first layout, counts as neither.
        if (
        // 布局底部上移超过阈值，视为软键盘弹出
        (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight))) {
            vto1 = chatSendLy.getViewTreeObserver();
            // While the keyboard is open, every scroll change seen by this observer brings the
            // newest message back into view.
            vto1.addOnScrollChangedListener(Scrollchage);
        }else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)){
            // 软键盘收起
            chatLv.getViewTreeObserver().removeOnScrollChangedListener(Scrollchage);
        }
    }
    private ViewTreeObserver.OnScrollChangedListener  Scrollchage = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            chatLv.getRefreshableView().setSelection(chatAdapter.getArrayCount() - 1);
        }


    };

    /**
     * @param token
     * @Description: 连接融云
     */
    private void connect(String token) {

        // Connects only from the app's main process, whose name equals the package name; in any
        // other process nothing happens.
        if (getApplicationInfo().packageName.equals(ApplicationInstance.getCurProcessName(getApplicationContext()))) {

            // The callbacks only log; a wrong token or an error is not retried here.
            RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.e("LoginActivity", "--onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 * @param userid
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.e("ChatActivity", "--onSuccess---" + userid);

                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("LoginActivity", "--onError" + errorCode);

                }
            });
        }
    }

    @OnClick(R.id.tv_name)
    public void Name_onClick() {
        //点击好友名跳转进好友信息界面
        Intent intent = new Intent(this, PersonalDataActivity.class);
        intent.putExtra("userId", targetId);
        startActivity(intent);
    }
    @OnClick(R.id.title_clear_iv)
    public void ToReportOnClick() {
        Intent intent = new Intent(ChatActivity.this,BlackToreportActivity.class);
        // The report screen gets targetId and the title shown for it.
        intent.putExtra("userid",targetId);
        intent.putExtra("username",titleTv.getText().toString());
        startActivity(intent);
    }


}
