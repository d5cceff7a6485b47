/*
 * Builds a frame addressed from userid to otherUserId, with a caller-set command code and a
 * seconds timestamp.
 */
package com.elderix.tutuyue.bean.socket;

public class ConcernCmd {
    private String userid = "";
    private String cmd;
    private String otherUserId = "";

    public ConcernCmd(String userid, String otherUserId) {
        this.userid = userid;
        this.otherUserId = otherUserId;
    }

    @Override
    public String toString() {
        // Unlike the -0 forms, the second id slot carries the other user's id; an unset cmd prints
        // as null.
        String jsonStr = "α|" + userid + "-" + otherUserId + "|" + cmd + "|" + System.currentTimeMillis() / 1000 + "|γ";
        return jsonStr;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
