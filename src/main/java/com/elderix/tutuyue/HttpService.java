/*
 * Declares the Retrofit service contract the app uses to reach its backend. Each abstract method
 * maps one endpoint to an Observable of BaseHttpResult wrapping the decoded payload: GET calls
 * carry their parameters as a query map, form POST calls as a field map, upLoadImage as multipart
 * parts, and several calls take their full URL at call time through @Url. Relative paths such as
 * login.do and initSite.do resolve against the base URL of the Retrofit instance behind
 * Http.getHttpService(), while absolute paths ignore that base. Callers build the parameter maps
 * themselves, so any signing is their job. The one static method, getBaseKey, shows this: it signs
 * a user id, posts it to the basekey endpoint through this same interface, and on success swaps
 * the rows of each local configuration table that the response fills.
 */
package com.elderix.tutuyue;

import com.blankj.utilcode.util.ObjectUtils;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.model.DynamicData;
import com.elderix.project.model.SeiyuuData;
import com.elderix.tutuyue.base.BaseHttpResult;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.AttentionResponse;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.BlacktListBean;
import com.elderix.tutuyue.bean.BrowseResponse;
import com.elderix.tutuyue.bean.CallComentResponce;
import com.elderix.tutuyue.bean.DynamicCommentBean;
import com.elderix.tutuyue.bean.DynamicGift;
import com.elderix.tutuyue.bean.ExchangeMoneyResponse;
import com.elderix.tutuyue.bean.ExpensesRecordResponse;
import com.elderix.tutuyue.bean.GGNews;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.IncomeRecordResponse;
import com.elderix.tutuyue.bean.IndexDataResponse;
import com.elderix.tutuyue.bean.InviteRecordData;
import com.elderix.tutuyue.bean.LianghaoResponse;
import com.elderix.tutuyue.bean.LiveEndResponse;
import com.elderix.tutuyue.bean.LoginBean;
import com.elderix.tutuyue.bean.LotteryGiftResponse;
import com.elderix.tutuyue.bean.MenureserveResponse;
import com.elderix.tutuyue.bean.MySignBean;
import com.elderix.tutuyue.bean.OrderListResponse;
import com.elderix.tutuyue.bean.PersonInfoBean;
import com.elderix.tutuyue.bean.PrivacBean;
import com.elderix.tutuyue.bean.ReceivcePkgData;
import com.elderix.tutuyue.bean.ReceivceTotalData;
import com.elderix.tutuyue.bean.RechargeData;
import com.elderix.tutuyue.bean.RechargeRecordResponse;
import com.elderix.tutuyue.bean.RegisterResponse;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.SearchDataList;
import com.elderix.tutuyue.bean.SendPkgData;
import com.elderix.tutuyue.bean.SendTotalData;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.Siteinfo;
import com.elderix.tutuyue.bean.SkillUserDetailBean;
import com.elderix.tutuyue.bean.SysGfitBoxBean;
import com.elderix.tutuyue.bean.SysSignData;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.UserVipAllResponse;
import com.elderix.tutuyue.bean.UserVipDataResponse;
import com.elderix.tutuyue.bean.VersionEntity;
import com.elderix.tutuyue.bean.WithdrawResponse;
import com.elderix.tutuyue.bean.baseKey.BaseKeyResponse;
import com.elderix.tutuyue.bean.baseKey.RoomBaseKey;
import com.elderix.tutuyue.bean.socket.GameResult;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.OnlineUserBean;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 描述：网络接口请求类
 */

public interface HttpService {

    //对话房列表
    @GET("http://api.example:8001/Api/sound_call/callsoundgarte.aspx")
    Observable<BaseHttpResult<CallComentResponce>> callsoundgarte(@QueryMap Map<String, String> map);

    //联系人列表
    @GET("http://api.example:8001/Api/sound_call/pushuserid.aspx")
    Observable<BaseHttpResult<List<TalkFaceBean>>> pushuserid(@QueryMap Map<String, String> map);

    //获取场次
    @POST("initSite.do")
    Observable<BaseHttpResult<List<Siteinfo>>> initSite();

