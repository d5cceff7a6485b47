/*
 * Lets the user choose which id to show: the plain user id from the local database or one of the
 * Lianghao ids delivered over the socket. initView loads the stored UserData row, adds the plain
 * id as the first row and asks the socket for the other ids. receviceLianghaoResponse appends
 * those ids and checks the one that matches userloginid. Tapping a row moves the check mark and
 * currentUserId. The title's save button then sends either a clear or an update request, and the
 * matching socket callbacks save userloginid and close the screen on success.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.mine.adapter.LianghaoUserIdAdapter;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.ActivityTitle;

import java.util.ArrayList;
import java.util.List;

public class SetUserIdActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.title_id)
    ActivityTitle mTitle;

    private LianghaoUserIdAdapter mAdapter;
    private List<Lianghao> userIdAll = new ArrayList<>();
    private UserData mUserData;
    /**
     * The id the save button will submit; it starts as the plain user id.
     */
    private String currentUserId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_user_id;
    }

    @Override
    protected void initView() {

        mTitle.setMoreText("保存");
        mTitle.setMoreTextColor(ColorUtils.getColor(R.color.color_1D9AFF));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LianghaoUserIdAdapter(userIdAll);
        mRecyclerView.setAdapter(mAdapter);

        // The listener reads mUserData only when it is tapped, by which time the row has been
        // loaded further down.
        mTitle.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing the plain user id clears the pretty number; otherwise the chosen one is applied
                if (ObjectUtils.equals(currentUserId, mUserData.getUserid())) {
                    SocketApi.clearUserId();
                } else {
                    SocketApi.updateLianghao(currentUserId);
                }


            }
        });
        mUserData = daoSession.getUserDataDao().queryBuilder().build().unique();
        // The plain id row starts checked only when userloginid is empty or "0". Otherwise the
        // matching entry from the socket list is checked when it arrives.
        if (!TextUtils.isEmpty(mUserData.getUserloginid()) && !mUserData.getUserloginid().equals("0")) {

            Lianghao lianghao = new Lianghao(mUserData.getUserid(), false, false);
            userIdAll.add(lianghao);
        } else {
            Lianghao lianghao = new Lianghao(mUserData.getUserid(), false, true);
            userIdAll.add(lianghao);
        }
        currentUserId = mUserData.getUserid();


        mAdapter.setNewData(userIdAll);
        mAdapter.setOnItemClickListener(this);
        //初始化数据
        SocketApi.getAllUserId();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Every check mark is cleared before the tapped row is checked, so exactly one row
            // ends up selected.
            for (int i = 0; i < userIdAll.size(); i++) {
                userIdAll.get(i).setChecked(false);
            }
            userIdAll.get(position).setChecked(true);
            currentUserId = userIdAll.get(position).getUserId();
            mAdapter.setNewData(userIdAll);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void receviceLianghaoResponse(SocketEvent event) {
        super.receviceLianghaoResponse(event);
        try {
            String msg = event.getMsg();
            // For example, msg "111-222" with userloginid "222" adds two rows, the second checked
            // and made current. The plain id row keeps the check state initView gave it.
            String[] codes = msg.split("-");
            for (int i = 0; i < codes.length; i++) {
                if (mUserData.getUserloginid().equals(codes[i])) {
                    Lianghao lianghao = new Lianghao(codes[i], true, true);
                    userIdAll.add(lianghao);
                    currentUserId = codes[i];
                } else {
                    Lianghao lianghao = new Lianghao(codes[i], true, false);
                    userIdAll.add(lianghao);
                }
            }
            mAdapter.setNewData(userIdAll);

        } catch (Exception e) {

        }
    }

    @Override
    public void receviceUpdateLianghao(SocketEvent event) {
        super.receviceUpdateLianghao(event);
        if (event.getStatusCode().equals("200")) {
            ToastUtils.showShort("修改成功");
            // Only status 200 writes the chosen id to the local row and closes the screen. 201 and
            // 202 show a message, and 203 offers to open the VIP page.
            mUserData.setUserloginid(currentUserId);
            daoSession.getUserDataDao().update(mUserData);
            finish();
        } else if (event.getStatusCode().equals("201")) {
            ToastUtils.showShort("修改失败");
        } else if (event.getStatusCode().equals("202")) {
            ToastUtils.showShort("不是你的靓号，不能修改");
        } else if (event.getStatusCode().equals("203")) {
            //vip才能更新靓号
            showOpenVipDialog();
        }
    }

    @Override
    public void receviceClearUserId(SocketEvent event) {
        super.receviceClearUserId(event);
        // Both 200 and 202 count as cleared: userloginid is emptied in the local row and the
        // screen closes. Other codes do nothing.
        if (event.getStatusCode().equals("200") || event.getStatusCode().equals("202")) {
            mUserData.setUserloginid("");
            daoSession.getUserDataDao().update(mUserData);
            finish();
        }
    }

    private void showOpenVipDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", "vip才能更新靓号哦", "去开通", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        //跳转到vip充值页面
                        goActivity(MyVipActivity.class);
                    }
                }).show();
    }

    /**
     * Row model for LianghaoUserIdAdapter. It holds the id; isLiang, which is true for ids from
     * the socket list and false for the plain user id; and isChecked, which marks the selected
     * row.
     */
    public static class Lianghao {
        private String userId;
        private boolean isLiang;
        private boolean isChecked;

        public Lianghao(String userId, boolean isLiang, boolean isChecked) {
            this.userId = userId;
            this.isLiang = isLiang;
            this.isChecked = isChecked;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public boolean isLiang() {
            return isLiang;
        }

        public void setLiang(boolean liang) {
            isLiang = liang;
        }
    }
}
