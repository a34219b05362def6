package com.m1248.android.vendor.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The system property {@value #KEY_API_URL}, when set, replaces
 * every base URL (it points the app at the server stand-in).
 */
public class HttpUtils {
    public static final String KEY_API_URL = "vendor.api.url";
    public static final String API_URL = "https://api.vendor.example/";

    private static OkHttpClient sClient;

    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    /**
     * The base URL actually used: the {@value #KEY_API_URL} property when set, else baseUrl.
     */
    public static String resolveBaseUrl(String baseUrl) {
        String url = System.getProperty(KEY_API_URL);
        if (url == null || url.trim().length() == 0) {
            url = baseUrl;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static <T> T createApi(String baseUrl, Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(resolveBaseUrl(baseUrl))
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
