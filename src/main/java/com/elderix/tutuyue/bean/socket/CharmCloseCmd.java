/*
 * Encodes an on/off switch for a user as a G13 frame with a seconds timestamp.
 */
package com.elderix.tutuyue.bean.socket;

public class CharmCloseCmd {

    private String  userid = "";
    private boolean isOpen;

    public CharmCloseCmd(String userid, boolean isOpen) {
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
        // Example: isOpen true at 12345 ms gives payload 1-12, because dividing by 1000 truncates
        // to whole seconds.
        String jsonStr = "α|" + userid + "-0|" + "G13" + "|" + open + "-" + System.currentTimeMillis()/1000 + "|γ";
        return jsonStr;
    }


}
