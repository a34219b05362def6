package com.m1248.android.vendor;

import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.HttpUtils;
import com.m1248.android.vendor.api.response.SignUpResultClientResponse;
import com.m1248.android.vendor.model.User;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.auth.LoginInfo;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in once on a free local port, puts its data back once per test and points
 * the app at it; waits for the app's answers on the main looper.
 */
public final class TestSupport {
    private static ApiServer sServer;
    /** The application of the test that last used the server: a new one means a new test. */
    private static Object sApplication;

    public static synchronized ApiServer server() {
        if (sServer == null) {
            sServer = ApiServer.start(0);
        } else if (sApplication != RuntimeEnvironment.getApplication()) {
            sServer.reset();
            // screens of earlier tests stay registered with the process-wide instances
            ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
            // a test that ended before the main looper ran would leave ButterKnife's clicks off
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        }
        sApplication = RuntimeEnvironment.getApplication();
        System.setProperty(HttpUtils.KEY_API_URL, sServer.url());
        return sServer;
    }

    /**
     * Signs in through the server as the given account and stores the session as the app does.
     */
    public static User signIn(String mobile, String password) throws Exception {
        server();
        SignUpResultClientResponse body = HttpUtils.createApi(HttpUtils.API_URL, ApiServiceClient.class)
                .signIn(mobile, password).execute().body();
        User user = body.getData().getCurrentUser();
        App.setAccessToken(user.getToken());
        App.setCurrentUser(user);
        App.setPartner(body.getData().getPartner());
        NimUIKit.doLogin(new LoginInfo(user.getNetsea_from_accid(), user.getNetsea_token()), null);
        return user;
    }

    /**
     * The last verification code the server sent to the mobile.
     */
    public static String smsCode(String mobile) {
        String code = null;
        for (JsonElement e : sServer.state().getAsJsonArray("smsCodes")) {
            JsonObject sent = e.getAsJsonObject();
            if (mobile.equals(sent.get("mobile").getAsString())) {
                code = sent.get("code").getAsString();
            }
        }
        return code;
    }

    /**
     * Clicks and lets the main looper run, which also re-arms ButterKnife's click debouncing for
     * the next click.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("condition not reached", condition.call());
    }
}
