/*
 * Builds a frame from userid to otherUserId with a caller-set command and a seconds timestamp.
 */
package com.elderix.tutuyue.bean.socket;

public class LookPersonCmd {
    private String        userid = "";
    private String        cmd;
    private String        otherUserId = "";  //该人id

    public LookPersonCmd(String userid, String otherUserId) {
        this.userid = userid;
        this.otherUserId = otherUserId;
    }

    @Override
    public String toString() {
        // cmd has no default, so it must be set before toString or the frame holds null in the
        // command slot.
        String jsonStr = "α|" + userid + "-" + otherUserId + "|"+cmd+"|" + System.currentTimeMillis()/1000 + "|γ";
        return jsonStr;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {

        this.cmd = cmd;
    }
}
