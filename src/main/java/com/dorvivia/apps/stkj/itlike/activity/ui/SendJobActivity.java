/*
 * Screen for writing a new job posting or editing an existing one, posting it as a draft or as a
 * published job. onCreate binds views, loads the option label arrays and reads the intent extras;
 * in edit mode it copies the passed mJob into the TextViews. Taps on the rows either open a
 * ShowDialog choice list that writes into a TextView, or start EditeViewActivity for free text
 * under request codes 1 to 4, which onActivityResult routes back into the matching TextView. The
 * TextViews are the only store of the form's contents; saveJob reads them back, turns labels into
 * numeric ids and sends an mJob through NetWorkImp.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.bean.model.mJob;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.ShowDialog;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

public class SendJobActivity extends NetStatusTitleActivity {

    @BindView(R.id.title_return_iv)
    ImageView titleReturnIv;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_jobtype)
    RelativeLayout rlJobtype;
    @BindView(R.id.rl_jobname)
    RelativeLayout rlJobname;
    @BindView(R.id.rl_scope)
    RelativeLayout rlScope;
    @BindView(R.id.rl_er)
    RelativeLayout rlEr;
    @BindView(R.id.rl_minimum_degree)
    RelativeLayout rlMinimumDegree;
    @BindView(R.id.rl_jobcity)
    RelativeLayout rlJobcity;
    @BindView(R.id.rl_job_describe)
    RelativeLayout rlJobDescribe;
    @BindView(R.id.rl_company_name)
    RelativeLayout rlCompanyName;
    @BindView(R.id.rl_company_introduction)
    RelativeLayout rlCompanyIntroduction;
    @BindView(R.id.tv_savedraft)
    TextView tvSavedraft;
    @BindView(R.id.tv_write_jobtype)
    TextView tvWriteJobtype;
    @BindView(R.id.tv_write_jobname)
    TextView tvWriteJobname;
    @BindView(R.id.tv_write_scope)
    TextView tvWriteScope;
    @BindView(R.id.tv_write_er)
    TextView tvWriteEr;
    @BindView(R.id.tv_write_degree)
    TextView tvWriteDegree;
    @BindView(R.id.tv_write_city)
    TextView tvWriteCity;
    @BindView(R.id.tv_write_introduction)
    TextView tvWriteIntroduction;
    @BindView(R.id.tv_write_companyname)
    TextView tvWriteCompanyname;
    @BindView(R.id.tv_write_companyintroduction)
    TextView tvWriteCompanyintroduction;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Last text returned by EditeViewActivity; it is only used inside onActivityResult.
     */
    private String content;
    //编辑数据传空
    private mJob editJob=new mJob();

    /**
     * Option labels for the choice dialogs, one array per config category; getChoose fills them in
     * onCreate before any click can reach onViewClicked.
     */
    private String[] jobtypeArray, workexArray, workcityArray, muniseduArray, compscopeArray;
    private static SendJobActivity sendJobActivity =new SendJobActivity();
    private String title;
    /**
     * Read from the "isedit" extra; when true, saveJob copies editJob's id into the job it sends.
     */
    private boolean isEdite;
    public static SendJobActivity instance(){
        return sendJobActivity;
    }

    /**
     * The three extra keys must match the ones onCreate reads back: "title", "isedit" and
     * "editmjob". The job is passed as a Parcelable and is only read when isEdit is true.
     */
    public static  void myStartActivity(Activity content, String title, Boolean isEdit, mJob mJob){
        Intent intent=new  Intent(content,SendJobActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("editmjob",mJob);
        intent.putExtra("isedit",isEdit);
        content.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_job);
        // Binding has to come first, since initView, initDataView and setText all use the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        getChoose();
        title=getIntent().getStringExtra("title");
        isEdite=getIntent().getBooleanExtra("isedit",false);

        // When not editing, editJob stays the empty mJob created at its declaration.
        if (isEdite){
            editJob=getIntent().getParcelableExtra("editmjob");
            initDataView();
        }
        titleTv.setText(title);
    }

    private void getChoose(){
        jobtypeArray = DataUtils.configKeyArrages("职位类型");
        workexArray = DataUtils.configKeyArrages("工作经验");
        workcityArray = DataUtils.configKeyArrages("工作城市");
        compscopeArray = DataUtils.configKeyArrages("薪资范围");
        muniseduArray = DataUtils.configKeyArrages("学历");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Turns stored ids back into display labels: a zero id means unset and shows an empty string,
     * and any other id goes through DataUtils.getConfigkey with its category. The draft button is
     * hidden once pubState is above 1, so a job already posted with state 2 cannot be saved back
     * as a draft; states 0 and 1 keep it visible.
     */
    private void initDataView() {
        tvWriteEr.setText(editJob.getExperience() == 0 ? "" : DataUtils.getConfigkey("工作经验", editJob.getExperience()));
        tvWriteCity.setText(editJob.getCity() == 0 ? "" : DataUtils.getConfigkey("工作城市", editJob.getCity()));
        tvWriteScope.setText(editJob.getSalary() == 0 ? "" : DataUtils.getConfigkey("薪资范围", editJob.getSalary()));
        tvWriteDegree.setText(editJob.getEducation()==0?"":DataUtils.getConfigkey("学历", editJob.getEducation()));
        tvWriteJobtype.setText(editJob.getJobType() == 0 ? "" : DataUtils.getConfigkey("职位类型", editJob.getJobType()));
        tvWriteJobname.setText(editJob.getJobName());
        tvWriteCompanyintroduction.setText(editJob.getCompanyDescription());
        tvWriteIntroduction.setText(editJob.getJobDescription());
        tvWriteCompanyname.setText(editJob.getCompany());
        if (editJob.getPubState() > 1) {
            tvSavedraft.setVisibility(View.GONE);
        } else {
            tvSavedraft.setVisibility(View.VISIBLE);
        }
    }


    /**
     * All twelve ids are wired by the generated binder to this one method, so each case here must
     * match an id in that list.
     */
    @OnClick({R.id.title_return_iv, R.id.tv_send, R.id.rl_jobtype, R.id.rl_jobname, R.id.rl_scope, R.id.rl_er, R.id.rl_minimum_degree, R.id.rl_jobcity, R.id.rl_job_describe, R.id.rl_company_name, R.id.rl_company_introduction, R.id.tv_savedraft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_iv:
            this.finish();
            break;
            case R.id.tv_send:
                // Send and save draft differ only in the pubState passed: 2 for send, 1 for draft.
                // Both pass through the same validation first.
                if (judgeContent()) {
                    saveJob(2);
                }
                break;
            case R.id.rl_jobtype:
                ShowDialog.getInstance(this).chooseDialogIpm(jobtypeArray, 2, "职位类型", 7, tvWriteJobtype, tvWriteJobname);
                break;
            case R.id.rl_jobname:
                // The request code sent here (1 to 4 across the four text rows) selects the
                // TextView that onActivityResult fills; the current text is passed in as the
                // starting content.
                EditeViewActivity.instance().myStartActvityForResult(this, getString(R.string.job_name), "" +
                        tvWriteJobname.getText(), 1);
                break;
            case R.id.rl_scope:
                ShowDialog.getInstance(this).chooseDialogIpm(tvWriteScope, compscopeArray, 2, "薪资范围", 10);
                break;
            case R.id.rl_er:
                ShowDialog.getInstance(this).chooseDialogIpm(tvWriteEr, workexArray, 2, "经验要求", 8);
                break;
            case R.id.rl_minimum_degree:
                ShowDialog.getInstance(this).chooseDialogIpm(tvWriteDegree, muniseduArray, 2, "最低学历", 2);
                break;
            case R.id.rl_jobcity:
                ShowDialog.getInstance(this).chooseDialogIpm(tvWriteCity, workcityArray, 2, "工作城市", 9);
                break;
            case R.id.rl_job_describe:
                EditeViewActivity.instance().myStartActvityForResult(this, getString(R.string.job_describe), "" +
                        tvWriteIntroduction.getText(), 2);
                break;
            case R.id.rl_company_name:
                EditeViewActivity.instance().myStartActvityForResult(this, getString(R.string.company_name), "" +
                        tvWriteCompanyname.getText(), 3);
                break;
            case R.id.rl_company_introduction:
                Log.e("onViewClicked", "fsadfa");
                EditeViewActivity.instance().myStartActvityForResult(this, getString(R.string.company_introduction), "" +
                        tvWriteCompanyintroduction.getText(), 4);
                break;
            case R.id.tv_savedraft: {
                //草稿
                if (judgeContent()) {
                    saveJob(1);
                }
                break;
            }
        }
    }


    /**
     * Checks the five choice fields in order: job type, salary, experience, degree and city.
     * Because && short-circuits, checking stops at the first call that returns false, so at most
     * one field is reported per tap. Job name and the three free-text fields are not checked.
     */
    public boolean judgeContent() {
        return ToastUtils.showShortToast("职位类型", "" + tvWriteJobtype.getText()) && ToastUtils.showShortToast("薪酬范围", "" + tvWriteScope
                .getText()) && ToastUtils.showShortToast("经验要求", ""
                + tvWriteEr.getText()) && ToastUtils.showShortToast("最低学历", "" + tvWriteDegree.getText())
                && ToastUtils.showShortToast("工作城市", "" + tvWriteCity.getText());
    }

    /**
     * Builds a fresh mJob each time instead of changing editJob, so fields not set here keep the
     * defaults of a new mJob.
     */
    public void saveJob(int pubState) {
        mJob mjob = new mJob();
        // Only an edit carries the existing job id; a new posting is sent without one.
        if (isEdite) {
            mjob.setJobID( editJob.getJobID());
        }
        // Reverses initDataView's mapping: an empty label becomes 0, and any other label is looked
        // up as a key in the map from DataUtils.getConfigkeytovalue to get its numeric id.
        mjob.setCity(TextUtils.isEmpty("" + tvWriteCity.getText()) ? 0 : DataUtils.getConfigkeytovalue().get("" + tvWriteCity
                .getText()));
        // Prefixing with "" converts the TextView's CharSequence into a String.
        mjob.setCompany("" + tvWriteCompanyname.getText());
        mjob.setCompanyDescription("" + tvWriteCompanyintroduction.getText());
        mjob.setEducation(TextUtils.isEmpty("" + tvWriteDegree.getText()) ? 0 : DataUtils.getConfigkeytovalue()
                .get("" + tvWriteDegree.getText()));
        mjob.setExperience(TextUtils.isEmpty("" + tvWriteEr.getText()) ? 0 : DataUtils.getConfigkeytovalue().get("" + tvWriteEr.getText()));
        mjob.setJobDescription("" + tvWriteIntroduction.getText());
        mjob.setJobName("" + tvWriteJobname.getText());
        mjob.setJobType(TextUtils.isEmpty("" + tvWriteJobtype.getText()) ? 0 : DataUtils.getConfigkeytovalue().get("" + tvWriteJobtype.getText()));
        mjob.setPubState(pubState);
        mjob.setSalary(TextUtils.isEmpty("" + tvWriteScope.getText()) ? 0 : DataUtils.getConfigkeytovalue().get("" + tvWriteScope.getText()));
        mjob.setPubState(pubState);
        // Sends the job with the application's token; nothing here waits for or handles the
        // response.
        NetWorkImp.Instance(this).jobpost(ApplicationInstance.getToken(), mjob);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a missing Intent leaves every field unchanged.
        if (data != null && resultCode == RESULT_OK) {
            content = data.getStringExtra("content");
            // Codes match those sent from onViewClicked: 1 job name, 2 job description, 3 company
            // name, 4 company introduction; any other code is ignored.
            switch (requestCode) {
                case 1:
                    tvWriteJobname.setText(content);
                    break;
                case 2:
                    tvWriteIntroduction.setText(content);
                    break;
                case 3:
                    tvWriteCompanyname.setText(content);
                    break;
                case 4:
                    tvWriteCompanyintroduction.setText(content);
                    break;
            }
        }
    }

}
