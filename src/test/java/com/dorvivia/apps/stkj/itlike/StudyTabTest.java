/*
 * Drives the learn tab of a signed-in app under Robolectric. Each test switches to one sub-list
 * (news, blogs or bloggers) and waits for its first page of rows. It then fires the list's pull
 * callbacks to append or reload, clicks a row, and checks which screen opens and the exact address
 * its web view loads. setUp runs before every test and leaves main on the learn tab; count, pull
 * and open are the shared helpers, and pull returns only once the list has reset, so a count right
 * after it sees the finished reply.
 */
package com.dorvivia.apps.stkj.itlike;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.activity.ui.BlogArticleWebViewActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.BloggerBlogListActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.NewsWebViewActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blog;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_NewList;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The learn tab: news, blogs and bloggers with their paging, and the article pages they open. */
@RunWith(RobolectricTestRunner.class)
public class StudyTabTest {
    /**
     * The activity startApp returns; every test looks up its lists in it.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // The calls run in this order every time: environment, then a stored sign-in, then the
        // app; the tab click needs the activity that startApp returns.
        AppRunner.prepare();
        AppRunner.signIn("13800000001", "123456");
        main = AppRunner.startApp();
        main.findViewById(R.id.tab_learn).performClick();
    }

    @Test
    public void newsPagesAndOpensAnArticleThatSharesToQq() throws Exception {
        PullToRefreshAdapterViewBase<ListView> news = main.findViewById(R.id.lv_news);
        // The first page holds five rows; a pull from the end (up) appends one, giving six, and a
        // pull from the top reloads back to the first page of five.
        assertTrue(AppRunner.waitFor(() -> count(news) == 5, 15000));
        pull(news, true);
        assertTrue(AppRunner.waitFor(() -> count(news) == 6, 15000));
        pull(news, false);
        assertTrue(AppRunner.waitFor(() -> count(news) == 5, 15000));

        // The id is read at position 1 of the same adapter the click uses, so id and clicked row
        // match however many header rows come first.
        String first = ((Re_NewList.DataBean) news.getRefreshableView().getAdapter().getItem(1)).getIDNum();
        Activity article = open(news.getRefreshableView(), 1);
        assertEquals(NewsWebViewActivity.class, article.getClass());
        assertEquals("http://share.newsapp.example/kk/" + first + "/u1001", ((WebView) article.findViewById(R.id.fullWebView)).getUrl());

        // The points are read before sharing, so the wait below passes only if they rise after the
        // share.
        int points = ApplicationInstance.getIntegral();
        article.findViewById(R.id.iv_title_share).performClick();
        // The share menu is the latest popup window the application shadow recorded; its friend
        // entry is clicked there.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_qqfriend).performClick();
        assertTrue(AppRunner.waitFor(() -> ApplicationInstance.getIntegral() > points, 15000));
    }

    @Test
    public void blogsPageAndOpenAnArticle() throws Exception {
        main.findViewById(R.id.tv_study_blog).performClick();
        PullToRefreshAdapterViewBase<ListView> blogs = main.findViewById(R.id.lv_blog);
        // Blogs: five rows; a reload from the top keeps five; a pull from the end grows the list
        // to seven, so the second page adds two.
        assertTrue(AppRunner.waitFor(() -> count(blogs) == 5, 15000));
        pull(blogs, false);
        assertTrue(AppRunner.waitFor(() -> count(blogs) == 5, 15000));
        pull(blogs, true);
        assertTrue(AppRunner.waitFor(() -> count(blogs) == 7, 15000));

        Re_Blog.DataBean blog = (Re_Blog.DataBean) blogs.getRefreshableView().getAdapter().getItem(1);
        Activity article = open(blogs.getRefreshableView(), 1);
        assertEquals(BlogArticleWebViewActivity.class, article.getClass());
        assertEquals("http://share.app.example/bk/" + blog.getIDNum() + "/u1001", ((WebView) article.findViewById(R.id.fullWebView)).getUrl());
    }

    @Test
    public void aBloggersPostsPageWithoutRepeatsAndOpenAnArticle() throws Exception {
        main.findViewById(R.id.tv_study_blogger).performClick();
        PullToRefreshAdapterViewBase<android.widget.GridView> bloggers = main.findViewById(R.id.gv_blogger);
        // The bloggers grid has no header views, so count takes the adapter count as it is: five
        // rows, still five after a reload.
        assertTrue(AppRunner.waitFor(() -> count(bloggers) == 5, 15000));
        pull(bloggers, false);
        assertTrue(AppRunner.waitFor(() -> count(bloggers) == 5, 15000));

        // the first blogger of the seed writes three posts
        Activity posts = open(bloggers.getRefreshableView(), 0);
        assertEquals(BloggerBlogListActivity.class, posts.getClass());
        // The label text must match exactly, count 3 included.
        assertEquals("文章数：3", ((TextView) posts.findViewById(R.id.tv_article_num)).getText().toString());
        PullToRefreshAdapterViewBase<ListView> list = posts.findViewById(R.id.lv_blogger_timeline);
        assertTrue(AppRunner.waitFor(() -> count(list) == 3, 15000));
        // A reload from the top replaces the rows instead of appending them. The count is checked
        // at once because pull has already waited for the reset.
        pull(list, false);
        assertEquals(3, count(list));

        Re_Blog.DataBean blog = (Re_Blog.DataBean) list.getRefreshableView().getAdapter().getItem(1);
        Activity article = open(list.getRefreshableView(), 1);
        assertEquals(BlogArticleWebViewActivity.class, article.getClass());
        // A post opened from a blogger's timeline opens the same article screen as the blog list,
        // but its expected address uses a different path segment.
        assertEquals("http://share.app.example/bz/" + blog.getIDNum() + "/u1001", ((WebView) article.findViewById(R.id.fullWebView)).getUrl());
    }

    /** Data rows the list holds (the pull-to-refresh header and footer left out). */
    private static int count(PullToRefreshAdapterViewBase<?> view) {
        // The adapter stays null until the first reply arrives; count then returns 0, so waitFor
        // keeps polling.
        ListAdapter adapter = (ListAdapter) view.getRefreshableView().getAdapter();
        if (adapter == null) {
            return 0;
        }
        // For a ListView, the adapter also counts the header and footer rows: an adapter count of
        // 7 with one header and one footer gives 5.
        return view.getRefreshableView() instanceof ListView
                ? adapter.getCount() - ((ListView) view.getRefreshableView()).getHeaderViewsCount() - ((ListView) view.getRefreshableView()).getFooterViewsCount()
                : adapter.getCount();
    }

