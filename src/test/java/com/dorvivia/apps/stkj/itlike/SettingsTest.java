/*
 * Walks one freshly registered user through the settings screen reached from the my tab, in a
 * single test whose steps build on each other. The account is created with
 * StartActivityTest.register and signed in with AppRunner.signIn. The password change then alters
 * both the token and the password that the final sign-in uses. Screens are reached by tapping and
 * then calling AppRunner.follow, which starts each Intent the tap produced. Server answers arrive
 * asynchronously, so they are awaited through toasts.
 */
package com.dorvivia.apps.stkj.itlike;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorvivia.apps.stkj.itlike.activity.ui.AboutActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.FreeBackActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.LoginOrRegisterActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SetUpActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.StartActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dorvivia.apps.stkj.itlike.AppRunner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the my tab: reminders, cache, server address, password, feedback, log out; About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void setUp() {
        // Starts the server on AppRunner.PORT and reopens ButterKnife's click gate before any
        // screen is built.
        AppRunner.prepare();
    }

    @Test
    public void settingsFromTheMyTab() throws Exception {
        // The phone number is used only by this test, so registering it does not clash with the
        // account other tests sign in with.
        StartActivityTest.register("13912340003", "123456");
        String token = AppRunner.signIn("13912340003", "123456");
        ApplicationInstance.isShowWecome = false;
        Activity main = AppRunner.follow(Robolectric.buildActivity(StartActivity.class).setup().get(), 5000, 60000);
        assertEquals(MainActivity.class, main.getClass());
        // A plain performClick; follow then runs the looper and starts the settings screen the
        // click asked for.
        main.findViewById(R.id.ed_title_setup).performClick();
        final Activity settings = AppRunner.follow(main, 1000, 10000);
        assertEquals(SetUpActivity.class, settings.getClass());

        // reminders: messages off hides the other two and is saved when the screen leaves the front
        click(settings, R.id.iv_message_remind);
        assertEquals(View.GONE, settings.findViewById(R.id.ly_voice_remind).getVisibility());
        // message_remind is a static field, so it is read without an instance and still holds its
        // value at the check after the restart below.
        assertFalse(SetUpActivity.message_remind);
        click(settings, R.id.rl_clearcache);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已清理"));

        // change password: a new token in memory and preferences, the new password logs in
        click(settings, R.id.rl_changepwd);
        // The latest dialog is the password dialog that the tap just opened.
        Dialog change = ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.show_dialog_new_pwd)).setText("777777");
        ((EditText) change.findViewById(R.id.show_dialog_confirm_pwd)).setText("777777");
        // The change goes to the server, so its result can only be seen once the toast appears.
        change.findViewById(R.id.custom_dialog_positive).performClick();
        assertTrue(AppRunner.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertNotEquals(token, ApplicationInstance.getToken());
        // The preference must hold the same new token as memory, or the next start would sign in
        // with the old one.
        assertEquals(ApplicationInstance.getToken(), SharePreferenceUtil.getParam(settings, "token", ""));

        // feedback: the server's answer is shown and the screen closes
        click(settings, R.id.rl_option);
        // The tap alone only records the Intent; follow builds FreeBackActivity from it.
        final Activity feedback = AppRunner.follow(settings, 1000, 10000);
        assertEquals(FreeBackActivity.class, feedback.getClass());
        ((EditText) feedback.findViewById(R.id.fb_content_edt)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.fb_submit_btn).performClick();
        assertTrue(AppRunner.waitFor(() -> "感谢您的反馈！".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // A successful submit finishes the feedback screen, which here means it is finishing and
        // has not been destroyed.
        assertTrue(feedback.isFinishing());
        // back from feedback the settings screen starts again, the reminders as they were left
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(settings);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(settings);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(settings);
        assertFalse(SetUpActivity.message_remind);
        assertEquals(View.GONE, settings.findViewById(R.id.ly_voice_remind).getVisibility());

        // About from settings shows the app's version
        click(settings, R.id.tv_about);
        Activity about = AppRunner.follow(settings, 1000, 10000);
        assertEquals(AboutActivity.class, about.getClass());
        // The version text is read from the About screen that was built from the settings tap.
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.about_version_tv)).getText().toString());

        // server address, used from the next start
        assertEquals("127.0.0.1:8686", ((EditText) settings.findViewById(R.id.baseurl)).getText().toString());
        ((EditText) settings.findViewById(R.id.baseurl)).setText("127.0.0.1:8687");
        click(settings, R.id.savebaseurl);
        // The typed address is saved under "baseUrl" when the save button is tapped.
        assertEquals("127.0.0.1:8687", SharePreferenceUtil.getParam(settings, "baseUrl", ""));

        // log out back to log-in-or-register
        click(settings, R.id.rl_exitacount);
        // Logging out has to clear the token in memory and in preferences as well as open the
        // log-in screen.
        assertEquals(LoginOrRegisterActivity.class, AppRunner.follow(settings, 1000, 10000).getClass());
        assertEquals("", ApplicationInstance.getToken());
        // The default "x" differs from "", so an empty result cannot simply be the default.
        assertEquals("", SharePreferenceUtil.getParam(settings, "token", "x"));
        // signIn throws unless the server hands back a token within 15 s, so this confirms that
        // the new password took effect.
        AppRunner.signIn("13912340003", "777777");
    }

    @After
    public void tearDown() {
        // Drains the looper, so late answers from this test are handled before the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
