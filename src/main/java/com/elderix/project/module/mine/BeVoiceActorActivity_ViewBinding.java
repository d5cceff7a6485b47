/*
 * Connects an activity's layout to its fields and click handling. The constructor looks up each
 * required view under the given root and assigns the widget fields on the target. It attaches a
 * debouncing click listener to eight views, all of which forward to the target's single
 * onClickViewed method. The clickable views are also kept in this object's own fields so that
 * unbind can later detach their listeners. Call unbind once, after construction: it clears the
 * target's widget fields and every listener, and a second call throws.
 */
package com.elderix.project.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.bixin.R;

public class BeVoiceActorActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; a null value is what marks the bindings as already cleared.
     */
    private BeVoiceActorActivity target;

    /**
     * Each of these fields keeps one clickable view so unbind can remove its listener; for views
     * bound only to the click method, such as the sign rows, this is the only reference kept.
     */
    private View view7f0a0253;
    private View view7f0a02c0;
    private View view7f0a0311;
    private View view7f0a036a;
    private View view7f0a0323;
    private View view7f0a0326;
    private View view7f0a062b;
    private View view7f0a0358;

    @UiThread
    public BeVoiceActorActivity_ViewBinding(BeVoiceActorActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeVoiceActorActivity_ViewBinding(final BeVoiceActorActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error reported if the view is missing or
        // has the wrong type, so lookup failures surface here rather than later as null fields.
        target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mEtPrice'", EditText.class);
        target.tvTimbre = Utils.findRequiredViewAsType(source, R.id.tv_timbre, "field 'tvTimbre'", TextView.class);
        target.mEtQQ = Utils.findRequiredViewAsType(source, R.id.edit_qq, "field 'mEtQQ'", EditText.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
        // The lookup and the cast are split so the same view object both fills the field and
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClickViewed'");
        target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        view7f0a0253 = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler receives the clicked view and is shared by all eight views, so it
                // must tell them apart by the view's id.
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onClickViewed'");
        target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        view7f0a02c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.tv_voice_desc = Utils.findRequiredViewAsType(source, R.id.tv_voice_desc, "field 'tv_voice_desc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_voice, "field 'lin_voice' and method 'onClickViewed'");
        target.lin_voice = Utils.castView(view, R.id.lin_voice, "field 'lin_voice'", RelativeLayout.class);
        view7f0a0311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        // A method-only binding: the view gets a listener but no field on the target.
        view = Utils.findRequiredView(source, R.id.ll_voice_sign, "method 'onClickViewed'");
        view7f0a036a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll__timbre, "method 'onClickViewed'");
        view7f0a0323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClickViewed'");
        view7f0a0326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickViewed'");
        view7f0a062b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onClickViewed'");
        view7f0a0358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BeVoiceActorActivity target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on views
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the activity from holding onto a view hierarchy it no
        // longer uses.
        target.mEtPrice = null;
        target.tvTimbre = null;
        target.mEtQQ = null;
        target.tvArea = null;
        target.tvVoice = null;
        target.ivCover = null;
        target.ivVideo = null;
        target.tvSign = null;
        target.tv_voice_desc = null;
        target.lin_voice = null;

        // Each anonymous listener captures the target, so removing it releases that reference from
        // the view.
        view7f0a0253.setOnClickListener(null);
        view7f0a0253 = null;
        view7f0a02c0.setOnClickListener(null);
        view7f0a02c0 = null;
        view7f0a0311.setOnClickListener(null);
        view7f0a0311 = null;
        view7f0a036a.setOnClickListener(null);
        view7f0a036a = null;
        view7f0a0323.setOnClickListener(null);
        view7f0a0323 = null;
        view7f0a0326.setOnClickListener(null);
        view7f0a0326 = null;
        view7f0a062b.setOnClickListener(null);
        view7f0a062b = null;
        view7f0a0358.setOnClickListener(null);
        view7f0a0358 = null;
    }
}
