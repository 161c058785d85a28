/*
 * Shows one job posting and lets the viewer act on it. The owner can edit the posting or switch it
 * open or hidden, while someone else can chat with the poster or report the posting. Extras passed
 * through myStartActivity are read in onCreate, and each onStart asks JobPresenter for the job.
 * The presenter's resultSuccess callback stores the Re_MyJob and fills the views through
 * initJobView. Long job and company descriptions are clamped to a few lines with an expand toggle,
 * and their measured state is cached in mTextStateList. Clicks arrive through the ButterKnife
 * bindings and branch by view id, and the share button opens a bottom menu whose listener builds
 * the share data.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.bean.BeanShare;
import com.dorvivia.apps.stkj.itlike.bean.model.mJob;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_MyJob;
import com.dorvivia.apps.stkj.itlike.custom_controls.ButtomShareMenuWindows;
import com.dorvivia.apps.stkj.itlike.custom_controls.CircleImageView;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.JobPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.JobLinstern;
import com.dorvivia.apps.stkj.itlike.share.Check;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.ShowDialog;

import io.rong.imkit.RongIM;

/**
 * Acts as the JobLinstern for its JobPresenter, so requestLoading, resultSuccess and resultFailure
 * are called during each job fetch.
 */
public class ProfessonalDatailActivity extends NetStatusTitleActivity implements JobLinstern{

    private static ProfessonalDatailActivity professonalDatailActivity;

    static {
        // instance() returns this single object made in the static block. myStartActivity reads
        // none of its state and works only from the context it is given.
        professonalDatailActivity=new ProfessonalDatailActivity();
    }

    public static ProfessonalDatailActivity instance() {
        return professonalDatailActivity;
    }

    @BindView(R.id.title_return_iv)
    ImageView titleReturnIv;
    @BindView(R.id.iv_professonaldet_headerImg)
    CircleImageView ivProfessonaldetHeaderImg;
    @BindView(R.id.tv_professonaldet_name)
    TextView tvProfessonaldetName;
    @BindView(R.id.tv_professionaldet_edit)
    TextView tvProfessionaldetEdit;
    @BindView(R.id.tv_professional_workname)
    TextView tvProfessionalWorkname;
    @BindView(R.id.tv_professional_compensation)
    TextView tvProfessionalCompensation;
    @BindView(R.id.tv_professional_city)
    TextView tvProfessionalCity;
    @BindView(R.id.tv_professional_experience)
    TextView tvProfessionalExperience;
    @BindView(R.id.tv_professional_schooling)
    TextView tvProfessionalSchooling;
    @BindView(R.id.tv_profeessional_companyname)
    TextView tvProfeessionalCompanyname;
    @BindView(R.id.tv_professionaldet_content)
    TextView tvProfessionaldetContent;
    @BindView(R.id.tv_professionaldet_company)
    TextView tvProfessionaldetCompany;
    /**
     * The selected state of this view means the job is hidden: initJobView selects it when isOpen
     * is false, and the toggles send 0 when selecting it.
     */
    @BindView(R.id.iv_message_remind)
    TextView ivMessageRemind;
    @BindView(R.id.title_share_iv)
    ImageView titleShareIv;
    @BindView(R.id.ly_hind_job)
    LinearLayout lyHindJob;
    @BindView(R.id.tv_professionaldet_communication)
    TextView tvProfessionaldetCommunication;//沟通
    @BindView(R.id.title_reporter_iv)
    ImageView titleReporterIv;//举报

    /**
     * Each description has a row and a label that toggle it; the label's selected state means the
     * text is currently expanded.
     */
    @BindView(R.id.ly_jopdetail_putdown)
    LinearLayout lyJopdetailPutdown;
    @BindView(R.id.tv_jopdetail_putdown)
    TextView tvJopdetailPutdown;
    @BindView(R.id.ly_companyindro_putdown)
    LinearLayout lyCompanyindroPutdown;
    @BindView(R.id.tv_companyindro_putdown)
    TextView tvCompanyindroPutdown;

