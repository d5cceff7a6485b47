/*
 * Shows the signed-in user's profile tab and routes taps on its rows to other screens. On every
 * onResume, the "isNew" preference decides whether the invite row is shown. The user data held by
 * UserManager then goes to initData, which fills in the counts, ID, signature, badges and
 * voice-actor rows. initData also sets canGoShiming from the authentication state, and the
 * tv_shiming click reads that flag, so the click follows whatever the last refresh decided. All
 * taps go through one ButterKnife handler, which opens activities (some with a "type" extra) or a
 * phone-binding dialog.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.login.BindPhoneActivity;
import com.elderix.project.module.mine.BeVoiceActorActivity;
import com.elderix.project.module.mine.BrowseActivity;
import com.elderix.project.module.mine.MyPersonalCenterActivity;
import com.elderix.project.module.mine.VoiceSettingActivity;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;

public class MineFragment extends BaseFragment {


    @BindView(R.id.iv_vip_logo)
    ImageView ivVipLogo;

    @BindView(R.id.tv_concern_num)
    TextView tvConcernNum;

    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;

    @BindView(R.id.tv_recent_visitors_num)
    TextView tvRecentVisitorsNum;

    @BindView(R.id.tv_browse_num)
    TextView tvBrowseNum;

    @BindView(R.id.tv_userId)
    TextView tvUserId;

    @BindView(R.id.iv_lianghao)
    ImageView ivLianghao;

    @BindView(R.id.iv_sex)
    ImageView ivSex;

    @BindView(R.id.iv_head_frmale)
    ImageView ivHeadFrame;

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.iv_charm_lev)
    ImageView ivCharmLev;


    @BindView(R.id.iv_treasure_lev)
    ImageView ivTreasureLev;

    @BindView(R.id.tv_nickname)
    TextView tvNickName;

    @BindView(R.id.tv_signature)
    TextView tvSignature;

    @BindView(R.id.tv_shiming)
    TextView tvShiming;

    @BindView(R.id.tv_signature_empty)
    TextView tvSignatureEmpty;

    @BindView(R.id.view_invite)
    View viewInvite;

    @BindView(R.id.view_sy)
    View viewSy;

    @BindView(R.id.view_sy_set)
    View viewSySet;

    @BindView(R.id.ll_invite)
    LinearLayout llInvite;

    @BindView(R.id.ll_sy)
    LinearLayout llSy;

    @BindView(R.id.ll_sy_set)
    LinearLayout llSyset;

    @BindView(R.id.tv_sound_state)
    TextView tvSoundState;

    /**
     * Only initData writes this, from getAudi_Authentication, and only the tv_shiming click reads
     * it; it stays false until the first refresh and keeps its old value when the state is not 0
     * to 3.
     */
    private boolean canGoShiming = false;


    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initWidget(View root) {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * One handler covers every listed id; an id without a matching case falls through the switch
     * and does nothing.
     */
    @OnClick({R.id.ll_top, R.id.tv_wallet_center, R.id.tv_recharge_center, R.id.tv_order_center, R.id.tv_vip_center, R.id.ll_setting, R.id.ll_kefu,
            R.id.rl_concern, R.id.rl_fans, R.id.rl_visitors, R.id.rl_browse, R.id.iv_head, R.id.tv_shiming, R.id.ll_level, R.id.ll_yqjl,R.id.ll_task
    ,R.id.ll_sy,R.id.ll_cwds,R.id.ll_sy_set})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.ll_yqjl:
                // When CommonUtils.isFastClick reports a rapid repeat tap, the handler returns
                // before starting the invite screen.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                ActivityUtils.startActivity(InviteFriendActivity.class);
                break;

            case R.id.ll_top:
                goActivity(MyPersonalCenterActivity.class);
                break;
            case R.id.ll_task:
                goActivity(TaskCenterActivity.class);
                break;
            case R.id.iv_head:
                // The user's own ID is read from SpUtils under "user_ID", with an empty string as
                // the default when nothing is stored.
                CommonUtils.goPersonMain(getContext(), SpUtils.getString("user_ID", ""));
                break;
            case R.id.tv_wallet_center:
                goActivity(MyWalletActivity.class);
                break;
            case R.id.ll_kefu:
                // Opens a one-to-one chat with the fixed account "10000", passing a display name
                // and avatar URL for the conversation header.
                CommonUtils.goSingleMessage(getContext(), "10000", "客服", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1574503023602&di=469ac913e61861a389e1c5ec06d8bbb4&imgtype=0&src=http%3A%2F%2Fpic.51yuansu.com%2Fpic3%2Fcover%2F03%2F48%2F03%2F5badeda127840_610.jpg");
                break;
            case R.id.tv_recharge_center:
                goActivity(ShoppingActivity.class);
                break;
            case R.id.tv_order_center:
                goActivity(MyOrderListActivity.class);
                break;
            case R.id.tv_vip_center:
                goActivity(MyVipActivity.class);
                break;
            case R.id.ll_setting:
                goActivity(SettingActivity.class);
                break;
            case R.id.ll_sy_set:
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // refreshVoiceSet is called just before VoiceSettingActivity is started, after the
                // same fast-click guard as the invite row.
                SocketApi.refreshVoiceSet();
                ActivityUtils.startActivity(VoiceSettingActivity.class);
                break;
            // AttentionActivity and BrowseActivity each serve two lists and tell them apart by the
            // "type" extra: concern opens AttentionActivity with 1 and fans with 2.
            case R.id.rl_concern: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(bundle, AttentionActivity.class);
            }
            break;
            case R.id.rl_fans: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                ActivityUtils.startActivity(bundle, AttentionActivity.class);
            }
            break;
            // Visitors open BrowseActivity with type 0 and the browse row with type 1, so the same
            // number means different lists in the two activities.
            case R.id.rl_visitors: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                ActivityUtils.startActivity(bundle, BrowseActivity.class);
            }
            break;
            case R.id.rl_browse: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(bundle, BrowseActivity.class);
            }
            break;
            case R.id.tv_shiming:
                // The phone check comes first: with no bound number, a dialog of type 3 offers
                // BindPhoneActivity and the handler returns without looking at canGoShiming.
                if (ObjectUtils.isEmpty(UserManager.getInstance().getUserData().getUser_mobile_phone())) {
                    showNoticeDialog(3, "当前未绑定手机号码，是否前往绑定？");
                    return;
                }
                // canGoShiming is false for states 1 and 3, so tapping the label then does
                // nothing.
                if (canGoShiming) {
                    goActivity(ShimingrenzhengActivity.class);
                }
                break;
            case R.id.ll_level:

                CommonUtils.showToast(getContext(), "用户等级");
                break;
            case R.id.ll_cwds:
                goActivity(BeGodActivity.class);
                break;
            case R.id.ll_sy:{
                UserData userData = UserManager.getInstance().getUserData();
                // The voice-actor application opens only when Sound_audi is empty or "1"; for "0"
                // the row is visible (see initData) but the tap does nothing.
                if (ObjectUtils.isEmpty(userData.getSound_audi())||ObjectUtils.equals(userData.getSound_audi(),"1")){
                    ActivityUtils.startActivity(BeVoiceActorActivity.class);
                }
                break;
            }
        }
    }


    /**
     * type selects what OK does; only 3 (open BindPhoneActivity) is handled, any other value and
     * Cancel just close the dialog.
     */
    private void showNoticeDialog(final int type, String msg) {

        EasyAlertDialogHelper.createOkCancelDiolag(getContext(), "温馨提示", msg, true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                if (type == 3) {
                    ActivityUtils.startActivity(BindPhoneActivity.class);
                }
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The default is 1, so the invite row and its divider appear only when "isNew" has been
        // stored as 0.
        if (SPUtils.getInstance().getInt("isNew", 1) == 0) {
            llInvite.setVisibility(View.VISIBLE);
            viewInvite.setVisibility(View.VISIBLE);
        } else {
            llInvite.setVisibility(View.GONE);
            viewInvite.setVisibility(View.GONE);
        }
        // The whole profile is redrawn on each resume, so changes made on screens opened from here
        // show up when the user comes back.
        initData(UserManager.getInstance().getUserData());
    }


    /**
     * Copies every displayed field from data into the bound views and sets canGoShiming; each
     * optional image or label is explicitly shown or hidden, so values from an earlier call don't
     * linger.
     */
    private void initData(UserData data) {
        // Returns early when ButterKnife has not bound the views, since every line below writes to
        // them.
        if (tvConcernNum == null) {
            return;
        }
        tvConcernNum.setText(String.valueOf(data.getAttention()));
        tvFansNum.setText(String.valueOf(data.getFans()));
        tvRecentVisitorsNum.setText(String.valueOf(data.getComebrow()));
        tvBrowseNum.setText(String.valueOf(data.getBrow()));
        // A non-empty login ID other than "0" is shown together with the ivLianghao icon;
        // otherwise the plain user ID is shown and the icon hidden. Example: login ID "0" and user
        // ID 123 give "ID号：123" with no icon.
        if (!TextUtils.isEmpty(data.getUserloginid()) && !data.getUserloginid().equals("0")) {
            tvUserId.setText("ID号：" + data.getUserloginid());
            ivLianghao.setVisibility(View.VISIBLE);
        } else {
            tvUserId.setText("ID号：" + data.getUserid());
            ivLianghao.setVisibility(View.GONE);
        }

        // An empty signature swaps in the separate placeholder view instead of writing text into
        // tvSignature.
        if (TextUtils.isEmpty(data.getUser_Signature())) {
            tvSignatureEmpty.setVisibility(View.VISIBLE);
            tvSignature.setVisibility(View.GONE);
        } else {
            tvSignatureEmpty.setVisibility(View.GONE);
            tvSignature.setVisibility(View.VISIBLE);
            tvSignature.setText(data.getUser_Signature());
        }
        ImageLoader.displayImg(getContext(), data.getUser_sex_addres(), ivSex);
        // Authentication 0 or 2 shows the first label and allows the tap; 1 shows the second label
        // and blocks it; 3 hides the label and blocks it. Any other value leaves the label and
        // flag as they were.
        if (data.getAudi_Authentication() == 0 || data.getAudi_Authentication() == 2) {
            tvShiming.setText("未认证");
            tvShiming.setVisibility(View.VISIBLE);
            canGoShiming = true;
        } else if (data.getAudi_Authentication() == 1) {
            tvShiming.setText("审核中");
            tvShiming.setVisibility(View.VISIBLE);
            canGoShiming = false;
        } else if (data.getAudi_Authentication() == 3) {
            tvShiming.setVisibility(View.GONE);
            canGoShiming=false;
        }
        // The default head drawable is given for both the placeholder and error slots, so a
        // missing or failing avatar URL still shows it.
        ImageLoader.displayCircleImg(getContext(), data.getUser_pic(), ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
        // The frame, VIP logo, charm and treasure level badges follow the same rule: an empty URL
        // hides the view, a non-empty one shows it and loads the image.
        if (!TextUtils.isEmpty(data.getUser_employ_frame())) {
            ivHeadFrame.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(getContext(), data.getUser_employ_frame(), ivHeadFrame);
        } else {
            ivHeadFrame.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getUser_vip_pic_addres())) {
            ivVipLogo.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(getContext(), data.getUser_vip_pic_addres(), ivVipLogo);
        } else {
            ivVipLogo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getUser_charm_lev_addres())) {
            ivCharmLev.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(getContext(), data.getUser_charm_lev_addres(), ivCharmLev);
        } else {
            ivCharmLev.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getUser_treasure_lev_addres())) {
            ivTreasureLev.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(getContext(), data.getUser_treasure_lev_addres(), ivTreasureLev);
        } else {
            ivTreasureLev.setVisibility(View.GONE);
        }
        // Without a nickname, fixed placeholder text is shown instead of leaving the view empty.
        if (TextUtils.isEmpty(data.getName_nike())) {
            tvNickName.setText("昵称");
        } else {
            tvNickName.setText(data.getName_nike());
        }
        // Sound_audi empty, "0" or "1" keeps the application row with an empty, under-review or
        // rejected status text. Any other value hides that row and its divider and shows the voice
        // settings row instead.
        if (ObjectUtils.isEmpty(data.getSound_audi())) {
            llSy.setVisibility(View.VISIBLE);
            viewSy.setVisibility(View.VISIBLE);
            llSyset.setVisibility(View.GONE);
            viewSySet.setVisibility(View.GONE);
            tvSoundState.setText("");
        } else if (data.getSound_audi().equals("0")) {
            llSy.setVisibility(View.VISIBLE);
            viewSy.setVisibility(View.VISIBLE);
            llSyset.setVisibility(View.GONE);
            viewSySet.setVisibility(View.GONE);
            tvSoundState.setText("审核中");
        } else if (data.getSound_audi().equals("1")) {
            llSy.setVisibility(View.VISIBLE);
            viewSy.setVisibility(View.VISIBLE);
            llSyset.setVisibility(View.GONE);
            viewSySet.setVisibility(View.GONE);
            tvSoundState.setText("审核不通过");
        } else {
            llSy.setVisibility(View.GONE);
            viewSy.setVisibility(View.GONE);
            llSyset.setVisibility(View.VISIBLE);
            viewSySet.setVisibility(View.VISIBLE);
        }
    }
}
