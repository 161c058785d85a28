/*
 * Exercises job search, paging, job detail and the resume screen under Robolectric, and holds the
 * static helpers that RecruitmentTest imports. Each test signs in its own phone number after
 * `AppRunner.prepare`, then drives views through `tap` and `choose`, which run the main looper
 * after each click. Answers from the app's requests are awaited with AppRunner.waitFor and checked
 * through list rows, visible texts, toasts and started intents. Started screens are not launched
 * by the framework; `started` builds each one from the intent the previous screen recorded.
 */
package com.dorvivia.apps.stkj.itlike.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.AppRunner;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.framents.ApplyJobFragment;
import com.dorvivia.apps.stkj.itlike.activity.ui.ApplyJobActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.ConversationActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.EditeViewActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.MyResumeActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.ProfessonalDatailActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_JobList;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search jobs with the menus and paging, a job's detail, my resume. */
@RunWith(RobolectricTestRunner.class)
public class ApplyJobTest {
    @Before
    public void setUp() throws Exception {
        AppRunner.prepare();
    }

    @Test
    public void menusCodesNarrowTheSearchAndADetailReportsAndTalks() throws Exception {
        // `startApp` sets mode 3 and asserts that MainActivity came up.
        Activity main = startApp("13800000002");
        // The tab builds its view a second time (its menus are its own children) and loads again.
        FragmentManager tabs = ((FragmentActivity) main).getSupportFragmentManager();
        for (Fragment tab : tabs.getFragments()) {
            if (tab instanceof ApplyJobFragment) {
                // `commitNow` runs the detach and attach synchronously, so the rebuilt view and
                // its menus exist before the list is looked up.
                tabs.beginTransaction().detach(tab).commitNow();
                tabs.beginTransaction().attach(tab).commitNow();
            }
        }
        PullToRefreshListView list = main.findViewById(R.id.lv_position);
        // `rows` is -1 until an adapter is set, so waiting for exactly 5 waits for the first page
        // to arrive.
        assertTrue(AppRunner.waitFor(() -> rows(list) == 5, 15000));

        // 职位 "Java开发" and 薪酬 "15K-25K" send their codes 1 and 4: only the seeded j1 has both.
        choose(main, "职位", "Java开发");
        // The second choice narrows the search together with the first, so both codes go with the
        // request.
        choose(main, "薪酬", "15K-25K");
        assertTrue(AppRunner.waitFor(() -> rows(list) == 1, 15000));
        assertTrue(AppRunner.visibleTexts(row(list, 0)).contains("Java 后端工程师"));

        // Position 1 is the first job row; the list's header sits at 0, the same offset `rows` and
        // `row` subtract.
        list.getRefreshableView().performItemClick(null, 1, 0);
        ProfessonalDatailActivity detail = (ProfessonalDatailActivity) started(main);
        // Tapped before /job/get has answered, report waits for the job.
        detail.findViewById(R.id.title_reporter_iv).performClick();
        // The report tap above came before the detail loaded; the content text shows once the job
        // fetch has answered.
        assertTrue(AppRunner.waitFor(() -> "负责服务端开发".contentEquals(
                ((TextView) detail.findViewById(R.id.tv_professionaldet_content)).getText()), 15000));
        assertTrue(AppRunner.visibleTexts(detail.getWindow().getDecorView()).contains("张伟"));

        tap(detail.findViewById(R.id.title_share_iv));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing a share target must close the popup.
        share.getContentView().findViewById(R.id.tv_qqfriend).performClick();
        assertFalse(share.isShowing());

        tap(detail.findViewById(R.id.tv_professionaldet_communication));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        // The chat intent is resolved through the package manager rather than read from its
        // component, and its target comes from the data URI's query.
        assertEquals(ConversationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals("u1001", chat.getData().getQueryParameter("targetId"));

        tap(detail.findViewById(R.id.title_reporter_iv));
        // Choosing item 1 in the report dialog must finish the detail screen and show the success
        // toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(AppRunner.waitFor(detail::isFinishing, 15000));
        assertEquals("举报成功，我们会尽快处理！", ShadowToast.getTextOfLatestToast());

        // 学历 "高中" as well matches nothing: page 1 is refused and the list empties.
        choose(main, "学历", "高中");
        // Zero rows means an adapter is present but empty, as opposed to the -1 that means no
        // adapter yet.
        assertTrue(AppRunner.waitFor(() -> rows(list) == 0, 15000));
    }

    @Test
    public void pagesAppendOnceAndAReturnKeepsTheList() throws Exception {
        AppRunner.signIn("13800000003", "123456");
        // `setup` takes the screen through create, start and resume, and the first page loads
        // without the main activity.
        ActivityController<ApplyJobActivity> screen = Robolectric.buildActivity(ApplyJobActivity.class).setup();
        PullToRefreshListView list = screen.get().findViewById(R.id.lv_position);
        assertTrue(AppRunner.waitFor(() -> rows(list) == 5, 15000));
        list.getRefreshableView().performItemClick(null, 1, 0);
        // After opening a row, a full stop-and-restart cycle followed by a 1.5 s wait must leave
        // exactly the same 5 rows, neither reloaded nor appended.
        screen.pause().stop().restart().start().resume();
        AppRunner.waitFor(() -> false, 1500);
        assertEquals(5, rows(list));

        // Calls the list's refresh listener directly, so the next page loads without a swipe
        // gesture.
        pullUp(list);
        assertTrue(AppRunner.waitFor(() -> rows(list) > 5, 15000));
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < rows(list); i++) {
            // Item i + 1 skips the header; a set the same size as the row count means no job ID
            // appears on two pages.
            ids.add(((Re_JobList) list.getRefreshableView().getAdapter().getItem(i + 1)).getJobID());
        }
        assertEquals(rows(list), ids.size());

        // Pull down starts again at page 1.
        pullDown(list);
        // Pull down must replace the appended rows with a fresh first page of 5.
        assertTrue(AppRunner.waitFor(() -> rows(list) == 5, 15000));
    }

