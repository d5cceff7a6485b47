/*
 * Builds command frames for a text-based socket protocol and passes them to one of two connection
 * singletons: SocketManger for most traffic, ChatRoomSocketManger for room gifts. Most hand-built
 * frames share the shape "α|sender-receiver|code|body|γ": "|" separates the sender-receiver
 * header, the command code and the body, and "-" separates values inside the header and the body.
 * The sender id comes from a method parameter, from SpUtils under "user_ID", or from UserManager,
 * depending on the method. Other methods take a prepared command object and send its toString()
 * output, sometimes after stamping a code on it. loginWangyi wraps the NIMClient AuthService login
 * and relays its callbacks.
 */
package com.elderix.tutuyue.utils;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.CallCommentBean;
import com.elderix.tutuyue.bean.CallFeeBean;
import com.elderix.tutuyue.bean.socket.BlackPersonCmd;
import com.elderix.tutuyue.bean.socket.CharmCloseCmd;
import com.elderix.tutuyue.bean.socket.ChatFeeCmd;
import com.elderix.tutuyue.bean.socket.ConcernCmd;
import com.elderix.tutuyue.bean.socket.EditInfoCmd;
import com.elderix.tutuyue.bean.socket.GetCoinCmd;
import com.elderix.tutuyue.bean.socket.GetDemonCmd;
import com.elderix.tutuyue.bean.socket.GiftSendData;
import com.elderix.tutuyue.bean.socket.GonggaoCloseCmd;
import com.elderix.tutuyue.bean.socket.LocationCmd;
import com.elderix.tutuyue.bean.socket.LoginStateCmd;
import com.elderix.tutuyue.bean.socket.LookCloseCmd;
import com.elderix.tutuyue.bean.socket.LookPersonCmd;
import com.elderix.tutuyue.bean.socket.MessageCloseCmd;
import com.elderix.tutuyue.bean.socket.OrderRecCloseCmd;
import com.elderix.tutuyue.bean.socket.PrivacyTalkCmd;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;
import com.elderix.tutuyue.bean.socket.SendGiftCmd;
import com.elderix.tutuyue.bean.socket.TalkFeeCloseCmd;
import com.elderix.tutuyue.bean.socket.TrasureCloseCmd;
import com.elderix.tutuyue.bean.socket.ZanCmd;

/**
 * Stateless holder of static senders; nothing is kept between calls, so frames can be built in any
 * order and each relies only on the manager singleton it calls.
 */
public class SocketApi {
    /**
     * Stamps "G1" on the caller's object before serializing it, so the object's command field is
     * overwritten and stays changed after the call.
     */
    public static void concern(ConcernCmd cmd) {
        cmd.setCmd("G1");
        SocketManger.getInstance().send(cmd.toString());
    }

    /**
     * Sends the same ConcernCmd type as concern but stamps "G2"; the rest of the frame comes from
     * the object's toString().
     */
    public static void cancelConcern(ConcernCmd cmd) {
        cmd.setCmd("G2");
        SocketManger.getInstance().send(cmd.toString());
    }

    /**
     * Overwrites the command field with "G3", then sends the serialized object on the main
     * connection.
     */
    public static void lookPerson(LookPersonCmd cmd) {
        cmd.setCmd("G3");
        SocketManger.getInstance().send(cmd.toString());
    }

    //    拉黑
    public static void blcakPerson(BlackPersonCmd cmd) {
        // This and cancelBlcakPerson share BlackPersonCmd and differ only in the code stamped here
        // ("G4" against "G6"), so reusing one object for both calls leaves it carrying the last
        // code set.
        cmd.setCmd("G4");
        SocketManger.getInstance().send(cmd.toString());
    }

    //取消拉黑
    public static void cancelBlcakPerson(BlackPersonCmd cmd) {
        cmd.setCmd("G6");
        SocketManger.getInstance().send(cmd.toString());
    }

