/*
 * Declares a single callback that is handed a View to reclaim.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.view.View;

public interface IViewReclaimer {

	void reclaimView(View view);

}