    //登录
    @POST("login.do")
    @FormUrlEncoded
    Observable<BaseHttpResult<LoginBean>> login(@Field("siteCode") String siteCode, @Field("empCode") String empCode,
                                                @Field("barPassword") String barPassword, @Field("empType") String empType);

    //分栏目查询预定类别
    @GET
    Observable<BaseHttpResult<MenureserveResponse>> menuReserve(@Url String url, @QueryMap Map<String, String> map);

    //添加
    @POST
    @FormUrlEncoded
    Observable<BaseHttpResult<Object>> verifyCode(@Url String url, @FieldMap Map<String, String> map);

    //公共浏览
    @GET
    Observable<BaseHttpResult<List<BrowseResponse>>> commbrow(@Url String url, @QueryMap Map<String, String> map);

    //我的关注
    @GET
    Observable<BaseHttpResult<List<AttentionResponse>>> getAttention(@Url String url, @QueryMap Map<String, String> map);

    //系统设置礼物数据
    @FormUrlEncoded
    @POST("http://api.example:8001/Api/sysgiftlist.aspx")
    Observable<BaseHttpResult<List<Gift>>> sysgiftlist(@FieldMap Map<String, String> map);

    //房间列表
    @GET
    Observable<BaseHttpResult<List<RoomListResponse>>> getRoomList(@Url String url, @QueryMap Map<String, String> map);

    //资产管理 积分兑换记录
    @GET("http://api.example:8001/Api/exchangemoney.aspx")
    Observable<BaseHttpResult<List<ExchangeMoneyResponse>>> exchangemoney(@QueryMap Map<String, String> map);

    //充值记录
    @GET("http://api.example:8001/Api/rushmoney.aspx")
    Observable<BaseHttpResult<List<RechargeRecordResponse>>> rechargeRecord(@QueryMap Map<String, String> map);

    //充值金额配置 user_money_set.aspx
    @GET("http://api.example:8001/Api/shop/user_money_set.aspx")
    Observable<BaseHttpResult<List<RechargeData>>> getRechargeData(@QueryMap Map<String, String> map);

    //资产管理 游戏征收记录 接口 。
    @GET("http://api.example:8001/Api/drawmoney.aspx")
    Observable<BaseHttpResult<List<WithdrawResponse>>> drawmoney(@QueryMap Map<String, String> map);

    //资产管理 软妹币兑换记录 接口 consumptionmoney.aspx
    @GET("http://api.example:8001/Api/consumptionmoney.aspx")
    Observable<BaseHttpResult<List<ExpensesRecordResponse>>> consumptionMoney(@QueryMap Map<String, String> map);

    //资产管理 收益记录 接口
    @GET("http://api.example:8001/Api/assessmoney.aspx")
    Observable<BaseHttpResult<List<IncomeRecordResponse>>> incomeRecord(@QueryMap Map<String, String> map);

    //公共 基础配置接口 indexdata.aspx
    @GET("http://api.example:8001/Api/indexdata.aspx")
    Observable<BaseHttpResult<List<IndexDataResponse>>> getIndexData(@QueryMap Map<String, String> map);

    //房间相关接口 roomtypeone.aspx
    @GET("http://api.example:8001/Api/roomtypeone.aspx")
    Observable<BaseHttpResult<List<RoomListResponse>>> getRoomOneData(@QueryMap Map<String, String> map);


    //系统公用接口 系统任务接口 systaskall.aspx
    @GET("http://api.example:8001/Api/taskdate/systaskall.aspx")
    Observable<BaseHttpResult<String>> getSystemTask(@QueryMap Map<String, String> map);

    //系统公用接口 用户任务接口 usertaskdate.aspx
    @GET("http://api.example:8001/Api/taskdate/usertaskdate.aspx")
    Observable<BaseHttpResult<String>> getUsertaskdate(@QueryMap Map<String, String> map);


    //公共接口 获取昵称 GetNickName.aspx
    @GET("http://api.example:8001/Api/GetNickName.aspx")
    Observable<BaseHttpResult<String>> getNickName();


    //聊天表情接口 sysfacelist.aspx
    @GET("http://api.example:8001/Api/sysfacelist.aspx")
    Observable<BaseHttpResult<List<TalkFaceBean>>> getSysFaceList(@QueryMap Map<String, String> map);

