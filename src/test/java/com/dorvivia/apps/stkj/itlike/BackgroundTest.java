/*
 * Drives background parts of the app under Robolectric: a boot broadcast, connectivity broadcasts
 * reaching a screen's net bar, the proximity sensor service started from the my tab together with
 * the float window it opens, and the team web page. Each test starts from AppRunner.prepare and
 * ends by idling the main looper, so work a test posts runs inside that test. The sensor test
 * needs a signed-in user so that StartActivity settles on MainActivity. It counts open float
 * windows by reading the manager's private list through reflection.
 */
package com.dorvivia.apps.stkj.itlike;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SetUpActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.ShowTeamsActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.StartActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.floatwindow.FloatWindowManager;
import com.dorvivia.apps.stkj.itlike.floatwindow.FloatWindowPokerManager;
import com.dorvivia.apps.stkj.itlike.floatwindow.FloatWindowPokerService;
import com.dorvivia.apps.stkj.itlike.rongcloud.linknotiftservice;
import com.dorvivia.apps.stkj.itlike.service.SensorsService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boot receiver, the proximity sensor service from the my tab, the team page. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    @Before
    public void setUp() {
        AppRunner.prepare();
    }

    @After
    public void tearDown() {
        // Runs whatever the test left queued on the main looper now, so it cannot fire during the
        // next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootStartsTheNotificationService() {
        Application app = RuntimeEnvironment.getApplication();
        // Services started earlier, for example during setup, are dropped, so
        // getNextStartedService below can only return one started by the boot broadcast.
        shadowOf(app).clearStartedServices();
        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // Robolectric delivers broadcasts through the main looper, so the receiver only runs once
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(linknotiftservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aLostNetworkShowsTheNetBarOnTheScreenInFront() {
        Activity settings = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        View bar = settings.findViewById(R.id.net_status_bar_top);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so that the second half can restore it.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With null, getActiveNetworkInfo reports no network at all, which is the lost-network
        // case the receiver sees.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void proximityTogglesThePokerWindowFromTheMyTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storing a token first is what makes the start below settle on MainActivity and not the
        // log-in screen.
        AppRunner.signIn("13800000001", "123456");
        ApplicationInstance.isShowWecome = false;
        Activity main = AppRunner.follow(Robolectric.buildActivity(StartActivity.class).setup().get(), 5000, 60000);
        assertEquals(MainActivity.class, main.getClass());
        // Only services started by the tap are left to read.
        shadowOf(app).clearStartedServices();
        // The service is read right after the click with no looper run, so the click itself has to
        // start it.
        main.findViewById(R.id.test_ly).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(SensorsService.class.getName(), start.getComponent().getClassName());

        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Adding a proximity sensor gives getDefaultSensor(TYPE_PROXIMITY) something to return,
        // both for the service and for near().
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        // create() and then startCommand(flags 0, startId 1) run the service's lifecycle as the
        // system would before any reading arrives.
        ServiceController<SensorsService> sensorsService = Robolectric.buildService(SensorsService.class, start).create().startCommand(0, 1);
        near(sensors);
        Intent window = shadowOf(app).getNextStartedService();
        assertEquals(FloatWindowPokerService.class.getName(), window.getComponent().getClassName());
        assertTrue(window.getStringExtra("imagepath").endsWith("example_300300.jpg"));
        Robolectric.buildService(FloatWindowPokerService.class, window).create().startCommand(0, 1);
        // The list object is kept and checked again at the end without reading the field anew.
        List<?> shown = (List<?>) windows();
        assertEquals(1, shown.size());

        // five seconds later the next near reading takes the window away
        AppRunner.waitFor(() -> false, 5500);
        // The waitFor above never succeeds, so it lets 5.5 s pass with the looper clock advancing
        // in 100 ms steps; this reading therefore arrives after the five-second mark.
        near(sensors);
        assertEquals(0, shown.size());
        // then the service stops and listens no more
        assertTrue(shadowOf(sensorsService.get()).isStoppedBySelf());
        // Once destroy has run, the service is expected to have unregistered from the sensor
        // manager.
        sensorsService.destroy();
        assertFalse(shadowOf(sensors).hasListener(sensorsService.get()));
    }

    @Test
    public void theTeamPageOpensFromItsIntent() {
        Activity teams = Robolectric.buildActivity(ShowTeamsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowTeamsActivity.class)).setup().get();
        WebView page = (WebView) teams.findViewById(R.id.wv_teams);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The WebView shadow records the last URL passed to it; only the file name is checked.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("privacy.html"));
    }

    /**
     * A proximity reading of 0f counts as near; the shadow hands the event straight to every
     * registered listener.
     */
    private static void near(SensorManager sensors) {
        SensorEvent event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY), new float[]{0f}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
    }

    /**
     * The field is declared on FloatWindowManager but is read from the FloatWindowPokerManager
     * singleton, which is the instance the window service adds to.
     */
    private static Object windows() throws Exception {
        Field f = FloatWindowManager.class.getDeclaredField("windows");
        f.setAccessible(true);
        return f.get(FloatWindowPokerManager.getInstance(RuntimeEnvironment.getApplication()));
    }
}
