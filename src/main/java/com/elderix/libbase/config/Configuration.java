/*
 * Keeps one process-wide key-value map of settings, created lazily through a holder class with the
 * IS_CONFIG flag set to false. Values are put straight into the package-visible map, config() then
 * sets the flag, and get refuses every read until it has. withEduHttp builds the HTTP client's
 * global setup and hands it to PPHttp.
 */
package com.elderix.libbase.config;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.cache.converter.GsonDiskConverter;
import com.elderix.libbase.http.config.GlobalConfig;
import com.elderix.libbase.http.cookie.CookieManger;
import com.elderix.libbase.http.json.JsonUtil;
import com.elderix.libbase.http.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;

public class Configuration {
    private static Map<Object, Object> configMap;

    private Configuration() {
        // The map is static but only filled here, so it exists once the holder has built the
        // single instance.
        configMap = new HashMap<>();
        configMap.put(ConfigType.IS_CONFIG.name(), false);
    }

    public static Configuration getInstance() {
        return ConfiguratorHolder.CONFIGURATION;
    }

    Map<Object, Object> getConfigMap() {
        return configMap;
    }

    public void config() {
        configMap.put(ConfigType.IS_CONFIG.name(), true);
    }

    private void check() {
        // A read before config() has run fails with a RuntimeException instead of returning null.
        if (!((Boolean) configMap.get(ConfigType.IS_CONFIG.name()))) {
            throw new RuntimeException("Please initial config");
        }
    }

    <T> T get(String name) {
        check();
        // The cast is unchecked, so a wrong expected type fails only where the caller uses the
        // result.
        return (T) configMap.get(name);
    }

    private static final class ConfiguratorHolder {
        private static final Configuration CONFIGURATION = new Configuration();
    }

    /**
     * Needs at least two interceptors: only the first two are added, and fewer throw
     * ArrayIndexOutOfBoundsException.
     */
    public Configuration withEduHttp(Context context, String baseUrl, boolean isDebug, Interceptor... interceptors) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("vc", String.valueOf(AppUtils.getAppVersionCode()));
        GlobalConfig config = new GlobalConfig(context)
                .setBaseUrl(baseUrl)
                .addCommonHeaders(headers)
                .addInterceptor(interceptors[0])
                .addInterceptor(interceptors[1])
                .setCookieManger(new CookieManger(context))
                .setCacheDiskConverter(new GsonDiskConverter(JsonUtil.getGson()));
        config.reset();

        PPHttp.getInstance().init(config).debug(isDebug);
        return this;
    }
}
