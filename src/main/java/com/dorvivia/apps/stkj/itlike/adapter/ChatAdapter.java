/*
 * Renders a chat conversation from a list of messages. Each row gets one of four layouts, chosen
 * by direction and message type: own text, other's text, own image, other's image. getItemViewType
 * picks the kind, and getView inflates the matching layout and holder. A fill method for each kind
 * then sets the content, avatar, resend icon and time label. The constructor copies the given
 * messages into the adapter's own list, and replaAll later adds a batch at the front or the end.
 * The image and header click listeners come from the caller.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.rongcloud.RC_chat;
import com.dorvivia.apps.stkj.itlike.rongcloud.RcResendCallBack;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.TimeUtil;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天的Adapter
 */
public class ChatAdapter extends BaseAdapter {
    /**
     * Row kinds returned by getItemViewType and dispatched by the switch in getView.
     */
    public static final int MY_TEXT_MSG = 0;//我的文字信息
    public static final int OTHER_TEXT_MSG = 1;//对方的文字信息
    public static final int MY_IMG_MSG = 2;//我的图片消息
    public static final int OTHER_IMG_MSG = 3;//对方的图片消息
    public static final int OTHER_LOCATION = 4;//对方的位置消息
    /**
     * Holds the adapter's own list. The constructor's addAll copies the entries, so later changes
     * to the caller's list do not show here.
     */
    private List<Message> mMessageLists=new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    /**
     * Supplied by the caller. The image listener goes on every message image, which carries its
     * URI as tag. The header listener goes only on the other party's avatar.
     */
    private View.OnClickListener ImgOnClickListener;
    private View.OnClickListener HeaderOnClickListener;
    private Context mContext;


    public ChatAdapter(Context context, List<Message> infoList, View.OnClickListener ImgOnClickListener,
                       View.OnClickListener headreOnClickListener) {
        this.mContext = context;
        this.mMessageLists.addAll(infoList);
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.ImgOnClickListener = ImgOnClickListener;
        this.HeaderOnClickListener = headreOnClickListener;

    }

    @Override
    public int getCount() {
        return mMessageLists.size();
    }

    @Override
    public Object getItem(int i) {
        return mMessageLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyMsgTextHolder myMsgTextHolder;
        MyMsgImgHolder myMsgImgHolder;
        OtherMsgTextHolder otherMsgTextHolder;
        OtherMsgImgHolder otherMsgImgHolder;

        switch (getItemViewType(i)) {
            case MY_TEXT_MSG:

                myMsgTextHolder = new MyMsgTextHolder();
                view = mLayoutInflater.inflate(R.layout.chat_item_textmy, null);

                myMsgTextHolder.timetv= (TextView) view.findViewById(R.id.mytextchat_time);
                myMsgTextHolder.headerImg = (ImageView) view.findViewById(R.id.ic_user);
                myMsgTextHolder.messagetv = (EditText) view.findViewById(R.id.tv);
                myMsgTextHolder.sendfalseimg = (ImageView) view.findViewById(R.id.iv_sendfalse);
                view.setTag(myMsgTextHolder);
                myMsgTextDate(myMsgTextHolder, i);

                break;


            case OTHER_TEXT_MSG:

                otherMsgTextHolder = new OtherMsgTextHolder();
                view = mLayoutInflater.inflate(R.layout.chat_item_textother, null);

                otherMsgTextHolder.headerImg = (ImageView) view.findViewById(R.id.ic_user);
                otherMsgTextHolder.messagetv = (EditText) view.findViewById(R.id.tv);
                otherMsgTextHolder.timetv= (TextView) view.findViewById(R.id.othertextchat_time);
                view.setTag(otherMsgTextHolder);
                otherMsgTextDate(otherMsgTextHolder, i);

                break;
            case MY_IMG_MSG:
                myMsgImgHolder = new MyMsgImgHolder();
                view = mLayoutInflater.inflate(R.layout.chat_item_imgmy, null);

                myMsgImgHolder.timeTv= (TextView) view.findViewById(R.id.myimgchat_time);
                myMsgImgHolder.headerImg = (ImageView) view.findViewById(R.id.ic_user);
                myMsgImgHolder.messageImg = (ImageView) view.findViewById(R.id.chat_item_imgmy);
                myMsgImgHolder.sendfalseimg = (ImageView) view.findViewById(R.id.iv_sendfalse);
                view.setTag(myMsgImgHolder);
                myMsgImgDate(myMsgImgHolder, i);

                break;

            case OTHER_IMG_MSG:
                otherMsgImgHolder = new OtherMsgImgHolder();
                view = mLayoutInflater.inflate(R.layout.chat_item_imgother, null);

                otherMsgImgHolder.headerImg = (ImageView) view.findViewById(R.id.ic_user);
                otherMsgImgHolder.messageImg = (ImageView) view.findViewById(R.id.chat_item_imgother);
                otherMsgImgHolder.timetv= (TextView) view.findViewById(R.id.otherimgchat_time);
                view.setTag(otherMsgImgHolder);
                otherMsgImgDate(otherMsgImgHolder, i);

                break;


        }
        return view;
    }


