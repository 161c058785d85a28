/*
 * Base fragment that builds a shared title bar and a network-error banner from a TitleStatus
 * supplied by each subclass. A subclass assigns rootView, then calls initNavView. This finds the
 * bar's views, reads title(), and wires the left, right and center click listeners from
 * TitleStatus's list of key-to-listener maps. While resumed, the fragment sits in
 * NetWorkReceiver's static listener list, and onNetChange shows or hides the banner.
 */
package com.dorvivia.apps.stkj.itlike.base;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.receiver.NetWorkReceiver;
import com.dorvivia.apps.stkj.itlike.util.NeworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseHasTitleFragment extends BaseFragment implements View.OnClickListener,NetWorkReceiver.EventHandler{

    /**
     * Must be assigned by the subclass before initNavView or getView is called, since every lookup
     * goes through it.
     */
    protected View rootView = null;
    private View mNetErrorView;

    /***左中右控件**/
    private RelativeLayout rl_title;
    private LinearLayout ll_left,ll_right;
    private ImageView iv_left;
    private TextView tv_center,tv_right;

    /**
     * 抽象方法,实现class必须实现这个方法。主要是决定当前标题设置那些点击事件..
     */
    protected abstract TitleStatus title();

    /**
     * The cast is unchecked, so a type mismatch surfaces as ClassCastException where the result is
     * assigned, not here.
     */
    protected <T extends View> T getView(int id){
        return (T) rootView.findViewById(id);
    }

    /**
     * Uses mNetErrorView, so initNavView must have run before the first resume; it sets the banner
     * from the current network state, then registers for changes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!NeworkUtils.isAvailable(getContext())){
            mNetErrorView.setVisibility(View.VISIBLE);
        }else{
            mNetErrorView.setVisibility(View.GONE);
        }
        JPushInterface. onResume(ApplicationInstance.getInstance());
        NetWorkReceiver.mListeners.add(this);

    }
    @Override
    public void onPause() {
        super.onPause();
        JPushInterface. onPause(ApplicationInstance.getInstance());
        NetWorkReceiver.mListeners.remove(this);

    }


    /**
     * Map keys looked up in each TitleStatus listener map to find the left, right and center click
     * handlers.
     */
    public static String K_LEFT_LISTENER_STR="left";
    public static String K_RIGHT_LISTENER_STR="right";
    public static String K_CENTER_LISTENER_STR="center";
    /**
     * Looks up all title views, then applies TitleStatus in order: center text, right text, then
     * left, right and center listeners; the banner click always opens Wi-Fi settings through
     * onClick.
     */
    public void initNavView(){
        mNetErrorView=getView(R.id.ll_commontitle_netstatus);
        rl_title=getView(R.id.rl_commontitle);
        ll_left=getView(R.id.ll_commontitle_left);
        ll_right=getView(R.id.ll_commontitle_right);
        iv_left=getView(R.id.iv_commontitle_left);
        tv_center=getView(R.id.tv_commontitle_center);
        tv_right=getView(R.id.tv_commontitle_right);
        mNetErrorView.setOnClickListener(this);
        TitleStatus titleStatus = title();
        // With no TitleStatus, the whole bar is hidden, but the back arrow still gets the default
        // finish handler.
        if (titleStatus ==null){
            rl_title.setVisibility(View.GONE);
            iv_left.setOnClickListener(this);
            return;
        }
        if (!TextUtils.isEmpty(titleStatus.centerMessage)){
            tv_center.setText(titleStatus.centerMessage);
        }
        // Right text is shown only when rightMessage is non-empty and rightVisibility is true;
        // otherwise ll_right keeps its layout default.
        if (!TextUtils.isEmpty(titleStatus.rightMessage)&&titleStatus.rightVisibility){
            ll_right.setVisibility(View.VISIBLE);
            tv_right.setText(titleStatus.rightMessage);
        }
        /********************左中右自定义...........***********************/
         if (titleStatus.leftVisibility){
             if (titleStatus.leftView ==null){
                 if (titleStatus.hashMapListOnClickListener !=null&&titleStatus.hashMapListOnClickListener.size()>0){
                     // Every map is visited in order. Only the first map sets the default when it
                     // lacks "left". A later map holding "left" overrides it, and the last such map wins.
                     for (int i=0;i<titleStatus.hashMapListOnClickListener.size();i++){
                         if (titleStatus.hashMapListOnClickListener.get(i).get(K_LEFT_LISTENER_STR)!=null){
                             iv_left.setOnClickListener(titleStatus.hashMapListOnClickListener.get(i).get(K_LEFT_LISTENER_STR));
                         }else if (i==0){
                             iv_left.setOnClickListener(this);
                         }
                     }
                 }else{
                     iv_left.setOnClickListener(this);
                 }
             }else{
                 ll_left.removeAllViews();
                 ll_left.addView(titleStatus.leftView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
             }
         }else{
             ll_left.setVisibility(View.GONE);
         }

         if (titleStatus.rightVisibility){
             // Unlike the left side, there is no default handler: when no map has "right",
             // tv_right gets no listener. When several maps do, the last one wins.
             if (titleStatus.rightView ==null){
                 if (titleStatus.hashMapListOnClickListener !=null&&titleStatus.hashMapListOnClickListener.size()>0){
                     for (int i=0;i<titleStatus.hashMapListOnClickListener.size();i++){
                         if (titleStatus.hashMapListOnClickListener.get(i).get(K_RIGHT_LISTENER_STR)!=null){
                             tv_right.setOnClickListener(titleStatus.hashMapListOnClickListener.get(i).get(K_RIGHT_LISTENER_STR));
                         }
                     }
                 }
             }else{
                 ll_right.removeAllViews();
                 ll_right.addView(titleStatus.rightView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
             }
         }else{
             ll_right.setVisibility(View.GONE);
         }
         // Center listeners are applied whatever the visibility flags are; the last map holding
         // "center" wins.
         if (titleStatus.hashMapListOnClickListener !=null&&titleStatus.hashMapListOnClickListener.size()>0){
             for (int i=0;i<titleStatus.hashMapListOnClickListener.size();i++){
                 if (titleStatus.hashMapListOnClickListener.get(i).get(K_CENTER_LISTENER_STR)!=null){
                     tv_center.setOnClickListener(titleStatus.hashMapListOnClickListener.get(i).get(K_CENTER_LISTENER_STR));
                 }
             }
         }


    }



    /**
     * Handles the default back arrow, which finishes the host activity, and the banner, which
     * opens Wi-Fi settings; an arrow given a map listener no longer reaches this.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_commontitle_left:
                getActivity().finish();
                break;
            case R.id.ll_commontitle_netstatus:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            default:
                break;
        }
    }

    /**
     * Called for connectivity changes while the fragment is registered; it toggles the same banner
     * that onResume sets.
     */
    @Override
    public void onNetChange(boolean isNetConnected) {
        if (!isNetConnected){
            mNetErrorView.setVisibility(View.VISIBLE);
        }else{
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * A non-static inner class, so it is created from a fragment instance, typically inside a
     * subclass's title(). Booleans default to false and views to null, so both sides stay hidden
     * until the flags are set; the listener list starts empty, not null.
     */
    public class TitleStatus{
        /**左按钮或者是左view,或者左自定义视图**/
        public boolean leftVisibility;
        public View leftView;//左视图
        /**中间标题文字***/
        public String centerMessage;

        /**
         * 右侧视图与点击监听
         * ***/
        public boolean rightVisibility;
        public String rightMessage;
        public View rightView;
        public List<HashMap<String,View.OnClickListener>> hashMapListOnClickListener=new ArrayList<>();
    }
}
