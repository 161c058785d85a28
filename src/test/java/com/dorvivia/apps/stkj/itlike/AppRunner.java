package com.dorvivia.apps.stkj.itlike;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.activity.ui.StartActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.db.SelectData;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.LoOrReCodePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.LoOrReCodeLinstern;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric as a device would: the backend stand-in, the main looper, started screens. */
public final class AppRunner {
    public static final int PORT = 8686;

    private AppRunner() {
    }

    /** Before each test: the backend stand-in listens, and ButterKnife's click gate is open again (it is shared by
     *  every test of this JVM and is reopened by the main looper, which an earlier test may have left unrun). */
    public static void prepare() {
        startServer();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void startServer() {
        try {
            StandInServer.start(PORT);
        } catch (RuntimeException boundByAnotherSandbox) {
            // the server of an earlier Robolectric sandbox in this JVM already listens on the port
        }
    }

    /**
     * Signs in through the app's log-in presenter and stores the token as the log-in screen does.
     * Waits, too, for the answer to the page of mates that a sign-in asks for (the page, or the toast
     * that there is no more), so it cannot land in the next test.
     */
    public static String signIn(String phone, String password) throws Exception {
        final String[] token = new String[1];
        final boolean asksForMates = SelectData.Instance().selectallMate().size() < 10;
        final int pageBefore = SharePreferenceUtil.getParam(RuntimeEnvironment.getApplication(), "nextpage", 1);
        final int toastsBefore = ShadowToast.shownToastCount();
        LoOrReCodePresenter presenter = new LoOrReCodePresenter();
        presenter.attach(new LoOrReCodeLinstern() {
            public void requestLoading() {
            }

            public void resultSuccess(Object object) {
                token[0] = (String) object;
            }

            public void resultFailure(String result) {
            }

            public void CodeFailure(String result) {
            }

            public void CodeSuccess(Object object) {
            }
        });
        presenter.Login(phone, password, 2);
        if (!waitFor(() -> token[0] != null, 15000)) {
            throw new AssertionError("no sign-in for " + phone);
        }
        if (asksForMates) {
            waitFor(() -> SharePreferenceUtil.getParam(RuntimeEnvironment.getApplication(), "nextpage", 1) != pageBefore
                    || ShadowToast.shownToastCount() > toastsBefore && StandInServer.NO_MORE.equals(ShadowToast.getTextOfLatestToast()), 15000);
        }
        SharePreferenceUtil.setPara(RuntimeEnvironment.getApplication(), "isFirstRegister", false);
        SharePreferenceUtil.setPara(RuntimeEnvironment.getApplication(), "token", token[0]);
        return token[0];
    }

    /** Starts the app from its launcher screen, past the welcome tour, and answers the screen it settles on. */
    public static Activity startApp() throws Exception {
        ApplicationInstance.isShowWecome = false;
        return follow(Robolectric.buildActivity(StartActivity.class).setup().get(), 3000, 60000);
    }

    /** A tap; the looper then runs, as between a user's taps (ButterKnife takes one click per frame). */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run, with its clock, until the condition holds; false when time runs out. */
    public static boolean waitFor(Callable<Boolean> condition, long maxMillis) throws Exception {
        long end = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Starts the screen each started Intent names, as the system would, until none is started for settleMillis. */
    public static Activity follow(Activity current, long settleMillis, long maxMillis) throws Exception {
        long end = System.currentTimeMillis() + maxMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < settleMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(screen, next).setup().get();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
        return current;
    }

    public static String visibleTexts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString().trim();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
