/*
 * Shows a room's two ranking lists as switchable fragments in one container, keyed by the room
 * user id passed in the launch extras. initView reads that id and creates both fragments, and the
 * tab clicks in onViewClicked restyle the labels and swap which fragment is visible. Without an id
 * the screen closes before any fragment exists.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.module.live.CharmFragment;
import com.elderix.project.module.live.ContributionFragment;
import com.elderix.tutuyue.R;

public class ContributionRankActivity extends BaseActivity {

    @BindView(R.id.tv_meili)
    TextView tvMeili;
    @BindView(R.id.tv_gongxian)
    TextView tvGongxian;
    @BindView(R.id.status_bar_color_view)
    View statusBarColorView;
    private String roomUserId;
    private CharmFragment charmFragment;
    private ContributionFragment contributionFragment;


    @Override
    protected int getLayout() {
        return R.layout.contri_rank_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            roomUserId = bundle.getString("roomUserId");
        }
        // A missing extras bundle leaves roomUserId null, and an empty string counts as empty too.
        // Either way the screen closes, and the return stops the fragments from being built with
        // no id.
        if (ObjectUtils.isEmpty(roomUserId)) {
            finish();
            return;
        }
        BarUtils.setStatusBarColor(statusBarColorView, ColorUtils.getColor(R.color.white));

        charmFragment = CharmFragment.getInstance(roomUserId);
        contributionFragment = ContributionFragment.getInstance(roomUserId);
        // Both fragments go into the same container, and index 0 makes charmFragment the one shown
        // first.
        loadMultipleRootFragment(R.id.fl_fragment_container, 0, charmFragment, contributionFragment);

    }

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        // The layout supplies its own back button and status bar view, so the base toolbar is
        // switched off.
        activityConfig.setToolbar(false);
    }

    @Override
    public void onBackPressedSupport() {
        finish();
    }


    /**
     * The chosen tab label becomes dark at 19, the other grey at 15, and the matching fragment is
     * shown while the other is hidden. The back icon goes through onBackPressedSupport, which just
     * finishes the activity.
     */
    @OnClick({R.id.tv_meili, R.id.tv_gongxian, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_meili: {
                tvMeili.setTextColor(ColorUtils.getColor(R.color.color_333333));
                tvGongxian.setTextColor(ColorUtils.getColor(R.color.color_6C6C6C));
                tvMeili.setTextSize(19);
                tvGongxian.setTextSize(15);
                showHideFragment(charmFragment);
            }
            break;
            case R.id.tv_gongxian: {
                tvMeili.setTextColor(ColorUtils.getColor(R.color.color_6C6C6C));
                tvGongxian.setTextColor(ColorUtils.getColor(R.color.color_333333));
                tvMeili.setTextSize(15);
                tvGongxian.setTextSize(19);
                showHideFragment(contributionFragment);
            }
            break;
            case R.id.iv_back: {
                onBackPressedSupport();
            }
            break;
        }
    }
}
