/*
 * Runs a timed multiple-choice quiz. The presenter fetches a batch of questions, resultSuccess
 * stores it, and initView shows one question and starts a one-second countdown on mHandler.
 * Tapping an option calls judgeAnswer: a right answer adds the question's stars to score and
 * schedules the next question, or a new batch fetch once the batch is used up. A wrong answer or
 * an expired countdown opens a dialog that leads to the end screen. The dialog or a tap on the
 * question text can also capture the scroll content plus the QR code strip as one bitmap and open
 * a bottom share menu, and since the three handlers, nowQuestionCode, answerCount and isAnswered
 * are shared by these callbacks, each new question first clears every pending runnable.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.bean.BeanShare;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Answer_Question;
import com.dorvivia.apps.stkj.itlike.custom_controls.ButtomShareMenuWindows;
import com.dorvivia.apps.stkj.itlike.custom_controls.RatingBar;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.AnswerQuestionPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.AnswerQuestionLinstern;
import com.dorvivia.apps.stkj.itlike.share.Check;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.DownLoadImage;
import com.dorvivia.apps.stkj.itlike.util.ErWeiCode;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.TimeUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 选择题界面
 */

public class AnswerQuestionActivity extends BaseActivity implements AnswerQuestionLinstern {

    private static final String TAG = "AnswerQuestionActivity";
    @BindView(R.id.ll_root_answer_question)
    LinearLayout llRootAnswerQuestion;
    @BindView(R.id.rb_answer_score)
    RatingBar rbAnswerScore;
    @BindView(R.id.tv_answer_score)
    TextView tvAnswerScore;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;

