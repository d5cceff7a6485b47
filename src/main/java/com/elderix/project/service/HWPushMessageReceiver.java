/*
 * Declares Huawei push callbacks for messages, push state, events and tokens. Their bodies do
 * nothing except onPushMsg returning false, and onReceive, which is final so subclasses cannot
 * change it, ignores every broadcast.
 */
package com.elderix.project.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;

public class HWPushMessageReceiver extends BroadcastReceiver {
    public HWPushMessageReceiver() {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onPushState(Context context, boolean pushState) {
    }

    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
