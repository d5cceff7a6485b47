/*
 * Central table of server endpoint addresses. Each constant joins one of two base host strings
 * with a relative path, so every endpoint follows the base it was built from.
 */
package com.elderix.tutuyue.url;

public class UrlHelper {
    /**
     * Url and the endpoints built from it are compile-time constants. The compiler copies them
     * into calling classes, so changing them needs those callers rebuilt.
     */
    public static final String Url = "http://apk.app-server.example:8001/";
    /**
     * BASE_URL is not final and can be reassigned at runtime. None of the constants here are built
     * from it, so reassigning it does not move them.
     */
    public static String BASE_URL = "http://apk.app-server.example:8001/";
    /**
     * The second host. Among these constants, only menuReserve_bx is built on it.
     */
    public static final String Url_BX = "http://code.pay-server.example:8001/";
    //发送短信接口
    public static final String SendSms = Url + "Api/SMS/Huyi/SendSms.aspx";
    public static final String FIND_PSD = Url + "Api/FindPassWord.aspx";
    public static final String UserInfo = Url + "Api/UserInfo.aspx";
    public static final String nickName = Url + "Api/GetNickName.aspx";
    public static final String REAL_NAME_AUTH = Url + "Api/RealNameAuth.aspx";
    public static final String FINANCIAL = Url + "Api/Financial.aspx";
    public static final String SEND_CODE = Url + "Api/NeteaseCloud/Sendcode.aspx";
    public static final String ReleaseDynamic = Url + "Api/ReleaseDynamic.aspx";//发布动态
    public static final String FANS_URL = Url + "Api/fans.aspx";
    public static final String ATTENTION_URL = Url + "Api/attention.aspx";
    public static final String Dynamicdetails = Url + "Api/Dynamicdetails.aspx";
    public static final String Comments = Url + "Api/Comments.aspx";
    public static final String SKILL_ADD = Url + "Api/SkillAdd.aspx";
    public static final String BASEKEY = Url + "Api/Basekey.aspx";
    public static final String SINGLE_TYPE_DATA = Url + "Api/typedata.aspx";
    public static final String withdraw = Url + "Api/Withdrawal.aspx";
    public static final String SEARCH = Url + "Api/Search.aspx";
    /**
     * Ends with "?userid=", so callers append a user id directly to form the page address.
     */
    public static final String rank = Url + "Api/Rank/index.html?userid=";
    public static final String pushuserid = Url + "Api/sound_call/pushuserid.aspx";
    public static final String callsoundgarte = Url + "Api/sound_call/callsoundgarte.aspx";
    public static final String receivceRedPkg = Url + "Api/red_bag/red_bag_accept.aspx";
    public static final String sendRedPkg = Url + "Api/red_bag/red_bag_send.aspx";
    public static final String receivceTotal = Url + "Api/red_bag/red_bag_accetp_sum.aspx";
    public static final String sendTotal = Url + "Api/red_bag/red_bag_send_sum.aspx";
    /**
     * Ends with "?", so callers append their own query string. roomRank, taskShouChong and
     * taskYueka follow the same convention.
     */
    public static final String shareUrl = Url + "api/advertis/7.html?";
    public static final String numbercode = Url + "Api/numbercode.aspx";
    public static final String roomKey = Url + "Api/roomkey.aspx";
    public static final String assessmoney = Url + "Api/assessmoney.aspx";
    public static final String exchangemoney = Url + "Api/exchangemoney.aspx";
    public static final String drawmoney = Url + "Api/drawmoney.aspx";
    public static final String personalskillall = Url + "Api/personalskillall.aspx";
    public static final String announcement = Url + "Api/announcement.aspx";
    public static final String announcementInfo = Url + "Api/announcementinfo.aspx";
    public static final String roomOne = Url + "Api/roomtypeone.aspx";
    public static final String roomType = Url + "Api/roomtype.aspx";
    /**
     * Endpoint for the live-room base data, whose reply fills room pictures and room types.
     */
    public static final String roombasekey = Url + "Api/roombasekey.aspx";

    public static final String roomUserList = Url + "Api/roomuserlist.aspx";
    public static final String personal = Url + "Api/personal.aspx";
    public static final String feedBack = Url + "Api/Feedback.aspx";
    public static final String personaldynamic = Url + "Api/personaldynamic.aspx";
    public static final String commbrow = Url + "Api/commbrow.aspx";
    public static final String browse = Url + "Api/browse.aspx";
    public static final String blanklist = Url + "Api/blanklist.aspx";
    public static final String roomRank = Url + "Api/Rank/roomranktreasure.html?";
    public static final String userVipAll = Url + "Api/uservipall.aspx";
    public static final String usersigndata = Url + "Api/usersigndata.aspx";
    public static final String uservipdata = Url + "Api/uservipdata.aspx";
    public static final String gameDahuasai = Url + "Api/game/game_dahuasai.aspx";
    public static final String consumptionMoney = Url + "Api/consumptionmoney.aspx";
    public static final String PlaceOrder = Url + "Api/PlaceOrder.aspx";
    public static final String userprivateset = Url + "Api/userprivateset.aspx";
    public static final String invite_record = Url + "Api/user_referrer/user_referrer.aspx";
    public static final String taskShouChong = Url + "Api/Advertis/FirstPay.html?";
    public static final String taskYueka = Url + "Api/Advertis/yueka.html?";

    public static final String payOrderID = Url + "Api/Pay/PayOrderID.aspx";
    /**
     * Same path as menuReserve, but on the Url_BX host.
     */
    public static final String menuReserve_bx = Url_BX + "Api/Menureserve.aspx";
    public static final String menuReserve = Url + "Api/Menureserve.aspx";
    public static final String queryOrder = Url + "Api/Pay/OrderQuery.aspx";
    public static final String succOrder = Url + "Api/Pay/SuccessOrder.aspx";
    public static final String shopCar = Url + "Api/shop/user_in_room.aspx";
    /**
     * Endpoint for the frames a user owns.
     */
    public static final String shopEmployFrame = Url + "Api/shop/user_employ_frame.aspx";
    public static final String usercommentall = Url + "Api/usercommentall.aspx";
    public static final String getSysFaceList = Url + "Api/sysfacelist.aspx";
    /**
     * An HTML page rather than an aspx endpoint, with no trailing query marker.
     */
    public static final String permissionUrl = Url + "Api/Advertis/9.html";
    public static final String userdynamicgift = Url + "Api/userdynamicgift.aspx";
    public static final String recharge_data = Url + "Api/shop/user_money_set.aspx";//打赏充值面额（礼物面额）
    public static final String typeskill = Url + "Api/typeskill.aspx";
    public static final String usertaskdate = Url + "Api/taskdate/usertaskdate.aspx";
    /**
     * Endpoint for the system sign-in task data.
     */
    public static final String systasksign = Url + "Api/systasksign.aspx";
    public static final String userBag = Url + "Api/userbaglist.aspx";
    /**
     * Prize page URL, used as-is with no query suffix.
     */
    public static final String prize = Url + "Api/Prize/Prize.html";
    public static final String systemTask = Url + "Api/taskdate/systaskall.aspx";
    public static final String getactivitiesdate = Url + "Api/getactivitiesdate.aspx";
    public static final String orderOne = Url + "Api/orderone.aspx";
    public static final String orderlist = Url + "Api/orderlist.aspx";
    //直播计费
    public static final String roomlistuserorder = Url + "Api/roomlistuserorder.aspx";
    public static final String liveEnd = Url + "Api/roomcloseend.aspx";
    public static final String rechargeRecord = Url + "Api/rushmoney.aspx";
}
