/*
 * Builds the same frame shape with code G19: the flag becomes 1 or 0, followed by the current time
 * in Unix seconds.
 */
package com.elderix.tutuyue.bean.socket;

/**
 * 房间内通话收费和停止
 */

public class TalkFeeCloseCmd {
    private String userid = "";
    private boolean isOpen;

    public TalkFeeCloseCmd(String userId, boolean isOpen) {
        userid = userId;
        this.isOpen = isOpen;
    }

    @Override
    public String toString() {
        int status = isOpen ? 1 : 0;
        String str = "α|" + userid + "-0|G19|" + status + "-" + System.currentTimeMillis() / 1000 + "|γ";
        return str;
    }
}
