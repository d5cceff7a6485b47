/*
 * Connects InviteFriendActivity's two clickable images to its onClickViewed method. The
 * constructor finds iv_invite and iv_share in the source view, attaches listeners that forward
 * clicks, and keeps the views so unbind can detach them. The layout must be set before binding,
 * and unbind may run only once.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {

    private InviteFriendActivity target;
    private View viewIvInvite;
    private View viewIvShare;

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity inviteFriendActivity) {
        // This form searches the whole window's decor view, so the activity's content layout must
        // already be set.
        this(inviteFriendActivity, inviteFriendActivity.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing; the quoted description names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_invite, "method 'onClickViewed'");
        this.viewIvInvite = view;
        // DebouncingOnClickListener drops quick repeat taps before doClick passes the click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickViewed'");
        this.viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendActivity inviteFriendActivity = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (inviteFriendActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Removing the listeners drops the anonymous classes' references to target, so the
            // activity can be released.
            this.viewIvInvite.setOnClickListener(null);
            this.viewIvInvite = null;
            this.viewIvShare.setOnClickListener(null);
            this.viewIvShare = null;
        }
    }
}