    @Override
    public int getItemViewType(int position) {
        Message message=mMessageLists.get(position);
        if (message.getMessageDirection().name().equals("SEND")){
            if (message.getObjectName().contains("RC:TxtMsg")){
                return MY_TEXT_MSG;
            }
            if (message.getObjectName().contains("RC:ImgMsg")){
                return MY_IMG_MSG;
            }

        }

        if (message.getObjectName().contains("RC:TxtMsg")){
            return OTHER_TEXT_MSG;
        }
        if (message.getObjectName().contains("RC:ImgMsg")){
            return OTHER_IMG_MSG;
        }

        return 0;
    }



    /**
     * With isHeadOrIsTail true, the batch is inserted at the front in its own order: [a,b] into
     * [c,d] gives [a,b,c,d]. False appends it at the end. A null Boolean throws on unboxing.
     */
    public void replaAll(List<Message> messagesdata,Boolean isHeadOrIsTail) {

        if (isHeadOrIsTail){
            int size=mMessageLists.size();
            for (int i = 0; i < messagesdata.size(); i++) {
                mMessageLists.add(i,messagesdata.get(i));
            }
        }else {
            mMessageLists.addAll(messagesdata);
        }

        notifyDataSetChanged();
    }


    public int getArrayCount(){
        return mMessageLists.size();
    }

    public class MyMsgTextHolder {
        public TextView timetv;
        public ImageView headerImg;
        public EditText messagetv;
        public ImageView sendfalseimg;
    }

    public class OtherMsgTextHolder {
        public TextView timetv;

        public ImageView headerImg;
        public EditText messagetv;
    }

    public class MyMsgImgHolder {
        public TextView timeTv;

        public ImageView headerImg;
        public ImageView messageImg;
        public ImageView sendfalseimg;
    }

    public class OtherMsgImgHolder {
        public TextView timetv;

        public ImageView headerImg;
        public ImageView messageImg;
    }


