/*
 * Shows the chat tab: a pull-to-refresh list of RongIM conversations topped by a fixed header view
 * whose entries open PeepActivity and LanguageChatActivity, plus a toggle that asks the server for
 * a voice-chat partner and dials them through the EMClient call manager. Each load fetches the
 * conversations, keeps only those with a latest message, and puts server-supplied secretary
 * entries (fetched or cached) at the head, with topindex recording how many there are. Every load
 * ends in initView, which creates the adapter once per view and afterwards replaces its data. Row
 * buttons pin, delete or open a conversation by MCList index. When the tab is visible and
 * MainActivity is the top activity, judgeRealName may show a prompt at most once per calendar day.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.EditUserActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.LanguageChatActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.PeepActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SmallWebViewActivity;
import com.dorvivia.apps.stkj.itlike.adapter.MyAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseHasTitleFragment;
import com.dorvivia.apps.stkj.itlike.custom_controls.CustomImageDialog;
import com.dorvivia.apps.stkj.itlike.db.SelectData;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.network.SmallSecLinstern;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.TimeUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMServiceNotReadyException;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatFragment extends BaseHasTitleFragment {
    private static final String TAG = "ChatFragment";
    Context context=ApplicationInstance.getInstance();
    /**
     * Set in onCreate, onCreateView and onStart, so it holds whichever instance ran one of those
     * most recently.
     */
    public static ChatFragment messageFragment;
    public static Integer RealNameStatus=1;
    private MyAdapter adapter;
    private PullToRefreshListView listView;
    /**
     * Backing list for the adapter; it is replaced, not mutated, on each load, and may be the same
     * object as the secretary list or ssem after a merge.
     */
    private List<Conversation> MCList = new ArrayList<>();
    private View firstchat;
    private View footView;
    /**
     * True until initView builds the adapter; onCreateView resets it so a new view gets a new
     * adapter.
     */
    private Boolean isFirst=true;
    /**
     * Mirrors setUserVisibleHint and is one of the conditions judgeRealName needs before it shows
     * its prompt.
     */
    private Boolean isShow=false;
    /**
     * Number of secretary entries at the head of MCList, which is also the index top() moves
     * pinned rows to. For example, with 2 secretary entries and 3 conversations, MCList has 5 rows
     * and topindex is 2.
     */
    private  int topindex=0;
    /**
     * Copy of the secretary entries from the last successful server fetch, reused while no new
     * fetch is due.
     */
    private List<Conversation> smallSecArraylist=new ArrayList<>();
    /**
     * Scratch list reused to join the cached secretary entries and the current conversations.
     */
    private List<Conversation> ssem=new ArrayList<>();
    private   TextView tv_comment;
    private TextView tv_name;
    private TextView tv_num;
    private TextView tv_time;
    private ImageView img_small;
    private View languagechat;
    private View laguage_remind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageFragment=this;
        Log.e("onChatFragment","onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        messageFragment=this;
        // getLoadConversationList answers asynchronously, so the initView that follows is what
        // guarantees the adapter exists before notifyDataSetInvalidated; reversing these two lines
        // would make adapter null on the first start.
        getLoadConversationList();
        initView();
        adapter.notifyDataSetInvalidated();
        Log.e("onChatFragment","onStart");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        messageFragment=this;
        rootView = inflater.inflate(R.layout.fragment_chat,null);
        ButterKnife.bind(this,rootView);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        // A fresh view has no adapter yet, so the next initView must create one rather than call
        // repleAll.
        isFirst=true;

        footView = inflater.inflate(R.layout.smallsecretary,null);
        firstchat = footView.findViewById(R.id.messge_show);
        languagechat = footView.findViewById(R.id.messgechat_show);
        tv_num = (TextView) footView.findViewById(R.id.tv_messagechat_item_message);

        // The header is added here, before initView sets an adapter in onStart, as ListView on
        // older platform versions requires. Because of it, ListView positions are one higher than
        // MCList indices.
        listView.getRefreshableView().addHeaderView(footView);

        laguage_remind = languagechat.findViewById(R.id.iv_language_message_remind);

        firstchat.setOnClickListener(onClickListenerfootview);
        languagechat.setOnClickListener(onClickListenerlanguagechat);
        laguage_remind.setOnClickListener(onClickListener_remind);
        initNavView();
        Log.e("onChatFragment","onCreateView");
        return rootView;
    }


    View.OnClickListener onClickListenerfootview=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getContext(), PeepActivity.class));
        }
    };

    View.OnClickListener onClickListener_remind=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The selected state acts as the toggle: a selected view sends "0" and becomes
            // unselected, while an unselected one sends "1" and becomes selected. The state flips
            // locally whatever the request returns.
            if(view.isSelected()){
                view.setSelected(false);
               getchatUserid("0");
            }else {
                view.setSelected(true);
                getchatUserid("1");

            }
        }
    };

    /**
     * 发起语音电话
     * @param isjoin 0为关闭 1为开启
     */
    private  void  getchatUserid(String isjoin){

        try {
            // Sends the toggle value and the current user's gender as a string. Failures are
            // ignored, and any exception thrown while building the request, such as a missing
            // user, is caught below.
            NetWorkImp.Instance(getContext()).chatVoicep(isjoin, ApplicationInstance.getmMy().getUser().getGender() + "", new CallbackLinstern() {
                @Override
                public void onSuccess(Object obj) {
                    // Dashes in the returned id become underscores only for dialing, while
                    // ApplicationInstance.chatid keeps the id as returned.
                    callPhone(((String)obj).replace("-","_"));
                    ApplicationInstance.chatid=(String)obj;
                }
                @Override
                public void onFailure(String errorCode) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 拨打电话
     */
    private void  callPhone(String username){
        try {
            // If makeVoiceCall throws EMServiceNotReadyException, callStutas is skipped, so a
            // state listener is added only for calls that were started.
            EMClient.getInstance().callManager().makeVoiceCall(username);
            callStutas();
        } catch (EMServiceNotReadyException e) {
            e.printStackTrace();
        }
    }

    /**
     * 电话状态监听
     */
    private void  callStutas(){
        // Every call adds a listener to the call manager; it removes itself once the call disconnects.
        EMClient.getInstance().callManager().addCallStateChangeListener(new EMCallStateChangeListener() {
            @Override
            public void onCallStateChanged(CallState callState, CallError error) {
                switch (callState){
                    case CONNECTING:
                        Log.e("audio","正在连接中");
                        break;
                    case CONNECTED:
                        Log.e("audio","双方已经建立连接");
                        break;
                    case ACCEPTED:
                        Log.e("audio","电话接通成功");
                        break;
                    case DISCONNECTED:
                        Log.e("audio","电话断了");
                        EMClient.getInstance().callManager().removeCallStateChangeListener(this);
                        break;
                    case NETWORK_UNSTABLE:
                        // Only ERROR_NO_DATA is logged for an unstable network; other errors in
                        // that state pass silently.
                        if(error == EMCallStateChangeListener.CallError.ERROR_NO_DATA){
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


    View.OnClickListener onClickListenerlanguagechat=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getContext(), LanguageChatActivity.class));
        }
    };

    /**
     * Shared by row buttons: each one's tag holds the row's index into MCList, and its view id
     * chooses between open, delete and pin.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.messge_show:
                    int position2 = (int) v.getTag();
                    sendMessage(position2);
                    break;
                case R.id.btnDelete:
                    int position = (int) v.getTag();
                    delect(position);
                    break;
                case R.id.btnTop:
                    int position1 = (int) v.getTag();
                    top(position1);
                    break;
            }
        }
    };

    private void initView() {
        // The first call builds the adapter over MCList; later calls hand the current MCList to
        // repleAll, since MCList is reassigned on every load.
        if (isFirst) {
            adapter = new MyAdapter(context, MCList, onClickListener);
            listView.setAdapter(adapter);
            isFirst=false;

        }else {
            adapter.repleAll(MCList);
        }
        // Set a listener to be invoked when the list should be refreshed.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getLoadConversationList();
            }
        });
        // Runs on every initView, so a pull-to-refresh ends when the load callback redraws the
        // list, including the error paths.
        listView.onRefreshComplete();
    }



    /**
     * Centre title only; the left title element is hidden.
     */
    @Override
    protected TitleStatus title() {
        TitleStatus titleStatus = new TitleStatus();
        titleStatus.centerMessage = "聊";
        titleStatus.leftVisibility = false;
        return titleStatus;
    }


    @Override
    public void onResume() {
        Log.e("onChatFragment","onResume");
        super.onResume();
    }

    /*判断当前显示的fragment*/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible both sets isShow, which judgeRealName needs, and triggers a reload.
        if (isVisibleToUser == true){
            isShow=true;
            Log.e("setUserVisibleHint","可见");
            getLoadConversationList();
        }else {
            isShow=false;
            Log.e("setUserVisibleHint","不可见");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again only re-checks the daily prompt; it does not reload the list.
        if (hidden) {
            Log.e("onHiddenChanged", "不可见");
        } else {
            Log.e("onHiddenChanged", "当前可见");
            judgeRealName();
        }
    }

    /**
     * 获取融云数据
     */
    public  void  getLoadConversationList(){
        // judgeRealName returns true on every path, so this check never stops the load; it serves
        // to run the prompt check first.
        if(judgeRealName()) {
            RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    //未读消息更新
                    getUnreadCount();
                    // Conversations without a latest message are left out, and a null result gives
                    // an empty list rather than an error.
                    List<Conversation> messageList = new ArrayList<>();

                    if (conversations != null) {
                        for (Conversation message : conversations) {
                            if (message.getLatestMessage() != null) {
                                messageList.add(message);
                            }
                        }
                    }
                    //更新聊天列表
                    MCList = messageList;
                    // The list is drawn once here without secretary entries and may be drawn again
                    // below once they are merged in.
                    initView();
                    //小秘书置顶 ---是否更新
                    if (ApplicationInstance.smallSecTime < System.currentTimeMillis()) {
                        // Called before the secretary request is sent, whatever that request later
                        // returns. The request itself runs only when
                        // ApplicationInstance.smallSecTime is earlier than now; otherwise the
                        // cached entries are reused.
                        TimeUtil.smallSecIntervalTime(30);
                        //接口请求 成功后小秘书列表放入list最上面
                        NetWorkImp.Instance(getContext()).getSecMessage(ApplicationInstance.getToken(), 1, "", new SmallSecLinstern() {
                            @Override
                            public void onSuccess(List<Conversation> smallSeclist) {

                                if(smallSeclist!=null) {
                                    // The secretary count is taken before the conversations are
                                    // appended, so topindex counts secretary rows only.
                                    topindex=smallSeclist.size();
                                    if(smallSecArraylist!=null){
                                        smallSecArraylist.clear();
                                    }
                                    // The cache is filled before smallSeclist has the
                                    // conversations appended to it; doing it after would cache
                                    // ordinary conversations as secretary entries.
                                    smallSecArraylist.addAll(smallSeclist);
                                    if(MCList!=null){
                                        smallSeclist.addAll(MCList);
                                        MCList=smallSeclist;
                                    }else{
                                        MCList=smallSeclist;
                                    }

                                    initView();
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                    // On failure the list is redrawn without secretary entries for
                                    // this load, and the cache from earlier fetches is left as it
                                    // was.
                                    initView();
                            }
                        });
                    } else {
                        // With nothing cached, the plain list drawn above stays as it is and
                        // topindex keeps its previous value.
                        if (smallSecArraylist.size() > 0) {

                            topindex=smallSecArraylist.size();
                            if(ssem!=null){
                                ssem.clear();
                            }
                            // ssem is cleared and refilled on each load, so repeated loads do not
                            // pile up duplicate secretary rows.
                            ssem.addAll(smallSecArraylist);
                            if (MCList != null) {
                                ssem.addAll(MCList);
                                MCList=ssem;
                            }else{
                                MCList=ssem;
                            }
                            initView();
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("onError", String.valueOf(errorCode));
                    // Redraws whatever MCList already held, which also ends any pull-to-refresh in
                    // progress.
                    initView();
                }
            });
        }
    }
    /**
     * 获取所有未读消息的数量
     */
    private void getUnreadCount() {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // The answer can arrive after the fragment has left its activity, so a null
                // activity is skipped.
                if (((MainActivity)getActivity())!=null) {
                    ((MainActivity)getActivity()).setNewMsgCount(integer);
                    Log.e("getUnreadCount", String.valueOf(integer));
                }
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) { }
        });
    }

    /**
     * 根据当前找到顶部选中界面弹出对话框
     */
    private boolean judgeRealName() {
        try {
            // Any exception in this block, including one from Judgeshow, is caught below and the
            // method still returns true.
            if (Judgeshow()&&isShow) {
                if (ApplicationInstance.getmMy().getUser().getGender() == 1){
                    SelectData.Instance();
                    // The prompt applies only when the user's gender value is 1 and SelectData
                    // reports the image state as false.
                    if (!SelectData.getImgstate()){
                        // yyyyMMdd gives a fixed-width number with year, month and day from most
                        // to least significant, so a later day always compares greater.
                        int date = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
                        // The stored "showdate" defaults to 0, so the first check always shows the
                        // prompt; afterwards it shows at most once per day.
                        if  (date>(SharePreferenceUtil.getParam(getContext(),"showdate",0))){
                            CustomImageDialog.Builder builder1 = new CustomImageDialog.Builder(getContext());
                            LayoutInflater customImage = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View customImageView = customImage.inflate(R.layout.imagechatprom, null);
                            builder1.setContentView(customImageView);
                            builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(new Intent(getContext(),EditUserActivity.class));
                                }
                            });
                            // The negative button has an empty label; it closes the dialog and
                            // ends any pull-to-refresh still showing.
                            builder1.setNegativeButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    listView.onRefreshComplete();
                                }
                            });
                            builder1.create().show();
                            // The date is saved as soon as the dialog is shown, so closing it
                            // without a choice still suppresses it for the rest of the day.
                            SharePreferenceUtil.setPara(getContext(),"showdate",date);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns true whether or not a dialog appeared or an exception occurred.
        return true;
    }

    /**
     *置顶
     */
    private void top(int  position){
        // A row already at topindex, the first slot after the secretary entries, is only reported,
        // not moved.
        if(position==topindex){
            Toast.makeText(context, "此项已经置顶", Toast.LENGTH_SHORT).show();
        }else {

            Conversation conversation=MCList.get(position);
            // Shifts each row from topindex to position-1 down by one. For example, with [S, A, B,
            // C], topindex 1 and position 3, the loop gives [S, A, A, B] and the two lines below
            // give [S, C, A, B].
            for(int i= position;i>topindex;i--){
                Conversation t = MCList.get(i-1);
                MCList.remove(i);
                MCList.add(i,t);
            }
            MCList.remove(topindex);
            MCList.add(topindex, conversation);

            // The local order is changed before the server answers, and a failed pin is not rolled
            // back; the next reload takes its order from RongIM again.
            RongIMClient.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, conversation.getTargetId(), true, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    ToastUtils.showShortToast("置顶成功");
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
            // Pushes the reordered MCList to the adapter and ends any pull-to-refresh.
            initView();
        }
    }
    /**
     * Kept in a field so the nested deleteMessages callback can read the id of the conversation
     * being removed.
     */
    String delectTargetId;
    /**
     * Position indexes MCList, secretary entries included. The row is removed locally at once; the
     * remote removal and message deletion run afterwards, and a full reload follows once the
     * remote removal answers.
     */
    private void delect(int position){
     delectTargetId = MCList.get(position).getTargetId();
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE,  delectTargetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                //重新拉取聊天列表

                RongIM.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, delectTargetId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Log.e("ChatFragment", "onSuccess: 删除所有消息");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                // The reload runs right after deleteMessages is requested and does not wait for
                // its answer.
                getLoadConversationList();
                ToastUtils.showShortToast("移除成功");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Reloads on failure too, which restores the row already removed locally below.
                getLoadConversationList();
                ToastUtils.showShortToast("移除失败");
            }
        });

        // This runs as soon as the removal request is sent, before either callback; MCList and the
        // adapter are both updated by index.
        MCList.remove(position);
        adapter.delect(position);
    }




    /**
     * Index into MCList, read from the clicked view's tag. Any exception, such as an index out of
     * range, is caught and only printed.
     */
    private void sendMessage(int position){
      try{
            Conversation conversation= MCList.get(position);

            //判断小秘书MCList
           String targetid;
          // With no DataUtils.smallSec mapping, the secretary id defaults to "1". For example, id
          // "1" with no mapping, or an id mapped to itself, opens the web view; an id mapped to a
          // different value opens a private chat.
          if(TextUtils.isEmpty(DataUtils.smallSec.get(conversation.getTargetId()))){
              targetid="1";
          }else{
              targetid=DataUtils.smallSec.get(conversation.getTargetId());
          }
          if(conversation.getTargetId().equals(targetid)){
              SmallWebViewActivity.instance().startActivity(getContext(),DataUtils.smallcontent.get(conversation.getTargetId()),conversation.getSenderUserName(),conversation.getTargetId());

          }else {
              // The third argument is the chat title, looked up by target id in
              // DataUtils.getChatMale().
              RongIM.getInstance().startPrivateChat(getContext(), conversation.getTargetId(), DataUtils.getChatMale().get(conversation.getTargetId()));
          }
        }catch (Exception e){
        e.printStackTrace();
      }
    }

    /**
     * 判断当前顶部界面是否为MainActivity
     * @return
     */
    private Boolean Judgeshow( ){
            // True only when the first running task's top activity is MainActivity of this
            // package.
            Boolean show = false;
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the first entry of the returned list is read, and an empty list throws here;
            // judgeRealName catches that.
            List<ActivityManager.RunningTaskInfo> mActivityManagers = mActivityManager.getRunningTasks(2);
            ComponentName cn = mActivityManagers.get(0).topActivity;
            if(cn != null){
                if("com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity".equals(cn.getClassName())){

                    show = true;

                }
            }
            return show;
    }


}
