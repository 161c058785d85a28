package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.UserPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.UserLinstern;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.TimeUtil;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for chat conversations. It copies the given list, so later changes to the caller's list
 * do not show here, and a null list gives an empty adapter. It attaches itself to the presenter,
 * but its callbacks do nothing.
 */
public class MyAdapter extends BaseAdapter implements UserLinstern {
    private List<Conversation> list = new ArrayList<>();
    private Context context;
    private UserPresenter userPresenter;
    private View.OnClickListener listener;

    public MyAdapter(Context cxt, List<Conversation> list, View.OnClickListener listener) {
        this.context = cxt;
        userPresenter=new UserPresenter();
        userPresenter.attach(this);
        if (list != null) {
            this.list.addAll(list);
        }
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView,ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_message_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView
                    .findViewById(R.id.tv_message_item_name);
            holder.lasttime = (TextView) convertView
                    .findViewById(R.id.message_item_time);
            holder.lastmessage = (TextView) convertView
                    .findViewById(R.id.tv_message_item_message);
            holder.notseenum = (TextView) convertView
                    .findViewById(R.id.message_item_num);
            holder.messageshowLy = (LinearLayout) convertView
                    .findViewById(R.id.messge_show);
            holder.headerImg = (ImageView) convertView
                    .findViewById(R.id.message_item_headerImg);
            holder.delectbtn = (Button) convertView
                    .findViewById(R.id.btnDelete);
            holder.topbtn = (Button) convertView.findViewById(R.id.btnTop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The header path is looked up by target id. An empty or missing path falls back to the
        // bundled drawable.
        String hdpath = DataUtils.getChatMaleheaderpath().get(
                list.get(position).getTargetId());
        if (TextUtils.isEmpty(hdpath)) {
            holder.headerImg.setImageResource(R.drawable.smallsecretary);
        } else {
            LoadImgUtils.instance().NetPath_Circle(context,hdpath,1.0F, holder.headerImg);
        }
        try {
            String n = DataUtils.getChatMale().get(list.get(position).getTargetId());
            // A name not cached yet, or still in the "user<id>" form, has not been resolved. The
            // presenter is handed the TextView so it can fill it in later.
            if (n == null || (n).contains("user<" + list.get(position).getTargetId() + ">")) {
                //如果还没有下载到用户信息就去下载
               userPresenter.setChatUserName(ApplicationInstance.getToken(), list.get(position).getTargetId(), holder.name);
            } else {
                holder.name.setText(n);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Only text messages show their content, cast to TextMessage. Image, voice and location
        // messages show fixed labels, and any other object name sets no text here.
        if(list.get(position).getObjectName().contains("RC:TxtMsg")) {
            holder.lastmessage.setText(((TextMessage)list.get(position).getLatestMessage()).getContent());
        }
        else if(list.get(position).getObjectName().contains("RC:ImgMsg")){
            holder.lastmessage.setText("[图片消息]");
        }
        else if(list.get(position).getObjectName().contains("RC:VcMsg")){
            holder.lastmessage.setText("[语音消息]");
        }
        else if(list.get(position).getObjectName().contains("RC:LBSMsg")){
            holder.lastmessage.setText("[位置消息]");
        }

        // Badge ranges: 0 hides it, 1–9 shows the number, 10–99 uses news_prompt2, and over 99
        // shows "99+" on news_prompt3.
        if (list.get(position).getUnreadMessageCount() > 0
                && list.get(position).getUnreadMessageCount() <= 99) {
            holder.notseenum.setVisibility(View.VISIBLE);
            if (list.get(position).getUnreadMessageCount() > 0
                    && list.get(position).getUnreadMessageCount() <= 9) {
                holder.notseenum.setText(list.get(position).getUnreadMessageCount() + "");
            } else {
                holder.notseenum
                        .setBackgroundResource(R.drawable.news_prompt2);
                holder.notseenum.setText(list.get(position).getUnreadMessageCount() + "");
                holder.notseenum.setGravity(Gravity.CENTER);
            }
        } else if (list.get(position).getUnreadMessageCount() > 99) {
            holder.notseenum.setVisibility(View.VISIBLE);
            holder.notseenum
                    .setBackgroundResource(R.drawable.news_prompt3);
            holder.notseenum.setText("99+");
            holder.notseenum.setGravity(Gravity.CENTER);
        } else {
            holder.notseenum.setVisibility(View.GONE);
        }
        // Conversations whose target id maps to itself in smallSec get no delete or pin buttons.
        if (list.get(position).getTargetId().equals(
                DataUtils.smallSec.get(list.get(position).getTargetId()))) {
            holder.delectbtn.setVisibility(View.GONE);
            holder.topbtn.setVisibility(View.GONE);
        } else {
            holder.delectbtn.setVisibility(View.VISIBLE);
            holder.topbtn.setVisibility(View.VISIBLE);
        }
        holder.lasttime.setText(TimeUtil.getNewChatTime(list.get(position).getReceivedTime()));
        // The shared listener finds the row through the tag. Tags are reset on every bind because
        // views are recycled across positions.
        holder.delectbtn.setTag(position);
        holder.delectbtn.setOnClickListener(listener);
        holder.topbtn.setTag(position);
        holder.topbtn.setOnClickListener(listener);
        holder.messageshowLy.setTag(position);
        holder.messageshowLy.setOnClickListener(listener);
        return convertView;
    }

    @Override
    public void resultSuccess(Object obj) {

    }

    @Override
    public void resultFailure(String result) {

    }

    @Override
    public void requestLoading() {

    }


    public class ViewHolder {
        private TextView name;
        private TextView lasttime;
        private TextView lastmessage;
        private TextView notseenum;
        private LinearLayout messageshowLy;
        private ImageView headerImg;
        private Button delectbtn;
        private Button topbtn;
    }

    /**
     * Moves the item at position up to startindex and shifts the items in between down by one.
     * Example: [A,B,C,D] with top(3,1) gives [A,D,B,C]. It needs startindex <= position. Otherwise
     * the loop is skipped and the item at startindex is overwritten, leaving a duplicate.
     */
    public void top(int position, int startindex) {

        Conversation str = list.get(position);
        for (int i = position; i >startindex; i--) {
            Conversation s = list.get(i - 1);
            list.remove(i);
            list.add(i, s);
        }
        list.remove(startindex);
        list.add(startindex, str);
        notifyDataSetChanged();
    }

    /**
     * position is the index taken from the clicked button's tag.
     */
    public void delect(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the copied list with the given conversations.
     */
    public void repleAll(List<Conversation> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
