/*
 * Builds pipe-delimited command strings for chat-room, red-packet and dice-game actions and passes
 * each one to the shared ChatRoomSocketManger instance's send method. Each method reads the
 * current sender id (usually from SpUtils under "user_ID", sometimes from UserManager or a caller
 * argument) at call time, puts its fixed command code and arguments into the frame, and sends at
 * once. The only state is upTime, which paces mic switching between upOrDownMic and paiMic. Only
 * leaveRoom returns the packet from send. The others return nothing.
 */
package com.elderix.tutuyue.utils;

import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.project.common.manager.UserManager;
import com.vilyever.socketclient.helper.SocketPacket;

/**
 * Builds chat-room command frames and hands them to ChatRoomSocketManger. Every frame has the form
 * "α|<sender>-<room>|<code>|<body>|γ". Sender is normally the stored user_ID and room is normally
 * 0. Most values are concatenated without escaping, so a '-' or '|' inside them cannot be told
 * apart from a separator.
 */
public class ChatRoomSocketApi {

    /**
     * Wall-clock millisecond time of the last accepted upOrDownMic send. It starts at 0, so the
     * first switch always passes the five-second check.
     */
    private static long upTime;

    /**
     * Every getter-style request here sends the placeholder body "1", so the code alone picks the
     * reply. The manager's reply handling is outside this class.
     */
    public static void getLiveManageList() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A2|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /**
     * targetId goes into the body unchanged. The same frame shape is used by deleteLiveManage and
     * the other single-id commands below.
     */
    public static void addLiveManage(String targetId) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A3|" + targetId + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void deleteLiveManage(String targetId) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A4|" + targetId + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /**
     * The int is appended as decimal text, so type 2 yields body "2".
     */
    public static void setMicType(int type) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A6|" + type + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /**
     * Throttles with the static upTime rather than per instance, so every caller in the process
     * shares one five-second window.
     */
    public static void upOrDownMic(int index) {
        // 5 秒内只允许切换一次麦位
        if ((System.currentTimeMillis() - upTime) > 1000 * 5) {
            // Recorded before sending, so the window starts even if the send itself fails.
            upTime = System.currentTimeMillis();
            // The body pairs the seat index with the caller's own id, for example index 3 and user
            // "88" give "3-88".
            String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A7|" + index + "-" + SpUtils.getString("user_ID", "") + "|γ";
            ChatRoomSocketManger.getInstance().send(params);
        } else {
            // Reached when less than or exactly 5000 ms have passed. For example, upTime 10,000
            // and now 13,000 give 3000, which is not over 5000, so nothing is sent.
            ToastUtils.showShort("请勿频繁切换麦位，剩余时间5s");
        }
    }

