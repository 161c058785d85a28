/*
 * Shows the user's points records in a list that refreshes both ways, plus a daily sign-in button.
 * onCreate attaches the activity as the listener of IntegraListPresenter, restores the button
 * state from the "signin" preference (today's yyyyMMdd joined to the token by "_"), and requests
 * page 1. resultSuccess shows a list page, resultSignSuccess shows the new points total and
 * reloads from page 1, and resultFailure shows the server message. If that message is the
 * once-a-day notice, resultFailure also marks the user as signed in today. The field pages holds
 * the page number taken from the last response, and the next pull-up requests that page.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.adapter.SignInAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Integral;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.IntegraListPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.IntegraListLinstern;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 积分签到
 */

public class SignInActivity extends BaseActivity implements IntegraListLinstern {


    @BindView(R.id.lv_integral)
    PullToRefreshListView lvIntegral;
    @BindView(R.id.tv_myintegral)
    TextView tvMyintegral;
    @BindView(R.id.sign_btn)
    Button signBtn;
    /**
     * Replaced by each response's data rather than appended to, so the list always shows the last
     * page received.
     */
    private ArrayList<Re_Integral.DataBean> userBeen = new ArrayList<>();
    private IntegraListPresenter integraListPresenter;
    /**
     * Reset to 1 on pull-down or sign-in; otherwise it holds the page from the last response.
     */
    private int pages = 1;
    private SignInAdapter signInAdapter;
    private String signinTime;
    private static final String TAG = "SignInActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        integraListPresenter = new IntegraListPresenter();
        integraListPresenter.attach(this);
        // Last sign-in is stored as "yyyyMMdd_token"; the button is selected if it was today for this token
        signinTime = SharePreferenceUtil.getParam(this, "signin", "");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // With token abc, the stored value minus "_abc" must equal today's yyyyMMdd to show the
        // button as selected. A null token or another user's token leaves it unselected.
        if (ApplicationInstance.getToken() != null && signinTime.contains(ApplicationInstance.getToken())) {
            String replace = signinTime.replace("_" + ApplicationInstance.getToken(), "");
            String s = format.format(new Date());
            if (replace.equals(s)) {
                signBtn.setSelected(true);
            } else {
                signBtn.setSelected(false);
            }
        } else {
            signBtn.setSelected(false);
        }
        // The list view and its adapter are built only when the response reaches resultSuccess.
        initData(1);
        tvMyintegral.setText("我的积分：" + ApplicationInstance.getIntegral());
    }

    private void initData(int page) {
        integraListPresenter.getIntegralList(page);
    }

    /**
     * With pages equal to 1, a new adapter is built over userBeen; otherwise the existing
     * adapter's contents are replaced. The adapter must already exist by then. The refresh
     * listener is registered again on every call.
     */
    private void initView() {
        if (pages == 1) {
            signInAdapter = new SignInAdapter(this, userBeen);
            lvIntegral.setAdapter(signInAdapter);
        } else {
            signInAdapter.repleAll(userBeen);
        }
        lvIntegral.setMode(PullToRefreshBase.Mode.BOTH);
        lvIntegral.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages = 1;
                userBeen.clear();
                initData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number from the last response is sent as-is.
                initData(pages);
            }
        });
    }

    //返回
    public void finish(View view) {
        finish();
    }

    //签到
    public void signIn(View view) {
        // The answer arrives in resultSignSuccess, or in resultFailure with the server's message.
        integraListPresenter.integralCheckIn();
    }

    @OnClick(R.id.title_integralrules)
    public void onViewClicked() {
        WebActivity webActivity = new WebActivity();
        webActivity.myStartActivity(this, "http://blog.example/links/article-141", "详情");
        Log.e(TAG, "onViewClicked: 积分规则");
    }

    @Override
    public void resultSuccess(Object obj) {
        // Expects a Re_Integral whose data list is an ArrayList; anything else throws
        // ClassCastException.
        userBeen = (ArrayList<Re_Integral.DataBean>) ((Re_Integral) obj).getData();
        initView();
        // Set after initView, so initView chose between a new and a refilled adapter using the
        // earlier page value.
        pages = ((Re_Integral) obj).getPage();
        lvIntegral.onRefreshComplete();
    }

    @Override
    public void resultFailure(String result) {
        try {
            ToastUtils.showInstanceToast(result);
            // The server's once-a-day notice is taken as "already signed in today", and the same
            // preference is written as on a successful sign-in.
            if (result.contains("每天只能签到一次哟！")) {
                signBtn.setSelected(true);
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                SharePreferenceUtil.setPara(this, "signin", format.format(new Date()) + "_" + ApplicationInstance.getToken());
            }
            lvIntegral.onRefreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSignSuccess(Object obj) {
        signBtn.setSelected(true);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        SharePreferenceUtil.setPara(this, "signin", format.format(new Date()) + "_" + ApplicationInstance.getToken());
        // obj is shown as the user's new points total.
        tvMyintegral.setText("我的积分：" + obj);
        pages = 1;
        initData(pages);
    }
}