    @Test
    public void aNewResumeIsSavedThenHidden() throws Exception {
        Activity main = startApp("13800000001");
        tap(main.findViewById(R.id.tv_myresume));
        MyResumeActivity resume = (MyResumeActivity) started(main);
        AppRunner.waitFor(() -> false, 1500);
        // This phone number starts with no resume, so the expected-position field is empty and
        // hiding is refused with a toast.
        assertEquals("", ((TextView) resume.findViewById(R.id.tv_write_expected_position)).getText().toString());
        tap(resume.findViewById(R.id.ly_hind_resume));
        assertEquals("请填写完简历且保存成功后，再进行操作！", ShadowToast.getTextOfLatestToast());

        pick(resume, R.id.rl_expected_position, "Android开发");
        pick(resume, R.id.rl_wage_demands, "10K-15K");
        pick(resume, R.id.rl_work_city, "杭州");
        pick(resume, R.id.rl_work_er, "1-3年");
        pick(resume, R.id.rl_work_myschooling, "硕士");
        pick(resume, R.id.rl_job_status, "离职找工作");
        tap(resume.findViewById(R.id.rl_personal_resume));
        // `edit` must come right after the tap that opened the editor, because it takes that
        // screen's pending request.
        edit(resume, "三年 Android 开发");
        tapForToast(resume.findViewById(R.id.tv_save), "保存成功!");

        // A new screen instance must load what was saved, so the check proves the save reached the
        // server rather than only the old screen.
        MyResumeActivity again = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        assertTrue(AppRunner.waitFor(() -> "Android开发".contentEquals(
                ((TextView) again.findViewById(R.id.tv_write_expected_position)).getText()), 15000));
        String shown = AppRunner.visibleTexts(again.getWindow().getDecorView());
        for (String label : new String[]{"10K-15K", "杭州", "1-3年", "硕士", "离职找工作", "三年 Android 开发"}) {
            assertTrue(shown, shown.contains(label));
        }
        // Hiding is switched from two different views here: one tap must close the resume and the
        // next must make it public again.
        tapForToast(again.findViewById(R.id.iv_message_remind), "简历已关闭");
        tapForToast(again.findViewById(R.id.ly_hind_resume), "简历已公开");
    }

    @Test
    public void aFailedSaveKeepsTheLoadedResumeHideable() throws Exception {
        String token = AppRunner.signIn("13800000004", "123456");
        MyResumeActivity resume = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        assertTrue(AppRunner.waitFor(() -> "软件测试".contentEquals(
                ((TextView) resume.findViewById(R.id.tv_write_expected_position)).getText()), 15000));
        // With a replaced token the save is refused with the sign-in toast. The real token is put
        // back before hiding, to show the resume loaded earlier is still usable.
        ApplicationInstance.setToken("expired");
        tapForToast(resume.findViewById(R.id.tv_save), "请先登录！");
        ApplicationInstance.setToken(token);
        tapForToast(resume.findViewById(R.id.ly_hind_resume), "简历已关闭");
    }

