/*
 * Holds two red-packet totals as Strings and does no parsing. A caller summing or comparing them
 * must convert first, e.g. "3" becomes 3, and must also handle null.
 */
package com.elderix.tutuyue.bean;

public class SendTotalData {
    /**
     * send_count_redbag 一共发了多少个红包
     * send_money__bag 一共发了多少钱
     */

    private String send_count_redbag;
    private String send_money__bag;

    public String getSend_count_redbag() {
        return send_count_redbag;
    }

    public void setSend_count_redbag(String send_count_redbag) {
        this.send_count_redbag = send_count_redbag;
    }

    public String getSend_money__bag() {
        return send_money__bag;
    }

    public void setSend_money__bag(String send_money__bag) {
        this.send_money__bag = send_money__bag;
    }
}
