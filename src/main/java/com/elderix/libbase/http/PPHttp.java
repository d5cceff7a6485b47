/*
 * Holds the GlobalConfig and a debug flag on one lazily created instance. init must run before
 * getConfig, which otherwise throws IllegalStateException, and a later init replaces the config.
 * get and post are static and only build a Request from the method and URL.
 */
package com.elderix.libbase.http;

import com.elderix.libbase.http.config.GlobalConfig;
import com.elderix.libbase.http.request.Request;

/**
 * Entry of the app's HTTP client: init once with a GlobalConfig, then PPHttp.get / PPHttp.post.
 */
public class PPHttp {
    private GlobalConfig config;
    private boolean debug;

    private PPHttp() {
    }

    public static PPHttp getInstance() {
        return Holder.INSTANCE;
    }

    public PPHttp init(GlobalConfig config) {
        this.config = config;
        return this;
    }

    public PPHttp debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public GlobalConfig getConfig() {
        if (config == null) {
            throw new IllegalStateException("PPHttp is not initialised, call PPHttp.getInstance().init(config)");
        }
        return config;
    }

    public boolean isDebug() {
        return debug;
    }

    public static Request get(String url) {
        return new Request(Request.Method.GET, url);
    }

    public static Request post(String url) {
        return new Request(Request.Method.POST, url);
    }

    private static final class Holder {
        /**
         * The JVM initialises Holder on the first getInstance call, which makes creation lazy and
         * thread-safe without locking.
         */
        private static final PPHttp INSTANCE = new PPHttp();
    }
}
