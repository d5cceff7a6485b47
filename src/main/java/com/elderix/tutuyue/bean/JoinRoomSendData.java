/*
 * Turns a user id, a password and a room id into the text packet that asks to join a room.
 */
package com.elderix.tutuyue.bean;

/**
 * 发送数据包 进入房间
 */
public class JoinRoomSendData {

    /*用户id*/
    private String userid = "";

    /*登录密码*/
    private String passWord = "";

    /*房间id*/
    private String roomId = "";

    /**
     * 构造函数
     *
     * @param userid
     * @param passWord
     * @param roomId
     */
    public JoinRoomSendData(String userid, String passWord, String roomId) {
        // These assignments overwrite the empty-string defaults, so a null argument ends up
        // printed as null in the packet.
        this.userid = userid;
        this.passWord = passWord;
        this.roomId = roomId;
    }

    /**
     * Divides the millisecond clock by 1000 with long division, so 1234567 ms becomes 1234. For
     * example, ids u1 and r9 with password pw give α|u1-r9|S8|pw-1234|γ.
     */
    @Override
    public String toString() {
        /**
         α|用户id-房间id|当前类型|密码-当前时间戳|γ
         */
        return "α|" + this.userid + "-" + this.roomId + "|S8|" + this.passWord + "-" + System.currentTimeMillis() / 1000 + "|γ";
    }
}
