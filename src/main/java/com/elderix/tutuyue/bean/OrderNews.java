/*
 * Holds one order notice: a boxed Long record id, and the user, time, order id, text and order
 * status as strings. It is built either whole through the six-argument constructor or empty and
 * filled through the setters; no method checks or converts a value.
 */
package com.elderix.tutuyue.bean;

public class OrderNews {

    private Long _id;
    private String userId;
    private String time;
    private String orderid;
    private String content;
    private String orderStatus;

    /**
     * Arguments are taken in field order; a null _id is allowed because the id is a boxed Long.
     */
    public OrderNews(Long _id, String userId, String time, String orderid, String content, String orderStatus) {
        this._id = _id;
        this.userId = userId;
        this.time = time;
        this.orderid = orderid;
        this.content = content;
        this.orderStatus = orderStatus;
    }

    /**
     * Leaves every field null.
     */
    public OrderNews() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderid() {
        return this.orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
