/*
 * Feedback form: submit checks the text, shows a loading dialog and sends it through
 * FeedbackPresenter. On success the dialog closes, the server's reply is shown as a toast and the
 * screen closes; on failure the message is shown and the screen stays open with the text kept. The
 * presenter is attached in onCreate and detached in onDestroy.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.network.presenter.requestpresenter.FeedbackPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.requestlistern.FeedBackListern;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

/**
 * 意见反馈：提交 /Feedback/Set，提示服务器的回复，成功后关闭
 */
public class FreeBackActivity extends NetStatusTitleActivity implements FeedBackListern, View.OnClickListener {
    private EditText fbContentEdt;
    private FeedbackPresenter feedbackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_back);
        initView();
        ((TextView) findViewById(R.id.title_tv)).setText("意见反馈");
        findViewById(R.id.title_return_iv).setOnClickListener(this);
        findViewById(R.id.fb_submit_btn).setOnClickListener(this);
        fbContentEdt = getView(R.id.fb_content_edt);
        feedbackPresenter = new FeedbackPresenter();
        feedbackPresenter.attach(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_return_iv:
                finish();
                break;
            case R.id.fb_submit_btn:
                String content = fbContentEdt.getText().toString();
                // The request is sent only when this label-and-value check returns true; the same
                // check form guards the code and password in RegisterActivity.
                if (ToastUtils.showShortToast("反馈内容", content)) {
                    // Shown before sending so that dismiss in either callback pairs with it.
                    show();
                    feedbackPresenter.sendFeedBack(ApplicationInstance.getToken(), content);
                }
                break;
        }
    }

    @Override
    public void resultSuccess(Object object) {
        dismiss();
        // String.valueOf turns a null result into the text "null" rather than throwing.
        ToastUtils.showShortToast(String.valueOf(object));
        finish();
    }

    @Override
    public void resultFailure(String failure) {
        dismiss();
        ToastUtils.showShortToast(failure);
    }

    @Override
    protected void onDestroy() {
        feedbackPresenter.detach();
        super.onDestroy();
    }
}