    //获取标签数据接口 typeskill.aspx
    @GET("http://api.example:8001/Api/typeskill.aspx")
    Observable<BaseHttpResult<SkillUserDetailBean>> typeskill(@QueryMap Map<String, String> map);

    //订单列表 orderlist.aspx
    @GET("http://api.example:8001/Api/orderlist.aspx")
    Observable<BaseHttpResult<List<OrderListResponse>>> orderList(@QueryMap Map<String, String> map);

    //单个订单 orderone.aspx
    @GET("http://api.example:8001/Api/orderone.aspx")
    Observable<BaseHttpResult<List<OrderListResponse>>> orderOne(@QueryMap Map<String, String> map);



    //靓号接口 numbercode.aspx
    @GET("http://api.example:8001/Api/numbercode.aspx")
    Observable<BaseHttpResult<List<LianghaoResponse>>> getNumberCode(@QueryMap Map<String, String> map);


    //房间相关接口 roomcloseend.aspx
    @GET("http://api.example:8001/Api/roomcloseend.aspx")
    Observable<BaseHttpResult<LiveEndResponse>> getLiveEndData(@QueryMap Map<String, String> map);

    //公共接口 用户邀请记录 user_referrer.aspx
    @GET("http://api.example:8001/Api/user_referrer/user_referrer.aspx")
    Observable<BaseHttpResult<List<InviteRecordData>>> getInviteRecordData(@QueryMap Map<String, String> map);

    //红包 收到的红包列表
    @GET("http://api.example:8001/Api/red_bag/red_bag_accept.aspx")
    Observable<BaseHttpResult<List<ReceivcePkgData>>> getReceivcePkgList(@QueryMap Map<String, String> map);

    //红包 收到的红包总计
    @GET("http://api.example:8001/Api/red_bag/red_bag_accetp_sum.aspx")
    Observable<BaseHttpResult<ReceivceTotalData>> getReceivceTotal(@QueryMap Map<String, String> map);

    //红包 发出的红包列表
    @GET("http://api.example:8001/Api/red_bag/red_bag_send.aspx")
    Observable<BaseHttpResult<List<SendPkgData>>> getSendPkgList(@QueryMap Map<String, String> map);

    //红包 发出的红包总计
    @GET("http://api.example:8001/Api/red_bag/red_bag_send_sum.aspx")
    Observable<BaseHttpResult<SendTotalData>> getSendTotal(@QueryMap Map<String, String> map);

    //房间相关接口 roomuserlist.aspx
    @GET("http://api.example:8001/Api/roomuserlist.aspx")
    Observable<BaseHttpResult<List<OnlineUserBean>>> getRoomOnlineUser(@QueryMap Map<String, String> map);


    //房间相关接口 roomkey.aspx
    @GET("http://api.example:8001/Api/roomkey.aspx")
    Observable<BaseHttpResult<RoomListResponse>> getRoomKey(@QueryMap Map<String, String> map);



    //公共接口 用户编辑基础信息 usereditall.aspx
    @GET("http://api.example:8001/Api/usereditall.aspx")
    Observable<BaseHttpResult<UserData>> getUseEditall(@QueryMap Map<String, String> map);

    //获取自己拥有的最后一个头像框
    @GET("http://api.example:8001/Api/shop/user_employ_frame.aspx")
    Observable<BaseHttpResult<List<ShopUserFrameResponse>>> getUserEmplpyFrame(@QueryMap Map<String, String> map);


    //VIP 接口 uservipall.aspx
    @GET("http://api.example:8001/Api/uservipall.aspx")
    Observable<BaseHttpResult<UserVipAllResponse>> getUserVipAll(@QueryMap Map<String, String> map);

    //VIP 接口 uservipdata.aspx
    @GET("http://api.example:8001/Api/uservipdata.aspx")
    Observable<BaseHttpResult<UserVipDataResponse>> getUserVipData(@QueryMap Map<String, String> map);


