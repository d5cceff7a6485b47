/*
 * Carries the user id from registration; with no setter, only reflection fills userid.
 */
package com.elderix.tutuyue.bean;

/**
 * 注册接口返回
 */
public class RegisterResponse {

    private String userid;

    public String getUserid() {
        return userid;
    }
}