    /**
     * Id of the job to fetch and to target in open/close requests and share links, taken from the
     * "jobid" extra.
     */
    private String jobid;
    /**
     * Decides owner mode against visitor mode in onStart and initJobView; it is boxed but always
     * set from a primitive extra.
     */
    private Boolean isMy;
    /**
     * Stays null until the first successful fetch, and the click branches that read it check for
     * that.
     */
    private Re_MyJob myJob;
    private JobPresenter jobPresenter;
    /**
     * Image URL passed to the share bean; it is set in initJobView, which is why sharing waits for
     * a load.
     */
    private String shareHeaderImg;
    private String otherusername;
    /**
     * For a visitor, this is a path that initJobView prefixes with RetrofitFactory.IMGURL to build
     * the share image URL.
     */
    private String othreuserHeaderPath;

    /**
     * The extra keys written here must match those read in onCreate: jobid, ismy, username and
     * headerpath.
     */
    public void myStartActivity(Context context, String jobid, boolean ismy,String username,String othreuserHeaderPath) {
        Intent intent = new Intent(context, ProfessonalDatailActivity.class);
        intent.putExtra("jobid", jobid);
        intent.putExtra("ismy",ismy);
        intent.putExtra("username",username);
        intent.putExtra("headerpath",othreuserHeaderPath);
        context.startActivity(intent);
    }

    /**
     * Recreated on every share tap, and the share click listener dismisses whichever menu is
     * current.
     */
    private ButtomShareMenuWindows buttomShareMenuWindows;

    /**
     * Labels for the report dialog, reloaded from configuration in each onStart.
     */
    private String[] toReport;


    /**
     * Binds views and attaches the presenter before any fetch, and reads the extras here so that
     * onStart, which follows, can use isMy and jobid.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professonal_datail);
        ButterKnife.bind(this);
        jobPresenter=new JobPresenter();
        jobPresenter.attach(this);
        initView();
        jobid = getIntent().getStringExtra("jobid");
        // A missing extra defaults to owner mode.
        isMy=getIntent().getBooleanExtra("ismy",true);
        otherusername=getIntent().getStringExtra("username");
        othreuserHeaderPath=getIntent().getStringExtra("headerpath");

    }

    /**
     * Runs on every return to the screen, so coming back from the edit screen shows a fresh copy
     * of the job. The owner-only and visitor-only controls are switched together each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        toReport = DataUtils.configKeyArrages("举报类型");
        if(isMy){
            titleReporterIv.setVisibility(View.GONE);
            tvProfessionaldetCommunication.setVisibility(View.GONE);
            lyHindJob.setVisibility(View.VISIBLE);
            tvProfessionaldetEdit.setVisibility(View.VISIBLE);
        }else{
            titleReporterIv.setVisibility(View.VISIBLE);
            tvProfessionaldetCommunication.setVisibility(View.VISIBLE);
            lyHindJob.setVisibility(View.GONE);
            tvProfessionaldetEdit.setVisibility(View.GONE);
        }
        Log.e("ProfessonalDatail","onStart");
        // The fetch is asynchronous. myJob stays null until resultSuccess, so clicks that read it
        // do nothing before a completed load.
        initData();
    }

    /**
     * Starts the fetch with the session token; the result comes back through resultSuccess or
     * resultFailure.
     */
    private void initData() {
        jobPresenter.getJob(ApplicationInstance.getToken(),jobid);
    }

