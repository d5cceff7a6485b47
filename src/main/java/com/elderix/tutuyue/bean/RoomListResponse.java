/*
 * Holds one room entry as plain fields with getters and setters, plus a nested list of stream
 * records. It is Serializable so a whole instance, including that nested list, can go through Java
 * serialization. It implements MultiItemEntity so a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library can ask each entry for its view type. No method checks or
 * converts a value. Every field stays null, or 0 for root_time, until a setter or a deserializer
 * fills it, so callers must handle null.
 */
package com.elderix.tutuyue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change then fail to
 * load with an InvalidClassException. Java serialization also binds fields by name, so renaming
 * one has the same effect on old streams.
 */
public class RoomListResponse implements Serializable,MultiItemEntity{

    private String room_id;//房间
    /**
     * Held as a String, like almost every field here. No accessor parses it, so any numeric use
     * needs parsing by the caller, which must also cope with null or non-numeric text.
     */
    private String room_time_long;
    private String room_sdk_id;//sdkid
    private String room_name;//房间标题
    private String room_type;//房间类型
    /**
     * A count kept as text. A caller doing arithmetic must parse it first, e.g. "12" becomes 12,
     * and a null must be handled before parsing.
     */
    private String room_number_pop;//人数
    private String room_now_state;//当前状态
    private String root_service_number_id;
    private String room_notice;//房间公告
    /**
     * This is the only primitive field, so unlike the Strings it reads 0 rather than null when
     * never set, and an absent value can't be told from a real 0. As a long it holds values past
     * the int limit of 2147483647 without wrapping.
     */
    private long root_time;
    private String room_compere;
    private String userloginid;
    private String room_pic;//图片
    private String room_bg_pic;//图片
    private String room_passwrod;//房间密码
    private String service_id;
    /**
     * service_ip and service_prot are separate Strings that no method combines, so a caller
     * needing both must read each getter and do any parsing itself.
     */
    private String service_ip;
    private String service_prot;
    private String push_index;
    private String create_room;
    private String send_name_nike;//用户名字
    private String send_user_charm;
    private String send_user_treasure;
    private String send_user_vip_pic_addres;
    /**
     * Stored as a String here, while ServiceSkill keeps its name_color as an int, so a value can't
     * move between the two classes without conversion.
     */
    private String send_name_color;//用户名字颜色
    private String send_user_pic;//用户头像
    private String send_user_sex_addres;
    private String send_user_employ_icon;//使用装扮
    private String send_user_employ_frame;//使用装扮
    private String send_user_charm_lev_addres;
    private String send_user_treasure_lev_addres;

    /**
     * This list is null until set and may also be empty, so callers must check both before
     * indexing. Serializing the outer object succeeds only if every element is Serializable, which
     * is why JsonSdkAllBean implements it.
     */
    private List<JsonSdkAllBean> json_sdk_all;

