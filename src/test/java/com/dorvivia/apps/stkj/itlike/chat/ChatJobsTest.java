package com.dorvivia.apps.stkj.itlike.chat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.AppRunner;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.ChatActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.StartActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.LoOrReCodePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.LoOrReCodeLinstern;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat tab: conversations, a chat with a user, messages both ways. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // the secretary's notices are pinned above the chats: a tall screen shows them all
public class ChatJobsTest {
    @Before
    public void setUp() {
        AppRunner.startServer();
        RongIMClient.reset();
        // the reminder sound of a received message plays on the host's media player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static void signIn(String phone) throws Exception {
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
        presenter.Login(phone, "123456", 2);
        assertTrue(AppRunner.waitFor(() -> token[0] != null, 15000));
    }

    private static MainActivity chatTab(String phone) throws Exception {
        signIn(phone);
        ApplicationInstance.isShowWecome = false;
        MainActivity main = (MainActivity) AppRunner.follow(Robolectric.buildActivity(StartActivity.class).setup().get(), 3000, 60000);
        assertTrue(AppRunner.waitFor(() -> ApplicationInstance.getmMy().getUser() != null
                && ApplicationInstance.getmMy().getUser().getUserID() != null, 15000));
        main.findViewById(R.id.tab_chat).performClick();
        AppRunner.waitFor(() -> false, 1500);
        return main;
    }

    private static void receive(String from, String text) {
        RongIMClient.deliverReceivedMessage(Message.obtain(from, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)));
    }

    @Test
    public void receivedMessageRaisesBadgeAndReplyGoesBothWays() throws Exception {
        MainActivity main = chatTab("13800000005");
        receive("u1006", "在吗？");
        final TextView badge = (TextView) main.findViewById(R.id.tv_unreadcount);
        assertTrue(AppRunner.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()), 10000));
        final ListView list = ((PullToRefreshListView) main.findViewById(R.id.listView)).getRefreshableView();
        final String[] seen = new String[1];
        boolean named = AppRunner.waitFor(() -> {
            seen[0] = AppRunner.visibleTexts(list);
            return seen[0].contains("赵敏");
        }, 10000);
        assertTrue(seen[0], named);
        assertTrue(AppRunner.visibleTexts(list).contains("在吗？"));

        row(list, "赵敏").findViewById(R.id.messge_show).performClick();
        ChatActivity chat = (ChatActivity) started();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(chat.findViewById(R.id.chat_lv)).contains("在吗？"), 10000));
        ((EditText) chat.findViewById(R.id.chat_send_content_et)).setText("我在");
        chat.findViewById(R.id.chat_send_btn).performClick();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(chat.findViewById(R.id.chat_lv)).contains("我在"), 10000));
        assertTrue(AppRunner.waitFor(() -> post("Chat/Get", "SenderID=u1005&RecipientID=u1006&page=1").contains("我在"), 10000));

        receive("u1006", "好的");
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(chat.findViewById(R.id.chat_lv)).contains("好的"), 10000));
    }

    /** The list row whose name shows the given text. */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView n = (TextView) list.getChildAt(i).findViewById(R.id.tv_message_item_name);
            if (n != null && n.getText().toString().contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + AppRunner.visibleTexts(list));
    }

    /** Starts the screen the app asked for last, resolving an implicit Intent through the manifest as the system does. */
    private static Activity started() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        if (next.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            next.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Asks the server stand-in directly, as the signed-in user. */
    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppRunner.PORT + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", ApplicationInstance.getToken());
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
