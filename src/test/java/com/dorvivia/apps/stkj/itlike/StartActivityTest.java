/*
 * Tests the app's start path: loading config, the update offer, routing to the welcome tour, the
 * log-in screen or the main tabs, and a launch bundle that opens a chat. Each test builds
 * StartActivity and then lets AppRunner.follow start the screens it asks for. Shared static state
 * such as the server's version object, ApplicationInstance.urlList and promt_content is changed
 * only inside try blocks and restored in finally, because the server and these statics outlive a
 * single test. It also holds the register helper that other test classes call to create accounts
 * through the app's own presenter.
 */
package com.dorvivia.apps.stkj.itlike;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.activity.ui.ChatActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.LoginOrRegisterActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.StartActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.WelcomeActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.User;
import com.dorvivia.apps.stkj.itlike.bean.model.mConfig;
import com.dorvivia.apps.stkj.itlike.bean.model.mMate;
import com.dorvivia.apps.stkj.itlike.bean.model.mUser;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.LoOrReCodePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.LoOrReCodeLinstern;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.google.gson.JsonObject;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (config, update offer, routing), the welcome tour and the main tab host. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Before
    public void setUp() {
        // Every test talks to the server on AppRunner.PORT, so it has to be listening before
        // StartActivity runs.
        AppRunner.prepare();
    }

    @Test
    public void freshInstallTakesTheWelcomeTourToLoginOrRegister() throws Exception {
        // Nothing here sets isShowWecome or signs in, so StartActivity itself decides to show the
        // tour.
        Activity screen = AppRunner.follow(Robolectric.buildActivity(StartActivity.class).setup().get(), 5000, 60000);
        assertEquals(WelcomeActivity.class, screen.getClass());
        // the config is in LitePal and the look-up finds it again from an empty cache
        DataUtils.setMconfigs(new ArrayList<>());
        assertTrue(DataUtils.configKeyArrages("职业").length > 0);

        final ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        // Jumps to the last page (index 2) without animation, so the page views exist at once.
        pager.setCurrentItem(2, false);
        Display display = screen.getWindowManager().getDefaultDisplay();
        // Scales the tap point from a 1080×1920 layout to the actual display. On 1080×1920 this
        // gives x = 475 and y = 1920 − 292 = 1628; on 540×960 it gives x = 237.5 and y = 960 − 146
        // = 814.
        final float x = 475f * display.getWidth() / 1080;
        final float y = display.getHeight() - 292f * display.getHeight() / 1920;
        // only a tap inside the marked area of the last page goes on
        assertFalse(AppRunner.waitFor(() -> {
            // For 500 ms the marked point is tapped on page 1 and a corner of page 2; neither may
            // start an activity.
            tap(page(pager, 1), x, y);
            tap(page(pager, 2), 1, 1);
            // peek leaves the Intent queued, so follow can still take it later.
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }, 500));
        assertTrue(AppRunner.waitFor(() -> {
            // The same point on page 2 must start an activity within 3 s.
            tap(page(pager, 2), x, y);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }, 3000));
        // The Intent from the tap is picked up here, and the start settles on the
        // log-in-or-register screen.
        assertEquals(LoginOrRegisterActivity.class, AppRunner.follow(screen, 2000, 10000).getClass());
        // The tour records "1.0" under "showelcome"; "0" is what comes back if nothing was stored.
        assertEquals("1.0", SharePreferenceUtil.getParam(screen, "showelcome", "0"));

        // with no config stored at all, a look-up comes back empty
        DataSupport.deleteAll(mConfig.class);
        DataUtils.setMconfigs(new ArrayList<>());
        assertEquals(0, DataUtils.configKeyArrages("职业").length);
    }

    @Test
    public void anOfferedUpdateIsShownAndLaterGoesOn() throws Exception {
        // start returns the already running server object even when it is bound. Its private store
        // holds the version JsonObject that the server answers with, so editing it in place
        // changes the next answer.
        JsonObject version = (JsonObject) field(field(StandInServer.start(AppRunner.PORT), "store"), "version");
        // The original value is kept so that finally can put it back for later tests that share
        // this server.
        String was = version.get("Version").getAsString();
        version.addProperty("Version", "29990101");
        try {
            ApplicationInstance.isShowWecome = false;
            Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            assertTrue(AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 15000));
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            // While the offer is showing, StartActivity has not yet started any screen.
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
            // The negative button declines the update, and routing then goes on to the log-in
            // screen.
            update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertEquals(LoginOrRegisterActivity.class, AppRunner.follow(start, 2000, 10000).getClass());
        } finally {
            version.addProperty("Version", was);
        }
    }

    @Test
    public void aConfigFailureShowsTheExitDialog() throws Exception {
        mConfig unreachable = new mConfig();
        unreachable.setConfigKey("127.0.0.1:9");
        // The entry is put first in urlList so that the start tries it before the working address.
        ApplicationInstance.urlList.add(0, unreachable);
        try {
            ApplicationInstance.isShowWecome = false;
            Activity screen = AppRunner.follow(Robolectric.buildActivity(StartActivity.class).setup().get(), 5000, 60000);
            // The start still ends on the log-in screen, and the exit dialog is shown over it.
            assertEquals(LoginOrRegisterActivity.class, screen.getClass());
            Dialog exit = ShadowDialog.getLatestDialog();
            assertTrue(exit.isShowing());
            assertEquals(screen.getString(R.string.promt_content),
                    ((TextView) exit.findViewById(R.id.custom_dialog_message)).getText().toString());
        } finally {
            ApplicationInstance.urlList.remove(unreachable);
            // Both urlList and promt_content are static, so they are reset here or the next start
            // would see them.
            ApplicationInstance.promt_content = false;
        }
    }

    @Test
    public void signedInUserReachesTheMainTabs() throws Exception {
        String token = AppRunner.signIn("13800000001", "123456");
        ApplicationInstance.isShowWecome = false;
        // Set to true so that the check further down shows the start clears it.
        ApplicationInstance.isBackGround = true;
        // Clears RongIMClient's state before this start connects again.
        RongIMClient.reset();

        Activity screen = AppRunner.follow(Robolectric.buildActivity(StartActivity.class).setup().get(), 5000, 60000);
        assertEquals(MainActivity.class, screen.getClass());
        // The tab host's pager is expected to hold 9 pages.
        assertEquals(9, ((ViewPager) screen.findViewById(R.id.fragmentpage)).getAdapter().getCount());
        for (int tab : new int[]{R.id.tab_learn, R.id.tab_answer, R.id.tab_chat, R.id.tab_teasing, R.id.tab_my}) {
            assertEquals(View.VISIBLE, screen.findViewById(tab).getVisibility());
        }
        // /user/Get stored, mates pre-fetched, GPS sent
        assertTrue(AppRunner.waitFor(() -> {
            // The user record is found by the token that signIn stored, and its id must match the
            // one the server returns.
            List<mUser> me = DataSupport.where("token=?", token).find(mUser.class);
            return me.size() > 0 && "u1001".equals(me.get(0).getUserId());
        }, 15000));
        // Mate rows exist only if the fetch triggered by the sign-in or the start succeeded.
        assertTrue(DataSupport.findAll(mMate.class).size() > 0);
        assertFalse(ApplicationInstance.isBackGround);

        // "我" tapped twice: mode 2 (community and find-mate)
        screen.findViewById(R.id.tab_my).performClick();
        // The condition is already true at its first check, so this runs the looper for a single
        // 100 ms step between the two taps, which reopens ButterKnife's one-click-per-frame gate.
        AppRunner.waitFor(() -> true, 1000);
        screen.findViewById(R.id.tab_my).performClick();
        // Mode 2 is stored per user as the token followed by "_2".
        assertEquals(token + "_2", SharePreferenceUtil.getParam(screen, "modeCodeStr", ""));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tab_community).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tab_frindmate).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tab_learn).getVisibility());

        // another user's message: the unread badge (sound reminder off: Robolectric's player can't open a raw resource)
        SharePreferenceUtil.setPara(screen, "voice_remind", false);
        final TextView badge = (TextView) screen.findViewById(R.id.tv_unreadcount);
        // A private text message from u1002 is delivered as though the IM client had received it,
        // and the badge should count it as 1 unread.
        RongIMClient.deliverReceivedMessage(Message.obtain("u1002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好")));
        assertTrue(AppRunner.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()), 5000));
    }

    @Test
    public void aLaunchBundleOpensTheChat() throws Exception {
        AppRunner.signIn("13800000001", "123456");
        ApplicationInstance.isShowWecome = false;
        Bundle bundle = new Bundle();
        bundle.putString("targetId", "u1002");
        bundle.putInt("conversationType", Conversation.ConversationType.PRIVATE.getValue());
        // Target id and conversation type travel in a nested Bundle under "launchBundle", as
        // StartActivity reads them.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class).putExtra("launchBundle", bundle);
        Robolectric.buildActivity(StartActivity.class, launch).setup();
        assertTrue(AppRunner.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000));
        // getNext takes the Intent off the queue, so the next read sees only what MainActivity
        // starts.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity starts ChatActivity during setup itself, because the Intent is read without
        // any looper run.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u1002", chat.getStringExtra("targetId"));
    }

    @After
    public void tearDown() {
        // Empties the looper queue, so answers still pending from this test are handled now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the app's presenter and stores the token as the log-in screen does. */

    /** A new account through the app's presenter: an SMS code, then /user/Register (it signs in). */
    static void register(String phone, String password) throws Exception {
        // Slot 0 gets the SMS code from CodeSuccess, and slot 1 gets the register result from
        // resultSuccess.
        final Object[] answer = new Object[2];
        LoOrReCodePresenter presenter = presenter(answer);
        // Asks for a "Register" code for the phone; the code arrives through CodeSuccess.
        presenter.getCode(phone, "Register", "2", "");
        assertTrue(AppRunner.waitFor(() -> answer[0] != null, 15000));
        User user = new User();
        user.setUser(new User.UserBean());
        user.getUser().setUserName(phone);
        user.getUser().setPassword(password);
        // The code the server sent back is used as the verification code, so registration needs no
        // real SMS.
        user.getUser().setVerifCode((String) answer[0]);
        user.getUser().setIsFirstReg(true);
        presenter.register(user);
        // A failure only reaches the ignored resultFailure, so it shows up here as a timeout.
        assertTrue(AppRunner.waitFor(() -> answer[1] != null, 15000));
    }

    /** answer[0]: the SMS code; answer[1]: the result. */
    private static LoOrReCodePresenter presenter(final Object[] answer) {
        // Failure callbacks do nothing, so a caller sees a failure only as a slot that stays null.
        LoOrReCodePresenter presenter = new LoOrReCodePresenter();
        presenter.attach(new LoOrReCodeLinstern() {
            public void requestLoading() {
            }

            public void resultSuccess(Object object) {
                answer[1] = object;
            }

            public void resultFailure(String result) {
            }

            public void CodeFailure(String result) {
            }

            public void CodeSuccess(Object object) {
                answer[0] = object;
            }
        });
        return presenter;
    }

    /**
     * The page is found by its tag rather than its child index, since a ViewPager's child order
     * need not match page positions; a page that is not a current child fails the test.
     */
    private static View page(ViewPager pager, int tag) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(tag).equals(pager.getChildAt(i).getTag())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + tag);
    }

    /**
     * The down event gives the page its touch point, and performClick then runs its click
     * handling; no up event is sent.
     */
    private static void tap(View page, float x, float y) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.performClick();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
