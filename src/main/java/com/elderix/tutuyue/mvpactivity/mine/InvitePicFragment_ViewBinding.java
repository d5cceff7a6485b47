/*
 * Finds each view InvitePicFragment uses in the inflated layout, assigns it to the matching
 * package-visible field, and clears those fields on unbind. Every lookup is required, so if the
 * layout lacks any of these ids, binding fails with an error that names the field. Binding must
 * come before initWidget, share or saveBitmap use the views. unbind may run once, and afterwards
 * the view fields are null.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class InvitePicFragment_ViewBinding implements Unbinder {

    private InvitePicFragment target;

    @UiThread
    public InvitePicFragment_ViewBinding(InvitePicFragment invitePicFragment, View source) {
        // Kept so unbind knows which fragment to clear and can detect a repeated call.
        this.target = invitePicFragment;
        // findRequiredViewAsType finds the id and casts it to the given class, and it throws with
        // the quoted field description if the id is missing or the view has another type.
        invitePicFragment.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'",
                ImageView.class);
        invitePicFragment.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_top,
                "field 'relativeLayout'", RelativeLayout.class);
        invitePicFragment.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'",
                ImageView.class);
        invitePicFragment.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'",
                TextView.class);
        invitePicFragment.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'",
                TextView.class);
        invitePicFragment.tvInviteCode1 = Utils.findRequiredViewAsType(source, R.id.tv_invite_code1,
                "field 'tvInviteCode1'", TextView.class);
        invitePicFragment.tvInviteCode2 = Utils.findRequiredViewAsType(source, R.id.tv_invite_code2,
                "field 'tvInviteCode2'", TextView.class);
        // initWidget switches these three containers on and off according to the poster type.
        invitePicFragment.llType1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'llType1'",
                LinearLayout.class);
        invitePicFragment.llType2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'llType2'",
                LinearLayout.class);
        invitePicFragment.llType3 = Utils.findRequiredViewAsType(source, R.id.ll_type3, "field 'llType3'",
                LinearLayout.class);
        invitePicFragment.tvInviteCode3 = Utils.findRequiredViewAsType(source, R.id.tv_invite_code3,
                "field 'tvInviteCode3'", TextView.class);
        invitePicFragment.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'",
                ScrollView.class);
        // The QR image views are bound last; each lookup is independent, so the order has no
        // effect.
        invitePicFragment.ivCode3 = Utils.findRequiredViewAsType(source, R.id.iv_qrcode3, "field 'ivCode3'",
                ImageView.class);
        invitePicFragment.ivCode1 = Utils.findRequiredViewAsType(source, R.id.iv_qrcode1, "field 'ivCode1'",
                ImageView.class);
        invitePicFragment.ivCode2 = Utils.findRequiredViewAsType(source, R.id.iv_qrcode2, "field 'ivCode2'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitePicFragment invitePicFragment = this.target;
        // A null target means unbind already ran; throwing makes a double unbind visible instead
        // of silently clearing the fields again.
        if (invitePicFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clearing every bound field releases the view references, so the fragment does not
            // hold a destroyed view hierarchy; fragment code must not touch these views after
            // this.
            invitePicFragment.ivPic = null;
            invitePicFragment.relativeLayout = null;
            invitePicFragment.ivHead = null;
            invitePicFragment.tvNick = null;
            invitePicFragment.tvUserId = null;
            invitePicFragment.tvInviteCode1 = null;
            invitePicFragment.tvInviteCode2 = null;
            invitePicFragment.llType1 = null;
            invitePicFragment.llType2 = null;
            invitePicFragment.llType3 = null;
            invitePicFragment.tvInviteCode3 = null;
            invitePicFragment.scrollView = null;
            invitePicFragment.ivCode3 = null;
            invitePicFragment.ivCode1 = null;
            invitePicFragment.ivCode2 = null;
        }
    }
}
