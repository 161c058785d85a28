/*
 * Signs in, opens an article in NewsWebViewActivity and drives its share menu, measuring each step
 * by ApplicationInstance.getIntegral. A QQ share must complete through its listener and add 2
 * points. A WeChat share is completed by handing WXEntryActivity a successful webpage response,
 * adding 2 more. A cancelled QQ result is delivered by calling the activity's non-public
 * onActivityResult through reflection, and it must only show the cancel toast.
 */
package com.dorvivia.apps.stkj.itlike.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.dorvivia.apps.stkj.itlike.AppRunner;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.NewsWebViewActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing an article to QQ or WeChat from its share menu; a completed share of a page earns points. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Before
    public void setUp() {
        AppRunner.prepare();
    }

    @Test
    public void sharesToQqAndWeChatEarnTheRewardAndACancelOnlySaysSo() throws Exception {
        signIn("13800000006");
        assertTrue(AppRunner.waitFor(() -> ApplicationInstance.getmMy() != null, 15000));
        // Points are read once, after the signed-in user has loaded. Each later step is then
        // checked as a delta from this value, first +2 and then +4.
        final int before = ApplicationInstance.getIntegral();
        Activity article = Robolectric.buildActivity(NewsWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsWebViewActivity.class).putExtra("idnum", "1")).setup().get();

        // QQ: the share completes through its listener
        shareMenu(article).findViewById(R.id.tv_qqfriend).performClick();
        assertTrue(AppRunner.waitFor(() -> ApplicationInstance.getIntegral() == before + 2, 15000));

        // WeChat: the request goes out, WeChat hands the result back to WXEntryActivity
        shareMenu(article).findViewById(R.id.tv_shareweichat).performClick();
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = "webpage";
        ((WXEntryActivity) entry).onResp(resp);
        // Handling the response must end WXEntryActivity straight away, so the test also checks
        // that it is finishing.
        assertTrue(entry.isFinishing());
        assertTrue(AppRunner.waitFor(() -> ApplicationInstance.getIntegral() == before + 4, 15000));

        // QQ comes back cancelled: a toast, no reward
        Method result = NewsWebViewActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(article, Tencent.REQUEST_QQ_SHARE, Activity.RESULT_CANCELED, null);
        assertEquals(article.getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());
        // A wait on a condition that never holds serves as a plain pause. It gives a wrongly sent
        // reward time to land before the total is checked again.
        AppRunner.waitFor(() -> false, 500);
        assertEquals(before + 4, ApplicationInstance.getIntegral());
    }

    private static android.view.View shareMenu(Activity article) {
        article.findViewById(R.id.iv_title_share).performClick();
        // The share icon opens a PopupWindow. The latest popup Robolectric recorded is taken as
        // the menu, and its content view holds the QQ and WeChat items.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return menu.getContentView();
    }

    private static Activity signIn(String phone) throws Exception {
        AppRunner.signIn(phone, "123456");
        Activity screen = AppRunner.startApp();
        assertEquals(MainActivity.class, screen.getClass());
        return screen;
    }
}
