/*
 * Cookie jar for the OkHttpClient that stores cookies per exact host name in memory and mirrors
 * the persistent ones into SharedPreferences, one string set per host. The constructor rebuilds
 * the memory map from those sets, saveFromResponse merges new cookies and rewrites the host's set,
 * and loadForRequest drops expired cookies and returns those matching the url. Both jar methods
 * are synchronized on the instance, since OkHttp may call them from several threads.
 */
package com.elderix.libbase.http.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies each host sets, in memory and in SharedPreferences, and sends them back to
 * that host.
 */
public class CookieManger implements CookieJar {
    private static final String PREFS_NAME = "pp_http_cookies";

    private final SharedPreferences prefs;
    /**
     * Host name to cookies keyed by key(cookie); a cookie is only found under the host that set
     * it.
     */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public CookieManger(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof Set)) {
                continue;
            }
            // Each stored key is a host, so an http url is rebuilt from it for Cookie.parse to
            // check domains against; keys that don't form a url are skipped.
            HttpUrl url = HttpUrl.parse("http://" + entry.getKey() + "/");
            if (url == null) {
                continue;
            }
            Map<String, Cookie> hostCookies = new HashMap<>();
            for (Object value : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, String.valueOf(value));
                if (cookie != null) {
                    // Strings that no longer parse are dropped.
                    hostCookies.put(key(cookie), cookie);
                }
            }
            cookies.put(entry.getKey(), hostCookies);
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new HashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        for (Cookie cookie : list) {
            // The same name, domain and path replaces the older cookie, so a server setting "sid"
            // again leaves one entry.
            hostCookies.put(key(cookie), cookie);
        }
        persist(url.host(), hostCookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            return result;
        }
        boolean expired = false;
        long now = System.currentTimeMillis();
        // Iterates over a copy because expired cookies are removed from the map inside the loop.
        for (Cookie cookie : new ArrayList<>(hostCookies.values())) {
            if (cookie.expiresAt() < now) {
                hostCookies.remove(key(cookie));
                expired = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        // Prefs are rewritten only when something expired.
        if (expired) {
            persist(url.host(), hostCookies);
        }
        return result;
    }

    private void persist(String host, Map<String, Cookie> hostCookies) {
        Set<String> values = new HashSet<>();
        for (Cookie cookie : hostCookies.values()) {
            // Session cookies, which have no expiry, stay in memory only and are gone after a
            // restart.
            if (cookie.persistent()) {
                values.add(cookie.toString());
            }
        }
        // apply writes in the background and replaces the host's whole set.
        prefs.edit().putStringSet(host, values).apply();
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }
}
