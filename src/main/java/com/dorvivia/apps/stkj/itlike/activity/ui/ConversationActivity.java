/*
 * Shows a conversation screen under a title bar whose text is the "title" query parameter of the
 * launching intent's data URI; the back arrow closes it.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;

/**
 * 融云会话界面（RongIM.startPrivateChat 打开）：标题栏加 MyConversationFragment，标题取自 intent 的 title
 */
public class ConversationActivity extends NetStatusTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        initView();
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getData().getQueryParameter("title"));
        findViewById(R.id.title_return_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
