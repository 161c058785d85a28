/*
 * Robolectric tests that drive the account screens as a user would: from StartActivity through
 * choosing login or register, filling fields, tapping buttons and taking each next screen from
 * AppRunner.follow. They expect a backend with seeded accounts, where a new number can register
 * and get an SMS code, "13800000002" signs in with "123456", and an unregistered number is
 * refused. Results are checked on screen, in toasts, in the LitePal database and in preferences.
 * The countdown test swaps RxJava's computation scheduler for a TestScheduler and restores it in
 * finally, so the other tests run on real time.
 */
package com.dorvivia.apps.stkj.itlike;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.activity.ui.ClipImageActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.LoginActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.LoginOrRegisterActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.RegisterActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.RegisterNextActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.ResetPasswordActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.StartActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.model.mUser;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.dorvivia.apps.stkj.itlike.AppRunner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose, register with an SMS code, complete the profile, log in, reset the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        AppRunner.prepare();
        ApplicationInstance.isShowWecome = false;
        // Granting these up front lets the app's permission checks in the avatar step pass with no
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void registerWithACodeThenCompleteTheProfileReachesMain() throws Exception {
        Activity screen = AppRunner.follow(Robolectric.buildActivity(StartActivity.class).setup().get(), 5000, 60000);
        assertEquals(LoginOrRegisterActivity.class, screen.getClass());
        click(screen, R.id.splash_register_btn);
        final Activity register = AppRunner.follow(screen, 1000, 10000);
        assertEquals(RegisterActivity.class, register.getClass());
        text(register, R.id.re_phone_edt, "13912340001");
        click(register, R.id.re_getCode_btn);
        // The code is not typed by the test: it waits up to 15 s for the app to fill the code
        // field with six characters after the request.
        assertTrue(AppRunner.waitFor(() -> text(register, R.id.re_code_edt).length() == 6, 15000));
        text(register, R.id.re_password_edt, "abc123");
        click(register, R.id.re_register_btn);
        final Activity next = AppRunner.follow(register, 1000, 20000);
        assertEquals(RegisterNextActivity.class, next.getClass());

        // avatar: picked, cropped, compressed and uploaded
        click(next, R.id.register_camena);
        // The avatar tap starts a picker for result; its reply is faked with a "path" list holding
        // the JPEG from picture().
        Intent pick = shadowOf(next).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture().getAbsolutePath());
        shadowOf(next).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("path", picked));
        Intent clip = shadowOf(next).getNextStartedActivityForResult().intent;
        // The crop screen is built from the very Intent the register screen sent, then its result
        // code and Intent are handed back as if the system returned them.
        Activity clipper = Robolectric.buildActivity(ClipImageActivity.class, clip).setup().get();
        click(clipper, R.id.clip_ok_tv);
        shadowOf(next).receiveResult(clip, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());
        // The avatar counts as uploaded once the head path kept by ApplicationInstance contains
        // "photos/".
        assertTrue(AppRunner.waitFor(() -> ApplicationInstance.getHeadpath().contains("photos/"), 15000));

        text(next, R.id.register_name_edt, "小周");
        // Each of these fields opens a single-choice AlertDialog; taking item 0 of the height list
        // gives "150cm", checked below.
        for (int picker : new int[]{R.id.register_professional_edt, R.id.register_age_edt, R.id.register_height_edt}) {
            click(next, picker);
            AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(choice.getListView().getCount() > 0);
            shadowOf(choice).clickOnItem(0);
        }
        assertEquals("150cm", text(next, R.id.register_height_edt));
        // Emptying the started-activity queue leaves in it only what register_btn starts next.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the picker and crop screens, already run above
        }
        click(next, R.id.register_btn);
        // register_btn shows a CustomDialog whose positive button confirms the registration.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick();
        Activity main = AppRunner.follow(next, 3000, 20000);
        assertEquals(MainActivity.class, main.getClass());
        // /user/Get answers what /user/Set stored
        assertTrue(AppRunner.waitFor(() -> {
            // Finds the mUser row by the current token; it passes once the user id is set and the
            // name and height match what was entered.
            List<mUser> me = DataSupport.where("token=?", ApplicationInstance.getToken()).find(mUser.class);
            return me.size() > 0 && me.get(0).getUserId() != null && "小周".equals(me.get(0).getNickName())
                    && me.get(0).getHeight() == 150;
        }, 15000));
    }

    @Test
    public void logInShowsTheServersRefusalThenReachesMain() throws Exception {
        Activity choose = AppRunner.follow(Robolectric.buildActivity(StartActivity.class).setup().get(), 5000, 60000);
        click(choose, R.id.splash_login_btn);
        Activity login = AppRunner.follow(choose, 1000, 10000);
        assertEquals(LoginActivity.class, login.getClass());
        text(login, R.id.login_phone_edt, "13800000002");
        text(login, R.id.login_password_edt, "wrong1");
        click(login, R.id.login_btn);
        // A wrong password must end in the server's message as a toast, and no screen may be
        // started.
        assertTrue(AppRunner.waitFor(() -> "用户名或密码错误！".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        text(login, R.id.login_password_edt, "123456");
        click(login, R.id.login_btn);
        assertEquals(MainActivity.class, AppRunner.follow(login, 3000, 20000).getClass());
        // After success the in-memory token must equal the one saved under "token", read with a
        // String default so getParam uses getString.
        assertEquals(ApplicationInstance.getToken(), SharePreferenceUtil.getParam(login, "token", ""));
    }

    @Test
    public void resetThePasswordWithAnSmsCode() throws Exception {
        // A fresh account with password 123456; both tokens are then emptied so the run begins
        // signed out.
        StartActivityTest.register("13912340002", "123456");
        SharePreferenceUtil.setPara(RuntimeEnvironment.getApplication(), "token", "");
        ApplicationInstance.setToken("");
        Activity choose = AppRunner.follow(Robolectric.buildActivity(StartActivity.class).setup().get(), 5000, 60000);
        click(choose, R.id.splash_login_btn);
        Activity login = AppRunner.follow(choose, 1000, 10000);
        click(login, R.id.login_forgot_pw_btn);
        final Activity reset = AppRunner.follow(login, 1000, 10000);
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        text(reset, R.id.rp_phone_edt, "13912340002");
        click(reset, R.id.rp_getCode_btn);
        assertTrue(AppRunner.waitFor(() -> text(reset, R.id.rp_code_edt).length() == 6, 15000));
        text(reset, R.id.rp_new_password_edt, "654321");
        click(reset, R.id.rp_register_finish_btn);
        assertEquals(MainActivity.class, AppRunner.follow(reset, 3000, 20000).getClass());
        // Signing in with the new password shows the reset took effect.
        AppRunner.signIn("13912340002", "654321");
    }

    @Test
    public void theCodeCountsDownAndARefusedCodeEndsIt() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every lookup of the computation scheduler now returns clock, so the countdown moves only
        // when the test calls triggerActions or advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            final Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
            final TextView shown = (TextView) reset.findViewById(R.id.rp_smessage_tv);
            text(reset, R.id.rp_phone_edt, "13800000005");
            click(reset, R.id.rp_getCode_btn);
            // Runs the actions due at the clock's current time, which starts the countdown at 60
            // seconds.
            clock.triggerActions();
            assertTrue(AppRunner.waitFor(() -> "验证码已发送：60秒".equals(shown.getText().toString()), 5000));
            assertFalse(reset.findViewById(R.id.rp_getCode_btn).isEnabled());
            // Jumping 60 seconds runs all remaining ticks at once, after which the label asks for
            // a new code and the button is enabled again.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            assertTrue(AppRunner.waitFor(() -> "请重新获取验证码".equals(shown.getText().toString()), 5000));
            assertTrue(reset.findViewById(R.id.rp_getCode_btn).isEnabled());

            // an unknown number: the server's refusal is shown and the button comes back
            text(reset, R.id.rp_phone_edt, "13900000000");
            click(reset, R.id.rp_getCode_btn);
            clock.triggerActions();
            assertTrue(AppRunner.waitFor(() -> "该手机号未注册！".equals(ShadowToast.getTextOfLatestToast()), 15000));
            // The refusal alone restores the label and the button, with no clock advance.
            assertEquals("请重新获取验证码", shown.getText().toString());
            assertTrue(reset.findViewById(R.id.rp_getCode_btn).isEnabled());
        } finally {
            // Puts back the default scheduler handlers so later tests are not left on this clock.
            RxJavaPlugins.reset();
        }
    }

    @After
    public void tearDown() {
        // Runs tasks still queued on the main looper so they finish inside the test that posted
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void text(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private static File picture() throws Exception {
        // A 400×300 solid blue bitmap saved as JPEG at quality 90 to gallery.jpg in the cache dir;
        // try-with-resources closes the stream even if compress throws.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
