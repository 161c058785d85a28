/*
 * Drives the app's magic features end to end under Robolectric. Each test signs in through
 * AppRunner and stores a mode value so the main screen starts in mode 2. It then clicks through
 * screens, follows each one that starts, and checks stored picture rows, shared preferences,
 * toasts and points. setUp adds a proximity sensor and grants camera and storage permissions
 * before every test, and the trick screens are driven by sending that sensor a zero reading.
 * openParameters, pickPicture and tap are shared steps: reaching the parameter screen, playing out
 * one picker-and-gallery round trip, and touching a view at a fraction of its size.
 */
package com.dorvivia.apps.stkj.itlike.magic;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.AppRunner;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.MindReadingActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.PrimerMagicActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SelectImageActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SetParameterActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.ThroughPokerActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.WebActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.db.SelectData;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The magic menu (mode 2, community tab), its parameters and the tricks. */
@RunWith(RobolectricTestRunner.class)
public class MagicTest {
    /**
     * Created fresh in each setUp; the tests build their sensor events on this instance so the
     * listeners registered for the proximity sensor receive them.
     */
    private Sensor proximity;

    @Before
    public void setUp() {
        AppRunner.prepare();
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // Adds the sensor to Robolectric's sensor manager so screens that look up the proximity
        // sensor get this instance.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(proximity);
        // Granted up front so the app's permission checks pass and the picture picker runs without
        // a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Two pictures go into the two-card grid and one is deleted, one picture goes into the single
     * slot and is deleted, then the reminder switch and a transfer number are set and a transfer
     * is sent.
     */
    @Test
    public void parametersPickDeleteAndTransfer() throws Exception {
        Activity main = startMain("13800000001");
        Activity params = openParameters(main);
        GridView two = params.findViewById(R.id.showimagetwo_gv);
        pickPicture(params, () -> two.performItemClick(null, 0, 0));
        pickPicture(params, () -> two.performItemClick(null, 1, 1));
        // Rows are counted per kind and per signed-in token; the picks at positions 0 and 1 each
        // add one row of kind 1.
        assertEquals(2, SelectData.Instance().selectPoker(1, ApplicationInstance.getToken()).size());
        // The grid lays out one cell more than its pictures, so two pictures give three children;
        // the wait covers the adapter refreshing after the second pick.
        assertTrue(AppRunner.waitFor(() -> two.getChildCount() == 3, 3000));
        two.getChildAt(1).findViewById(R.id.iv_photo_delete).performClick();
        assertEquals(1, SelectData.Instance().selectPoker(1, ApplicationInstance.getToken()).size());
        // After deleting child 1 the adapter holds the one remaining picture plus the extra cell,
        // so the count is 2.
        assertEquals(2, two.getAdapter().getCount());
        // The single slot stores its picture as kind 3, separate from the grid's kind 1.
        View single = params.findViewById(R.id.ll_picture);
        pickPicture(params, () -> single.findViewById(R.id.glidview_iv).performClick());
        assertEquals(1, SelectData.Instance().selectPoker(3, ApplicationInstance.getToken()).size());
        single.findViewById(R.id.iv_photo_delete).performClick();
        assertEquals(0, SelectData.Instance().selectPoker(3, ApplicationInstance.getToken()).size());

        params.findViewById(R.id.iv_message_remind).performClick();
        // The boolean flag is read back with false as the default, so true proves the tap stored
        // it.
        assertEquals(true, SharePreferenceUtil.getParam(params, "canpicture", false));
        ((EditText) params.findViewById(R.id.ed_number)).setText("13800000002");
        // Typing the number is enough to start the save; no button is pressed, and the test waits
        // up to 10 s for the success toast.
        assertTrue(AppRunner.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The number is stored prefixed with the token and an underscore, so it belongs to the
        // signed-in account.
        assertEquals(ApplicationInstance.getToken() + "_13800000002", SharePreferenceUtil.getParam(params, "transfer_number", ""));
        params.findViewById(R.id.iv_message_transfer).performClick();
        // The toast must carry a positive count with no leading zero: "接收人数：1" or "接收人数：12" match,
        // "接收人数：0" does not.
        assertTrue(AppRunner.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("接收人数：[1-9][0-9]*"), 10000));
    }

    /**
     * A stamp from an earlier day makes the mind-reading trick ask for confirmation and charge
     * points; once it is stamped for today, the my tab's menu opens it again without asking.
     */
    @Test
    public void mindReadingUnlockedOnceADayRevealsTheTypedCard() throws Exception {
        Activity main = startMain("13800000001");
        Activity params = openParameters(main);
        pickPicture(params, () -> ((GridView) params.findViewById(R.id.showimagetwo_gv)).performItemClick(null, 0, 0));
        // Finishing the parameter screen leaves main as the screen that AppRunner.follow reads
        // from next.
        params.finish();
        // a stamp from an earlier day asks again and charges
        SharePreferenceUtil.setPara(main, "readhart", "20000101_" + ApplicationInstance.getToken());
        // Taken after the stale stamp is stored and before the click, so the difference is only
        // the unlock charge.
        int before = ApplicationInstance.getIntegral();
        click(main, R.id.iv_readhartmagic);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity trick = AppRunner.follow(main, 1500, 15000);
        assertEquals(MindReadingActivity.class, trick.getClass());
        // The unlock costs 30 points, for example 100 before leaves 70.
        assertEquals(before - 30, ApplicationInstance.getIntegral());
        // The stamp is replaced by today's date in yyyyMMdd form, an underscore and the token,
        // which is what lets the second opening skip the charge.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()) + "_" + ApplicationInstance.getToken(),
                SharePreferenceUtil.getParam(main, "readhart", ""));

        View page = ((ViewPager) trick.findViewById(R.id.viewpager)).getChildAt(0);
        // Three taps at fractions of the first page's size: top left, top middle and bottom right;
        // on a 1000 by 2000 page they land at (100, 200), (500, 200) and (900, 1800).
        tap(page, 0.1f, 0.1f);
        tap(page, 0.5f, 0.1f);
        tap(page, 0.9f, 0.9f);
        // A proximity value of 0 is sent after the taps, and the card image becomes visible.
        shadowOf((SensorManager) trick.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[]{0f}).build());
        ImageView shown = trick.findViewById(R.id.showpoker_iv);
        assertEquals(View.VISIBLE, shown.getVisibility());
        // The drawable is checked by the resource its bitmap was created from, so the exact card
        // image is compared, not just any picture.
        assertEquals(R.drawable.aq, shadowOf(((BitmapDrawable) shown.getDrawable()).getBitmap()).getCreatedFromResId());

