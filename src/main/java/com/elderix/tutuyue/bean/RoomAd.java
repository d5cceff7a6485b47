/*
 * Holds one ad entry: message_id, title, title_pic, jump_http and an optional Long id. It is
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle the four values in the same order. id is never written to the parcel, so
 * an instance rebuilt from one always has a null id.
 */
package com.elderix.tutuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomAd implements Parcelable {
    /**
     * CREATOR is the static field Android uses to rebuild instances from a Parcel. newArray only
     * allocates an array whose slots are null.
     */
    public static final Creator<RoomAd> CREATOR = new Creator<RoomAd>() {
        @Override
        public RoomAd createFromParcel(Parcel in) {
            return new RoomAd(in);
        }

        @Override
        public RoomAd[] newArray(int size) {
            return new RoomAd[size];
        }
    };
    private int message_id;
    private String title;
    private String title_pic;
    private String jump_http;
    private Long id;

    /**
     * Reads the values in the exact order writeToParcel writes them. Reordering either side alone
     * would put each value into the wrong field, for example title text into title_pic.
     */
    protected RoomAd(Parcel in) {
        message_id = in.readInt();
        title = in.readString();
        title_pic = in.readString();
        jump_http = in.readString();
    }

    public RoomAd(Long id, int message_id, String title, String title_pic, String jump_http) {
        this.id = id;
        this.message_id = message_id;
        this.title = title;
        this.title_pic = title_pic;
        this.jump_http = jump_http;
    }
    public RoomAd() {
    }

    public int getMessage_id() {
        return message_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public String getJump_http() {
        return jump_http;
    }

    public void setJump_http(String jump_http) {
        this.jump_http = jump_http;
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(message_id);
        dest.writeString(title);
        dest.writeString(title_pic);
        dest.writeString(jump_http);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
