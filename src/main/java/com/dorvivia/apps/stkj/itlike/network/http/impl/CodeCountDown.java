/*
 * Drives two screen timers with RxJava intervals. The first is a 60-second resend countdown that
 * also requests a verification code through LoOrReCodePresenter; the second is a per-second
 * elapsed call timer. One shared instance holds the views from the latest countDown call, so the
 * presenter callbacks CodeSuccess and CodeFailure can fill the code field or cancel the countdown.
 * The call timer writes its formatted text and its seconds into ApplicationInstance, and
 * theTimerWindow reads that text back each second. instance must be called first, because the
 * timers read mContext for string resources.
 */
package com.dorvivia.apps.stkj.itlike.network.http.impl;

import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.LoOrReCodePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.LoOrReCodeLinstern;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

// 封装验证码的倒计时和通话计时
public class CodeCountDown implements LoOrReCodeLinstern{
    /**
     * Created eagerly. Every instance() call returns this same object and only replaces the static
     * Context.
     */
    private static CodeCountDown codeCountDown = new CodeCountDown();
    private static Context mContext;
    EditText code;
    TextView tv_cd;
    Button btn_senCode;

    String Minute;
    String seconds;
    public static CodeCountDown instance(Context context){
        mContext = context;
        return codeCountDown;
    }
    /**
     * Field initializers, including loOrReCodePresenter below, run before this body, so the
     * presenter exists when this object registers itself as its listener.
     */
    public CodeCountDown(){
        loOrReCodePresenter.attach(this);
    }

    /**
     * Countdown length in seconds. take(count + 1) emits 61 ticks, which are mapped to 60, 59 … 0.
     */
    private long count = 60;
    private Observable<Long> mObservable;
    /**
     * Kept so CodeFailure can stop the countdown early.
     */
    private Disposable mDisposable;
    private LoOrReCodePresenter loOrReCodePresenter = new LoOrReCodePresenter();
    /**
     * The views are stored in fields because the presenter callbacks arrive later and must reach
     * them.
     */
    public void countDown(Button btn_senCode, final TextView tv_cd, EditText et_code,String phonenumber,final  String methodName,String type, String appid) {
           this.btn_senCode = btn_senCode;
           this.tv_cd = tv_cd;
           this.code = et_code;
        // interval runs on RxJava's computation scheduler by default, so observeOn moves the ticks
        // to the main thread before any view is touched.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        return count - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The button stays disabled until onComplete or CodeFailure enables it
                        // again.
                        btn_senCode.setEnabled(false);
                        btn_senCode.setSelected(true);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                        mDisposable = d;
                        // The code request is sent once per countdown, when the subscription
                        // starts, not on each tick.
                        loOrReCodePresenter.getCode(phonenumber,methodName,type,appid);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Example: the third tick has aLong 2, which maps to 58, so the text shows
                        // 58 seconds.
                        tv_cd.setText("验证码已发送：" + aLong + "秒");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("fsad",e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reached after the value 0 is shown, about 60 seconds after the start.
                        tv_cd.setText("请重新获取验证码");
                        btn_senCode.setEnabled(true);
                        btn_senCode.setSelected(false);
                    }
                });
    }
    Long currentMillers = 0L;
    public void theTimer(final TextView tv_timer,int isOnComplete) {
        // 1 starts counting. 0 and 2 reset the stored values and show a searching or ended message
        // instead.
        if (isOnComplete != 0 && isOnComplete != 2) {
            // The subscription joins ApplicationInstance.mCompositeDisposable and keeps ticking
            // until that composite is cleared or disposed.
            ApplicationInstance.mCompositeDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long o) {
                            Log.e("onNextLong",o+"");
                            if (isOnComplete  == 1) {
                                Log.e("onNextLon",currentMillers+"");
                                // Elapsed seconds are the tick index plus one. Example: tick 74
                                // gives 75, which is shown as minute 01 and second 15.
                                currentMillers = o;
                                currentMillers++;
                                int min = (int) (currentMillers / 60);
                                int currenMillersOblive = (int) (currentMillers % 60);
                                //拼接tv_timer应该显示的数据
                                if (currenMillersOblive < 10) {
                                    seconds = "0" + currenMillersOblive;
                                } else {
                                    seconds = String.valueOf(currenMillersOblive);
                                }
                                // Both parts are padded to two digits. Minutes of 100 or more
                                // print in full.
                                if (min < 10) {
                                    Minute = "0" + min;
                                } else {
                                    Minute = String.valueOf(min);
                                }
                                // The seconds and the formatted text are published in
                                // ApplicationInstance so that theTimerWindow can read the same
                                // text.
                                ApplicationInstance.chatTime = currentMillers;
                                ApplicationInstance.currentMillers =
                                        String.format(mContext.getString(R.string.order_waitting_timmer), Minute, seconds);
                                tv_timer.setText( String.format(mContext.getString(R.string.order_waitting_timmer), Minute, seconds));
                            }else {
                                // For values other than 0, 1 and 2, this calls the observer's own
                                // empty onComplete, so ticks continue without updating the view.
                                onComplete();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                        @Override
                        public void onComplete() {
                        }
                    })
                  );
        }else {
            // This branch does not touch any running interval; it only clears the stored fields
            // and sets the label.
            currentMillers = 0L;
            Minute = "";
            seconds ="";
            switch (isOnComplete){
                case 0:
                    tv_timer.setText("正在寻找小伙伴");
                    break;
                case 2 :
                    tv_timer.setText("本次通话已结束");
                    break;
            }


        }
    }
    /**
     * Copies ApplicationInstance.currentMillers into a second view every second, so it shows
     * whatever theTimer last wrote, up to a second late. It is tracked in the separate
     * mCompositeDisposables.
     */
    public void theTimerWindow(final TextView tv_timer) {
        ApplicationInstance.mCompositeDisposables.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long o) {
                        tv_timer.setText(ApplicationInstance.currentMillers);
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {

                    }
                }));

    }
    @Override
    public void requestLoading() {

    }
    @Override
    public void resultSuccess(Object obj) {

    }
    @Override
    public void resultFailure(String result) {

    }
    @Override
    public void CodeSuccess(Object obj) {
       // Expects the presenter to pass a String. code must have been set by an earlier countDown
       // call.
       code.setText((String) obj);
    }
    @Override
    public void CodeFailure(String resultError) {
        ToastUtils.showShortToast(resultError);
        // Null when no countdown has started. Disposing stops the ticks without calling
        // onComplete, so the reset that onComplete would do is repeated here.
        if (mDisposable != null) {
            mDisposable.dispose();
            tv_cd.setText("请重新获取验证码");
            btn_senCode.setEnabled(true);
            btn_senCode.setSelected(false);

        }

    }
}
