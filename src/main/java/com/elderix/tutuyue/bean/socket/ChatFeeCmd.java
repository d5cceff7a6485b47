/*
 * Encodes a user's fee setting as a G17 frame carrying type, price and a seconds timestamp.
 */
package com.elderix.tutuyue.bean.socket;

public class ChatFeeCmd {
    private String userid = "";
    private String price;
    private String type;

    public ChatFeeCmd(String userid, String price,String type) {
        this.userid = userid;
        this.price = price;
        this.type = type;
    }

    @Override
    public String toString() {
        // Payload order is type, then price, then time, e.g. type 2 and price 50 at 12345 ms give
        // 2-50-12.
        String jsonStr = "α|" + userid + "-0|" + "G17" + "|" + type+"-" + price + "-" + System.currentTimeMillis()/1000+ "|γ";
        return jsonStr;
    }

}
