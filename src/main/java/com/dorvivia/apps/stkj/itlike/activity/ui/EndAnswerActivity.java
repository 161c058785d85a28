/*
 * Shows the outcome of a finished quiz round. It saves the round's score, fetches a ranking, and
 * shows both alongside a QR code and a share menu. Round data arrives as string extras set by
 * mStartActivity, which also finishes the calling screen. initView runs when the ranking request
 * succeeds or a request fails, and reads answerEnd and questionRankList as the callbacks left
 * them. Sharing draws the result panel into shareBitmap, which the share menu's listener hands to
 * Check or DownLoadImage.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.adapter.RankAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.bean.BeanShare;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_AnswerEnd;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_QuestionRank;
import com.dorvivia.apps.stkj.itlike.custom_controls.ButtomShareMenuWindows;
import com.dorvivia.apps.stkj.itlike.custom_controls.CircleImageView;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.EndAnswerPresent;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.EndAnswerLinstern;
import com.dorvivia.apps.stkj.itlike.share.Check;
import com.dorvivia.apps.stkj.itlike.util.DownLoadImage;
import com.dorvivia.apps.stkj.itlike.util.ErWeiCode;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 答题结果
 */

public class EndAnswerActivity extends BaseActivity implements EndAnswerLinstern {



    @BindView(R.id.iv_answeruser_header)
    CircleImageView ivAnsweruserHeader;
    @BindView(R.id.tv_answer_answercount)
    TextView tvAnswerAnswercount;
    @BindView(R.id.tv_answer_hisscore)
    TextView tvAnswerHisscore;
    @BindView(R.id.iv_ercode)
    ImageView ivErcode;
    @BindView(R.id.ptrlv_rank)
    PullToRefreshListView ptrlvRank;
    @BindView(R.id.ll_share_answerend)
    LinearLayout llShareAnswerend;
    private EndAnswerPresent endAnswerPresent;
    private Bitmap shareBitmap;
    private RankAdapter rankAdapter;


    private String answerCount, Score, qt, ErrorQuestionID, QuestionTypeName, QuestionDifficulty, startTime, endTime;
    /**
     * 结果提交
     */
    private Re_AnswerEnd answerEnd = new Re_AnswerEnd();
    /**
     * 排行榜数据
     */
    private List<Re_QuestionRank.DataBean> questionRankList = new ArrayList<>();
    private static final String TAG = "EndAnswerActivity";

    private Bitmap bitmap;

