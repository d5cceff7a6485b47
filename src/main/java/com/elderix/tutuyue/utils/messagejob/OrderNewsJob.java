/*
 * Turns an order-related socket event into a stored OrderNews row and raises the recent-orders tip
 * counter, then posts an OrderNewsTip to EventBus. The work runs in onAdded, and the run step is
 * empty. Unlike the other message jobs, onAdded does not catch exceptions raised while saving.
 */
package com.elderix.tutuyue.utils.messagejob;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.OrderNews;
import com.elderix.tutuyue.bean.eventbus.OrderNewsTip;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单相关
 */
public class OrderNewsJob extends Job {

    SocketEvent socketEvent;

    public OrderNewsJob(SocketEvent event) {
        super(new Params(Priority.MID)
                .persist()
                .addTags("order_message")
        );
        socketEvent = event;
    }

    @Override
    public void onAdded() {
        saveOrderNews();
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }

    private void saveOrderNews() {
        // The counter is raised before anything else, so it still grows if a later step throws.
        int orderTip = (int) SpUtils.get(AppContants.recentOrdersTipCount, 0);
        orderTip++;
        SpUtils.put(AppContants.recentOrdersTipCount, orderTip);

        OrderNews news = new OrderNews();
        news.setUserId((String) SpUtils.get("user_ID", ""));
        news.setTime(CommonUtils.convertString(System.currentTimeMillis()));

        if (socketEvent.getMsg() != null) {
            String msg = socketEvent.getMsg();
            try {
                // The order ID is the text between the first '[' and the first ']', e.g. "paid β
                // ok [42]-x" gives "42". Without a ']', substring throws, the ID becomes empty and
                // the content stays unset.
                news.setOrderid(msg.substring(msg.indexOf("[") + 1, msg.indexOf("]")));
                // The content is the part before the first hyphen, then the part after the first
                // 'β' if there is one, e.g. "paid β ok [42]-x" gives " ok [42]".
                String afterFormat = msg.split("-")[0];
                String[] formats1 = afterFormat.split("β");
                news.setContent(formats1.length > 1 ? formats1[1] : formats1[0]);
            } catch (Exception e) {
                news.setOrderid("");
            }
        }


        // Command IDs outside this list leave the order status unset.
        if ("M19".equals(socketEvent.getCmId())) {//确认接单
            news.setOrderStatus("确认接单");
        } else if ("M20".equals(socketEvent.getCmId())) {//已被取消
            news.setOrderStatus("已被取消");
        } else if ("M21".equals(socketEvent.getCmId())) {//等待退款
            news.setOrderStatus("等待退款");
        } else if ("M22".equals(socketEvent.getCmId())) {//退款成功
            news.setOrderStatus("退款成功");
        } else if ("M23".equals(socketEvent.getCmId())) {//自动取消
            news.setOrderStatus("自动取消");
        } else if ("M24".equals(socketEvent.getCmId())) {//自动结算
            news.setOrderStatus("自动结算");
        } else if ("M12".equals(socketEvent.getCmId())) {//已支付
            news.setOrderStatus("已支付");
        } else if ("M11".equals(socketEvent.getCmId())) {//已完成
            news.setOrderStatus("已完成");
        } else if ("M10".equals(socketEvent.getCmId())) {//未支付
            news.setOrderStatus("未支付");
        }

        DbHelper.getInstance().getDaoSession().getOrderNewsDao().insert(news);
        EventBus.getDefault().post(new OrderNewsTip());
    }
}