    public static void paiMic() {
        // Clearing upTime means the next upOrDownMic call passes the interval check at once,
        // whatever the last switch time was.
        upTime = 0;
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A8|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void xiaMic() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A10|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void getMicList() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A11|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void getMicDeitail() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A19|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void getLiveCount() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A20|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /**
     * The url is not passed through clean, so any '-' or '|' in it stays as written.
     */
    public static void setLiveBg(String url) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A17|" + url + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void getThreeRank() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A34|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /**
     * The body is "<userId>-<micIndex>", in that order.
     */
    public static void inviteMic(String userId, String micIndex) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A22|" + userId + "-" + micIndex + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /**
     * The caller supplies the command code itself, so this one method can send any code with a
     * numeric state body.
     */
    public static void setOpenChat(String proCode, int state) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|" + proCode + "|" + state + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /**
     * The flag is inverted into text: isLock true sends "0" and false sends "1". blockMic below
     * uses the same mapping.
     */
    public static void lockMic(String micIndex, boolean isLock) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A24|" + micIndex + "-" + (isLock ? "0" : "1") + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void foceDownMic(String micIndex) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A21|" + micIndex + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void blockMic(String micIndex, boolean isBlock) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A25|" + micIndex + "-" + (isBlock ? "0" : "1") + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /**
     * The body always ends in the fixed suffix "-5" after the target id, and no caller value
     * changes it.
     */
    public static void Jinyan(String userId) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A13|" + userId + "-5|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void tiExitRoom(String userId) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A15|" + userId + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void getMeili() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A33|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void createRoom() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A1|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void getSingleRoomInfo() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|M43|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /**
     * The sender slot takes ownerId instead of the stored user id. The body is the fixed prefix
     * 6666 joined to lotteryId.
     */
    public static void sendLottery(String ownerId, String lotteryId) {
        String params = "α|" + ownerId + "-0|M66|6666-" + lotteryId + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void getMicType() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A32|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /**
     * The index is shifted to one-based before sending, and mute maps to 0. For example, index 0
     * with isMute true gives body "1-0".
     */
    public static void setMicrophoneMute(int index, boolean isMute) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A42|" + (index + 1) + "-" + (isMute ? 0 : 1) + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /**
     * Same one-based shift as setMicrophoneMute, but here open maps to 1. For example, index 2
     * with isOpen true gives "3-1".
     */
    public static void sendMicVoice(int index, boolean isOpen) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A41|" + (index + 1) + "-" + (isOpen ? 1 : 0) + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void getMaxManagePeople() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|A43|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /**
     * Only word is cleaned. type, count and coinType are joined as given, so the body splits into
     * four '-' fields only if those three contain no '-'.
     */
    public static void createRedPkg(int type, String word, String count, String coinType) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|E0|" + type + "-" + clean(word) + "-" + count + "-" + coinType + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /** Swaps the frame separators '-' and '|' in user-typed text for their full-width forms. */
    static String clean(String s) {
        // Returns null for null. Otherwise each separator becomes its full-width form, so "a-b|c"
        // becomes "a－b｜c".
        return s == null ? null : s.replace('-', '－').replace('|', '｜');
    }

    public static void qryRedPkg(String id) {
        // Blocks the calling thread for 600 ms before building the frame, so the request goes out
        // at least that long after the call. getRedPkgDetail does the same.
        SystemClock.sleep(600);
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|E5|" + id + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void getRedPkg(String id) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|E1|" + id + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }


    public static void getRedPkgDetail(String id) {
        SystemClock.sleep(600);
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|E6|" + id + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void sendRedPkgMgs(String uid, String desc, String packetId) {
        // The body is a '-'-joined list of β-tagged fields. The first holds the current Unix time
        // in seconds, where integer division truncates, so 12,999 ms gives 12. desc is not
        // cleaned.
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|S5|W7β" + System.currentTimeMillis() / 1000 + "-W8β" + uid + "-W23β" + desc + "-W24β" + packetId + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void getRedPkgSendDetail(String id) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|E3|" + id + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /**
     * Both flags become 1 or 0, so wager "100" with async true and idle false gives "100-1-0".
     */
    public static void createGame(String wager, boolean async, boolean idle) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|N1|" + wager + "-" + (async ? 1 : 0) + "-" + (idle ? 1 : 0) + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void responseGame(String uuid, boolean accept) {
        // Concatenating the int 0 yields the same "-0" room slot as the literal used elsewhere.
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N3|" + uuid + "-" + (accept ? 1 : 0) + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void getGameDetail() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-0|N20|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /**
     * The room slot takes roomUid from the caller instead of 0. The body is uuid, userId and
     * micIndex joined by '-'.
     */
    public static void inviteGame(String roomUid, String uuid, String userId, String micIndex) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + roomUid + "|N22|" + uuid + "-" + userId + "-" + micIndex + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void prepareGame(boolean isWatch) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N4|" + (isWatch ? 1 : 0) + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void tiGame(String userId) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N14|" + userId + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void beginGame(boolean ifPublish) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N0|" + (ifPublish ? 1 : 0) + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void yaoShaizi(boolean ifGood) {
        // The flag is negated: ifGood true sends 0 and false sends 1. feeYaoShaizi below does the
        // same under code N66.
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N5|" + (!ifGood ? 1 : 0) + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void feeYaoShaizi(boolean isGood) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N66|" + (!isGood ? 1 : 0) + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void getShaiziResult() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N12|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void jiaoDian(String uuid, String onShaizi, String noShaizi) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N6|" + uuid + "-" + onShaizi + "-" + noShaizi + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void delayJiaoDian() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N77|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void kaipai(boolean kai) {
        // Maps to 2 when kai is true and 1 otherwise, never 0.
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N7|" + (kai ? 2 : 1) + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void damaoxian() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N15|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void sendGiftList(String uuid, String giftData) {
        // giftData is appended raw after the uuid. Any '-' inside it becomes further body fields.
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N30|" + uuid + "-" + giftData + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void sendBaoxiangList(String uuid,String juese,String baoxiangData) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N32|" + uuid + "-"+juese+"-" + baoxiangData + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void sendPi() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N8|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void sendFanPi() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N9|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void agreePi(boolean isAgree) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N10|" + (isAgree ? 1 : 0) + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void agreeFanPi(boolean isAgree) {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|N11|" + (isAgree ? 1 : 0) + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void openBaoxiang(String data) {
        // The whole body is the caller's data string, with nothing added or cleaned.
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|BX66|" + data + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static void sendTime() {
        //发送服务器时间
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|Time|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    /**
     * Builds exactly the same frame as getMicList.
     */
    public static void getWheatQueue() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|A11|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }
    public static void leaveWheatQueue() {
        //退排
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|A12|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }

    public static SocketPacket leaveRoom() {
        // The body is the current time in whole seconds, from milliseconds divided by 1000.
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|S7|" + System.currentTimeMillis() / 1000 + "|γ";
        // The result of send is passed back unchanged, so callers can hold onto the outgoing
        // packet. This is the only method here that returns one.
        SocketPacket socketPacket = ChatRoomSocketManger.getInstance().send(params);
        return socketPacket;
    }

    public static void joinScokRoom(String userId,String psw) {
        // The sender comes from UserManager rather than SpUtils, and the room slot holds the
        // userId argument. The body is the password followed by the current Unix seconds.
        String params = "α|" + UserManager.getInstance().getUserId() + "-" + userId + "|S8|" + psw + "-" + System.currentTimeMillis() / 1000 + "|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }
    public static void getCanSendOneGift() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|M60|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }
    public static void sendShowAiyi() {
        String params = "α|" + SpUtils.getString("user_ID", "") + "-" + 0 + "|M67|1|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }
    //更新房间配置
    public static void sendUpdateRoomConfig(String config) {
        // Like joinScokRoom, this uses UserManager for the sender. The config text is sent raw as
        // the whole body.
        String params = "α|" + UserManager.getInstance().getUserId() + "-" + 0 + "|M64|"+config+"|γ";
        ChatRoomSocketManger.getInstance().send(params);
    }
}
