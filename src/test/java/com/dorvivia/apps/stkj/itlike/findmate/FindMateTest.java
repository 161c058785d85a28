/*
 * Drives the find-mate card stack end to end under Robolectric. `startMain` signs in, waits for
 * the stored page counter to advance, switches the stored mode to 2 and starts the app. The test
 * then flips cards with the select view and removes them with the right and left buttons. Each
 * right swipe is checked through RongIMClient for exactly one greeting, and each left swipe for
 * none. After the free flips are used up, a flip needs a dialog confirmation and must cost 10
 * points.
 */
package com.dorvivia.apps.stkj.itlike.findmate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorvivia.apps.stkj.itlike.AppRunner;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.PersonalDataActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.model.mMate;
import com.dorvivia.apps.stkj.itlike.custom_controls.FlipToSeeView;
import com.dorvivia.apps.stkj.itlike.custom_controls.flingswipe.SwipeFlingAdapterView;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find a mate (mode 2, find-mate tab): cards, flips, greetings, the stock. */
@RunWith(RobolectricTestRunner.class)
public class FindMateTest {
    @Before
    public void setUp() {
        AppRunner.prepare();
    }

    @Test
    public void flipGreetSkipAndOpenAProfile() throws Exception {
        // `startMain` returns only after the second page has been asked for, so the stock below
        // can grow past one page.
        Activity main = startMain("13800000005");
        SwipeFlingAdapterView frame = main.findViewById(R.id.frame);
        FlipToSeeView select = main.findViewById(R.id.card_select_tv);
        // the first page's five cards and the next page's (with the seed alone: u1001) make the stock, each once
        assertTrue(AppRunner.waitFor(() -> frame.getAdapter().getCount() > 5, 10000));
        assertEquals(frame.getAdapter().getCount(), new HashSet<>(names(frame)).size());
        // free flips left over from an earlier day start again: three today
        SharePreferenceUtil.setPara(main, "freenumber", "200001013_" + ApplicationInstance.getToken());

        // The first click on the select view flips the top card, and its text becomes "查看".
        click(select);
        assertEquals("查看", select.getShowText());
        mMate first = (mMate) frame.getAdapter().getItem(0);
        // The right button must drop the flipped card and send exactly one private message, whose
        // text is one of three fixed greetings.
        click(main.findViewById(R.id.card_right_btn));
        assertTrue(!names(frame).contains(first.getUserID()));
        List<Message> greeting = messagesTo(first.getUserID());
        assertEquals(1, greeting.size());
        assertTrue(Arrays.asList("你好，认识一下吧！", "嗨，在忙什么呢？", "很高兴遇见你~")
                .contains(((TextMessage) greeting.get(0).getContent()).getContent()));

        // The new top card is flipped before the left button, so the left swipe is tested on a
        // revealed card; it must send nothing.
        click(select);
        mMate second = (mMate) frame.getAdapter().getItem(0);
        click(main.findViewById(R.id.card_left_btn));
        assertTrue(!names(frame).contains(second.getUserID()));
        assertEquals(0, messagesTo(second.getUserID()).size());
        assertEquals(frame.getAdapter().getCount(), new HashSet<>(names(frame)).size());
        mMate third = (mMate) frame.getAdapter().getItem(0);
        // The first click flips the new top card and the second click, on the flipped card, must
        // start PersonalDataActivity with that card's user ID.
        click(select);
        click(select);
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(third.getUserID(), profile.getStringExtra("userId"));

        // the fourth flip today costs points
        click(main.findViewById(R.id.card_left_btn));
        // Three flips were made today, so the next flip asks for confirmation; the balance is read
        // before it to check the 10-point charge afterwards.
        int before = ApplicationInstance.getIntegral();
        click(select);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRunner.waitFor(() -> "查看".equals(select.getShowText()), 10000));
        assertEquals(before - 10, ApplicationInstance.getIntegral());
    }

    private static List<Message> messagesTo(String userId) throws Exception {
        final List<Message> messages = new ArrayList<>();
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, userId, 5,
                new RongIMClient.ResultCallback<List<Message>>() {
                    public void onSuccess(List<Message> found) {
                        messages.addAll(found);
                    }

                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        AppRunner.waitFor(() -> !messages.isEmpty(), 1000);
        return messages;
    }

    /**
     * Collects the user ID of every card in the adapter, in adapter order.
     */
    private static List<String> names(SwipeFlingAdapterView frame) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < frame.getAdapter().getCount(); i++) {
            names.add(((mMate) frame.getAdapter().getItem(i)).getUserID());
        }
        return names;
    }

    private static void click(android.view.View v) throws Exception {
        v.performClick();
        // The condition is true from the start; AppRunner.waitFor is simply handed a 600 ms limit
        // after the click.
        AppRunner.waitFor(() -> true, 600);
    }

    private static Activity startMain(String phone) throws Exception {
        String token = AppRunner.signIn(phone, "123456");
        // the sign-in stores the first page of mates; the app's next start asks for the next page
        assertTrue(AppRunner.waitFor(() -> (int) SharePreferenceUtil.getParam(RuntimeEnvironment.getApplication(), "nextpage", 1) == 2, 15000));
        // The mode value is the session token joined with "_2", so it only applies to this
        // signed-in token.
        SharePreferenceUtil.setPara(RuntimeEnvironment.getApplication(), "modeCodeStr", token + "_2");
        return AppRunner.startApp();
    }
}