    /**
     * 文字信息填充
     */
    private void myMsgTextDate(final MyMsgTextHolder myMsgTextHolder, int position) {
        final Message message=mMessageLists.get(position);

        // The instanceof check leaves the text empty for content that is not a TextMessage, which
        // is what a row that fell back to type 0 holds.
        if (message.getContent() instanceof TextMessage){
            myMsgTextHolder.messagetv.setText(((TextMessage)message.getContent()).getContent());
        }
        // Own rows always show the signed-in user's avatar path from ApplicationInstance.
        LoadImgUtils.instance().NetPath_Circle(mContext, ApplicationInstance.getHeadpath(), 1.0f, myMsgTextHolder.headerImg);
        // The resend icon is shown only when the sent-status value equals 20; any other value
        // hides it.
        if (message.getSentStatus().getValue()==20){
            myMsgTextHolder.sendfalseimg.setVisibility(View.VISIBLE);
        }else {
            myMsgTextHolder.sendfalseimg.setVisibility(View.GONE);
        }
        myMsgTextHolder.sendfalseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A callback value of -1 marks the message SENT and redraws the list, so the row
                // is rebuilt from the new status.
                RC_chat.instance().resendMassage(message, new RcResendCallBack() {
                    @Override
                    public void onCallBack(Integer uiMessageId, int value) {
                        if (value==-1){
                            message.setSentStatus(Message.SentStatus.SENT);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });



        // A time label is set on every fifth row (positions 0, 5, 10 and so on); own rows use the
        // sent time and the other party's rows the received time. On other rows the label keeps
        // the visibility the layout gives it.
        if (position%5==0){
            myMsgTextHolder.timetv.setVisibility(View.VISIBLE);
            myMsgTextHolder.timetv.setText(TimeUtil.getNewChatTime(message.getSentTime()));
        }
    }

    private void otherMsgTextDate(final OtherMsgTextHolder otherMsgTextHolder, int position) {
        final Message message=mMessageLists.get(position);

        // Cast without a check, since this method is only reached for rows whose object name
        // contains RC:TxtMsg.
        otherMsgTextHolder.messagetv.setText(((TextMessage)message.getContent()).getContent());
        // The sender avatar is looked up by targetId. An empty or uncached path shows the default
        // smallsecretary image instead of loading.
        String male=DataUtils.getChatMaleheaderpath().get(message.getTargetId());
        if (TextUtils.isEmpty(male)){
            otherMsgTextHolder.headerImg.setImageResource(R.drawable.smallsecretary);
        }else {
            LoadImgUtils.instance().NetPath_Circle(mContext, DataUtils.getChatMaleheaderpath().get(message.getTargetId()), 1.0f, otherMsgTextHolder.headerImg);
        }

        // Only the other party's avatar gets the header listener; own avatars get no click
        // listener in this adapter.
        otherMsgTextHolder.headerImg.setOnClickListener(HeaderOnClickListener);
        Log.e("otherMsgDate", String.valueOf(position));
        if (position%5==0){
            otherMsgTextHolder.timetv.setVisibility(View.VISIBLE);
            otherMsgTextHolder.timetv.setText(TimeUtil.getNewChatTime(message.getReceivedTime()));
        }

    }

    /**
     * 图片信息填充
     */
    private void myMsgImgDate(final MyMsgImgHolder myMsgImgHolder, int position) {
        final Message message=mMessageLists.get(position);
        // String.valueOf turns a null thumbnail URI into the text "null" instead of throwing, and
        // that text is handed to the loader.
        LoadImgUtils.instance().NetPath(mContext, String.valueOf(((ImageMessage)message.getContent()).getThumUri()), 1.0f, myMsgImgHolder.messageImg);
        // The tag is what the image listener receives: the local URI while no remote URI exists,
        // otherwise the remote one.
        if (((ImageMessage)message.getContent()).getRemoteUri()==null){
            myMsgImgHolder.messageImg.setTag(((ImageMessage)message.getContent()).getLocalUri());
        }else {
            myMsgImgHolder.messageImg.setTag(((ImageMessage)message.getContent()).getRemoteUri());
        }
        myMsgImgHolder.messageImg.setOnClickListener(ImgOnClickListener);
        if (message.getSentStatus().getValue()==20){
            myMsgImgHolder.sendfalseimg.setVisibility(View.VISIBLE);
        }else {
            myMsgImgHolder.sendfalseimg.setVisibility(View.GONE);
        }
        myMsgImgHolder.sendfalseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RC_chat.instance().resendMassage(message, new RcResendCallBack() {
                    @Override
                    public void onCallBack(Integer uiMessageId, int value) {
                        if (value==-1){
                            message.setSentStatus(Message.SentStatus.SENT);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });

        LoadImgUtils.instance().NetPath_Circle(mContext, ApplicationInstance.getHeadpath(), 1.0f, myMsgImgHolder.headerImg);
        Log.e("otherMsgDate", String.valueOf(position));
        if (position%5==0){
            myMsgImgHolder.timeTv.setVisibility(View.VISIBLE);
            myMsgImgHolder.timeTv.setText(TimeUtil.getNewChatTime(message.getSentTime()));
        }
    }

    private void otherMsgImgDate(final OtherMsgImgHolder otherMsgImgHolder, int position) {
        final Message message=mMessageLists.get(position);
        LoadImgUtils.instance().NetPath(mContext, String.valueOf(((ImageMessage)message.getContent()).getThumUri()), 1.0f, otherMsgImgHolder.messageImg);
        otherMsgImgHolder.messageImg.setOnClickListener(ImgOnClickListener);
        // The other party's image rows always tag the remote URI, with no local fallback.
        otherMsgImgHolder.messageImg.setTag(((ImageMessage)message.getContent()).getRemoteUri());
        String male=DataUtils.getChatMaleheaderpath().get(message.getTargetId());
        if (TextUtils.isEmpty(male)){
            otherMsgImgHolder.headerImg.setImageResource(R.drawable.smallsecretary);
        }else {
            LoadImgUtils.instance().NetPath_Circle(mContext, DataUtils.getChatMaleheaderpath().get(message.getTargetId()), 1.0f, otherMsgImgHolder.headerImg);
        }
        otherMsgImgHolder.headerImg.setOnClickListener(HeaderOnClickListener);
        Log.e("otherMsgDate", String.valueOf(position));
        if (position%5==0){
            otherMsgImgHolder.timetv.setVisibility(View.VISIBLE);
            otherMsgImgHolder.timetv.setText(TimeUtil.getNewChatTime(message.getReceivedTime()));
        }
    }

    /**
     * 长按事件
     */
    private void onLongOnclick(final EditText view) {
        // On a long press, copies the field's current text to the clipboard as a plain-text clip.
        // It returns false so other long-press handling still runs.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view1) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("sinaweibo", view.getText().toString()));
                return false;
            }
        });
    }
}
