/*
 * Builds a frame between two users whose command code is set separately:
 * α|userid-otherUserId|cmd|orderId-seconds|γ. The timestamp is taken on each toString call, and an
 * unset cmd is written as the text null.
 */
package com.elderix.tutuyue.bean.socket;

/**
 * 点赞
 */

public class ZanCmd {
    private String userid = "", otherUserId = "";
    private String cmd;
    private String orderId;

    public ZanCmd(String userId, String interUserId, String orderId) {
        userid = userId;
        otherUserId = interUserId;
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        String str = "α|" + userid + "-" + otherUserId + "|" + cmd + "|" + orderId + "-" + System.currentTimeMillis() / 1000 + "|γ";
        return str;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
