/*
 * Connects AutoPicFragment's two ImageView fields to the views with ids iv_pic and iv_play inside
 * a given root view, and clears them again on unbind. The constructor must run before the fragment
 * touches those fields, and unbind may run only once.
 */
package com.elderix.project.module.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.bixin.R;

public class AutoPicFragment_ViewBinding implements Unbinder {

    private AutoPicFragment target;

    @UiThread
    public AutoPicFragment_ViewBinding(AutoPicFragment target, View view) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        AutoPicFragment target = this.target;
        // target is nulled by the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.ivPlay = null;

    }
}
