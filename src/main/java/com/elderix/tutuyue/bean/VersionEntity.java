/*
 * Carries a version string and a URL, both readable only, with no setters.
 */
package com.elderix.tutuyue.bean;

/**
 * 版本更新信息
 */
public class VersionEntity {

    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
