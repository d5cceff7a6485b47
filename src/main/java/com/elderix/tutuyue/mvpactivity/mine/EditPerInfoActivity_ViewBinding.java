/*
 * Connects an activity to its views: the constructor finds each view under a root view, stores it
 * in a field of the target activity, and for every clickable view installs a listener that
 * forwards the click to the target's single onClickViewed handler. The binder keeps its own
 * reference to each clickable view, including three that have no field on the target, so that
 * unbind can later detach every listener. The calls must run in order: construct once after the
 * activity's layout exists, then call unbind once. After unbind the target's fields are null, and
 * a second unbind throws.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

/**
 * Implements ButterKnife's Unbinder, so the owner only needs to keep this object and call unbind
 * when the activity's views must be released.
 */
public class EditPerInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind sets it to null and uses that null as its
     * "already cleared" marker.
     */
    private EditPerInfoActivity target;

    /**
     * Each of these fields keeps one view that received a click listener. unbind needs these
     * references to remove the listeners, because for some of the views the target has no field of
     * its own.
     */
    private View view7f0a0345;

    private View view7f0a0328;

    private View view7f0a0357;

    private View view7f0a033c;

    private View view7f0a0340;

    private View view7f0a0359;

    private View view7f0a0311;

    private View view7f0a0325;

    private View view7f0a0692;

    private View view7f0a0335;

    private View view7f0a03e7;

    private View view7f0a0349;

    private View view7f0a03e8;

    private View view7f0a034a;

    private View view7f0a03e9;

    private View view7f0a034b;

    private View view7f0a03ea;

    private View view7f0a034c;

    private View view7f0a0450;

    private View view7f0a0368;

    private View view7f0a0348;

    /**
     * Searches the whole window by starting from the decor view. The activity's layout must
     * therefore already be set, or the required lookups below fail.
     */
    @UiThread
    public EditPerInfoActivity_ViewBinding(EditPerInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root that every lookup searches. All fields and listeners are set on target
     * before the constructor returns.
     */
    @UiThread
    public EditPerInfoActivity_ViewBinding(final EditPerInfoActivity target, View source) {
        this.target = target;

        // A single local variable is reused for each clickable view in turn. It is copied into its
        // dedicated field before the next lookup overwrites it.
        View view;
        // findRequiredViewAsType throws IllegalStateException if the view is absent or not of the
        // given class. The quoted text only names the field in that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'title'", ActivityTitle.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
        target.tvShiming = Utils.findRequiredViewAsType(source, R.id.tv_shiming, "field 'tvShiming'", TextView.class);
        target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The view is found first and cast in a separate step, so that the same object can be
        // stored on the target, kept for unbind and given the listener. The error text names both
        // uses.
        view = Utils.findRequiredView(source, R.id.ll_nick, "field 'llNick' and method 'onClickViewed'");
        target.llNick = Utils.castView(view, R.id.ll_nick, "field 'llNick'", LinearLayout.class);
        view7f0a0345 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before its posted
        // re-enable runs on the main thread, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view calls the same handler and passes the view itself, so
                // onClickViewed must tell the sources apart from clickedView.
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_birth, "field 'llBirth' and method 'onClickViewed'");
        target.llBirth = Utils.castView(view, R.id.ll_birth, "field 'llBirth'", LinearLayout.class);
        view7f0a0328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shiming, "field 'llShiming' and method 'onClickViewed'");
        target.llShiming = Utils.castView(view, R.id.ll_shiming, "field 'llShiming'", LinearLayout.class);
        view7f0a0357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_interest, "field 'llInterest' and method 'onClickViewed'");
        target.llInterest = Utils.castView(view, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
        view7f0a033c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_job, "field 'llJob' and method 'onClickViewed'");
        target.llJob = Utils.castView(view, R.id.ll_job, "field 'llJob'", LinearLayout.class);
        view7f0a0340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_signature, "field 'llSignature' and method 'onClickViewed'");
        target.llSignature = Utils.castView(view, R.id.ll_signature, "field 'llSignature'", LinearLayout.class);
        view7f0a0359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        // This view only displays text, so it has no listener and no binder field, and unbind only
        // nulls it on the target.
        target.tvVoiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_voice_desc, "field 'tvVoiceDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_voice, "field 'linVoice' and method 'onClickViewed'");
        target.linVoice = Utils.castView(view, R.id.lin_voice, "field 'linVoice'", LinearLayout.class);
        view7f0a0311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClickViewed'");
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        view7f0a0325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        // The user-id and phone text views are bound for display only. Their clickable parent rows
        // are wired near the end without target fields.
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // Unlike the rows, this view is cast to ImageView. If the layout used another type here,
        // castView would throw during construction.
        view = Utils.findRequiredView(source, R.id.video_cover, "field 'video_cover' and method 'onClickViewed'");
        target.video_cover = Utils.castView(view, R.id.video_cover, "field 'video_cover'", ImageView.class);
        view7f0a0692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        // The target field is spelled lldel while the view's name is ll_del. The error text uses
        // the field spelling.
        view = Utils.findRequiredView(source, R.id.ll_del, "field 'lldel' and method 'onClickViewed'");
        target.lldel = Utils.castView(view, R.id.ll_del, "field 'lldel'", LinearLayout.class);
        view7f0a0335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        // Four cover images follow, each paired with its own delete container. Every one of the
        // eight views is both stored on the target and routed to onClickViewed.
        view = Utils.findRequiredView(source, R.id.pic_cover1, "field 'pic_cover1' and method 'onClickViewed'");
        target.pic_cover1 = Utils.castView(view, R.id.pic_cover1, "field 'pic_cover1'", ImageView.class);
        view7f0a03e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pic_del1, "field 'll_pic_del1' and method 'onClickViewed'");
        target.ll_pic_del1 = Utils.castView(view, R.id.ll_pic_del1, "field 'll_pic_del1'", LinearLayout.class);
        view7f0a0349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pic_cover2, "field 'pic_cover2' and method 'onClickViewed'");
        target.pic_cover2 = Utils.castView(view, R.id.pic_cover2, "field 'pic_cover2'", ImageView.class);
        view7f0a03e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pic_del2, "field 'll_pic_del2' and method 'onClickViewed'");
        target.ll_pic_del2 = Utils.castView(view, R.id.ll_pic_del2, "field 'll_pic_del2'", LinearLayout.class);
        view7f0a034a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pic_cover3, "field 'pic_cover3' and method 'onClickViewed'");
        target.pic_cover3 = Utils.castView(view, R.id.pic_cover3, "field 'pic_cover3'", ImageView.class);
        view7f0a03e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pic_del3, "field 'll_pic_del3' and method 'onClickViewed'");
        target.ll_pic_del3 = Utils.castView(view, R.id.ll_pic_del3, "field 'll_pic_del3'", LinearLayout.class);
        view7f0a034b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pic_cover4, "field 'pic_cover4' and method 'onClickViewed'");
        target.pic_cover4 = Utils.castView(view, R.id.pic_cover4, "field 'pic_cover4'", ImageView.class);
        view7f0a03ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pic_del4, "field 'll_pic_del4' and method 'onClickViewed'");
        target.ll_pic_del4 = Utils.castView(view, R.id.ll_pic_del4, "field 'll_pic_del4'", LinearLayout.class);
        view7f0a034c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        // The last three views are bound only for clicks: the target gets no field for them, so
        // the binder's fields are the only references unbind can use to detach their listeners.
        view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClickViewed'");
        view7f0a0450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_userid, "method 'onClickViewed'");
        view7f0a0368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClickViewed'");
        view7f0a0348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
    }

    /**
     * Releases the bindings made by the constructor. It may run only once, because a second call
     * finds target null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditPerInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so any later call is rejected even though the
        // local copy is still used below.
        this.target = null;

        // Nulling every bound field means the activity no longer holds its views, and any code
        // that touches them after unbind sees null.
        target.title = null;
        target.ivHead = null;
        target.tvSex = null;
        target.tvBirth = null;
        target.tvShiming = null;
        target.tvInterest = null;
        target.tvJob = null;
        target.tvNick = null;
        target.tvSignature = null;
        target.tvAddress = null;
        target.llNick = null;
        target.llBirth = null;
        target.llShiming = null;
        target.llInterest = null;
        target.llJob = null;
        target.llSignature = null;
        target.tvVoiceDesc = null;
        target.linVoice = null;
        target.llAddress = null;
        target.tvUserId = null;
        target.tvPhone = null;
        target.video_cover = null;
        target.lldel = null;
        target.pic_cover1 = null;
        target.ll_pic_del1 = null;
        target.pic_cover2 = null;
        target.ll_pic_del2 = null;
        target.pic_cover3 = null;
        target.ll_pic_del3 = null;
        target.pic_cover4 = null;
        target.ll_pic_del4 = null;

        // Each listener's anonymous class holds the target. Removing the listeners stops those
        // views from calling onClickViewed on an unbound activity and drops that reference.
        view7f0a0345.setOnClickListener(null);
        view7f0a0345 = null;
        view7f0a0328.setOnClickListener(null);
        view7f0a0328 = null;
        view7f0a0357.setOnClickListener(null);
        view7f0a0357 = null;
        view7f0a033c.setOnClickListener(null);
        view7f0a033c = null;
        view7f0a0340.setOnClickListener(null);
        view7f0a0340 = null;
        view7f0a0359.setOnClickListener(null);
        view7f0a0359 = null;
        view7f0a0311.setOnClickListener(null);
        view7f0a0311 = null;
        view7f0a0325.setOnClickListener(null);
        view7f0a0325 = null;
        view7f0a0692.setOnClickListener(null);
        view7f0a0692 = null;
        view7f0a0335.setOnClickListener(null);
        view7f0a0335 = null;
        view7f0a03e7.setOnClickListener(null);
        view7f0a03e7 = null;
        view7f0a0349.setOnClickListener(null);
        view7f0a0349 = null;
        view7f0a03e8.setOnClickListener(null);
        view7f0a03e8 = null;
        view7f0a034a.setOnClickListener(null);
        view7f0a034a = null;
        view7f0a03e9.setOnClickListener(null);
        view7f0a03e9 = null;
        view7f0a034b.setOnClickListener(null);
        view7f0a034b = null;
        view7f0a03ea.setOnClickListener(null);
        view7f0a03ea = null;
        view7f0a034c.setOnClickListener(null);
        view7f0a034c = null;
        // These three views have no target field, so this is the only place their listeners are
        // removed.
        view7f0a0450.setOnClickListener(null);
        view7f0a0450 = null;
        view7f0a0368.setOnClickListener(null);
        view7f0a0368 = null;
        view7f0a0348.setOnClickListener(null);
        view7f0a0348 = null;
    }
}
