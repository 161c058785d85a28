/*
 * Base activity that shows a top banner when there is no network. A tap on the banner opens Wi-Fi
 * settings. The banner is checked again on every resume and whenever onNetChange is called.
 * Subclasses must call initView after setting a layout that contains net_status_bar_top.
 */
package com.dorvivia.apps.stkj.itlike.base;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.receiver.NetWorkReceiver;
import com.dorvivia.apps.stkj.itlike.util.NeworkUtils;

public abstract class NetStatusTitleActivity extends BaseActivity implements NetWorkReceiver.EventHandler{

     private  View mNetErrorView;

    /**
     * Must run before onResume, because onResume and onNetChange both use mNetErrorView.
     */
    public  void initView(){
        mNetErrorView=findViewById(R.id.net_status_bar_top);
        mNetErrorView.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.net_status_bar_top:
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    break;
            }
        }
    };

    /**
     * The cast is unchecked; a mismatched type fails with ClassCastException where the result is
     * assigned.
     */
    protected <T extends View> T getView(int id){
        return (T) findViewById(id);
    }



    @Override
    public void onNetChange(boolean isNetConnected) {
        if (!isNetConnected){
            mNetErrorView.setVisibility(View.VISIBLE);
        }else{
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the banner on each resume, so it also reflects changes that happened while the
     * activity was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!NeworkUtils.isAvailable(NetStatusTitleActivity.this)){
            mNetErrorView.setVisibility(View.VISIBLE);
        }else{
            mNetErrorView.setVisibility(View.GONE);
        }
    }


}
