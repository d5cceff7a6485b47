/*
 * Records an incoming private message from a socket event in three places: the recent-contact row
 * for its sender, a new MsgBean row, and a shared-preferences unread counter. It then posts the
 * event to EventBus with the bean attached. All of it runs in onAdded after the job is queued with
 * a 600 ms delay; the run step is empty. An exception at any step is caught and printed, so the
 * steps before it stay written and the steps after it are skipped.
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
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RecentConnectNews;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;
import com.bralaren.gen.RecentConnectNewsDao;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 私信相关
 */
public class MessageJob extends Job {
    SocketEvent socketEvent;

    public MessageJob(SocketEvent event) {
        super(new Params(Priority.MID)
                .persist()
                .delayInMs(600)
                .addTags("message")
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
        // A throwable from the run step makes the job run again.
        return RetryConstraint.RETRY;
    }

    /**
     * The sender is matched by the full event user name, not cut at a hyphen, and only the first
     * matching contact row is updated.
     */
    private void saveMessage(SocketEvent event) {
        //查找该发送者的最近联系人记录
        List<RecentConnectNews> newsList = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().queryBuilder()
                .where(RecentConnectNewsDao.Properties.UserSendId.eq(event.getUserName()))
                .list();

        // The sender name is the text before the first comma of the other tip, e.g. "Amy,lv3"
        // gives "Amy".
        String name = event.getNewsBean().getOtherTip().split(",")[0];
        // A null or empty query result creates a new contact row instead.
        if (newsList != null && newsList.size() > 0) {
            RecentConnectNews news = newsList.get(0);

            // An existing contact gains one unread message for each stored event.
            news.setUnReadCount(news.getUnReadCount() + 1);

            news.setRedPacDesc(CommonUtils.isNull(event.getNewsBean().getRedPacDesc()));
            news.setRedPacID(CommonUtils.isNull(event.getNewsBean().getRedPacID()));

            // A non-empty red packet ID stores the command W24 in place of the event's own
            // command.
            if (!TextUtils.isEmpty(event.getNewsBean().getRedPacID())) {
                news.setCmd("W24");
            } else {
                news.setCmd(event.getNewsBean().getCmd());

            }

            news.setGiftCount(event.getNewsBean().getGiftCount());
            news.setLatestSendContent(event.getNewsBean().getContent());
            news.setLatestSendTime(event.getNewsBean().getTime());
            // Long.valueOf throws on a non-numeric time such as "12:30"; the catch in onAdded then
            // skips this update and everything after it.
            news.setLatestSendMillsecs(Long.valueOf(event.getNewsBean().getTime()));
            news.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
            news.setUserName(name);
            news.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
            news.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
            news.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
            news.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));

            // The current user ID and send ID of an existing row are left as they were.
            DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().update(news);

        } else {
            //新增最近联系人数据
            RecentConnectNews news = new RecentConnectNews();
            // A new contact starts at one unread message and keeps the full user name as its send
            // ID.
            news.setUnReadCount(1);
            news.setCurrentUserId((String) SpUtils.get("user_ID", ""));
            news.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
            news.setUserName(name);
            news.setUserSendId(event.getUserName());

            if (!TextUtils.isEmpty(event.getNewsBean().getRedPacID())) {
                news.setCmd("W24");
            } else {
                news.setCmd(event.getNewsBean().getCmd());

            }
            news.setGiftCount(event.getNewsBean().getGiftCount());
            news.setLatestSendContent(event.getNewsBean().getContent());
            news.setLatestSendTime(event.getNewsBean().getTime());
            news.setLatestSendMillsecs(Long.valueOf(event.getNewsBean().getTime()));

            news.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
            news.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
            news.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
            news.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));


            news.setRedPacDesc(CommonUtils.isNull(event.getNewsBean().getRedPacDesc()));
            news.setRedPacID(CommonUtils.isNull(event.getNewsBean().getRedPacID()));


            DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().insert(news);
        }


        MsgBean bean = new MsgBean();
        bean.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
        bean.setUserName(name);
        bean.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
        bean.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
        bean.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
        bean.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));


        bean.setRedPacDesc(CommonUtils.isNull(event.getNewsBean().getRedPacDesc()));
        bean.setRedPacID(CommonUtils.isNull(event.getNewsBean().getRedPacID()));


        bean.setCurrentUserId((String) SpUtils.get("user_ID", ""));
        bean.setIsRead(false);
        bean.setIsSelf(false);

        bean.setResult(CommonUtils.isNull(event.getNewsBean().getResult()));

        bean.setContent(event.getNewsBean().getContent());
        if ("W1".equals(event.getNewsBean().getCmd())) {
            bean.setNewsType(0);
        } else if ("W2".equals(event.getNewsBean().getCmd())) {
            bean.setNewsType(1);
        }
        // Each check compares the command against a different text, so at most one of them
        // matches; commands outside the list leave the news type unset.
        if ("W3".equals(event.getNewsBean().getCmd())) {
            bean.setNewsType(3);

        }
        if ("W4".equals(event.getNewsBean().getCmd())) {
            bean.setNewsType(4);

        }

        if ("W5".equals(event.getNewsBean().getCmd())) {
            bean.setNewsType(5);

        }

        if ("W6".equals(event.getNewsBean().getCmd())) {
            bean.setNewsType(6);

        }


        if ("W9".equals(event.getNewsBean().getCmd())) {//礼物消息
            bean.setNewsType(7);

            List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();

            for (Gift gift : gifts) {
                List<Gift.GiftValueBean> values = gift.getGift_value();

                // The break only leaves this gift's list, so a match in a later gift overwrites
                // the name, picture and effect. Ids are compared as text, e.g. 12 against "12".
                for (Gift.GiftValueBean bean1 : values) {
                    if (("" + bean1.getId()).equals(event.getNewsBean().getGiftId())) {
                        bean.setGiftName(bean1.getGift_name());
                        bean.setGiftPic(bean1.getGift_iocn());
                        bean.setGiftEffect(bean1.getGift_effects());
                        break;
                    }
                }

            }

        }

        if ("W11".equals(event.getNewsBean().getCmd())) {
            bean.setNewsType(8);

        }

        // A non-empty red packet ID sets type 19 last, overriding any type the command gave.
        if (!TextUtils.isEmpty(event.getNewsBean().getRedPacID())) {
            bean.setNewsType(19);
        }


        bean.setSendTime(event.getNewsBean().getTime());
        bean.setUid(event.getNewsBean().getUid());
        bean.setUserSendId(event.getUserName());
        // Replaces the current user ID set above from the same preference key.
        bean.setCurrentUserId(SpUtils.getString("user_ID", ""));
        bean.setGiftCount(event.getNewsBean().getGiftCount());

        List<UserData> userData = DbHelper.getInstance().getDaoSession().getUserDataDao().loadAll();
        // The gift recipient name is the nickname of the first stored UserData row; with no rows
        // stored it stays unset.
        if (userData != null && userData.size() > 0) {
            bean.setGiftRecName(userData.get(0).getName_nike());
        }


        DbHelper.getInstance().getDaoSession().getMsgBeanDao().insert(bean);


        // The private-message unread counter rises by one for each stored message, e.g. 4 becomes
        // 5.
        SpUtils.put("secret_news_unread_count", ((int) SpUtils.get("secret_news_unread_count", 0)) + 1);

        // The event is posted only after the contact row, the message row and the counter are
        // written.
        event.setMsgBean(bean);
        EventBus.getDefault().post(event);

    }
}
