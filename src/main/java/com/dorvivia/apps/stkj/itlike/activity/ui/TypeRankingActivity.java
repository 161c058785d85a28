/*
 * Shows a ranking list for one question type, qt, and loads it page by page through
 * QuestionRankPresenter, which reports back through the QuestionRankLinstern callbacks. onCreate
 * reads qt and the starting page from the intent, sets the title, and requests the first page.
 * Each resultSuccess either replaces or appends the list data, then stores the page number from
 * the response in nextPage, which the pull-up handler sends with the next request. Tapping a row
 * opens that user's PersonalDataActivity. The title bar's right button renders llRanking into a
 * bitmap and opens a share menu whose buttons act on that bitmap.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.adapter.RankAdapter;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.bean.BeanShare;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_QuestionRank;
import com.dorvivia.apps.stkj.itlike.custom_controls.ButtomShareMenuWindows;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.QuestionRankPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.QuestionRankLinstern;
import com.dorvivia.apps.stkj.itlike.share.Check;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.DownLoadImage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TypeRankingActivity extends BaseActivity implements QuestionRankLinstern {
    private static final String TAG = TypeRankingActivity.class.getSimpleName();
    @BindView(R.id.iv_commontitle_left)
    ImageView ivCommontitleLeft;
    @BindView(R.id.tv_commontitle_center)
    TextView tvCommontitleCenter;
    @BindView(R.id.ll_commontitle_right)
    LinearLayout llCommontitleRight;
    @BindView(R.id.ptrlv_rank)
    PullToRefreshListView ptrlvRank;
    @BindView(R.id.rl_ranking)
    RelativeLayout rlRanking;
    @BindView(R.id.ll_ranking)
    LinearLayout llRanking;
    private RankAdapter rankAdapter;
    private List<Re_QuestionRank.DataBean> dataBeanList = new ArrayList();
    private QuestionRankPresenter questionRankPresenter;
    private ButtomShareMenuWindows buttomShareMenuWindows;
    /**
     * Page sent with the next request. It starts from the intent and is then replaced by each
     * successful response's page value.
     */
    private int nextPage;
    private int qt;
    private Bitmap bitmap;


    /**
     * The extra keys "qt" and "page" must match the keys onCreate reads. When an extra is missing,
     * onCreate falls back to 1.
     */
    public void mStartActivity(Context context, int qt, int page) {
        Intent intent = new Intent(context, TypeRankingActivity.class);
        intent.putExtra("qt", qt);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        ButterKnife.bind(this);
        // The page requested here is the first one loaded; initView creates the adapter on the
        // first response whatever that page is.
        nextPage = getIntent().getIntExtra("page", 1);
        qt = getIntent().getIntExtra("qt", 1);
        tvCommontitleCenter.setText(DataUtils.getConfigkey("答题类型", qt) + " 排名");
        questionRankPresenter = new QuestionRankPresenter();
        questionRankPresenter.attach(this);
        // The leading 1 is passed unchanged on every request, both here and in the pull-up
        // handler.
        questionRankPresenter.questionRank(1, qt, nextPage);

    }


    /**
     * Runs on every successful response. The adapter and list height are set only on the first
     * response, but mode and listeners are re-set each time.
     */
    private void initView(int size) {
        if (rankAdapter == null) {
            rankAdapter = new RankAdapter(this);
            rankAdapter.setRankType(1);
            // The minimum height allows 74dp per row, capped at 477dp. At density 2, 5 rows give
            // 740px against a 954px cap, so the result is 740. With 8 rows the result is 1184px,
            // so the cap of 954 applies.
            ptrlvRank.setMinimumHeight(dip2px(this, 74 * size) > dip2px(this, 477) ? dip2px(this, 477) : dip2px(this, 74 * size));
            ptrlvRank.setAdapter(rankAdapter);
        }
        // PULL_FROM_END enables only the pull-up gesture, which is why onPullDownToRefresh is left
        // empty.
        ptrlvRank.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrlvRank.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sends nextPage exactly as the latest successful response left it.
                questionRankPresenter.questionRank(1, qt, nextPage);
            }
        });
        ptrlvRank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TypeRankingActivity.this, PersonalDataActivity.class);
                // The list position is reduced by one before it indexes the adapter's data.
                intent.putExtra("userId", rankAdapter.getItemData(position - 1).getUserID());
                intent.putExtra("isshow", false);
                startActivity(intent);
            }
        });
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
        // example, 477dp at density 1.5 is 715.5, which becomes 716.
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void resultSuccess(Object answerResult) {
        // initView must run first: it creates the adapter used below.
        boolean firstLoad = rankAdapter == null;
        initView(((Re_QuestionRank) answerResult).getData().size());
        dataBeanList = ((Re_QuestionRank) answerResult).getData();
        // The data replaces the list on the first load, or when nextPage is still 1. Otherwise it
        // is appended below the rows already shown.
        if (nextPage == 1 || firstLoad) {
            rankAdapter.setData(dataBeanList);
            rankAdapter.notifyDataSetChanged();
        } else {
            rankAdapter.addData(dataBeanList);
        }
        // The next page comes from the response, not from incrementing locally, so the server
        // decides which page follows.
        nextPage = ((Re_QuestionRank) answerResult).getPage();
        // Ends the pull-up loading state once the data is in place. resultFailure does the same.
        ptrlvRank.onRefreshComplete();
    }

    @Override
    public void resultFailure(String msg) {
        // nextPage is left unchanged, so the next pull-up asks for the same page again.
        ptrlvRank.onRefreshComplete();
    }

    @Override
    public void requestLoading() {

    }


    @OnClick({R.id.iv_commontitle_left, R.id.ll_commontitle_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_commontitle_left:
                finish();
                break;
            case R.id.ll_commontitle_right:
                // The bitmap is kept in a field because the share menu's click listener reads it
                // later, when a target is chosen.
                bitmap = convertViewToBitmap(llRanking);
                share(bitmap);
                break;
        }
    }

    /**
     * 将控件转换为bitmap
     */
    public Bitmap convertViewToBitmap(View view) {
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the
        // view must already be laid out. The canvas draws into this new bitmap, and the view's
        // current appearance is copied into it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    public void share(Bitmap bitmap) {
        buttomShareMenuWindows = new ButtomShareMenuWindows(this, "1_2_3", onClickListener);
        // The menu is anchored to the ranking container and centred at the bottom with no offset.
        buttomShareMenuWindows.showAtLocation((View) findViewById(R.id.ll_ranking), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        buttomShareMenuWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The menu dims the window background. On dismiss, alpha is restored to fully
                // opaque.
                buttomShareMenuWindows.setBackgroundAlpha(1f, TypeRankingActivity.this);
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each click builds an image share from the bitmap captured at the most recent share
            // button press.
            BeanShare beanShare = new BeanShare();
            beanShare.setShareType("img");
            beanShare.setShareBitmap(bitmap);

            switch (v.getId()) {
                case R.id.tv_shareweichat:
                    buttomShareMenuWindows.dismiss();
                    // The WeChat entry dismisses the menu before sharing, while the WeChat-friends
                    // entry below shares first and then dismisses.
                    new Check(TypeRankingActivity.this).shareCheck(beanShare, Check.shareWX);
                    break;
                case R.id.tv_shareweichatfriend:
                    new Check(TypeRankingActivity.this).shareCheck(beanShare, Check.shareWxFriends);
                    buttomShareMenuWindows.dismiss();
                    break;

                case R.id.tv_qqfriend:
                    // Both QQ entries pass the bitmap to DownLoadImage with argument 1 and make no
                    // Check share call.
                    DownLoadImage.getInstance(TypeRankingActivity.this).onDownLoad(bitmap,1);
                    buttomShareMenuWindows.dismiss();
                    break;
                case R.id.tv_qqzon:
                    DownLoadImage.getInstance(TypeRankingActivity.this).onDownLoad(bitmap,1);
                    buttomShareMenuWindows.dismiss();
                    break;
            }
        }
    };

}
