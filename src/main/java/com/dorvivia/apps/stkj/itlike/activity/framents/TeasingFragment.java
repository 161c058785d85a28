/*
 * Shows a pull-to-refresh list of topics under a header row with the user's avatar, nickname and a
 * picture button. onCreateView binds the views, attaches the presenter as the callback, fills the
 * header and asks for page nextpage. resultSuccess then replaces or appends rows and calls
 * setListView, which re-arms the refresh listener. Rows and the next page number are static, so
 * all instances share them and they outlive the view.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.MyselfTopicActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SendTellActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.TopicCommentActivity;
import com.dorvivia.apps.stkj.itlike.adapter.CommentAdapter;
import com.dorvivia.apps.stkj.itlike.adapter.CommentReplyAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.model.mUser;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_User;
import com.dorvivia.apps.stkj.itlike.custom_controls.GlideCircleTransform;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.TeasingPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.TeasingLinstern;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TeasingFragment extends Fragment implements TeasingLinstern {
    private TeasingPresenter teasingPresenter;
    private View rootView;
    private View shalutitle;
    private CommentReplyAdapter commentReplyAdapter;
    private CommentAdapter commentAdapter;
    /**
     * Stays true until the first successful result; while true, every setListView call builds a
     * new adapter, and afterwards page 1 data reaches the adapter through replaAll instead.
     */
    private boolean isFirst = true;
    /**
     * Page asked for by the latest getTopic call; resultSuccess reads it to choose between
     * clearing for page 1 and appending.
     */
    private int requestpage;

    /**
     * Static, so a later onCreateView starts from the rows already loaded.
     */
    public static ArrayList<Re_Topic.DataBean> topiclist = new ArrayList<>();
    /**
     * Page number from the last successful response, requested on pull-up.
     */
    public static int nextpage = 1;
    private String picturePath = null;
    private String pictureId = null;
    private Boolean isClear = false;
    /**
     * Row index of the last tapped topic, read from the tapped view's tag.
     */
    private int position;

    private ImageView headView;
    private TextView shaluNickname;
    private ImageView pictureView;
    private ListView shalulv;

    @BindView(R.id.shalu_lv)
    PullToRefreshListView shaluLv;
    private List<mUser> list = new ArrayList<mUser>();
    private ImageView iv_reply;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_teasing, container, false);
        ButterKnife.bind(this, rootView);
        teasingPresenter = new TeasingPresenter();
        teasingPresenter.attach(this);
        // Runs before initView creates the header views; onStart calls setUserData again once they
        // exist.
        initCommentData();
        initView();


        return rootView;

    }

    private void initCommentData() {
        setUserData();
        getTopic(ApplicationInstance.getToken(), "", "", nextpage);

    }

    @Override
    public void onStart() {
        setUserData();
        super.onStart();
    }

    private void initView() {
        // The header is inflated on its own and added with addHeaderView, so it scrolls with the
        // topics.
        shalutitle = View.inflate(getContext(), R.layout.shalu_title, null);
        shalulv = shaluLv.getRefreshableView();
        headView = shalutitle.findViewById(R.id.iv_chat_head);
        pictureView = shalutitle.findViewById(R.id.shalu_sendtell_iv);
        shaluNickname = shalutitle.findViewById(R.id.shalu_nickname);
        headView.setOnClickListener(onClickListener);
        pictureView.setOnClickListener(onClickListener);
        shalulv.addHeaderView(shalutitle);
        shalulv.setTranslationY(-5f);
        setListView();


    }

    /**
     * Called from initView and again after each successful result; each call re-sets the refresh
     * listener and ends any running pull.
     */
    private void setListView() {
        if (isFirst) {
            commentAdapter = new CommentAdapter(getContext(), topiclist, myOnitemcListener, commentReplyAdapter, false, true, onLongClickListener);
            shaluLv.setAdapter(commentAdapter);
            commentReplyAdapter = null;
        }
        // BOTH allows pulling down, which reloads page 1, and pulling up, which requests nextpage.
        shaluLv.setMode(PullToRefreshBase.Mode.BOTH);
        shaluLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isClear = true;
                getTopic(ApplicationInstance.getToken(), "", "", 1);



            }


            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isClear = false;
                Log.e("nextpage", String.valueOf(TeasingFragment.nextpage));
                getTopic(ApplicationInstance.getToken(), "", "", nextpage);


            }
        });
        shaluLv.onRefreshComplete();

    }

    /**
     * Fills the header from the LitePal-stored user row matching the current token. With no such
     * row it uses the in-memory profile and the first photo of type 2 as avatar. Any exception,
     * such as a missing profile, is caught and printed, and the header keeps its earlier content.
     */
    private void setUserData() {
        try {
            list = DataSupport.where("token=?", ApplicationInstance.getToken()).find(mUser.class);
            //如果本地存储信息为空
            if (list.size() <= 0) {
                List<Re_User.PhotosBean> photolist = ApplicationInstance.getmMy().getPhotos();
                String path = "";
                for (Re_User.PhotosBean photosBean : photolist) {
                    if (photosBean.getPhotoType() == 2) {
                        // ApplicationInstance.time is appended as a q query parameter, so the URL
                        // changes whenever that value does.
                        path = photosBean.getPhotoPath() + "?q=" + ApplicationInstance.time;

                        break;
                    }
                }

                Glide.with(this).load(path).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(1).error(R.drawable.photo)
                        .transform(new GlideCircleTransform(getContext())).into(headView);
                shaluNickname.setText(ApplicationInstance.getmMy().getUser().getNickName());
            } else {
                LoadImgUtils.instance().notHeaderNetPath_headerCircle(getContext(), list.get(0).getNetwordImgPath(), 1, headView);
                shaluNickname.setText(list.get(0).getNickName());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            return false;
        }
    };

    /**
     * Each row view must carry its Integer index as tag, or the cast fails; opens the comment
     * screen for that topic with code 98.
     */
    private View.OnClickListener myOnitemcListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            position = (int) v.getTag();
            new TopicCommentActivity().mStartActivityForResult(getContext(), topiclist.get(position).getTopicID(), position, 98);
        }
    };
    /**
     * The avatar opens MyselfTopicActivity with code 97. The picture button opens SendTellActivity
     * with code 99 only when the header status is 3; otherwise it shows a toast.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_chat_head:
                    startActivityForResult(new Intent(getContext(), MyselfTopicActivity.class), 97);
                    break;
                case R.id.shalu_sendtell_iv:
                    if (ApplicationInstance.getHeaderExaStatus()==3){
                        new SendTellActivity().mStartActivityForResult(getContext(), picturePath, pictureId, 99);
                    }else{
                        ToastUtils.showShortToast(getString(R.string.headerstatus));
                    }


                    break;
            }
        }
    };

    /**
     * Each branch needs RESULT_OK and an Intent. 99 reloads page 1 unless the not extra is the
     * text false, 98 only redraws the adapter, and 97 reloads page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                if (!data.getStringExtra("not").equals("false")) {
                    isClear = true;
                    getTopic(ApplicationInstance.getToken(), "", "", 1);
                }
            }
        }
        if (requestCode == 98 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                commentAdapter.notifyDataSetChanged();
            }
        }
        if (requestCode == 97 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                isClear = true;
                getTopic(ApplicationInstance.getToken(), "", "", 1);
            }
        }


    }


    /**
     * The page is recorded before the presenter call because resultSuccess has no other way to
     * tell which page answered.
     */
    public void getTopic(String token, String userId, String topicId, int page) {
        requestpage = page;
        teasingPresenter.getTopic(token, userId, topicId, page);
    }


    @Override
    public void requestLoading() {

    }

    /**
     * Example: a pull-down on page 1 clears topiclist, passes the rows to replaAll with true
     * (after the first result), then appends them. A pull-up with nextpage 3 appends the rows and
     * calls replaAll with false.
     */
    @Override
    public void resultSuccess(Object obj) {
        if (requestpage == 1) {
            topiclist.clear();
            if (!isFirst) {
                commentAdapter.replaAll((ArrayList<Re_Topic.DataBean>) ((Re_Topic) obj).getData(), true);
            }

        }
        for (Re_Topic.DataBean msgBean : ((Re_Topic) obj).getData()) {
            topiclist.add(msgBean);
        }
        if (requestpage > 1) {
            commentAdapter.replaAll((ArrayList<Re_Topic.DataBean>) ((Re_Topic) obj).getData(), false);
        }
        // The response carries the page to request next.
        nextpage = ((Re_Topic) obj).getPage();
        setListView();
        // Cleared only after setListView, so the first result still builds its adapter.
        isFirst = false;
    }


    /**
     * Ends the pull in every case; a toast appears only for a message equal to the exact
     * no-more-data text.
     */
    @Override
    public void resultFailure(String result) {
        isClear = true;
        if ((result.equals("没有更多数据啦！"))) {
            ToastUtils.showShortToast(result);
        }
        shaluLv.onRefreshComplete();
    }

    @Override
    public void deleResultSuccess(Object obj) {

    }

    @Override
    public void delectResultFailure(String resultError) {

    }
}
