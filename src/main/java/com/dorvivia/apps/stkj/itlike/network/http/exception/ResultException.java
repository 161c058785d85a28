/*
 * Runtime exception carrying either a numeric error code or a success flag with a display message.
 * BaseObserver turns it into an ApiException for onResultError.
 */
package com.dorvivia.apps.stkj.itlike.network.http.exception;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;

// 针对服务器返回状态码的封装
public class ResultException extends RuntimeException {
    private int errCode =  0;
    private Boolean success;
    private String msg;

    /**
     * Leaves success and msg null, so the text is available only through getMessage().
     */
    public ResultException(int errCode,String msg) {
        super(msg);
        this.errCode = errCode;
    }
    public ResultException(Boolean success,String msg) {
        super(msg);
        // msg must not be null. The values 10000, 10002 and 10003 become the error_net string with
        // the value appended, 10001 becomes error_time alone, and other text is kept. getMessage()
        // still returns the raw value.
        if (msg.equals("10000")||msg.equals("10002")||msg.equals("10003")){
            this.msg = ApplicationInstance.getInstance().getString(R.string.error_net)+msg;
        }else if(msg.equals("10001")){
            this.msg = ApplicationInstance.getInstance().getString(R.string.error_time);
        }else {
            this.msg = msg;
        }


        this.success =success;
    }

    public int getErrCode() {
        return errCode;
    }
    public Boolean getSuccess() {
        return success;
    }
    public String getMsg() {
        return msg;
    }

}
