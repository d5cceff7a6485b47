/*
 * Declares two no-argument callbacks, reclaim and onImmutable, for implementers to receive.
 */
package com.elderix.tutuyue.mvpactivity.messages;

public interface IScrollStateListener {
    void reclaim();

    void onImmutable();
}
