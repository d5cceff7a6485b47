/*
 * Wraps the Umeng share SDK for third-party login. loginUmeng fetches the platform's user profile
 * and hands a ThirdPartyData built from it to the listener. umengDeleteOauth revokes a platform's
 * authorization and only logs the outcome, and onActivityResult forwards activity results to the
 * SDK. All three reach the SDK through UMShareAPI.get(activity).
 */
package com.elderix.project.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.project.common.listener.ThirdPartyLoginListener;
import com.elderix.project.model.ThirdPartyData;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 友盟工具类
 */
public class UMengUtils {

    /**
     * 登录友盟
     */
    public static void loginUmeng(Activity activity, SHARE_MEDIA shareMedia, ThirdPartyLoginListener thirdPartyLoginListener) {
        // Asks the SDK to authorize each time user info is fetched, and applies this config to the
        // instance used for the request below.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);

        UMShareAPI.get(activity).getPlatformInfo(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.d("友盟登录开始授权...");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.d("友盟登录授权完成...");
                // A missing key gives null here, and that null passes into ThirdPartyData
                // unchanged.
                String openId = map.get("uid");//授权人id
                String nickName = map.get("name");//授权人昵称
                String headPortrait = map.get("iconurl");//授权人头像
                String gender = map.get("gender");//授权人性别(男/女)

                // only the keys are logged, the values may hold access tokens
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    Log.d("UMengUtils", "key: " + entry.getKey());
                }

                LogUtils.d("用户id: " + openId + "  用户名称: " + nickName + "  用户头像: " + headPortrait);
                int googSex;
                // Only the exact string 男 maps to sex 1. An empty or null gender, and any other
                // value, map to 0.
                if (ObjectUtils.isEmpty(gender)) {
                    googSex = 0;
                } else {
                    googSex = gender.equals("男") ? 1 : 0;
                }
                ThirdPartyData thirdPartyData = new ThirdPartyData();
                // The platform uid becomes the token name. The channel id is fixed at "1031", the
                // same value InitAppService passes to UMConfigure.init.
                thirdPartyData.setTokenName(openId);
                thirdPartyData.setNickName(nickName);
                thirdPartyData.setHeadPortrait(headPortrait);
                thirdPartyData.setChannelId("1031");
                thirdPartyData.setSex(googSex);

                // A null listener is allowed; the profile is then read but discarded.
                if (thirdPartyLoginListener != null) {
                    thirdPartyLoginListener.onThirdPartyLogin(thirdPartyData);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Errors and cancellations only show a toast and log. The listener is not called,
                // so a caller waiting on it gets no callback.
                ToastUtils.showShort("授权失败");
                LogUtils.d("友盟登录授权失败...");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.showShort("授权取消");
                LogUtils.d("友盟登录授权取消...");
            }
        });
    }

    /**
     * 取消授权登录
     */
    public static void umengDeleteOauth(Activity activity, SHARE_MEDIA qq) {
        // The parameter named qq is passed as the platform, so any SHARE_MEDIA works. All four
        // outcomes are only logged.
        UMShareAPI.get(activity).deleteOauth(activity, qq, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.d("友盟取消授权登录 onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.d("友盟取消授权登录 onComplete");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.d("友盟取消授权登录 onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtils.d("友盟取消授权登录 onCancel");
            }
        });
    }




    public static void onActivityResult(Activity activity,int requestCode, int resultCode, @Nullable Intent data) {
        // Call this from the activity's own onActivityResult so the SDK sees the result and can
        // deliver the auth callbacks started above.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
