/*
 * Drives the teasing tab through Robolectric and cross-checks the screens against the server's
 * /topic/get, which topicJson queries over HTTP on its own. The first test follows one topic from
 * the feed header's send button, with a picture picked, removed and picked again, through a failed
 * offline publish, a comment and a reply, to its deletion. The second covers the my-topics screen
 * and TopicCommentActivity for a missing and an existing topic. The third checks CompressImage's
 * downscaling. Activities are built from the intents their starters recorded, and each result is
 * passed back by hand through the shadows.
 */
package com.dorvivia.apps.stkj.itlike.topic;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.AppRunner;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.MyselfTopicActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SelectImageActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SendTellActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.TopicCommentActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_User;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.util.CompressImage;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Scanner;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teasing tab: post a topic with a picture, comment on it and reply, delete it. */
@RunWith(RobolectricTestRunner.class)
public class TopicFeedTest {
    @Before
    public void setUp() {
        AppRunner.prepare();
    }

    @Test
    public void postedTopicTopsTheFeedTakesCommentsAndIsDeleted() throws Exception {
        Activity main = signIn("13800000003");
        main.findViewById(R.id.tab_teasing).performClick();
        final RecyclerView list = ((SuperRecyclerView) main.findViewById(R.id.recyclerView)).getRecyclerView();
        // Adapter item 0 is the header, which holds the send button and the avatar. A count above
        // one therefore means at least one topic has arrived.
        assertTrue(AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1, 15000));
        // the feed may answer before /user/Get, while mMy is still an empty user: the header binds without a name
        Field my = ApplicationInstance.class.getDeclaredField("mMy");
        my.setAccessible(true);
        Object me = my.get(null);
        // Rebinding row 0 with the empty user must not fail. The 300 ms pause lets that bind run
        // before the saved user is put back for the rest of the test.
        my.set(null, new Re_User());
        list.getAdapter().notifyItemChanged(0);
        AppRunner.waitFor(() -> false, 300);
        my.set(null, me);

