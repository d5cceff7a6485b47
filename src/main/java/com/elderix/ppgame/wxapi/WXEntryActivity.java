/*
 * Adds nothing to WXCallbackActivity from the Umeng socialize library, so all of its behaviour is
 * inherited.
 */
package com.elderix.ppgame.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
