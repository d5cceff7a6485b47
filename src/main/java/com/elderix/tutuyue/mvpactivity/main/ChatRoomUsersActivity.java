/*
 * Lets the user pick one member of a chat room and hands that choice back over EventBus. initView
 * sends a member-list request over the chat-room socket and sets up an empty list. Each socket
 * reply reaches recChatRoomList, which appends one RoomUser unless the reply is about the current
 * user. Tapping a row leaves exactly that row selected, and the title's confirm action posts the
 * selected user and closes. mAdapter is assigned only in initView, so initListener needs initView
 * to have run first.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.GetChatListSendData;
import com.elderix.tutuyue.bean.RoomUser;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.mine.adapter.RoomUsersAdapter;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.ActivityTitle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomUsersActivity extends BaseActivity {


    @BindView(R.id.title_attention)
    ActivityTitle mTitle;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    RoomUsersAdapter mAdapter;

    /**
     * Backing list for the adapter: socket replies append rows to it and item clicks flip its
     * selection flags. The adapter receives this same list each time it is refreshed.
     */
    List<RoomUser> roomUsers = new ArrayList<>();

    @Override
    protected BasePresenter loadPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTitle.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scans in list order and posts the first selected user. Item clicks keep at most
                // one row selected, so that is the only one. With nothing selected, a toast asks
                // the user to choose and the screen stays open.
                for (int i = 0; i < roomUsers.size(); i++) {
                    if (roomUsers.get(i).isSelect()) {
                        EventBus.getDefault().post(roomUsers.get(i));
                        finish();
                        return;
                    }
                }
                toast("请选择成员");

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped one, so a second tap moves the
                // selection instead of adding to it.
                for (int i = 0; i < roomUsers.size(); i++) {
                    roomUsers.get(i).setSelect(false);
                }
                roomUsers.get(position).setSelect(true);
                mAdapter.setNewData(roomUsers);
            }
        });
    }

    @Override
    protected void initView() {
        mTitle.setTitle("选择成员");
        mTitle.setMoreText("确定");


        // The request carries the stored user id (empty if none is stored) and "0". A null result
        // from send is treated as a lost connection: a toast appears and the list keeps showing
        // its empty view.
        GetChatListSendData chatListSendData = new GetChatListSendData((String) SpUtils.get("user_ID", ""), "0");
        if (ChatRoomSocketManger.getInstance().send(chatListSendData.toString()) == null) {
            toast("嗨聊已断开,正在重连中。。。");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RoomUsersAdapter(roomUsers);

        // Shown while no member reply has arrived yet.
        View view = LayoutInflater.from(ChatRoomUsersActivity.this).inflate(R.layout.view_empty1, null);
        mAdapter.setEmptyView(view);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_roomusers;
    }

    @Override
    protected void recChatRoomList(SocketEvent socketEvent) {
        super.recChatRoomList(socketEvent);
        Log.e("聊天室：", "成员信息：" + socketEvent.getMsg());

        try {
            // Replies about the current user are skipped, so users cannot pick themselves.
            if (SpUtils.getString("user_ID", "").equals(socketEvent.getUserName())) {
                return;
            }
            RoomUser user = new RoomUser();
            // The nickname is the text before the first comma of otherTip, e.g. "Ann,5" gives
            // "Ann". A missing news bean throws here and the catch drops the event.
            String nickName = socketEvent.getNewsBean().getOtherTip().split(",")[0];
            user.setSelect(false);
            user.setUserId(socketEvent.getUserName());
            user.setNickName(nickName);
            user.setHeadUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadUrl()));
            user.setOtherTip(CommonUtils.isNull(socketEvent.getNewsBean().getOtherTip()));

            user.setHeadFrameUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadFrameUrl()));
            user.setHonourableUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHonourableUrl()));
            user.setIsRedName(CommonUtils.isNull(socketEvent.getNewsBean().getIsRedName()));
            // No duplicate check: a repeated reply for the same user adds a second row.
            roomUsers.add(user);
            mAdapter.setNewData(roomUsers);

        } catch (Exception e) {

        }
    }
}
