/*
 * Immutable pair of a style number and an untyped payload; readers must cast data to whatever that
 * style expects.
 */
package com.elderix.tutuyue.bean;

/**
 * 弹窗队列中的一项：type 决定弹窗样式，data 为该弹窗所需数据
 */
public class DialogType {

    private int type;
    private Object data;

    public DialogType(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
