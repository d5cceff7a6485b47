/*
 * Shows the user's owned head frames in a three-column grid and lets the user wear or take off the
 * checked one through the socket API. initWidget loads frame metadata from the local database,
 * then requests the owned list. receviceAllHeadFrame fills in URL and name for each owned item
 * and, when the list is not empty, requests the current frame. receviceCurrentFrame then marks the
 * worn item, checks the first item and reveals the button bar. A tap checks one item, and the
 * button sends an update or delete request whose answer comes back through receviceUpdateFrame or
 * receviceDeleteFrame, which the host activity forwards here.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.MyUserFrameResponse;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.mine.adapter.MyEmployFrameAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;

import java.util.ArrayList;
import java.util.List;

public class MyHeadFrameFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    private MyEmployFrameAdapter mAdapter;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.rl)
    RelativeLayout relativeLayout;

    /**
     * True when the checked item is the worn one; it makes the button send a delete request
     * instead of an update.
     */
    private boolean isSelect = false;
    /**
     * The same list object is handed to the adapter and refreshed with setNewData; "selected"
     * marks the worn item, "checked" the item highlighted by a tap.
     */
    private List<MyUserFrameResponse> dataList = new ArrayList<>();
    /**
     * Id of the checked item; it stays empty until receviceCurrentFrame or a tap sets it, and
     * while empty the button sends nothing.
     */
    private String frameId = "";
    private String updateFrameId = "";
    /**
     * Frame metadata from the local database, used to fill in URL and name by matching ids.
     */
    private List<ShopUserFrameResponse> shopUserFrameResponses;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static Fragment getInstance() {
        MyHeadFrameFragment deptFragment = new MyHeadFrameFragment();
        Bundle bundle = new Bundle();
        deptFragment.setArguments(bundle);
        return deptFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_head_frame;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initWidget(View root) {
        // Loaded before the owned list is requested, since receviceAllHeadFrame walks this list;
        // if it were null the loop would throw and the catch would drop the whole result.
        shopUserFrameResponses = DbHelper.getInstance().getDaoSession().
                getShopUserFrameResponseDao().loadAll();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 3f), false));
        mAdapter = new MyEmployFrameAdapter(dataList);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The loading indicator stays until receviceAllHeadFrame hides it, whatever status
        // arrives.
        showLoading();
        SocketApi.getAllHeadFrame();
    }


    public void receviceAllHeadFrame(SocketEvent event) {
        try {
            hideLoading();
            // Limit 2 splits only at the first dash, so the JSON may itself contain dashes:
            // "200-[{...}]" gives "200" and the whole array text.
            String[] ss = event.getStatusCode().split("-", 2);
            if (ss[0].equals("200")) {
                String s = ss[1];
                TypeToken<List<MyUserFrameResponse>> typeToken = new TypeToken<List<MyUserFrameResponse>>() {
                };
                List<MyUserFrameResponse> myUserFrameResponses = new Gson().fromJson(s, typeToken.getType());
                // Appends to whatever dataList already holds rather than replacing it.
                dataList.addAll(myUserFrameResponses);
                // Each owned item is compared with every metadata row; a match on have_base_id
                // copies group_values as the frame URL and group_name as the frame name, and items
                // without a match keep their previous values.
                for (int i = 0; i < dataList.size(); i++) {
                    for (int j = 0; j < shopUserFrameResponses.size(); j++) {
                        if (dataList.get(i).getHave_base_id().equals(shopUserFrameResponses.get(j).getId())) {
                            dataList.get(i).setFrameUrl(shopUserFrameResponses.get(j).getGroup_values());
                            dataList.get(i).setFrameName(shopUserFrameResponses.get(j).getGroup_name());
                            AppLog.e("getHave_base_id = " + shopUserFrameResponses.get(j).getId() +
                                    "\nsetFrameUrl = " + shopUserFrameResponses.get(j).getGroup_values()+"\nsetFrameName = "+shopUserFrameResponses.get(j).getGroup_name());
                        }
                    }
                }
                // The current frame is only requested when there is an item to mark.
                if (dataList.size() > 0){
                    SocketApi.getCurrentFrame();
                }
                mAdapter.setNewData(dataList);
            }
        } catch (Exception e) {
            // Any parse or lookup error is only printed, leaving the grid as it was.
            e.printStackTrace();
        }
    }


    @OnClick({R.id.tv_check})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                if (TextUtils.isEmpty(frameId)) {
                    ToastUtils.showShort("请选择要操作的物品");
                    return;
                }
                // The isFastClick check in each branch drops rapid repeats before a request goes
                // out.
                if (isSelect) {
                    if (CommonUtils.isFastClick()) {
                        return;
                    }
                    SocketApi.deleteCurrentFrame(frameId);
                } else {
                    if (CommonUtils.isFastClick()) {
                        return;
                    }
                    // Saved before sending because a later tap can change frameId before the
                    // answer arrives.
                    updateFrameId = frameId;
                    SocketApi.updateCurrentFrame(frameId);
                }
                break;
        }
    }


    public void receviceCurrentFrame(SocketEvent event) {
        try {
            // No limit here: "200-7" gives "200" and "7"; a second part of "0" means nothing is
            // worn, so the existing selected flags are left alone.
            String[] ss = event.getStatusCode().split("-");
            if (ss[0].equals("200")) {
                if (!ss[1].equals("0")) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getHave_base_id().equals(ss[1])) {
                            dataList.get(i).setSelected(true);
                        } else {
                            dataList.get(i).setSelected(false);
                        }
                    }
                }
                // The first item is checked by default and decides the button label; with an empty
                // list get(0) throws and the empty catch leaves the bar hidden.
                dataList.get(0).setChecked(true);
                if (dataList.get(0).isSelected()) {
                    tvCheck.setText("取消装扮");
                    isSelect = true;
                } else {
                    tvCheck.setText("装扮");
                    isSelect = false;
                }
                frameId = dataList.get(0).getHave_base_id();
                // The button bar is shown only after a successful current-frame answer.
                relativeLayout.setVisibility(View.VISIBLE);
                mAdapter.setNewData(dataList);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (dataList != null && dataList.size() > 0) {
                // Clearing every highlight first leaves exactly the tapped item checked.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setChecked(false);
                }
                dataList.get(position).setChecked(true);
                // The label follows whether the tapped item is worn: "取消装扮" sets isSelect so the
                // next press deletes, otherwise "装扮" leads to an update.
                if (dataList.get(position).isSelected()) {
                    tvCheck.setText("取消装扮");
                    isSelect = true;
                } else {
                    tvCheck.setText("装扮");
                    isSelect = false;
                }
                frameId = dataList.get(position).getHave_base_id();
                mAdapter.setNewData(dataList);
            }
        } catch (Exception e) {

        }

    }

    /**
     * On success the item with updateFrameId becomes the only worn one. updateFrameId keeps the
     * id that was sent with the request.
     */
    public void receviceUpdateFrame(SocketEvent event) {
        /** 200表示成功，201更换头像框失败，202头像框不存在 */
        if (event.getStatusCode().equals("200")) {
            for (int i = 0; i < dataList.size(); i++) {
                if (updateFrameId.equals(dataList.get(i).getHave_base_id())) {
                    dataList.get(i).setSelected(true);
                } else {
                    dataList.get(i).setSelected(false);
                }
            }
            // "取消装扮" is shown only when the checked item is still the one that was sent; if
            // another item was tapped since, it is not worn, so "装扮" is shown.
            if (updateFrameId.equals(frameId)) {
                tvCheck.setText("取消装扮");
                isSelect = true;
            } else {
                tvCheck.setText("装扮");
                isSelect = false;
            }
            mAdapter.setNewData(dataList);
        } else if (event.getStatusCode().equals("201")) {
            ToastUtils.showShort("修改失败");
        } else if (event.getStatusCode().equals("202")) {
            ToastUtils.showShort("修改失败，头像框不存在");
        }
    }


    /**
     * Taking off the frame clears the worn flag on every item and resets the button to "装扮"; the
     * status is compared as a whole string with no payload, and codes other than 200, 201 and 202
     * change nothing.
     */
    public void receviceDeleteFrame(SocketEvent event) {
        if (event.getStatusCode().equals("200")) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setSelected(false);
            }
            tvCheck.setText("装扮");
            isSelect = false;
            mAdapter.setNewData(dataList);
        } else if (event.getStatusCode().equals("201")) {
            ToastUtils.showShort("修改失败");
        } else if (event.getStatusCode().equals("202")) {
            ToastUtils.showShort("修改失败，头像框不存在");
        }
    }
}
