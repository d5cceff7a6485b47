/*
 * Wraps one boxed Long id, which stays null when built with the no-argument constructor.
 */
package com.elderix.tutuyue.bean;

public class Siteinfo {

    private Long _id;

    public Siteinfo(Long _id) {
        this._id = _id;
    }

    public Siteinfo() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
