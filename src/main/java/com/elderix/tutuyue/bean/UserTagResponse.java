/*
 * Serializable holder for one tag URL string, readable only through its getter.
 */
package com.elderix.tutuyue.bean;

import java.io.Serializable;

public class UserTagResponse implements Serializable {

    private String tag_url;

    public String getTag_url() {
        return tag_url;
    }
}
