/*
 * Declares two no-argument callbacks, onImmutable and reclaim, for implementers.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

public interface IScrollStateListener {
	void onImmutable();

	void reclaim();
}
