/*
 * Carries four String fields and implements Android's Parcelable, so an instance can be flattened
 * into a Parcel and rebuilt wherever Android accepts a Parcelable. writeToParcel and the protected
 * Parcel constructor work as a pair, and CREATOR is the entry point through which Android reaches
 * that constructor.
 */
package com.elderix.tutuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdBean implements Parcelable {
    private String message_id;
    private String title;
    private String title_pic;
    private String jump_http;


    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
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
     * Reads the fields in exactly the order writeToParcel writes them. Parcel data carries no
     * field names, so adding or reordering a field in one method but not the other shifts every
     * later value.
     */
    protected AdBean(Parcel in) {
        message_id = in.readString();
        title = in.readString();
        title_pic = in.readString();
        jump_http = in.readString();
    }

    public AdBean(String message_id, String title, String title_pic, String jump_http) {
        this.message_id = message_id;
        this.title = title;
        this.title_pic = title_pic;
        this.jump_http = jump_http;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message_id);
        dest.writeString(title);
        dest.writeString(title_pic);
        dest.writeString(jump_http);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors, which matches what is written
        // here: only four strings.
        return 0;
    }

    public static final Creator<AdBean> CREATOR = new Creator<AdBean>() {
        @Override
        public AdBean createFromParcel(Parcel in) {
            return new AdBean(in);
        }

        @Override
        public AdBean[] newArray(int size) {
            return new AdBean[size];
        }
    };

    public AdBean() {
    }
}
