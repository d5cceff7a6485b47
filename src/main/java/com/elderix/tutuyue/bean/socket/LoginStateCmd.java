/*
 * Encodes a G18 frame carrying the key and then a seconds timestamp, joined by a hyphen.
 */
package com.elderix.tutuyue.bean.socket;

public class LoginStateCmd {
    private String userid = "";
    private String key;

    public LoginStateCmd(String userid, String key) {
        this.userid = userid;
        this.key = key;
    }

    @Override
    public String toString() {
        // A null key prints as the text null.
        String jsonStr = "α|" + userid + "-0|" + "G18" + "|" + key + "-" + System.currentTimeMillis()/1000 + "|γ";
        return jsonStr;
    }
}
