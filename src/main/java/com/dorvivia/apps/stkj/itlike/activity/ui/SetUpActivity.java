/*
 * Runs the settings screen. It shows message, vibration and voice reminder switches, the current
 * cache size with a clear-cache row, an editable base URL that can be saved, logout, and links to
 * the feedback, about and blacklist screens. The three reminder flags are static fields that
 * remind() renders into the switch icons. Vibration and voice rows are shown only while message
 * reminders are on. onStart reloads the flags, the cache size and the base URL each time the
 * screen comes to the front, and onStop writes the flags back.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.util.CacheUtil;
import com.dorvivia.apps.stkj.itlike.util.FormatSizeUtil;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.ShowDialog;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.hyphenate.chat.EMClient;

public class SetUpActivity extends NetStatusTitleActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be touched before it
     * runs.
     */
    @BindView(R.id.title_return_iv)
    ImageView titleReturnIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_message_remind)
    ImageView ivMessageRemind;
    @BindView(R.id.iv_vibration_remind)
    ImageView ivVibrationRemind;
    @BindView(R.id.iv_voice_remind)
    ImageView ivVoiceRemind;
    @BindView(R.id.rl_changepwd)
    RelativeLayout rlChangepwd;
    @BindView(R.id.iv_changepwd)
    ImageView ivChangepw;
    @BindView(R.id.rl_clearcache)
    RelativeLayout rlClearcache;
    @BindView(R.id.rl_exitacount)
    RelativeLayout rlExitacount;
    @BindView(R.id.ly_vibration_remind)
    RelativeLayout lyVibrationRemind;
    @BindView(R.id.ly_voice_remind)
    RelativeLayout lyVoiceRemind;
    @BindView(R.id.cachesize)
    TextView cachesize;
    @BindView(R.id.baseurl)
    EditText baseurl;
    @BindView(R.id.savebaseurl)
    Button savebaseurl;
    @BindView(R.id.ly_privacy)
    LinearLayout lyPrivacy;

    /**
     * These three flags are static. onStart loads them from preferences and onStop writes them
     * back. All of them default to true.
     */
    public static boolean message_remind;//消息提醒开关
    public static boolean vibreation_remind;//震动开关
    public static boolean voice_remind;//声音开关
    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static SetUpActivity setUpActivity;

    /**
     * 设置页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        // Binding has to come before initView() and init(), which read the bound fields.
        ButterKnife.bind(this);
        initView();
        setUpActivity = this;
        // tv_about is not among the bound ids, so its listener is attached directly here.
        findViewById(R.id.tv_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutItLove();
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void onStart() {
        super.onStart();
        init();
        // The saved "baseUrl" preference is used if present, otherwise the R.string.url default.
        // It is re-read on each onStart, so an edit that was never saved is replaced when the
        // screen returns.
        String base = String.valueOf(SharePreferenceUtil.getParam(this,"baseUrl",getString(R.string.url)));
        baseurl.setText(base);
    }

    private void init() {
        // This runs on every onStart, so values written in onStop are picked up the next time
        // the screen comes to the front.
        message_remind = SharePreferenceUtil.getParam(this, "message_remind", true);
        vibreation_remind = SharePreferenceUtil.getParam(this, "vibreation_remind", true);
        voice_remind = SharePreferenceUtil.getParam(this, "voice_remind", true);
        // remind() can change the flags as well as redraw: if voice and vibration were both loaded
        // as false, it turns message reminders off and resets both to true.
        remind();
        cachesize.setText(cacheSize());
    }

    /**
     * title_tv is listed but has no case, so its click falls through the switch and does nothing.
     */
    @OnClick({R.id.title_return_iv, R.id.iv_message_remind, R.id.rl_option, R.id.iv_vibration_remind,
            R.id.iv_voice_remind, R.id.rl_changepwd, R.id.iv_changepwd, R.id.rl_clearcache, R.id.rl_exitacount, R.id.title_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_return_iv:
                finish();
                break;
            case R.id.iv_message_remind:
                message_remind();
                break;
            case R.id.rl_option:
                freeBack();
                break;
            case R.id.iv_vibration_remind:
                vibreation_remind();
                break;
            case R.id.iv_voice_remind:
                voice_remind();
                break;
            // The change-password row and its icon open the same dialog.
            case R.id.rl_changepwd:
                ShowDialog.getInstance(this).changePwdDialog();
                break;
            case R.id.iv_changepwd:
                ShowDialog.getInstance(this).changePwdDialog();
                break;
            case R.id.rl_clearcache:
                clearCache();
                // The size is measured again after clearing so the label shows what is left.
                cachesize.setText(cacheSize());
                break;
            case R.id.rl_exitacount:
                exitAcount();
                break;
        }
    }

    /**
     * 跳转到登录页面
     */
    private void exitAcount() {

        EMClient.getInstance().logout(true);

        // The token is blanked both in preferences and in ApplicationInstance, so neither the
        // stored copy nor the in-memory copy stays.
        SharePreferenceUtil.setPara(this, "token", "");
        ApplicationInstance.setToken("");
        ApplicationInstance.smallSecTime = 0L;

        // The login screen is started without finishing this activity.
        startActivity(new Intent(this, LoginOrRegisterActivity.class));
    }

    /**
     * 意见反馈
     */
    private void freeBack() {
        startActivity(new Intent(this, FreeBackActivity.class));
    }

    /**
     * 消息提醒
     */
    private void message_remind() {
        // The flag is only inverted here; remind() then sets the message icon and shows or hides
        // the two sub-rows from it.
        if (message_remind == true) {
            message_remind = false;
        } else {
            message_remind = true;
        }
        if (message_remind) {

            remind();
        } else {

            remind();
        }
    }

    /**
     * 震动
     */
    private void vibreation_remind() {
        if (vibreation_remind == true) {
            vibreation_remind = false;
        } else {
            vibreation_remind = true;
        }
        // Example: with message on and voice off, turning vibration off leaves both sub-flags
        // false, so remind() switches message off and resets both to true.
        if (vibreation_remind) {
            ivVibrationRemind.setSelected(true);
            remind();
        } else {
            ivVibrationRemind.setSelected(false);
            remind();
        }
    }

    /**
     * 声音
     */
    private void voice_remind() {
        if (voice_remind == true) {
            voice_remind = false;
        } else {
            voice_remind = true;
        }
        if (voice_remind) {
            ivVoiceRemind.setSelected(true);
            remind();
        } else {
            ivVoiceRemind.setSelected(false);
            remind();
        }
    }

    /**
     * When message reminders are on, remind() copies all three flags into the icons and shows the
     * sub-rows; when off, it hides those rows. Both sub-switches off is not allowed while message
     * is on: the pass sets message to false, resets both to true, and recurses once. That second
     * pass takes the else branch, so the recursion ends.
     */
    private void remind() {
        if (message_remind) {
            ivMessageRemind.setSelected(true);
            lyVoiceRemind.setVisibility(View.VISIBLE);
            lyVibrationRemind.setVisibility(View.VISIBLE);
            ivVibrationRemind.setSelected(vibreation_remind);
            ivVoiceRemind.setSelected(voice_remind);
            if (voice_remind == false && vibreation_remind == false) {
                message_remind = false;
                ivVoiceRemind.setSelected(true);
                ivVibrationRemind.setSelected(true);
                vibreation_remind = true;
                voice_remind = true;
                remind();
            }
        } else {
            ivMessageRemind.setSelected(false);
            lyVoiceRemind.setVisibility(View.GONE);
            lyVibrationRemind.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flags are written here, so switch changes are saved whenever the screen leaves the
        // front, before onStart reloads them.
        SharePreferenceUtil.setPara(this, "message_remind", message_remind);
        SharePreferenceUtil.setPara(this, "vibreation_remind", vibreation_remind);
        SharePreferenceUtil.setPara(this, "voice_remind", voice_remind);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still points at this instance, so a newer
        // instance's reference is not wiped.
        if (setUpActivity == this) {
            setUpActivity = null;
        }
    }

    /**
     * 关于我们
     */
    private void aboutItLove() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    /**
     * 缓存大小
     *
     * @return 缓存大小
     */
    private String cacheSize() {
        // The raw total from CacheUtil is logged, then turned into readable text by
        // FormatSizeUtil.
        Long size = CacheUtil.getInstance().getAllFolderSeze();
        Log.e("size", String.valueOf(size));
        return new FormatSizeUtil().getFormatSize(size);

    }

    //清理缓存
    private void clearCache() {
        // The toast measures the cache before clearing, so it reports the amount removed.
        ToastUtils.showShortToast("已清理" + cacheSize() + "的缓存");
        CacheUtil.getInstance().clearImgAllCache(this);
        // ApplicationInstance.time is set to the moment of clearing.
        ApplicationInstance.time = System.currentTimeMillis();
    }

    @OnClick(R.id.savebaseurl)
    public void onClick() {
        // The URL is stored exactly as typed, under the same "baseUrl" key that onStart reads
        // back.
        SharePreferenceUtil.setPara(this, "baseUrl", baseurl.getText().toString());

        ToastUtils.showShortToast("保存成功");
    }

    @OnClick(R.id.ly_privacy)
    public void privacyOnClick() {
        // The privacy row opens BlackListActivity.
        startActivity(new Intent(this, BlackListActivity.class));
    }
}
