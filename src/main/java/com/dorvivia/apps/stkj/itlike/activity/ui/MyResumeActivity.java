/*
 * Screen for viewing and editing the user's resume. onCreate binds the views and asks the network
 * layer for the saved resume; on success, intdata turns its numeric codes into labels through
 * DataUtils. onStart reloads the option arrays that the picker dialogs show, and onViewClicked
 * routes every tap by view id. Pickers fill the text views, the description is edited in another
 * activity whose result returns through onActivityResult, and save maps the labels back into codes
 * for upload. isHaveResume gates the visibility toggle and is set only by network callbacks.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.dorvivia.apps.stkj.itlike.bean.model.mResume;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.ShowDialog;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

public class MyResumeActivity extends NetStatusTitleActivity {

    @BindView(R.id.title_return_iv)
    ImageView titleReturnIv;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_write_expected_position)
    TextView tvWriteExpectedPosition;
    @BindView(R.id.rl_expected_position)
    RelativeLayout rlExpectedPosition;
    @BindView(R.id.tv_write_wage_demands)
    TextView tvWriteWageDemands;
    @BindView(R.id.rl_wage_demands)
    RelativeLayout rlWageDemands;
    @BindView(R.id.tv_write_work_city)
    TextView tvWriteWorkCity;
    @BindView(R.id.rl_work_city)
    RelativeLayout rlWorkCity;
    @BindView(R.id.tv_write_job_status)
    TextView tvWriteJobStatus;
    @BindView(R.id.rl_job_status)
    RelativeLayout rlJobStatus;
    @BindView(R.id.tv_write_personal_resume)
    TextView tvWritePersonalResume;
    @BindView(R.id.rl_personal_resume)
    RelativeLayout rlPersonalResume;
    @BindView(R.id.ly_hind_resume)
    LinearLayout lyHindResume;
    @BindView(R.id.tv_write_work_er)
    TextView tvWriteWorkEr;
    @BindView(R.id.tv_write_work_myschooling)
    TextView tvWriteWorkMyschooling;

    /**
     * Declared as a TextView; its selected state is what the visibility toggle flips.
     */
    @BindView(R.id.iv_message_remind)
    TextView ivMessageRemind;

    /**
     * Option arrays for the pickers, filled in getChoose; they stay null until the first onStart.
     */
    private String[] jobtypeArray;
    private String[] workexArray;
    private String[] workcityArray;
    private String[] compscopeArray;
    private String[] muniseduArray;
    private String[] applyJobStutaArray;
    private String content;
    private mResume mresume = new mResume();
    /**
     * Starts false and stays false until a load or save succeeds. A load that fails with the
     * specific not-found message sets it false explicitly, while other failures leave it
     * unchanged.
     */
    private Boolean isHaveResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_resume);
        ButterKnife.bind(this);
        initView();
        // The load runs after ButterKnife.bind because its success callback writes into the bound
        // text views.
        initMyResume();
    }

    private void initMyResume() {
        // The callback arrives later, so the fields show their initial text until the response
        // comes back.
        NetWorkImp.Instance(this).getResume(ApplicationInstance.getToken(), "", new CallbackLinstern() {
            @Override
            public void onSuccess(Object obj) {
                mresume = (mResume) obj;
                intdata();
                isHaveResume = true;
            }

            @Override
            public void onFailure(String errorCode) {
                // Failures are split by message. The not-found text is the normal state for a user
                // with no resume and raises no toast; any other message is shown to the user.
                if (errorCode.equals("数据不存在！")) {
                    isHaveResume = false;
                } else {
                    ToastUtils.showShortToast(errorCode);
                }

            }
        });
    }

    private void intdata() {
        // A code of 0 means not set and yields empty text; any other code is looked up under its
        // category. For example, a jobType of 0 shows "", while a nonzero jobType shows whatever
        // label DataUtils returns for it. judgeContent checks these texts before a save is
        // allowed.
        tvWriteExpectedPosition.setText(mresume.getJobType() == 0 ? "" : DataUtils.getConfigkey("职位类型", mresume.getJobType()));
        tvWriteWorkEr.setText(mresume.getExperience() == 0 ? "" : DataUtils.getConfigkey("工作经验", mresume.getExperience()));
        tvWriteWorkCity.setText(mresume.getCity() == 0 ? "" : DataUtils.getConfigkey("工作城市", mresume.getCity()));
        tvWriteWageDemands.setText(mresume.getSalary() == 0 ? "" : DataUtils.getConfigkey("薪资范围", mresume.getSalary()));
        tvWriteWorkMyschooling.setText(mresume.getEducation() == 0 ? "" : DataUtils.getConfigkey("学历", mresume.getEducation()));
        tvWriteJobStatus.setText(mresume.getState() == 0 ? "" : DataUtils.getConfigkey("求职状态", mresume.getState()));
        tvWritePersonalResume.setText(mresume.getDescription());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only once, so the arrays are rebuilt each time the screen
        // returns. The Android lifecycle runs onStart after onCreate, so the arrays exist before
        // any tap can reach a picker.
        getChoose();
    }

    private void getChoose() {
        jobtypeArray = DataUtils.configKeyArrages("职位类型");
        workexArray = DataUtils.configKeyArrages("工作经验");
        workcityArray = DataUtils.configKeyArrages("工作城市");
        compscopeArray = DataUtils.configKeyArrages("薪资范围");
        muniseduArray = DataUtils.configKeyArrages("学历");
        applyJobStutaArray = DataUtils.configKeyArrages("求职状态");
    }


    @OnClick({R.id.title_return_iv, R.id.tv_save, R.id.rl_expected_position, R.id.rl_wage_demands, R.id.rl_work_city, R.id.rl_job_status, R.id.rl_personal_resume, R.id.ly_hind_resume, R.id.iv_message_remind, R.id.rl_work_er, R.id.rl_work_myschooling})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_iv:
                finish();
                break;
            case R.id.tv_save:
                if (judgeContent()) {
                    //上传得到jobtype的id
                    saveResume();
                }
                break;
            case R.id.rl_expected_position:
                // Each picker writes the chosen label into the given text view, and saveResume
                // later reads that label back. The title and the trailing number are passed
                // unchanged to ShowDialog.
                ShowDialog.getInstance(this).chooseDialogIpm(tvWriteExpectedPosition, jobtypeArray, 2, "期望职位", 7);
                break;
            case R.id.rl_wage_demands:
                ShowDialog.getInstance(this).chooseDialogIpm(tvWriteWageDemands, compscopeArray, 2, "薪酬要求", 10);
                break;
            case R.id.rl_work_city:
                ShowDialog.getInstance(this).chooseDialogIpm(tvWriteWorkCity, workcityArray, 2, "工作城市", 9);
                break;
            case R.id.rl_work_er:
                ShowDialog.getInstance(this).chooseDialogIpm(tvWriteWorkEr, workexArray, 2, "工作经验", 8);
                break;
            case R.id.rl_work_myschooling:
                ShowDialog.getInstance(this).chooseDialogIpm(tvWriteWorkMyschooling, muniseduArray, 2, "我的学历", 2);
                break;
            case R.id.rl_job_status:
                ShowDialog.getInstance(this).chooseDialogIpm(tvWriteJobStatus, applyJobStutaArray, 2, "求职状态", 11);
                break;
            case R.id.rl_personal_resume:
                EditeViewActivity.instance();
                // Request code 5 must match the case in onActivityResult, which puts the edited
                // text back into the description view. Appending "" turns the CharSequence into a
                // String.
                EditeViewActivity.myStartActvityForResult(this, getString(R.string.my_resume), tvWritePersonalResume.getText() + "", 5);
                break;
            // This case and the iv_message_remind case run the same toggle, so tapping the row or
            // its indicator has the same effect.
            case R.id.ly_hind_resume:
                if (isHaveResume) {
                    // A selected indicator becomes unselected and sends 1; an unselected one
                    // becomes selected and sends 0. The indicator is flipped before the request is
                    // sent, and no result is awaited.
                    if (ivMessageRemind.isSelected()) {
                        ivMessageRemind.setSelected(false);
                        setResumeOpen(1);
                    } else {
                        ivMessageRemind.setSelected(true);
                        setResumeOpen(0);
                    }
                } else {
                    ToastUtils.showShortToast("请填写完简历且保存成功后，再进行操作！");
                }
                break;
            case R.id.iv_message_remind:

                if (isHaveResume) {
                    if (ivMessageRemind.isSelected()) {
                        ivMessageRemind.setSelected(false);
                        setResumeOpen(1);
                    } else {
                        ivMessageRemind.setSelected(true);
                        setResumeOpen(0);
                    }
                } else {
                    ToastUtils.showShortToast("请填写完简历且保存成功后，再进行操作！");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, or not marked RESULT_OK, are ignored, so cancelling the editor
        // keeps the old description.
        if (data != null && resultCode == RESULT_OK) {
            content = data.getStringExtra("content");
            switch (requestCode) {
                case 5:
                    tvWritePersonalResume.setText(content);
                    break;
            }
        }
    }

    /**
     * 如果内容为空，则提示选择。通过之后，才可上传简历
     */
    private boolean judgeContent() {
        // Fields are checked in on-screen order, and && stops at the first check that returns
        // false, so the fields after it are not checked in that call.
        return ToastUtils.showShortToast("期望职位", tvWriteExpectedPosition.getText() + "") && ToastUtils.showShortToast("薪酬要求", tvWriteWageDemands.getText() + "") && ToastUtils.showShortToast("工作城市", tvWriteWorkCity.getText() + "") && ToastUtils.showShortToast("工作经验", tvWriteWorkEr.getText() + "") && ToastUtils.showShortToast("我的学历", tvWriteWorkMyschooling.getText() + "") && ToastUtils.showShortToast("求职状态", tvWriteJobStatus.getText() + "");
    }

    private void saveResume() {
        mResume newResume = new mResume();
        // The reverse of intdata: each displayed label is mapped back to its code through the
        // label-to-code map, and empty text becomes 0. The job type label is also stored in shared
        // preferences under "JobType".
        newResume.setJobType(TextUtils.isEmpty(tvWriteExpectedPosition.getText() + "") ? 0 : DataUtils.getConfigkeytovalue().get(tvWriteExpectedPosition.getText() + ""));
        SharePreferenceUtil.setPara(this, "JobType", tvWriteExpectedPosition.getText());
        newResume.setSalary(TextUtils.isEmpty(tvWriteWageDemands.getText() + "") ? 0 : DataUtils.getConfigkeytovalue().get(tvWriteWageDemands.getText() + ""));
        newResume.setCity(TextUtils.isEmpty(tvWriteWorkCity.getText() + "") ? 0 : DataUtils.getConfigkeytovalue().get(tvWriteWorkCity.getText() + ""));
        newResume.setExperience(TextUtils.isEmpty(tvWriteWorkEr.getText() + "") ? 0 : DataUtils.getConfigkeytovalue().get(tvWriteWorkEr.getText() + ""));
        newResume.setEducation(TextUtils.isEmpty(tvWriteWorkMyschooling.getText() + "") ? 0 : DataUtils.getConfigkeytovalue().get(tvWriteWorkMyschooling.getText() + ""));
        newResume.setState(TextUtils.isEmpty(tvWriteJobStatus.getText() + "") ? 0 : DataUtils.getConfigkeytovalue().get(tvWriteJobStatus.getText() + ""));
        // The description is sent as typed, with no lookup.
        newResume.setDescription(tvWritePersonalResume.getText() + "");
        NetWorkImp.Instance(this).resumePost(ApplicationInstance.getToken(), newResume, new CallbackLinstern() {
            @Override
            public void onSuccess(Object obj) {
                // Success enables the visibility toggle. A failure leaves it as it was, so a resume
                // loaded earlier can still be hidden.
                isHaveResume = true;
            }

            @Override
            public void onFailure(String errorCode) {
            }
        });
    }


    private void setResumeOpen(int isopen) {

        // No callback is passed, so the indicator change made by the caller does not depend on the
        // outcome of this request.
        NetWorkImp.Instance(this).setResumeOpen(ApplicationInstance.getToken(), isopen);
    }

}