    //商城 进房座驾 user_in_room.aspx
    @GET("http://api.example:8001/Api/shop/user_in_room.aspx")
    Observable<BaseHttpResult<List<ShopUserResponse>>> getCar(@QueryMap Map<String, String> map);


    //房间相关接口 roombasekey.aspx
    @GET("http://api.example:8001/Api/roombasekey.aspx")
    Observable<BaseHttpResult<RoomBaseKey>> roombasekey(@QueryMap Map<String, String> map);

    //游戏结果 game_dahuasai.aspx
    @GET("http://api.example:8001/Api/game/game_dahuasai.aspx")
    Observable<BaseHttpResult<List<GameResult>>> gameDahuasai(@QueryMap Map<String, String> map);

    //基础配置接口 基础配置字段 basekey.aspx
    @FormUrlEncoded
    @POST("http://api.example:8001/Api/Basekey.aspx")
    Observable<BaseHttpResult<BaseKeyResponse>> getBaseKey(@FieldMap Map<String, String> map);


    //下单
    @FormUrlEncoded
    @POST("http://api.example:8001/Api/PlaceOrder.aspx")
    Observable<BaseHttpResult<String>> PlaceOrder(@FieldMap Map<String, String> map);

    //支付订单号
    @FormUrlEncoded
    @POST("http://api.example:8001/Api/Pay/PayOrderID.aspx")
    Observable<BaseHttpResult<String>> payOrderId(@FieldMap Map<String, String> map);

    /**
     * ******************************* 导航栏接口 ********************************
     */

    //导航栏接口 个人信息详情 personal.aspx
    @GET("http://api.example:8001/Api/personal.aspx")
    Observable<BaseHttpResult<PersonInfoBean>> personal(@QueryMap Map<String, String> map);

    //活动数据 getactivitiesdate.aspx
    @GET("http://api.example:8001/Api/getactivitiesdate.aspx")
    Observable<BaseHttpResult<LotteryGiftResponse>> getactivitiesdate();

    //签到 systasksign.aspx
    @GET("http://api.example:8001/Api/systasksign.aspx")
    Observable<BaseHttpResult<List<SysSignData>>> systasksign(@QueryMap Map<String, String> map);

    //用户签到数据 usersigndata.aspx
    @GET("http://api.example:8001/Api/usersigndata.aspx")
    Observable<BaseHttpResult<MySignBean>> usersigndata(@QueryMap Map<String, String> map);

    //系统礼物箱 sysconfiggiftbox.aspx
    @GET("http://api.example:8001/Api/gift_box/sysconfiggiftbox.aspx")
    Observable<BaseHttpResult<List<SysGfitBoxBean>>> getSysGiftBoxData(@QueryMap Map<String, String> map);

    //修改信息接口 个人信息详情 UserInfoEdit.aspx
    @FormUrlEncoded
    @POST("http://api.example:8001/Api/UserInfoEdit.aspx")
    Observable<BaseHttpResult<Object>> userInfoEdit(@FieldMap Map<String, String> map);

