/*
 * Wraps a list of RoomAd entries as a single row of a multi-type list, reporting item type 8 so
 * the adapter can choose that row's layout.
 */
package com.elderix.project.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.tutuyue.bean.RoomAd;

import java.util.List;

public class BannerData implements MultiItemEntity {
    private List<RoomAd> roomAdList;

    public List<RoomAd> getRoomAdList() {
        return roomAdList;
    }

    public void setRoomAdList(List<RoomAd> roomAdList) {
        this.roomAdList = roomAdList;
    }

    @Override
    public int getItemType() {
        return 8;
    }
}
