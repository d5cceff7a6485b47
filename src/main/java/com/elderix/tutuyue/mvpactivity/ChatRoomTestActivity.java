/*
 * Test screen for the chat-room socket. Each of the six buttons goes through onViewClicked, which
 * builds a request object and sends its toString() through the shared ChatRoomSocketManger
 * singleton. The connection and message callbacks inherited from BaseActivity report the results
 * as toasts, log lines and the state label. A null return from send is treated as a dropped socket
 * and shown as a toast. Fixed user ids are used throughout, and uuid keeps the uid of the last
 * chat message built.
 */
package com.elderix.tutuyue.mvpactivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.ChatRoomMsgSendData;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.bean.GetChatListSendData;
import com.elderix.tutuyue.bean.LoginSendData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;

@LayoutId(id = R.layout.chat_room_socket_test_activity)
public class ChatRoomTestActivity extends BaseActivity {
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.edit_content)
    EditText edit_content;

    @Override
    protected int getLayoutId() {
        // Reads the layout from the @LayoutId annotation on the runtime class, so the layout
        // resource is declared once, on the class line.
        LayoutId annotation = getClass().getAnnotation(LayoutId.class);
        return annotation.id();
    }

    @OnClick({R.id.btn_exit_app, R.id.btn_connect, R.id.btn_close_connect, R.id.btn_login, R.id.btn_send_msg, R.id.btn_revoke_msg})
    public void onViewClicked(View view) {
        // Only the ids listed in @OnClick reach this method, through the listeners set in the
        // generated ViewBinding.
        switch (view.getId()) {
            case R.id.btn_exit_app://退出
                ExitChatRoomSendData exitChatRoomSendData = new ExitChatRoomSendData("10015");
                // A null result is the only failure this code checks; the request is not queued or
                // retried here.
                if (ChatRoomSocketManger.getInstance().send(exitChatRoomSendData.toString()) == null){
                    toast("socket已断开,正在重连中。。。");
                }
                break;
            case R.id.btn_connect://连接
                ChatRoomSocketManger.getInstance().connect();
                break;
            case R.id.btn_close_connect://断开连接
                ChatRoomSocketManger.getInstance().disconnect();
                break;
            case R.id.btn_login://登录
                login33();
                break;
            case R.id.btn_revoke_msg://主动拉撤回消息
                // Uses the same fixed user id and "0" pair that the message send uses for sender
                // and receiver.
                GetChatListSendData getChatListSendData = new GetChatListSendData("10015", "0");
                if (ChatRoomSocketManger.getInstance().send(getChatListSendData.toString()) == null){
                    toast("socket已断开,正在重连中。。。");
                }
                break;
            case R.id.btn_send_msg://发送消息
                // An empty field shows a toast and returns before anything is built or sent. Text
                // of only spaces passes this check and is then sent trimmed, so "  " goes out as
                // empty content.
                if (TextUtils.isEmpty(edit_content.getText())) {
                    toast("发送内容为空");
                    return;
                }
                ChatRoomMsgSendData chatRoomMsgSendData = new ChatRoomMsgSendData();
                chatRoomMsgSendData.setCmdType("W1");
                chatRoomMsgSendData.setContent(edit_content.getText().toString().trim());
                chatRoomMsgSendData.setSendUserId("10015");
                chatRoomMsgSendData.setRecUserId("0");
                // A new uid from the current time in milliseconds is stored in uuid before
                // sending, so the field holds the uid of the latest attempt even when send then
                // returns null.
                uuid = CommonUtils.convertStringN(System.currentTimeMillis());
                chatRoomMsgSendData.setUid(uuid);
                if (ChatRoomSocketManger.getInstance().send(chatRoomMsgSendData.toString()) == null){
                    toast("socket已断开,正在重连中。。。");
                }
            default:
                break;
        }
    }

    /**
     * Stays empty until the first message send; only the send_msg branch writes it.
     */
    String uuid = "";

    /**
     * Sends a login request whose device id is the hardware serial. Nothing is sent when
     * READ_PHONE_STATE is missing on Android O and later.
     */
    private void login33() {
        String androidId;
        // From Android O the serial comes from Build.getSerial(), which needs READ_PHONE_STATE;
        // older versions read the Build.SERIAL field directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Returns with no toast and no permission request, so the button does nothing
                // visible until the permission has been granted.
                return;
            }
            try {
                androidId = Build.getSerial();
            } catch (SecurityException e) {
                androidId = Build.UNKNOWN;
            }
        } else {
            androidId = Build.SERIAL;
        }
        // Every value except the device id is a fixed string.
        LoginSendData loginSendData = new LoginSendData("10000000000", "PASSWORD_PLACEHOLDER", androidId, "1.0.0");
        if (ChatRoomSocketManger.getInstance().send(loginSendData.toString()) == null){
            toast("聊天室socket已断开,正在重连中。。。");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter; this screen talks to the socket manager directly.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void chatroomConnectSuccess() {
        // Runs the base class connect handling first, then updates the state label.
        super.connectSuccess();
        tvState.setText("聊天室连接状态：成功");
    }

    @Override
    protected void chatroomconnectDisconnect() {
        super.connectDisconnect();
        tvState.setText("聊天室连接状态：断开");
    }

    @Override
    protected void recChatRoomLoginMsg(SocketEvent socketEvent) {
        super.recLoginMsg(socketEvent);
        // Login replies are keyed by a string status code: 200 is success, 201 to 204 count failed
        // attempts, and 205 to 208 report a forced disconnect. Any other code shows nothing.
        switch (socketEvent.getStatusCode()) {
            case "200":
                toast("聊天室登录成功");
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
            default:
                break;
        }
    }

    @Override
    protected void joinChatRoom(SocketEvent socketEvent) {
        super.joinChatRoom(socketEvent);
        toast("用户进入聊天室"+socketEvent.getMsg());
        AppLog.e("聊天室：","用户进入聊天室"+socketEvent.getMsg());
    }

    @Override
    protected void exitChatRoomResponce(SocketEvent socketEvent) {
        super.exitChatRoomResponce(socketEvent);
        AppLog.e("聊天室：","收到退出聊天室");
        toast("收到退出聊天室指令返回");
    }

    @Override
    protected void sendChatRoomResponce(SocketEvent socketEvent) {
        super.sendChatRoomResponce(socketEvent);
        // Only 300 (success), 302 and 303 produce a toast; any other code, 301 included, is
        // ignored.
        switch (socketEvent.getStatusCode()) {
            case "300":
                toast("发送消息成功");
                break;
            case "302":
                toast("失败时间戳不存在");
                break;
            case "303":
                toast("消息UID不存在");
                break;
            default:
                break;
        }
    }

    @Override
    protected void recChatRoom(SocketEvent socketEvent) {
        super.recChatRoom(socketEvent);
        // Incoming chat messages are only logged and are not shown on screen.
        AppLog.e("聊天室：","发送人："+socketEvent.getUserName()+"内容："+socketEvent.getMsg());
    }

    @Override
    protected void recChatRoomList(SocketEvent socketEvent) {
        super.recChatRoomList(socketEvent);
        AppLog.e("聊天室：","成员信息："+socketEvent.getMsg());
    }


}
