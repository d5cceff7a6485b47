/*
 * Wraps one status code string, set at construction and changeable through its setter.
 */
package com.elderix.tutuyue.bean.socket;

public class CallReCoredEnity {
    private String stautsCode;

    public CallReCoredEnity(String stautsCode) {
        this.stautsCode = stautsCode;
    }

    public String getStautsCode() {
        return stautsCode;
    }

    public void setStautsCode(String stautsCode) {
        this.stautsCode = stautsCode;
    }
}
