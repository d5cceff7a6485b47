/*
 * Builds a frame from userid to otherUserId with a caller-set command and a seconds timestamp.
 */
package com.elderix.tutuyue.bean.socket;

public class LikePersonCmd {


    private String userid = "";
    private String cmd;
    private String otherUserId = "";

    public LikePersonCmd(String userid, String otherUserId) {
        this.userid = userid;
        this.otherUserId = otherUserId;
    }


    @Override
    public String toString() {
        // Same layout as the other two-id frames; call setCmd first, or cmd prints as null.
        String jsonStr = "α|" + userid + "-" + otherUserId + "|" + cmd + "|" + System.currentTimeMillis()/1000 + "|γ";
        return jsonStr;
    }


    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