    //上传图片
    @Multipart
    @POST("http://api.example:8001/Api/UpImg.aspx")
    Observable<BaseHttpResult<String>> upLoadImage(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    //动态列表
    @GET("http://api.example:8001/Api/personaldynamic.aspx")
    Observable<BaseHttpResult<List<DynamicData>>> personaldynamic(@QueryMap Map<String, String> map);

    //动态评论
    @GET("http://api.example:8001/Api/usercommentall.aspx")
    Observable<BaseHttpResult<List<DynamicCommentBean>>> usercommentall(@QueryMap Map<String, String> map);

    //动态详情
    @GET("http://api.example:8001/Api/Dynamicdetails.aspx")
    Observable<BaseHttpResult<PersonInfoBean.UserDynamicBean>> Dynamicdetails(@QueryMap Map<String, String> map);

    //明星列表
    @GET("http://api.example:8001/Api/personalskillall.aspx")
    Observable<BaseHttpResult<List<ServiceSkill>>> personalskillall(@QueryMap Map<String, String> map);
    //明星列表
    @GET("http://api.example:8001/Api/typedata.aspx")
    Observable<BaseHttpResult<List<ServiceSkill>>> typeData(@QueryMap Map<String, String> map);




    //搜索
    @GET("http://api.example:8001/Api/Search.aspx")
    Observable<BaseHttpResult<List<SearchDataList>>> search(@QueryMap Map<String, String> map);

    //查看动态礼物
    @GET("http://api.example:8001/Api/userdynamicgift.aspx")
    Observable<BaseHttpResult<List<DynamicGift>>> userdynamicgift(@QueryMap Map<String, String> map);

    //查看礼物列表
    @GET("http://api.example:8001/Api/userbaglist.aspx")
    Observable<BaseHttpResult<List<BegResponse>>> userbaglist(@QueryMap Map<String, String> map);

    //黑名单列表
    @GET("http://api.example:8001/Api/blanklist.aspx")
    Observable<BaseHttpResult<List<BlacktListBean>>> blanklist(@QueryMap Map<String, String> map);

    //公告
    @GET("http://api.example:8001/Api/announcement.aspx")
    Observable<BaseHttpResult<List<GGNews>>> announcement(@QueryMap Map<String, String> map);
    //公告详情
    @GET("http://api.example:8001/Api/announcementinfo.aspx")
    Observable<BaseHttpResult<GGNews>> announcementInfo(@QueryMap Map<String, String> map);

    //查看私密设置
    @GET("http://api.example:8001/Api/userprivateset.aspx")
    Observable<BaseHttpResult<PrivacBean>> userprivateset(@QueryMap Map<String, String> map);

    //是否保密
    @FormUrlEncoded
    @POST("http://api.example:8001/Api/UserInfo.aspx")
    Observable<BaseHttpResult<Object>> UserInfo(@FieldMap Map<String, String> map);

    //意见反馈
    @FormUrlEncoded
    @POST("http://api.example:8001/Api/Feedback.aspx")
    Observable<BaseHttpResult<Object>> feedBack(@FieldMap Map<String, String> map);

    //评论点赞
    @FormUrlEncoded
    @POST("http://api.example:8001/Api/Comments.aspx")
    Observable<BaseHttpResult<Object>> Comments(@FieldMap Map<String, String> map);

    //发动态
    @FormUrlEncoded
    @POST("http://api.example:8001/Api/ReleaseDynamic.aspx")
    Observable<BaseHttpResult<String>> ReleaseDynamic(@FieldMap Map<String, String> map);

    /**
     * ******************************* 登录注册接口 ********************************
     */
    //注册
    @FormUrlEncoded
    @POST("http://api.example:8001/Api/Register.aspx")
    Observable<BaseHttpResult<RegisterResponse>> register(@FieldMap Map<String, String> map);

    //修改用户密码
    @FormUrlEncoded
    @POST("http://api.example:8001/Api/FindPassWord.aspx")
    Observable<BaseHttpResult<Object>> findPassword(@FieldMap Map<String, String> map);

    //财务账号
    @FormUrlEncoded
    @POST("http://api.example:8001/Api/Financial.aspx")
    Observable<BaseHttpResult<Object>> financial(@FieldMap Map<String, String> map);

    //实名认证
    @FormUrlEncoded
    @POST("http://api.example:8001/Api/RealNameAuth.aspx")
    Observable<BaseHttpResult<Object>> realNameAuth(@FieldMap Map<String, String> map);

    //技能申请
    @FormUrlEncoded
    @POST("http://api.example:8001/Api/SkillAdd.aspx")
    Observable<BaseHttpResult<Object>> skillAdd(@FieldMap Map<String, String> map);

    //提现
    @FormUrlEncoded
    @POST("http://api.example:8001/Api/Withdrawal.aspx")
    Observable<BaseHttpResult<Object>> withdraw(@FieldMap Map<String, String> map);

    //版本更新
    @FormUrlEncoded
    @POST("checkVersion.do")
    Observable<BaseHttpResult<VersionEntity>> checkVersion(@Field("version") String version);

    /**
     * 获取基础数据，并替换本地数据库中对应的配置表
     */
    static void getBaseKey(String userId) {

        // A fresh map holds the form fields for this call only. Because the sign entry is derived
        // from the map, every business field has to be put in before the signing line, not after
        // it.
        Map<String, String> map = new HashMap<>();
        // userid is the only business field sent. Its value is taken as given, with no check for
        // null or blank before the request goes out.
        map.put("userid", userId);
        // signAfterMd5 receives the map while it holds only userid, and its result is stored under
        // sign in the same map. The signature therefore travels as a second form field beside
        // userid. Reordering these two lines would send a signature computed without userid.
        map.put("sign", CommonUtils.signAfterMd5(map));
        // The getBaseKey(map) call below resolves to the abstract form-POST method, not to this
        // static method, because the argument is a Map rather than a String. The response passes
        // through CommonTransformer.compose() before reaching the observer. The subscription is
        // fire-and-forget: this method returns at once, gives the caller nothing, and all later
        // work happens in the callbacks below.
        Http.getHttpService()
                .getBaseKey(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<BaseKeyResponse>(MyApp.getAppContext()) {
                    // onSuccess receives a bare BaseKeyResponse even though the service returns
                    // BaseHttpResult<BaseKeyResponse>. The unwrapping therefore happens somewhere
                    // between the transformer and BaseObserver, not in this method.
                    @Override
                    protected void onSuccess(BaseKeyResponse baseKeyResponse) {
                        // A null payload ends the callback before any table is touched, so every
                        // local configuration table keeps its previous rows.
                        if (baseKeyResponse == null) {
                            return;
                        }
                        // Each of the thirteen blocks that follow uses the same rule: a table is
                        // replaced only when its list in the response is non-empty. If a field is
                        // null or an empty list, isNotEmpty is false and the old rows stay. The
                        // server therefore cannot clear a table by sending an empty list. For
                        // example, a response with five tag_all entries and a null medal field
                        // leaves the tag table holding exactly those five rows and the medal table
                        // unchanged.
                        if (ObjectUtils.isNotEmpty(baseKeyResponse.getLogin_state())) {
                            // deleteAll comes before the insert so old and new rows are never
                            // mixed and entries the server dropped disappear. The delete and the
                            // insert are two separate calls rather than one transaction, so if
                            // insertInTx throws after deleteAll has run, this table is left empty.
                            DbHelper.getInstance().getDaoSession().getLoginStateBeanDao().deleteAll();
                            // insertInTx writes the whole list inside one transaction. All rows of
                            // the new list are stored together, or the call throws.
                            DbHelper.getInstance().getDaoSession().getLoginStateBeanDao().insertInTx(baseKeyResponse.getLogin_state());
                        }
                        // The blocks are independent of one another, so their order does not
                        // change the final contents of any table. One exception is that a throw
                        // from any block stops onSuccess, and every block after it is skipped,
                        // leaving those tables with their old rows.
                        if (ObjectUtils.isNotEmpty(baseKeyResponse.getOrder_state())) {
                            // The order-state table is emptied only because the response carries a
                            // non-empty order_state list. A missing or empty list leaves this
                            // table alone.
                            DbHelper.getInstance().getDaoSession().getOrderStateBeanDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getOrderStateBeanDao().insertInTx(baseKeyResponse.getOrder_state());
                        }
                        // skill_lev_state follows the same replace-only-when-non-empty rule as the
                        // blocks above it.
                        if (ObjectUtils.isNotEmpty(baseKeyResponse.getSkill_lev_state())) {
                            DbHelper.getInstance().getDaoSession().getSkillLevStateBeanDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getSkillLevStateBeanDao().insertInTx(baseKeyResponse.getSkill_lev_state());
                        }
                        // tag_all feeds the TagAllBean table, the table in the worked example
                        // above.
                        if (ObjectUtils.isNotEmpty(baseKeyResponse.getTag_all())) {
                            DbHelper.getInstance().getDaoSession().getTagAllBeanDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getTagAllBeanDao().insertInTx(baseKeyResponse.getTag_all());
                        }
                        // gift_exp replaces the GiftExpBean table in the same delete-then-insert
                        // order.
                        if (ObjectUtils.isNotEmpty(baseKeyResponse.getGift_exp())) {
                            DbHelper.getInstance().getDaoSession().getGiftExpBeanDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getGiftExpBeanDao().insertInTx(baseKeyResponse.getGift_exp());
                        }
                        // The response field name and the DAO name differ here. getMedal feeds
                        // getUserMedalBeanDao. Anyone adding or renaming a table has to keep this
                        // pairing by hand, since nothing ties the two names together.
                        if (ObjectUtils.isNotEmpty(baseKeyResponse.getMedal())) {
                            DbHelper.getInstance().getDaoSession().getUserMedalBeanDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getUserMedalBeanDao().insertInTx(baseKeyResponse.getMedal());
                        }
                        // share_pic rows go into the SharePicBean table, again only when the list
                        // has at least one element.
                        if (ObjectUtils.isNotEmpty(baseKeyResponse.getShare_pic())) {
                            DbHelper.getInstance().getDaoSession().getSharePicBeanDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getSharePicBeanDao().insertInTx(baseKeyResponse.getShare_pic());
                        }
                        // getGame_gift feeds getGameGiftDao, another pairing where the response
                        // getter and the DAO getter are spelled differently.
                        if (ObjectUtils.isNotEmpty(baseKeyResponse.getGame_gift())) {
                            DbHelper.getInstance().getDaoSession().getGameGiftDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getGameGiftDao().insertInTx(baseKeyResponse.getGame_gift());
                        }
                        // getGame_baoxian feeds getBaoxiangDao. The two spellings differ and are
                        // used as they stand, so a search for one name will not find the other.
                        if (ObjectUtils.isNotEmpty(baseKeyResponse.getGame_baoxian())) {
                            DbHelper.getInstance().getDaoSession().getBaoxiangDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getBaoxiangDao().insertInTx(baseKeyResponse.getGame_baoxian());
                        }
                        // getLables_text feeds getLablesTextDataDao, keeping the same spelling on
                        // both sides.
                        if (ObjectUtils.isNotEmpty(baseKeyResponse.getLables_text())) {
                            DbHelper.getInstance().getDaoSession().getLablesTextDataDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getLablesTextDataDao().insertInTx(baseKeyResponse.getLables_text());
                        }
                        // getM_c_v_icon feeds getMcvIconDataDao. The underscores in the response
                        // getter are dropped in the DAO name.
                        if (ObjectUtils.isNotEmpty(baseKeyResponse.getM_c_v_icon())) {
                            DbHelper.getInstance().getDaoSession().getMcvIconDataDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getMcvIconDataDao().insertInTx(baseKeyResponse.getM_c_v_icon());
                        }
                        // getSound_p_m feeds getSoundpmDataDao, using the same non-empty check and
                        // delete-then-insert order.
                        if (ObjectUtils.isNotEmpty(baseKeyResponse.getSound_p_m())) {
                            DbHelper.getInstance().getDaoSession().getSoundpmDataDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getSoundpmDataDao().insertInTx(baseKeyResponse.getSound_p_m());
                        }
                        // sound_exp is the last table handled. Any table added later needs its own
                        // block here, following the same check, delete and insert order.
                        if (ObjectUtils.isNotEmpty(baseKeyResponse.getSound_exp())) {
                            DbHelper.getInstance().getDaoSession().getSoundExpDataDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getSoundExpDataDao().insertInTx(baseKeyResponse.getSound_exp());
                        }

                    }

                    // Deletion happens only inside onSuccess, so when the request errors no table
                    // has been touched. Every cached configuration table keeps the rows from the
                    // last successful call, or stays empty if none has succeeded.
                    @Override
                    protected void onError(ApiException e) {

                    }

                    // Nothing runs here once the call ends. Any follow-up, such as reading the
                    // refreshed tables, has to be arranged by the caller, which gets no signal
                    // from getBaseKey.
                    @Override
                    protected void onFinish() {

                    }

                    // As with onError, a failure reported through this callback reaches this
                    // method before any deleteAll has run. The local tables therefore keep their
                    // earlier rows, and the code and message are discarded.
                    @Override
                    protected void onFail(int error_code, String message) {

                    }
                });
    }

    //声优列表
    @GET
    Observable<BaseHttpResult<List<SeiyuuData>>> getSeryuuData(@Url String url, @QueryMap Map<String, String> map);
}