    /**
     * The int values are sent as strings so onCreate can read every extra with getStringExtra.
     * context must be an Activity, because it is cast and finished right after the start.
     */
    public void mStartActivity(Context context, String answerCount, int Score, String qt, String ErrorQuestionID, String QuestionTypeName,
                               int QuestionDifficulty, String startTime, String endTime) {
        Intent intent = new Intent(context, EndAnswerActivity.class);
        intent.putExtra("answerCount", answerCount);
        intent.putExtra("Score", Score + "");
        intent.putExtra("qt", qt);
        intent.putExtra("ErrorQuestionID", ErrorQuestionID);
        intent.putExtra("QuestionTypeName", QuestionTypeName);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("QuestionDifficulty", QuestionDifficulty + "");
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_answer);
        ButterKnife.bind(this);
        answerCount = getIntent().getStringExtra("answerCount");
        Score = getIntent().getStringExtra("Score");
        qt = getIntent().getStringExtra("qt");
        ErrorQuestionID = getIntent().getStringExtra("ErrorQuestionID");
        QuestionTypeName = getIntent().getStringExtra("QuestionTypeName");
        QuestionDifficulty = getIntent().getStringExtra("QuestionDifficulty");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        // The presenter is attached before the first request so that callbacks reach this screen.
        // The flow is: save result → SuccessEndAnswer → rank request → resultSuccess → initView.
        // If either fails, resultFailure still shows this round's result, without the ranking.
        endAnswerPresent = new EndAnswerPresent();
        endAnswerPresent.attach(this);
        setresultAnswer();

    }

    /**
     * 发送结果
     */
    private void setresultAnswer() {
        // The round fields go into an inner map that Gson turns into one JSON string, sent as the
        // single answer value; the qt extra is sent under the QuestionType key.
        Map<String, String> answer = new HashMap<>();
        Map<String, String> answerdata = new HashMap<>();
        answer.put("answerCount", answerCount);
        answer.put("Score", Score);
        answer.put("QuestionType", qt);
        answer.put("ErrorQuestionID", ErrorQuestionID);
        answer.put("QuestionTypeName", QuestionTypeName);
        answer.put("QuestionDifficulty", QuestionDifficulty);
        answer.put("StartTime", startTime);
        answer.put("EndTime", endTime);
        String answerStr = new Gson().toJson(answer);
        answerdata.put("answer", answerStr);
        endAnswerPresent.Questionsetresult(ApplicationInstance.getToken(), answerdata);
    }

    private void initView() {

        erCode(ivErcode);
        // The correct count shown is answerCount minus one, e.g. an extra of 11 shows 10; a null
        // or non-numeric answerCount makes parseInt throw NumberFormatException.
        tvAnswerAnswercount.setText("本次 " + QuestionTypeName + " 共答对 " + (Integer.parseInt(answerCount) - 1) + " 题，获得 " + Score + " 分");
        // answerEnd is filled by SuccessEndAnswer when the result was saved.
        tvAnswerHisscore.setText("历史最高：" + answerEnd.getScore() + "分");
        LoadImgUtils.instance().NetPath(this, ApplicationInstance.getHeadpath(), 1.0f, ivAnsweruserHeader);
        // The ranking list gets an adapter only when rows arrived, so after a failure or an empty
        // result it stays unfilled.
        if (questionRankList.size() > 0) {
            rankAdapter = new RankAdapter(this);
            rankAdapter.setRankType(1);
            rankAdapter.setMyself(true);
            rankAdapter.setData(questionRankList);
            // Minimum height is one 67dp row per entry, capped at 202dp. For example, 2 rows give
            // 134dp, while 4 rows (268dp) are capped at 202dp, each converted to pixels.
            ptrlvRank.setMinimumHeight(dip2px(EndAnswerActivity.this, questionRankList.size() * 67) > dip2px(EndAnswerActivity.this, 202) ? dip2px(EndAnswerActivity.this, 202) : dip2px(EndAnswerActivity.this, questionRankList.size() * 67));
            ptrlvRank.setAdapter(rankAdapter);
            // Pull-to-refresh is turned off, so the list only shows the ranking already fetched.
            ptrlvRank.setMode(PullToRefreshBase.Mode.DISABLED);
            ptrlvRank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(EndAnswerActivity.this, PersonalDataActivity.class);
                    // The click position is shifted down by one before the adapter lookup, so
                    // position 1 maps to the first ranking row.
                    intent.putExtra("userId", rankAdapter.getItemData(i - 1).getUserID());
                    intent.putExtra("isshow", false);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 生成二维码
     *
     * @param imageView
     */
    private void erCode(final ImageView imageView) {
        Log.e(TAG, "erCode: " + ApplicationInstance.getHeadpath());
        // Without a head path, the QR code's center logo comes from a bundled drawable. Otherwise
        // Glide loads the avatar, and the code is built and shown only when the image arrives, so
        // the ImageView stays empty until then. The encoded text is a string resource followed by
        // the user id, at 68dp.
        if (ApplicationInstance.getHeadpath() == null) {
            bitmap = ErWeiCode.createCodeWithLogo(getString(R.string.erweicode) + ApplicationInstance.getUserid(), dip2px(EndAnswerActivity.this, 68), BitmapFactory.decodeResource(getResources(), R.drawable.about_logo));
            imageView.setImageBitmap(bitmap);

        } else {
            Glide.with(this).load(ApplicationInstance.getHeadpath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    bitmap = ErWeiCode.createCodeWithLogo(getString(R.string.erweicode) + ApplicationInstance.getUserid(), dip2px(EndAnswerActivity.this, 68), resource);
                    imageView.setImageBitmap(bitmap);
                }

            });
        }
    }

    public int dip2px(Context context, float dpValue) {
        // Converts dp to pixels, rounding half up: 67dp at density 1.5 gives 100.5 + 0.5 = 101
        // pixels.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @OnClick({R.id.iv_commontitle_left, R.id.ll_commontitle_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_commontitle_left:
                finish();
                break;
            case R.id.ll_commontitle_right:
                // The share image is captured at tap time from what the result panel currently
                // draws, and kept in shareBitmap for the share menu's listener.
                shareBitmap = convertViewToBitmap(llShareAnswerend);
                share(shareBitmap);
                break;
        }
    }

    private ButtomShareMenuWindows buttomShareMenuWindows;

    public void share(Bitmap bitmap) {
        // The menu is anchored at the bottom center of the root layout, and its dismiss listener
        // resets the background alpha to 1 when it closes.
        buttomShareMenuWindows = new ButtomShareMenuWindows(EndAnswerActivity.this, "1_2_3", onClickListener);
        buttomShareMenuWindows.showAtLocation((View) findViewById(R.id.ll_activity_endanswer), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        buttomShareMenuWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                buttomShareMenuWindows.setBackgroundAlpha(1f, EndAnswerActivity.this);

            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each option shares shareBitmap through an image-type bean. The tv_qqfriend and
            // tv_qqzon options both call DownLoadImage.onDownLoad with the same arguments instead
            // of going through Check.
            BeanShare beanShare = new BeanShare();
            beanShare.setShareType("img");
            beanShare.setShareBitmap(shareBitmap);
            switch (view.getId()) {
                case R.id.tv_shareweichat:
                    buttomShareMenuWindows.dismiss();
                    new Check(EndAnswerActivity.this).shareCheck(beanShare, Check.shareWX);
                    break;
                case R.id.tv_shareweichatfriend:
                    new Check(EndAnswerActivity.this).shareCheck(beanShare, Check.shareWxFriends);
                    buttomShareMenuWindows.dismiss();
                    break;
                case R.id.tv_qqfriend:
                    DownLoadImage.getInstance(EndAnswerActivity.this).onDownLoad(shareBitmap, 1);
                    buttomShareMenuWindows.dismiss();
                    break;
                case R.id.tv_qqzon:
                    DownLoadImage.getInstance(EndAnswerActivity.this).onDownLoad(shareBitmap, 1);
                    buttomShareMenuWindows.dismiss();
                    break;
            }

        }
    };


    public Bitmap convertViewToBitmap(View view) {
        // The bitmap takes the view's current size, so the view must already be laid out;
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height.
        Bitmap bitmap = Bitmap
                .createBitmap(view.getWidth(), view.getHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void resultSuccess(Object Object) {
        // Callbacks can arrive after the screen is destroyed; returning early keeps them from
        // touching released views.
        if (isDestroyed()) {
            return;
        }
        // Replaces the list with the server rows before initView decides whether to show the
        // ranking.
        questionRankList = ((Re_QuestionRank) Object).getData();
        initView();
    }

    @Override
    public void resultFailure(String string) {
        if (isDestroyed()) {
            return;
        }
        initView();
    }

    @Override
    public void SuccessEndAnswer(Object Object) {
        // Same guard as the other callbacks: no further request is started once the screen is
        // destroyed.
        if (isDestroyed()) {
            return;
        }
        answerEnd = (Re_AnswerEnd) Object;
        // The rank request starts only after the save succeeds, so the history best and ranking on
        // screen include this round. qt must be numeric, or parseInt throws.
        endAnswerPresent.questionRank(3, Integer.parseInt(qt), 1);
        Log.e(TAG, "SuccessEndAnswer: " + answerEnd.getScore() + "id  :"
                + answerEnd.getAnswerID());
    }


}
