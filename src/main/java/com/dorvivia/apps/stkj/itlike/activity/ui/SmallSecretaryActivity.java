/*
 * Lists the entries held in the shared ApplicationInstance.arrayList. A tap opens the entry's link
 * in SmallSecretaryWebActivity under the extra "linkpath", and the title's left icon closes the
 * screen.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.adapter.SmallSecreAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;

public class SmallSecretaryActivity extends NetStatusTitleActivity {
    @BindView(R.id.small_lv)
    ListView smallLv;
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    private SmallSecreAdapter smallAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_secretary);
        ButterKnife.bind(this);
        // initView is inherited from NetStatusTitleActivity and runs before the list is filled.
        initView();
        initList();
    }
    private void initList() {
        // The adapter and the click handler read the same static list. The tapped position indexes
        // it directly, so the list must not change between display and tap.
        smallAdapter = new SmallSecreAdapter(this, ApplicationInstance.arrayList);
        smallLv.setAdapter(smallAdapter);
        smallLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent1 = new Intent(SmallSecretaryActivity.this,SmallSecretaryWebActivity.class);
                // The key "linkpath" must match what SmallSecretaryWebActivity reads.
                intent1.putExtra("linkpath",ApplicationInstance.arrayList.get(position).getLink());
                startActivity(intent1);

            }
        });
    }

    @OnClick(R.id.title_left_iv)
    public void onClick() {
        finish();
    }
}
