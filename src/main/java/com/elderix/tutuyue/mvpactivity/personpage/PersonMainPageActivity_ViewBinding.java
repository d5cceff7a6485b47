/*
 * Binds the activity's profile-page fields to views found by id, and routes taps on eight of them
 * to the activity's onViewClicked. The constructor looks up every view from one root and assigns
 * it to the activity. It keeps its own reference to each clickable view so unbind can detach those
 * listeners later. unbind nulls everything the constructor set and may run only once.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jzvd.JzvdStd;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.utils.JudgeNestedScrollView;
import com.elderix.tutuyue.widget.NoVerticalViewPager;
import com.elderix.tutuyue.widget.TitleLayout;

public class PersonMainPageActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind. A null value here means the
     * bindings were already cleared, which makes a second unbind call throw.
     */
    private PersonMainPageActivity target;

    /**
     * The clickable views are held apart from the activity's own fields. unbind nulls those fields
     * before it removes listeners, so it needs these references to reach the views.
     */
    private View tvZiliaoView;
    private View tvDongtaiView;
    private View tvSkillView;
    private View linOrderView;
    private View linVoiceView;
    private View linChatView;
    private View imgBackView;
    private View imgGenfView;

    @UiThread
    public PersonMainPageActivity_ViewBinding(PersonMainPageActivity target) {
        // Uses the window's decor view as the search root. The activity's content view must
        // already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonMainPageActivity_ViewBinding(final PersonMainPageActivity target, View source) {
        this.target = target;

        // Each required lookup throws if no view in source has the id, or if the view is not of
        // the given class. The quoted text names the field in that error message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
        target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'bottomButtonLayout'", LinearLayout.class);
        // Reused for each clickable view. The view is found untyped first so the same instance can
        // be cast into the activity field, stored in its own field here, and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_ziliao, "field 'tvZiliao' and method 'onViewClicked'");
        target.tvZiliao = Utils.castView(view, R.id.tv_ziliao, "field 'tvZiliao'", TextView.class);
        tvZiliaoView = view;
        // The debouncing base class filters rapid repeat taps before doClick runs. The tapped view
        // itself is passed to onViewClicked as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as above: bind the field, keep the view for unbind, and forward taps to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_dongtai, "field 'tvDongtai' and method 'onViewClicked'");
        target.tvDongtai = Utils.castView(view, R.id.tv_dongtai, "field 'tvDongtai'", TextView.class);
        tvDongtaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same click wiring as the two views above, again through the shared onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_skill, "field 'tvSkill' and method 'onViewClicked'");
        target.tvSkill = Utils.castView(view, R.id.tv_skill, "field 'tvSkill'", TextView.class);
        tvSkillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views. They get no listener, so unbind needs no stored reference for them.
        target.tvVoiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_voice_desc, "field 'tvVoiceDesc'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoVerticalViewPager.class);
        target.flVideoCover = Utils.findRequiredViewAsType(source, R.id.fl_video_cover, "field 'flVideoCover'", FrameLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", JzvdStd.class);
        target.tvConcern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tvConcern'", TextView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
        target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
        target.imgVipLev = Utils.findRequiredViewAsType(source, R.id.img_vip_lev, "field 'imgVipLev'", ImageView.class);
        target.imgCharmLev = Utils.findRequiredViewAsType(source, R.id.img_charm_lev, "field 'imgCharmLev'", ImageView.class);
        target.imgTreasureLev = Utils.findRequiredViewAsType(source, R.id.img_treasure_lev, "field 'imgTreasureLev'", ImageView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.tvCaifuCount = Utils.findRequiredViewAsType(source, R.id.tv_caifu_count, "field 'tvCaifuCount'", TextView.class);
        target.tvMeiliCount = Utils.findRequiredViewAsType(source, R.id.tv_meili_count, "field 'tvMeiliCount'", TextView.class);
        target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
        // The field is llOrder while the layout id is lin_order. The description string uses the
        // field name, so a lookup error reports llOrder.
        view = Utils.findRequiredView(source, R.id.lin_order, "field 'llOrder' and method 'onViewClicked'");
        target.llOrder = Utils.castView(view, R.id.lin_order, "field 'llOrder'", LinearLayout.class);
        linOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Wired to onViewClicked like the other clickable views, with its view kept in
        // linVoiceView.
        view = Utils.findRequiredView(source, R.id.lin_voice, "field 'linVoice' and method 'onViewClicked'");
        target.linVoice = Utils.castView(view, R.id.lin_voice, "field 'linVoice'", LinearLayout.class);
        linVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_chat, "field 'linChat' and method 'onViewClicked'");
        target.linChat = Utils.castView(view, R.id.lin_chat, "field 'linChat'", LinearLayout.class);
        linChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back image gets the same onViewClicked handler as the tabs and buttons, not a
        // separate method.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivConcern = Utils.findRequiredViewAsType(source, R.id.iv_concern, "field 'ivConcern'", ImageView.class);
        target.ivLianghao = Utils.findRequiredViewAsType(source, R.id.iv_lianghao, "field 'ivLianghao'", ImageView.class);
        // The field is ivGenf while the id and stored view use img_genf. Errors name ivGenf.
        view = Utils.findRequiredView(source, R.id.img_genf, "field 'ivGenf' and method 'onViewClicked'");
        target.ivGenf = Utils.castView(view, R.id.img_genf, "field 'ivGenf'", ImageView.class);
        imgGenfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local and nulls the field before clearing anything. A second
        // call therefore hits the check and throws IllegalStateException instead of clearing
        // twice.
        PersonMainPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field the constructor assigned, thirty-two in all, so the activity
        // stops referencing the bound views.
        target.tvName = null;
        target.titleLayout = null;
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.appBar = null;
        target.scrollView = null;
        target.bottomButtonLayout = null;
        target.tvZiliao = null;
        target.tvDongtai = null;
        target.tvSkill = null;
        target.tvVoiceDesc = null;
        target.viewpager = null;
        target.flVideoCover = null;
        target.videoView = null;
        target.tvConcern = null;
        target.tvBottom = null;
        target.banner = null;
        target.imgSex = null;
        target.imgVipLev = null;
        target.imgCharmLev = null;
        target.imgTreasureLev = null;
        target.tvUserId = null;
        target.tvCaifuCount = null;
        target.tvMeiliCount = null;
        target.tvFansCount = null;
        target.llOrder = null;
        target.linVoice = null;
        target.linChat = null;
        target.imgBack = null;
        target.ivConcern = null;
        target.ivLianghao = null;
        target.ivGenf = null;

        // Listeners are removed through the stored views because the activity fields were just
        // nulled. Each stored reference is then dropped as well.
        tvZiliaoView.setOnClickListener(null);
        tvZiliaoView = null;
        tvDongtaiView.setOnClickListener(null);
        tvDongtaiView = null;
        tvSkillView.setOnClickListener(null);
        tvSkillView = null;
        linOrderView.setOnClickListener(null);
        linOrderView = null;
        linVoiceView.setOnClickListener(null);
        linVoiceView = null;
        linChatView.setOnClickListener(null);
        linChatView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgGenfView.setOnClickListener(null);
        imgGenfView = null;
    }
}
