/*
 * Exercises the chat side of a signed-in app under Robolectric: the conversation list with its
 * unread badge, pinning and deleting, both chat screens, push notifications, secretary notices,
 * random voice matching, profile actions, reports, the blacklist and real-name checks. Each test
 * signs in as its own account through signedIn or chatTab and feeds incoming messages into the
 * chat client with receive. Screens the app starts are followed through started, which builds the
 * requested activity and keeps its controller in lastScreen so a test can later end it. Results
 * are checked on screen through visible texts and on the server through post, which sends form
 * requests straight to the local port the app uses.
 */
package com.dorvivia.apps.stkj.itlike.chat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorvivia.apps.stkj.itlike.AppRunner;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.BlackListActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.BlackToreportActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.BoyPersonalDataActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.ChatActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.ConversationActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.LanguageChatActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.PeepActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.PersonalDataActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.RealNameActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SelectImageActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SmallSecretaryActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SmallSecretaryWebActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SmallWebViewActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.StartActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.model.mUser;
import com.dorvivia.apps.stkj.itlike.db.SelectData;
import com.dorvivia.apps.stkj.itlike.util.SystemUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.litepal.crud.DataSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static com.dorvivia.apps.stkj.itlike.jobs.ApplyJobTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat tab: conversations, a chat with a user, messages both ways. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // the secretary's notices are pinned above the chats: a tall screen shows them all
public class ChatTest {
    @Before
    public void setUp() throws Exception {
        AppRunner.prepare();
        // Reset runs before every test; the same call is how a test later makes the chat service
        // go away in the middle of a chat.
        RongIMClient.reset();
        // a fresh process: the secretary's notices are due
        ApplicationInstance.smallSecTime = 0L;
        // a finger works the screen, as on a phone: lists keep no selection that would select their rows' views
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // the reminder sound of a received message plays on the host's media player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void tearDown() throws Exception {
        // A condition that never holds makes waitFor use its whole time limit; throughout the
        // class this serves as a plain pause of that many milliseconds.
        AppRunner.waitFor(() -> false, 200);
    }

    /** Signs in and starts the app as the launcher does, up to the main tabs with the user loaded. */
    private static MainActivity signedIn(String phone) throws Exception {
        AppRunner.signIn(phone, "123456");
        MainActivity main = (MainActivity) AppRunner.startApp();
        // Both the user object and its id must be set before tests go on.
        assertTrue(AppRunner.waitFor(() -> ApplicationInstance.getmMy().getUser() != null
                && ApplicationInstance.getmMy().getUser().getUserID() != null, 15000));
        return main;
    }

    private static MainActivity chatTab(String phone) throws Exception {
        MainActivity main = signedIn(phone);
        assertTrue(AppRunner.waitFor(() -> ApplicationInstance.getmMy().getUser() != null
                && ApplicationInstance.getmMy().getUser().getUserID() != null, 15000));
        main.findViewById(R.id.tab_chat).performClick();
        // The pause gives the conversation list time to fill before rows are looked up.
        AppRunner.waitFor(() -> false, 1500);
        return main;
    }

