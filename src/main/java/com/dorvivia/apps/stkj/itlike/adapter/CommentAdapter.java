/*
 * Binds a list of topic comments into rows. Each row shows the author, a date, a reply list, a
 * grid of type-4 photos, and a comment text that folds to three lines behind an expand/collapse
 * toggle. getView builds every row from commet_list and keeps each row's fold state in
 * mTextStateList, keyed by adapter position, so replaAll and remove must keep those keys in step
 * with the list. Clicks on the clear and reply buttons go to the caller's listener, with the row
 * position as the view tag. Photo clicks go to onItemClickListener, which reads the row position
 * from the GridView tag.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.LargerViewActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.PersonalDataActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;
import com.dorvivia.apps.stkj.itlike.custom_controls.MyListView;
import com.dorvivia.apps.stkj.itlike.network.ServiecFactory;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.ShowDialog;
import com.dorvivia.apps.stkj.itlike.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private CommentReplyAdapter myAdapter;
    private ArrayList<Re_Topic.DataBean> commet_list;
    private ViewHolder viewHolder;
    private   View.OnClickListener myOnitemcListener;
    private   View.OnLongClickListener onLongClickListener;
    private Boolean isShowClearbtn;
    private Boolean isShowEditbtn;
    private ArrayList<HashMap<Integer,Integer>> mtextlist;//  列表项展开/收起
    /**
     * Fold state per adapter position: STATE_NOT_OVERFLOW, STATE_COLLAPSED or STATE_EXPANDED. A
     * missing key reads back as -1, the same value as STATE_UNKNOW, which means the row has not
     * been measured yet.
     */
    private SparseArray<Integer> mTextStateList;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;
    private final int MAX_LINE_COUNT = 3;// 最大显示行数
    private final int STATE_UNKNOW = -1;
    /**
     * Type-4 photos of the row built most recently. getView gives this field a new list on every
     * call, so each row's GridAdapter keeps its own list.
     */
    private ArrayList<Re_Topic.DataBean.PhotosBean> photoadulm;
    public CommentAdapter(Context context,
                          ArrayList<Re_Topic.DataBean> arrayList,
                          View.OnClickListener onItemListener,
                          CommentReplyAdapter myAdapter,
                          Boolean isShowClearbtn,
                          Boolean isShowEditbtn,
                          View.OnLongClickListener onLongClickListener
    ) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.myAdapter = myAdapter;
        // Items are copied into a list the adapter owns, so later changes to the caller's list do
        // not show until they are passed through replaAll.
        this.commet_list = new ArrayList<>();
        this.myOnitemcListener = onItemListener;
        this.commet_list.addAll(arrayList);
        this.isShowClearbtn = isShowClearbtn;
        this.isShowEditbtn = isShowEditbtn;
        this.onLongClickListener = onLongClickListener;

        mtextlist=new ArrayList<>();
        mTextStateList = new SparseArray<>();
    }


    @Override
    public int getCount() {
        return commet_list.size();
    }


    @Override
    public Object getItem(int position) {
        return commet_list.get(position);
    }


    /**
     * With isClear true, all items and all fold states are dropped before appending. With false,
     * the new items go after the existing ones, whose positions and fold states stay valid.
     */
    public void replaAll(ArrayList<Re_Topic.DataBean> date, Boolean isClear) {
        if (isClear) {
            commet_list.clear();
            mTextStateList.clear();
        }
        commet_list.addAll(date);
        this.notifyDataSetChanged();

    }


    /**
     * Removes the item and renumbers the fold states: keys below the removed position stay, the
     * removed key is dropped, and keys above move down by one. For example, states at {0, 2, 5}
     * become {0, 4} after remove(2). An out-of-range position throws from ArrayList.remove before
     * any state changes.
     */
    public void remove(int positions) {
        commet_list.remove(positions);
        SparseArray<Integer> shifted = new SparseArray<>();
        for (int i = 0; i < mTextStateList.size(); i++) {
            int key = mTextStateList.keyAt(i);
            if (key < positions) {
                shifted.put(key, mTextStateList.valueAt(i));
            } else if (key > positions) {
                shifted.put(key - 1, mTextStateList.valueAt(i));
            }
        }
        mTextStateList = shifted;
        notifyDataSetChanged();

    }


    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        photoadulm =new ArrayList<>();
        // Every call inflates a new row and ignores convertView, so no view state carries over
        // between positions. The fold state is restored from mTextStateList instead.
        View view = inflater.inflate(R.layout.shalu_comment_item, null);
        ImageView iv_user_photo = (ImageView) view.findViewById(R.id.shalu_user_photo_iv);
        TextView tv_user_name = (TextView) view.findViewById(R.id.shalu_user_name_tv);
        final TextView tv_user_comment = (TextView) view.findViewById(R.id.shalu_user_comment_tv);
        TextView tv_user_comment_date = (TextView) view.findViewById(R.id.shalu_user_comment_date_tv);
        ImageView iv_user_repley = (ImageView) view.findViewById(R.id.shalu_user_reply_iv);
        MyListView lv_user_comment_replys = (MyListView) view.findViewById(R.id.shalu_user_comment_replys_lv);
        final TextView tv_expand_or_collapse = (TextView) view.findViewById(R.id.tv_expand_or_collapse);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.comment_fl);
        LinearLayout layout =(LinearLayout) view.findViewById(R.id.gridv_lLay);
        GridView gridView = (GridView) view.findViewById(R.id.comment_gv);
        final ImageView clear_iv = (ImageView) view.findViewById(R.id.clear_iv);
        final ImageView iv_shalu_report = (ImageView) view.findViewById(R.id.iv_shalu_report);

        if (isShowClearbtn) {
            clear_iv.setVisibility(View.VISIBLE);
        } else {
            clear_iv.setVisibility(View.GONE);
        }
        if (isShowEditbtn) {
            iv_user_repley.setVisibility(View.VISIBLE);
        } else {
            iv_user_repley.setVisibility(View.GONE);
        }
        // Any exception from the user ID comparison, such as one from a null ID, is printed, and
        // the row is still built.
        try {
            if (commet_list.get(position).getUserID().equals(ApplicationInstance.getmMy().getUser().getUserID())){
                iv_shalu_report.setVisibility(View.GONE);
            }else {
                iv_shalu_report.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The click listeners capture position and read commet_list at click time, so they act on
        // whichever item holds that index when clicked.
        iv_shalu_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialog.getInstance(context).chooseBlackOrReportDialog(
                        commet_list.get(position).getTopicID(),""
                );
            }
        });
        iv_user_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalDataActivity.class);
                intent.putExtra("userId",commet_list.get(position).getUserID());
                context.startActivity(intent);
            }
        });
        // clear_iv and iv_user_repley share myOnitemcListener; the tag carries the row position so
        // that listener can tell rows apart.
        clear_iv.setTag(position);
        clear_iv.setOnClickListener(myOnitemcListener);
        Log.e("tv_user_name",commet_list.get(position).getNickName()+"ABC");
        tv_user_name.setText(commet_list.get(position).getNickName());//名字
        tv_user_comment.setText(commet_list.get(position).getTopicContent());
        tv_user_comment_date.setText(TimeUtil.timeLogic(commet_list.get(position).getCreateTime()));//时间戳
        // Only photos of type 4 go into the grid. onItemClickListener filters the same way, so
        // grid indices match its path list. getPhotos() must not be null.
        for(Re_Topic.DataBean.PhotosBean mPh:commet_list.get(position).getPhotos()) {
            if(mPh.getPhotoType()==4){
                photoadulm.add(mPh);
            }
        }

        LoadImgUtils.instance().notHeaderNetPath_Circle(context,commet_list.get(position).getPhotoPath(),1.0f,iv_user_photo);
        // The reply list is cast to ArrayList, so getComment() must return an ArrayList at
        // runtime.
        lv_user_comment_replys.setAdapter(new CommentReplyAdapter(context, (ArrayList<Re_Topic.DataBean.CommentBean>) commet_list.get(position).getComment(),onLongClickListener));//评论

        gridView.setAdapter(new GridAdapter(context,photoadulm));
        // The row position is stored on the GridView because the shared onItemClickListener
        // receives only the AdapterView.
        gridView.setTag(position);
        gridView.setOnItemClickListener(onItemClickListener);
        int state = mTextStateList.get(position,-1);
        Log.e("gthd"+String.valueOf(position),mTextStateList.get(position)+String.valueOf(state));

        // For an unmeasured row, the line count is known only after layout. A pre-draw listener
        // therefore measures it once, records COLLAPSED or NOT_OVERFLOW, and removes itself. For
        // example, five laid-out lines exceed MAX_LINE_COUNT of 3, so the text is cut to three
        // lines and the toggle is shown.
        if (state == -1) {
            tv_user_comment.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() { // 在布局完成的时候回调
                    // 获取Textview当前行数
                    int lineCount = tv_user_comment.getLineCount();
                    // 根据当前行数，给Textview设置对应的状态和隐藏或显示收起全文
                    if (lineCount > MAX_LINE_COUNT) {
                        tv_user_comment.setMaxLines(MAX_LINE_COUNT);
                        tv_expand_or_collapse.setVisibility(View.VISIBLE);
                        tv_expand_or_collapse.setText("显示全文");
                        Log.e("mTextStateList",String.valueOf(position));
                        mTextStateList.put(position,STATE_COLLAPSED);
                    } else {
                        tv_expand_or_collapse.setVisibility(View.GONE);
                        mTextStateList.put(position,STATE_NOT_OVERFLOW);
                    }
                    // 防止回调方法多次调用
                    tv_user_comment.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Returning true lets the current draw go ahead.
                    return true;
                }
            });
            tv_user_comment.setText(commet_list.get(position).getTopicContent());
        }else{
            // For a row measured before, the stored state is applied at once without waiting for
            // layout; NOT_OVERFLOW only hides the toggle.
            switch (state) {
                case STATE_NOT_OVERFLOW:
                    tv_expand_or_collapse.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    tv_user_comment.setMaxLines(MAX_LINE_COUNT);
                    tv_expand_or_collapse.setVisibility(View.VISIBLE);
                    tv_expand_or_collapse.setText("显示全文");
                    break;
                case STATE_EXPANDED:
                    tv_user_comment.setMaxLines(Integer.MAX_VALUE);
                    tv_expand_or_collapse.setVisibility(View.VISIBLE);
                    tv_expand_or_collapse.setText("收起");
                    break;
            }
            tv_user_comment.setText(commet_list.get(position).getTopicContent());
        }

        // 点击切换展开/收起
        tv_expand_or_collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is read at click time, not captured, so it reflects toggles made since the
                // row was built. A NOT_OVERFLOW or unknown state leaves the row unchanged.
                int state = mTextStateList.get(position,-1);
                Log.e("state",String.valueOf(position)+"   "+state);
                if (state == STATE_COLLAPSED) {
                    tv_user_comment.setMaxLines(Integer.MAX_VALUE);
                    tv_expand_or_collapse.setText("收起");
                    mTextStateList.put(position, STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    tv_user_comment.setMaxLines(MAX_LINE_COUNT);
                    tv_expand_or_collapse.setText("显示全文");
                    mTextStateList.put(position,STATE_COLLAPSED );
                }
            }
        });
        clear_iv.setTag(position);
        iv_user_repley.setTag(position);
        iv_user_repley.setOnClickListener(myOnitemcListener);

        // The reply area is hidden when the row has no replies; getComment() must not be null.
        if (commet_list.get(position).getComment().size() <= 0) {
            frameLayout.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
        }
        if (photoadulm.size() <= 0) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }

        return view;
    }
    /**
     * Shared by every row's grid. The row comes from the GridView tag, and the clicked index i is
     * the photo's index among that row's type-4 photos. Each path is prefixed with
     * ServiecFactory.IMGURL.
     */
    AdapterView.OnItemClickListener  onItemClickListener= new  AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            //跳转大图页面，展示大图
            int tag=(int)adapterView.getTag();
            Intent intent = new Intent(context, LargerViewActivity.class);
            ArrayList<String> pathlist = new ArrayList<>();
            for(Re_Topic.DataBean.PhotosBean mPh:commet_list.get(tag).getPhotos()){
                if(mPh.getPhotoType()==4){
                    pathlist.add(ServiecFactory.IMGURL+mPh.getPhotoPath());
                }
            }
            intent.putExtra("path",pathlist);
            intent.putExtra("showposition",i);
            intent.putExtra("isDelect",false);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    };


    class ViewHolder {
        ImageView iv_user_photo;
        TextView tv_user_name;
        TextView tv_user_comment;
        TextView tv_user_comment_date;
        ImageView iv_user_repley;
        MyListView lv_user_comment_replys;
        TextView tv_expand_or_collapse;
        FrameLayout frameLayout;
        LinearLayout layout;
    }

}
