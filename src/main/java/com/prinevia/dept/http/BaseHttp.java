/*
 * Builds the one Retrofit client (OkHttp, Gson, RxJava2 adapter) and its BaseAPIService. The
 * backend address is read once from the system property "dept.api.url", defaulting to a backend
 * on this machine.
 */
package com.prinevia.dept.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseHttp {
    public static final String DEFAULT_URL = "http://127.0.0.1:8089/";
    private static BaseHttp instance;
    private final BaseAPIService apiService;

    private BaseHttp() {
        String url = System.getProperty("dept.api.url", DEFAULT_URL);
        if (!url.endsWith("/")) url += "/";
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(BaseAPIService.class);
    }

    public static synchronized BaseHttp getInstance() {
        if (instance == null) {
            instance = new BaseHttp();
        }
        return instance;
    }

    public BaseAPIService baseAPIService() {
        return apiService;
    }
}
