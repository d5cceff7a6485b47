/*
 * Screen for a socket chat room: the user connects, joins a room by id and sends text, while
 * server replies arrive through overridden BaseActivity callbacks and are shown as toasts. Button
 * clicks reach onViewClicked(View) through the binding class, which picks the action by view id.
 * Each outgoing message is built as a data object, turned into its toString() text and handed to a
 * socket manager singleton. A null return from send is treated as a dropped connection. Replies
 * are matched on string status codes, and any code not listed falls through with no effect.
 */
package com.elderix.tutuyue.mvpactivity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.ChatRoomMsgSendData;
import com.elderix.tutuyue.bean.CreatRoomSendData;
import com.elderix.tutuyue.bean.JoinRoomSendData;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.ComSelRecyAdapter;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * getLayoutId reads this id back by reflection, so the annotation must stay on this class.
 */
@LayoutId(id = R.layout.chat_room_activity)
public class ChatRoomActivity extends BaseActivity {


    /**
     * Created in initView over datas, so it is null before that runs.
     */
    ComSelRecyAdapter adapter;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.edit_room_id)
    EditText editRoomId;
    /**
     * Message list passed to ComSelRecyAdapter in initView.
     */
    List<MsgBean> datas = new ArrayList<>();

    @Override
    protected void initView() {
        // Tells RecyclerView that content changes do not alter its own size, so it can skip
        // relayout of the parent.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, R.color.black));
        adapter = new ComSelRecyAdapter(datas, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        // Looks up the annotation on the runtime class; if it is absent, getAnnotation returns
        // null and the id() call throws NullPointerException.
        LayoutId annotation = this.getClass().getAnnotation(LayoutId.class);
        return annotation.id();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter: this screen talks to the socket managers directly.
        return null;
    }

    /**
     * Same send steps as the tv_send branch below, but the user id is read through
     * SpUtils.getString; the binding class wires clicks only to the View overload.
     */
    public void onViewClicked() {
        if (!TextUtils.isEmpty(editContent.getText())) {
            ChatRoomMsgSendData chatRoomMsgSendData = new ChatRoomMsgSendData();
            chatRoomMsgSendData.setCmdType("W1");
            chatRoomMsgSendData.setContent(editContent.getText().toString().trim());
            chatRoomMsgSendData.setSendUserId(SpUtils.getString("user_ID", ""));
            chatRoomMsgSendData.setRecUserId("0");
            // The uid comes from the current time in milliseconds, so two sends within the same
            // millisecond start from the same value.
            chatRoomMsgSendData.setUid(CommonUtils.convertStringN(System.currentTimeMillis()));

            // A null packet is read as a lost socket and only a toast is shown; the content field
            // is not cleared on either path, so the user can press send again.
            com.vilyever.socketclient.helper.SocketPacket send = ChatRoomSocketManger.getInstance().send(chatRoomMsgSendData.toString());
            if (send == null) {
                toast("socket已断开,正在重连中。。。");
            }
        } else {
            toast("内容为空");
        }
    }

    @Override
    protected void chatroomConnectSuccess() {
        // Overrides the chat room connect callback but calls the base class's general
        // connectSuccess before showing its own toast.
        super.connectSuccess();
        toast("聊天室连接状态：成功");
    }

    @Override
    protected void chatroomconnectDisconnect() {
        // Likewise delegates to the general connectDisconnect rather than a chat room specific
        // base method.
        super.connectDisconnect();
        toast("聊天室连接状态：断开");
    }


    @Override
    protected void recChatRoomLoginMsg(SocketEvent event) {
        // Login reply: 200 is success, 201 to 204 count failed attempts, and 205 to 208 are
        // reasons for a forced disconnect; each case only shows a toast.
        super.recLoginMsg(event);
        switch (event.getStatusCode()) {
            case "200":
                //成功
                toast("聊天室登录成功");
                break;
            case "201":
                //第一次失败
                toast("第一次失败");
                break;
            case "202":
                //第二次失败
                toast("第二次失败");
                break;
            case "203":
                //第三次失败
                toast("第三次失败");
                break;
            case "204":
                //第四次失败
                toast("第四次失败");

                break;
            case "205":
                //强制下线，密码尝试过多
                toast("强制断开链结，密码尝试过多");

                break;
            case "206":
                //多人上线,强制下线
                toast(" 强制断开，多人上线被T");

                break;
            case "207":
                //没有验证登陆
                toast("没有验证登陆，发送其它信息强制下线");

                break;
            case "208":
                //闲置过长未登陆
                toast("闲置时是过长，不登陆，强制退出");

                break;
        }

    }

    @Override
    protected void joinChatRoom(SocketEvent event) {
        super.joinChatRoom(event);
        // event.getMsg() must not be null here, since split is called on it two lines below.
        toast("用户进入聊天室"+event.getMsg());
        Log.e("聊天室：", "用户进入聊天室"+event.getMsg());
        String[] split = event.getMsg().split("-");
    }

    @Override
    protected void recChatRoom(SocketEvent event) {
        super.recChatRoom(event);
        // Incoming room messages are only logged, not added to datas or shown in the list.
        Log.e("聊天室：", "发送人：" + event.getUserName() + "内容：" + event.getMsg());
    }

    @Override
    protected void sendChatRoomResponce(SocketEvent event) {
        super.sendChatRoomResponce(event);
        // Send reply: 300 is success, while 302 and 303 report a missing timestamp or message uid;
        // other codes, such as 301, show nothing.
        switch (event.getStatusCode()) {
            case "300":
                toast("发送消息成功");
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
    protected void recCreatRoom(SocketEvent event) {
        super.recCreatRoom(event);
        // Create reply: 200 is success with no toast, and 201 to 204 report no quota, incomplete
        // data, a database error or a duplicate room.
        switch (event.getStatusCode()) {
            case "201":
                toast("服务器无配额");
                break;
            case "200":
                //成功
                break;
            case "202":
                toast(" 数据不全，无法创建");
                break;
            case "203":
                toast("数据库报错");
                break;
            case "204":
                toast("重复创建聊天室");
                break;
        }
    }

    @Override
    protected void recJoinRoomRsponse(SocketEvent event) {
        super.recJoinRoomRsponse(event);
        // Join reply: 200 is success, and each of 201 to 208 maps to one failure reason toast,
        // such as a full room or a wrong password.
        switch (event.getStatusCode()) {
            case "200":
                //成功
                toast("加入房间成功");
                break;
            case "201":
                toast("聊天室人员已满");
                break;
            case "202":
                toast(" 密码错误");
                break;
            case "203":
                toast("聊天室ID不存在");
                break;
            case "204":
                toast("聊天室未开播");

                break;
            case "205":
                toast("聊天室没有主持人");

                break;
            case "206":
                toast("聊天室已下播");

                break;
            case "207":
                toast("无时间戳或密码少于2个参数");

                break;
            case "208":
                toast("重复进入聊天室");

                break;
        }
    }

    /**
     * Wired by ChatRoomActivity_ViewBinding to these four buttons, with the view id choosing the
     * action.
     */
    @OnClick({R.id.tv_send, R.id.tv_add, R.id.tv_creat, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                if (!TextUtils.isEmpty(editContent.getText())) {
                    ChatRoomMsgSendData chatRoomMsgSendData = new ChatRoomMsgSendData();
                    chatRoomMsgSendData.setCmdType("W1");
                    chatRoomMsgSendData.setContent(editContent.getText().toString().trim());
                    // The user id is read with SpUtils.get and cast to String, with an empty
                    // default when it is absent.
                    chatRoomMsgSendData.setSendUserId((String) SpUtils.get("user_ID", ""));
                    chatRoomMsgSendData.setRecUserId("0");
                    chatRoomMsgSendData.setUid(CommonUtils.convertStringN(System.currentTimeMillis()));

                    com.vilyever.socketclient.helper.SocketPacket send = ChatRoomSocketManger.getInstance().send(chatRoomMsgSendData.toString());
                    if (send == null) {
                        toast("socket已断开,正在重连中。。。");
                    }
                } else {
                    toast("内容为空");
                }
                break;
            case R.id.tv_add:
                // Join packet from the stored user id, a fixed "1" and the room id text; the room
                // id is sent as typed, even when it is empty.
                JoinRoomSendData joinRoomSendData = new JoinRoomSendData((String) SpUtils.get("user_ID", ""), "1", editRoomId.getText().toString().trim());
                com.vilyever.socketclient.helper.SocketPacket send = ChatRoomSocketManger.getInstance().send(joinRoomSendData.toString());
                if (send == null) {
                    toast("socket已断开,正在重连中。。。");
                }
                break;
            case R.id.tv_creat:
                // Only proceeds when the room id field has text; the packet goes out over
                // SocketManger's connection, not the chat room socket.
                if (!TextUtils.isEmpty(editRoomId.getText())) {
                    CreatRoomSendData creatRoomSendData = new CreatRoomSendData();
                    com.vilyever.socketclient.helper.SocketPacket send1 = SocketManger.getInstance().send(creatRoomSendData.toString());
                    if (send1 == null) {
                        toast("socket已断开,正在重连中。。。");
                    }

                } else {
                    toast("id为空");
                }
                break;
            case R.id.tv_login:
                //连接聊天室
                ChatRoomSocketManger.getInstance().connect();
                break;
        }
    }
}
