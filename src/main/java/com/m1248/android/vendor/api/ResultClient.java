/*
 * Holds the server's answer envelope, filled by the Gson converter; BaseCallbackClient routes on
 * isOk, and reads code and message only when it is false, where code 401 also signs the account
 * out.
 */
package com.m1248.android.vendor.api;

/**
 * Envelope of every server answer: {"code":..,"message":..,"success":..,"data":..}.
 */
public class ResultClient<T> {
    private int code;
    private String message;
    private boolean success;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only the success flag decides: success true goes to onSuccess whatever the code, and a
     * missing flag stays false.
     */
    public boolean isOk() {
        return success;
    }
}
