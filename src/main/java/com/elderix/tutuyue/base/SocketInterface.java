/*
 * Declares the callbacks for messages that arrive over the socket, one method per message kind.
 * Each receives the SocketEvent that carried the message and returns nothing. Every method is
 * abstract, so an implementing class must define all of them, even with empty bodies. Adding a
 * method here means adding it to each implementer. Prefixes such as rec, onRec and recevice differ
 * only in name; all methods share the same signature.
 */
package com.elderix.tutuyue.base;

import com.elderix.tutuyue.bean.eventbus.SocketEvent;

/**
 * 类的作用: socket消息回调
 */
public interface SocketInterface {

    /**
     * The event is each callback's only input, so anything a handler needs about the message must
     * be read from it.
     */
    void recPaiMicResponce(SocketEvent event);

    void recMicDetail(SocketEvent event);

    void recXiamic(SocketEvent event);


    /**
     * 接收主播状态
     */
    void onReceiveZhuboStatus(SocketEvent event);

    /**
     * 申请主播状态
     */
    void onReceiveApplyZhuboStatus(SocketEvent event);


    void onRecBlockMic(SocketEvent event);

    void onRecLockMic(SocketEvent event);


    /*-------------------管理员管理------------------------*/

    /**
     * 管理变更
     */
    void onRecRoomMangeChange(SocketEvent event);

    /**
     * 设置房间管理员返回
     */
    void onSetRoomMangerResponce(SocketEvent event);

    /**
     * 删除房间管理员返回
     */
    void onDelRoomMangerResponce(SocketEvent event);

    /**
     * 房间管理员列表
     */
    void onRecRoomMangerList(SocketEvent event);


    void recSetLiveBg(SocketEvent event);

    /**
     * 礼物位置设置
     */
    void receviceGifPos(SocketEvent event);

    /*------------------socket接口返回处理----------------------*/

    /**
     * 创建房间返回
     */
    void recviceCreateRoomResponce(SocketEvent event);

    /**
     * recMicResponce is a separate method from recMicType and receviceMicType below, and each
     * needs its own implementation.
     */
    void recMicResponce(SocketEvent event);

    /**
     * 艾特消息
     */
    void recviceY2MsgResponce(SocketEvent event);

    void onRecY12Result(SocketEvent event);

    void recevicePrivateChat(SocketEvent event);

    /**
     * 收到红包
     */
    void recevicePacket(SocketEvent event);

    void receviceRedPacDetail(SocketEvent event);

    /**
     * 收到三甲排行
     */
    void onReceiveThreeRank(SocketEvent event);

    /**
     * 踢出房间
     */
    void onRecTiExitRoom(SocketEvent event);

    void recevicePushLive(SocketEvent event);

    /**
     * 通话来自直播
     */
    void receviceCalltoLive(SocketEvent event);

    /**
     * 点击通话
     */
    void receviceCallInfo(SocketEvent event);

    /**
     * 拒绝 忙线等
     */

    void receviceCallDetail(SocketEvent event);

    /**
     * 通话开始时间计时相关
     */
    void receviceCallFee(SocketEvent event);

    /**
     * 直播次数更新
     */
    void onRecLiveCount(SocketEvent event);

    void receviceYinka(SocketEvent event);

    /**
     * 禁卡返回
     */
    void receviceJinka(SocketEvent event);

    /**
     * The plain and Delay variants are separate callbacks, so implementing one does not cover the
     * other.
     */
    void receviceJiaoPaiResponce(SocketEvent event);

    void receviceDelayJiaoPaiResponce(SocketEvent event);

    /**
     * 配置资源变动
     */
    void receviceUpdateRoomConfig(SocketEvent event);

    /**
     * 配置资源变动
     */
    void receviceUpdateRoomConfigCode(SocketEvent event);

    /**
     * 邀请通话
     */
    void onRecTonghua(SocketEvent event);

    void receviceGenfUserInfo(SocketEvent event);

    /**
     * 开拍返回
     */
    void receviceKaipaiResponce(SocketEvent event);

    /**
     * 已经开拍
     */
    void receviceToKaipai(SocketEvent event);

    /**
     * 噗返回
     */
    void recevicePiResponce(SocketEvent event);

    /**
     * 对方噗
     */
    void receviceBeipi(SocketEvent event);

    /**
     * 对方同意噗
     */
    void receviceAgreePiResponce(SocketEvent event);

    /**
     * 反噗返回
     */
    void receviceAgreeFanPiResponce(SocketEvent event);

    /**
     * 反噗返回
     */
    void receviceFanPiResponce(SocketEvent event);

    /**
     * 被反噗
     */
    void receviceBeiFanpi(SocketEvent event);

    /**
     * 显示哎呦
     */
    void receviceShowAiyi(SocketEvent event);

    /**
     * 骰子设置返回
     */
    void receviceShaiziResult(SocketEvent event);

    /**
     * 开始游戏返回
     */
    void receviceGameResult(SocketEvent event);


    /**
     * 开始游戏后的协议
     */
    void receviceBeginjiao(SocketEvent event);

    void receviceGameBeginResult(SocketEvent event);

    /**
     * 邀请游戏
     */

    void receviceInviteGameResponse(SocketEvent event);

    /**
     * 同意游戏
     */

    void receviceGameAgreeResponse(SocketEvent event);