        // paging: the end of the list asks for the next page until the server has no more
        final int topics = count(topicJson("page", "1"), "\"TopicContent\"") + count(topicJson("page", "2"), "\"TopicContent\"");
        assertTrue(topics > 5);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 1 + topics, 15000));
        list.scrollToPosition(0);
        // Back at the top, the header's view holder must be bound again before its send button can
        // be found and clicked.
        assertTrue(AppRunner.waitFor(() -> row(list, 0) != null, 5000));

        // post: the header's send button, a picture picked and uploaded, the text, publish
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shalu_sendtell_iv).performClick();
        ShadowActivity.IntentForResult toSend = shadowOf(main).getNextStartedActivityForResult();
        // The feed starts SendTellActivity with request code 99. Its result is later handed back
        // under this same intent.
        assertEquals(99, toSend.requestCode);
        Activity send = Robolectric.buildActivity(SendTellActivity.class, toSend.intent).setup().get();
        String text = "topic " + System.nanoTime();
        ((EditText) send.findViewById(R.id.sendtell_tell_ed)).setText(text);
        final GridView pictures = (GridView) send.findViewById(R.id.sendtell_gv);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With no picture chosen, position 0 is the add tile. One pick makes the count 2, with the
        // picture now at position 0, as its delete button shows.
        pictures.performItemClick(null, 0, 0);
        pickPicture(send);
        assertTrue(AppRunner.waitFor(() -> pictures.getAdapter().getCount() == 2, 15000));
        // Deleting brings the grid back to the lone add tile, count 1. The second pick then checks
        // that adding still works after a removal.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.iv_photo_delete).performClick();
        assertTrue(AppRunner.waitFor(() -> pictures.getAdapter().getCount() == 1, 15000));
        pictures.performItemClick(null, 0, 0);
        pickPicture(send);
        assertTrue(AppRunner.waitFor(() -> pictures.getAdapter().getCount() == 2, 15000));
        send.findViewById(R.id.activity_sendtell_tv).performClick();
        assertTrue(send.isFinishing());
        // the screen closes as /topic/set goes out (SendTellActivity does not wait for it); the feed resumes after it
        AppRunner.waitFor(() -> false, 300);
        // Robolectric launches nothing, so SendTellActivity's result code and intent are handed to
        // main by hand. That return is what brings the feed back to reload.
        shadowOf(main).receiveResult(toSend.intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        // The new topic is expected at position 1, directly under the header, ahead of the topics
        // already there.
        assertTrue(AppRunner.waitFor(() -> row(list, 1) != null && text.equals(text(row(list, 1), R.id.tv_circle_content)), 15000));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.gv_circle_photos).getVisibility());
        assertEquals(1, ((GridView) row(list, 1).findViewById(R.id.gv_circle_photos)).getAdapter().getCount());
        // Querying by userId and taking the first TopicID assumes this user's newest topic comes
        // first. That id is then looked up on its own to confirm the server stored the text.
        String topicId = between(topicJson("userId", ApplicationInstance.getUserid()), "\"TopicID\":\"", "\"");
        assertTrue(topicJson("topicId", topicId).contains(text));

        // a publish that cannot reach the server says so
        Activity offline = Robolectric.buildActivity(SendTellActivity.class, new Intent(main, SendTellActivity.class)).setup().get();
        ((EditText) offline.findViewById(R.id.sendtell_tell_ed)).setText("offline");
        String address = NetWorkImp.Instance().url;
        // url lives on the shared NetWorkImp instance, so every request the app makes goes to the
        // new address. The finally block restores it even if the assertion fails, so the comment
        // and delete steps below still reach the server.
        NetWorkImp.Instance().url = "127.0.0.1:9";
        try {
            offline.findViewById(R.id.activity_sendtell_tv).performClick();
            // 未知错误 is the toast text the app is expected to show when the publish cannot connect.
            assertTrue(AppRunner.waitFor(() -> "未知错误".equals(ShadowToast.getTextOfLatestToast()), 15000));
        } finally {
            NetWorkImp.Instance().url = address;
        }

        // comment through the input bar, then reply to that comment
        row(list, 1).findViewById(R.id.tv_circle_comment).performClick();
        EditText input = (EditText) main.findViewById(R.id.circleEt);
        assertEquals(View.VISIBLE, main.findViewById(R.id.editTextBodyLl).getVisibility());
        input.setText("nice one");
        main.findViewById(R.id.send_btn).performClick();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(row(list, 1)).contains("nice one"), 15000));
        ((ViewGroup) row(list, 1).findViewById(R.id.commentList)).getChildAt(0).performClick();
        assertTrue(input.getText().toString().startsWith("@"));
        input.setText(input.getText() + "thanks");
        main.findViewById(R.id.send_btn).performClick();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(row(list, 1)).contains("thanks"), 15000));
        String stored = topicJson("topicId", topicId);
        // The stored JSON doubles as the assertion message, so a failure shows what the server
        // actually holds.
        assertTrue(stored, stored.contains("nice one") && stored.contains("thanks"));

        // delete my topic
        row(list, 1).findViewById(R.id.tv_circle_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This passes once row 1 no longer shows the text. It also passes if row 1 has no bound
        // view, because text then returns null and the equals check fails.
        assertTrue(AppRunner.waitFor(() -> !text.equals(text(row(list, 1), R.id.tv_circle_content)), 15000));
        assertFalse(topicJson("topicId", topicId).contains(text));
    }

    @Test
    public void myTopicsAndATopicsDetailPostTheirComments() throws Exception {
        Activity main = signIn("13800000003");
        main.findViewById(R.id.tab_teasing).performClick();
        final RecyclerView list = ((SuperRecyclerView) main.findViewById(R.id.recyclerView)).getRecyclerView();
        assertTrue(AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1, 15000));

        // my topics: the header's avatar, reply on my topic t3
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_chat_head).performClick();
        ShadowActivity.IntentForResult toMine = shadowOf(main).getNextStartedActivityForResult();
        // 97 is the request code for the my-topics screen, as 99 is for the send screen.
        assertEquals(97, toMine.requestCode);
        Activity mine = Robolectric.buildActivity(MyselfTopicActivity.class, toMine.intent).setup().get();
        final ListView topics = ((PullToRefreshListView) mine.findViewById(R.id.shalu_myselflv)).getRefreshableView();
        assertTrue(AppRunner.waitFor(() -> rows(topics) != null && rows(topics).getCount() > 0, 15000));
        // getView builds row 0 straight from the adapter rather than from the screen. The later
        // query for t3 assumes that this first row is topic t3.
        View row = rows(topics).getView(0, null, topics);
        
        row.findViewById(R.id.shalu_user_reply_iv).performClick();
        ((EditText) mine.findViewById(R.id.send_content_et)).setText("mine " + System.nanoTime());
        String mineText = ((EditText) mine.findViewById(R.id.send_content_et)).getText().toString();
        // Looking send_btn up inside send_line keeps any other send_btn in the layout from being
        // picked.
        mine.findViewById(R.id.send_line).findViewById(R.id.send_btn).performClick();
        assertTrue(AppRunner.waitFor(() -> topicJson("topicId", "t3").contains(mineText), 15000));
        // comments reads item 0's comment list from the adapter's data. This checks that the
        // screen's model took the new comment, not only the server.
        assertTrue(comments(rows(topics)).contains(mineText));

        // a topic that is not there loads none, and a send there keeps its text
        new TopicCommentActivity().mStartActivityForResult(main, "t404", 0, 98);
        Activity gone = Robolectric.buildActivity(TopicCommentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // With t404 nothing loads, so the pause lets any load attempt finish before the text is
        // typed and sent.
        AppRunner.waitFor(() -> false, 1500);
        ((EditText) gone.findViewById(R.id.send_content_et)).setText("early");
        gone.findViewById(R.id.send_btn).performClick();
        assertEquals("early", ((EditText) gone.findViewById(R.id.send_content_et)).getText().toString());

        // a topic's detail, started as the topic list starts it
        new TopicCommentActivity().mStartActivityForResult(main, "t1", 0, 98);
        Activity detail = Robolectric.buildActivity(TopicCommentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final ListView one = ((PullToRefreshListView) detail.findViewById(R.id.shalu_myselflv)).getRefreshableView();
        assertTrue(AppRunner.waitFor(() -> rows(one) != null && rows(one).getCount() > 0, 15000));
        // 好看！ is a comment the server already holds on t1. It proves the detail screen loaded that
        // topic's comments.
        assertTrue(comments(rows(one)).contains("好看！"));
        ((EditText) detail.findViewById(R.id.send_content_et)).setText("detail " + System.nanoTime());
        String detailText = ((EditText) detail.findViewById(R.id.send_content_et)).getText().toString();
        detail.findViewById(R.id.send_btn).performClick();
        assertTrue(AppRunner.waitFor(() -> topicJson("topicId", "t1").contains(detailText), 15000));
        assertTrue(comments(rows(one)).contains(detailText));
    }

    @Test
    public void aLargePictureIsScaledToFitBeforeItsUpload() throws Exception {
        // The seeded Random gives the same pixels on every run. The noise also keeps the PNG from
        // compressing to a tiny file.
        BufferedImage wide = new BufferedImage(4500, 100, BufferedImage.TYPE_INT_RGB);
        Random noise = new Random(1);
        for (int x = 0; x < wide.getWidth(); x++) {
            for (int y = 0; y < wide.getHeight(); y++) {
                wide.setRGB(x, y, noise.nextInt());
            }
        }
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "wide.png");
        ImageIO.write(wide, "png", png);
        // multiple_image takes a list of paths and returns the paths of the files to upload. The
        // single result is read back with inJustDecodeBounds, which fills in the size without
        // decoding the pixels.
        String upload = CompressImage.getInstance().multiple_image(new ArrayList<>(Collections.singletonList(png.getPath())),
                RuntimeEnvironment.getApplication()).get(0);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(upload, bounds);
        // 4500 x 100 fits 2000 x 1500 at 2000 x 44
        assertEquals(2000, bounds.outWidth);
        assertEquals(44, bounds.outHeight);
    }

    /** The add tile opens SelectImageActivity, which asks the gallery; the gallery hands back a file. */
    private static void pickPicture(Activity host) throws Exception {
        ShadowActivity.IntentForResult toSelect = shadowOf(host).getNextStartedActivityForResult();
        Activity select = Robolectric.buildActivity(SelectImageActivity.class, toSelect.intent).setup().get();
        ShadowActivity.IntentForResult toGallery = shadowOf(select).getNextStartedActivityForResult();
        // The gallery's answer is a file URI to a freshly written 40 × 40 PNG. The name uses
        // nanoTime, so each pick makes a new file.
        File png = new File(host.getFilesDir(), "pick" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(select).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Results go back innermost first: the gallery's to SelectImageActivity, then
        // SelectImageActivity's own result to the host. This order matters because the host's
        // result is built from what the gallery returned.
        shadowOf(host).receiveResult(toSelect.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** The comments the list's first topic holds, as its rows show them. */
    private static String comments(ListAdapter rows) {
        StringBuilder texts = new StringBuilder();
        // The cast assumes the adapter's items are Re_Topic.DataBean, and only item 0 is read.
        // Each comment is followed by " | ".
        for (Re_Topic.DataBean.CommentBean comment : ((Re_Topic.DataBean) rows.getItem(0)).getComment()) {
            texts.append(comment.getCommentContent()).append(" | ");
        }
        return texts.toString();
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A ListView with header views wraps its adapter in a HeaderViewListAdapter. Unwrapping
        // gives the adapter holding the topics, so position 0 is the first topic rather than a
        // header. A null adapter passes through as null.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null while the position has no bound view holder, such as off screen or not laid
        // out yet. The waits above poll until a view appears.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String topicJson(String key, String value) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppRunner.PORT + "/topic/get").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Any key other than page also sends page=1, so ("userId", id) sends userId=id&page=1. The
        // value is written as given, without URL encoding.
        c.getOutputStream().write((key + "=" + value + ("page".equals(key) ? "" : "&page=1")).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the Scanner return the whole reply body as one token.
            return s.useDelimiter("\\A").next();
        }
    }

    private static int count(String s, String part) {
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of matches. For example, "a,b," split on "," gives 3 pieces and 2 matches. part
        // is treated as a regular expression.
        return s.split(part, -1).length - 1;
    }

    private static String between(String s, String start, String end) {
        int from = s.indexOf(start) + start.length();
        // Returns the text after the first occurrence of start, up to the next end. For example,
        // "TopicID":"t7" gives t7.
        return s.substring(from, s.indexOf(end, from));
    }

    private static Activity signIn(String phone) throws Exception {
        // Signs in with password 123456, starts the app and requires the first screen to be
        // MainActivity. The screen is returned so tests can click its tabs.
        AppRunner.signIn(phone, "123456");
        Activity screen = AppRunner.startApp();
        assertEquals(MainActivity.class, screen.getClass());
        return screen;
    }
}
