/*
 * Shows a room's admin list in a dialog, lets the user revoke an admin after confirming, and opens
 * a child dialog to add one. Nothing here subscribes to the socket. Requests go out through
 * ChatRoomSocketApi, and replies come in only through the public callbacks. requestManger clears
 * the list and asks for it again. onRecRoomMangerList then adds one admin per event. A revoke is
 * sent from the confirm dialog, and the list refreshes only when onDelRoomMangerResponce gets
 * "200". dataList is the same list object the adapter was built with, so every change to it must
 * be followed by setNewDatas.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.RoomUser;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.RoomMangerAdapter;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import com.elderix.tutuyue.widget.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:设置房间管理员
 */
public class SetRoomMangerFragment extends DialogFragment {
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv)
    SlideRecyclerView mRecyclerView;
    RoomMangerAdapter mAdapter;
    String roomId = "";
    /**
     * The limit shown after the slash in the title. It stays "10" unless the arguments supply
     * "people".
     */
    String peopleCount = "10";

    List<RoomUser> dataList = new ArrayList<>();

    /**
     * Holds the last add-admin dialog created, so recChatRoomList can forward events to it. It
     * stays null until the add button is tapped.
     */
    AddRoomMangerFragment dialogFragment;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is created, for the style to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.cb_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_roommanger_fragment, container);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("roomId");
            peopleCount = bundle.getString("people");
        }
        // The list is still empty at this point, so the title first reads "管理员(0/10)" with the
        // default limit, until replies arrive.
        tvCount.setText("管理员(" + dataList.size() + "/" + peopleCount + ")");
        initView(view);
        return view;

    }


    private void initView(View view) {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given dataList itself rather than a copy of it, which is why later code
        // edits dataList directly.
        mAdapter = new RoomMangerAdapter(getContext(), dataList);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnDeleteClickListener(new RoomMangerAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {

                // The exception is swallowed, so a position that no longer exists, for example
                // after a refresh cleared the list, does nothing.
                try {
                    showClickDialog(dataList.get(position).getNickName(), dataList.get(position).getUserId());
                } catch (Exception e) {

                }

            }
        });

        // Called last because requestManger uses mAdapter, which must already exist.
        requestManger();
    }

    //获取房间管理员
    private void requestManger() {
        // Replies add one admin per event and skip duplicates. Without this clear, admins who were
        // revoked would stay listed after a refresh.
        dataList.clear();
        mAdapter.setNewDatas(dataList);
        ChatRoomSocketApi.getLiveManageList();
    }

    //取消管理员返回
    public void onDelRoomMangerResponce(SocketEvent socketEvent) {

        // Only "200" refreshes the list. The other listed codes just show a toast, and any
        // unlisted code is ignored.
        switch (socketEvent.getStatusCode()) {
            case "200":
                ToastUtils.showShort("取消成功");
                //刷新管理员
                requestManger();
                break;
            case "201":
                ToastUtils.showShort("无权限");

                break;
            case "203":
                ToastUtils.showShort("格式错误");

                break;
            case "204":
                ToastUtils.showShort("此人不在管理员列表");

                break;
            case "205":
                ToastUtils.showShort("管理员不能删除管理员");

                break;
        }


    }

    //房间管理员列表返回
    public void onRecRoomMangerList(SocketEvent socketEvent) {


        if (socketEvent != null) {
            // A message longer than six characters is treated as one admin entry. Shorter messages
            // are status codes, so "201" (3 characters) takes the else branch.
            if (socketEvent.getMsg().length() > 6) {
                RoomUser manger = new RoomUser();
                try {
                    String name = socketEvent.getNewsBean().getOtherTip();
                    // The nickname is the text of otherTip before its first comma: "Ann,abc" gives
                    // "Ann". With no comma, the whole text is kept.
                    name = name.split(",")[0];
                    manger.setSelect(false);
                    manger.setUserId(socketEvent.getUserName());
                    manger.setNickName(name);
                    manger.setHeadUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadUrl()));
                    manger.setOtherTip(CommonUtils.isNull(socketEvent.getNewsBean().getOtherTip()));
                    manger.setHeadFrameUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadFrameUrl()));
                    manger.setHonourableUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHonourableUrl()));
                    manger.setIsRedName(CommonUtils.isNull(socketEvent.getNewsBean().getIsRedName()));

                    // Admins are matched by user id, so an admin that arrives twice is added once.
                    // The title count below is updated either way.
                    if (!isExit(manger.getUserId())) {
                        dataList.add(manger);
                        mAdapter.setNewDatas(dataList);
                    }

                    //刷新管理员
                    tvCount.setText("管理员(" + dataList.size() + "/" + peopleCount + ")");

                } catch (Exception e) {

                }
            } else {
                String sCode = socketEvent.getMsg();
                boolean can = true;
                // Only "201" turns can off and shows the format-error toast. "202" and any other
                // short code show nothing.
                switch (sCode) {
                    case "201":
                        can = false;
                        break;
                    case "202":
                        can = true;
                        break;
                }
                if (!can) {
                    ToastUtils.showShort("格式错误");
                }
            }
        }

    }

    /**
     * Scans dataList in order and returns true on the first user id equal to userID.
     */
    private boolean isExit(String userID) {
        for (RoomUser bean : dataList) {
            if (bean.getUserId().equals(userID)) {
                return true;
            }
        }

        return false;
    }


    private void showClickDialog(String msg, String id) {
        // Pressing OK only sends the revoke request. The list is left as is until a "200" reply
        // reaches onDelRoomMangerResponce.
        EasyAlertDialogHelper.createOkCancelDiolag(getContext(), null, "确认取消" + msg + "的管理权限吗？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {


            }

            @Override
            public void doOkAction() {

                //取消管理权限
                ChatRoomSocketApi.deleteLiveManage(id);

            }
        }).show();
    }

    @OnClick({R.id.iv_back, R.id.lin_add_manger})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.lin_add_manger:
                //增加管理员

                dialogFragment = new AddRoomMangerFragment();
                // A new dialog is built on each tap, and its dismiss listener asks for the admin
                // list again so added admins appear.
                dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //刷新管理员
                        requestManger();

                    }
                });
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                dialogFragment.setArguments(bundle);
                // It is shown through the child fragment manager, so it belongs to this fragment
                // rather than the activity.
                dialogFragment.show(getChildFragmentManager(), "");
                break;
        }
    }

    /**
     * Events that arrive before the add dialog has ever been opened are dropped.
     */
    public void recChatRoomList(SocketEvent socketEvent) {
        if (dialogFragment != null) {
            dialogFragment.recChatRoomList(socketEvent);
        }
    }


}
