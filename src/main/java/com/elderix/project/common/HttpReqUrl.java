/*
 * Constant request paths for HTTP endpoints, each written relative with no host and no leading
 * slash, so each path only forms a full address once it is joined to a base.
 */
package com.elderix.project.common;

/**
 * name: HttpReqUrl
 * describe:http请求地址类
 */

public interface HttpReqUrl {
    /**
     * Interface fields are implicitly public static final, so the modifiers written on each line
     * change nothing.
     */
    public static final String INSERT_REFERRER="Api/InsertReferrer.aspx";

    /**
     * 修改绑定手机号
     */
    public static final String bindPhone="Api/BindPhoneNumbers.aspx";

    public static final String getUserInfoByToken="Api/GetUserInfoByTokeName.aspx";


    public static final String roomRankCharm="Api/roomrankcharm.aspx";

    public static final String CALL_RECORD="Api/CallRecord.aspx";

    public static final String roomRankTreasure="Api/roomranktreasure.aspx";


    /**
     * This is the only path nested two folders below Api/; the others here sit directly under Api/
     * or one folder below it.
     */
    public static final String SendSms="Api/SMS/Huyi/SendSms.aspx";

    //个人中心信息
    public static final String PERSONAL_CENTER="Api/personal.aspx";

    /**
     * The remaining sound-call paths share the Api/sound_call/ prefix, except
     * VOICE_ACTOR_CERTIFICATION, which sits directly under Api/.
     */
    public static final String SOUND_CALL="Api/sound_call/soundcall.aspx";

    //推送接口
    public static final String SOUND_CALL_PUSH="Api/sound_call/pushuserid.aspx";

    //  上传认证语音信息接口
    public static final String VOICE_ACTOR_CERTIFICATION="Api/CallSound.aspx";

    //男神榜
    public static final String SOUND_CALL_BOY="Api/sound_call/soundcallman.aspx";

    public static final String SOUND_CALL_CITY="Api/sound_call/soundcallcity.aspx";

    public static final String CALL_SOUND_SUM="Api/sound_call/callsoundsum.aspx";

    public static final String CALL_ALL_RECORD="Api/sound_call/calltelallbrow.aspx";
}
