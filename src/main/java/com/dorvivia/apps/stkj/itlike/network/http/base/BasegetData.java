/*
 * Subscribes a given Observable on the io scheduler, delivers its results on the Android main
 * thread, and resubscribes after failures until a retry limit is reached. Each constructor starts
 * the request itself. The subclass implements onNextSuccs, onResultErrors and onErrors. The count
 * field is shared by every retry of one instance. Only the constructor that takes a Context can
 * show the exit dialog.
 */
package com.dorvivia.apps.stkj.itlike.network.http.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.custom_controls.CustomDialog;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

// 订阅请求，失败时重试，超过最大次数后回调错误
public abstract class BasegetData<T>{

    /**
     * Counts failures. It starts from the constructor argument and is never reset, so a start
     * value of 3 allows the first attempt and one retry before onErrors.
     */
    private int count =0;
    private Context mContext;
    private  Observable<T> observables;
    /**
     * Retry limit. With count starting at 0, failures one to four resubscribe and the fifth calls
     * onErrors, so there are five attempts in all.
     */
    private int maxcount = 5;
    /**
     * When this is true and a Context is set, running out of retries also shows a dialog whose
     * button ends the process.
     */
    private boolean isend;

    protected BasegetData(int count,boolean isend, Observable<T> observable){
              this.observables = observable;
              this.count = count;
              this.isend = isend;
              // This constructor uses the variant without the dialog. Its retries call getdata(),
              // which cannot show the dialog either, because mContext stays null.
              getdata(1);

    }
    protected BasegetData(Context context,int count,boolean isend, Observable<T> observable){
        this.mContext = context;
        this.observables = observable;
        this.count = count;
        this.isend = isend;
        getdata();

    }
    public void getdata(){
        // Resubscribes the same Observable on each retry. The BaseObserver routing converts each
        // error first.
        observables.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    protected void onPermissionError(ApiException e) {

                    }
                    @Override
                    protected void onError(ApiException e) {
                        count++;
                        if (count < maxcount) {
                            getdata();
                        }else {
                            // The dialog is shown before onErrors runs, and both happen on the
                            // main thread.
                            if (isend && mContext != null){
                                showAlertDialog();
                            }
                            onErrors(e);
                        }
                    }
                    @Override
                    protected void onResultError(ApiException e) {
                       onResultErrors(e);
                    }
                    @Override
                    protected void onNextSuccss(T t) {
                        onNextSuccs(t);
                    }
                });

    }
    public void getdata(int type){
        observables.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    protected void onPermissionError(ApiException e) {

                    }
                    @Override
                    protected void onError(ApiException e) {
                        count++;
                        if (count < maxcount) {
                            // Retries go through getdata(), not through this method.
                            getdata();
                        }else {
                            onErrors(e);
                        }
                    }
                    @Override
                    protected void onResultError(ApiException e) {
                        onResultErrors(e);
                    }
                    @Override
                    protected void onNextSuccss(T t) {
                        onNextSuccs(t);
                    }
                });

    }
    /**
     * Needs mContext to be able to host a dialog. The positive button dismisses it and then calls
     * System.exit(0), which ends the whole process.
     */
    private void showAlertDialog(){
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        LayoutInflater factory = LayoutInflater.from(mContext);
        View view = factory.inflate(R.layout.editor,null);
        builder.setTitle(mContext.getString(R.string.prompt));
        builder.setMessage(mContext.getString(R.string.promt_content));
        builder.setContentView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                System.exit(0);
            }
        });
        builder.create().show();
    }
    protected abstract void onErrors(ApiException e);
    protected abstract void onResultErrors(ApiException e);
    protected abstract void onNextSuccs(T t);

}