    public String getRoom_time_long() {
        return room_time_long;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setRoom_time_long(String room_time_long) {
        this.room_time_long = room_time_long;
    }

    public String getRoom_sdk_id() {
        return room_sdk_id;
    }

    public void setRoom_sdk_id(String room_sdk_id) {
        this.room_sdk_id = room_sdk_id;
    }



    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getRoom_number_pop() {
        return room_number_pop;
    }

    public void setRoom_number_pop(String room_number_pop) {
        this.room_number_pop = room_number_pop;
    }

    public String getRoot_service_number_id() {
        return root_service_number_id;
    }

    public void setRoot_service_number_id(String root_service_number_id) {
        this.root_service_number_id = root_service_number_id;
    }

    public String getRoom_notice() {
        return room_notice;
    }

    public void setRoom_notice(String room_notice) {
        this.room_notice = room_notice;
    }

    public long getRoot_time() {
        return root_time;
    }

    public void setRoot_time(long root_time) {
        this.root_time = root_time;
    }

    public String getRoom_compere() {
        return room_compere;
    }

    public void setRoom_compere(String room_compere) {
        this.room_compere = room_compere;
    }

    public String getRoom_now_state() {
        return room_now_state;
    }

    public void setRoom_now_state(String room_now_state) {
        this.room_now_state = room_now_state;
    }



    public String getRoom_pic() {
        return room_pic;
    }

    public void setRoom_pic(String room_pic) {
        this.room_pic = room_pic;
    }

    public String getRoom_bg_pic() {
        return room_bg_pic;
    }

    public void setRoom_bg_pic(String room_bg_pic) {
        this.room_bg_pic = room_bg_pic;
    }

    public String getRoom_passwrod() {
        return room_passwrod;
    }

    public void setRoom_passwrod(String room_passwrod) {
        this.room_passwrod = room_passwrod;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_ip() {
        return service_ip;
    }

    public void setService_ip(String service_ip) {
        this.service_ip = service_ip;
    }

    public String getService_prot() {
        return service_prot;
    }

    public void setService_prot(String service_prot) {
        this.service_prot = service_prot;
    }

    public String getPush_index() {
        return push_index;
    }

    public void setPush_index(String push_index) {
        this.push_index = push_index;
    }

    public String getCreate_room() {
        return create_room;
    }

    public void setCreate_room(String create_room) {
        this.create_room = create_room;
    }

    public String getSend_name_nike() {
        return send_name_nike;
    }

    public void setSend_name_nike(String send_name_nike) {
        this.send_name_nike = send_name_nike;
    }

    public String getSend_user_charm() {
        return send_user_charm;
    }

    public void setSend_user_charm(String send_user_charm) {
        this.send_user_charm = send_user_charm;
    }

    public String getSend_user_treasure() {
        return send_user_treasure;
    }

    public void setSend_user_treasure(String send_user_treasure) {
        this.send_user_treasure = send_user_treasure;
    }

    public String getSend_user_vip_pic_addres() {
        return send_user_vip_pic_addres;
    }

    public void setSend_user_vip_pic_addres(String send_user_vip_pic_addres) {
        this.send_user_vip_pic_addres = send_user_vip_pic_addres;
    }

    public String getSend_name_color() {
        return send_name_color;
    }

    public void setSend_name_color(String send_name_color) {
        this.send_name_color = send_name_color;
    }

    public String getSend_user_pic() {
        return send_user_pic;
    }

    public void setSend_user_pic(String send_user_pic) {
        this.send_user_pic = send_user_pic;
    }

    public String getSend_user_sex_addres() {
        return send_user_sex_addres;
    }

    public void setSend_user_sex_addres(String send_user_sex_addres) {
        this.send_user_sex_addres = send_user_sex_addres;
    }

    public String getSend_user_employ_icon() {
        return send_user_employ_icon;
    }

    public void setSend_user_employ_icon(String send_user_employ_icon) {
        this.send_user_employ_icon = send_user_employ_icon;
    }

    public String getSend_user_employ_frame() {
        return send_user_employ_frame;
    }

    public void setSend_user_employ_frame(String send_user_employ_frame) {
        this.send_user_employ_frame = send_user_employ_frame;
    }

    public String getSend_user_charm_lev_addres() {
        return send_user_charm_lev_addres;
    }

    public void setSend_user_charm_lev_addres(String send_user_charm_lev_addres) {
        this.send_user_charm_lev_addres = send_user_charm_lev_addres;
    }

    public String getSend_user_treasure_lev_addres() {
        return send_user_treasure_lev_addres;
    }

    public void setSend_user_treasure_lev_addres(String send_user_treasure_lev_addres) {
        this.send_user_treasure_lev_addres = send_user_treasure_lev_addres;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this object.
     */
    public List<JsonSdkAllBean> getJson_sdk_all() {
        return json_sdk_all;
    }

    /**
     * Keeps the reference passed in, so later changes the caller makes to that list are seen here
     * too; passing null clears it.
     */
    public void setJson_sdk_all(List<JsonSdkAllBean> json_sdk_all) {
        this.json_sdk_all = json_sdk_all;
    }

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }


    @Override
    public int getItemType() {
        return 10;
    }

    /**
     * A nested record for one element of json_sdk_all, with three pull URL fields, a push URL
     * field, a name and identifier fields, all as Strings that stay null until set. Being static,
     * it holds no reference to an enclosing RoomListResponse, so it can be built and serialized on
     * its own.
     */
    public static class JsonSdkAllBean implements Serializable{
        private String roomsdk_id;
        /**
         * httpPullUrl, hlsPullUrl and rtmpPullUrl are independent fields. Nothing here picks one
         * or falls back to another when one is null, so that choice is up to the caller.
         */
        private String httpPullUrl;
        private String hlsPullUrl;
        private String rtmpPullUrl;

        private String name;
        private String pushUrl;
        /**
         * Kept as raw text; nothing in this class parses it into a time value.
         */
        private String ctime;
        private String cid;

        public String getRoomsdk_id() {
            return roomsdk_id;
        }

        public void setRoomsdk_id(String roomsdk_id) {
            this.roomsdk_id = roomsdk_id;
        }

        public String getHttpPullUrl() {
            return httpPullUrl;
        }

        public void setHttpPullUrl(String httpPullUrl) {
            this.httpPullUrl = httpPullUrl;
        }

        public String getHlsPullUrl() {
            return hlsPullUrl;
        }

        public void setHlsPullUrl(String hlsPullUrl) {
            this.hlsPullUrl = hlsPullUrl;
        }

        public String getRtmpPullUrl() {
            return rtmpPullUrl;
        }

        public void setRtmpPullUrl(String rtmpPullUrl) {
            this.rtmpPullUrl = rtmpPullUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }
    }
}
