/*
 * Shows a ranking of question types fetched through QuestionRankPresenter, opens
 * TypeRankingActivity for a tapped row, and shares a snapshot image of the ranking layout.
 * onCreate binds views, attaches this activity as the listener and sends one request.
 * resultSuccess then builds the adapter and fills it. The right title button renders rlRanking
 * into the bitmap field and opens a share popup whose click listener reads that field.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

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
import com.dorvivia.apps.stkj.itlike.util.DownLoadImage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends BaseActivity implements QuestionRankLinstern {
  private static final String TAG = "RankingActivity";
  @BindView(R.id.iv_commontitle_left)
  ImageView ivCommontitleLeft;
  @BindView(R.id.ll_commontitle_right)
  LinearLayout llCommontitleRight;
  @BindView(R.id.ptrlv_rank)
  PullToRefreshListView ptrlvRank;
  @BindView(R.id.rl_ranking)
  RelativeLayout rlRanking;
  private RankAdapter rankAdapter;
  private List<Re_QuestionRank> questionRankList = new ArrayList<>();
  private QuestionRankPresenter questionRankPresenter;
  private ButtomShareMenuWindows buttomShareMenuWindows;
  /**
   * Null until the right title button is first tapped; onViewClicked sets it before share opens
   * the popup that reads it.
   */
  private Bitmap bitmap;
  /**
   * Wraps the current snapshot in an image share bean. The two tv_shareweichat ids go through
   * Check.shareCheck, the two QQ ids pass the bitmap to DownLoadImage.onDownLoad with 1, and each
   * case dismisses the popup. Other ids do nothing.
   */
  private View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      BeanShare beanShare = new BeanShare();
      beanShare.setShareType("img");
      beanShare.setShareBitmap(bitmap);

      switch (v.getId()) {
        case R.id.tv_shareweichat://微信
          buttomShareMenuWindows.dismiss();
          new Check(RankingActivity.this).shareCheck(beanShare, Check.shareWX);
          break;
        case R.id.tv_shareweichatfriend://朋友圈
          new Check(RankingActivity.this).shareCheck(beanShare, Check.shareWxFriends);
          buttomShareMenuWindows.dismiss();
          break;
        case R.id.tv_qqfriend://qq_friend
          DownLoadImage.getInstance(RankingActivity.this).onDownLoad(bitmap, 1);
          buttomShareMenuWindows.dismiss();
          break;
        case R.id.tv_qqzon://qqsapce
          DownLoadImage.getInstance(RankingActivity.this).onDownLoad(bitmap, 1);
          buttomShareMenuWindows.dismiss();
          break;
      }
    }
  };

  /**
   * Uses the instance only as a way to call the method and launches a new RankingActivity from the
   * given context with no extras.
   */
  public void mStartActivity(Context context) {
    Intent intent = new Intent(context, RankingActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ranking);
    ButterKnife.bind(this);

    questionRankPresenter = new QuestionRankPresenter();
    // Attaching before the request lets the result callbacks reach this activity.
    questionRankPresenter.attach(this);
    // ptrlvRank has no adapter until resultSuccess calls initView, so the list stays blank until
    // the first success.
    questionRankPresenter.questionRank(0, 0, 0);
  }

  /**
   * Each call makes a new adapter with rank type 0. It sets a minimum height of 60 dp per row, so
   * 5 rows give 300 dp, which is 600 px at density 2.0. Pull-to-refresh is turned off.
   */
  private void initView(int size) {
    rankAdapter = new RankAdapter(this);
    rankAdapter.setRankType(0);
    ptrlvRank.setMinimumHeight(dip2px(this, size * 60));
    ptrlvRank.setAdapter(rankAdapter);
    ptrlvRank.setMode(PullToRefreshBase.Mode.DISABLED);
    ptrlvRank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first data row arrives as position 1 in this pull-to-refresh list, so position - 1
        // maps it to adapter item 0.
        new TypeRankingActivity().mStartActivity(RankingActivity.this, rankAdapter.getItemData(position - 1).getQuestionType(), 1);
      }
    });
  }

  /**
   * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 300 dp at density
   * 2.75 gives 825.5, which becomes 825.
   */
  public int dip2px(Context context, float dipValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dipValue * scale + 0.5f);
  }

  @Override
  public void resultSuccess(Object object) {
    // The row count sets the list height before the adapter receives the rows.
    initView((((Re_QuestionRank) object).getData().size()));
    rankAdapter.setData(((Re_QuestionRank) object).getData());
    rankAdapter.notifyDataSetChanged();
  }

  @Override
  public void resultFailure(String errorMsg) {
    // A failure is only logged. No adapter is created, so the list stays empty.
    Log.e(TAG, "resultFailure: "+errorMsg );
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
        // The snapshot is taken at tap time so it matches the rows shown now, and it is stored
        // where onClickListener reads it.
        bitmap=convertViewToBitmap(rlRanking);
        share(bitmap);
        break;
    }
  }

  public void share(final Bitmap bitmap) {
    // Each tap builds a new popup anchored at the bottom centre of ll_ranking. The "1_2_3" text is
    // passed through unchanged.
    buttomShareMenuWindows = new ButtomShareMenuWindows(this, "1_2_3", onClickListener);
    buttomShareMenuWindows.showAtLocation((View) findViewById(R.id.ll_ranking), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    buttomShareMenuWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        // Resets the window background alpha to fully opaque once the popup closes.
        buttomShareMenuWindows.setBackgroundAlpha(1f, RankingActivity.this);
      }
    });
  }
  // 把一个View转成图片
  public Bitmap convertViewToBitmap(View view) {
    // The bitmap matches the view's current size at 4 bytes per pixel, so 1080x1500 takes
    // 6,480,000 bytes. Bitmap.createBitmap throws when either side is 0, so the view must already
    // be laid out.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
            view.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    view.draw(canvas);
    return bitmap;
  }


}