    /** A pull from the top (down) or from the end (up) released, as the list's refresh listener receives it; waits for the reply. */
    @SuppressWarnings("unchecked")
    private static void pull(PullToRefreshBase view, boolean up) throws Exception {
        // The library keeps its two-way listener in a private field, read here by reflection. A
        // list that set no such listener yields null, and the call below then throws
        // NullPointerException.
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) field.get(view);
        // Puts the view in its refreshing state without the scroll animation, so the wait below
        // sees the state the app's completion call resets.
        view.setRefreshing(false);
        if (up) {
            listener.onPullUpToRefresh(view);
        } else {
            listener.onPullDownToRefresh(view);
        }
        // the list lays its rows out again while the reply is on its way (here: one pixel shorter)
        View list = view.getRefreshableView();
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1);
        // The view goes back to RESET once the app has completed the refresh; if that takes more
        // than 15 s, the assertion fails.
        assertTrue(AppRunner.waitFor(() -> view.getState() == PullToRefreshBase.State.RESET, 15000));
    }

    private static Activity open(android.widget.AdapterView<?> list, int position) throws Exception {
        // No row view is passed and the id equals the position, so the app's item listener must
        // rely on position alone.
        list.performItemClick(null, position, position);
        // follow is given the activity that hosts the list, since the click starts the next screen
        // from it; it returns the screen that was reached.
        return AppRunner.follow((Activity) list.getContext(), 2000, 20000);
    }
}
