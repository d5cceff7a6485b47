/*
 * Groups the room_pic and room_type lists, readable only; each getter returns null if its list was
 * never filled.
 */
package com.elderix.tutuyue.bean.baseKey;

import java.util.List;

/**
 * 房间相关基础数据
 */
public class RoomBaseKey {

    private List<RoomPicBean> room_pic;
    private List<RoomTypeBean> room_type;

    public List<RoomPicBean> getRoom_pic() {
        return room_pic;
    }

    public List<RoomTypeBean> getRoom_type() {
        return room_type;
    }
}
