package com.m1248.android.vendor.api;

import android.text.TextUtils;

import com.m1248.android.vendor.App;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that splits answers into onSuccess (envelope reports success) and onError
 * (server refusal, HTTP error, network or parse failure) with a message fit for a toast. An answer
 * that the token is no longer valid also signs the account out, telling that the server did.
 */
public abstract class BaseCallbackClient<T extends ResultClient> implements Callback<T> {
    public static final int CODE_NETWORK = -1;
    public static final int CODE_PARSE = -2;
    public static final int CODE_TOKEN_INVALID = 401;

    public abstract void onSuccess(T result);

    public abstract void onError(int code, String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            onError(response.code(), "服务器繁忙，请稍后再试(" + response.code() + ")");
            return;
        }
        T body = response.body();
        if (body == null) {
            onError(CODE_PARSE, "服务器返回数据为空");
        } else if (body.isOk()) {
            onSuccess(body);
        } else {
            String msg = body.getMessage();
            onError(body.getCode(), TextUtils.isEmpty(msg) ? "请求失败，请稍后再试" : msg);
            if (body.getCode() == CODE_TOKEN_INVALID) {
                App.instance().signOut(true);
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof IOException) {
            onError(CODE_NETWORK, "网络连接失败，请检查网络后重试");
        } else {
            onError(CODE_PARSE, "数据解析失败，请稍后再试");
        }
    }
}
