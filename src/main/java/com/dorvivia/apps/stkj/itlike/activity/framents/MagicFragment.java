/*
 * Shows the magic menu and gates three of its tricks behind a once-per-day unlock paid with
 * points. Taps arrive through the generated binder at onViewClicked; settings, help and the primer
 * trick open directly, while types 2, 3 and 5 go through unLockMagic. unLockMagic compares the
 * date saved in preferences for the current token with today and either opens the trick via
 * jumpActivity, asks the presenter to charge points, or first asks the user to confirm. The
 * presenter answers through resultMagicSuccess, which stores today's date with the token and then
 * calls jumpActivity, or through resultMagicFailure, which shows the message.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.MindReadingActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.PrimerMagicActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SetParameterActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.ThroughPokerActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.WebActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.db.SelectData;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.DeblokMagicPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.DeblokMagicLinstern;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MagicFragment extends Fragment implements DeblokMagicLinstern {
    Unbinder unbinder1;
    private DeblokMagicPresenter deblokMagicPresenter;
    private static final String TAG = "MagicFragment";

    public MagicFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_magic, container, false);
        // Binding must happen before any click can arrive; the returned unbinder is kept so
        // onDestroyView can release it.
        unbinder1 = ButterKnife.bind(this, view);
        // A new presenter is made and attached on every view creation, so its callbacks reach this
        // fragment as the DeblokMagicLinstern.
        deblokMagicPresenter = new DeblokMagicPresenter();
        deblokMagicPresenter.attach(this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the six click listeners set by the binder; calling it twice throws, so it runs
        // once per onCreateView.
        unbinder1.unbind();
    }

    @OnClick({R.id.tv_magicset, R.id.iv_helpmagic, R.id.iv_primermagic, R.id.iv_throughmagic, R.id.iv_readhartmagic,R.id.iv_transfermagic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_magicset:
                startActivity(new Intent(getContext(), SetParameterActivity.class));
                break;
            case R.id.iv_helpmagic:
                new WebActivity().myStartActivity(getContext(), "http://blog.example/links/article-142", "详情");
                break;
            case R.id.iv_primermagic:
                startActivity(new Intent(getContext(), PrimerMagicActivity.class));
                break;
            case R.id.iv_throughmagic:
                // The number passed is the trick type; it selects the preference key in
                // unLockMagic and the branch in jumpActivity.
                unLockMagic(2);//检查是否解锁魔术And跳转  穿透
                break;
            case R.id.iv_readhartmagic:
                unLockMagic(3);//检查是否解锁魔术And跳转   读心
                break;
            case R.id.iv_transfermagic:
                unLockMagic(5);//检查是否解锁魔术And跳转
                break;
            default:
                break;
        }
    }

    @Override
    public void resultSuccess(Object obj) {

    }

    /**
     * 校验魔术解锁
     *
     * @param type 穿透为2   读心为3   转移为5
     */
    private void unLockMagic(int type) {
        String Unlockstr = "";
        switch (type) {
            case 2:
                // 解锁后在本地存储 解锁日期（yyyyMMdd）+ "_" + token
                Unlockstr = "" + SharePreferenceUtil.getParam(getContext(), "through", "0");
                // A saved value that does not contain the current token, or the missing-key
                // default "0", becomes "0", which is below any date and so leads to the confirm
                // dialog; otherwise stripping "_" plus the token leaves only the yyyyMMdd part.
                if (Unlockstr.contains(ApplicationInstance.getToken())) {
                    Unlockstr = Unlockstr.replace("_" + ApplicationInstance.getToken(), "");
                } else
                    Unlockstr = "0";
                break;
            case 3:
                Unlockstr = "" + SharePreferenceUtil.getParam(getContext(), "readhart", "0");
                if (Unlockstr.contains(ApplicationInstance.getToken())) {
                    Unlockstr = Unlockstr.replace("_" + ApplicationInstance.getToken(), "");
                } else
                    Unlockstr = "0";
                break;
            case 5:
                Unlockstr = "" + SharePreferenceUtil.getParam(getContext(), "transfer", "0");
                if (Unlockstr.contains(ApplicationInstance.getToken())) {
                    Unlockstr = Unlockstr.replace("_" + ApplicationInstance.getToken(), "");
                } else
                    Unlockstr = "0";
                break;
            default:
                break;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // Both sides are yyyyMMdd numbers, so numeric order is date order. A value equal to today
        // opens the trick with no charge; a later date calls the presenter to charge points
        // without asking; an earlier date or "0" shows the confirm dialog.
        if (Integer.parseInt(Unlockstr) >= Integer.parseInt(simpleDateFormat.format(new Date()))) {
            if (Unlockstr.equals(simpleDateFormat.format(new Date()))){
                Log.e(TAG, "unLockMagic: " + Unlockstr);
                // Type 5 has no branch in jumpActivity, so this toast is all the user sees for it.
                if (type==5){
                    ToastUtils.showShortToast("解锁成功!");
                }
                jumpActivity(type);
            }else {
                deblokMagicPresenter.integralDeblokmgic(type);//当天有效并扣除积分
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("温馨提示");
            builder.setMessage("本次解锁魔术当天有效，并扣除相应的积分（详情见积分规则），是否继续？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The charge only starts after the user confirms; cancelling just dismisses
                    // the dialog and leaves the stored date unchanged.
                    deblokMagicPresenter.integralDeblokmgic(type);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }


    /**
     * 跳转
     *
     * @param type 穿透 2 读心 3
     */
    private void jumpActivity(int type) {
        switch (type) {
            case 2:
                // The through trick needs poker data of kinds 1 and 3 saved for this token; if
                // either query is empty a dialog is shown instead of opening ThroughPokerActivity.
                int count1 = SelectData.Instance().selectPoker(1, ApplicationInstance.getToken()).size();
                int count3 = SelectData.Instance().selectPoker(3, ApplicationInstance.getToken()).size();
                if (count1 > 0 && count3 > 0)
                    startActivity(new Intent(getContext(), ThroughPokerActivity.class));
                else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("提示");
                    builder.setMessage("请到参数设置中设置穿透参数");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;
            case 3:
                startActivity(new Intent(getContext(), MindReadingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void resultMagicSuccess(Object obj) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // obj is cast to Integer and read as the trick type (2, 3 or 5), matching the keys that
        // unLockMagic reads.
        switch ((Integer) obj) {
            case 2:
                // Saving today's date with the token before jumping means the next tap today finds
                // a match in unLockMagic and opens without another charge.
                SharePreferenceUtil.setPara(getContext(), "through", simpleDateFormat.format(new Date()) + "_" + ApplicationInstance.getToken());
                break;
            case 3:
                SharePreferenceUtil.setPara(getContext(), "readhart", simpleDateFormat.format(new Date()) + "_" + ApplicationInstance.getToken());
                break;
            case 5:
                SharePreferenceUtil.setPara(getContext(), "transfer", simpleDateFormat.format(new Date()) + "_" + ApplicationInstance.getToken());
                ToastUtils.showShortToast("解锁成功!");
                break;
            default:
                break;
        }
        jumpActivity((Integer) obj);
    }

    @Override
    public void resultMagicFailure(String string) {
        ToastUtils.showShortToast(string);
    }

    @Override
    public void resultFailure(String result) {
    }
}
