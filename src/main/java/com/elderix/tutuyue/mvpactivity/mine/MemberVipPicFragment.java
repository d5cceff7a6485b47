/*
 * Shows one VIP membership card: getInstance packs a MyVipActivity.VipEntity and a position into
 * the fragment's arguments, and initWidget reads them back once the bound views exist and fills
 * the card. The card shows a background picture, the user's avatar, nickname and ID, up to four
 * optional badge icons, and a status line. The status line shows the user's own VIP expiry plus a
 * pinned-message count when the card's VIP id matches the user's, and otherwise this tier's name
 * and price. Every branch of the position check runs the same steps, so position only selects
 * which copy executes. isPrepared is set by initWidget and cleared by lazyLoad.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.utils.TimeUtil;

public class MemberVipPicFragment extends BaseFragment {

    @BindView(R.id.iv_vip_pic)
    ImageView ivVipPic;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_vip_lev)
    ImageView ivVipLev;
    @BindView(R.id.iv_charm_lev)
    ImageView ivCharmLev;
    @BindView(R.id.iv_treasure_lev)
    ImageView ivTreasureLev;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    /**
     * True from initWidget until the first lazyLoad call that finds the fragment visible.
     */
    private boolean isPrepared;
    /**
     * Visible only when the user has a login ID that is neither empty nor "0".
     */
    @BindView(R.id.iv_lianghao)
    ImageView ivLianghao;

    /**
     * Stores data under "data" and position under "position", the keys initWidget reads, so a
     * renamed key must change in both places; data is kept through putSerializable, so VipEntity
     * must be Serializable.
     */
    public static Fragment getInstance(MyVipActivity.VipEntity data,int position) {
        MemberVipPicFragment memberVipPicFragment = new MemberVipPicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putInt("position", position);
        memberVipPicFragment.setArguments(bundle);
        return memberVipPicFragment;
    }

    /**
     * Returns no prebuilt view; getLayoutId below is the only content this fragment declares.
     */
    @Override
    protected View getContentView() {
        return null;
    }

    /**
     * The layout must contain every id bound above, or the required lookups in the binding class
     * throw.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_vip_pic;
    }

    @Override
    protected void initWidget(View root) {
        // Set before the arguments are checked, so lazyLoad treats the fragment as ready even when
        // no arguments were supplied.
        isPrepared = true;
        // Without arguments nothing below runs and every view keeps its layout default.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt yields 0 for a missing key, so an argument bundle without a position takes
            // the first branch.
            int position = arguments.getInt("position");
            if (position == 0) {
                // A null entity leaves the card unfilled. Otherwise getUserVipDataResponse() is
                // called for every field and must not return null.
                MyVipActivity.VipEntity todayVipBean = (MyVipActivity.VipEntity) arguments.getSerializable("data");
                if (todayVipBean != null) {
                    ImageLoader.displayImg(getContext(), todayVipBean.getVipBg(), ivVipPic);
                    tvName.setText(todayVipBean.getUserVipDataResponse().getName_nike());
                    // A login ID such as "8888" is shown as the ID and turns the badge on. An
                    // empty ID or "0" falls back to the numeric user id and hides the badge.
                    if (!TextUtils.isEmpty(todayVipBean.getUserVipDataResponse().getUserloginid()) && !todayVipBean.getUserVipDataResponse().getUserloginid().equals("0")){
                        ivLianghao.setVisibility(View.VISIBLE);
                        tvUserId.setText("ID："+todayVipBean.getUserVipDataResponse().getUserloginid());
                    }else {
                        tvUserId.setText("ID："+todayVipBean.getUserVipDataResponse().getUserid());
                        ivLianghao.setVisibility(View.GONE);
                    }
                    // ic_default_head is passed for both drawable arguments of the circular avatar
                    // load.
                    ImageLoader.displayCircleImg(getContext(),todayVipBean.getUserVipDataResponse().getUser_pic(),ivHead,R.drawable.ic_default_head,R.drawable.ic_default_head);
                    // Each of the four badge icons follows the same rule. A null or empty address
                    // sets GONE, so the icon takes no space. Otherwise the icon is made visible
                    // before its image is loaded.
                    if (!TextUtils.isEmpty(todayVipBean.getUserVipDataResponse().getUser_sex_addres())) {
                        ivSex.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), todayVipBean.getUserVipDataResponse().getUser_sex_addres(), ivSex);
                    } else {
                        ivSex.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(todayVipBean.getUserVipDataResponse().getUser_vip_pic_addres())) {
                        ivVipLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), todayVipBean.getUserVipDataResponse().getUser_vip_pic_addres(), ivVipLev);
                    } else {
                        ivVipLev.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(todayVipBean.getUserVipDataResponse().getUser_charm_lev_addres())) {
                        ivCharmLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), todayVipBean.getUserVipDataResponse().getUser_charm_lev_addres(), ivCharmLev);
                    } else {
                        ivCharmLev.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(todayVipBean.getUserVipDataResponse().getUser_treasure_lev_addres())) {
                        ivTreasureLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), todayVipBean.getUserVipDataResponse().getUser_treasure_lev_addres(), ivTreasureLev);
                    } else {
                        ivTreasureLev.setVisibility(View.GONE);
                    }
                    // String.valueOf turns a numeric vip_id of 3 into "3", which must equal
                    // getVipId() exactly. getVipId() must not be null, because equals is called on
                    // it.
                    if (todayVipBean.getVipId().equals(String.valueOf(todayVipBean.getUserVipDataResponse().getVip_id()))){
                        try{
                            // The stop date is parsed as seconds and multiplied by 1000 for
                            // TimeUtil, so "1700000000" becomes 1700000000000 ms, formatted as
                            // yyyy-MM-dd.
                            tvDay.setText("您当前VIP到期日期："+ TimeUtil.getDateTimeString(Long.parseLong(todayVipBean.getUserVipDataResponse().getUser_vip_stopdate()) * 1000,"yyyy-MM-dd"));
                        }catch (Exception e){
                            tvDay.setText("您当前VIP已到期");
                        }
                        // The count is appended to the label exactly as returned, with no
                        // formatting.
                        tvMsgCount.setText("置顶聊天条数:"+todayVipBean.getUserVipDataResponse().getUser_room_top_message_number());
                        tvMsgCount.setVisibility(View.VISIBLE);
                    }else{
                        // Name and price are concatenated with no separator, so "Gold" and "30"
                        // show as "Gold30". The message count is hidden because it describes only
                        // the user's current tier.
                        tvDay.setText(todayVipBean.getVipName()+todayVipBean.getVipPrice());
                        tvMsgCount.setVisibility(View.GONE);
                    }

                }
            }else if(position == 1){
                // Same steps as position 0, except that the avatar is loaded before the nickname
                // is set.
                MyVipActivity.VipEntity todayVipBean = (MyVipActivity.VipEntity) arguments.getSerializable("data");
                if (todayVipBean != null) {
                    ImageLoader.displayImg(getContext(), todayVipBean.getVipBg(), ivVipPic);
                    ImageLoader.displayCircleImg(getContext(),todayVipBean.getUserVipDataResponse().getUser_pic(),ivHead,R.drawable.ic_default_head,R.drawable.ic_default_head);
                    tvName.setText(todayVipBean.getUserVipDataResponse().getName_nike());
                    if (!TextUtils.isEmpty(todayVipBean.getUserVipDataResponse().getUserloginid()) && !todayVipBean.getUserVipDataResponse().getUserloginid().equals("0")){
                        ivLianghao.setVisibility(View.VISIBLE);
                        tvUserId.setText("ID："+todayVipBean.getUserVipDataResponse().getUserloginid());
                    }else {
                        tvUserId.setText("ID："+todayVipBean.getUserVipDataResponse().getUserid());
                        ivLianghao.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(todayVipBean.getUserVipDataResponse().getUser_sex_addres())) {
                        ivSex.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), todayVipBean.getUserVipDataResponse().getUser_sex_addres(), ivSex);
                    } else {
                        ivSex.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(todayVipBean.getUserVipDataResponse().getUser_vip_pic_addres())) {
                        ivVipLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), todayVipBean.getUserVipDataResponse().getUser_vip_pic_addres(), ivVipLev);
                    } else {
                        ivVipLev.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(todayVipBean.getUserVipDataResponse().getUser_charm_lev_addres())) {
                        ivCharmLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), todayVipBean.getUserVipDataResponse().getUser_charm_lev_addres(), ivCharmLev);
                    } else {
                        ivCharmLev.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(todayVipBean.getUserVipDataResponse().getUser_treasure_lev_addres())) {
                        ivTreasureLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), todayVipBean.getUserVipDataResponse().getUser_treasure_lev_addres(), ivTreasureLev);
                    } else {
                        ivTreasureLev.setVisibility(View.GONE);
                    }
                    // Same id comparison as position 0: a match shows the expiry date and message
                    // count, otherwise name and price.
                    if (todayVipBean.getVipId().equals(String.valueOf(todayVipBean.getUserVipDataResponse().getVip_id()))){
                        try{
                            // Same seconds-to-milliseconds conversion, with the same fallback to
                            // the expired text on a parse failure.
                            tvDay.setText("您当前VIP到期日期："+ TimeUtil.getDateTimeString(Long.parseLong(todayVipBean.getUserVipDataResponse().getUser_vip_stopdate()) * 1000,"yyyy-MM-dd"));
                        }catch (Exception e){
                            tvDay.setText("您当前VIP已到期");
                        }
                        tvMsgCount.setText("置顶聊天条数:"+todayVipBean.getUserVipDataResponse().getUser_room_top_message_number());
                        tvMsgCount.setVisibility(View.VISIBLE);
                    }else{
                        tvDay.setText(todayVipBean.getVipName()+todayVipBean.getVipPrice());
                        tvMsgCount.setVisibility(View.GONE);
                    }
                }
            }else {
                // Every other position value, including negatives, takes this branch.
                MyVipActivity.VipEntity todayVipBean = (MyVipActivity.VipEntity) arguments.getSerializable("data");
                if (todayVipBean != null) {
                    ImageLoader.displayImg(getContext(), todayVipBean.getVipBg(), ivVipPic);
                    ImageLoader.displayCircleImg(getContext(),todayVipBean.getUserVipDataResponse().getUser_pic(),ivHead,R.drawable.ic_default_head,R.drawable.ic_default_head);
                    tvName.setText(todayVipBean.getUserVipDataResponse().getName_nike());
                    if (!TextUtils.isEmpty(todayVipBean.getUserVipDataResponse().getUserloginid()) && !todayVipBean.getUserVipDataResponse().getUserloginid().equals("0")){
                        ivLianghao.setVisibility(View.VISIBLE);
                        tvUserId.setText("ID："+todayVipBean.getUserVipDataResponse().getUserloginid());
                    }else {
                        tvUserId.setText("ID："+todayVipBean.getUserVipDataResponse().getUserid());
                        ivLianghao.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(todayVipBean.getUserVipDataResponse().getUser_sex_addres())) {
                        ivSex.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), todayVipBean.getUserVipDataResponse().getUser_sex_addres(), ivSex);
                    } else {
                        ivSex.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(todayVipBean.getUserVipDataResponse().getUser_vip_pic_addres())) {
                        ivVipLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), todayVipBean.getUserVipDataResponse().getUser_vip_pic_addres(), ivVipLev);
                    } else {
                        ivVipLev.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(todayVipBean.getUserVipDataResponse().getUser_charm_lev_addres())) {
                        ivCharmLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), todayVipBean.getUserVipDataResponse().getUser_charm_lev_addres(), ivCharmLev);
                    } else {
                        ivCharmLev.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(todayVipBean.getUserVipDataResponse().getUser_treasure_lev_addres())) {
                        ivTreasureLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), todayVipBean.getUserVipDataResponse().getUser_treasure_lev_addres(), ivTreasureLev);
                    } else {
                        ivTreasureLev.setVisibility(View.GONE);
                    }
                    // Same match test: the user's own tier gets the expiry line and count, any
                    // other tier gets name plus price.
                    if (todayVipBean.getVipId().equals(String.valueOf(todayVipBean.getUserVipDataResponse().getVip_id()))){
                        try {
                            // Same conversion: seconds times 1000, formatted as yyyy-MM-dd, with
                            // the expired text when parsing fails.
                            tvDay.setText("您当前VIP到期日期："+ TimeUtil.getDateTimeString(Long.parseLong(todayVipBean.getUserVipDataResponse().getUser_vip_stopdate()) * 1000,"yyyy-MM-dd"));
                        }catch (Exception e){
                            tvDay.setText("您当前VIP已到期");
                        }
                        tvMsgCount.setText("置顶聊天条数:"+todayVipBean.getUserVipDataResponse().getUser_room_top_message_number());
                        tvMsgCount.setVisibility(View.VISIBLE);
                    }else{
                        tvDay.setText(todayVipBean.getVipName()+todayVipBean.getVipPrice());
                        tvMsgCount.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Does no loading of its own. It only consumes the ready flag, so repeated calls after the
     * first visible one change nothing.
     */
    @Override
    protected void lazyLoad() {
        // isVisible is inherited state. The flag clears only when the fragment is both visible and
        // past initWidget.
        if (isVisible && isPrepared) {
            isPrepared = false;
        }
    }

}
