/*
 * Runs a card-swiping matchmaking screen: candidate profiles are read from the local store into
 * userBeen and shown as a stack in flingContainer. Each top card starts hidden; the select button
 * either unlocks it through a daily free-flip counter kept in shared preferences or, once it is
 * flipped, opens that person's profile. The left and right buttons act only on a flipped card. The
 * fling listener deletes each departing card from both the list and the store, and a right exit
 * may send a random greeting through RongIM. The text on cardSelectTv is the shared state that
 * tells every handler whether the top card is flipped.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.PersonalDataActivity;
import com.dorvivia.apps.stkj.itlike.adapter.FindMateAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseHasTitleFragment;
import com.dorvivia.apps.stkj.itlike.bean.model.mMate;
import com.dorvivia.apps.stkj.itlike.custom_controls.CustomDialog;
import com.dorvivia.apps.stkj.itlike.custom_controls.FlipToSeeView;
import com.dorvivia.apps.stkj.itlike.custom_controls.LoadingDialog;
import com.dorvivia.apps.stkj.itlike.custom_controls.flingswipe.SwipeFlingAdapterView;
import com.dorvivia.apps.stkj.itlike.db.DelData;
import com.dorvivia.apps.stkj.itlike.db.SelectData;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.FlipLovePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.FlipLoveLinstern;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * @describe 找对象
 */
