/*
 * Opens a red packet when tapped. It closes the dialog, records the packet id on the activity,
 * asks the socket for the sender's packet, and starts a ten-second timeout that shows a toast and
 * hides loading if the flag is still set.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.elderix.tutuyue.utils.SocketApi;

class RedPacketClickListener implements View.OnClickListener {

  final SingleMessageActivity activity;
  final Dialog dialog;
  final String pacid;


  RedPacketClickListener(SingleMessageActivity activity, Dialog dialog, String pacid) {
    this.activity = activity;
    this.dialog = dialog;
    this.pacid = pacid;
  }

  @Override public void onClick(View view) {
    dialog.dismiss();
    // The reply handler must clear mIsTimeOut within 10 seconds, or this toast still fires.
    new Handler().postDelayed(() -> {
      if (activity.mIsTimeOut) {
        activity.toast("打开红包超时");
        activity.hideLoading();
        activity.mIsTimeOut = false;
      }
    }, 10 * 1000);
    activity.mIsTimeOut = true;
    activity.currentPacketID = pacid;
    SocketApi.getRedPkg(activity.sendUserId, pacid);
  }
}
