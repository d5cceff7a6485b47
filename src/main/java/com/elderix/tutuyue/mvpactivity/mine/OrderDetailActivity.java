/*
 * Shows one order fetched from the server by the id passed in the launching intent, and lets the
 * current user act on it according to the order state and whether they placed or accepted it.
 * initView reads the id, loadDatas sends a signed request, and on success the first result is
 * stored in response, after which initViews fills the profile, price and time fields and
 * initOrderStatus lights the progress bar and sets up the two action buttons. Taps on those
 * buttons send socket commands through SocketApi or open the comment or chat screen. Replies
 * arrive as SocketEvent objects on EventBus, where onReceiveCancelOrderEvent shows toasts and
 * often reloads the order, which reruns the whole rendering on the same views. The role of the
 * viewer is decided by comparing order ids with the "user_ID" value kept in SpUtils.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.OrderListResponse;
import com.elderix.tutuyue.bean.baseKey.OrderStateBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fills BaseActivity's hooks for layout, data, views, listeners and presenter, and keeps all order
 * logic in the activity itself, because loadPresenter supplies no presenter.
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.img_cover)
    ImageView ivCover;
    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;
    @BindView(R.id.iv_user_head)
    ImageView ivHead;
    @BindView(R.id.iv_user_vip_lev)
    ImageView ivUserVipLev;
    @BindView(R.id.iv_user_charm_lev)
    ImageView ivUserCharmLev;
    @BindView(R.id.tv_user_nick)
    TextView tvNick;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    /**
     * Works both as the status label and as the main action button; initOrderStatus enables it in
     * the states and roles for which onClickViewed has an action.
     */
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_tip)
    TextView tvTips;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    /**
     * The progress bar has five steps, each lit by recoloring a label, switching its icon to
     * icon_order_light and, for the first four, coloring the connector after it:
     * tvOrderReceived/ivStatus1/view2, tvPayment/ivStatus2/view3, tvSure/ivStatus3/view4,
     * tvServing/ivStatus4/view5, and tvComplete/ivStatus5 with no connector.
     */
    @BindView(R.id.tv_order_received)
    TextView tvOrderReceived;
    @BindView(R.id.iv_status1)
    ImageView ivStatus1;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.iv_status2)
    ImageView ivStatus2;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.iv_status3)
    ImageView ivStatus3;
    @BindView(R.id.tv_serving)
    TextView tvServing;
    @BindView(R.id.iv_status4)
    ImageView ivStatus4;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.iv_status5)
    ImageView ivStatus5;
    /**
     * Second action button; initOrderStatus sets its text, visibility and enabled flag per state,
     * and onClickViewed picks what a tap does from the same state and role.
     */
    @BindView(R.id.tv_order_cancel)
    TextView tvOrderCancel;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.iv_user_treasure_lev)
    ImageView ivUserTreasureLev;
    /**
     * Shows which party the viewer can message; a tap opens a chat with the other side of the
     * order.
     */
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * All order-state rows read from the local database in initData.
     */
    private List<OrderStateBean> orderStateBeans;
    /**
     * The order currently shown; null until the first successful load, and read by every click
     * handler, by initOrderStatus and by the reloads triggered from socket replies.
     */
    private OrderListResponse response;
    /**
     * Records whether the last sendSureOrder sent from this screen refused (0) or agreed (1).
     */
    private int type;

    @Override
    protected void initData() {
        // Runs the greenDAO query with no conditions, so it reads every stored OrderStateBean row.
        orderStateBeans = DbHelper.getInstance().getDaoSession().getOrderStateBeanDao().queryBuilder().list();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // getExtras returns null when the activity is started without extras; in that case, or
        // when "orderId" is missing or empty, no request is made and no loading indicator is
        // shown.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String orderId = extras.getString("orderId", "");
            if (!TextUtils.isEmpty(orderId)) {
                // The indicator shown here is hidden in the observer's onFinish.
                showLoading();
                loadDatas(orderId);
            }
        }
    }

    private void loadDatas(String orderId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("order_id", orderId);
        // The signature is computed before "sign" is put into the map, so it covers only order_id;
        // any new request parameter has to be added before this line to be signed.
        paramsMap.put("sign", CommonUtils.signAfterMd5(paramsMap));
        Http.getHttpService().orderOne(paramsMap)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<OrderListResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<OrderListResponse> orderListResponses) {
                        // An empty result hides the whole detail block; response is not cleared,
                        // so after a reload that comes back empty the field still holds the
                        // earlier order.
                        if (orderListResponses.size() > 0) {
                            // response must be set before initViews runs, because initOrderStatus
                            // reads the field rather than the parameter.
                            response = orderListResponses.get(0);
                            initViews(orderListResponses.get(0));
                        } else {
                            llDetail.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {
                        // Hides the indicator that initView showed.
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }
                });
    }

    /**
     * Called only from onSuccess with the same object that was just stored in response. It fills
     * the fields common to both roles, then the profile of the other party, and ends with
     * initOrderStatus.
     */
    private void initViews(OrderListResponse response) {
        // Multiplying by the long literal makes the product a long, so a seconds value such as
        // 1,700,000,000 becomes 1,700,000,000,000 milliseconds without wrapping past the int
        // range.
        tvCreateTime.setText(TimeUtil.getTimeShowString(response.getCreate_time() * 1000L, false));
        tvServiceTime.setText(TimeUtil.getTimeShowString(response.getService_time() * 1000L, false));
        tvOrderId.setText(String.valueOf(response.getOrder_id()));
        // Prefixes the skill count with the quantity label, so a count of 2 shows as "数量x2"; the
        // total and unit price lines append their coin suffixes the same way, e.g. a skill_price
        // of 20 gives "20币/30分钟".
        tvNum.setText("数量x" + response.getSkill_number());
        tvTotalPrice.setText("合计：" + response.getAll_price() + "金币");
        tvPrice.setText(response.getSkill_price() + "币/30分钟");
        // Joins skill_time and stop_time as the server sends them, with no formatting.
        tvTime.setText("预约时间：" + response.getSkill_time() + "至" + response.getStop_time());
        tvGameName.setText(response.getSkill_base_id_exp());
        // The default cover is used both as the placeholder and as the image shown when loading
        // fails.
        ImageLoader.displayImg(this, response.getSkill_pic(), ivCover, R.drawable.icon_default_cover, R.drawable.icon_default_cover);
        // The viewer counts as the acceptor only when accept_userid equals the stored "user_ID"
        // (which is "" when unset); the acceptor then sees the orderer's profile, and anyone else
        // falls into the else branch and sees the acceptor's. accept_userid must not be null,
        // since equals is called on it.
        if (response.getAccept_userid().equals(SpUtils.getString("user_ID", ""))) {
            tvContact.setText("联系用户");
            ImageLoader.displayCircleImg(this, response.getUser_pic(), ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
            tvNick.setText(response.getName_nike());
            // TextUtils.isEmpty treats null like "", so a missing badge address hides the badge.
            // The show branch sets VISIBLE explicitly because a reload can bring back a badge that
            // an earlier render had hidden.
            if (TextUtils.isEmpty(response.getUser_sex_addres())) {
                ivUserSex.setVisibility(View.GONE);
            } else {
                ivUserSex.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this, response.getUser_sex_addres(), ivUserSex);
            }
            if(TextUtils.isEmpty(response.getUser_vip_pic_addres())){
                ivUserVipLev.setVisibility(View.GONE);
            }else{
                ivUserVipLev.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this,response.getUser_vip_pic_addres(),ivUserVipLev);
            }
            if(TextUtils.isEmpty(response.getUser_charm_lev_addres())){
                ivUserCharmLev.setVisibility(View.GONE);
            }else{
                ivUserCharmLev.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this,response.getUser_charm_lev_addres(),ivUserCharmLev);
            }
            if(TextUtils.isEmpty(response.getUser_treasure_lev_addres())){
                ivUserTreasureLev.setVisibility(View.GONE);
            }else{
                ivUserTreasureLev.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this,response.getUser_treasure_lev_addres(),ivUserTreasureLev);
            }
        } else {
            // Same layout as the branch above, but it reads the Accetp getters describing the
            // accepting user.
            tvContact.setText("联系大神");
            ImageLoader.displayCircleImg(this, response.getAccetp_user_pic(), ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
            tvNick.setText(response.getAccetp_name_nike());
            if(TextUtils.isEmpty(response.getAccetp_user_sex_addres())){
                ivUserSex.setVisibility(View.GONE);
            }else{
                ivUserSex.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this,response.getAccetp_user_sex_addres(),ivUserSex);
            }
            if(TextUtils.isEmpty(response.getAccetp_user_vip_pic_addres())){
                ivUserVipLev.setVisibility(View.GONE);
            }else{
                ivUserVipLev.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this,response.getAccetp_user_vip_pic_addres(),ivUserVipLev);
            }
            if(TextUtils.isEmpty(response.getAccetp_user_charm_lev_addres())){
                ivUserCharmLev.setVisibility(View.GONE);
            }else{
                ivUserCharmLev.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this,response.getAccetp_user_charm_lev_addres(),ivUserCharmLev);
            }
            if(TextUtils.isEmpty(response.getAccetp_user_treasure_lev_addres())){
                ivUserTreasureLev.setVisibility(View.GONE);
            }else{
                ivUserTreasureLev.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this,response.getAccetp_user_treasure_lev_addres(),ivUserTreasureLev);
            }
        }

        // Runs last, after the profile, and depends on the response field that onSuccess has
        // already set.
        initOrderStatus();

    }

    /**
     * Picks a branch from getOrder_state. Each branch sets only the properties it names, and
     * everything else keeps its value from the layout or from an earlier render, since reloads
     * reuse the same views. States 35 and 383, and any value not listed, change nothing. The role
     * is tested here through user_all_id, meaning the orderer, while initViews tests
     * accept_userid.
     */
    private void initOrderStatus() {
        if (response.getOrder_state() == 29) {
            /*已关闭*/
            tvOrderStatus.setText("订单已取消");
            // Disabled so the cancelled status reads as a plain label that cannot be tapped.
            tvOrderStatus.setEnabled(false);
            tvTips.setVisibility(View.GONE);
        } else if (response.getOrder_state() == 34) {
            // In 34 the acceptor gets confirm and refuse actions on the two buttons, while the
            // orderer only sees a disabled waiting label.
            tvTips.setVisibility(View.GONE);
            /*待确认*/
            if (response.getUser_all_id().equals(SpUtils.getString("user_ID", ""))) {
                //下单人
                tvOrderStatus.setText("等待主播接单");
                tvOrderStatus.setEnabled(false);
            } else {
                //接单人
                tvOrderStatus.setText("确认接单");
                // Only the text is set; the cancel button keeps whatever visibility it already
                // had.
                tvOrderCancel.setText("拒绝接单");
                tvOrderStatus.setEnabled(true);
            }
        } else if (response.getOrder_state() == 35) {
            // 无需更新界面
        } else if (response.getOrder_state() == 36) {
            /*待支付*/
            if (response.getUser_all_id().equals(SpUtils.getString("user_ID", ""))) {
                //下单人
                tvOrderStatus.setText("去支付");
                tvOrderStatus.setEnabled(true);
                // The tip visibility is not set in this branch, so the fifteen-minute warning
                // shows only while tvTips is still visible.
                tvTips.setText("15分钟后，如果您未付款，订单将自动关闭。");
            } else {
                //接单人
                tvOrderStatus.setText("等待对方付款");
                tvOrderStatus.setEnabled(false);
                tvTips.setVisibility(View.GONE);
            }
            // Step one is lit for both roles in state 36.
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

        } else if (response.getOrder_state() == 37) {
            // State 37 lights steps one and two.
            tvTips.setVisibility(View.GONE);
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            if (response.getUser_all_id().equals(SpUtils.getString("user_ID", ""))) {
                //下单人
                tvOrderStatus.setText("等待服务同意");
                // The orderer's cancel button is hidden here and the acceptor branch sets it back
                // to VISIBLE, so a later render for another role or state cannot leave it hidden.
                tvOrderCancel.setVisibility(View.GONE);
                tvOrderStatus.setEnabled(false);
            } else {
                //接单人
                tvOrderStatus.setText("同意服务");
                tvOrderCancel.setText("拒绝服务");
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderStatus.setEnabled(true);
            }
        } else if (response.getOrder_state() == 111) {
            // State 111 lights steps one to three and offers no action to either role.
            tvTips.setVisibility(View.GONE);
            tvOrderStatus.setText("等待服务");
            tvOrderStatus.setEnabled(false);
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvSure.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus3.setImageResource(R.drawable.icon_order_light);
            view4.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));
        } else if (response.getOrder_state() == 112) {
            /*服务中*/
            tvTips.setVisibility(View.GONE);
            // State 112 lights steps one to four; only the orderer gets the cancel button,
            // labelled as confirming completion, which onClickViewed maps to sendSureOrderOver.
            tvOrderStatus.setText("服务中");
            tvOrderStatus.setEnabled(false);
            if (response.getUser_all_id().equals(SpUtils.getString("user_ID", ""))) {
                //下单人
                tvOrderCancel.setText("确认完成");
                tvOrderCancel.setVisibility(View.VISIBLE);
            } else {
                //接单人
                tvOrderCancel.setVisibility(View.GONE);
            }
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvSure.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus3.setImageResource(R.drawable.icon_order_light);
            view4.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvServing.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus4.setImageResource(R.drawable.icon_order_light);
            view5.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));
        } else if (response.getOrder_state() == 165) {
            /*已完成*/
            tvTips.setVisibility(View.GONE);
            // Every state from here through 378 lights all five steps; 397 further down lights
            // only the first and last.
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvSure.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus3.setImageResource(R.drawable.icon_order_light);
            view4.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvServing.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus4.setImageResource(R.drawable.icon_order_light);
            view5.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvComplete.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus5.setImageResource(R.drawable.icon_order_light);
            // In 165 the orderer's status button is enabled and leads to the comment screen,
            // while the cancel button requests a refund. For the acceptor, the cancel button is
            // the comment entry.
            if (response.getUser_all_id().equals(SpUtils.getString("user_ID", ""))) {
                //下单人
                tvOrderStatus.setText("服务完成, 去评价");
                tvOrderStatus.setEnabled(true);
                tvOrderCancel.setText("申请退款");
                tvOrderCancel.setVisibility(View.VISIBLE);
            } else {
                //接单人
                tvOrderStatus.setText("服务完成");
                tvOrderStatus.setEnabled(false);
                tvOrderCancel.setText("去评价");
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderCancel.setEnabled(true);
            }
        } else if (response.getOrder_state() == 375) {
            /*申请退款中*/
            tvTips.setVisibility(View.GONE);
            // In 375 the orderer's cancel button is shown disabled with the pending-refund text
            // while the status button leads to the comment screen; the acceptor gets both buttons
            // enabled, status to agree to the refund and cancel to refuse it.
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvSure.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus3.setImageResource(R.drawable.icon_order_light);
            view4.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvServing.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus4.setImageResource(R.drawable.icon_order_light);
            view5.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvComplete.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus5.setImageResource(R.drawable.icon_order_light);
            if (response.getUser_all_id().equals(SpUtils.getString("user_ID", ""))) {
                //下单人
                tvOrderStatus.setText("服务完成， 去评价");
                tvOrderCancel.setText("申请退款成功，等待接单人确认");
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderCancel.setEnabled(false);
                tvOrderStatus.setEnabled(true);
            } else {
                //接单人
                tvOrderStatus.setText("对方申请退款，同意退款");
                tvOrderCancel.setText("对方申请退款，拒绝退款");
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderCancel.setEnabled(true);
                tvOrderStatus.setEnabled(true);
            }
        } else if (response.getOrder_state() == 376) {
            tvTips.setVisibility(View.GONE);
            // Both roles get the same disabled cancelled label in 376, and the cancel button is
            // left as it was.
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvSure.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus3.setImageResource(R.drawable.icon_order_light);
            view4.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvServing.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus4.setImageResource(R.drawable.icon_order_light);
            view5.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvComplete.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus5.setImageResource(R.drawable.icon_order_light);
            if (response.getUser_all_id().equals(SpUtils.getString("user_ID", ""))) {
                //下单人
                tvOrderStatus.setText("已取消");
                tvOrderStatus.setEnabled(false);
            } else {
                //接单人
                tvOrderStatus.setText("已取消");
                tvOrderStatus.setEnabled(false);
            }
        } else if (response.getOrder_state() == 377) {
            tvTips.setVisibility(View.GONE);
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvSure.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus3.setImageResource(R.drawable.icon_order_light);
            view4.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvServing.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus4.setImageResource(R.drawable.icon_order_light);
            view5.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvComplete.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus5.setImageResource(R.drawable.icon_order_light);
            // States 377 and 378 render the same way: the label comes from the server text
            // order_state_exp, and the cancel button opens the comment screen.
            tvOrderStatus.setText(response.getOrder_state_exp());
            tvOrderStatus.setEnabled(false);
            tvOrderCancel.setText("去评价");
            tvOrderCancel.setVisibility(View.VISIBLE);
            tvOrderCancel.setEnabled(true);
        } else if (response.getOrder_state() == 378) {
            tvTips.setVisibility(View.GONE);
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvSure.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus3.setImageResource(R.drawable.icon_order_light);
            view4.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvServing.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus4.setImageResource(R.drawable.icon_order_light);
            view5.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvComplete.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus5.setImageResource(R.drawable.icon_order_light);
            tvOrderStatus.setText(response.getOrder_state_exp());
            tvOrderStatus.setEnabled(false);
            tvOrderCancel.setText("去评价");
            tvOrderCancel.setVisibility(View.VISIBLE);
            tvOrderCancel.setEnabled(true);
        } else if (response.getOrder_state() == 383) {
            // 无需更新界面
        } else if (response.getOrder_state() == 396) {
            // State 396 changes only the tip and the label text; progress and enabled flags stay
            // as they were.
            tvTips.setVisibility(View.GONE);
            tvOrderStatus.setText(response.getOrder_state_exp());
        } else if (response.getOrder_state() == 397) {
            tvTips.setVisibility(View.GONE);
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            // In 397 steps two to four are set to GONE, so they take no space and the bar shows
            // just the lit first and last steps.
            tvPayment.setVisibility(View.GONE);
            ivStatus2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);

            tvSure.setVisibility(View.GONE);
            ivStatus3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);

            tvServing.setVisibility(View.GONE);
            ivStatus4.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);

            tvComplete.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus5.setImageResource(R.drawable.icon_order_light);
            tvOrderStatus.setText(response.getOrder_state_exp());
            tvOrderStatus.setEnabled(false);
            tvOrderCancel.setText("去评价");
            tvOrderCancel.setVisibility(View.VISIBLE);
            tvOrderCancel.setEnabled(true);
        }
    }

    /**
     * Each case checks response for null first, so taps made before the first successful load do
     * nothing.
     */
    @OnClick({R.id.tv_copy, R.id.tv_order_status, R.id.tv_order_cancel, R.id.tv_contact})
    public void onClickViewed(View v) {
        switch (v.getId()) {
            case R.id.tv_order_cancel:
                if (response == null) return;
                // The cancel button's action depends on the state: refuse service in 34 and 37,
                // confirm completion in 112, refund or comment in 165, refuse refund in 375, and
                // comment in 377, 378 and 397.
                if (response.getOrder_state() == 34 || response.getOrder_state() == 37) {
                    /*拒绝服务*/
                    type = 0;
                    // sendSureOrder takes the acceptor id first and the orderer id second, while
                    // the other SocketApi calls in this method take the orderer first; the last
                    // argument is 0 for refusing here and 1 for agreeing from the status button.
                    SocketApi.sendSureOrder(response.getAccept_userid(), response.getUser_all_id(), String.valueOf(response.getOrder_id()), 0);
                } else if (response.getOrder_state() == 112) {
                    // No role check is made here; this button carries the completion label only
                    // for the orderer in state 112.
                    SocketApi.sendSureOrderOver(response.getUser_all_id(), response.getAccept_userid(), String.valueOf(response.getOrder_id()));
                } else if (response.getOrder_state() == 165) {
                    if (response.getUser_all_id().equals(SpUtils.getString("user_ID", ""))) {
                        //下单人
                        SocketApi.sendApplyRefund(response.getUser_all_id(), response.getAccept_userid(), String.valueOf(response.getOrder_id()));
                    } else {
                        //接单人
                        Bundle bundle = new Bundle();
                        // putSerializable requires OrderListResponse to be Serializable; the whole
                        // order is passed to the comment screen under the key "data".
                        bundle.putSerializable("data", response);
                        goActivity(OrderCommentActivity.class, bundle);
                    }
                } else if (response.getOrder_state() == 375) {
                    /*退款*/
                    if (response.getAccept_userid().equals(SpUtils.getString("user_ID", ""))) {
                        /*接单人拒绝退款*/
                        SocketApi.sendRefundSureOrCancel(response.getUser_all_id(), response.getAccept_userid(), String.valueOf(response.getOrder_id()), 1);
                    }
                } else if (response.getOrder_state() == 397) {
                    /*去评价*/
                    Bundle bundle = new Bundle();
                    // States 397, 377 and 378 open the comment screen in the same way as the
                    // acceptor's branch for 165.
                    bundle.putSerializable("data", response);
                    goActivity(OrderCommentActivity.class, bundle);
                } else if (response.getOrder_state() == 377 || response.getOrder_state() == 378) {
                    /*去评价*/
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", response);
                    goActivity(OrderCommentActivity.class, bundle);
                }
                // A state not listed, or a role with no branch for that state, makes the tap do
                // nothing.
                break;
            case R.id.tv_order_status:
                if (response == null) return;
                // Payment is sent only when the viewer is the orderer, and all_price is passed as
                // the amount to pay.
                if (response.getOrder_state() == 36) {
                /*等待支付*/
                    if (response.getUser_all_id().equals(SpUtils.getString("user_ID", ""))) {
                        /*下单方*/
                        SocketApi.sendPayOrder(response.getUser_all_id(), response.getAccept_userid(), String.valueOf(response.getOrder_id()), response.getAll_price());
                    }
                } else if (response.getOrder_state() == 34 || response.getOrder_state() == 37) {
                    /*同意服务*/
                    type = 1;
                    // The same socket command as the refusal on the cancel button, with 1 as the
                    // last argument to mark agreement.
                    SocketApi.sendSureOrder(response.getAccept_userid(), response.getUser_all_id(), String.valueOf(response.getOrder_id()), 1);
                } else if (response.getOrder_state() == 375) {
                    // The acceptor agrees to the refund with 0 as the last argument, the value the
                    // cancel button replaces with 1 to refuse; the orderer is sent to the comment
                    // screen.
                    if (response.getAccept_userid().equals(SpUtils.getString("user_ID", ""))) {
                        //接单人同意退款
                        SocketApi.sendRefundSureOrCancel(response.getUser_all_id(), response.getAccept_userid(), String.valueOf(response.getOrder_id()), 0);
                    } else {
                        /*去评价*/
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", response);
                        goActivity(OrderCommentActivity.class, bundle);
                    }
                } else if (response.getOrder_state() == 165) {
                    // Only the orderer acts here; for the acceptor the status button is disabled
                    // in 165 and a tap has no branch.
                    if (response.getUser_all_id().equals(SpUtils.getString("user_ID", ""))) {
                        /*去评价*/
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", response);
                        goActivity(OrderCommentActivity.class, bundle);
                    }
                }
                break;
            case R.id.tv_copy:
                if (response == null) return;
                // The toast is shown before the copy is made.
                toast("复制成功");
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Concatenating with "" turns the numeric order id into the text placed on the
                // clipboard.
                cmb.setText("" + response.getOrder_id());
                break;
            case R.id.tv_contact:
                try {
                    /*联系人*/
                    if (response == null) return;
                    // The orderer opens a chat with the acceptor and any other viewer opens one
                    // with the orderer. Any exception thrown by the comparison or by startChat is
                    // caught and ignored, so a failed start gives no feedback.
                    if (response.getUser_all_id().equals(SpUtils.getString("user_ID", ""))) {
                        /*下单人联系接单人*/

                        AppUtils.startChat(this,
                                response.getAccept_userid(),
                                response.getAccetp_name_nike(),
                                response.getAccpet_user_pic());
                    } else {
                        /*接单人联系下单人*/
                        AppUtils.startChat(this,
                                response.getUser_all_id(),
                                response.getName_nike(),
                                response.getUser_pic());
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * EventBus calls this on the main thread, and only while this instance is registered, so it
     * can update views and call loadDatas directly. Only events whose id is 2 are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCancelOrderEvent(SocketEvent event) {
        if (event.getEventId() == 2) {
            // A null or empty status code is skipped, which also keeps the string switch below
            // from throwing NullPointerException on null.
            if (!TextUtils.isEmpty(event.getStatusCode())) {
                switch (event.getStatusCode()) {
                    // Shown for any command id, without reloading.
                    case "301":
                        toast("订单编号格式错误");
                        break;
                    case "302":
                        // getCmId is dereferenced without a null check in every case below, so
                        // these status codes expect a command id. For 302 only the X5 command
                        // opens the recharge dialog.
                        if (event.getCmId().equals("X5")) {
                            /*余额不足*/
                            showRechargeDialog();
                        }
                        break;
                    case "500":
                        if (event.getCmId().equals("X11")) {
                            // Each command gets its own toast, and the order is then reloaded
                            // below.
                            toast("取消订单成功");
                        } else if (event.getCmId().equals("X5")) {
                            toast("支付成功");
                        } else if (event.getCmId().equals("X9")) {
                            /*同意或拒绝服务*/
                            if (response != null) loadDatas(String.valueOf(response.getOrder_id()));
                        } else if (event.getCmId().equals("X13")) {
                            toast("退款成功");
                        } else if (event.getCmId().equals("X14")) {
                            toast("退款成功");
                        }
                        // Success and refusal both reload the order from the server, so the
                        // buttons and progress bar reflect the new state. The reload uses the id
                        // of the loaded response, so it is skipped until the first load has
                        // succeeded.
                        if (response != null) loadDatas(String.valueOf(response.getOrder_id()));
                        break;
                    case "501":
                        // Rejections also reload the order, so the buttons return to the state the
                        // server reports.
                        if (event.getCmId().equals("X11")) {
                            toast("不允许取消订单");
                        } else if (event.getCmId().equals("X9")) {
                            toast("不允许修改订单状态");
                        } else if (event.getCmId().equals("X13")) {
                            toast("不能退款");
                        } else if (event.getCmId().equals("X14")) {
                            toast("拒绝退款");
                        }
                        if (response != null) loadDatas(String.valueOf(response.getOrder_id()));
                        break;
                    case "502":
                        // Code 502 does not reload; for X13 the cancel button is updated in place
                        // and disabled, so the request cannot be sent a second time from this
                        // screen.
                        if (event.getCmId().equals("X11")) {
                            toast("取消成功，但要主播确认");
                        } else if (event.getCmId().equals("X13")) {
                            toast("申请退款成功，等待接单人确认");
                            tvOrderCancel.setText("申请成功,等待对方确认");
                            tvOrderCancel.setEnabled(false);
                        }
                        break;
                    case "503":
                        // Only the X11 command gets a toast for 503, and nothing is reloaded.
                        if (event.getCmId().equals("X11")) {
                            toast("取消订单成功，退回平台币");
                        }
                        break;
                }
            }
        }
    }

    private void showRechargeDialog() {
        // Confirming opens RechargeActivity and cancelling only closes the dialog.
        EasyAlertDialogHelper.createOkCancelDiolag(this,
                "余额不足",
                "当前余额不足，是否前往充值",
                "前往",
                "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        goActivity(RechargeActivity.class);
                    }
                }
        ).show();
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is supplied; the network and socket calls are made directly in this
        // activity.
        return null;
    }
}
