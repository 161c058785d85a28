/*
 * Tests the my tab under Robolectric against the local server that AppRunner answers on
 * AppRunner.PORT: the header and its refresh, profile editing with avatar crop and gallery, the
 * daily sign-in with its paged points history, the QR card and the larger picture view. Screens
 * that clicks start are taken from the application's started-activity queue and rebuilt with
 * Robolectric.buildActivity, and picker results are fed back by hand through pickPicture. Server
 * state is checked directly through userJson. pull fires a list's stored refresh listener by
 * reflection, so no drag gesture is simulated.
 */
package com.dorvivia.apps.stkj.itlike.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.AppRunner;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.ClipImageActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.EditUserActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.ErWaiCodeActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.LargerViewActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SelectImageActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SignInActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.ServiecFactory;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my tab: the header, editing the profile, the daily sign-in, the QR card and pictures larger. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    @Before
    public void setUp() {
        AppRunner.prepare();
    }

    /**
     * A first sign-in adds 5 points and loads the history; a second one on the same day is refused
     * and changes nothing; then the back arrow finishes the screen.
     */
    @Test
    public void signingInTwiceADayAddsPointsOnceAndPagesTheHistory() throws Exception {
        Activity main = signIn("13800000004");
        main.findViewById(R.id.tab_my).performClick();
        main.findViewById(R.id.signin_ly).performClick();
        // The sign-in screen is built from the intent the click started, because clicks here start
        // nothing on their own.
        Activity screen = Robolectric.buildActivity(SignInActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        final TextView points = (TextView) screen.findViewById(R.id.tv_myintegral);
        final ListView history = ((PullToRefreshListView) screen.findViewById(R.id.lv_integral)).getRefreshableView();
        // The starting points are read from the cached user, and the label shows them with the
        // "我的积分：" prefix.
        int before = ApplicationInstance.getmMy().getUser().getIntegral();
        assertEquals("我的积分：" + before, points.getText().toString());

        screen.findViewById(R.id.sign_btn).performClick();
        // One sign-in adds 5 points; with 120 before, the label must become "我的积分：125" within 15
        // s.
        assertTrue(AppRunner.waitFor(() -> ("我的积分：" + (before + 5)).equals(points.getText().toString()), 15000));
        assertTrue(screen.findViewById(R.id.sign_btn).isSelected());
        assertTrue(AppRunner.waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() > 0, 15000));

        screen.findViewById(R.id.sign_btn).performClick();
        assertTrue(AppRunner.waitFor(() -> "每天只能签到一次哟！".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The second tap leaves the points at before + 5, both in the label and in
        // ApplicationInstance.
        assertEquals("我的积分：" + (before + 5), points.getText().toString());
        assertEquals(before + 5, ApplicationInstance.getIntegral());

        // the title's back arrow (android:onClick="finish"), in the frame that carries its word
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Path to the arrow: content view, then the layout root, then the title bar, then the
        // frame holding the back word; the arrow is that frame's first child.
        ViewGroup backFrame = (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        backFrame.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * A refresh loads this account's name and gender icon, and each profile edit (avatar, gallery
     * add and delete, a picked field and a typed one) is checked against what the server now
     * holds.
     */
    @Test
    public void myHeaderRefreshesAndProfileEditsReachTheServer() throws Exception {
        Activity main = signIn("13800000002");
        main.findViewById(R.id.tab_my).performClick();
        // A pull-down refresh is needed before the header shows the server's data for this
        // account.
        pull((PullToRefreshListView) main.findViewById(R.id.lv_my), true);
        final EditText name = (EditText) main.findViewById(R.id.myself_name_ed);
        assertTrue(AppRunner.waitFor(() -> "李娜".equals(name.getText().toString()), 15000));
        assertEquals(R.drawable.icon_girl, shadowOf(((ImageView) main.findViewById(R.id.im_mygender_icon)).getDrawable()).getCreatedFromResId());

        main.findViewById(R.id.iv_myself_edit).performClick();
        Activity edit = Robolectric.buildActivity(EditUserActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("李娜", ((EditText) edit.findViewById(R.id.ed_name)).getText().toString());
        // Granted only now, before the avatar and gallery steps that start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // avatar: pick, crop, upload as the head photo
        String headBefore = ApplicationInstance.getHeadpath();
        edit.findViewById(R.id.iv_ed_head).performClick();
        pickPicture(edit);
        ShadowActivity.IntentForResult toClip = shadowOf(edit).getNextStartedActivityForResult();
        // After the picker answers, the edit screen starts the crop screen with request code 2.
        assertEquals(2, toClip.requestCode);
        Activity clip = Robolectric.buildActivity(ClipImageActivity.class, toClip.intent).setup().get();
        clip.findViewById(R.id.clip_ok_tv).performClick();
        // The crop screen's result goes back to the edit screen, which uploads it; the head path
        // changes once the upload is done.
        shadowOf(edit).receiveResult(toClip.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        assertTrue(AppRunner.waitFor(() -> !headBefore.equals(ApplicationInstance.getHeadpath()), 15000));
        // The server stores the path without the ServiecFactory.IMGURL prefix, so the prefix is
        // cut before searching; with a prefix of 10 characters and a path of 25, the last 15 are
        // sought.
        assertTrue(userJson().contains(ApplicationInstance.getHeadpath().substring(ServiecFactory.IMGURL.length())));

        // gallery: add a picture, then delete it
        final GridView gallery = (GridView) edit.findViewById(R.id.myself_gv);
        // The add tile sits at the last position, count - 1, and clicking it opens the picker.
        int count = gallery.getAdapter().getCount();
        gallery.performItemClick(null, count - 1, count - 1);
        pickPicture(edit);
        assertTrue(AppRunner.waitFor(() -> gallery.getAdapter().getCount() == count + 1, 15000));
        // Kept for comparison: deleting a picture must make the stored user shorter than this
        // copy.
        String added = userJson();
        // The tile is built fresh from the adapter rather than taken from a laid-out child, and
        // its delete icon is pressed.
        View tile = gallery.getAdapter().getView(count - 1, null, gallery);
        tile.findViewById(R.id.iv_photo_delete).performClick();
        assertTrue(AppRunner.waitFor(() -> gallery.getAdapter().getCount() == count, 15000));
        assertTrue(userJson().length() < added.length());

        // a field picker and a typed field, then save
        edit.findViewById(R.id.ed_record).performClick();
        // The record field opens a list dialog, and its first entry is chosen.
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        String chosen = (String) picker.getListView().getAdapter().getItem(0);
        picker.getListView().performItemClick(null, 0, 0);
        assertEquals(chosen, ((TextView) edit.findViewById(R.id.ed_record)).getText().toString());
        ((EditText) edit.findViewById(R.id.ed_company)).setText("新公司");
        // Running the main looper lets the company text's change handling finish before Save reads
        // the fields.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_title_save).performClick();
        assertTrue(AppRunner.waitFor(() -> userJson().contains("\"Company\":\"新公司\""), 15000));
        // The server keeps the education field as the number DataUtils' config table maps the
        // chosen label to, followed by a comma in the JSON.
        assertTrue(userJson().contains("\"Edu\":" + DataUtils.getConfigkeytovalue().get(chosen) + ","));
    }

    /**
     * The QR card is decoded back to its text, and the avatar and a gallery picture each open the
     * larger view with the right position label.
     */
    @Test
    public void myQrCardCarriesMyIdAndPicturesOpenLarger() throws Exception {
        Activity main = signIn("13800000001");
        main.findViewById(R.id.tab_my).performClick();
        pull((PullToRefreshListView) main.findViewById(R.id.lv_my), true);
        final EditText name = (EditText) main.findViewById(R.id.myself_name_ed);
        assertTrue(AppRunner.waitFor(() -> "张伟".equals(name.getText().toString()), 15000));

        main.findViewById(R.id.ly_erwei).performClick();
        Activity card = Robolectric.buildActivity(ErWaiCodeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("张伟", ((TextView) card.findViewById(R.id.tv_erwai_name)).getText().toString());
        // The bitmap's pixels are copied into an int array and decoded with ZXing's QR reader,
        // with hybrid binarization for the black and white step.
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_erwai_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded text is the erweicode string followed by this account's id, u1001.
        assertEquals(card.getString(R.string.erweicode) + "u1001", text);

        // my avatar and a gallery picture open larger
        main.findViewById(R.id.iv_myself_header).performClick();
        Activity larger = Robolectric.buildActivity(LargerViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The avatar alone opens as "1/1".
        assertEquals("1/1", ((TextView) larger.findViewById(R.id.lv_index_tv)).getText().toString());
        GridView gallery = (GridView) main.findViewById(R.id.myself_gv);
        assertTrue(AppRunner.waitFor(() -> gallery.getAdapter().getCount() > 1, 5000));
        gallery.performItemClick(null, 1, 1);
        larger = Robolectric.buildActivity(LargerViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Clicking gallery position 1 shows as the second of the gallery's count, for example
        // "2/4" when the adapter holds 4.
        assertEquals("2/" + gallery.getAdapter().getCount(), ((TextView) larger.findViewById(R.id.lv_index_tv)).getText().toString());
    }

    /**
     * The history starts with 5 rows, a pull up loads more, and a pull down reloads back to 5.
     */
    @Test
    public void pointsHistoryPagesOnPullUpAndReloadsOnPullDown() throws Exception {
        signIn("13800000001");
        // Built without an intent; the screen loads the first page on its own.
        Activity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        PullToRefreshListView pulled = (PullToRefreshListView) screen.findViewById(R.id.lv_integral);
        final ListView history = pulled.getRefreshableView();
        assertTrue(AppRunner.waitFor(() -> rows(history) != null && rows(history).getCount() == 5, 15000));
        pull(pulled, false);
        assertTrue(AppRunner.waitFor(() -> rows(history).getCount() > 5, 15000));
        pull(pulled, true);
        assertTrue(AppRunner.waitFor(() -> rows(history).getCount() == 5, 15000));
    }

    /**
     * Lists with headers or footers wrap their adapter, so this returns the wrapped one to count
     * data rows only; a plain adapter comes back as it is.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The add tile opens SelectImageActivity, which asks the gallery; the gallery hands back a file. */
    private static void pickPicture(Activity host) throws Exception {
        // Unlike the other test class's helper, nothing is drained first; the host's next
        // for-result start must be the picker.
        ShadowActivity.IntentForResult toSelect = shadowOf(host).getNextStartedActivityForResult();
        Activity select = Robolectric.buildActivity(SelectImageActivity.class, toSelect.intent).setup().get();
        ShadowActivity.IntentForResult toGallery = shadowOf(select).getNextStartedActivityForResult();
        // System.nanoTime keeps file names apart when one test picks twice.
        File png = new File(host.getFilesDir(), "pick" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // A real 40 by 40 PNG is written, so the later crop and upload steps get a decodable
            // image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(select).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(host).receiveResult(toSelect.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** The signed-in user as the server holds it (/user/Get). */
    private static String userJson() throws Exception {
        // Asks the server directly with the signed-in token as a header, so the checks see stored
        // data rather than what the screens show.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppRunner.PORT + "/user/Get").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", ApplicationInstance.getToken());
        c.setRequestProperty("UserID", "");
        // The request is a POST with an empty body.
        c.getOutputStream().write(new byte[0]);
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
            // "\\A" matches only at the start of input, so next() returns the whole response as
            // one string.
            return sc.useDelimiter("\\A").next();
        }
    }

    /** What a pull on the list calls when it is released: its refresh listener. */
    @SuppressWarnings("unchecked")
    private static void pull(PullToRefreshBase<ListView> list, boolean down) throws Exception {
        // The listener fields are private in the library, so they are read by reflection.
        Field one = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        Field two = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        one.setAccessible(true);
        two.setAccessible(true);
        // A single-mode listener is called whatever the direction; otherwise the two-way listener
        // gets the pull-down or pull-up call that matches down.
        if (one.get(list) != null) {
            ((PullToRefreshBase.OnRefreshListener<ListView>) one.get(list)).onRefresh(list);
        } else if (down) {
            ((PullToRefreshBase.OnRefreshListener2<ListView>) two.get(list)).onPullDownToRefresh(list);
        } else {
            ((PullToRefreshBase.OnRefreshListener2<ListView>) two.get(list)).onPullUpToRefresh(list);
        }
    }

    private static Activity signIn(String phone) throws Exception {
        AppRunner.signIn(phone, "123456");
        Activity screen = AppRunner.startApp();
        // Fails the test unless sign-in leads straight to MainActivity.
        assertEquals(MainActivity.class, screen.getClass());
        return screen;
    }
}
