/*
 * Covers the recruitment tab with the helpers from ApplyJobTest. In the first test one user fills
 * the post-job form, and a second user signed in during the same test finds the job through the
 * search menus. In the second test a saved draft is published from its detail screen, its talents
 * are listed and opened, and the job is hidden again. Each state change is checked by pulling down
 * "my postings" and reading the row icons, the talents link and the item data. `position` maps a
 * job name to a data row and is used after every reload, because row order is not fixed.
 */
package com.dorvivia.apps.stkj.itlike.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.AppRunner;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.ChatActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.ProfessonalDatailActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SendJobActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.TalentDetailsActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.TelentListActivity;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_MyJob;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.dorvivia.apps.stkj.itlike.jobs.ApplyJobTest.choose;
import static com.dorvivia.apps.stkj.itlike.jobs.ApplyJobTest.edit;
import static com.dorvivia.apps.stkj.itlike.jobs.ApplyJobTest.pick;
import static com.dorvivia.apps.stkj.itlike.jobs.ApplyJobTest.pullDown;
import static com.dorvivia.apps.stkj.itlike.jobs.ApplyJobTest.row;
import static com.dorvivia.apps.stkj.itlike.jobs.ApplyJobTest.rows;
import static com.dorvivia.apps.stkj.itlike.jobs.ApplyJobTest.startApp;
import static com.dorvivia.apps.stkj.itlike.jobs.ApplyJobTest.started;
import static com.dorvivia.apps.stkj.itlike.jobs.ApplyJobTest.tap;
import static com.dorvivia.apps.stkj.itlike.jobs.ApplyJobTest.tapForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My postings, post / draft / edit / hide a job, find talents for it. */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentTest {
    @Before
    public void setUp() throws Exception {
        AppRunner.prepare();
    }

    @Test
    public void aPostedJobIsFoundByAnotherUserThroughTheMenus() throws Exception {
        Activity main = startApp("13800000001");
        tap(main.findViewById(R.id.tab_Recruitment));
        tap(main.findViewById(R.id.tv_sendnewjob));
        // The form is built from the intent the "new job" tap recorded.
        SendJobActivity form = (SendJobActivity) started(main);
        pick(form, R.id.rl_jobtype, "产品经理");
        pick(form, R.id.rl_scope, "25K以上");
        pick(form, R.id.rl_er, "应届生");
        pick(form, R.id.rl_minimum_degree, "博士");
        pick(form, R.id.rl_jobcity, "杭州");
        tap(form.findViewById(R.id.rl_job_describe));
        edit(form, "负责新产品");
        // Each editor-backed row is tapped first, so `edit` finds that row's pending request.
        tap(form.findViewById(R.id.rl_company_name));
        edit(form, "星河科技杭州");
        tapForToast(form.findViewById(R.id.tv_send), "保存成功!");

        // The second user signs in while the first user's job stays on the server, so the search
        // below sees it.
        Activity other = startApp("13800000006");
        PullToRefreshListView list = other.findViewById(R.id.lv_position);
        assertTrue(AppRunner.waitFor(() -> rows(list) == 5, 15000));
        choose(other, "职位", "产品经理");
        // the seed's j3 and the new one; then the second menu, so the two answers cannot cross
        assertTrue(AppRunner.waitFor(() -> rows(list) == 2, 15000));
        choose(other, "学历", "博士");
        // Adding the degree menu leaves only the new job.
        assertTrue(AppRunner.waitFor(() -> rows(list) == 1, 15000));
        String shown = AppRunner.visibleTexts(row(list, 0));
        for (String text : new String[]{"产品经理", "星河科技杭州", "25K以上", "应届生", "博士", "杭州"}) {
            assertTrue(shown, shown.contains(text));
        }
        // Index 1 is the first data row, after the header.
        list.getRefreshableView().performItemClick(null, 1, 0);
        Activity detail = started(other);
        assertTrue(AppRunner.waitFor(() -> "负责新产品".contentEquals(
                ((TextView) detail.findViewById(R.id.tv_professionaldet_content)).getText()), 15000));

        // This user has posted nothing: the recruitment tab says so.
        tap(other.findViewById(R.id.tab_Recruitment));
        // The second user has posted nothing, so the tab shows its empty text instead of rows.
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(other.getWindow().getDecorView()).contains("还没有发布的职位"), 15000));
    }

    @Test
    public void aDraftIsEditedIntoAnOpenJobWhoseTalentsAreFoundThenHidden() throws Exception {
        Activity main = startApp("13800000001");
        tap(main.findViewById(R.id.tab_Recruitment));
        tap(main.findViewById(R.id.tv_sendnewjob));
        SendJobActivity form = (SendJobActivity) started(main);
        pick(form, R.id.rl_jobtype, "Android开发");
        pick(form, R.id.rl_scope, "15K-25K");
        pick(form, R.id.rl_er, "3-5年");
        pick(form, R.id.rl_minimum_degree, "大专");
        pick(form, R.id.rl_jobcity, "广州");
        // Saving a draft rather than sending it is what leaves the job unpublished below.
        tapForToast(form.findViewById(R.id.tv_savedraft), "保存成功!");

        // My postings: the draft shows its state icon and no link to talents.
        PullToRefreshListView mine = main.findViewById(R.id.lv_recruitment);
        // My postings do not update on their own; a pull down reloads them before each check.
        pullDown(mine);
        assertTrue(AppRunner.waitFor(() -> position(mine, "Android开发") >= 0, 15000));
        int draft = position(mine, "Android开发");
        View draftRow = row(mine, draft);
        // A draft row shows the state icon and hides its link to talents.
        assertEquals(View.VISIBLE, draftRow.findViewById(R.id.iv_alljoblist_audit).getVisibility());
        assertEquals(View.GONE, draftRow.findViewById(R.id.tv_alljoblist_lookrecommened).getVisibility());

        // Edit it from its detail and publish it.
        mine.getRefreshableView().performItemClick(null, draft + 1, 0);
        ProfessonalDatailActivity detail = (ProfessonalDatailActivity) started(main);
        assertTrue(AppRunner.waitFor(() -> "Android开发".contentEquals(
                ((TextView) detail.findViewById(R.id.tv_professional_workname)).getText()), 15000));
        tap(detail.findViewById(R.id.tv_professionaldet_edit));
        // The editor opened from the detail must come prefilled; the salary field is checked
        // before sending.
        SendJobActivity editor = (SendJobActivity) started(detail);
        assertEquals("15K-25K", ((TextView) editor.findViewById(R.id.tv_write_scope)).getText().toString());
        tapForToast(editor.findViewById(R.id.tv_send), "保存成功!");

        // Published and open: the row links to the talents; a recycled row shows its icon again.
        pullDown(mine);
        assertTrue(AppRunner.waitFor(() -> row(mine, position(mine, "Android开发"))
                .findViewById(R.id.tv_alljoblist_lookrecommened).getVisibility() == View.VISIBLE, 15000));
        // The open job's row view is built first and then handed back as the recycled view for the
        // "Java 后端工程师" row. The state icon, which the open row's view may hide, must be shown
        // again on reuse.
        int open = position(mine, "Android开发");
        ListAdapter rows = mine.getRefreshableView().getAdapter();
        View recycled = rows.getView(open + 1, null, mine.getRefreshableView());
        int expired = position(mine, "Java 后端工程师");
        assertEquals(View.VISIBLE, rows.getView(expired + 1, recycled, mine.getRefreshableView())
                .findViewById(R.id.iv_alljoblist_audit).getVisibility());

        row(mine, open).findViewById(R.id.tv_alljoblist_lookrecommened).performClick();
        TelentListActivity talents = (TelentListActivity) started(main);
        PullToRefreshListView found = talents.findViewById(R.id.lv_teletanlist);
        // The talent list for the job must hold exactly two people.
        assertTrue(AppRunner.waitFor(() -> rows(found) == 2, 15000));
        // The two talents can come back in either order, so the index of the one named 孙浩 is found
        // from the text of row 0.
        int junior = AppRunner.visibleTexts(row(found, 0)).contains("孙浩") ? 0 : 1;
        String candidate = AppRunner.visibleTexts(row(found, junior));
        for (String text : new String[]{"孙浩", "Android开发", "5K以下", "应届生", "高中", "上海"}) {
            assertTrue(candidate, candidate.contains(text));
        }

        found.getRefreshableView().performItemClick(null, junior + 1, 0);
        TalentDetailsActivity person = (TalentDetailsActivity) started(talents);
        assertTrue(AppRunner.waitFor(() -> "应届生，会 Android 基础".contentEquals(
                ((TextView) person.findViewById(R.id.tv_talentdetailt_content)).getText()), 15000));
        tap(person.findViewById(R.id.tv_talenttdetails_communication));
        Intent chat = shadowOf(person).getNextStartedActivity();
        // Unlike the job detail's chat, this one is checked by its explicit component and a
        // "targetId" extra.
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u1007", chat.getStringExtra("targetId"));
        tap(person.findViewById(R.id.title_reporter_iv));
        // Choosing report item 2 must finish the talent screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertTrue(AppRunner.waitFor(person::isFinishing, 15000));

        // Hidden: the row shows the closed icon and no link.
        tapForToast(detail.findViewById(R.id.ly_hind_job), "职位已关闭");
        pullDown(mine);
        assertTrue(AppRunner.waitFor(() -> row(mine, position(mine, "Android开发"))
                .findViewById(R.id.tv_alljoblist_lookrecommened).getVisibility() == View.GONE, 15000));
        // Besides the row's look, the item data itself must report the job as not open.
        assertFalse(((Re_MyJob) mine.getRefreshableView().getAdapter().getItem(position(mine, "Android开发") + 1)).isIsOpen());
    }

    /** The row of my postings with this job name, or -1. */
    private static int position(PullToRefreshListView list, String jobName) {
        // Names are compared exactly, and getItem(i + 1) skips the header while the returned index
        // stays a data-row index for `row`.
        for (int i = 0; i < rows(list); i++) {
            if (jobName.equals(((Re_MyJob) list.getRefreshableView().getAdapter().getItem(i + 1)).getJobName())) {
                return i;
            }
        }
        return -1;
    }
}
