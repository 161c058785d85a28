/*
 * Exception carried to the UI, built in one of two ways. One constructor takes a caught throwable
 * with a numeric code. The other takes a server reply's success flag and message, and that message
 * also becomes the display message.
 */
package com.dorvivia.apps.stkj.itlike.network.http.exception;

// 统一处理后的异常，displayMessage 用于提示用户
public class ApiException extends Exception {
    private int code;
    private Boolean success;
    private String displayMessage;

    /**
     * This path leaves success and displayMessage null until setDisplayMessage is called. The
     * other constructor leaves code at 0.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public ApiException(Boolean success, String msg) {
        super(msg);
        this.success = success;
        this.displayMessage = msg;
    }

    public int getCode() {
        return code;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
