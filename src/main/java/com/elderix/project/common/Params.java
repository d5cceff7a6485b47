/*
 * Constants shared across the app, mostly string identifiers plus one int page size and one long
 * interval. As compile-time constant interface fields, they are inlined into the code that reads
 * them, so changing a value requires recompiling every user.
 */
package com.elderix.project.common;

public interface Params {

    String CONNECT_IP = "connectIp";
    String CONNECT_PORT = "connectPort";
    String ROOM_USER_ID = "roomUserId";
    String ROOM_PSD = "roomPassword";
    String ROOM_SERVICE_ID = "serviceId";
    /**
     * Unlike the camelCase identifiers around it, this value is a dotted, package-style action
     * name.
     */
    String PUSH_ACTION = "com.elderix.pp.action";
    String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    String MATCH_ID="matchId";
    String TYPE_ID="typeId";
    String TYPE="type";
    String SHOW_WINDOW_FIRST="showFirstWindow";
    /**
     * An int, unlike the String constants around it.
     */
    int DEFAULT_PAGE_SIZE=20;
    String FIRST_ENTER_LIVE_LIST = "isFirstEnterLive";
    String FIRST_ENTER_LIVE_GIFT = "first_enter_live_gift";
    String DB_NAME = "senhongscan.db";
    String CRASHKEY = "YOUR_CRASH_KEY";

    String VIDEO_URL = "videoUrl";
    String VIDEO_COVER_URL = "videoCoverUrl";
    String IMG_URL = "imgUrl";
    String CREATE_TIME = "createTime";
    String RECENT_NEWS_TIP_COUNT = "recentNewsTipCount";
    String IS_NEW = "isNew";
    String IS_NEW_FULI = "isFuli";
    String IMG_FULI = "imgFuli";
    String IS_ANDROID = "isIos";


    //半小时间隔
    long jump_time=1800000L;
}
