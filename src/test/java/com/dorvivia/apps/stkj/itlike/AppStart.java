package com.dorvivia.apps.stkj.itlike;

import android.app.Activity;
import android.content.Intent;

import com.dorvivia.apps.stkj.itlike.activity.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start on its host here: starts the backend stand-in, launches StartActivity as the launcher does
 *  and prints the screen it settles on. Run by the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppRunner.startServer();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        Activity screen = AppRunner.follow(Robolectric.buildActivity(StartActivity.class, launcher).setup().get(), 5000, 60000);
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        System.out.println("Visible texts: " + AppRunner.visibleTexts(screen.getWindow().getDecorView()));
    }
}
