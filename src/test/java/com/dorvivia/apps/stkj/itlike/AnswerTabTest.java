/*
 * Robolectric tests of the answer tab against seeded quiz data: setUp signs in as "13800000001",
 * starts the app and keeps the tab fragment's view, and chooseLevel turns a type name and level
 * label into the screen that tap opens. The quiz tests pick options from the question text through
 * rightOption and wrongOption, which encode the seed's answer key, and wait on screen text,
 * dialogs and toasts with AppRunner.waitFor. Other tests follow the rankings into a type's list
 * and a profile, load one more page with pullUp, and check the result screen when the server is
 * unreachable or the token expired.
 */
package com.dorvivia.apps.stkj.itlike;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.activity.framents.AnswerTheQuestinsFragment;
import com.dorvivia.apps.stkj.itlike.activity.ui.AnswerQuestionActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.EndAnswerActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.PersonalDataActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.RankingActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.TypeRankingActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.WebViewActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.model.mConfig;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_QuestionRank;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The answer tab: types and levels, the timed quiz, its result, the rankings, and writing a question. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTabTest {
    /**
     * main is the started app's first screen, from which chooseLevel and the rankings test follow
     * to the next screen.
     */
    private Activity main;
    private View tab;

    @Before
    public void setUp() throws Exception {
        AppRunner.prepare();
        AppRunner.signIn("13800000001", "123456");
        main = AppRunner.startApp();
        main.findViewById(R.id.tab_answer).performClick();
        // If no answer fragment is attached after the tab click, tab stays null and the later
        // lookups through it fail.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof AnswerTheQuestinsFragment) {
                tab = f.getView();
            }
        }
    }

    @Test
    public void aQuizAnsweredRightThenWrongReachesTheResultAndMyRankingRow() throws Exception {
        AnswerQuestionActivity quiz = (AnswerQuestionActivity) chooseLevel("Android", "初级");
        TextView question = quiz.findViewById(R.id.tv_question);
        assertTrue(AppRunner.waitFor(() -> question.getText().toString().startsWith("1、"), 15000));
        // a second tap while the next question comes counts once
        rightOption(quiz).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        rightOption(quiz).performClick();
        assertTrue(AppRunner.waitFor(() -> question.getText().toString().startsWith("2、"), 5000));
        assertEquals("1", ((TextView) quiz.findViewById(R.id.tv_answer_score)).getText().toString());
        wrongOption(quiz).performClick();
        // A wrong answer ends the quiz with an AlertDialog whose negative button leads to
        // EndAnswerActivity.
        AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("很遗憾，回答错误，答题结束了。", shadowOf(end).getMessage().toString());
        end.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Activity result = AppRunner.follow(quiz, 2000, 20000);
        assertEquals(EndAnswerActivity.class, result.getClass());
        TextView count = result.findViewById(R.id.tv_answer_answercount);
        assertTrue(AppRunner.waitFor(() -> count.getText().length() > 0, 15000));
        // The sentence carries the type, the right count and the score; the history best is this
        // run's single point.
        assertEquals("本次 Android 共答对 1 题，获得 1 分", count.getText().toString());
        assertEquals("历史最高：1分", ((TextView) result.findViewById(R.id.tv_answer_hisscore)).getText().toString());
        // the rows around me: the seed's two Android results above mine, mine highlighted
        ListView rows = ((PullToRefreshListView) result.findViewById(R.id.ptrlv_rank)).getRefreshableView();
        assertTrue(AppRunner.waitFor(() -> rows.getChildCount() > 3, 5000));
        // Child 3 must be the signed-in user at rank 3, after the two seeded Android rows, with
        // the color052426_70 background as the highlight.
        View mine = rows.getChildAt(3);
        assertEquals("张伟", ((TextView) mine.findViewById(R.id.tv_rankitem_name)).getText().toString());
        assertEquals("3", ((TextView) mine.findViewById(R.id.tv_item_allscore_rank)).getText().toString());
        assertEquals(result.getResources().getColor(R.color.color052426_70),
                ((ColorDrawable) mine.findViewById(R.id.ll_typerank_base_item).getBackground()).getColor());
    }

    @Test
    public void aClearedBatchBringsTheNextOneAndTheClockEndsTheQuiz() throws Exception {
        AnswerQuestionActivity quiz = (AnswerQuestionActivity) chooseLevel("Java", "初级");
        TextView question = quiz.findViewById(R.id.tv_question);
        TextView time = quiz.findViewById(R.id.tv_answer_time);
        assertTrue(AppRunner.waitFor(() -> question.getText().toString().startsWith("1、"), 15000));
        // answered right as the clock shows 0: the next question comes, not the time-out
        assertTrue(AppRunner.waitFor(() -> "0秒".equals(time.getText().toString()), 30000));
        rightOption(quiz).performClick();
        assertTrue(AppRunner.waitFor(() -> question.getText().toString().startsWith("2、"), 5000));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        rightOption(quiz).performClick();
        // the batch of two is done: a new batch goes on with question 3, the stars kept
        assertTrue(AppRunner.waitFor(() -> question.getText().toString().startsWith("3、"), 15000));
        assertEquals("2", ((TextView) quiz.findViewById(R.id.tv_answer_score)).getText().toString());
        assertTrue(AppRunner.waitFor(() -> "19秒".equals(time.getText().toString()), 5000));
        // Left unanswered, the timer ends the quiz within 60 s with the time-out dialog.
        assertTrue(AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 60000));
        AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("时间超时，答题结束了", shadowOf(end).getMessage().toString());
        // 求解答: the question with my code is saved as a picture for QQ, then the result screen opens
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_qqfriend).performClick();
        // Waits for a different dialog, since end stays the latest until the notice appears.
        assertTrue(AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != end, 15000));
        String saved = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message)).getText().toString();
        assertTrue(saved, saved.startsWith("图片已保存到 "));
        assertEquals(EndAnswerActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRoundsResultShowsWhenTheServerRefusesIt() throws Exception {
        // a batch that cannot be fetched is told, not left as an empty quiz
        mConfig unreachable = new mConfig();
        // Port 9 on the loopback address normally has no listener, so a request there fails and
        // 未知错误 is expected; the entry is first in urlList only during setup and is removed in
        // finally so later steps see the list unchanged.
        unreachable.setConfigKey("127.0.0.1:9");
        ApplicationInstance.urlList.add(0, unreachable);
        try {
            Robolectric.buildActivity(AnswerQuestionActivity.class).setup();
        } finally {
            ApplicationInstance.urlList.remove(unreachable);
        }
        assertTrue(AppRunner.waitFor(() -> "未知错误".equals(ShadowToast.getTextOfLatestToast()), 15000));

        String token = ApplicationInstance.getToken();
        // With an expired token the result screen must still show the counts passed to
        // mStartActivity, here 2 right answers in Java; the real token is restored in finally.
        ApplicationInstance.setToken("expired");
        try {
            Activity quiz = Robolectric.buildActivity(AnswerQuestionActivity.class).setup().get();
            // A fresh EndAnswerActivity object is used only to start the result screen from quiz.
            new EndAnswerActivity().mStartActivity(quiz, "3", 2, "1", "q2", "Java", 1, "2018-03-20 10:00:00", "2018-03-20 10:01:00");
            Activity result = AppRunner.follow(quiz, 2000, 20000);
            TextView count = result.findViewById(R.id.tv_answer_answercount);
            assertTrue(AppRunner.waitFor(() -> count.getText().length() > 0, 15000));
            assertEquals("本次 Java 共答对 2 题，获得 2 分", count.getText().toString());
        } finally {
            ApplicationInstance.setToken(token);
        }
    }

    @Test
    public void rankingsByTypePageAndOpenAUsersProfile() throws Exception {
        tab.findViewById(R.id.tv_commontitle_right).performClick();
        Activity ranking = AppRunner.follow(main, 2000, 20000);
        assertEquals(RankingActivity.class, ranking.getClass());
        PullToRefreshListView types = ranking.findViewById(R.id.ptrlv_rank);
        // the seed's results cover two quiz types
        assertTrue(AppRunner.waitFor(() -> types.getRefreshableView().getChildCount() == 4, 15000));
        assertEquals("Java", ((TextView) types.getRefreshableView().getChildAt(1).findViewById(R.id.tv_rankitem_name)).getText().toString());

        // Position 1 opens that row's type ranking.
        types.getRefreshableView().performItemClick(null, 1, 1);
        Activity typeRanking = AppRunner.follow(ranking, 2000, 20000);
        assertEquals(TypeRankingActivity.class, typeRanking.getClass());
        PullToRefreshListView users = typeRanking.findViewById(R.id.ptrlv_rank);
        // Seven items before and eight after one pull-up, so the second page adds one; adapter
        // item 6 is 孙浩.
        assertTrue(AppRunner.waitFor(() -> users.getRefreshableView().getCount() == 7, 15000));
        pullUp(users);
        assertTrue(AppRunner.waitFor(() -> users.getRefreshableView().getCount() == 8, 15000));
        assertEquals("孙浩", ((Re_QuestionRank.DataBean) users.getRefreshableView().getAdapter().getItem(6)).getNickName());

        // Tapping position 1 opens the profile of u1002, passed as the userId extra.
        users.getRefreshableView().performItemClick(null, 1, 1);
        Activity profile = AppRunner.follow(typeRanking, 2000, 20000);
        assertEquals(PersonalDataActivity.class, profile.getClass());
        assertEquals("u1002", profile.getIntent().getStringExtra("userId"));
    }

    @Test
    public void writeAQuestionOpensTheQuestionPage() throws Exception {
        Activity page = chooseLevel("Android", "出题");
        assertEquals(WebViewActivity.class, page.getClass());
        // The 出题 label opens a web page rather than a quiz, with the user id u1001 and qt=2 in the
        // URL.
        assertEquals("http://share.sample.example/questionpost?uid=u1001&qt=2", ((WebView) page.findViewById(R.id.wb_view)).getUrl());
    }

    /** Taps the type's tag, then the level dialog's box over the given label, and starts the screen it opens. */
    private Activity chooseLevel(String type, String label) throws Exception {
        ViewGroup tags = tab.findViewById(R.id.tfl_answer_type);
        // There is no break, so every tag whose text matches gets clicked.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (type.equals(((TextView) tags.getChildAt(i).findViewById(R.id.tv_answer_type)).getText().toString())) {
                tags.getChildAt(i).performClick();
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup levels = dialog.findViewById(R.id.aprl_show);
        // The level dialog fills aprl_show with 10 children, five labels then five click boxes: a
        // label at child 2 is tapped through child 7.
        assertTrue(AppRunner.waitFor(() -> levels.getChildCount() == 10, 5000));
        for (int i = 0; i < 5; i++) {
            if (label.equals(((TextView) levels.getChildAt(i)).getText().toString())) {
                // the click boxes are added over the labels, in the same order
                levels.getChildAt(5 + i).performClick();
            }
        }
        // The dialog must close itself on the tap before the opened screen is taken from main.
        assertTrue(!dialog.isShowing());
        return AppRunner.follow(main, 2000, 20000);
    }

    private static View rightOption(Activity quiz) {
        String question = ((TextView) quiz.findViewById(R.id.tv_question)).getText().toString();
        // the seed's answers: Java level 1 (q1, q2), Android level 1 (q7, q8)
        if (question.contains("int") || question.contains("布局")) {
            return quiz.findViewById(question.contains("int") ? R.id.ll_answer_item2 : R.id.ll_answer_item1);
        }
        return quiz.findViewById(R.id.ll_answer_item3);
    }

    private static View wrongOption(Activity quiz) {
        // Item 4 is the wrong option for every seeded question these tests reach.
        return quiz.findViewById(R.id.ll_answer_item4);
    }

    @SuppressWarnings("unchecked")
    private static void pullUp(PullToRefreshBase view) throws Exception {
        // The refresh listener is read from the library's private field so a pull-up can be fired
        // without a touch gesture.
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        // setRefreshing(false) enters the refreshing state without scrolling the header into view;
        // the listener then loads the next page, and RESET marks the load finished.
        view.setRefreshing(false);
        ((PullToRefreshBase.OnRefreshListener2) field.get(view)).onPullUpToRefresh(view);
        assertTrue(AppRunner.waitFor(() -> view.getState() == PullToRefreshBase.State.RESET, 15000));
    }
}
