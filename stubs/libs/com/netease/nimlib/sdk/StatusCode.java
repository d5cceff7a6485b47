// Stands in for the NetEase IM SDK: online status of the signed-in account.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINING,
    LOGINED;

    /** True when the session ended for good (kicked, banned); this stand-in never ends one by itself. */
    public boolean wontAutoLogin() {
        return false;
    }

    /** True when the session dropped and a new login is needed; this stand-in never drops one by itself. */
    public boolean shouldReLogin() {
        return false;
    }
}
