package com.elderix.tutuyue.base;

/**
 * 类的作用: socket返回监听
 */
public interface SocketResponceListener {

    /**
     * 连接成功
     */
    void success();

    /**
     * 连接超时
     */
    void timeout();

    /**
     * 连接错误
     */
    void connectError();
}