    /**
     * Same pattern as the other stamping senders, with code "G5".
     */
    public static void zan(ZanCmd cmd) {
        cmd.setCmd("G5");
        SocketManger.getInstance().send(cmd.toString());
    }

    public static void loginSuccess(String uid) {

    }

    /**
     * No code is stamped here, so the frame depends entirely on whatever the LoginStateCmd object
     * already holds and its toString() output; the same holds for the setter-style methods below
     * that only call send.
     */
    public static void setLoginState(LoginStateCmd cmd) {
        SocketManger.getInstance().send(cmd.toString());
    }

    //    单次聊天设置
    public static void setChatFee(ChatFeeCmd cmd) {
        SocketManger.getInstance().send(cmd.toString());
    }

    public static void setLocationCmd(LocationCmd cmd) {
        SocketManger.getInstance().send(cmd.toString());
    }

    public static void setFeeCmd(TalkFeeCloseCmd cmd) {
        SocketManger.getInstance().send(cmd.toString());
    }

    public static void setMessageCloseCmd(MessageCloseCmd cmd) {
        SocketManger.getInstance().send(cmd.toString());
    }

    public static void setOrderRecCloseCmd(OrderRecCloseCmd cmd) {
        SocketManger.getInstance().send(cmd.toString());
    }

    public static void seCharmCloseCmd(CharmCloseCmd cmd) {
        SocketManger.getInstance().send(cmd.toString());
    }

    public static void seTrasureCloseCmd(TrasureCloseCmd cmd) {
        SocketManger.getInstance().send(cmd.toString());
    }

    public static void seGonggaoCloseCmd(GonggaoCloseCmd cmd) {
        SocketManger.getInstance().send(cmd.toString());
    }

    public static void seLookCloseCmd(LookCloseCmd cmd) {
        SocketManger.getInstance().send(cmd.toString());
    }

    public static void getCoinCmd(GetCoinCmd cmd) {
    }

    public static void setSendGiftCmd(SendGiftCmd cmd) {
        SocketManger.getInstance().send(cmd.toString());
    }

    public static void setPrivacyTalkCmd(PrivacyTalkCmd cmd) {
        SocketManger.getInstance().send(cmd.toString());
    }

    public static void editInfo(EditInfoCmd cmd) {
        SocketManger.getInstance().send(cmd.toString());
    }

    public static void getDemonCmd(GetDemonCmd cmd) {
        SocketManger.getInstance().send(cmd.toString());
    }

    /**
     * Unlike the other senders, this one reads the value returned by send: a null SocketPacket is
     * taken as a dropped connection and a short toast tells the user the chat server is
     * reconnecting, while the gift itself is not queued or retried here.
     */
    public static void sendGiftCmd(GiftSendData cmd) {
        com.vilyever.socketclient.helper.SocketPacket send = SocketManger.getInstance().send(cmd.toString());
        if (send == null) {
            ToastUtils.showShort("聊天服务器已断开，正在重连中...");
        }
    }

    /**
     * Goes over the chat-room connection instead of SocketManger, so it depends on that separate
     * singleton being connected; its return value is ignored.
     */
    public static void sendRoomGiftCmd(RoomGiftSendData cmd) {
        ChatRoomSocketManger.getInstance().send(cmd.toString());

    }

    public static void sendGaobaiGiftCmd(String fromId, String roomId, String toId, String id, String single, String img, int type) {
        // Code "S5" is used by default and "F4" only when type is exactly 4; any other type value,
        // including 0 or negatives, keeps "S5".
        String gift = "S5";
        if (type == 4) {
            gift = "F4";
        }
        // The header carries roomId in the sender position and toId as receiver, and fromId moves
        // into the body as the W1 item.
        String content = roomId + "-" + toId;
        // Body items are "Wnβvalue" pairs joined by "-", with W7 set to whole seconds. Example:
        // fromId "7", time 1000 s, id "3", single "1", img "a.png" gives
        // "W1β7-W7β1000-W8β3-W9β1-W0βa.png".
        String body = "W1β" + fromId + "-W7β" + (System.currentTimeMillis() / 1000) + "-W8β" + id + "-W9β" + single + "-W0β" + img;
        // With roomId "100", toId "9" and type 4 the frame becomes "α|100-9|F4|W1β7-...|γ", sent
        // on the chat-room connection.
        String send = "α|" + content + "|" + gift + "|" + body + "|γ";
        ChatRoomSocketManger.getInstance().send(send);

    }