    void receviceTiGameResult(SocketEvent event);

    /**
     * 邀请玩其他游戏
     */
    void receviceOtherInviteResponse(SocketEvent event);

    void receviceGaobai(SocketEvent event);

    /**
     * 骰子更改
     */

    void receviceListShaiziResult(SocketEvent event);

    void receviceQryPacResult(SocketEvent event);

    /**
     * 推送拉黑用户
     */

    void receviceBlack(SocketEvent event);

    /*--------------------------------------------------*/

    /**
     * 操作失败
     */
    void receviceFaileList(SocketEvent event);

    /**
     * 禁言
     */
    void receviceMicVoice(SocketEvent event);

    void receviceGreet(SocketEvent event);

    void receviceMicType(SocketEvent event);

    /**
     * Sits beside receviceMicType with the same signature, yet the two are distinct methods and
     * each needs its own body.
     */
    void recMicType(SocketEvent event);

    /**
     * 礼物游戏结果返回
     */
    void receviceEndGameGift(SocketEvent event);

    /**
     * 自定义消息
     */
    void receviceZhuboNotice(SocketEvent event);

    /**
     * 最大管理数量
     */

    void receviceMaxManagePeople(SocketEvent event);

    /**
     * 强制上麦
     */

    void onForceMicResponce(SocketEvent event);

    /**
     * 锁麦返回
     */
    void onLockMicResponce(SocketEvent event);

    void onBlockMicResponce(SocketEvent event);

    void onReceiveBaoMic(SocketEvent event);

    void onReceiveInviteBaoMic(SocketEvent event);

    void onReceiveOpenChat(SocketEvent event);

    void onRecJinya(SocketEvent event);

    void onRecMeili(SocketEvent event);

    void recevicePayRedFee(SocketEvent event);

    /**
     * 撒爱心数量更新
     */
    void receviceLoveChange(SocketEvent event);

    /**
     * 发送红包结果
     */
    void receviceSendRedPkgResult(SocketEvent event);

    void receviceBaoxiangList(SocketEvent event);

    /**
     * 抢红包
     */

    void receviceChaiZhiboPacket(SocketEvent event);

    /**
     * 红包视图列表  直播间专用
     */
    void receviceZhiboCreatePacket(SocketEvent event);

    /**
     * 拆红包
     */
    void receviceChaiRedPkgResult(SocketEvent event);

    /**
     * 红包详情
     */
    void receviceRedPkgDetail(SocketEvent event);

    /**
     * 开拍
     */
    void receviceSomeoneKaipai(SocketEvent event);

    void receviceDamaoxianList(SocketEvent event);

    void receviceDamaoxianResponce(SocketEvent event);

    /**
     * 拆盲盒
     */
    void receviceOpenBaoxiang(SocketEvent event);

    void recevicePrepareGame(SocketEvent event);

    /**
     * 创建游戏
     */
    void receviceCreateGameResponse(SocketEvent event);

    void receviceGameDetail(SocketEvent event);

    void receviceYaoshaiziResult(SocketEvent event);

    void receviceFeeYaoshaiziResult(SocketEvent event);


    void receviceXun(SocketEvent event);

    /**充值成功回调*/
    void receviceGetRechargeMoney(SocketEvent event);

    /**
     * receviceRedSendPkgDetail and receviceZhiboRedSendPkgDetail are separate methods with the
     * same signature, so any logic they share has to be arranged inside the implementer.
     */
    void receviceRedSendPkgDetail(SocketEvent event);

    void receviceZhiboChaiResult(SocketEvent event);

    void receviceSendBaoxiang(SocketEvent event);

    void receviceEndBaoxiang(SocketEvent event);

    void receviceZhiboPacket(SocketEvent event);

    void receviceZhiboRedSendPkgDetail(SocketEvent event);

    void receviceTaskReward(SocketEvent event);

    void receviceSingleRoom(SocketEvent event);

    void receviceGameState(SocketEvent event);

    /**
     * The car callbacks here and the head-frame callbacks below come in matching sets for current,
     * all, update, delete and buy, so each set has its own five methods to implement.
     */
    void receviceCurrentCar(SocketEvent event);//进门登场的坐骑

    void receviceAllCar(SocketEvent event);//进门所有座驾信息

    void receviceUpdateCar(SocketEvent event);//坐骑更新

    void receviceDeleteCar(SocketEvent event);//坐骑过期

    void receviceBuyCar(SocketEvent event);//坐骑购买返回

    void receviceCurrentFrame(SocketEvent event);//头像框登场

    void receviceUpdateFrame(SocketEvent event);//头像框更新

    void receviceAllHeadFrame(SocketEvent event);//进门头像框

    void receviceBuyHeadFrame(SocketEvent event);//头像框购买返回

    void receviceDeleteFrame(SocketEvent event);//头像框过期

    void receviceServiceTime(SocketEvent event);

    void receviceForbidLive(SocketEvent event);

    void receviceLogout(SocketEvent event);

    void receviceCallComment(SocketEvent event);

    void receviceClearUserId(SocketEvent event);

    /**
     * The three Lianghao callbacks for buy, update and response are separate methods.
     */
    void receviceBuyLianghao(SocketEvent event);

    void receviceUpdateLianghao(SocketEvent event);

    void receviceLianghaoResponse(SocketEvent event);
}