public class FindMateFregment extends BaseHasTitleFragment implements FlipLoveLinstern {
    private static final String TAG = "FindMateFregment";
    private static int FLAG = 0;
    @BindView(R.id.card_left_btn)
    LinearLayout cardLeftBtn;
    @BindView(R.id.card_select_tv)
    FlipToSeeView cardSelectTv;
    @BindView(R.id.card_right_btn)
    LinearLayout cardRightBtn;
    @BindView(R.id.frame)
    SwipeFlingAdapterView flingContainer;
    private FindMateAdapter adapter;
    /**
     * Shown once in onCreateView and dismissed at the end of every getInfos call.
     */
    private Dialog mLoadingDialog;
    private int nextpages = 0;
    private ArrayList<mMate> userBeen = new ArrayList<>();
    private ArrayList<mMate> nextuserBeen = new ArrayList<>();
    /**
     * Stays true until a non-empty first batch arrives; it decides which kind getInfos reads from
     * the store.
     */
    private Boolean isFirst = true;
    /**
     * Set by right() or when a flipped card leaves the stack, and cleared by isCansend just before
     * a greeting goes out, so one setting sends at most one greeting.
     */
    private Boolean isSendMessage = false;
    private FlipLovePresenter flipLovePresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_findmate, null);
        // Binding must come before any use of flingContainer or the card buttons, which are null
        // until then.
        ButterKnife.bind(this, rootView);

        flingContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        flipLovePresenter = new FlipLovePresenter();
        // Attached before any flip can happen, so integralfliplove results reach resultSuccess and
        // resultFailure.
        flipLovePresenter.attach(this);
        // The dialog must exist before getInfos, which dismisses it even when nothing is loaded.
        mLoadingDialog = new LoadingDialog().builder(getContext());
        mLoadingDialog.show();
        initNavView();

        // initView runs before any data arrives so the container already has an adapter and the
        // fling callbacks.
        initView();
        getInfos(ApplicationInstance.getToken(), 1);
        // The settings prompt appears only when permission is granted and no location provider is
        // enabled.
        if (hasLocationPermission() && !isOPenGPS(getContext())) {
            showAlertDialog();
        }
        return rootView;
    }


    /**
     * Only the local store is read: kind 1 for the first batch, kind 2 afterwards. An empty first
     * batch leaves isFirst true, so the next call retries kind 1.
     */
    public void getInfos(String token, int page) {
        if (isFirst) {
            userBeen = SelectData.Instance().selectMate(1);
            // A non-zero nextpages lets onAdapterAboutToEmpty ask for more cards even when the
            // first batch was empty.
            nextpages = 1;
            if (userBeen.size() > 0) {
                Log.e("getInfos", String.valueOf(userBeen.size()));
                // userBeen now refers to the list returned by selectMate, so the adapter is
                // rebuilt around it.
                initView();
                FLAG = 0;
                isFirst = false;
            }
        } else {
            nextuserBeen.clear();
            nextuserBeen = SelectData.Instance().selectMate(2);
            // Later batches are appended to the list the adapter already holds.
            if (nextuserBeen.size() > 0) {
                userBeen.addAll(nextuserBeen);
                adapter.notifyDataSetChanged();
            }
        }
        mLoadingDialog.dismiss();
    }

    /**
     * Wraps the current userBeen in a new adapter and installs the fling and item-click callbacks.
     * It is called again whenever userBeen is replaced, so the callbacks are created anew each
     * time.
     */
    private void initView() {
        adapter = new FindMateAdapter(getContext(), userBeen);
        flingContainer.setAdapter(adapter);

        flingContainer.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                if (hasLocationPermission() && !isOPenGPS(getContext())) {
                    showAlertDialog();
                }
                if (cardSelectTv.getShowText().equals("查看")) {
                    isSendMessage = true;
                }
                // The id is read before remove(0); swapping these two lines would delete the next
                // card's record instead.
                DelData.instance().delMate(getContext(), userBeen.get(0).getUserID());
                userBeen.remove(0);
                cardSelectTv.setShowText("翻牌");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
            }

            @Override
            public void onSelectCard(Object dataObject) {

                if (cardSelectTv.getShowText().equals("翻牌")) {
                    mMate been = userBeen.get(0);
                    been.setFlipCard(true);
                    userBeen.set(0, been);
                    adapter.notifyDataSetChanged();
                    flingContainer.setFlipCards(true);
                    flingContainer.refreshView();

                    cardSelectTv.setShowText("查看");

                } else {

                    Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                    intent.putExtra("userId", ((mMate) dataObject).getUserID());
                    intent.putExtra("isshow", true);
                    startActivity(intent);
                }
            }

            @Override
            public void onRightCardExit(Object dataObject) {

                // Only a right exit that was armed by isSendMessage tries to send a greeting.
                if (isSendMessage) {
                    isCansend(dataObject);
                }
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {

                if (nextpages != 0) {
                    getInfos(ApplicationInstance.getToken(), nextpages);
                }
            }

            @Override
            public void onScroll(float scrollProgressPercent) {

                try {
                    flingContainer.getSelectedView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Optionally add an OnItemClickListener
        flingContainer.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {
            }
        });

    }

    /**
     * The "freenumber" preference holds the date as yyyyMMdd, then one count digit, then "_" and
     * the token; the digit is the ordinal of the next flip. Same-day counts 1 to 3 pass, giving
     * three free flips a day. For example, a stored 3 becomes 4 and the card flips, and the next
     * call sees 4 and falls to the points dialog. A value from an earlier date passes with a count
     * up to 4 and restarts at 1.
     */
    private void unLockCard() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String nowDatatime = simpleDateFormat.format(new Date());

        // When nothing is stored, the default is today, count 1, and the current token.
        String cardnumber = "" + SharePreferenceUtil.getParam(getContext(), "freenumber", nowDatatime + "1" + "_" + ApplicationInstance.getToken());
        // A value saved under another token is replaced by a fresh default below and the method
        // runs again.
        if (cardnumber.contains(ApplicationInstance.getToken())) {
            // The first eight characters are read as the date and the single character after them
            // as the count.
            if ((Integer.parseInt("" + cardnumber.substring(0, 8)) == Integer.parseInt(nowDatatime)
                    && Integer.parseInt("" + cardnumber.subSequence(8, 9)) < 4) ||
                    (Integer.parseInt("" + cardnumber.substring(0, 8)) < Integer.parseInt(nowDatatime)
                            && Integer.parseInt("" + cardnumber.subSequence(8, 9)) <= 4)) {
                int number = Integer.parseInt("" + cardnumber.subSequence(8, 9));
                // A count left over from an earlier day starts again at 1.
                if (Integer.parseInt("" + cardnumber.substring(0, 8)) < Integer.parseInt(nowDatatime)) {
                    number = 1;
                }
                // The first free flip of the day also shows the notice about the three free flips.
                if (number == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("每天有3次免费的翻牌机会，超过3次，将扣除一定的积分哟，详情见积分规则！");
                    builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                }
                // The count is stored one higher before the flip, so the next call sees the spent
                // flip.
                number++;
                Log.e(TAG, "unLockCard: " + number);
                String numberStr = nowDatatime + number + "_" + ApplicationInstance.getToken();
                SharePreferenceUtil.setPara(getContext(), "freenumber", numberStr);
                // selectSelect reaches onSelectCard while the label is still "翻牌", which flips the
                // card.
                flingContainer.getTopCardListener().selectSelect();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("温馨提示");
                builder.setMessage("此次翻牌将扣除相应的积分，是否继续？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        // The paid flip happens only once the presenter reports back, in
                        // resultSuccess.
                        flipLovePresenter.integralfliplove();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        } else {
            SharePreferenceUtil.setPara(getContext(), "freenumber", nowDatatime + "1" + "_" + ApplicationInstance.getToken());
            // The fresh value now contains the token, so this second call takes the first branch.
            unLockCard();
        }
    }


    /**
     * Acts only on a flipped card, and sets isSendMessage before selectRight so onRightCardExit
     * sees it. A NullPointerException anywhere in the chain is printed instead of crashing.
     */
    public void right() {
        try {
            if (!cardSelectTv.getShowText().equals("翻牌")) {
                isSendMessage = true;
                flingContainer.getTopCardListener().selectRight();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like right(), it needs a flipped card, but it never sets the greeting flag.
     */
    public void left() {
        try {
            if (!cardSelectTv.getShowText().equals("翻牌")) {
                flingContainer.getTopCardListener().selectLeft();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a hidden card, unlocking requires header status 3; otherwise a toast explains why. On a
     * flipped card, selectSelect opens the profile through onSelectCard.
     */
    public void select() {
        try {
            if (cardSelectTv.getShowText().equals("翻牌")) {
                if (ApplicationInstance.getHeaderExaStatus() == 3) {
                    unLockCard();
                } else {
                    ToastUtils.showInstanceToast("您的头像状态为：审核不通过，需要审核通过才能翻对方的牌哟！");
                }
            } else {
                flingContainer.getTopCardListener().selectSelect();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void sendMessage(final String targetId) {

        int min = 0;
        Random random = new Random();
        // nextInt(n) returns 0 to n-1 over the same parsed array used for the text below. With
        // five entries the index is 0 to 4; min adds nothing.
        int index = random.nextInt(DataUtils.configKeyArrages(getString(R.string.sayhello)).length) + min;

        String sendId = ApplicationInstance.getmMy().getUser().getUserID();
        String sendname = ApplicationInstance.getmMy().getUser().getNickName();
        String headpath = ApplicationInstance.getHeadpath();
        String path = "http://avatar.example/default/100";
        // With no stored head path, a fixed default avatar is used so the UserInfo always has an
        // image URI.
        if (TextUtils.isEmpty(headpath)) {
            headpath = path;
        }
        UserInfo info = new UserInfo(sendId, sendname, Uri.parse(headpath));
        // The current user's info is set and attached to outgoing messages so the recipient sees
        // the sender's id, nickname and avatar.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        RongIM.getInstance().setCurrentUserInfo(info);
        RongIM.getInstance().enableNewComingMessageIcon(true);
        RongIM.getInstance().enableUnreadMessageIcon(true);
        TextMessage myTextMessage = TextMessage.obtain(DataUtils.configKeyArrages(getString(R.string.sayhello))[index]);
        Message myMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, myTextMessage);
        // The callbacks only log; a failed send leaves no other trace.
        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Log.e("onAttached", "onAttached");
            }

            @Override
            public void onSuccess(Message message) {
                Log.e("onAttached", "onSuccess");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("onAttached", "onError");
            }
        });

    }


    private void isCansend(Object dataObject) {
        // An empty entry in the chat map for this id means the person has not been greeted yet.
        // Anyone already present is skipped and isSendMessage stays set.
        if (TextUtils.isEmpty(DataUtils.getChatMale().get(((mMate) dataObject).getUserID()))) {
            isSendMessage = false;
            PackageInfo packageInfo = null;
            try {
                packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String isshowwelcome = SharePreferenceUtil.getParam(getContext(), "showpro", "0");
            // Versions are compared part by part as integers. For example, "1.2.3" beats the
            // default "0" the first time, so the notice shows once per newer version.
            if (compareVersion(packageInfo.versionName, isshowwelcome) > 0) {
                CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
                builder.setTitle(R.string.prompt);
                builder.setMessage(R.string.show_pro);
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                // Storing the current versionName keeps the notice hidden until the version number
                // grows.
                SharePreferenceUtil.setPara(getContext(), "showpro", packageInfo.versionName);
            }
            // The nickname is shown unless it equals the empty string, in which case the real name
            // is used.
            String s = "".equals(((mMate) dataObject).getNickName()) ? ((mMate) dataObject).getRealName() + "" : ((mMate) dataObject).getNickName();
            String headerpath = RetrofitFactory.IMGURL + ((mMate) dataObject).getPhotoPath();
            // The person is recorded before the message is sent, so a later right swipe on the
            // same id finds an entry and sends nothing.
            DataUtils.addChatMale(((mMate) dataObject).getUserID(), s, headerpath);
            Log.e("sendMessae1240", "fadfa");
            sendMessage(((mMate) dataObject).getUserID());
        }
    }

    /**
     * Returns -1, 0 or 1. Parts are compared as integers, so "1.10" beats "1.9", and missing parts
     * count as 0, so "1.0" equals "1". A part that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    protected TitleStatus title() {
        // Hides the left title control and sets the centered title.
        TitleStatus titleStatus = new TitleStatus();
        titleStatus.leftVisibility = false;
        titleStatus.centerMessage = "找对象";
        return titleStatus;
    }


    @Override
    @OnClick({R.id.card_left_btn, R.id.card_select_tv, R.id.card_right_btn})
    public void onClick(View view) {
        // Routes the three bound controls; any other id is ignored.
        switch (view.getId()) {
            case R.id.card_left_btn:
                left();
                break;
            case R.id.card_right_btn:
                right();
                break;
            case R.id.card_select_tv:
                select();
                break;
        }
    }

    @Override
    public void resultSuccess(Object obj) {
        // A paid flip was accepted; the top card is still hidden, so selectSelect reaches
        // onSelectCard and flips it.
        flingContainer.getTopCardListener().selectSelect();

    }

    @Override
    public void resultFailure(String result) {
        // Shows the presenter's failure text as a short toast.
        ToastUtils.showShortToast(result);
    }

    /**
     * The only request code that doNext handles.
     */
    private final int ACCESS_COARSE_LOCATION_CODE = 1;

    /**
     * Only this fine-location entry is checked, and only on API 23 and up.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 检查是否有必要的权限
     */

    private boolean hasLocationPermission() {

        boolean ispermissions = false, permission = false;
        if (Build.VERSION.SDK_INT >= 23) {
            int result = ContextCompat.checkSelfPermission(getContext(), permissions[0]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                ispermissions = false;
                Log.e("sfa", "木有这个权限");
            } else {
                ispermissions = true;
                Log.e("sfa", "有这个权限");
            }
        } else {
            PackageManager pm = getActivity().getPackageManager();
            permission = (pm.checkPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED);

            if (permission) {
                ispermissions = true;
                Log.e("sfa", "有这个权限");

            } else {
                ispermissions = false;
                Log.e("sfa", "木有这个权限");
            }
        }
        return ispermissions;
    }

    /**
     * True when either the GPS or the network provider is enabled, so network-only location counts
     * as on.
     */
    public static final boolean isOPenGPS(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * Applies the same permission-and-provider guard used elsewhere before prompting.
     */
    public void openGPS(Context context) {
        if (hasLocationPermission() && !isOPenGPS(context)) {
            showAlertDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed to doNext after the superclass has seen them.
        doNext(requestCode, grantResults);
    }

    /**
     * 调度下一步需要执行的动作
     *
     * @param requestCode  请求码
     * @param grantResults 结果
     */
    private void doNext(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case ACCESS_COARSE_LOCATION_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        break;
                    }
                    tm.getLine1Number();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only a positive button is set; it closes the dialog and opens the system location settings
     * with request code 0.
     */
    private void showAlertDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        // The editor layout is inflated and set as the dialog's content view under the title and
        // message.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.editor, null);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage("找对象功能需要开启位置定位功能，用于获取附近的人，是否现在设置?");
        //设置对话框的内容
        builder.setContentView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 0);
            }
        });
        builder.create().show();
    }
}