    /**
     * The long amount is turned into its decimal text; uid "5" and number 200 produce
     * "α|5-0|X16|200|γ", with "0" as receiver.
     */
    public static void exchangeCoinsCmd(String uid, long number) {
        String content = "X16";
        String body = number + "";
        String send = "α|" + uid + "-0|" + content + "|" + body + "|γ";
        SocketManger.getInstance().send(send);

    }

    /**
     * No self-check here, unlike the later order methods, so a frame is sent even when uid equals
     * toid; the order id is the whole body.
     */
    public static void sendOrderSucc(String uid, String toid, String orderid) {
        String content = "X1";
        String body = orderid;
        String send = "α|" + uid + "-" + toid + "|" + content + "|" + body + "|γ";
        SocketManger.getInstance().send(send);

    }

    public static void sendDynamicSucc(String uid, String toid) {
        String content = "X2";
        // toid is placed in the body, not in the header, while the receiver slot is "0".
        String body = toid;
        String send = "α|" + uid + "-0|" + content + "|" + body + "|γ";
        SocketManger.getInstance().send(send);

    }

    public static void sendCommetSucc(String uid, String toid, String commet) {
        // Returns without sending when the commenter and target are the same user; uid must be
        // non-null because equals is called on it. The comment text is inserted unchanged into the
        // body.
        if (uid.equals(toid))
            return;
        String content = "X4";
        String body = commet;
        String send = "α|" + uid + "-" + toid + "|" + content + "|" + body + "|γ";
        SocketManger.getInstance().send(send);

    }

    /**
     * The body is the fixed "1"; only the sender id varies.
     */
    public static void sendSaveInfoSucc(String uid) {
        String content = "X8";
        String body = "1";
        String send = "α|" + uid + "-0|" + content + "|" + body + "|γ";
        SocketManger.getInstance().send(send);

    }


    /**
     * Skips self-targeted orders; the body joins orderId and type with "-", so orderId "12" and
     * type "a" give "12-a".
     */
    public static void sendPayOrder(String uid, String toid, String orderId, String type) {
        if (uid.equals(toid))
            return;
        String content = "X5";
        String body = orderId + "-" + type;
        String send = "α|" + uid + "-" + toid + "|" + content + "|" + body + "|γ";
        SocketManger.getInstance().send(send);

    }

    /**
     * Sends even when uid equals toid; the int type is appended as decimal text after orderId.
     */
    public static void sendSureOrder(String uid, String toid, String orderId, int type) {
        String content = "X9";
        String body = orderId + "-" + type;
        String send = "α|" + uid + "-" + toid + "|" + content + "|" + body + "|γ";
        SocketManger.getInstance().send(send);

    }

    /**
     * Sends nothing when both ids match; otherwise the order id alone forms the body.
     */
    public static void sendSureOrderOver(String uid, String toid, String orderId) {
        if (uid.equals(toid))
            return;
        String content = "X10";
        String body = orderId;
        String send = "α|" + uid + "-" + toid + "|" + content + "|" + body + "|γ";
        SocketManger.getInstance().send(send);

    }

    /**
     * Same self-check as the other order frames before sending code "X13".
     */
    public static void sendApplyRefund(String uid, String toid, String orderId) {
        if (uid.equals(toid))
            return;

        String content = "X13";
        String body = orderId;
        String send = "α|" + uid + "-" + toid + "|" + content + "|" + body + "|γ";
        SocketManger.getInstance().send(send);

    }

