/*
 * Encodes an on/off switch for a user as a G11 frame with a seconds timestamp.
 */
package com.elderix.tutuyue.bean.socket;

public class PrivacyTalkCmd {

    private String  userid = "";
    private boolean isOpen;

    public PrivacyTalkCmd(String userid, boolean isOpen) {
        this.userid = userid;
        this.isOpen = isOpen;
    }

    @Override
    public String toString() {
        int open = 0;
        if (isOpen) {
            open = 1;
        } else {
            open = 0;
        }
        // Payload is 1 or 0, a hyphen, then whole seconds, e.g. 0-3 for false at 3500 ms.
        String jsonStr = "α|" + userid + "-0|" + "G11" + "|" + open + "-" + System.currentTimeMillis()/1000 + "|γ";
        return jsonStr;
    }
}
