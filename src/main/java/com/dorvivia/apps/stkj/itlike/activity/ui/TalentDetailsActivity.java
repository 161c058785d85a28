/*
 * Shows one talent's resume. A launcher puts the resume id, name, age and photo path into an
 * Intent, onCreate reads them back, and onStart fetches the resume over the network and fills the
 * detail views when it arrives. Name, age and photo come from the Intent, while job type,
 * experience, city, salary, education and description come from the fetched resume. The back,
 * report and contact views share one click handler, and contact opens a private chat with the
 * resume's user once a user ID is present.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.bean.model.mResume;
import com.dorvivia.apps.stkj.itlike.custom_controls.CircleImageView;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.ShowDialog;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

import io.rong.imlib.model.Conversation;

public class TalentDetailsActivity extends NetStatusTitleActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_return_iv)
    ImageView titleReturnIv;
    @BindView(R.id.title_reporter_iv)
    ImageView titleReporterIv;
    @BindView(R.id.iv_talentdetail_headerImg)
    CircleImageView ivTalentdetailHeaderImg;
    @BindView(R.id.tv_talentdetail_name)
    TextView tvTalentdetailName;
    @BindView(R.id.tv_talenttdetails_communication)
    TextView tvTalenttdetailsCommunication;
    @BindView(R.id.tv_talentdetail_city)
    TextView tvTalentdetailCity;
    @BindView(R.id.tv_talentdetail_experience)
    TextView tvTalentdetailExperience;
    @BindView(R.id.tv_talentdetail_schooling)
    TextView tvTalentdetailSchooling;
    @BindView(R.id.tv_tanlentdetail_jobtype)
    TextView tvTanlentDetailJobtype;
    @BindView(R.id.tv_talentdetailt_content)
    TextView tvTalentdetailtContent;
    @BindView(R.id.tv_talentdetail_wagede)
    TextView tvTalentdetailWagede;
    @BindView(R.id.tv_talentdetail_age)
    TextView tvTalentdetailAge;


    private String resumeid;
    private String username;
    private int age;
    private String headpath;
    /**
     * Returns a shared instance created with new, used to reach myStartActivity. It is not the
     * running screen and has no views bound.
     */
    public static TalentDetailsActivity instance() {
        return talentDetailsActivity;
    }
    private static TalentDetailsActivity talentDetailsActivity = new TalentDetailsActivity();
    /**
     * The extra keys here must match those read in onCreate, and age travels as an int. The
     * context passed in starts the activity, not this instance.
     */
    public void myStartActivity(Context context,String resume, String name,int age,String heapath) {
        Intent mainIntent = new Intent(context, TalentDetailsActivity.class);
        mainIntent.putExtra("resumeid",resume);
        mainIntent.putExtra("username",name);
        mainIntent.putExtra("age",age);
        mainIntent.putExtra("headpath",heapath);
        context.startActivity(mainIntent);
    }
    /**
     * Report reason labels, loaded in onStart and handed to the report dialog.
     */
    private String[] toReport;
    /**
     * Starts as an empty resume so the click handler can query it before any fetch completes. A
     * successful fetch replaces it.
     */
    private mResume mresume=new mResume();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_details);
        // Views must be bound before initView runs and before titleTv is used below.
        ButterKnife.bind(this);
        initView();
        resumeid=getIntent().getStringExtra("resumeid");
        username=getIntent().getStringExtra("username");
        // A missing age reads as 0, which initTalentView treats as unknown and leaves the age view
        // untouched.
        age=getIntent().getIntExtra("age",0);
        headpath=getIntent().getStringExtra("headpath");
        titleTv.setText(username);

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on every start together with the resume, so coming back to this screen, for
        // example from the chat, fetches fresh data.
        toReport= DataUtils.configKeyArrages("举报类型");

        initTalent();
    }

    private void initTalent() {
        NetWorkImp.Instance(this).getResume(ApplicationInstance.getToken(), resumeid, new CallbackLinstern() {
            @Override
            public void onSuccess(Object obj) {
                // The callback result is cast to mResume; an object of another type would throw
                // ClassCastException here.
                mresume= (mResume) obj;
                initTalentView();
            }

            @Override
            public void onFailure(String errorCode) {
                // On failure the views keep whatever they showed and only the error text is shown.
                ToastUtils.showShortToast(errorCode);
            }
        });
    }

    private void initTalentView() {
        tvTalentdetailName.setText(username);
        // Coded fields use 0 for "not set" and show an empty string. Any other code is looked up
        // in the config category named by the first argument.
        tvTanlentDetailJobtype.setText(mresume.getJobType()==0?"":DataUtils.getConfigkey("职位类型",mresume.getJobType()));
        tvTalentdetailExperience.setText(mresume.getExperience()==0?"":DataUtils.getConfigkey("工作经验",mresume.getExperience()));
        tvTalentdetailCity.setText(mresume.getCity()==0?"":DataUtils.getConfigkey("工作城市",mresume.getCity()));
        tvTalentdetailWagede.setText(mresume.getSalary()==0?"":DataUtils.getConfigkey("薪资范围",mresume.getSalary()));
        tvTalentdetailSchooling.setText(mresume.getEducation()==0?"":DataUtils.getConfigkey("学历",mresume.getEducation()));
        // A null or empty description shows a hint instead. setText is skipped on this path, so
        // any earlier text would stay.
        if (TextUtils.isEmpty(mresume.getDescription())){
            tvTalentdetailtContent.setHint("暂无职位介绍");
        }else {
            tvTalentdetailtContent.setText(mresume.getDescription());
        }
        if(age!=0){
            tvTalentdetailAge.setText(DataUtils.getAge(age)+"岁");
        }

        // The photo comes from the Intent's path, not from the fetched resume.
        LoadImgUtils.instance().notHeaderNetPath(this, headpath, 1.0f, ivTalentdetailHeaderImg);
    }

    @OnClick({R.id.title_return_iv, R.id.title_reporter_iv, R.id.tv_talenttdetails_communication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_iv:
                finish();
                break;
            case R.id.title_reporter_iv:
                // Uses the labels loaded in onStart and identifies the reported item by resumeid.
                // The other arguments are passed through as given.
                ShowDialog.getInstance(this).chooseDialog(toReport, 2,"举报", 6, resumeid, 4);
                break;
            case R.id.tv_talenttdetails_communication:
                // TextUtils.isEmpty treats null and "" alike, so without a user ID in the resume
                // the tap does nothing.
                if (TextUtils.isEmpty(mresume.getUserID())) {
                    break;
                }
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("targetId", mresume.getUserID());
                // Opens the chat screen for a private conversation with that user, starting from
                // message id 0 with a count of 5.
                intent.putExtra("oldestMessageId", 0);
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getValue());
                intent.putExtra("count", 5);
                startActivity(intent);
                break;
        }
    }
}
