/*
 * Collects the base url, common headers, interceptors and cookie jar that calls share, and turns
 * them into one OkHttpClient when first needed. Every client built here gets 30-second connect,
 * read and write timeouts and the HOST_DNS resolver, which can send *.example names to a host
 * given in a system property. The client is built on the first getOkHttpClient call or on reset,
 * so interceptor and cookie changes made after that take effect only after another reset. Request
 * reads the base url and common headers from this object for each call.
 */
package com.elderix.libbase.http.config;

import android.content.Context;
import android.text.TextUtils;

import com.elderix.libbase.http.cache.converter.GsonDiskConverter;
import com.elderix.libbase.http.cookie.CookieManger;
import com.elderix.libbase.http.model.HttpHeaders;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Settings of the PPHttp client. reset() builds the OkHttpClient from them.
 */
public class GlobalConfig {
    /**
     * System property that points the code's *.example host names at one address (e.g. 127.0.0.1).
     */
    public static final String HOST_PROPERTY = "elderix.host";

    /**
     * Answers every *.example host with the address of hostOverride() when it is set; otherwise
     * resolves names as written.
     */
    public static final Dns HOST_DNS = new Dns() {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            String override = hostOverride();
            if (override != null && hostname != null && hostname.endsWith(".example")) {
                return Arrays.asList(InetAddress.getAllByName(override));
            }
            return Dns.SYSTEM.lookup(hostname);
        }
    };

    /**
     * Applied alike to connect, read and write in reset.
     */
    private static final long TIMEOUT_SECONDS = 30;

    private final Context context;
    private String baseUrl;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private CookieJar cookieJar = CookieJar.NO_COOKIES;
    private GsonDiskConverter diskConverter;
    /**
     * Null until the first reset; getOkHttpClient builds it on demand.
     */
    private OkHttpClient okHttpClient;

    public GlobalConfig(Context context) {
        // Keeps the application context, so the config holds no activity.
        this.context = context.getApplicationContext();
    }

    public static String hostOverride() {
        String host = System.getProperty(HOST_PROPERTY);
        // An unset or empty property gives null, which turns the override off.
        return TextUtils.isEmpty(host) ? null : host.trim();
    }

    public GlobalConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Merges into the existing headers; a repeated name takes the newer value.
     */
    public GlobalConfig addCommonHeaders(HttpHeaders headers) {
        if (headers != null) {
            commonHeaders.putAll(headers);
        }
        return this;
    }

    /**
     * Interceptors run in the order added; null is ignored.
     */
    public GlobalConfig addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
        return this;
    }

    public GlobalConfig setCookieManger(CookieManger cookieManger) {
        this.cookieJar = cookieManger;
        return this;
    }

    public GlobalConfig setCacheDiskConverter(GsonDiskConverter converter) {
        this.diskConverter = converter;
        return this;
    }

    /**
     * Builds a new OkHttpClient from the current settings.
     */
    public GlobalConfig reset() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .dns(HOST_DNS);
        // Added as application interceptors, so each sees a call once, before redirects and
        // retries.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        okHttpClient = builder.build();
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            reset();
        }
        return okHttpClient;
    }
}
