/*
 * Renders a two-sided chat transcript in a list. Each message is sorted into one of four row kinds
 * by sender gender and chat type. getView inflates the matching layout, fills a holder and hands
 * it to one of four binders. The binders put text or a network image in the bubble, pick the
 * avatar from a boy or girl set using the fixed headerindex, and show a formatted timestamp on
 * every fifth row. replaAll adds a batch at the head or at the tail and refreshes the list.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_PeepChat;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PeepChatAdapter extends BaseAdapter {
    /**
     * Row kinds returned by getItemViewType. MY rows are those whose sender gender is 1, and OTHER
     * rows are every other gender.
     */
    public static final int MY_TEXT_MSG = 0;
    public static final int OTHER_TEXT_MSG = 1;
    public static final int MY_IMG_MSG = 2;
    public static final int OTHER_IMG_MSG = 3;

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Holds a copy of the messages: the constructor copies the caller's list into it, so later
     * changes to that list do not reach the adapter unless they are passed through replaAll.
     */
    private ArrayList<Re_PeepChat.DataBean> messageList = new ArrayList<>();
    /**
     * Avatar sets for the two sides, with boy used for MY rows and gril for OTHER rows. Both hold
     * three entries, so headerindex must be 0, 1 or 2, or binding a row throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] boy = {R.drawable.touxiangboy1, R.drawable.touxiangboy2, R
            .drawable.touxiangboy3};// 用户头像选择
    private int[] gril = {R.drawable
            .touxianggril1, R.drawable.touxianggril2, R.drawable.touxianggril3};
    /**
     * Fixed at construction, so every row on a side shows the same avatar.
     */
    private int headerindex;

    public PeepChatAdapter(Context context, List<Re_PeepChat.DataBean> message,
                           int headerindex) {
        this.mContext = context;
        this.messageList.addAll(message);
        this.headerindex = headerindex;
        mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new layout for the row's kind on every call and replaces the passed convertView
     * with it. It then finds the views into a holder, stores the holder as the tag and fills it
     * through the matching binder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        switch (getItemViewType(position)) {
            case MY_TEXT_MSG:
                MyMsgTextHolder myMsgTextHolder = new MyMsgTextHolder();
                convertView = mLayoutInflater.inflate(R.layout.chat_item_textmy, null);
                myMsgTextHolder.timetv = (TextView) convertView.findViewById(R.id
                        .mytextchat_time);
                myMsgTextHolder.headerImg = (ImageView) convertView.findViewById(R.id
                        .ic_user);
                myMsgTextHolder.messagetv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(myMsgTextHolder);
                myMsgTextDate(myMsgTextHolder, position);
                break;
            case OTHER_TEXT_MSG:
                OtherMsgTextHolder otherMsgTextHolder = new OtherMsgTextHolder();
                convertView = mLayoutInflater.inflate(R.layout.chat_item_textother, null);
                otherMsgTextHolder.headerImg = (ImageView) convertView.findViewById(R
                        .id.ic_user);
                otherMsgTextHolder.messagetv = (TextView) convertView.findViewById(R.id
                        .tv);
                otherMsgTextHolder.timetv = (TextView) convertView.findViewById(R.id
                        .othertextchat_time);
                convertView.setTag(otherMsgTextHolder);
                otherMsgTextDate(otherMsgTextHolder, position);
                break;
            case MY_IMG_MSG:
                MyMsgImgHolder myMsgImgHolder = new MyMsgImgHolder();
                convertView = mLayoutInflater.inflate(R.layout.chat_item_imgmy, null);
                myMsgImgHolder.timeTv = (TextView) convertView.findViewById(R.id
                        .myimgchat_time);
                myMsgImgHolder.headerImg = (ImageView) convertView.findViewById(R.id
                        .ic_user);
                myMsgImgHolder.messageImg = (ImageView) convertView.findViewById
                        (R.id.chat_item_imgmy);
                convertView.setTag(myMsgImgHolder);
                myMsgImgDate(myMsgImgHolder, position);
                break;
            case OTHER_IMG_MSG:
                OtherMsgImgHolder otherMsgImgHolder = new OtherMsgImgHolder();
                convertView = mLayoutInflater.inflate(R.layout.chat_item_imgother, null);
                otherMsgImgHolder.headerImg = (ImageView) convertView.findViewById(R
                        .id.ic_user);
                otherMsgImgHolder.messageImg = (ImageView) convertView.findViewById
                        (R.id.chat_item_imgother);
                otherMsgImgHolder.timetv = (TextView) convertView.findViewById(R.id
                        .otherimgchat_time);
                convertView.setTag(otherMsgImgHolder);
                otherMsgImgDate(otherMsgImgHolder, position);
                break;
        }
        return convertView;
    }

    /**
     * Picks the row kind: sendGender 1 selects the MY kinds and any other gender the OTHER kinds,
     * then chatType "1" means text and "2" means image. Any other chatType falls through to
     * MY_TEXT_MSG, so a gender-2 message with type "3" is drawn as the user's own text bubble. A
     * null chatType throws NullPointerException.
     */
    public int getItemViewType(int position) {
        Re_PeepChat.DataBean message = this.messageList.get(position);

        if (message.getSendGender() == 1) {
            if (message.getChatType().equals("1"))
                return MY_TEXT_MSG;
            else if (message.getChatType().equals("2"))
                return MY_IMG_MSG;
        } else {
            if (message.getChatType().equals("1"))
                return OTHER_TEXT_MSG;
            else if (message.getChatType().equals("2"))
                return OTHER_IMG_MSG;
        }
        return MY_TEXT_MSG;
    }

    /**
     * Adds a batch and refreshes the list. With HeadOrTail true, item i of the batch goes to index
     * i, so the batch keeps its order ahead of the existing rows: batch [a, b] into [x, y] gives
     * [a, b, x, y]. With false, the batch is appended to the end. HeadOrTail is unboxed, so it
     * must not be null.
     */
    public void replaAll(List<Re_PeepChat.DataBean> messagesdata, Boolean HeadOrTail) {
        if (HeadOrTail) {
            int size = messageList.size();
            for (int i = 0; i < messagesdata.size(); i++) {
                messageList.add(i, messagesdata.get(i));
            }
        } else {
            messageList.addAll(messagesdata);
        }
        notifyDataSetChanged();
    }

    /**
     * The four holders keep a row's found views and are stored as its tag. getView fills their
     * fields before the binders read them.
     */
    public class MyMsgTextHolder {
        public TextView messagetv;
        public TextView timetv;
        public ImageView headerImg;
    }

    public class OtherMsgTextHolder {
        public ImageView headerImg;
        public TextView messagetv;
        public TextView timetv;
    }

    public class MyMsgImgHolder {
        public TextView timeTv;
        public ImageView messageImg;
        public ImageView headerImg;
    }

    public class OtherMsgImgHolder {
        public TextView timetv;
        public ImageView messageImg;
        public ImageView headerImg;
    }

    /**
     * Binds a text message from this user: the message text, the avatar from boy[headerindex], and
     * a timestamp only at positions 0, 5, 10 and so on.
     */
    private void myMsgTextDate(MyMsgTextHolder myMsgTextHolder, int position) {
        Re_PeepChat.DataBean message = messageList.get(position);
        myMsgTextHolder.messagetv.setText(message.getChatContect());
        myMsgTextHolder.headerImg.setImageResource(boy[headerindex]);
        // Only every fifth position shows a time, and other rows leave timetv as the layout
        // defines it. createTime must parse with the yyyy-MM-dd HH:mm:ss pattern, because getTime
        // is called on the result.
        if (position % 5 == 0) {
            myMsgTextHolder.timetv.setVisibility(View.VISIBLE);
            Date date = TimeUtil.strToDate(message.getCreateTime(), "yyyy-MM-dd " +
                    "HH:mm:ss");
            long datetime = date.getTime();
            myMsgTextHolder.timetv.setText(TimeUtil.getNewChatTime(datetime));
        }
    }

    /**
     * Same steps as myMsgTextDate, but for the other side, with the avatar taken from
     * gril[headerindex].
     */
    private void otherMsgTextDate(OtherMsgTextHolder otherMsgTextHolder, int position) {
        Re_PeepChat.DataBean message = messageList.get(position);
        otherMsgTextHolder.messagetv.setText(message.getChatContect());
        otherMsgTextHolder.headerImg.setImageResource(gril[headerindex]);
        if (position % 5 == 0) {
            otherMsgTextHolder.timetv.setVisibility(View.VISIBLE);
            Date date = TimeUtil.strToDate(message.getCreateTime(), "yyyy-MM-dd " +
                    "HH:mm:ss");
            long datetime = date.getTime();
            otherMsgTextHolder.timetv.setText(TimeUtil.getNewChatTime(datetime));
        }
    }

    /**
     * Treats the message's chat content as an image path and loads it into the bubble through
     * LoadImgUtils, passing 1.0f. The avatar and the every-fifth-row timestamp work as in the text
     * binders.
     */
    private void myMsgImgDate(MyMsgImgHolder myMsgImgHolder, int position) {
        Re_PeepChat.DataBean message = messageList.get(position);
        LoadImgUtils.instance().notHeaderNetPath(mContext, message.getChatContect(),
                1.0f, myMsgImgHolder.messageImg);
        myMsgImgHolder.headerImg.setImageResource(boy[headerindex]);
        if (position % 5 == 0) {
            myMsgImgHolder.timeTv.setVisibility(View.VISIBLE);
            Date date = TimeUtil.strToDate(message.getCreateTime(), "yyyy-MM-dd " +
                    "HH:mm:ss");
            long datetime = date.getTime();
            myMsgImgHolder.timeTv.setText(TimeUtil.getNewChatTime(datetime));
        }
    }

    /**
     * Image binder for the other side: identical to myMsgImgDate except that the avatar comes from
     * gril.
     */
    private void otherMsgImgDate(OtherMsgImgHolder otherMsgImgHolder, int position) {
        Re_PeepChat.DataBean message = messageList.get(position);
        LoadImgUtils.instance().notHeaderNetPath(mContext, message.getChatContect(),
                1.0f, otherMsgImgHolder.messageImg);
        otherMsgImgHolder.headerImg.setImageResource(gril[headerindex]);
        if (position % 5 == 0) {
            otherMsgImgHolder.timetv.setVisibility(View.VISIBLE);
            Date date = TimeUtil.strToDate(message.getCreateTime(), "yyyy-MM-dd " +
                    "HH:mm:ss");
            long datetime = date.getTime();
            otherMsgImgHolder.timetv.setText(TimeUtil.getNewChatTime(datetime));
        }
    }

}