    /**
     * Precondition: myJob is non-null, which holds because only resultSuccess calls this. In owner
     * mode the header and name come from the logged-in user, and otherwise from the extras.
     */
    private void initJobView() {
        if(isMy){
            LoadImgUtils.instance().NetPath_Circle(this,ApplicationInstance.getHeadpath(),1.0f,ivProfessonaldetHeaderImg);
            shareHeaderImg=ApplicationInstance.getHeadpath();
            tvProfessonaldetName.setText(ApplicationInstance.getmMy().getUser().getNickName());
        }else {
            LoadImgUtils.instance().notHeaderNetPath(this,othreuserHeaderPath,1.0f,ivProfessonaldetHeaderImg);
            tvProfessonaldetName.setText(otherusername);
            shareHeaderImg= RetrofitFactory.IMGURL+othreuserHeaderPath;
        }
        tvProfeessionalCompanyname.setText(""+myJob.getCompany());
        // A code of 0 means the field is unset and shows blank. Any other code is looked up as a
        // label in the named config category, so an experience code of 2 shows the label stored
        // for 2 under that category.
        tvProfessionalExperience.setText(myJob.getExperience()==0?"":DataUtils.getConfigkey("工作经验",myJob.getExperience()));
        tvProfessionalCity.setText(myJob.getCity()==0?"":DataUtils.getConfigkey("工作城市",myJob.getCity()));
        tvProfessionalCompensation.setText(myJob.getSalary()==0?"":DataUtils.getConfigkey("薪资范围",myJob.getSalary()));
        tvProfessionalSchooling.setText(myJob.getEducation()==0?"":DataUtils.getConfigkey("学历",myJob.getEducation()));
        tvProfessionalWorkname.setText(myJob.getJobName());
        // With no description, only the hint is set and the expand row is left as it is.
        if(TextUtils.isEmpty(myJob.getJobDescription())){
            tvProfessionaldetContent.setHint("暂无职位介绍");
        }else{
            tvProfessionaldetContent.setText(myJob.getJobDescription());
            // Key 1 is the job description and key 2 the company description; a key not yet stored
            // reads as STATE_UNKNOW.
            int lyJobDetailState = mTextStateList.get(1, STATE_UNKNOW);
            if(lyJobDetailState == STATE_UNKNOW)
            {
                // The line count is only known after layout, so the check waits for the first
                // pre-draw pass once the new text is laid out.
                tvProfessionaldetContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // A description that lays out in 5 lines is over the limit of 3, so it is
                        // clamped to 3, the expand row is shown, and STATE_SHOW is cached. A
                        // description of 2 lines hides the row.
                        if (tvProfessionaldetContent.getLineCount() > MAX_LINE_COUNT)
                        {
                            tvProfessionaldetContent.setMaxLines(MAX_LINE_COUNT);//只显示3行
                            lyJopdetailPutdown.setVisibility(View.VISIBLE);//有超过三行的就显示展开按钮
                            mTextStateList.put(1, STATE_SHOW);
                        }
                        else
                        {
                            lyJopdetailPutdown.setVisibility(View.GONE);
                            mTextStateList.put(1, STATE_NOSHOW);
                        }
                        // Removing the listener makes the measurement run once; without this it
                        // would repeat on every frame.
                        tvProfessionaldetContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Returning true lets this frame draw with the new line limit applied.
                        return true;
                    }
                });
            }
            else
            {
                // On later loads the cached result sets the row's visibility without measuring
                // again, and the current line limit is left as it is.
                switch (lyJobDetailState)
                {
                    case STATE_SHOW:
                        lyJopdetailPutdown.setVisibility(View.VISIBLE);
                        break;
                    case STATE_NOSHOW:
                        lyJopdetailPutdown.setVisibility(View.GONE);
                        break;

                }
            }
        }
        if(TextUtils.isEmpty(myJob.getCompanyDescription())){
            tvProfessionaldetCompany.setHint("暂无公司介绍");
        }else{
            tvProfessionaldetCompany.setText(myJob.getCompanyDescription());
            // The company description follows the same measure-once scheme under key 2.
            int lyCompany_State = mTextStateList.get(2, STATE_UNKNOW);
            if(lyCompany_State == STATE_UNKNOW)
            {
                tvProfessionaldetCompany.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (tvProfessionaldetCompany.getLineCount() > MAX_LINE_COUNT)
                        {
                            tvProfessionaldetCompany.setMaxLines(MAX_LINE_COUNT);//只显示3行
                            lyCompanyindroPutdown.setVisibility(View.VISIBLE);//有超过三行的就显示展开按钮
                            mTextStateList.put(2, STATE_SHOW);
                        }
                        else
                        {
                            lyCompanyindroPutdown.setVisibility(View.GONE);
                            mTextStateList.put(2, STATE_NOSHOW);
                        }
                        tvProfessionaldetCompany.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
            else
            {
                switch (lyCompany_State)
                {
                    case STATE_SHOW:
                        lyCompanyindroPutdown.setVisibility(View.VISIBLE);
                        break;
                    case STATE_NOSHOW:
                        lyCompanyindroPutdown.setVisibility(View.GONE);
                        break;

                }
            }
        }
        // An open job shows the toggle unselected, and a hidden one shows it selected.
        if(myJob.isIsOpen()){
            ivMessageRemind.setSelected(false);
        }else{
            ivMessageRemind.setSelected(true);
        }
    }

    /**
     * Handles the ten ids bound to this overload; the share button uses the parameterless overload
     * below.
     */
    @OnClick({R.id.title_return_iv, R.id.iv_message_remind, R.id.title_reporter_iv,R.id.tv_professionaldet_edit,
              R.id.ly_hind_job,R.id.tv_professionaldet_communication,R.id.ly_jopdetail_putdown,R.id.tv_jopdetail_putdown,
            R.id.ly_companyindro_putdown,R.id.tv_companyindro_putdown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_iv:
                finish();
                break;
            case R.id.iv_message_remind:
                // The toggle flips locally and sends the new state: from selected (hidden) it
                // deselects and sends 1 to open, and from unselected it selects and sends 0.
                if(ivMessageRemind.isSelected()){
                    ivMessageRemind.setSelected(false);
                    setJobOpen(1);
                }else{
                    ivMessageRemind.setSelected(true);
                    setJobOpen(0);
                }
                break;
            case R.id.title_reporter_iv:
                // Ignores the tap until a job has loaded, because the dialog needs the job id.
                if (myJob == null) break;
                // Opens the report chooser with the configured report types and this job's id.
                ShowDialog.getInstance(this).chooseDialog(toReport,2,"举报",6,myJob.getJobID(),3);
                break;
            case R.id.tv_professionaldet_edit:
                if (myJob == null) break;
                // Copies the loaded job's fields into an mJob and opens the posting screen in edit
                // mode. The onStart reload then picks up any changes.
                SendJobActivity.instance().myStartActivity(this,getString(R.string.edit_professonal),true,new mJob(myJob.getJobID(),myJob.getUserID(),myJob.getJobType(),myJob.getJobName(),
                        myJob.getSalary(),myJob.getExperience(),myJob.getEducation(),myJob.getCity(),myJob.getJobDescription(),myJob.getPubState(),myJob.getCompany(),myJob.getCompanyDescription()));
                break;
            case R.id.tv_professionaldet_communication:
                if (myJob == null) break;
                // Starts a private chat with the poster, whose display name is looked up by user
                // id in DataUtils.getChatMale().
                RongIM.getInstance().startPrivateChat(this, myJob.getUserID(), DataUtils.getChatMale().get(myJob.getUserID()));
                break;
            case R.id.ly_jopdetail_putdown:
                // Collapsing uses 3 lines, the same value as MAX_LINE_COUNT, and expanding lifts
                // the limit with Integer.MAX_VALUE.
                if(tvJopdetailPutdown.isSelected()){
                    tvJopdetailPutdown.setSelected(false);
                    tvProfessionaldetContent.setMaxLines(3);
                }else{
                    tvJopdetailPutdown.setSelected(true);
                    tvProfessionaldetContent.setMaxLines(Integer.MAX_VALUE);
                }
                break;
            // Tapping the label does the same as tapping its row, so both share one selected
            // state.
            case R.id.tv_jopdetail_putdown:
                if(tvJopdetailPutdown.isSelected()){
                    tvJopdetailPutdown.setSelected(false);
                    tvProfessionaldetContent.setMaxLines(3);
                }else{
                    tvJopdetailPutdown.setSelected(true);
                    tvProfessionaldetContent.setMaxLines(Integer.MAX_VALUE);
                }
                break;
            case R.id.ly_companyindro_putdown:
                if(tvCompanyindroPutdown.isSelected()){
                    tvCompanyindroPutdown.setSelected(false);
                    tvProfessionaldetCompany.setMaxLines(3);
                }else{
                    tvCompanyindroPutdown.setSelected(true);
                    tvProfessionaldetCompany.setMaxLines(Integer.MAX_VALUE);
                }
                break;
            case R.id.tv_companyindro_putdown:
                if(tvCompanyindroPutdown.isSelected()){
                    tvCompanyindroPutdown.setSelected(false);
                    tvProfessionaldetCompany.setMaxLines(3);
                }else{
                    tvCompanyindroPutdown.setSelected(true);
                    tvProfessionaldetCompany.setMaxLines(Integer.MAX_VALUE);
                }
                break;
            // The hide row drives the same selected state and request as the message-remind
            // toggle.
            case R.id.ly_hind_job:
                if(ivMessageRemind.isSelected()){
                    ivMessageRemind.setSelected(false);
                    setJobOpen(1);
                }else{
                    setJobOpen(0);
                    ivMessageRemind.setSelected(true);
                }
                break;
        }
    }
    /**
     * Sends the open flag (1 open, 0 hidden) for jobid. myJob is not updated here, so the next
     * reload shows whatever the server holds.
     */
    private void setJobOpen(int isopen) {
        NetWorkImp.Instance(this).setJobOpen(ApplicationInstance.getToken(),jobid,isopen);
    }

    /**
     * Returns until a job has loaded, because the share listener reads myJob and shareHeaderImg.
     */
    @OnClick(R.id.title_share_iv)
    public void onViewClicked() {
        if (myJob == null) return;
        // A new menu is built on each tap, and the field keeps the latest one for the listener to
        // dismiss.
        buttomShareMenuWindows = new ButtomShareMenuWindows(this, "1_2_3_4", onClickListener);
//                动态添加popView
        buttomShareMenuWindows.showAtLocation((View) findViewById(R.id.activity_professonal_datail),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
//                界面UI变化
        buttomShareMenuWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full window alpha once the menu closes.
                buttomShareMenuWindows.setBackgroundAlpha(1.0f, ProfessonalDatailActivity.this);
            }
        });
    }

    /**
     * Fills in the share URL placeholders with the job id and the current user's id. It uses myJob
     * and shareHeaderImg, both set only after a load (the share button waits for it).
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The share bean is built fresh on every tap from the loaded job and the current user.
            BeanShare beanShare = new BeanShare();
            String url = "http://jobportal.example/zw/{newsid}/{userid}";
            beanShare.setShareUrl(url.replace("{newsid}",jobid).replace("{userid}",ApplicationInstance.getmMy().getUser().getUserID()));
            beanShare.setShareType("webpage");
            beanShare.setShareTitle(myJob.getJobName());
            beanShare.setShareSummary(myJob.getJobName());
            beanShare.setShareImageUrl(shareHeaderImg);
            // Each of the four share targets runs its share check and then closes the menu; any
            // other id builds the bean and does nothing more.
            switch (v.getId()) {
                case R.id.tv_shareweichat:
                    new Check(ProfessonalDatailActivity.this).shareCheck(beanShare, Check.shareWX);
                    buttomShareMenuWindows.dismiss();
                    break;
                case R.id.tv_shareweichatfriend:
                    new Check(ProfessonalDatailActivity.this).shareCheck(beanShare, Check.shareWxFriends);
                    buttomShareMenuWindows.dismiss();
                    break;
                case R.id.tv_qqfriend:
                    new Check(ProfessonalDatailActivity.this).shareCheck(beanShare, Check.shareQQ);
                    buttomShareMenuWindows.dismiss();
                    break;
                case R.id.tv_qqzon:
                    new Check(ProfessonalDatailActivity.this).shareCheck(beanShare, Check.shareZone);
                    buttomShareMenuWindows.dismiss();
                    break;
            }
        }
    };
    /**
     * Called by the presenter when a fetch starts, and shows the loading indicator.
     */
    @Override
    public void requestLoading() {
        show();
    }

    /**
     * The presenter must deliver a Re_MyJob here, because the cast fails on any other type. The
     * views are filled only after myJob is set.
     */
    @Override
    public void resultSuccess(Object obj) {
        dismiss();
        myJob= (Re_MyJob) obj;
        initJobView();
    }

    /**
     * Only closes the loading indicator, so myJob keeps its previous value, which is null after a
     * first failed load.
     */
    @Override
    public void resultFailure(String result) {
        dismiss();
    }

    /**
     * The line limit at which descriptions are clamped and their expand row is shown.
     */
    private final int MAX_LINE_COUNT = 3;//最大显示行数
    /**
     * Codes cached per description: 1 not yet measured, 2 fits within the limit, 3 clamped with
     * expand row shown.
     */
    private final int STATE_UNKNOW  = 1;
    private final int STATE_NOSHOW = 2;
    private final int STATE_SHOW = 3;

    /**
     * Kept for the life of the activity, so measurements made on the first load are reused on
     * every later reload.
     */
    private SparseArray<Integer> mTextStateList = new SparseArray<>();

}
