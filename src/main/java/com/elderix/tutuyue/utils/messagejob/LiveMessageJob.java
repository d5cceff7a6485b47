/*
 * Stores incoming live-room chat and gift messages from a socket event in the local
 * TempLiveMessage table. The work runs in onAdded: it builds a message from the event's news bean,
 * maps the command to a news type, and looks up gift details for gift messages. It then hands the
 * message to update, which trims the oldest row before inserting. The run step is empty, and an
 * exception while building or saving is caught and printed, so nothing is stored.
 */
package com.elderix.tutuyue.utils.messagejob;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.TempLiveMessage;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;
import com.bralaren.gen.TempLiveMessageDao;

import java.util.List;

/**
 * 直播消息相关
 */
public class LiveMessageJob extends Job {


    SocketEvent socketEvent;

    public LiveMessageJob(SocketEvent event) {
        super(new Params(Priority.MID)
                .persist()
                .addTags("livemessage")
        );
        socketEvent = event;
    }


    @Override
    public void onAdded() {
        try {
            saveMessage(socketEvent);

        } catch (Exception e) {
            e.printStackTrace();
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
        return RetryConstraint.CANCEL;
    }

    private void saveMessage(SocketEvent event) {
        // Messages that carry a red packet ID are not stored here at all.
        if (!TextUtils.isEmpty(event.getNewsBean().getRedPacID())) {
            return;
        }
        TempLiveMessage message = new TempLiveMessage();

        // The sender name is the text before the first comma of the other tip, e.g. "Amy,lv3"
        // gives "Amy"; a null tip throws, and onAdded catches it.
        String name = event.getNewsBean().getOtherTip().split(",")[0];


        message.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
        message.setUserName(name);
        message.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));

        message.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
        message.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));

        message.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));

        message.setCurrentUserId((String) SpUtils.get("user_ID", ""));
        message.setIsRead(false);
        message.setIsSelf(false);
        message.setTime(System.currentTimeMillis());

        message.setResult(CommonUtils.isNull(event.getNewsBean().getResult()));

        message.setContent(event.getNewsBean().getContent());
        if ("W1".equals(event.getNewsBean().getCmd())) {
            message.setNewsType(0);
        } else if ("W2".equals(event.getNewsBean().getCmd())) {
            message.setNewsType(1);
        }

        if ("W9".equals(event.getNewsBean().getCmd())) {//礼物消息
            message.setNewsType(7);

            List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();

            for (Gift gift : gifts) {
                List<Gift.GiftValueBean> values = gift.getGift_value();

                // The break only leaves this inner list, so later gifts are still scanned and a
                // later match overwrites the name, picture and effect. Ids are compared as text,
                // e.g. id 12 matches "12".
                for (Gift.GiftValueBean bean : values) {
                    if (("" + bean.getId()).equals(event.getNewsBean().getGiftId())) {
                        message.setGiftName(bean.getGift_name());
                        message.setGiftPic(bean.getGift_iocn());
                        message.setGiftEffect(bean.getGift_effects());
                        break;
                    }
                }
            }
        }
        message.setSendTime(event.getNewsBean().getTime());
        message.setUid(event.getNewsBean().getUid());
        // The send ID is the user name up to the first hyphen, e.g. "u42-live" gives "u42".
        message.setUserSendId(event.getUserName().split("-")[0]);
        // Replaces the current user ID set above from the same preference key.
        message.setCurrentUserId(SpUtils.getString("user_ID", ""));
        message.setGiftCount(event.getNewsBean().getGiftCount());
        if (event.getNewsBean().getRecName() != null) {
            message.setGiftRecName(event.getNewsBean().getRecName());
        }
        // Messages without a gift name are always saved; gift messages are saved only when the
        // gift has an effect.
        if (TextUtils.isEmpty(message.getGiftName())) {
            update(message);
        } else {
            if (!TextUtils.isEmpty(message.getGiftEffect())) {
                update(message);
            }
        }


    }

    /**
     * Keeps the table near 501 rows: the row with the earliest Time is deleted only when more than
     * 500 rows exist, and then the new row is inserted. With 500 rows the insert makes 501; with
     * 501 rows one goes and one comes, so the count stays at 501.
     */
    private void update(TempLiveMessage message) {
        //超过500条时先删掉按时间正序的第一条
        if (DbHelper.getInstance().getDaoSession().getTempLiveMessageDao().count() > 500L) {
            List<TempLiveMessage> messages = DbHelper.getInstance().getDaoSession().getTempLiveMessageDao().queryBuilder()
                    .orderAsc(TempLiveMessageDao.Properties.Time)
                    .limit(1)
                    .list();

            DbHelper.getInstance().getDaoSession().getTempLiveMessageDao().delete(messages.get(0));

        }
        DbHelper.getInstance().getDaoSession().getTempLiveMessageDao().insert(message);
    }
}
