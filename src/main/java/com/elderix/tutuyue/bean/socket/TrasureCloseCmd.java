/*
 * Builds a frame α|userid-0|G7|flag-seconds|γ, where flag is 1 when open and 0 otherwise, and
 * seconds is the current Unix time.
 */
package com.elderix.tutuyue.bean.socket;

public class TrasureCloseCmd {
    private String userid = "";
    private boolean isOpen;

    public TrasureCloseCmd(String userId, boolean isOpen) {
        userid = userId;
        this.isOpen = isOpen;
    }

    @Override
    public String toString() {
        int status = isOpen ? 1 : 0;
        String str = "α|" + userid + "-0|G7|" + status + "-" + System.currentTimeMillis() / 1000 + "|γ";
        return str;
    }
}
