/*
 * Feeds a RecyclerView of topics: an optional header row followed by one row per
 * Re_Topic.DataBean. Position mapping hinges on headCount(), which is 0 when myCircle is set and 1
 * otherwise, so getItemViewType, getItemCount and onBindViewHolder all shift positions by it. Row
 * clicks hand work outward: deleting and comment editing go to the CirclePresenter, which
 * setCirclePresenter has to supply before any row is tapped, while avatars and photos open other
 * activities. Neither setMyCircle nor setDatas notifies the RecyclerView, so the caller has to do
 * that after changing them.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.LargerViewActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.MyselfTopicActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.PersonalDataActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SendTellActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.CircleCommentConfig;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;
import com.dorvivia.apps.stkj.itlike.mvp.presenter.CirclePresenter;
import com.dorvivia.apps.stkj.itlike.network.ServiecFactory;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.TimeUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.dorvivia.apps.stkj.itlike.widgets.CommentListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 吐槽话题列表。不是「我的吐槽」时第 0 行是头部（我的头像进我的话题 97，发话题 99），
 * 话题 i 在第 i+1 行。话题行：头像、昵称、内容、图片、时间、自己的话题可删除、评论按钮和评论列表。
 */
public class CircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the header row, returned only for positions below headCount().
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private Context context;
    /**
     * Stays null until setCirclePresenter is called; the delete confirmation and both comment
     * clicks dereference it.
     */
    private CirclePresenter presenter;
    /**
     * True removes the header row, so topic i then sits at position i instead of i+1.
     */
    private boolean myCircle;
    /**
     * Kept by reference; getDatas hands out this same list, so changes made through it show once
     * the caller notifies.
     */
    private List<Re_Topic.DataBean> datas = new ArrayList<>();

    public CircleAdapter(Context context) {
        this.context = context;
    }

    public void setCirclePresenter(CirclePresenter presenter) {
        this.presenter = presenter;
    }

    public void setMyCircle(boolean myCircle) {
        this.myCircle = myCircle;
    }

    public List<Re_Topic.DataBean> getDatas() {
        return datas;
    }

    public void setDatas(List<Re_Topic.DataBean> datas) {
        // A null list becomes an empty one so getItemCount and bindItem never meet null; a
        // non-null list is kept as it is, not copied.
        this.datas = datas == null ? new ArrayList<Re_Topic.DataBean>() : datas;
    }

    /**
     * Number of header rows. Example: 5 topics with myCircle false give getItemCount 6, position 0
     * is the header and position 3 binds topic 2; with myCircle true the count is 5 and position 3
     * binds topic 3.
     */
    private int headCount() {
        return myCircle ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headCount() ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return datas.size() + headCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEAD) {
            // The header uses the shalu_title layout; every other view type gets a circle_item
            // topic row.
            return new HeadHolder(inflater.inflate(R.layout.shalu_title, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.circle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on viewType; this agrees with
        // onCreateViewHolder, which builds a HeadHolder only for TYPE_HEAD.
        if (holder instanceof HeadHolder) {
            bindHead((HeadHolder) holder);
        } else {
            // Removes the header offset so the topic index starts at 0.
            bindItem((ItemHolder) holder, position - headCount());
        }
    }

    private void bindHead(HeadHolder holder) {
        // mMy is an empty Re_User until /user/Get has answered.
        if (ApplicationInstance.getmMy().getUser() != null) {
            holder.nickname.setText(ApplicationInstance.getmMy().getUser().getNickName());
        }
        // The avatar is loaded even when the user data has not arrived yet, from the path held in
        // ApplicationInstance.
        LoadImgUtils.instance().NetPath_Circle(context, ApplicationInstance.getHeadpath(), 1.0f, holder.head);
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).startActivityForResult(new Intent(context, MyselfTopicActivity.class), 97);
            }
        });
        holder.sendTell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 头像审核通过（3）才能发话题
                if (ApplicationInstance.getHeaderExaStatus() == 3) {
                    // Request code 99 lets the host activity tell this result apart from the
                    // avatar's 97.
                    new SendTellActivity().mStartActivityForResult(context, null, null, 99);
                } else {
                    ToastUtils.showShortToast(context.getString(R.string.headerstatus));
                }
            }
        });
    }

    private void bindItem(ItemHolder holder, final int circlePosition) {
        // circlePosition is final so the listeners below capture the index as of this bind; it
        // travels in CircleCommentConfig to the presenter.
        final Re_Topic.DataBean bean = datas.get(circlePosition);
        // The topic author's avatar, loaded through a different LoadImgUtils call than the
        // header's own avatar.
        LoadImgUtils.instance().notHeaderNetPath_Circle(context, bean.getPhotoPath(), 1.0f, holder.head);
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalDataActivity.class);
                // The userId extra tells the profile screen whose data to show.
                intent.putExtra("userId", bean.getUserID());
                context.startActivity(intent);
            }
        });
        holder.name.setText(bean.getNickName());
        holder.content.setText(bean.getTopicContent());
        holder.time.setText(TimeUtil.timeLogic(bean.getCreateTime()));

        // 话题图片（类型 4），点开看大图
        final ArrayList<Re_Topic.DataBean.PhotosBean> photos = new ArrayList<>();
        // A topic with a null photo list is treated as having no photos.
        if (bean.getPhotos() != null) {
            for (Re_Topic.DataBean.PhotosBean photo : bean.getPhotos()) {
                if (photo.getPhotoType() == 4) {
                    photos.add(photo);
                }
            }
        }
        // Hides the grid when nothing passed the filter; for example a topic whose two photos are
        // both of other types shows no grid.
        holder.photos.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
        // A new GridAdapter is set on every bind because the holder may be recycled from another
        // topic.
        holder.photos.setAdapter(new GridAdapter(context, photos));
        holder.photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // Builds full URLs by prefixing ServiecFactory.IMGURL to each stored path; the
                // tapped index i matches this list because the grid shows the same filtered photos
                // list in the same order.
                ArrayList<String> pathlist = new ArrayList<>();
                for (Re_Topic.DataBean.PhotosBean photo : photos) {
                    pathlist.add(ServiecFactory.IMGURL + photo.getPhotoPath());
                }
                Intent intent = new Intent(context, LargerViewActivity.class);
                intent.putExtra("path", pathlist);
                intent.putExtra("showposition", i);
                intent.putExtra("isDelect", false);
                context.startActivity(intent);
            }
        });

        // 只有自己的话题能删
        holder.delete.setVisibility(ApplicationInstance.getUserid().equals(bean.getUserID()) ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is GONE; a gone view cannot be tapped, so
        // only the author's rows act on it.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setMessage(R.string.promt_dele)
                        .setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The presenter deletes by topic ID; the adapter does not remove
                                // the row itself.
                                presenter.deleteCircle(bean.getTopicID());
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });

        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment on the topic itself: only the topic ID, position and PUBLIC type are
                // set, leaving commentPosition and replyUser at their defaults.
                CircleCommentConfig config = new CircleCommentConfig();
                config.circleId = bean.getTopicID();
                config.circlePosition = circlePosition;
                config.commentType = CircleCommentConfig.Type.PUBLIC;
                presenter.showEditTextBody(config);
            }
        });

        // The same list is shown and captured for the reply lookup, so the commentPosition
        // delivered by the click indexes straight into it.
        final List<Re_Topic.DataBean.CommentBean> comments = bean.getComment();
        // Null or empty comments hide the list; setDatas still receives the list even when it is
        // null.
        holder.commentList.setVisibility(comments == null || comments.isEmpty() ? View.GONE : View.VISIBLE);
        holder.commentList.setDatas(comments);
        holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(int commentPosition) {
                // 点评论就是回复这条评论
                CircleCommentConfig config = new CircleCommentConfig();
                config.circleId = bean.getTopicID();
                config.circlePosition = circlePosition;
                config.commentPosition = commentPosition;
                config.commentType = CircleCommentConfig.Type.REPLY;
                // replyUser carries the whole tapped CommentBean, not just its name.
                config.replyUser = comments.get(commentPosition);
                presenter.showEditTextBody(config);
            }
        });
    }

    /**
     * Views of the header row, looked up once when the holder is created.
     */
    static class HeadHolder extends RecyclerView.ViewHolder {
        ImageView head;
        ImageView sendTell;
        TextView nickname;

        HeadHolder(View view) {
            super(view);
            head = (ImageView) view.findViewById(R.id.iv_chat_head);
            sendTell = (ImageView) view.findViewById(R.id.shalu_sendtell_iv);
            nickname = (TextView) view.findViewById(R.id.shalu_nickname);
        }
    }

    /**
     * Views of one topic row, looked up once per inflated view so rebinding a recycled row skips
     * findViewById.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name;
        TextView content;
        GridView photos;
        TextView time;
        View delete;
        View comment;
        CommentListView commentList;

        ItemHolder(View view) {
            super(view);
            head = (ImageView) view.findViewById(R.id.iv_circle_head);
            name = (TextView) view.findViewById(R.id.tv_circle_name);
            content = (TextView) view.findViewById(R.id.tv_circle_content);
            photos = (GridView) view.findViewById(R.id.gv_circle_photos);
            time = (TextView) view.findViewById(R.id.tv_circle_time);
            delete = view.findViewById(R.id.tv_circle_delete);
            comment = view.findViewById(R.id.tv_circle_comment);
            commentList = (CommentListView) view.findViewById(R.id.commentList);
        }
    }
}
