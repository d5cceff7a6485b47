/*
 * Encodes an X6 frame with the user id and a caller-supplied current value, without a timestamp.
 */
package com.elderix.tutuyue.bean.socket;

public class GetCoinCmd {
    private String userid = "";
    private String current = "";

    public GetCoinCmd(String userid, String current) {
        this.userid = userid;
        this.current = current;
    }

    @Override
    public String toString() {
        String jsonStr = "α|" + userid + "-0|" + "X6" + "|" + current + "|γ";
        return jsonStr;
    }
}
