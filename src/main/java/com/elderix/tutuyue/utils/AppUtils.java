/*
 * Static helpers that start screens from anywhere in the app: a voice room, a one-to-one chat, and
 * a dynamic's detail page. requestRoomInfo fetches the room's server address and password and
 * passes them to startPlayActivity. The two JumpDynamicDetail overloads copy a list item of either
 * model into a DynamicDetailData and hand it to openDynamicDetail, which sends it as a
 * Serializable extra. The helpers that take a Context also work from a non-activity context.
 */
package com.elderix.tutuyue.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.project.common.Params;
import com.elderix.project.model.DynamicData;
import com.elderix.project.model.DynamicDetailData;
import com.elderix.project.module.common.person.DynamicDetailActivity;
import com.elderix.project.module.live.LivePlayNewActivity;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.IndexDataResponse;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.messages.SingleMessageActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;

import java.util.HashMap;
import java.util.Map;

public class AppUtils {

    /**
     * Opens the voice room at the room server ip:port; the room screen connects its socket there.
     */
    public static void startPlayActivity(Context context, String connectIp, String connectPort, String serviceId,
                                         String roomPassword) {
        Intent intent = new Intent(context, LivePlayNewActivity.class);
        intent.putExtra(Params.CONNECT_IP, connectIp);
        intent.putExtra(Params.CONNECT_PORT, connectPort);
        intent.putExtra(Params.ROOM_SERVICE_ID, serviceId);
        intent.putExtra(Params.ROOM_PSD, roomPassword);
        // A non-activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK or
        // startActivity throws. An activity context starts the room in the caller's task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Looks the room up by id (roomkey.aspx) and opens it.
     */
    public static void requestRoomInfo(final Context context, String roomId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("roomid", roomId);
        // The sign is computed before it is added, so userid and roomid are the signed pair.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .getRoomKey(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<RoomListResponse>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(RoomListResponse data) {
                        // A successful reply without a body shows a toast instead of opening a
                        // room.
                        if (data == null) {
                            ToastUtils.showShort("获取失败");
                            return;
                        }
                        // CommonTransformer delivers this callback on the main thread, so the
                        // captured context can start the room directly.
                        startPlayActivity(context, data.getService_ip(), data.getService_prot(),
                                data.getService_id(), data.getRoom_passwrod());
                    }

                    // Server refusals and transport errors are ignored, and the room simply does
                    // not open.
                    @Override
                    protected void onFail(int resultCode, String message) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    public static void startChat(Context context, String userId, String userName, String headUrl) {
        Intent intent = new Intent(context, SingleMessageActivity.class);
        intent.putExtra("send_user_id", userId);
        intent.putExtra("send_user_name", userName);
        intent.putExtra("send_user_headurl", headUrl);
        // Same rule as in startPlayActivity: NEW_TASK is added only for non-activity contexts.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A null item does nothing. Otherwise each display field of the index item is copied one to
     * one into a fresh DynamicDetailData.
     */
    public static void JumpDynamicDetail(IndexDataResponse item) {
        if (item == null) {
            return;
        }
        DynamicDetailData data = new DynamicDetailData();
        data.setUserId(item.getUser_all_id());
        data.setOrder_id(item.getOrder_id());
        data.setName_nick(item.getName_nick());
        data.setName_color(item.getName_color());
        data.setUser_pic(item.getUser_pic());
        data.setSkill_vod_sound(item.getSkill_vod_sound());
        data.setUser_sex_addres(item.getUser_sex_addres());
        data.setUser_vip_pic_addres(item.getUser_vip_pic_addres());
        data.setUser_charm_lev_addres(item.getUser_charm_lev_addres());
        data.setUser_treasure_lev_addres(item.getUser_treasure_lev_addres());
        data.setScale(item.getScale());
        data.setSkill_pic(item.getSkill_pic());
        data.setVideo_pic(item.getVideo_pic());
        data.setCreate_time(item.getCreate_time());
        data.setSkill_video(item.getSkill_video());
        data.setSkill_exp(item.getSkill_exp());
        data.setSkill_body(item.getSkill_body());
        data.setSkill_price(item.getSkill_price());
        data.setPraise_number(item.getPraise_number());
        data.setSum_comment(item.getSum_comment());
        data.setBool_praise(item.getBool_praise());
        data.setMp3_len(item.getMp3_len());
        data.setSkill_id(item.getSkill_id());
        openDynamicDetail(data);
    }

    public static void JumpDynamicDetail(DynamicData item) {
        if (item == null) {
            return;
        }
        DynamicDetailData data = new DynamicDetailData();
        // Ids are turned into strings with String.valueOf. The nick name comes from getUser_nick
        // and the skill text from getSkill_base_exp, where the other overload uses getName_nick
        // and getSkill_exp.
        data.setUserId(String.valueOf(item.getUser_all_id()));
        data.setOrder_id(String.valueOf(item.getOrder_id()));
        data.setName_nick(item.getUser_nick());
        data.setName_color(item.getName_color());
        data.setUser_pic(item.getUser_pic());
        data.setSkill_vod_sound(item.getSkill_vod_sound());
        data.setUser_sex_addres(item.getUser_sex_addres());
        data.setUser_vip_pic_addres(item.getUser_vip_pic_addres());
        data.setUser_charm_lev_addres(item.getUser_charm_lev_addres());
        data.setUser_treasure_lev_addres(item.getUser_treasure_lev_addres());
        data.setScale(item.getScale());
        data.setSkill_pic(item.getSkill_pic());
        data.setVideo_pic(item.getVideo_pic());
        data.setCreate_time(item.getCreate_time());
        data.setSkill_video(item.getSkill_video());
        data.setSkill_exp(item.getSkill_base_exp());
        data.setSkill_body(item.getSkill_body());
        data.setSkill_price(item.getSkill_price());
        data.setPraise_number(item.getPraise_number());
        data.setSum_comment(item.getSum_comment());
        data.setBool_praise(item.getBool_praise());
        data.setMp3_len(item.getMp3_len());
        // Only this overload copies the audit state.
        data.setAudi_state(item.getAudi_state());
        data.setSkill_id(item.getSkill_id());
        openDynamicDetail(data);
    }

    private static void openDynamicDetail(DynamicDetailData data) {
        Bundle bundle = new Bundle();
        // The whole DynamicDetailData is passed under the key "data" as a Serializable, so the
        // detail screen receives every copied field in one extra.
        bundle.putSerializable("data", data);
        ActivityUtils.startActivity(bundle, DynamicDetailActivity.class);
    }
}