        // the same day: the my tab's menu opens it again with no charge
        ShadowAlertDialog.reset();
        click(main, R.id.tab_my);
        click(main, R.id.magic_ly);
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.switch_lv);
        // The dialog is opened once with the points left after the charge and lists three entries.
        assertEquals(3, options.getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();
        // With the points set to 600 the third entry reads as the mind-reading trick.
        ApplicationInstance.setIntegral(600);
        click(main, R.id.magic_ly);
        options = ShadowDialog.getLatestDialog().findViewById(R.id.switch_lv);
        assertEquals("高手：读心术", options.getAdapter().getItem(2));
        options.performItemClick(null, 2, 2);
        assertEquals(MindReadingActivity.class, AppRunner.follow(main, 1500, 15000).getClass());
        // The alert dialog record was reset above, so null proves that no confirm dialog was shown
        // for this second opening.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        ApplicationInstance.setIntegral(1200);
        click(main, R.id.magic_ly);
        // At 1200 points the same menu lists five entries, two more than the three seen first.
        assertEquals(5, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.switch_lv)).getAdapter().getCount());
    }

    @Test
    public void throughPokerPrimerAndHelp() throws Exception {
        Activity main = startMain("13800000001");
        Activity params = openParameters(main);
        pickPicture(params, () -> ((GridView) params.findViewById(R.id.showimagetwo_gv)).performItemClick(null, 0, 0));
        pickPicture(params, () -> ((GridView) params.findViewById(R.id.showimageone_gv)).performItemClick(null, 0, 0));
        pickPicture(params, () -> params.findViewById(R.id.ll_picture).findViewById(R.id.glidview_iv).performClick());
        params.finish();

        click(main, R.id.iv_throughmagic);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The trick screen is rebuilt from the intent that main started, inside a controller so
        // its lifecycle can be driven step by step.
        ActivityController<ThroughPokerActivity> through = Robolectric.buildActivity(ThroughPokerActivity.class,
                AppRunner.follow(main, 1500, 15000).getIntent()).setup();
        // Sends the screen to the background and back, so the checks below see its state after a
        // resume.
        through.pause().stop().restart().start().resume();
        ViewGroup behind = through.get().findViewById(R.id.view_pager);
        // Two pictures were picked across the grids, and the vertical pager holds 2 pages.
        assertEquals(2, ((VerticalViewPager) behind).getAdapter().getCount());
        shadowOf((SensorManager) through.get().getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[]{0f}).build());
        // After the covered reading the public isShow flag is false.
        assertTrue(!through.get().isShow);

        click(main, R.id.iv_primermagic);
        Activity primer = AppRunner.follow(main, 1000, 10000);
        assertEquals(PrimerMagicActivity.class, primer.getClass());
        primer.findViewById(R.id.pm_root).performClick();
        // A tap anywhere on the primer's root view makes its picture visible.
        assertEquals(View.VISIBLE, primer.findViewById(R.id.pm_show_iv).getVisibility());

        click(main, R.id.iv_helpmagic);
        Activity help = AppRunner.follow(main, 1000, 10000);
        assertEquals(WebActivity.class, help.getClass());
        // The help screen gets its address as the "url" extra and shows "详情" as its title.
        assertEquals("http://blog.example/links/article-142", help.getIntent().getStringExtra("url"));
        assertEquals("详情", ((TextView) help.findViewById(R.id.title_tv)).getText().toString());

        click(main, R.id.tab_my);
        click(main, R.id.signin_ly);
        // The sign-in screen is reached from the my tab; its rules title opens the web screen,
        // checked by the address its WebView last loaded.
        Activity signIn = AppRunner.follow(main, 1000, 10000);
        click(signIn, R.id.title_integralrules);
        Activity rules = AppRunner.follow(signIn, 1000, 10000);
        assertEquals(WebActivity.class, rules.getClass());
        assertEquals("http://blog.example/links/article-141", shadowOf((WebView) rules.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    /**
     * This account lacks the points for the through-poker trick, so confirming ends in a refusal
     * toast and no trick screen.
     */
    @Test
    public void unlockWithTooFewPointsShowsTheRefusal() throws Exception {
        Activity main = startMain("13800000007");
        click(main, R.id.tab_community);
        click(main, R.id.iv_throughmagic);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRunner.waitFor(() -> "积分不足！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // With a 500 and 2000 ms wait, follow returns main itself, meaning no new screen started.
        assertEquals(main, AppRunner.follow(main, 500, 2000));
        // Concatenating with "" turns whatever type getParam returns into a string, so the check
        // is that "through" still holds "0".
        assertEquals("0", "" + SharePreferenceUtil.getParam(main, "through", "0"));
    }

    /**
     * Goes through the community tab to the parameter screen and fails the test unless
     * SetParameterActivity is the screen that opens.
     */
    private static Activity openParameters(Activity main) throws Exception {
        click(main, R.id.tab_community);
        click(main, R.id.tv_magicset);
        Activity params = AppRunner.follow(main, 1000, 10000);
        assertEquals(SetParameterActivity.class, params.getClass());
        return params;
    }

    // A user's tap: the looper runs between taps (ButterKnife lets one click through per frame).
    private static void click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        AppRunner.waitFor(() -> true, 100);
    }

    /**
     * fx and fy are fractions of the view's size, so the same call works at any layout size; the
     * up event comes 50 ms after the down and shares its down time, so the pair reads as a single
     * tap.
     */
    private static void tap(View v, float fx, float fy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() * fx, y = v.getHeight() * fy;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    // The picker the screen starts (SelectImageActivity), answered by the gallery with a picture file.
    private static void pickPicture(Activity caller, Runnable tap) throws Exception {
        // Drains for-result starts that are already queued, so the read after the tap gets the one
        // this tap made.
        while (shadowOf(caller).getNextStartedActivityForResult() != null) {
            // screens started before this tap
        }
        tap.run();
        AppRunner.waitFor(() -> true, 100);
        // Null here means the tap started no picker.
        ShadowActivity.IntentForResult toPicker = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull(toPicker);
        // The picker is built from the caller's intent, and the gallery request it starts on
        // creation is taken from its own queue.
        Activity picker = Robolectric.buildActivity(SelectImageActivity.class, toPicker.intent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The file holds only three bytes; the answer carries only its Uri.
        File file = File.createTempFile("card", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The picker is answered first with RESULT_OK and the file Uri, then its own result code
        // and data are handed to the caller as if it had finished.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(caller).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Drains the application-level queue too, so later follow calls do not pick up the picker
        // or gallery starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the picker and the gallery were answered here
        }
    }

    /**
     * The mode is stored before startApp so the main screen reads mode 2 as it starts.
     */
    private static Activity startMain(String phone) throws Exception {
        String token = AppRunner.signIn(phone, "123456");
        SharePreferenceUtil.setPara(RuntimeEnvironment.getApplication(), "modeCodeStr", token + "_2");
        return AppRunner.startApp();
    }
}
