/*
 * Builds a report form. The reported user's id and name come from intent extras, the reason is
 * picked from a dialog filled with the configured "举报类型" values, and submit hands the text field,
 * the reason view, the user id and FType to ToReportImp.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.network.http.impl.ToReportImp;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.ShowDialog;

public class ToReportActivity extends NetStatusTitleActivity {
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.tv_toreport_reason)
    TextView tvToreportReason;
    @BindView(R.id.rl_toreport)
    RelativeLayout rlToreport;
    @BindView(R.id.et_toreport)
    EditText etToreport;
    @BindView(R.id.btn_toreport_submit)
    Button btnToreportSubmit;
    @BindView(R.id.tv_toreporter)
    TextView tvToreporter;
    @BindView(R.id.ly_report)
    LinearLayout lyReport;
    @BindView(R.id.v_line_toreport)
    View vLineToreport;
    //举报原因数组
    private String[] toReport = null;
    //被举报人ID
    private String Userid;
    //被举报人name
    private String UserName;
    //举报类型
    private int FType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_report);
        // Binding must come before init(), which changes the visibility and text of bound views.
        ButterKnife.bind(this);
        initView();
        init();
    }

    private void init() {
        Userid = getIntent().getStringExtra("userid");
        UserName = getIntent().getStringExtra("username");
        // A null or empty name hides the reporter row and its divider line and sets FType to 2.
        // Any non-empty name is shown and sets FType to 1.
        if (TextUtils.isEmpty(UserName)) {
            lyReport.setVisibility(View.GONE);
            vLineToreport.setVisibility(View.GONE);
            FType = 2;
        } else {
            FType = 1;
            tvToreporter.setText(UserName);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on every start, so the dialog opened from rl_toreport uses the values current
        // as of the last start.
        toReport = DataUtils.configKeyArrages("举报类型");
    }

    @OnClick({R.id.title_left_iv, R.id.rl_toreport, R.id.btn_toreport_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.rl_toreport:
                ShowDialog.getInstance(this).chooseDialogIpm(tvToreportReason, toReport, 2, "举报类型", 6);
                break;
            case R.id.btn_toreport_submit:
                // Hands over the EditText and reason TextView themselves, not their text, along
                // with Userid and FType.
                ToReportImp.instance(this).ToReport(etToreport,tvToreportReason, Userid, FType);
                break;
        }
    }
}
