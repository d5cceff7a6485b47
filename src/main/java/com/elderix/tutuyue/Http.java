/*
 * Builds one HttpService on first use and returns that same instance afterwards. The OkHttp client
 * resolves hosts through GlobalConfig.HOST_DNS and waits up to 15 s to connect and 20 s to read or
 * write; Retrofit parses bodies with Gson and lets interface methods return RxJava 2 types.
 */
package com.elderix.tutuyue;

import com.elderix.libbase.http.config.GlobalConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client of HttpService.
 */
public class Http {

    /**
     * Relative paths in HttpService resolve against this; Retrofit rejects a base URL without a
     * trailing slash.
     */
    public static final String BASE_URL = "http://api.example:8001/";

    /**
     * volatile, so a thread that reads a non-null reference also sees the fully built service.
     */
    private static volatile HttpService httpService;

    public static HttpService getHttpService() {
        if (httpService == null) {
            synchronized (Http.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building the service twice.
                if (httpService == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .dns(GlobalConfig.HOST_DNS)
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .build();
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    httpService = retrofit.create(HttpService.class);
                }
            }
        }
        return httpService;
    }
}
