/*
 * Builds a pipe-delimited text frame from the user id, a settable command code and the other
 * user's id, opened by α and closed by γ.
 */
package com.elderix.tutuyue.bean.socket;

public class BlackPersonCmd {
    private String userid = "";
    private String cmd;
    private String otherUserId = "";  //对方id

    public BlackPersonCmd(String userid, String otherUserId) {
        this.userid = userid;
        this.otherUserId = otherUserId;
    }

    @Override
    public String toString() {
        // The sender slot is always userid followed by -0, and an unset cmd prints as the text
        // null.
        String jsonStr = "α|" + userid + "-0" + "|" + cmd + "|" + otherUserId + "|γ";
        return jsonStr;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