    private static void receive(String from, String text) {
        // A private text message from the given user id, handed to the client as if the service
        // had delivered it.
        RongIMClient.deliverReceivedMessage(Message.obtain(from, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)));
    }

    @Test
    public void receivedMessageRaisesBadgeAndReplyGoesBothWays() throws Exception {
        MainActivity main = chatTab("13800000005");
        receive("u1006", "在吗？");
        final TextView badge = (TextView) main.findViewById(R.id.tv_unreadcount);
        // One received message shows the badge with the count 1.
        assertTrue(AppRunner.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()), 10000));
        final ListView list = conversations(main);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(list).contains("赵敏"), 10000));
        assertTrue(AppRunner.visibleTexts(list).contains("在吗？"));

        // Rows are matched by their name field, and the click goes to the row's message area, not
        // to the row itself.
        row(list, "赵敏").findViewById(R.id.messge_show).performClick();
        Activity chat = started();
        assertEquals(ConversationActivity.class, chat.getClass());
        assertEquals("赵敏", ((TextView) chat.findViewById(R.id.title_tv)).getText().toString());
        // The library's conversation screen uses the platform ids list, edit and button1 for its
        // message list, input box and send button.
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(chat.findViewById(android.R.id.list)).contains("在吗？"), 10000));
        ((EditText) chat.findViewById(android.R.id.edit)).setText("我在");
        chat.findViewById(android.R.id.button1).performClick();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(chat.findViewById(android.R.id.list)).contains("我在"), 10000));

        receive("u1006", "好的");
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(chat.findViewById(android.R.id.list)).contains("好的"), 10000));
        // back from the chat, it counts as read: a pull on the list takes the badge away
        lastScreen.pause().stop().destroy();
        // The touches go to the pull-to-refresh wrapper, not to the inner list, since the wrapper
        // handles the pull gesture.
        pullDown(main.findViewById(R.id.listView));
        assertTrue(AppRunner.waitFor(() -> badge.getVisibility() == View.GONE, 10000));
    }

    @Test
    public void pinAndDeleteConversations() throws Exception {
        MainActivity main = chatTab("13800000007");
        receive("u1001", "第一条");
        // The pause gives the second message a later time. The list puts the latest message first,
        // which the order check below relies on.
        AppRunner.waitFor(() -> false, 100);
        receive("u1002", "第二条");
        final ListView list = conversations(main);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(list).contains("张伟") && AppRunner.visibleTexts(list).contains("李娜"), 10000));
        // visibleTexts returns one string, so indexOf compares where each name first appears: a
        // smaller index means higher up the list.
        assertTrue(AppRunner.visibleTexts(list).indexOf("李娜") < AppRunner.visibleTexts(list).indexOf("张伟"));

        // A pinned conversation moves above a newer unpinned one.
        row(list, "张伟").findViewById(R.id.btnTop).performClick();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(list).indexOf("张伟") < AppRunner.visibleTexts(list).indexOf("李娜"), 10000));
        row(list, "李娜").findViewById(R.id.btnDelete).performClick();
        assertTrue(AppRunner.waitFor(() -> !AppRunner.visibleTexts(list).contains("第二条"), 10000));
        // After a fresh reload, the pin and the deletion must both still hold.
        pullDown(main.findViewById(R.id.listView));
        AppRunner.waitFor(() -> false, 1500);
        assertTrue(AppRunner.visibleTexts(list).contains("张伟"));
        assertFalse(AppRunner.visibleTexts(list).contains("第二条"));
    }

    @Test
    public void historyResendAndImageInAChat() throws Exception {
        MainActivity main = signedIn("13800000003");
        // a chat opened before the user is loaded and stored (as from a push at a cold start): the chat screen loads it
        DataSupport.deleteAll(mUser.class, "token=?", ApplicationInstance.getToken());
        ApplicationInstance.getmMy().getUser().setRongYunToken("");
        for (int i = 1; i <= 7; i++) {
            receive("u1004", "消息" + i);
        }
        SystemUtils.startChatActivity(main, "u1004", 0, 5, Conversation.ConversationType.PRIVATE.getValue());
        ChatActivity chat = (ChatActivity) started();
        final View messages = chat.findViewById(R.id.chat_lv);
        // Of the seven messages, the newest shows and an early one does not until a pull loads
        // older history.
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(messages).contains("消息7"), 10000));
        assertFalse(AppRunner.visibleTexts(messages).contains("消息2"));
        pullDown(messages);
        boolean older = AppRunner.waitFor(() -> AppRunner.visibleTexts(messages).contains("消息2"), 10000);
        // If the older message never appears, the failure message shows what was on screen.
        assertTrue(AppRunner.visibleTexts(messages), older);

        // the chat service goes away: the text fails and can be sent again once it is back
        RongIMClient.reset();
        ((EditText) chat.findViewById(R.id.chat_send_content_et)).setText("重发我");
        chat.findViewById(R.id.chat_send_btn).performClick();
        // The failure icon exists only once the failed message row is laid out, so the null check
        // keeps the wait from throwing meanwhile.
        assertTrue(AppRunner.waitFor(() -> chat.findViewById(R.id.iv_sendfalse) != null
                && chat.findViewById(R.id.iv_sendfalse).getVisibility() == View.VISIBLE, 10000));
        // Reconnects with the token the app holds, passing no callback; the resend click after it
        // must clear the failure icon.
        RongIMClient.connect(ApplicationInstance.getRongYunToken(), null);
        chat.findViewById(R.id.iv_sendfalse).performClick();
        assertTrue(AppRunner.waitFor(() -> chat.findViewById(R.id.iv_sendfalse).getVisibility() == View.GONE, 10000));

        // The add button starts the picture picker, and pickPicture answers it. The test's own
        // image row then appears in the list.
        chat.findViewById(R.id.chat_send_add).performClick();
        pickPicture(chat);
        assertTrue(AppRunner.waitFor(() -> chat.findViewById(R.id.chat_item_imgmy) != null, 10000));
    }

    @Test
    public void aMagicPictureFromTheChatsPluginPanel() throws Exception {
        MainActivity main = chatTab("13800000001");
        RongIM.getInstance().startPrivateChat(main, "u1002", "李娜");
        Activity chat = started();
        assertEquals(ConversationActivity.class, chat.getClass());
        // Storage reading is granted before the plugin entry is clicked, so the picker can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        withText(chat.getWindow().getDecorView(), chat.getString(R.string.magicimg)).performClick();
        pickPicture(chat);
        // the picture goes out marked "magic" and is listed; the tip text that follows is sent, not listed
        ListView messages = chat.findViewById(android.R.id.list);
        // The tip text is sent but not listed, so it is read from the chat client through
        // latestText rather than from the screen.
        assertTrue(AppRunner.waitFor(() -> main.getString(R.string.automagic_text).equals(latestText("u1002")), 10000));
        // The list holds exactly one item, the picture, and its content extra marks it.
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("magic", ((UIMessage) messages.getAdapter().getItem(0)).getContent().getExtra());
        // Ending the chat screen's lifecycle before the reload lets the conversation list show the
        // newest text, the tip.
        lastScreen.pause().stop().destroy();
        pullDown(main.findViewById(R.id.listView));
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(conversations(main)).contains(main.getString(R.string.automagic_text)), 10000));
    }

    @Test
    public void pushOpensThatChat() throws Exception {
        chatTab("13800000004");
        receive("u1003", "推送来的");
        // The broadcast carries the extras of an arriving push, addressed to this package; the
        // notification found below comes from it.
        Intent push = new Intent("io.rong.push.intent.MESSAGE_ARRIVED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("pushId", "1").putExtra("targetId", "u1003")
                .putExtra("conversationType", Conversation.ConversationType.PRIVATE.getValue())
                .putExtra("objectName", "RC:TxtMsg").putExtra("senderName", "王强").putExtra("pushContent", "推送来的");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        AppRunner.waitFor(() -> false, 500);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        // Every posted notification is checked, and the last one whose title is the sender name is
        // kept.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("王强".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                notification = n;
            }
        }
        assertNotNull(notification);
        // Earlier starts are cleared, so the two started calls below see only what the
        // notification opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        notification.contentIntent.send();
        AppRunner.waitFor(() -> false, 500);
        // The notification starts the main screen first and the chat screen after it, in that
        // order.
        assertEquals(MainActivity.class, started().getClass());
        ChatActivity chat = (ChatActivity) started();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(chat.findViewById(R.id.chat_lv)).contains("推送来的"), 10000));
        ((EditText) chat.findViewById(R.id.chat_send_content_et)).setText("我在");
        chat.findViewById(R.id.chat_send_btn).performClick();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(chat.findViewById(R.id.chat_lv)).contains("我在"), 10000));
        // The reply must also reach the server's chat record for the two ids, read back as the
        // signed-in user.
        assertTrue(AppRunner.waitFor(() -> post("Chat/Get", "SenderID=u1004&RecipientID=u1003&page=1", ApplicationInstance.getToken()).contains("我在"), 10000));
    }

    @Test
    public void secretaryNoticesAndPeep() throws Exception {
        MainActivity main = chatTab("13800000002");
        final ListView list = conversations(main);
        // The secretary's welcome notice is pinned at the top and must be visible without
        // scrolling.
        assertTrue(AppRunner.visibleTexts(list).contains("欢迎来到 IT 连！"));
        row(list, "小秘书").findViewById(R.id.messge_show).performClick();
        Activity page = started();
        assertEquals(SmallWebViewActivity.class, page.getClass());
        assertEquals("小秘书", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        // the next starts list the stored notices, once each, on the secretary's own screen
        AppRunner.follow(Robolectric.buildActivity(StartActivity.class).setup().get(), 3000, 60000);
        AppRunner.follow(Robolectric.buildActivity(StartActivity.class).setup().get(), 3000, 60000);
        Activity notices = Robolectric.buildActivity(SmallSecretaryActivity.class).setup().get();
        ListView noticeList = (ListView) notices.findViewById(R.id.small_lv);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(noticeList).contains("小秘书"), 5000));
        // Each stored notice gives exactly one list row, so a repeat from the second start would
        // fail this count.
        assertEquals(SelectData.Instance().getSmallSecretary().size(), noticeList.getAdapter().getCount());
        shadowOf(noticeList).performItemClick(0);
        Activity notice = started();
        assertEquals(SmallSecretaryWebActivity.class, notice.getClass());
        // The notice page loads its content as HTML data, not from a URL; the data must equal the
        // first notice's link field.
        String html = shadowOf((WebView) notice.findViewById(R.id.samllsecretary_fullWebView)).getLastLoadDataWithBaseURL().data;
        assertEquals(ApplicationInstance.arrayList.get(0).getLink(), html);

        // findViewById on the list returns the first matching view among its rows, whichever row
        // that is; its click must open the peep screen.
        list.findViewById(R.id.messge_show).performClick();
        Activity peep = started();
        assertEquals(PeepActivity.class, peep.getClass());
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(peep.findViewById(R.id.peep_lv)).length() > 0, 10000));
    }

    @Test
    public void randomVoiceChatAndVoicePool() throws Exception {
        MainActivity main = chatTab("13800000004");
        // A second account signs in directly; the regex replaces the whole reply with the value of
        // its msg field. For a reply such as {"code":0,"msg":"abc"} the result is abc. The greedy
        // opening pattern picks the last msg field, and a reply without one is left unchanged.
        String other = post("user/Login", "UserName=13800000003&Password=123456&AccountType=2", "");
        other = other.replaceAll(".*\"msg\":\"([^\"]*)\".*", "$1");
        // the pool switch puts this user in the pool, where another user is matched with them
        View pool = main.findViewById(R.id.iv_language_message_remind);
        pool.performClick();
        AppRunner.waitFor(() -> false, 1000);
        // The other account joins the pool and the reply names this user, so the pool switch
        // placed this user there.
        assertTrue(post("chat/voicecp", "isjoin=1&gender=1", other).contains("u1004"));
        post("chat/voicecp", "isjoin=1&gender=1", other);

        main.findViewById(R.id.messgechat_show).performClick();
        Activity voice = started();
        assertEquals(LanguageChatActivity.class, voice.getClass());
        final TextView sex = (TextView) voice.findViewById(R.id.tv_language_sex);
        assertTrue(AppRunner.waitFor(() -> sex.getVisibility() == View.VISIBLE && "男士".equals(sex.getText().toString()), 10000));
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // click pauses after each tap; two quick taps without the pause could be taken as one.
        click(voice.findViewById(R.id.tv_mute));
        click(voice.findViewById(R.id.tv_speaker));
        assertTrue(voice.findViewById(R.id.tv_mute).isSelected());
        assertTrue(audio.isSpeakerphoneOn());

        // next: the call ends and a new match is asked for; nobody else waits, so this user waits in the pool
        click(voice.findViewById(R.id.tv_substitution));
        // A hidden gender label and a disabled mute button mean no partner is connected.
        assertTrue(AppRunner.waitFor(() -> sex.getVisibility() == View.GONE && !voice.findViewById(R.id.tv_mute).isEnabled(), 10000));
        // The other account's join again returns this user, which shows this user is waiting in
        // the pool.
        assertTrue(post("chat/voicecp", "isjoin=1&gender=1", other).contains("u1004"));
        voice.findViewById(R.id.iv_hangup).performClick();
        assertTrue(AppRunner.waitFor(voice::isFinishing, 10000));
    }

    @Test
    public void profileSendMessageReportAndBlacklist() throws Exception {
        signedIn("13800000001");
        Activity profile = Robolectric.buildActivity(PersonalDataActivity.class,
                new Intent().putExtra("userId", "u1006")).setup().get();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(profile.getWindow().getDecorView()).contains("赵敏"), 10000));
        profile.findViewById(R.id.personal_sendmessage_btn).performClick();
        Activity chat = started();
        assertEquals(ConversationActivity.class, chat.getClass());
        assertEquals("赵敏", ((TextView) chat.findViewById(R.id.title_tv)).getText().toString());

        click(profile.findViewById(R.id.iv_toreport));
        Activity choice = started();
        assertEquals(BlackToreportActivity.class, choice.getClass());
        click(choice.findViewById(R.id.rl_toreport));
        Activity report = started();
        click(report.findViewById(R.id.rl_toreport));
        // The latest dialog is the list of reasons, and its first entry is chosen.
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(reasons.getListView()).performItemClick(0);
        ((EditText) report.findViewById(R.id.et_toreport)).setText("发广告");
        report.findViewById(R.id.btn_toreport_submit).performClick();
        // The report screen finishes only after a successful submit.
        assertTrue(AppRunner.waitFor(report::isFinishing, 10000));

        choice.findViewById(R.id.rl_blacklist).performClick();
        // The blacklist action asks for confirmation in the app's custom dialog, and the positive
        // button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick();
        Activity black = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        final View rows = black.findViewById(R.id.listView);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(rows).contains("赵敏"), 10000));
        // removing takes them off the server's list too: a fresh screen no longer lists them
        ListView blackList = ((PullToRefreshListView) rows).getRefreshableView();
        // Checks on the server that the block was stored before the row is removed.
        assertTrue(AppRunner.waitFor(() -> post("user/GetBlackList", "", ApplicationInstance.getToken()).contains("u1006"), 10000));
        View delete = null;
        for (int i = 0; i < blackList.getChildCount(); i++) {
            // Keeps the last laid-out child that has a tag or shows the name; the row's own delete
            // control is then searched inside it.
            if (blackList.getChildAt(i).getTag() != null || AppRunner.visibleTexts(blackList.getChildAt(i)).contains("赵敏")) {
                delete = blackList.getChildAt(i);
            }
        }
        assertNotNull(delete);
        clickTagged((ViewGroup) delete);
        assertTrue(AppRunner.waitFor(() -> !post("user/GetBlackList", "", ApplicationInstance.getToken()).contains("u1006"), 10000));
        Activity again = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        AppRunner.waitFor(() -> false, 1500);
        // A screen built afresh after a pause must load a list without the removed user.
        assertFalse(AppRunner.visibleTexts(again.findViewById(R.id.listView)).contains("赵敏"));

        // The second profile screen also offers a send-message button, which must open a chat
        // titled with that user's name.
        Activity boy = Robolectric.buildActivity(BoyPersonalDataActivity.class,
                new Intent().putExtra("userId", "u1005")).setup().get();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(boy.getWindow().getDecorView()).contains("刘洋"), 10000));
        boy.findViewById(R.id.personal_sendmessage_btn).performClick();
        assertEquals("刘洋", ((TextView) started().findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void realNameVerification() throws Exception {
        signedIn("13800000006");
        Activity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        // With both fields empty, a certify click leaves the screen open.
        click(realName.findViewById(R.id.btn_certification));
        assertFalse(realName.isFinishing());
        ((EditText) realName.findViewById(R.id.ed_realname)).setText("赵敏");
        ((EditText) realName.findViewById(R.id.ed_idcard)).setText("110101199001011234");
        realName.findViewById(R.id.btn_certification).performClick();
        assertTrue(AppRunner.waitFor(realName::isFinishing, 10000));
        // The server's user record must show the verified flag set to 1.
        assertTrue(post("user/Get", "", ApplicationInstance.getToken()).contains("\"IsReal\":1"));
    }

    /** Answers the picture picker the screen started last with one new picture. */
    private static void pickPicture(Activity screen) throws Exception {
        // Takes the latest start request off the queue; it must be the picker, or the result below
        // would go to the wrong request.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), pick.getComponent().getClassName());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat.png");
        // An 8 by 8 image is written as PNG to the cache directory, giving the app a real file to
        // read.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // Passing the picker's own intent lets the shadow find the request code it was started
        // with. The picked paths travel in the path extra as a string list.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("path", paths));
    }

    /** The text of the conversation's newest message in the chat service, or null. */
    private static String latestText(String targetId) {
        // A one-slot array lets the anonymous callback hand its result back to this method.
        final String[] text = new String[1];
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, targetId, 1, new RongIMClient.ResultCallback<List<Message>>() {
            public void onSuccess(List<Message> messages) {
                if (!messages.isEmpty() && messages.get(0).getContent() instanceof TextMessage) {
                    text[0] = ((TextMessage) messages.get(0).getContent()).getContent();
                }
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // Running the main looper lets the callback run before the result is read. An error, an
        // empty reply or a non-text message leaves null.
        shadowOf(Looper.getMainLooper()).idle();
        return text[0];
    }

    /** The finger pulls the list down from its top and lets go. */
    private static void pullDown(View list) {
        long t = SystemClock.uptimeMillis();
        // The gesture starts at x 100, y 40 and moves down in steps of 20 from 60 to 900, 43 moves
        // in all, with event times offset by y ms. It lifts at 900 after 1000 ms; coordinates are
        // relative to the view.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 40, 0));
        for (int y = 60; y <= 900; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    /** A click, then the main looper runs: the app's click handlers take one click per frame. */
    private static void click(View view) throws Exception {
        view.performClick();
        AppRunner.waitFor(() -> false, 100);
    }

    /** Clicks the view in the row that carries the row's index as its tag (the delete control). */
    private static void clickTagged(ViewGroup row) {
        // Depth first. A return ends only the current call, so after a click inside a nested
        // group, the siblings that follow it are still searched.
        for (int i = 0; i < row.getChildCount(); i++) {
            View v = row.getChildAt(i);
            if (v.getTag() instanceof Integer && v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v instanceof ViewGroup) {
                clickTagged((ViewGroup) v);
            }
        }
    }

    /** The list row whose name shows the given text. */
    private static View row(ListView list, String name) {
        // Only rows laid out now are searched; the first one whose name contains the text wins. If
        // none matches, the error lists what is visible.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView n = (TextView) list.getChildAt(i).findViewById(R.id.tv_message_item_name);
            if (n != null && n.getText().toString().contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + AppRunner.visibleTexts(list));
    }

    /**
     * Holds the controller of the screen started last, so a test can pause, stop and destroy it.
     */
    private static ActivityController<? extends Activity> lastScreen;

    /** Starts the screen the app asked for last, resolving an implicit Intent through the manifest as the system does. */
    private static Activity started() throws Exception {
        // The short pause lets the app record its start request before it is read.
        AppRunner.waitFor(() -> false, 300);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        if (next.getComponent() == null) {
            // An intent with no component is resolved through the package manager. resolveActivity
            // returns null when nothing matches, and the next line then throws.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            next.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the screen through create, start and resume, to visible, with the requesting
        // intent.
        lastScreen = Robolectric.buildActivity(screen, next).setup();
        return lastScreen.get();
    }

    private static ListView conversations(MainActivity main) {
        // Rows live in the inner list; pulls must go to the wrapper instead.
        return ((PullToRefreshListView) main.findViewById(R.id.listView)).getRefreshableView();
    }

    /** Asks the server stand-in directly, as the user of the token (another phone, or this one). */
    private static String post(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppRunner.PORT + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token header selects the account the request runs as; an empty token sends the
        // request with no account, as the login does.
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole body one token. An empty body throws
            // NoSuchElementException, and an error status throws from getInputStream.
            return in.useDelimiter("\\A").next();
        }
    }
}
