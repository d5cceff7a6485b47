/*
 * Holds the String values for one call's identity, its two user ids, start and stop times and
 * type, each set and read through plain accessors with no checks.
 */
package com.elderix.tutuyue.bean;

public class CallFeeBean {
    /**
     * Reached through getSessionID and setSessionID, whose spelling differs from the field name.
     */
    private String sessionid;
    private String userid_see;//user_id
    private String see_userid;//被叫用户ID
    private String call_time_start;
    private String call_time_stop;
    /**
     * Free text; nothing here limits it to the values its comment lists.
     */
    private String type_call;//类型  语音是 0 视频是 1 ，挂断Call_Fee

    public String getSessionID() {
        return sessionid;
    }

    public void setSessionID(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getUserid_see() {
        return userid_see;
    }

    public void setUserid_see(String userid_see) {
        this.userid_see = userid_see;
    }

    public String getSee_userid() {
        return see_userid;
    }

    public void setSee_userid(String see_userid) {
        this.see_userid = see_userid;
    }

    public String getCall_time_start() {
        return call_time_start;
    }

    public void setCall_time_start(String call_time_start) {
        this.call_time_start = call_time_start;
    }

    public String getCall_time_stop() {
        return call_time_stop;
    }

    public void setCall_time_stop(String call_time_stop) {
        this.call_time_stop = call_time_stop;
    }

    public String getType_call() {
        return type_call;
    }

    public void setType_call(String type_call) {
        this.type_call = type_call;
    }
}
