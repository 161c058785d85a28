/*
 * Sends user reports through NetWorkImp, with the session token from ApplicationInstance, and
 * closes the calling screen when the request succeeds. One shared instance keeps the latest
 * Context only through a WeakReference. Each report call reads that reference and quietly does
 * nothing if the Context is gone. The reason text is turned into a numeric type through DataUtils'
 * config map before sending.
 */
package com.dorvivia.apps.stkj.itlike.network.http.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

// 封装举报
public class ToReportImp {
    private static ToReportImp toReportImp = new ToReportImp();
    /**
     * Weak so that this static field does not keep the Activity alive. instance() replaces it on
     * each call.
     */
    private static WeakReference<Context> mContextRef;
    public static ToReportImp instance(Context context){
        mContextRef = new WeakReference<Context>(context);
        return toReportImp;
    }
    private static Context currentContext(){
        // Null before instance() is first called and after the Context has been collected.
        return mContextRef != null ? mContextRef.get() : null;
    }
    private TextView tv_reason;
    private EditText ed_detail;
    private String userid;
    public void   ToReport(EditText detail, TextView reason, String userid, int rtype){
        // Both checks must return true before anything is sent. Each gets a label, the field's
        // current text and a prompt.
        if (ToastUtils.showShortToast("投诉原因",reason.getText().toString(),"请选择投诉原因!")
                &&ToastUtils.showShortToast("具体说明",detail.getText().toString(),"请填写详细投诉原因！")
                ) {
            String details = detail.getText().toString();//投诉的具体说明
            // An empty reason maps to 0. Otherwise the text is looked up as a key in the config
            // map.
            int i = TextUtils.isEmpty(reason.getText().toString()) ? 0 : DataUtils.getConfigkeytovalue().get(reason.getText().toString());
            final Context context = currentContext();
            if (context == null) {
                return;
            }
            // The Context is cast to Activity on success, so instance() must be given an Activity.
            // Failures are ignored.
            NetWorkImp.Instance(context).toReport(new  CallbackLinstern(){
                @Override
                public void onSuccess(Object obj) {
                    ((Activity)context).finish();
                }
                @Override
                public void onFailure(String errorCode) {

                }
            }, ApplicationInstance.getToken(),rtype,userid,i,details);
        }
    }
    /**
     * Skips validation and sends an empty detail string, with reportid as the reported id.
     */
    public void ToReport(String reportid,String rtypestring,int rtype){
        int i = TextUtils.isEmpty(rtypestring) ? 0 : DataUtils.getConfigkeytovalue().get(rtypestring);
        final Context context = currentContext();
        if (context == null) {
            return;
        }
        NetWorkImp.Instance(context).toReport(new  CallbackLinstern(){
            @Override
            public void onSuccess(Object obj) {
               (( Activity)context).finish();
            }
            @Override
            public void onFailure(String errorCode) {

            }
        }, ApplicationInstance.getToken(),rtype,reportid,i,"");
    }
}
