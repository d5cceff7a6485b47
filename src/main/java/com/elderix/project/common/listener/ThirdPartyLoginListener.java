/*
 * Lets login code hand third-party login data back to the UI.
 */
package com.elderix.project.common.listener;

import com.elderix.project.model.ThirdPartyData;

/**
 * 三方登录回调接口,通过接口回调登录信息给UI
 *
 */

public interface ThirdPartyLoginListener {
    void onThirdPartyLogin(ThirdPartyData thirdPartyData);
}
