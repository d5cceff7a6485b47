/*
 * Drives a manual test screen for a socket connection: each click in onViewClicked builds a
 * request object, turns it into a string with toString and passes it to the shared SocketManger
 * instance, or else connects, disconnects or opens the chat room screen. Replies come back through
 * the BaseActivity callbacks overridden below, and each one runs the base version first, then
 * shows a toast or updates the status label. The uuid field links two buttons, because a sent
 * message stores its uid there and a later revoke reuses it.
 */
package com.elderix.tutuyue.mvpactivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.ExitAppSendData;
import com.elderix.tutuyue.bean.LoginSendData;
import com.elderix.tutuyue.bean.MsgSendData;
import com.elderix.tutuyue.bean.RevokeSendData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketManger;

/**
 * The layout id is declared here and read back reflectively by getLayoutId, so the two must stay
 * together.
 */
@LayoutId(id = R.layout.socket_test_activity)
public class SocketTestActivity extends BaseActivity {

    /**
     * Filled in by the view binding class, and null before binding and after unbind.
     */
    @BindView(R.id.tv_state)
    TextView tvState;
    /**
     * Holds the uid of the last message sent from this screen; every send overwrites it, and until
     * the first send a revoke uses the initial value.
     */
    String uuid="";

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        // getAnnotation returns null if the annotation is missing, which would throw here.
        return getClass().getAnnotation(LayoutId.class).id();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }


    /**
     * One handler serves all seven buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_chat_room,R.id.btn_login, R.id.btn_send_msg,
            R.id.btn_revoke_msg,R.id.btn_exit_app,R.id.btn_connect, R.id.btn_close_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_chat_room:
                startActivity(new Intent(SocketTestActivity.this,ChatRoomTestActivity.class));
                break;
            case R.id.btn_login:
                login2();
                break;
            case R.id.btn_exit_app:
                ExitAppSendData data1=new ExitAppSendData("10014");
                // A null result from send is treated as failure, and the only handling is the
                // toast.
                if (null == SocketManger.getInstance().send(data1.toString())) {
                    //发送消息失败，处理失败逻辑
                    toast("socket已断开,正在重连中。。。");
                }
                break;
            case R.id.btn_send_msg:
                MsgSendData data = new MsgSendData();
                data.setCmdType("W1");
                data.setContent("hello_word");
                data.setSendUserId("10014");
                data.setRecUserId("10015");
              // The new uid is derived from the current time in milliseconds and kept in uuid so
              // the revoke button can target this message.
              uuid = CommonUtils.convertStringN(System.currentTimeMillis());
                data.setUid(uuid);
                if (null == SocketManger.getInstance().send(data.toString())) {
                    //发送消息失败，处理失败逻辑
                    toast("socket已断开,正在重连中。。。");
                }
                break;
            case R.id.btn_revoke_msg:
                // Only the most recently sent message can be revoked from here, since each send
                // replaces uuid.
                RevokeSendData data2=new RevokeSendData("10014","123",uuid);
                if (null == SocketManger.getInstance().send(data2.toString())) {
                    //发送消息失败，处理失败逻辑
                    toast("socket已断开,正在重连中。。。");
                }
                break;
            case R.id.btn_connect:
                // Nothing changes on screen right away; the label updates only when connectSuccess
                // or connectDisconnect is called back.
                SocketManger.getInstance().connect();

                break;
            case R.id.btn_close_connect:
                SocketManger.getInstance().disconnect();
                break;
        }
    }

    /**
     * Builds the login request from fixed credentials and version plus the device serial, whose
     * source depends on the API level.
     */
    private void login2() {
        String serial="";
        // Reading the device serial needs READ_PHONE_STATE from Android O on
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Without the permission the method returns silently, so nothing is sent and no
                // toast is shown.
                return;
            }
            try {
                serial=Build.getSerial();
            } catch (SecurityException e) {
                // Falls back to Build.UNKNOWN if the serial read is refused, so login still
                // proceeds.
                serial=Build.UNKNOWN;
            }
        }else {
            // Below Android O the serial comes from the static field, which needs no runtime
            // permission.
            serial=Build.SERIAL;
        }
        LoginSendData data = new LoginSendData("13800000000", "123456", serial, "1.0.0");
        if (null == SocketManger.getInstance().send(data.toString())) {
            //发送消息失败，处理失败逻辑
            toast("socket已断开,正在重连中。。。");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void connectSuccess() {
        super.connectSuccess();
        tvState.setText("连接状态：成功");
    }

    @Override
    protected void connectDisconnect() {
        super.connectDisconnect();
        tvState.setText("连接状态：断开");
    }

    @Override
    protected void recLoginMsg(SocketEvent str) {
        super.recLoginMsg(str);
        // Codes are matched as strings, and any code not listed shows nothing; going by the
        // toasts, 200 is success, 201 to 204 count failed attempts, and 205 to 208 are forced
        // disconnects.
        switch (str.getStatusCode()){
            case "200":
                toast("登录成功");
                break;
            case "201":
                toast("第一次失败");
                break;
            case "202":
                toast("第二次失败");
                break;
            case "203":
                toast("第三次失败");
                break;
            case "204":
                toast("第四次失败");
                break;
            case "205":
                toast("强制断开链结，密码尝试过多");
                break;
            case "206":
                toast(" 强制断开，多人上线被T");
                break;
            case "207":
                toast("没有验证登陆，发送其它信息强制下线");
                break;
            case "208":
                toast("闲置时是过长，不登陆，强制退出");
                break;
        }
    }

    @Override
    protected void recSendMsgResponce(SocketEvent str) {
        super.recSendMsgResponce(str);
        // The revoke and exit handlers below reuse these 300-range codes with partly different
        // meanings, so each reply type reads them on its own.
        switch (str.getStatusCode()){
            case "300":
                toast("发送消息成功");
                break;
            case "301":
                toast("用户已不存在");
                break;
            case "302":
                toast("失败时间戳不存在");
                break;
            case "303":
                toast("消息UID不存在");
                break;
        }
    }

    @Override
    protected void recviceMsgResponce(SocketEvent event) {
        super.recviceMsgResponce(event);
        Log.e("zs",event.getMsg());
        toast("个人："+event.getMsg());
    }

    @Override
    protected void recForceClose() {
        super.recForceClose();
        toast("系统强制下线");
    }

    @Override
    protected void recviceAdminMsgResponce(SocketEvent event) {
        super.recviceAdminMsgResponce(event);
        Log.e("zs",event.getMsg());
        toast("系统" + event.getMsg());
    }

    @Override
    protected void recviceRevokeMsg(SocketEvent event) {
        super.recviceRevokeMsg(event);
        Log.e("zs",event.getMsg());
        toast("撤回消息ID" + event.getMsg());
    }

    @Override
    protected void recviceSendRevokeResponce(SocketEvent event) {
        super.recviceSendRevokeResponce(event);
      // Here 302 means the message ID was not uploaded, unlike in the send reply, and 303 is not
      // handled.
      switch (event.getStatusCode()){
          case "300":
              toast("撤回消息成功");
              break;
          case "301":
              toast("用户已不存在");
              break;
          case "302":
              toast("失败消息ID没有上传");
              break;
      }
    }

    @Override
    protected void recviceExitAPPResponce(SocketEvent event) {
        super.recviceExitAPPResponce(event);
        // Only 300 and 302 are handled, so other codes, 301 included, show nothing.
        switch (event.getStatusCode()){
            case "300":
                toast("退出程序指令返回成功");
                break;
            case "302":
                toast("时间戳没有上传");
                break;
        }
    }
}