    /**
     * Returns early when uid equals toid, checked before the header is built.
     */
    public static void sendRefundSureOrCancel(String uid, String toid, String orderId, int type) {
        if (uid.equals(toid))
            return;

        String content = "X14";
        String body = orderId + "-" + type;
        // The header is reversed compared with the other order frames: toid goes in the sender
        // slot and uid in the receiver slot, so uid "1" and toid "2" produce "α|2-1|X14|...".
        String send = "α|" + toid + "-" + uid + "|" + content + "|" + body + "|γ";
        SocketManger.getInstance().send(send);

    }

    /**
     * targetId is used as the sender with "0" as receiver; the body is orderId and fee joined by
     * "-".
     */
    public static void sendPaySucc(String targetId, String orderId, String fee) {

        String content = "M88";
        String body = orderId + "-" + fee;
        String send = "α|" + targetId + "-" + "0" + "|" + content + "|" + body + "|γ";
        SocketManger.getInstance().send(send);

    }

    /**
     * The caller's body is followed by "-" and the fee, so body "vip" and fee "30" give "vip-30".
     */
    public static void sendPayVip(String targetId, String body, String fee) {
        String content = "X3";
        String send = "α|" + targetId + "-" + "0" + "|" + content + "|" + body + "-" + fee + "|γ";
        SocketManger.getInstance().send(send);

    }

    /**
     * The body starts with the fixed "6666-" followed by the given code, so code "ab" sends
     * "6666-ab".
     */
    public static void sendLottery(String uid, String code) {
        String content = "M66";
        String body = "6666-" + code;
        String send = "α|" + uid + "-" + "0" + "|" + content + "|" + body + "|γ";
        SocketManger.getInstance().send(send);

    }

    /**
     * The caller supplies the full body; it is inserted without any splitting or cleaning.
     */
    public static void sendSign(String uid, String body) {
        String content = "R1";
        String send = "α|" + uid + "-" + "0" + "|" + content + "|" + body + "|γ";
        SocketManger.getInstance().send(send);

    }

    /**
     * Starts an asynchronous login on the IM service and returns the future so the caller can
     * abort it; the given callback must be non-null, because each result path calls it.
     */
    public static AbortableFuture<LoginInfo> loginWangyi(final LoginInfo info, final RequestCallback<LoginInfo> callback) {

        //登录
        AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login((LoginInfo) info);
        // The wrapping callback lets the success path run loginSuccess with the account from the
        // result before the caller's onSuccess, while failures and exceptions are forwarded
        // unchanged.
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                loginSuccess(param.getAccount());
                callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
        return loginRequest;
    }

    /**
     * Plain delegate to loginWangyi with the same arguments and returned future.
     */
    public static AbortableFuture<LoginInfo> login(final LoginInfo info, final RequestCallback<LoginInfo> callback) {
        return loginWangyi(info, callback);
    }

