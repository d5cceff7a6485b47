/*
 * A ButterKnife binder that fills the activity's seven view fields from a view tree. It wires the
 * back, hang-up and accept images to onClikcViewed through debouncing listeners. The one-argument
 * constructor binds against the window's decor view. unbind clears the fields and detaches the
 * listeners, and it may run only once; a second call throws IllegalStateException.
 */
package com.elderix.project.module.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.bixin.R;

public class ReceiveCallActivity_ViewBinding implements Unbinder {
    private ReceiveCallActivity target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View ivBackView;
    private View ivHangUpView;
    private View ivAcceptView;

    @UiThread
    public ReceiveCallActivity_ViewBinding(ReceiveCallActivity target) {
        // Searching from the decor view covers the whole window, so the layout must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiveCallActivity_ViewBinding(final ReceiveCallActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing. The description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClikcViewed'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap does not send
        // two grab or canCall requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClikcViewed(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvHangUp = Utils.findRequiredViewAsType(source, R.id.tv_hang_up, "field 'tvHangUp'", TextView.class);
        target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tvAccept'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_hang_up, "field 'ivHangUp' and method 'onClikcViewed'");
        target.ivHangUp = Utils.castView(view, R.id.iv_hang_up, "field 'ivHangUp'", ImageView.class);
        ivHangUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClikcViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_accept, "field 'ivAccept' and method 'onClikcViewed'");
        target.ivAccept = Utils.castView(view, R.id.iv_accept, "field 'ivAccept'", ImageView.class);
        ivAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClikcViewed(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveCallActivity target = this.target;
        // target is cleared first so that any repeated unbind reaches this guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.ivHead = null;
        target.tvHangUp = null;
        target.tvAccept = null;
        target.ivHangUp = null;
        target.ivAccept = null;

        // Removing the listeners breaks the link from the views back to the activity captured by
        // the anonymous listeners.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivHangUpView.setOnClickListener(null);
        ivHangUpView = null;
        ivAcceptView.setOnClickListener(null);
        ivAcceptView = null;
    }
}
