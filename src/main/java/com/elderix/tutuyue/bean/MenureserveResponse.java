/*
 * Holds string settings and four typed lists, and lets Android move them between components as a
 * Parcelable. writeToParcel and the Parcel constructor must stay in step: they write and read the
 * same twelve fields in the same order, and CREATOR is how the platform rebuilds an instance. The
 * nested FootBean follows the same pattern for its own five fields. The remaining fields exist
 * only for their getters and setters and are not part of the Parcel layout.
 */
package com.elderix.tutuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MenureserveResponse implements Parcelable {

    /**
     * PicUrl, room_type, room_ad, chatip, chatprot and chatid have getters and setters but are
     * neither written by writeToParcel nor read by the Parcel constructor, so an instance rebuilt
     * from a Parcel has all six null.
     */
    private String PicUrl;
    private ArrayList<RoomType>room_type;
    private ArrayList<RoomAd>room_ad;
    private String chatip;
    private String chatprot;
    private String chatid;
    private String Ver_audi;
    private String Privacy_protocol;
    private String User_protocol;
    private String app_logo;
    private ArrayList<TopBean> top;
    private ArrayList<TypeBean> type;
    private ArrayList<AdBean> ad;
    private ArrayList<FootBean> foot;

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public ArrayList<RoomType> getRoom_type() {
        return room_type;
    }

    public void setRoom_type(ArrayList<RoomType> room_type) {
        this.room_type = room_type;
    }

    public ArrayList<RoomAd> getRoom_ad() {
        return room_ad;
    }

    public void setRoom_ad(ArrayList<RoomAd> room_ad) {
        this.room_ad = room_ad;
    }

    public String getChatip() {
        return chatip;
    }

    public void setChatip(String chatip) {
        this.chatip = chatip;
    }

    public String getChatprot() {
        return chatprot;
    }

    public void setChatprot(String chatprot) {
        this.chatprot = chatprot;
    }

    public String getChatid() {
        return chatid;
    }

    public void setChatid(String chatid) {
        this.chatid = chatid;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel data carries no field
     * names, so inserting, removing or reordering a read without the matching write shifts every
     * later value into the wrong field. This is the only constructor, so other code builds
     * instances through CREATOR.
     */
    protected MenureserveResponse(Parcel in) {
        Ver_audi = in.readString();
        Privacy_protocol = in.readString();
        User_protocol = in.readString();
        app_logo = in.readString();
        // createTypedArrayList builds each element with that type's CREATOR; a list written as
        // null by writeTypedList comes back null, not empty.
        top = in.createTypedArrayList(TopBean.CREATOR);
        type = in.createTypedArrayList(TypeBean.CREATOR);
        ad = in.createTypedArrayList(AdBean.CREATOR);
        foot = in.createTypedArrayList(FootBean.CREATOR);
        Describe = in.readString();
        DownAddress = in.readString();
        IsMandatory = in.readByte() != 0;
        IsIos = in.readByte() != 0;
    }

    public String getVer_audi() {
        return Ver_audi;
    }

    public void setVer_audi(String verAudi) {
        Ver_audi = verAudi;
    }

    public String getPrivacy_protocol() {
        return Privacy_protocol;
    }

    public void setPrivacy_protocol(String privacyProtocol) {
        Privacy_protocol = privacyProtocol;
    }

    public String getUser_protocol() {
        return User_protocol;
    }

    public void setUser_protocol(String userProtocol) {
        User_protocol = userProtocol;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String appLogo) {
        app_logo = appLogo;
    }

    public ArrayList<TopBean> getTop() {
        return top;
    }

    public void setTop(ArrayList<TopBean> top) {
        this.top = top;
    }

    public ArrayList<TypeBean> getType() {
        return type;
    }

    public void setType(ArrayList<TypeBean> type) {
        this.type = type;
    }

    public ArrayList<AdBean> getAd() {
        return ad;
    }

    public void setAd(ArrayList<AdBean> ad) {
        this.ad = ad;
    }

    /**
     * Returns the same ArrayList that setFoot stored, typed as List; no copy is made.
     */
    public List<FootBean> getFoot() {
        return foot;
    }

    public void setFoot(ArrayList<FootBean> foot) {
        this.foot = foot;
    }

    /**
     * Used by the platform to rebuild instances from a Parcel and to allocate arrays of them;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<MenureserveResponse> CREATOR = new Creator<MenureserveResponse>() {
        @Override
        public MenureserveResponse createFromParcel(Parcel in) {
            return new MenureserveResponse(in);
        }

        @Override
        public MenureserveResponse[] newArray(int size) {
            return new MenureserveResponse[size];
        }
    };
    /**
     * Returns 0 because no field here is a file descriptor or other special object needing a flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Ver_audi);
        dest.writeString(Privacy_protocol);
        dest.writeString(User_protocol);
        dest.writeString(app_logo);
        dest.writeTypedList(top);
        dest.writeTypedList(type);
        dest.writeTypedList(ad);
        dest.writeTypedList(foot);
        dest.writeString(Describe);
        dest.writeString(DownAddress);
        dest.writeByte((byte) (isMandatory() ? 1 : 0));
        dest.writeByte((byte) (isIos() ? 1 : 0));
    }

    /**
     * These four fields are declared below the methods but are ordinary instance fields; Describe,
     * DownAddress and both booleans are the last four entries of the Parcel layout.
     */
    private String Describe;
    private String DownAddress;
    private boolean IsMandatory;
    private boolean IsIos;

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getDownAddress() {
        return DownAddress;
    }

    public void setDownAddress(String downAddress) {
        DownAddress = downAddress;
    }

    public boolean isMandatory() {
        return IsMandatory;
    }

    public void setMandatory(boolean mandatory) {
        IsMandatory = mandatory;
    }

    public boolean isIos() {
        return IsIos;
    }

    public void setIos(boolean ios) {
        IsIos = ios;
    }

    /**
     * Prints only the first eight parceled fields; Describe, DownAddress, the two flags and the
     * six non-parceled fields do not appear, so two instances that print alike can still differ.
     */
    @Override
    public String toString() {
        return "MenureserveResponse{" +
                "Ver_audi='" + Ver_audi + '\'' +
                ", Privacy_protocol='" + Privacy_protocol + '\'' +
                ", User_protocol='" + User_protocol + '\'' +
                ", app_logo='" + app_logo + '\'' +
                ", top=" + top +
                ", type=" + type +
                ", ad=" + ad +
                ", foot=" + foot +
                '}';
    }

    /**
     * Nested Parcelable whose constructor reads group_key, group_values, group_values_one and
     * group_values_two as strings and type_id as an int, in the same order writeToParcel writes
     * them. Being static, it needs no outer MenureserveResponse instance.
     */
    public static class FootBean implements Parcelable {

        private String group_key;
        private String group_values;
        private String group_values_one;
        private String group_values_two;
        private int type_id;

        protected FootBean(Parcel in) {
            group_key = in.readString();
            group_values = in.readString();
            group_values_one = in.readString();
            group_values_two = in.readString();
            type_id = in.readInt();
        }

        public static final Creator<FootBean> CREATOR = new Creator<FootBean>() {
            @Override
            public FootBean createFromParcel(Parcel in) {
                return new FootBean(in);
            }

            @Override
            public FootBean[] newArray(int size) {
                return new FootBean[size];
            }
        };

        public String getGroup_key() {
            return group_key;
        }

        public void setGroup_key(String group_key) {
            this.group_key = group_key;
        }

        public String getGroup_values() {
            return group_values;
        }

        public void setGroup_values(String group_values) {
            this.group_values = group_values;
        }

        public String getGroup_values_one() {
            return group_values_one;
        }

        public void setGroup_values_one(String group_values_one) {
            this.group_values_one = group_values_one;
        }

        public String getGroup_values_two() {
            return group_values_two;
        }

        public void setGroup_values_two(String group_values_two) {
            this.group_values_two = group_values_two;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        /**
         * Lists all five fields, unlike the outer toString.
         */
        @Override
        public String toString() {
            return "FootBean{" +
                    "group_key='" + group_key + '\'' +
                    ", group_values='" + group_values + '\'' +
                    ", group_values_one='" + group_values_one + '\'' +
                    ", group_values_two='" + group_values_two + '\'' +
                    ", type_id=" + type_id +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(group_key);
            dest.writeString(group_values);
            dest.writeString(group_values_one);
            dest.writeString(group_values_two);
            dest.writeInt(type_id);
        }
    }
}
