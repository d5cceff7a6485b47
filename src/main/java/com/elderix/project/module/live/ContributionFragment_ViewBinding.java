/*
 * Connects ContributionFragment to its layout. The constructor looks up each required view by id
 * in the source view, casts it into the matching fragment field, and routes taps on the day, week
 * and month tabs to onClickViewed. unbind undoes this by clearing the fragment fields and the
 * three tab click listeners. The tab views are kept in fields of their own so unbind can still
 * reach them after the fragment's fields are cleared. unbind works once per binding; a second call
 * throws IllegalStateException because target is already null.
 */
package com.elderix.project.module.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.bixin.R;

public class ContributionFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets this to null, which marks the bindings as cleared.
     */
    private ContributionFragment target;

    /**
     * Held only so unbind can remove the click listeners from the tab views.
     */
    private View tvDayView;
    private View tvWeekView;
    private View tvMonthView;

    /**
     * Every lookup below must succeed: a required lookup fails with the given description if its
     * id is absent or the view has another type.
     */
    @UiThread
    public ContributionFragment_ViewBinding(ContributionFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClickViewed'");
        target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
        tvDayView = view;
        // The debouncing listener drops a tap that follows another too closely, then passes the
        // tapped view to onClickViewed, whose switch on the view id picks the tab.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClickViewed'");
        target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
        tvWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClickViewed'");
        target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        tvMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        // The remaining fields need no listeners, so each one is found and cast in one step.
        target.llNo1 = Utils.findRequiredViewAsType(source, R.id.lin_no1, "field 'llNo1'", LinearLayout.class);
        target.llNo2 = Utils.findRequiredViewAsType(source, R.id.lin_no2, "field 'llNo2'", LinearLayout.class);
        target.llNo3 = Utils.findRequiredViewAsType(source, R.id.llNo3, "field 'llNo3'", LinearLayout.class);
        target.ivUserHead1 = Utils.findRequiredViewAsType(source, R.id.iv_user_head1, "field 'ivUserHead1'", ImageView.class);
        target.ivHeadFrmale1 = Utils.findRequiredViewAsType(source, R.id.iv_head_frmale1, "field 'ivHeadFrmale1'", ImageView.class);
        target.tvNick1 = Utils.findRequiredViewAsType(source, R.id.tv_nick1, "field 'tvNick1'", TextView.class);
        target.ivUserSex1 = Utils.findRequiredViewAsType(source, R.id.iv_user_sex1, "field 'ivUserSex1'", ImageView.class);
        target.ivTreasureLev1 = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev1, "field 'ivTreasureLev1'", ImageView.class);
        target.ivCharmLev1 = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev1, "field 'ivCharmLev1'", ImageView.class);
        target.tvCaifuCount1 = Utils.findRequiredViewAsType(source, R.id.tv_caifu_count, "field 'tvCaifuCount1'", TextView.class);
        target.ivUserHead2 = Utils.findRequiredViewAsType(source, R.id.iv_user_head2, "field 'ivUserHead2'", ImageView.class);
        target.ivHeadFrmale2 = Utils.findRequiredViewAsType(source, R.id.iv_head_frmale2, "field 'ivHeadFrmale2'", ImageView.class);
        target.tvNick2 = Utils.findRequiredViewAsType(source, R.id.tv_nick2, "field 'tvNick2'", TextView.class);
        target.ivUserSex2 = Utils.findRequiredViewAsType(source, R.id.iv_user_sex2, "field 'ivUserSex2'", ImageView.class);
        target.ivTreasureLev2 = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev2, "field 'ivTreasureLev2'", ImageView.class);
        target.ivCharmLev2 = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev2, "field 'ivCharmLev2'", ImageView.class);
        target.tvCaifuCount2 = Utils.findRequiredViewAsType(source, R.id.tv_caifu_count2, "field 'tvCaifuCount2'", TextView.class);
        target.ivUserHead3 = Utils.findRequiredViewAsType(source, R.id.iv_user_head3, "field 'ivUserHead3'", ImageView.class);
        target.ivHeadFrmale3 = Utils.findRequiredViewAsType(source, R.id.iv_head_frmale3, "field 'ivHeadFrmale3'", ImageView.class);
        target.tvNick3 = Utils.findRequiredViewAsType(source, R.id.tv_nick3, "field 'tvNick3'", TextView.class);
        target.ivUserSex3 = Utils.findRequiredViewAsType(source, R.id.iv_user_sex3, "field 'ivUserSex3'", ImageView.class);
        target.ivTreasureLev3 = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev3, "field 'ivTreasureLev3'", ImageView.class);
        target.ivCharmLev3 = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev3, "field 'ivCharmLev3'", ImageView.class);
        target.tvCaifuCount3 = Utils.findRequiredViewAsType(source, R.id.tv_caifu_count3, "field 'tvCaifuCount3'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rank_recycle_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a repeated unbind
        // hits the null check and throws instead of clearing twice.
        ContributionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDay = null;
        target.tvWeek = null;
        target.tvMonth = null;
        target.llNo1 = null;
        target.llNo2 = null;
        target.llNo3 = null;
        target.ivUserHead1 = null;
        target.ivHeadFrmale1 = null;
        target.tvNick1 = null;
        target.ivUserSex1 = null;
        target.ivTreasureLev1 = null;
        target.ivCharmLev1 = null;
        target.tvCaifuCount1 = null;
        target.ivUserHead2 = null;
        target.ivHeadFrmale2 = null;
        target.tvNick2 = null;
        target.ivUserSex2 = null;
        target.ivTreasureLev2 = null;
        target.ivCharmLev2 = null;
        target.tvCaifuCount2 = null;
        target.ivUserHead3 = null;
        target.ivHeadFrmale3 = null;
        target.tvNick3 = null;
        target.ivUserSex3 = null;
        target.ivTreasureLev3 = null;
        target.ivCharmLev3 = null;
        target.tvCaifuCount3 = null;
        target.recyclerView = null;

        // The listeners are removed through the views kept above, because those views still hold
        // debouncing listeners that refer to target.
        tvDayView.setOnClickListener(null);
        tvDayView = null;
        tvWeekView.setOnClickListener(null);
        tvWeekView = null;
        tvMonthView.setOnClickListener(null);
        tvMonthView = null;
    }
}