    @BindView(R.id.iv_answer_item1)
    ImageView ivAnswerItem1;
    @BindView(R.id.tv_answer_item1)
    TextView tvAnswerItem1;
    @BindView(R.id.iv_answer_item2)
    ImageView ivAnswerItem2;
    @BindView(R.id.tv_answer_item2)
    TextView tvAnswerItem2;
    @BindView(R.id.iv_answer_item3)
    ImageView ivAnswerItem3;
    @BindView(R.id.tv_answer_item3)
    TextView tvAnswerItem3;
    @BindView(R.id.iv_answer_item4)
    ImageView ivAnswerItem4;
    @BindView(R.id.tv_answer_item4)
    TextView tvAnswerItem4;
    @BindView(R.id.ll_answer_question)
    LinearLayout llAnswerQuestion;
    @BindView(R.id.rl_question)
    RelativeLayout rlQuestion;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.iv_ercode)
    ImageView ivErcode;
    @BindView(R.id.ll_ercode)
    LinearLayout llErcode;

    private int qt;
    private int difficulty;
    /**
     * Sum of the star values of every correctly answered question across all batches; it is shown
     * in tvAnswerScore and passed to the end screen.
     */
    private int score = 0;
    private Handler mHandler = new Handler();
    private AnswerQuestionPresenter answerQuestionPresenter;
    private List<Re_Answer_Question.DataBean> dataBeanList = new ArrayList<>();
    private Re_Answer_Question.DataBean answerDataBean;
    /**
     * 下一页
     */
    private int nextPage;
    /**
     * 现在答到那题
     */
    private int nowQuestionCode;
    /**
     * 正确答案
     */
    private int answer;
    /**
     * Seconds left for the current question, set from the question's own limit in initView and
     * lowered once per tick by runnable.
     */
    private int secondReclen;
    /**
     * Numbering offset for shown questions, since the label is answerCount plus the index. With a
     * first batch of 10 the questions read 1 to 10, then answerCount becomes 11 so the next batch
     * starts at 11. On a wrong answer or timeout the index is added, so a miss at index 3 of the
     * first batch leaves 4, the number of the question that ended the quiz.
     */
    private int answerCount = 1;
    /**
     * myHandler posts the switch to the next question and getDataHandler the fetch of a new batch;
     * both are cleared in initView and onDestroy.
     */
    private Handler myHandler = new Handler();
    private Handler getDataHandler = new Handler();
    private String starTime = "";
    private String endTime = "";
    /**
     * True when sharing was started from the end-of-quiz dialog, so closing the share menu must
     * continue to the end screen; false when sharing came from tapping the question.
     */
    private boolean isJumpActivity = false;
    /**
     * 本题已作答，下一题出现前不再判题
     */
    private boolean isAnswered = false;

    /**
     * Only builds the launch intent; the extra keys must match the ones read in onCreate, which
     * falls back to 1 for either value.
     */
    public void mStartActivity(Context context, int Difficulty, int qt) {
        Intent intent = new Intent(context, AnswerQuestionActivity.class);
        intent.putExtra("Difficulty", Difficulty);
        intent.putExtra("qt", qt);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_question);
        ButterKnife.bind(this);

        difficulty = getIntent().getIntExtra("Difficulty", 1);
        qt = getIntent().getIntExtra("qt", 1);

        answerQuestionPresenter = new AnswerQuestionPresenter();
        answerQuestionPresenter.attach(this);
        // Requests the first batch; nothing is shown until resultSuccess calls initView.
        answerQuestionPresenter.Questiongetrndlist(difficulty, qt);

        // Start time of the whole session, paired with endTime when leaving for the end screen.
        starTime = TimeUtil.getTime(System.currentTimeMillis(), TimeUtil.DATE_FORMAT);
        // Builds the QR code early so llErcode already holds it when a share bitmap is captured.
        erCode(ivErcode);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView(int questionCode) {
        // Clears every pending runnable from the previous question, otherwise an old countdown
        // could keep ticking alongside the new one or a queued next-question call could skip
        // ahead.
        mHandler.removeCallbacks(runnable);
        myHandler.removeCallbacks(myRunnable);
        getDataHandler.removeCallbacks(getDataRunnable);


        nowQuestionCode = questionCode;
        answerDataBean = dataBeanList.get(questionCode);
        // Reopens answering for the new question; judgeAnswer ignores taps while this is true.
        isAnswered = false;

        rbAnswerScore.setClickable(false);
        rbAnswerScore.setStar(answerDataBean.getStar());
        tvAnswerScore.setText(score + "");
        // The int addition runs before the string concatenation because it comes first from the
        // left, so answerCount 11 and questionCode 2 show 13.
        tvQuestion.setText(answerCount + questionCode + "、" + answerDataBean.getQuestion());
        tvAnswerItem1.setText("A、" + answerDataBean.getItem1());
        // Tags 1 to 4 are the option numbers compared against the question's answer in
        // judgeAnswer.
        tvAnswerItem1.setTag(1);
        tvAnswerItem2.setText("B、" + answerDataBean.getItem2());
        tvAnswerItem2.setTag(2);
        tvAnswerItem3.setText("C、" + answerDataBean.getItem3());
        tvAnswerItem3.setTag(3);
        tvAnswerItem4.setText("D、" + answerDataBean.getItem4());
        tvAnswerItem4.setTag(4);

        // Removes the right or wrong mark left on an option by the previous question.
        ivAnswerItem1.setImageBitmap(null);
        ivAnswerItem2.setImageBitmap(null);
        ivAnswerItem3.setImageBitmap(null);
        ivAnswerItem4.setImageBitmap(null);

        if (answerDataBean.getImageUrl() == null) {
            ivQuestion.setVisibility(View.GONE);
        } else {
            ivQuestion.setVisibility(View.VISIBLE);
            // Appending an empty string turns the URL value into a String.
            LoadImgUtils.instance().notHeaderNetPath(this, answerDataBean.getImageUrl() + "", 1f, ivQuestion);
        }

        secondReclen = answerDataBean.getSecond();
        // The first tick comes after one second. With a limit of 3 the label shows 2, 1 and 0, and
        // the quiz ends on the fourth tick, about four seconds in.
        mHandler.postDelayed(runnable, 1000);
        answer = answerDataBean.getAnswer();
        // A new one-shot listener is added for each question; it waits for layout so real heights
        // are known, then removes itself.
        llQuestion.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // At density 3, 355dp is 1065px. If llQuestion is 1500px and llErcode 500px, the
                // 1000px left is less than that, so rlQuestion gets exactly 1000px; otherwise it
                // fills its parent.
                if (llQuestion.getHeight() - llErcode.getHeight() < dip2px(AnswerQuestionActivity.this, 355)) {// 高度不足时按剩余高度设置题目区域
                    ViewGroup.LayoutParams pl = rlQuestion.getLayoutParams();
                    pl.height = llQuestion.getHeight() - llErcode.getHeight();
                    rlQuestion.setLayoutParams(pl);
                } else {
                    ViewGroup.LayoutParams pl = rlQuestion.getLayoutParams();
                    pl.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    rlQuestion.setLayoutParams(pl);
                }

                llQuestion.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void resultSuccess(Object obj) {
        // The response replaces the previous batch entirely; initView(0) restarts at its first
        // question while answerCount keeps the running numbering.
        nextPage = ((Re_Answer_Question) obj).getPage();
        dataBeanList = ((Re_Answer_Question) obj).getData();
        initView(0);
        Log.e(TAG, "resultSuccess: " + nextPage);
    }

    @Override
    public void resultFailure(String result) {
        ToastUtils.showShortToast(result);
    }


    @OnClick({R.id.ll_answer_item1, R.id.ll_answer_item2, R.id.ll_answer_item3, R.id.ll_answer_item4, R.id.tv_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_answer_item1:
                judgeAnswer((int) tvAnswerItem1.getTag(), ivAnswerItem1);
                break;
            case R.id.ll_answer_item2:
                judgeAnswer((int) tvAnswerItem2.getTag(), ivAnswerItem2);
                break;
            case R.id.ll_answer_item3:
                judgeAnswer((int) tvAnswerItem3.getTag(), ivAnswerItem3);
                break;
            case R.id.ll_answer_item4:
                judgeAnswer((int) tvAnswerItem4.getTag(), ivAnswerItem4);
                break;
            case R.id.tv_question:
                onClickShare();
                break;

        }
    }

    /**
     * 判断是否回答正确
     *
     * @param tag
     * @param answerIv
     */
    private void judgeAnswer(int tag, ImageView answerIv) {
        // Guards against a second tap, which would otherwise add the stars again or queue a second
        // next-question call.
        if (isAnswered) {
            return;
        }
        isAnswered = true;
        if (tag == answer) {
            //回答正确
            // The countdown stops until the next question restarts it, so it cannot run out meanwhile.
            mHandler.removeCallbacks(runnable);
            answerIv.setImageResource(R.drawable.answer_yes);
            score = score + answerDataBean.getStar();
            // Advancing before the check means reaching the batch size signals that every question
            // in the batch was answered.
            nowQuestionCode += 1;
            if (nowQuestionCode < dataBeanList.size()) {
                myHandler.postDelayed(myRunnable, 1000);
            } else {
                // Shifts the numbering by the batch size before the new batch arrives and the
                // index resets to 0.
                answerCount += dataBeanList.size();
                getDataHandler.postDelayed(getDataRunnable, 1000);//延迟1S重新获取数据
            }
        } else {
            //回答错误
            answerCount += nowQuestionCode;
            // Stopping the countdown keeps it from firing a second end-of-quiz dialog on top of
            // this one.
            mHandler.removeCallbacks(runnable);
            answerIv.setImageResource(R.drawable.answer_wrong);
            showDiolog("很遗憾，回答错误，答题结束了。");
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The quiz ends on the tick after the label reached 0. The count is then finished like
            // a wrong answer, with the current index added to answerCount.
            if (secondReclen <= 0) {
                answerCount = nowQuestionCode + answerCount;
                showDiolog("时间超时，答题结束了");
                mHandler.removeCallbacks(runnable);
            } else {
                secondReclen--;
                tvAnswerTime.setText(secondReclen + "秒");
                mHandler.postDelayed(this, 1000);
            }
        }
    };


    Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // nowQuestionCode was already advanced in judgeAnswer, so this shows the following
            // question.
            initView(nowQuestionCode);
        }
    };

    Runnable getDataRunnable = new Runnable() {
        @Override
        public void run() {
            // Same request as in onCreate; its reply reaches resultSuccess and starts the new
            // batch at index 0.
            answerQuestionPresenter.Questiongetrndlist(difficulty, qt);
        }
    };


    /**
     * The dialog cannot be cancelled, so the user must pick a button. Both paths reach the end
     * screen, the share path only after the share menu closes.
     */
    private void showDiolog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);

        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                jumpEndAnswerActivity();
            }
        });

        builder.setPositiveButton("求解答", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The capture comes before the menu opens because the share click listener sends
                // whatever shareBitmap holds.
                shareBitmap = convertViewToBitmap(svContent);
                isJumpActivity = true;
                share(shareBitmap);
                dialogInterface.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }


    /**
     * 保存分享bitmap
     */
    private Bitmap shareBitmap;
    /**
     * Kept as a field so the click listener and the dismiss listener can close and restyle the
     * current menu.
     */
    private ButtomShareMenuWindows buttomShareMenuWindows;
    private Bitmap bitmap;

    /**
     * 生成分享图片
     */
    public Bitmap convertViewToBitmap(ScrollView view) {

        // 得到ScrollView里面所有子View的高度
        int h = 0;
        // Sums the child heights, so a single child 2400px tall gives h = 2400: the full scrolled
        // content rather than only the visible part.
        for (int i = 0; i < view.getChildCount(); i++) {
            h += view.getChildAt(i).getHeight();
        }

        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.ARGB_8888);

        Canvas viewCanvas = new Canvas(bitmap);
        view.draw(viewCanvas);

        // Measuring the QR strip with unspecified specs gives its natural height, used below to
        // place it.
        llErcode.setDrawingCacheEnabled(true);
        llErcode.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // This lays out the ScrollView itself to the strip's height; the dismiss listener in share
        // resets svContent's layout params to MATCH_PARENT.
        view.layout(0, 0, view.getWidth(), llErcode.getMeasuredHeight());
        llErcode.buildDrawingCache();

        Bitmap cacheBitmap = llErcode.getDrawingCache();
        Bitmap bitmap2 = Bitmap.createBitmap(cacheBitmap);


        Bitmap shareBitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        // The strip is drawn over the bottom of the content, so with h 2400 and a strip 300px tall
        // it starts at y 2100.
        canvas.drawBitmap(bitmap2, 0, h - llErcode.getMeasuredHeight(), null);

        return shareBitmap;
    }


    /**
     * The QR content is the erweicode string resource followed by the user id, at 68dp. The user's
     * avatar is the logo when a head path exists, else the app logo.
     */
    private void erCode(final ImageView imageView) {
        Log.e(TAG, "erCode: " + ApplicationInstance.getHeadpath());
        if (ApplicationInstance.getHeadpath() == null) {
            bitmap = ErWeiCode.createCodeWithLogo(getString(R.string.erweicode) + ApplicationInstance.getUserid(),
                    dip2px(this, 68), BitmapFactory.decodeResource(getResources(), R.drawable.about_logo));
            imageView.setImageBitmap(bitmap);
        } else {
            // Glide loads asynchronously, so until onResourceReady fires the image view stays
            // empty and bitmap is still null.
            Glide.with(this).load(ApplicationInstance.getHeadpath()).
                    asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    bitmap = ErWeiCode.createCodeWithLogo(getString(R.string.erweicode) + ApplicationInstance.getUserid(),
                            dip2px(AnswerQuestionActivity.this, 68), resource);
                    imageView.setImageBitmap(bitmap);
                }
            });
        }
    }


    public void share(Bitmap bitmap) {
        // Each call builds a new menu; its buttons report back through onClickListener below.
        buttomShareMenuWindows = new ButtomShareMenuWindows(this, "1_2_3", onClickListener);
        buttomShareMenuWindows.showAtLocation((View) findViewById(R.id.ll_root_answer_question),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0
        );

        buttomShareMenuWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {//popup窗口消失监听
            @Override
            public void onDismiss() {
                // Restores full opacity and undoes the ScrollView layout change made while
                // capturing the bitmap.
                buttomShareMenuWindows.setBackgroundAlpha(1, AnswerQuestionActivity.this);
                svContent.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (isJumpActivity) {
                    jumpEndAnswerActivity();
                }
            }
        });
    }

    /**
     * 分享点击
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every option sends the most recently captured shareBitmap as an image.
            BeanShare beanShare = new BeanShare();
            beanShare.setShareType("img");
            beanShare.setShareBitmap(shareBitmap);
            switch (view.getId()) {
                case R.id.tv_shareweichat:
                    //微信平台
                    buttomShareMenuWindows.dismiss();
                    new Check(AnswerQuestionActivity.this).shareCheck(beanShare, Check.shareWX);
                    break;
                case R.id.tv_shareweichatfriend:
                    //微信朋友圈
                    new Check(AnswerQuestionActivity.this).shareCheck(beanShare, Check.shareWxFriends);
                    buttomShareMenuWindows.dismiss();
                    break;
                case R.id.tv_qqfriend:
                    //QQ好友
                    DownLoadImage.getInstance(AnswerQuestionActivity.this).onDownLoad(shareBitmap, 1);
                    buttomShareMenuWindows.dismiss();
                    break;
                case R.id.tv_qqzon:
                    //QQ空间
                    DownLoadImage.getInstance(AnswerQuestionActivity.this).onDownLoad(shareBitmap, 1);
                    buttomShareMenuWindows.dismiss();
                    break;
            }
        }
    };

    /**
     * Sharing from the question tap leaves the countdown running, so closing the menu must not
     * jump to the end screen.
     */
    public void onClickShare() {
        isJumpActivity = false;
        shareBitmap = convertViewToBitmap(svContent);
        share(shareBitmap);
    }

    /**
     * 跳转到结束界面
     */
    private void jumpEndAnswerActivity() {
        // dataBeanList.get(nowQuestionCode) supplies the ID of the question the quiz ended on.
        endTime = TimeUtil.getTime(System.currentTimeMillis(), TimeUtil.DATE_FORMAT);
        new EndAnswerActivity().mStartActivity(this, answerCount + "", score, qt + "", dataBeanList.get(nowQuestionCode).getQuestionID(), DataUtils.getConfigkey("答题类型", qt), difficulty, starTime, endTime);
    }

    /**
     * Rounds to the nearest pixel: 355dp at density 1.5 is 532.5, and adding 0.5 before truncation
     * gives 533.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks and scheduled loads so none of them touches views or the presenter
        // after the activity is gone.
        mHandler.removeCallbacks(runnable);
        myHandler.removeCallbacks(myRunnable);
        getDataHandler.removeCallbacks(getDataRunnable);
    }
}
