/*
 * Wraps one nullable Long id; the no-argument constructor leaves it null.
 */
package com.elderix.tutuyue.bean;

public class LoginBean {

    private Long _id;

    public LoginBean(Long _id) {
        this._id = _id;
    }

    public LoginBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
