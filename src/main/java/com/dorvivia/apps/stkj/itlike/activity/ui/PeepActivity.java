/*
 * Hosts a PeepFragment inside the ly_peep container of the activity_peep layout.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.framents.PeepFragment;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;

public class PeepActivity extends NetStatusTitleActivity{
    @BindView(R.id.ly_peep)
    LinearLayout lyPeep;
    private PeepFragment peepFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peep);
        ButterKnife.bind(this);
        initView();
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        // After the activity is recreated, the fragment manager may already hold a fragment in
        // ly_peep, so a new one is added only when none is found, which avoids stacking a
        // duplicate.
        peepFragment=(PeepFragment) fragmentManager.findFragmentById(R.id.ly_peep);
        if(peepFragment==null){
            peepFragment=new PeepFragment();
            fragmentTransaction.add(R.id.ly_peep, peepFragment);
        }
        // Committed even when nothing was added, in which case the transaction is empty.
        fragmentTransaction.commit();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
}
