// Stands in for the NetEase IM SDK: account and token to sign in with.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {

    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public LoginInfo(String account, String token, String appKey) {
        this(account, token);
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