    /**
     * The coin string is sent as the whole body under code "X17".
     */
    public static void sendWithdraw(String uid, String coin) {
        String content = "X17";
        String send = "α|" + uid + "-" + "0" + "|" + content + "|" + coin + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * nid is the only body value; the receiver slot is "0".
     */
    public static void getSkillDetail(String uid, String nid) {
        String content = "H1";
        String send = "α|" + uid + "-" + "0" + "|" + content + "|" + nid + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void sendEditSkill(String uid, String body) {
        String content = "H2";
        String send = "α|" + uid + "-" + "0" + "|" + content + "|" + body + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * The body is the report text and image list joined by "-", so a "-" inside either value adds
     * another body value.
     */
    public static void sendReport(String uid, String toId, String body, String imgs) {
        String content = "J2";
        String send = "α|" + uid + "-" + toId + "|" + content + "|" + body + "-" + imgs + "|γ";
        SocketManger.getInstance().send(send);
    }


    /**
     * Body is body followed by "-" and the pids string, sent with the user id as sender.
     */
    public static void sendDelDynamic(String userId, String body, String pids) {
        String content = "DE1";
        String send = "α|" + userId + "-" + "0" + "|" + content + "|" + body + "-" + pids + "|γ";
        SocketManger.getInstance().send(send);
    }


    /**
     * The flag becomes 1 or 0 and is followed by the current time in whole seconds.
     */
    public static void setPrivacyRoomCmd(String userId, boolean selected) {
        String content = "G0";
        // Example: selected true at 1500999 ms gives the body "1-1500", because integer division
        // by 1000 drops the milliseconds.
        String send = "α|" + userId + "-" + "0" + "|" + content + "|" + (selected ? 1 : 0) + "-" + System.currentTimeMillis() / 1000 + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * Same body layout as setPrivacyRoomCmd, with code "G12".
     */
    public static void setPrivacyVoiceCmd(String userId, boolean selected) {
        String content = "G12";
        String send = "α|" + userId + "-" + "0" + "|" + content + "|" + (selected ? 1 : 0) + "-" + System.currentTimeMillis() / 1000 + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * From here on the sender id is read from SpUtils under "user_ID" with an empty default
     * instead of being passed in, so these frames depend on that stored value being set before the
     * call.
     */
    public static void isConcern(String toId) {
        String content = "A28";
        // toId goes in the body; the header receiver stays "0".
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + toId + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * Query-style frames like this send the fixed body "1"; the reply, if any, is handled
     * elsewhere.
     */
    public static void getZhuboSatus() {
        String content = "A36";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void applyZhubo() {
        String content = "A37";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void receiveTonghua() {
        String content = "S10";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * Same flag-plus-seconds body as the privacy setters, with the sender read from storage.
     */
    public static void setMessageSend(boolean isSit) {
        String content = "G20";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + (isSit ? 1 : 0) + "-" + System.currentTimeMillis() / 1000 + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void getAllUserId() {
        String content = "L4";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * The selected value is sent unchanged as the body under "L3"; buyLiang sends the same body
     * under "L6".
     */
    public static void updateLianghao(String selectLiang) {
        String content = "L3";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + selectLiang + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void clearUserId() {
        String content = "L7";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * Sends code "DU1" with body "1"; only a frame is sent and no local state is cleared here.
     */
    public static void logout() {
        String content = "DU1";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void buyLiang(String selectLiang) {
        String content = "L6";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + selectLiang + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void buyTouxiang(String itemId) {
        String content = "L16";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + itemId + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void buyCar(String selectCar) {
        String content = "L8";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + selectCar + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void getAllHeadFrame() {
        String content = "L17";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void getAllCar() {
        String content = "L11";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void getCurrentFrame() {
        String content = "L22";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void updateCurrentFrame(String id) {
        String content = "L18";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + id + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void deleteCurrentFrame(String id) {
        String content = "L19";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + id + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void getCurrentCar() {
        String content = "L20";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void updateCurrentCar(String id) {
        String content = "L9";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + id + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void deleteCurrentCar(String id) {
        String content = "L10";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + id + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * The body is "2-<word>-1-<num>". The 2 and the 1 are sent unchanged on every call.
     */
    public static void createRedPkg(String toId, String word, String num) {
        String content = "E0";
        // Unlike most frames, toId fills the receiver slot; word goes through
        // ChatRoomSocketApi.clean before it is placed in the body, while num does not.
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + toId + "|" + content + "|" + "2" + "-" + ChatRoomSocketApi.clean(word) + "-1-" + num + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * The body is the red packet id, with toId as receiver.
     */
    public static void getRedPkg(String toId, String redId) {
        String content = "E1";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + toId + "|" + content + "|" + redId + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * Takes myId explicitly instead of reading storage. The body uses the same "Wnβvalue" items as
     * the gift frames, with W7 as seconds. uid and packetId go in raw, so a "-" inside them splits
     * the field.
     */
    public static void sendRedPkgMgs(String myId, String toId, String uid, String desc, String packetId) {
        String content = "S1";
        String body = "W7β" + (System.currentTimeMillis() / 1000) + "-W8β" + uid + "-W23β" + ChatRoomSocketApi.clean(desc) + "-W24β" + packetId;
        String send = "α|" + myId + "-" + toId + "|" + content + "|" + body + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * E4 and E3 below take the same single-id body and differ only in code.
     */
    public static void getRedPkgRecDetail(String redId) {
        String content = "E4";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + redId + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void getRedPkgSendDetail(String redId) {
        String content = "E3";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + redId + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void getInviteData() {
        String content = "L23";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void getPayRedFee() {
        String content = "E7";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void getRechargeMoney() {
        String content = "X91";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void receiveYinka() {
        String content = "R4";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void receiveJinka() {
        String content = "R5";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * The body is the caller's body, "-", and the fee, like sendPayVip, but the sender comes from
     * storage instead of a parameter.
     */
    public static void sendPayYueka(String body, String fee) {
        String content = "X88";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + body + "-" + fee + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void checkEditStatus() {
        String content = "M46";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void getCanSendOneGift() {
        String content = "M60";
        String send = "α|" + SpUtils.getString("user_ID", "") + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * From here the sender id comes from UserManager instead of SpUtils; the int is written as
     * decimal text.
     */
    public static void sendAgreeGreet(int isAgree) {
        String content = "M38";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + isAgree + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void sendGenFRoomInfo(String id) {
        String content = "M61";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + id + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void sendHandlerCall(int isAgree) {
        String content = "G21";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + isAgree + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * The body is the bean serialized to JSON by the shared Gson from GsonTools, inserted as-is
     * with no call to clean.
     */
    public static void callFee(CallFeeBean bean) {
        String content = "M76";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + GsonTools.getGson().toJson(bean) + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void canCall(String personId) {
        String content = "M79";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + personId + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * true becomes 1 and false becomes 0, with no timestamp added, unlike the privacy setters.
     */
    public static void setAcceptPhone(boolean accept) {
        String content = "M80";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + (accept ? 1 : 0) + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void getCallDetail(String callId) {
        String content = "M81";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + callId + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * Serializes the comment bean the same way as callFee, under code "M77".
     */
    public static void commentCall(CallCommentBean bean) {
        String content = "M77";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + GsonTools.getGson().toJson(bean) + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void setVoiceAhuor(String personId) {
        String content = "M78";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + personId + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * The dynamic id is the whole body.
     */
    public static void clickDynamic(String id) {
        String content = "P1";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + id + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void getCallInfo() {
        String content = "M72";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void getNewWelfa() {
        String content = "M71";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void refreshCallRecord() {
        String content = "M91";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void refreshVoiceSet() {
        String content = "M92";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void getExchangeTxt() {
        String content = "M90";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void refreshPerson(String targetId) {
        String content = "M93";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + targetId + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void getSmashCnt() {
        String content = "Z12";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * The page number is written as decimal text; page 2 gives body "2".
     */
    public static void getSmashData(int page) {
        String content = "Z11";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + page + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void sendSmash(int type) {
        String content = "Z10";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + type + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * The space string is passed through unchanged as the body.
     */
    public static void sendMatch(String space) {
        String content = "P10";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + space + "|γ";
        SocketManger.getInstance().send(send);
    }

    public static void exitMatch() {
        String content = "P12";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * toId fills the receiver slot while the int toId2 is written as the body.
     */
    public static void sendGrabOrder(String toId, int toId2) {
        String content = "P11";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + toId + "|" + content + "|" + toId2 + "|γ";
        SocketManger.getInstance().send(send);
    }

    /**
     * Sends the fixed body "1" with the UserManager id as sender under "M100".
     */
    public static void getVoiceData() {
        String content = "M100";
        String send = "α|" + UserManager.getInstance().getUserId() + "-" + "0" + "|" + content + "|" + "1" + "|γ";
        SocketManger.getInstance().send(send);
    }
}
