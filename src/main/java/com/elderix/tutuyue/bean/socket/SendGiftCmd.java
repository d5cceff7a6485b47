/*
 * Builds a gift command frame α|userid-0|G10|flag-seconds|γ, where flag is 1 when open, else 0,
 * and seconds is the current Unix time.
 */
package com.elderix.tutuyue.bean.socket;

public class SendGiftCmd {
    private String userid = "";
    private boolean isOpen;

    public SendGiftCmd(String userId, boolean isOpen) {
        userid = userId;
        this.isOpen = isOpen;
    }

    @Override
    public String toString() {
        int status = isOpen ? 1 : 0;
        String str = "α|" + userid + "-0|G10|" + status + "-" + System.currentTimeMillis() / 1000 + "|γ";
        return str;
    }
}
