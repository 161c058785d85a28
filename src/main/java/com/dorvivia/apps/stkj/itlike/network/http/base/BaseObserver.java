/*
 * Adapts an RxJava Observer so that each stream error becomes one ApiException, which is routed to
 * one of three abstract error callbacks the subclass implements. onNext passes values straight to
 * onNextSuccss. onSubscribe and onComplete do nothing, so the Disposable is never kept. onError
 * first walks the cause chain, then classifies the chosen throwable in one of four ways: Retrofit
 * HTTP errors by status code, server result errors from ResultException, parse failures, and
 * everything else, each with its own code and display text.
 */
package com.dorvivia.apps.stkj.itlike.network.http.base;

import com.dorvivia.apps.stkj.itlike.network.http.exception.ApiException;
import com.dorvivia.apps.stkj.itlike.network.http.exception.ResultException;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

// 封装Observer<T>，统一把异常转换为ApiException处理
public abstract class BaseObserver<T>  implements Observer<T>{
     /**
      * HTTP status codes compared with HttpException.code(). Only 401 and 403 change the route;
      * the others share the default branch.
      */
     private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * Display texts attached to the ApiException for network, parse and unknown failures. The
     * permission and result routes get none of them.
     */
    private final String networkMsg = "网络错误";
    private final String parseMsg = "服务错误";
    private final String unknownMsg = "未知错误";

    protected BaseObserver() {
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onNextSuccss(t);

    }

    @Override
    public void onError(Throwable e) {
        // 取异常链中最后一个仍带有cause的异常
        for (Throwable throwable = e; throwable.getCause() != null; throwable = throwable.getCause()) {
            e = throwable;
        }
        // Example: an exception with no cause is kept as is. For A caused by B, where B has no
        // cause, the loop stops with A, so a B wrapped inside A is classified by A's type.
        ApiException apiException;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException)e;
            apiException = new ApiException(e,httpException.code());
            // 401 and 403 go to onPermissionError with no display message and skip onError. Every
            // other status, listed or not, falls through to default.
            switch (httpException.code()){
                case UNAUTHORIZED:
                case FORBIDDEN:
                    onPermissionError(apiException);
                    break;
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    apiException.setDisplayMessage(networkMsg+"");
                    // Overload resolution picks the abstract onError(ApiException) here, because
                    // the argument's static type is ApiException, so this call does not re-enter
                    // this method.
                    onError(apiException);
                    break;
            }
        } else if (e instanceof ResultException) {
            ResultException  resultException = (ResultException) e;
            // Built from the success flag and the already mapped text of ResultException rather
            // than from the throwable, and sent only to onResultError.
            apiException = new ApiException(resultException.getSuccess(), resultException.getMsg());
            onResultError(apiException);

        }else if(e instanceof JsonParseException
                ||e instanceof JSONException
                ||e instanceof ParseException){
            // Gson, org.json and java.text parse failures share code 2001. Anything not matched
            // above gets 2000 below.
            apiException = new ApiException(e, 2001);
            apiException.setDisplayMessage(parseMsg+"");
            onError(apiException);
        }
        else {
            apiException = new ApiException(e, 2000);
            apiException.setDisplayMessage(unknownMsg+"");
            onError(apiException);
        }
    }

    @Override
    public void onComplete() {

    }
    protected abstract void onPermissionError(ApiException e);
    protected abstract void onError(ApiException e);
    protected abstract void onResultError(ApiException e);
    protected abstract void onNextSuccss(T t);
}
