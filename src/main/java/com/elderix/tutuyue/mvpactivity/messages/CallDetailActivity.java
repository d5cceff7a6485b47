/*
 * Shows one finished call record passed in the launching Intent, with both parties, times, fee and
 * the viewer's rating, and lets the viewer send a gift to the other party. initView reads the
 * record, then refreshUi fills the header and getComment fetches the rating and its tags. A gift
 * send goes out over the socket from the dialog callback. The reply arrives in recSendMsgResponce
 * or recBagSendMsgResponce, which clear the pending flag set at send time and, on success, play
 * the animation stored in currentMsgbean. Which party counts as "other" depends on whether
 * getUserid_see equals the logged-in user id.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.CallRecordData;
import com.elderix.project.model.LablesTextData;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.CallComentResponce;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.GiftSendData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.TagallAdapter;
import com.elderix.tutuyue.mvpactivity.mine.MyVipActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.elderix.tutuyue.widget.GiftShopDialog;
import com.elderix.tutuyue.widget.StarBar;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;
import com.bralaren.gen.LablesTextDataDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no presenter; loadPresenter returns null, so all network and socket work is done directly in
 * this class.
 */
public class CallDetailActivity extends BaseActivity {
    @BindView(R.id.feed_title)
    ActivityTitle feedTitle;
    @BindView(R.id.avchat_audio_head)
    ImageView avchatAudioHead;
    @BindView(R.id.avchat_mine_nickname)
    TextView avchatMineNickname;
    @BindView(R.id.avchat_other_head)
    ImageView avchatOtherHead;
    @BindView(R.id.avchat_audio_nickname)
    TextView avchatAudioNickname;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_fee_type)
    TextView tvFeeType;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_like)
    TextView tv_like;
    /**
     * Created in initView over the same datas list, so anything getComment appends to datas is
     * what the grid shows.
     */
    TagallAdapter adapter;
    @BindView(R.id.star)
    StarBar star;
    private CallRecordData callDetailBean;
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * Starts empty, so the adapter's empty view shows until getComment finds tags; getComment only
     * appends to it.
     */
    List<LablesTextData> datas = new ArrayList<>();
    @BindView(R.id.lin_gift)
    LinearLayout linGift;
    GiftShopDialog fragment;
    /**
     * Built when a gift is sent and read again when the server confirms with "300", to replay the
     * sender's own gift animation.
     */
    private MsgBean currentMsgbean;
    /**
     * Set in showGiftDialog to the id of the party who did not view the call; the send callback
     * uses it as the gift receiver.
     */
    String userid = "";
    String calllNickName = "";
    String callHeadUrl = "";
    /**
     * Set true when a gift is sent and cleared by either send-reply handler; the 12-second timer
     * only hides loading while it is still true.
     */
    private boolean mIsTimeOut;
    @BindView(R.id.svgAnim)
    SvgaGiftAnimView svgaGiftAnimView;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.call_detail_activity;
    }

    @Override
    protected void initData() {
    }

    /**
     * Requires a CallRecordData under the extra key "enity"; without it the activity finishes
     * before any view is touched, so refreshUi and getComment can assume callDetailBean is
     * non-null.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            callDetailBean = (CallRecordData) intent.getSerializableExtra("enity");
        }
        if (callDetailBean == null) {
            finish();
            return;
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Vertical scrolling is switched off so the three-column tag grid lays out at full height
        // inside the page instead of scrolling on its own.
        GridLayoutManager gm = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(gm);
        adapter = new TagallAdapter(datas, this);
        mRecyclerView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_comment, null);
        adapter.setEmptyView(emptyView);
        // Display only: the rating comes from the server, so the user cannot change the stars.
        star.setClickAble(false);//不可以滑动
        star.setStarCount(5);
        refreshUi();
        getComment();

    }

    @Override
    protected void initListener() {

    }

    /**
     * Each avatar opens the profile of the user it shows: the first avatar shows the sender
     * picture and maps to getUserid_see, the other shows the accepter and maps to getSee_userid.
     */
    @OnClick({R.id.avchat_audio_head, R.id.avchat_other_head, R.id.lin_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avchat_audio_head:
                if (callDetailBean != null) {
                    goMainPage(callDetailBean.getUserid_see());
                }
                break;
            case R.id.avchat_other_head:
                if (callDetailBean != null) {
                    goMainPage(callDetailBean.getSee_userid());
                }
                break;
            case R.id.lin_gift:

                showGiftDialog();
                break;
        }
    }

    /**
     * 跳转到个人主页
     */
    private void goMainPage(String userid) {
        CommonUtils.goPersonMain(this, userid);
    }

    /**
     * Loads the viewer's rating of this call, keyed by the call's getCall_one_id. The sign is
     * computed over the map after userid and grateid are in it, so any new parameter must be added
     * before the sign line.
     */
    private void getComment() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SpUtils.getString("user_ID", ""));
        map.put("grateid", callDetailBean.getCall_one_id());
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().callsoundgarte(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<CallComentResponce>(MyApp.getAppContext()) {

                    @Override
                    protected void onSuccess(CallComentResponce responce) {
                        // A response without getCall_one_id means no rating exists, so the stars
                        // and label are hidden rather than shown at zero.
                        if (ObjectUtils.isNotEmpty(responce) && null != responce.getCall_one_id()) {
                            star.setVisibility(View.VISIBLE);
                            tv_like.setVisibility(View.VISIBLE);
                            int user_grade = responce.getUser_grade();
                            star.setRating(responce.getUser_grade());
                            String likeText;
                            // Grades 1 and 2 share the low label and 3 the middle one; every other
                            // value, including 4, 5 or 0, falls to the top label. For example,
                            // grade 4 renders "4分" in the accent color followed by the top label.
                            if (user_grade == 1 || user_grade == 2) {
                                likeText = "不喜欢";
                            } else if (user_grade == 3) {
                                likeText = "喜欢";
                            } else {
                                likeText = "很喜欢";
                            }
                            SpanUtils.with(tv_like).append(user_grade + "分").setForegroundColor(getResources().getColor(R.color.color_F8BA35)).setFontSize(13, true)
                                    .append(likeText).setFontSize(13, true).create();
                            // Tags come from the local database, not the response: rows whose Id
                            // equals getUser_grade_lable_id are appended to datas.
                            List<LablesTextData> datasHot = DbHelper.getInstance().getDaoSession().getLablesTextDataDao().queryBuilder().where(LablesTextDataDao.Properties.Id.eq(responce.getUser_grade_lable_id())).list();
                            if (ObjectUtils.isNotEmpty(datasHot)) {
                                datas.addAll(datasHot);
                                adapter.setNewData(datas);
                            }
                        } else {
                            star.setVisibility(View.GONE);
                            tv_like.setVisibility(View.GONE);
                        }
                    }

                    // Failures are ignored, so the stars and label keep whatever visibility the
                    // layout gives them.
                    @Override
                    protected void onFail(int status, String message) {
                    }

                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }
                });
    }


    /**
     * 刷新UI
     */
    private void refreshUi() {
        if (callDetailBean != null) {
            avchatMineNickname.setText(callDetailBean.getSend_name_nike());
            ImageLoader.displayImg(this, callDetailBean.getSend_user_pic(), avchatAudioHead);
            avchatAudioNickname.setText(callDetailBean.getAccpet_name_nike());
            ImageLoader.displayImg(this, callDetailBean.getUser_pic(), avchatOtherHead);
            tvStartTime.setText(TimeUtils.millis2String(callDetailBean.getCall_time_start() * 1000L));
            // The viewer is the side matching getUserid_see: they see the coin cost and the
            // getCall_time_stop and getCall_time fields. Otherwise they see diamond earnings and
            // the getSound_call_time fields.
            if (callDetailBean.getUserid_see().equals(UserManager.getInstance().getUserId())) {
                tvFeeType.setText("通话消费");
                tvCoin.setText(callDetailBean.getPric_number() + "金币");
                tvEndTime.setText(TimeUtils.millis2String(callDetailBean.getCall_time_stop() * 1000L));
                tvTime.setText(com.elderix.project.utils.TimeUtils.generateTime(callDetailBean.getCall_time()));
            } else {
                tvFeeType.setText("通话收益");
                tvCoin.setText(callDetailBean.getUser_get_momey() + "钻石");
                tvEndTime.setText(TimeUtils.millis2String(callDetailBean.getSound_call_time_stop() * 1000L));
                tvTime.setText(com.elderix.project.utils.TimeUtils.generateTime(callDetailBean.getSound_call_time()));

            }
        }
    }

    /***
     * 展示礼物
     */

    public void showGiftDialog() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络连接异常，请检查您的网络状态");
            return;
        }
        if (CommonUtils.isFastClick()) {
            return;
        }
        fragment = new GiftShopDialog();
        // Picks the receiver as the party opposite the viewer. If the viewer is getUserid_see, the
        // receiver is getSee_userid with the accepter's name and picture; otherwise it is
        // getUserid_see with the sender's name and picture.
        if (ObjectUtils.equals(callDetailBean.getUserid_see(), UserManager.getInstance().getUserId())) {
            userid = callDetailBean.getSee_userid();
            calllNickName = callDetailBean.getAccpet_name_nike();
            callHeadUrl = callDetailBean.getUser_pic();

        } else {
            userid = callDetailBean.getUserid_see();
            calllNickName = callDetailBean.getSend_name_nike();
            callHeadUrl = callDetailBean.getSend_user_pic();

        }
        // The dialog receives only the receiver's picture and nickname; the receiver id stays in
        // the userid field for the send callback.
        Bundle bundle = new Bundle();
        bundle.putString("head_url", callHeadUrl);
        bundle.putString("nick_name", calllNickName);
        fragment.setArguments(bundle);
        fragment.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {
            @Override
            public void onGiftSendClicked(GiftShopDialog dialog, Gift.GiftValueBean gift, String giftNum, String chargeType, String vipType, boolean isBag) {
                mIsTimeOut = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsTimeOut) {
                            hideLoading();
                            mIsTimeOut = true;
                        }
                    }
                }, 6 * 2 * 1000);
                currentMsgbean = new MsgBean();
                // The same uid goes into both the local MsgBean and GiftSendData, tying this send
                // to its server reply.
                String uid = CommonUtils.convertStringN(System.currentTimeMillis());
                currentMsgbean.setUid(uid);
                currentMsgbean.setSendTime(System.currentTimeMillis() / 1000 + "");
                // News type 7 with isSelf true marks this as the viewer's own outgoing gift
                // message.
                currentMsgbean.setNewsType(7);
                currentMsgbean.setIsSelf(true);

                currentMsgbean.setUserSendId(userid);
                currentMsgbean.setCurrentUserId(SpUtils.getString("user_ID", ""));
                currentMsgbean.setGiftCount(giftNum);
                currentMsgbean.setGiftRecName(calllNickName);
                currentMsgbean.setGiftName(gift.getGift_name());
                currentMsgbean.setGiftPic(gift.getGift_iocn());
                currentMsgbean.setGiftEffect(gift.getGift_effects());
                currentMsgbean.setGiftCount(giftNum);
                // The type is 4 for a bag gift and 1 otherwise. The gift id prefers getGift_id and
                // falls back to getId when that is empty. Integer.valueOf throws
                // NumberFormatException if giftNum is not a decimal integer.
                SocketApi.sendGiftCmd(new GiftSendData((String) SpUtils.get("user_ID", ""),
                        userid, uid, isBag ? 4 : 1,
                        !TextUtils.isEmpty(gift.getGift_id()) ? gift.getGift_id() + "" : gift.getId() + "",
                        Integer.valueOf(giftNum)));
            }

            @Override
            public void onShowDialog() {
            }

            @Override
            public void charge() {
                // Opens recharge with is_live false; FLAG_ACTIVITY_CLEAR_TOP reuses an existing
                // RechargeActivity in the task instead of stacking another.
                Intent charge = new Intent(CallDetailActivity.this, RechargeActivity.class);
                charge.putExtra("is_live", false);
                startActivity(charge.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            }

            @Override
            public void onGiftDisMiss() {
            }
        });
        fragment.show(getSupportFragmentManager(), null);
    }


    @Override
    protected void recviceMsgResponce(SocketEvent event) {
        super.recviceMsgResponce(event);
        if (event.getMsgBean() != null) {
            if (!TextUtils.isEmpty(event.getMsgBean().getGiftName())
                    && !TextUtils.isEmpty(event.getMsgBean().getGiftEffect())) {
                svgaGiftAnimView.showAnim(event.getMsgBean());
                AppLog.e("zs", "礼物特效" + event.getMsgBean().getGiftEffect());

            }
        }
    }

    @Override
    protected void recSendMsgResponce(SocketEvent event) {
        super.recSendMsgResponce(event);
        hideLoading();
        mIsTimeOut = false;
        switch (event.getStatusCode()) {
            case "301":
                toast("用户已不存在");
                break;
            case "302":
                toast("失败时间戳不存在");
                break;
            case "303":
                toast("消息UID不存在");
                break;
            case "304":
                toast("对方已开启消息免打扰");
                break;
            case "306":
                toast("用户没有开启消息收费");
                break;

            case "307":
                showRechargeDialog();
                break;
            case "310":
                showNoVip();
                break;
            case "308":
                toast("礼物ID错误");
                break;
            case "309":
                toast("礼物数量错误");
                break;
            case "311":
                toast("无此礼物信息");
                break;
            case "300":
                toast("赠送成功");
                if (!TextUtils.isEmpty(currentMsgbean.getGiftName())
                        && !TextUtils.isEmpty(currentMsgbean.getGiftEffect())) {
                    svgaGiftAnimView.showAnim(currentMsgbean);
                }
                break;
        }

    }

    /**
     * Confirming opens RechargeActivity through goActivity, without the is_live extra the gift
     * dialog's charge path sets.
     */
    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        goActivity(RechargeActivity.class);
                    }
                }).show();
    }

    /**
     * Shown for status "310" from a normal send; confirming opens MyVipActivity.
     */
    private void showNoVip() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "权限不足", "当前权限不足，是否前往开通VIP", "确定", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        goActivity(MyVipActivity.class);
                    }
                }).show();
    }

    @Override
    protected void recBagSendMsgResponce(SocketEvent event) {
        super.recBagSendMsgResponce(event);
        hideLoading();
        mIsTimeOut = false;
        switch (event.getStatusCode()) {
            case "301":
                toast("用户已不存在");
                break;
            case "302":
                toast("失败时间戳不存在");
                break;
            case "303":
                toast("消息UID不存在");
                break;
            case "304":
                toast("对方已开启消息免打扰");
                break;
            case "306":
                toast("用户没有开启消息收费");
                break;
            case "307":
                toast("背包余额不足");
                break;
            case "308":
                toast("背包无此礼物");
                break;
            case "309":
                toast("礼物数量错误");
                break;
            case "311":
                toast("无此礼物信息");
                break;
            case "300":
                if (!TextUtils.isEmpty(currentMsgbean.getGiftName())
                        && !TextUtils.isEmpty(currentMsgbean.getGiftEffect())) {
                    svgaGiftAnimView.showAnim(currentMsgbean);
                }
                toast("赠送成功");
                break;
        }
    }
}
