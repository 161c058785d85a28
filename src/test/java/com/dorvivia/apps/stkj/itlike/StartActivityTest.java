package com.dorvivia.apps.stkj.itlike;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.StartActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.WelcomeActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.LoOrReCodePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.LoOrReCodeLinstern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: a fresh install reaches the welcome tour; a signed-in user reaches the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Before
    public void setUp() {
        AppRunner.startServer();
    }

    @Test
    public void freshInstallReachesTheWelcomeTour() throws Exception {
        Activity screen = AppRunner.follow(Robolectric.buildActivity(StartActivity.class).setup().get(), 5000, 60000);
        assertEquals(WelcomeActivity.class, screen.getClass());
    }

    @Test
    public void signedInUserReachesTheMainTabs() throws Exception {
        final String[] token = new String[1];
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
        presenter.Login("13800000001", "123456", 2);
        assertTrue(AppRunner.waitFor(() -> token[0] != null, 15000));
        ApplicationInstance.isShowWecome = false;

        Activity screen = AppRunner.follow(Robolectric.buildActivity(StartActivity.class).setup().get(), 5000, 60000);
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals(9, ((ViewPager) screen.findViewById(R.id.fragmentpage)).getAdapter().getCount());
        for (int tab : new int[]{R.id.tab_learn, R.id.tab_answer, R.id.tab_chat, R.id.tab_teasing, R.id.tab_my}) {
            assertEquals(View.VISIBLE, screen.findViewById(tab).getVisibility());
        }
    }
}
