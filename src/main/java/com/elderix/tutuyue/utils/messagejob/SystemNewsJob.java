/*
 * Records an incoming socket notification as a local SystemNews row when the job is added to the
 * queue, then tells listeners that a new row exists. The work happens in onAdded through
 * saveOrderNews, and onRun has no body. saveOrderNews bumps a stored tip counter, fills in the
 * user id, a timestamp and the raw message, then picks a title and content based on the event's
 * command id. It inserts the row through the shared DbHelper session and posts a SystemNewsTip on
 * the default EventBus.
 */
package com.elderix.tutuyue.utils.messagejob;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.SystemNews;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.eventbus.SystemNewsTip;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

public class SystemNewsJob extends Job {

    /**
     * The socket message this job turns into a SystemNews row; its command id selects the branch
     * and its text supplies content and skip ids.
     */
    SocketEvent socketEvent;

    public SystemNewsJob(SocketEvent socketEvent) {

        // Medium priority, persisted by the job queue, and tagged "order_message" so jobs can be
        // looked up or cancelled by that tag.
        super(new Params(Priority.MID).persist().addTags("order_message"));
        this.socketEvent = socketEvent;
    }

    @Override
    public void onAdded() {
        // Any exception from parsing or database work is caught and dropped here, so a message
        // that fails part way leaves no SystemNews row and posts no SystemNewsTip.
        try {
            saveOrderNews();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRun() throws Throwable {


    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {


    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable gives RETRY, whatever runCount and maxRunCount are.
        return RetryConstraint.RETRY;
    }


    private void saveOrderNews() {

        // The counter defaults to 0 when never stored, so the first message stores 1.
        int recentTipCount = (int) SpUtils.get(AppContants.recentGuanfangTipCount, 0);
        SpUtils.put(AppContants.recentGuanfangTipCount, recentTipCount + 1);
        Log.e("zs", "收到系统消息" + recentTipCount + 1);
        SystemNews systemNews = new SystemNews();

        // The user id comes from the "user_ID" preference, with "" when it is absent.
        systemNews.setUserId((String) SpUtils.get("user_ID", ""));
        systemNews.setTime(CommonUtils.convertString(System.currentTimeMillis()));
        // Default content is the whole message; branches that parse a W1 segment overwrite it.
        // Unlisted command ids keep this content and get no title.
        systemNews.setContent(socketEvent.getMsg());

        String eventContent = socketEvent.getMsg();

        // Message format for the parsing branches: segments split on "-", each split on "β" into
        // key and value, and the W1 value becomes the content. For example "W0βa-W1βhello" gives
        // "hello". A later W1 segment overwrites an earlier one, and a hyphen inside the value
        // cuts it short, so "W1βa-b" gives only "a".
        if ("M5".equals(socketEvent.getCmId())) {

            // unique() expects at most one UserData row; that row's Audi_Authentication is set to
            // 3 and written back before the record is built.
            UserData userData = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
            userData.setAudi_Authentication(3);
            DbHelper.getInstance().getDaoSession().update(userData);

            systemNews.setTitle("实名审核通知");
            String[] contents = socketEvent.getMsg().split("-");
            for (int j = 0; j < contents.length; j++) {

                String object = contents[j];
                String[] obj = object.split("β");

                // A W1 segment with no "β" has no obj[1], so the access below throws and onAdded
                // swallows it.
                if ("W1".equals(obj[0])) {
                    systemNews.setContent(obj[1]);

                }
            }

        } else if ("M70".equals(socketEvent.getCmId())) {

            // M70 sends the confirmation through SocketApi with the current user id before storing
            // the record.
            SocketApi.sendSaveInfoSucc(UserManager.getInstance().getUserId());

            systemNews.setTitle("声优认证通知");
            systemNews.setContent(eventContent);
        } else if ("M6".equals(socketEvent.getCmId())) {

            systemNews.setTitle("财务审核通知");

            String[] contents = socketEvent.getMsg().split("-");
            for (int j = 0; j < contents.length; j++) {

                String object = contents[j];
                String[] obj = object.split("β");

                if ("W1".equals(obj[0])) {
                    systemNews.setContent(obj[1]);
                }
            }


        } else if ("M7".equals(socketEvent.getCmId())) {

            systemNews.setTitle("技能审核通知");

            String[] contents = socketEvent.getMsg().split("-");
            for (int j = 0; j < contents.length; j++) {

                String object = contents[j];
                String[] obj = object.split("β");

                if ("W1".equals(obj[0])) {
                    systemNews.setContent(obj[1]);
                }
            }


        } else if ("M17".equals(socketEvent.getCmId())) {

            systemNews.setTitle("提现审核通知");

            String[] contents = socketEvent.getMsg().split("-");
            for (int j = 0; j < contents.length; j++) {

                String object = contents[j];
                String[] obj = object.split("β");

                if ("W1".equals(obj[0])) {
                    systemNews.setContent(obj[1]);
                }
            }


        } else if ("M8".equals(socketEvent.getCmId())) {

            systemNews.setTitle("评论通知");
            systemNews.setContent(eventContent);
            // The skip id is the text between the first "[" and the first "]", so "see [123] now"
            // gives "123". With no "]", the end index is -1 and substring throws. With no "[", the
            // start is 0.
            String skipId = eventContent.substring(eventContent.indexOf("[") + 1, eventContent.indexOf("]"));
            systemNews.setSkipId(skipId);


        } else if ("M9".equals(socketEvent.getCmId())) {

            systemNews.setTitle("服务消息提醒");

            String[] contents = socketEvent.getMsg().split("-");
            for (int j = 0; j < contents.length; j++) {

                String object = contents[j];
                String[] obj = object.split("β");

                if ("W1".equals(obj[0])) {
                    systemNews.setContent(obj[1]);

                    // Same bracket extraction as the M8 branch, applied to the W1 value instead of
                    // the whole message.
                    String skipId = obj[1].substring(obj[1].indexOf("[") + 1, obj[1].indexOf("]"));
                    systemNews.setSkipId(skipId);

                }
            }


        } else if ("M10".equals(socketEvent.getCmId())) {

            systemNews.setTitle("订单消息提醒");

            String[] contents = socketEvent.getMsg().split("-");
            for (int j = 0; j < contents.length; j++) {

                String object = contents[j];
                String[] obj = object.split("β");

                if ("W1".equals(obj[0])) {
                    systemNews.setContent(obj[1]);
                    String skipId = obj[1].substring(obj[1].indexOf("[") + 1, obj[1].indexOf("]"));

                    systemNews.setSkipId(skipId);


                }
            }
        } else if ("M11".equals(socketEvent.getCmId())) {
            systemNews.setTitle("订单消息提醒");
            String[] contents = socketEvent.getMsg().split("-");
            for (int j = 0; j < contents.length; j++) {

                String object = contents[j];
                String[] obj = object.split("β");

                if ("W1".equals(obj[0])) {
                    systemNews.setContent(obj[1]);

                    String skipId = obj[1].substring(obj[1].indexOf("[") + 1, obj[1].indexOf("]"));

                    systemNews.setSkipId(skipId);


                }
            }
        } else if ("M15".equals(socketEvent.getCmId())) {

            // M15 sets no title, only content and skip id from the W1 segment.
            String[] contents = socketEvent.getMsg().split("-");
            for (int j = 0; j < contents.length; j++) {

                String object = contents[j];
                String[] obj = object.split("β");

                if ("W1".equals(obj[0])) {
                    systemNews.setContent(obj[1]);

                    String skipId = obj[1].substring(obj[1].indexOf("[") + 1, obj[1].indexOf("]"));

                    systemNews.setSkipId(skipId);


                }


            }

        } else if ("M16".equals(socketEvent.getCmId())) {
            systemNews.setTitle("动态消息提醒");
            systemNews.setContent(eventContent);

            String skipId = eventContent.substring(eventContent.indexOf("[") + 1, eventContent.indexOf("]"));
            systemNews.setSkipId(skipId);

        } else if ("Y7".equals(socketEvent.getCmId())) {
            systemNews.setTitle("关注消息提醒");

            String[] contents = socketEvent.getMsg().split("-");
            for (int j = 0; j < contents.length; j++) {

                String object = contents[j];
                String[] obj = object.split("β");

                if ("W1".equals(obj[0])) {
                    systemNews.setContent(obj[1]);

                }
            }
        } else if ("Y6".equals(socketEvent.getCmId())) {
            systemNews.setTitle("点赞消息提醒");
            String[] contents = socketEvent.getMsg().split("-");
            for (int j = 0; j < contents.length; j++) {

                String object = contents[j];
                String[] obj = object.split("β");

                if ("W1".equals(obj[0])) {
                    systemNews.setContent(obj[1]);

                }
            }
        } else if ("M25".equals(socketEvent.getCmId())) {
            systemNews.setTitle("Vip过期消息提醒");
            systemNews.setContent(eventContent);

        } else if ("M45".equals(socketEvent.getCmId())) {
            systemNews.setTitle("VIP到期，靓号回收提醒");
            systemNews.setContent(eventContent);

        } else if ("M47".equals(socketEvent.getCmId())) {
            systemNews.setTitle("主播申请审核消息");
            systemNews.setContent(eventContent);

        } else if ("M48".equals(socketEvent.getCmId())) {
            systemNews.setTitle("赠送钻石和金币提醒");
            systemNews.setContent(eventContent);

        } else if ("M49".equals(socketEvent.getCmId())) {
            systemNews.setTitle("背包消息");
            systemNews.setContent(eventContent);

        } else if ("M50".equals(socketEvent.getCmId())) {
            systemNews.setTitle("用户资料审核消息");
            systemNews.setContent(eventContent);

        } else if ("M51".equals(socketEvent.getCmId())) {
            systemNews.setTitle("动态审核消息");
            systemNews.setContent(eventContent);

        }

        // The command id is stored for every message, including ones no branch matched, so readers
        // can tell kinds apart.
        systemNews.setCmd(socketEvent.getCmId());

        // Insert happens before the post below, so a listener that reacts to SystemNewsTip can
        // already query the new row.
        DbHelper.getInstance().getDaoSession().getSystemNewsDao().insert(systemNews);

        EventBus.getDefault().post(new SystemNewsTip());

    }
}
