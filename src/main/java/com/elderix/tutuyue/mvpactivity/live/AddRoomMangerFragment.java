/*
 * Lists room members for a single-choice pick. On creation it asks the chat-room socket for the
 * member list. Each reply reaches recChatRoomList, which adds the member unless it is the current
 * user or already listed. Confirm sends addLiveManage for the chosen user and closes, or shows a
 * prompt when nobody is chosen. Closing passes the dismiss event to the listener from
 * setOnDismissListener.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.GetChatListSendData;
import com.elderix.tutuyue.bean.RoomUser;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.mine.adapter.RoomUsersAdapter;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one user in the room and makes them a manager (A3). The members arrive one by
 * one through recChatRoomList, forwarded by SetRoomMangerFragment.
 */
public class AddRoomMangerFragment extends DialogFragment {

    private final List<RoomUser> roomUsers = new ArrayList<>();
    private RoomUsersAdapter mAdapter;
    private DialogInterface.OnDismissListener onDismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.cb_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_room_manger_fragment_b, container);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RoomUsersAdapter(roomUsers);
        mAdapter.setEmptyView(inflater.inflate(R.layout.view_empty1, null));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Single choice: every row is unselected except the tapped position.
            for (int i = 0; i < roomUsers.size(); i++) {
                roomUsers.get(i).setSelect(i == position);
            }
            mAdapter.setNewData(roomUsers);
        });
        view.findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // After a tap, exactly one user is selected. That user's id goes to addLiveManage and
            // the dialog closes; the prompt to choose a member shows only when no row has been
            // tapped.
            for (RoomUser user : roomUsers) {
                if (user.isSelect()) {
                    ChatRoomSocketApi.addLiveManage(user.getUserId());
                    dismiss();
                    return;
                }
            }
            ToastUtils.showShort("请选择成员");
        });
        // Requests the member list for the current user id, with "0" as second field; a null
        // result from send shows a reconnecting notice instead.
        GetChatListSendData data = new GetChatListSendData(SpUtils.getString("user_ID", ""), "0");
        if (ChatRoomSocketManger.getInstance().send(data.toString()) == null) {
            ToastUtils.showShort("房间已断开,正在重连中。。。");
        }
        return view;
    }

    public void recChatRoomList(SocketEvent socketEvent) {
        // Replies that arrive before the view is created are ignored, since there is no adapter to
        // show them.
        if (mAdapter == null) {
            return;
        }
        try {
            // Here the event's user name field carries the member's user id.
            String userId = socketEvent.getUserName();
            // The current user is never added to the list.
            if (SpUtils.getString("user_ID", "").equals(userId)) {
                return;
            }
            // Replies may repeat a member; a matching user id returns early, so each id is listed
            // once.
            for (RoomUser user : roomUsers) {
                if (user.getUserId().equals(userId)) {
                    return;
                }
            }
            RoomUser user = new RoomUser();
            user.setSelect(false);
            user.setUserId(userId);
            // The nickname is the part of otherTip before its first comma; the full otherTip is
            // also kept below.
            user.setNickName(socketEvent.getNewsBean().getOtherTip().split(",")[0]);
            user.setHeadUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadUrl()));
            user.setOtherTip(CommonUtils.isNull(socketEvent.getNewsBean().getOtherTip()));
            user.setHeadFrameUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadFrameUrl()));
            user.setHonourableUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHonourableUrl()));
            user.setIsRedName(CommonUtils.isNull(socketEvent.getNewsBean().getIsRedName()));
            roomUsers.add(user);
            mAdapter.setNewData(roomUsers);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
