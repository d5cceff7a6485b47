/*
 * Holds one sent red packet record, readable only: type name and total amount as strings, creation
 * time as a long.
 */
package com.elderix.tutuyue.bean;

/**
 * 发出的红包记录
 */
public class SendPkgData {

    private String typename;
    private String money_all;
    private long createtime;

    public String getTypename() {
        return typename;
    }

    public String getMoney_all() {
        return money_all;
    }

    public long getCreatetime() {
        return createtime;
    }
}