    // ---- small helpers

    /** Signs in, sets mode 3 (apply-job and recruitment tabs) and starts the app from its launcher screen. */
    static Activity startApp(String phone) throws Exception {
        String token = AppRunner.signIn(phone, "123456");
        // Mode 3 is stored as the token joined with "_3" before the app starts, so the launcher
        // screen goes to MainActivity.
        SharePreferenceUtil.setPara(RuntimeEnvironment.getApplication(), "modeCodeStr", token + "_3");
        Activity main = AppRunner.startApp();
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    static Activity started(Activity from) {
        // This takes, and so consumes, the latest intent the screen recorded. The intent must name
        // its component, because the class to build comes from it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            // A class missing from the test classpath turns into a test failure instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    static int rows(PullToRefreshListView list) {
        ListView view = list.getRefreshableView();
        // Header and footer views are left out, so the count is the number of data rows.
        return view.getAdapter() == null ? -1 : view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
    }

    static View row(PullToRefreshListView list, int i) {
        ListView view = list.getRefreshableView();
        // Builds a fresh view for data row i with no view to reuse, so it reflects the adapter's
        // current item only.
        return view.getAdapter().getView(i + view.getHeaderViewsCount(), null, view);
    }

    static void pullUp(PullToRefreshListView list) throws Exception {
        refreshListener(list).onPullUpToRefresh(list);
    }

    static void pullDown(PullToRefreshListView list) throws Exception {
        refreshListener(list).onPullDownToRefresh(list);
    }

    @SuppressWarnings("unchecked")
    private static PullToRefreshBase.OnRefreshListener2<ListView> refreshListener(PullToRefreshListView list) throws Exception {
        // The listener the app registered is read from the library's private field, so `pullUp`
        // and `pullDown` throw if no two-way refresh listener was set.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        return (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list);
    }

    /** Opens a drop-down menu by its title, taps a tag and confirms with the menu's own button. */
    static void choose(Activity main, String menu, String tag) throws Exception {
        // The tags are taken from the first visible TagFlowLayout under the menu bar, which is the
        // one the title tap opened.
        View dropDown = main.findViewById(R.id.dropDownMenu);
        tap(withText(dropDown, menu));
        View tagView = withText(openTags(dropDown), tag);
        tap(tagView);
        View menuRoot = tagView;
        // The confirm button reuses the id R.id.tv_myresume, so the loop climbs from the tag to
        // the nearest ancestor that contains that id.
        while (menuRoot.findViewById(R.id.tv_myresume) == null) {
            menuRoot = (View) menuRoot.getParent();
        }
        tap(menuRoot.findViewById(R.id.tv_myresume));
    }

    /**
     * Depth-first search that skips any subtree that is not visible and returns the first
     * TagFlowLayout found, or null.
     */
    private static View openTags(View root) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TagFlowLayout) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = openTags(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A user's tap: ButterKnife's click listeners take one tap per main-looper turn, so the looper runs after it. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps and waits for the toast the tap leads to (a new one, so an older equal text doesn't count). */
    static void tapForToast(View view, String text) throws Exception {
        // The count taken before the tap makes an older toast with the same text not count as the
        // answer.
        int before = ShadowToast.shownToastCount();
        tap(view);
        assertTrue(text, AppRunner.waitFor(() -> ShadowToast.shownToastCount() > before
                && text.equals(ShadowToast.getTextOfLatestToast()), 15000));
    }

    /** Picks the item with this label in the single-choice dialog a row opens. */
    static void pick(Activity screen, int rowId, String label) {
        tap(screen.findViewById(rowId));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialog.getListView();
        // Items are matched by the exact `toString` of each adapter entry; a missing label fails
        // with the label in the message.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (label.equals(items.getAdapter().getItem(i).toString())) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** Types the text into the editor the screen just started for a result and saves it back. */
    static void edit(Activity screen, String text) {
        // The editor is built from the intent this screen started for a result. After its save,
        // the editor's result code and intent are handed back to this screen, as the framework
        // would.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        EditeViewActivity editor = Robolectric.buildActivity(EditeViewActivity.class, asked.intent).setup().get();
        ((TextView) editor.findViewById(R.id.ed_content)).setText(text);
        tap(editor.findViewById(R.id.tv_save));
        shadowOf(screen).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** The first visible TextView under root showing exactly this text. */
    public static View withText(View root, String text) {
        // Depth-first, skipping invisible subtrees; it returns null when nothing matches, and
        // `tap` on that null then throws.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
