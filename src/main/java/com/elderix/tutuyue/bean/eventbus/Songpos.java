/*
 * Carries one int position, fixed at construction and readable through a getter.
 */
package com.elderix.tutuyue.bean.eventbus;

public class Songpos {

    private int pos;

    public Songpos(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
