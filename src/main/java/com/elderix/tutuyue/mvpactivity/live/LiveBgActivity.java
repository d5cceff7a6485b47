/*
 * Shows the stored room background pictures in a three-column grid and lets the user pick one.
 * Tapping the title bar's extra action sends the chosen picture's group value to the chat room.
 * initView reads every RoomPicBean row from the database into list. Both the item click handler
 * and the title action index that list with selectPosition, so the beans' check flags and
 * selectPosition must stay in step.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.baseKey.RoomPicBean;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveBgAdapter;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.widget.ActivityTitle;

import java.util.List;

public class LiveBgActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.bg_title)
    ActivityTitle title;

    private LiveBgAdapter mAdapter;
    private List<RoomPicBean> list;
    /**
     * Index into list of the checked picture; it starts at the first entry.
     */
    private int selectPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_bg;
    }

    @Override
    protected void initView() {
        try {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            list = daoSession.getRoomPicBeanDao().queryBuilder().list();
            // Only one bean may be checked, so all flags are cleared before the entry at
            // selectPosition is set. A null or empty list leaves the adapter with nothing checked.
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(false);
                }
                list.get(selectPosition).setCheck(true);
            }
            mAdapter = new LiveBgAdapter(list);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initListener() {
        title.setMoreTextColor(ColorUtils.getColor(R.color.color_1D9AFF));
        title.setMoreListener(v -> {
            // With no pictures the action does nothing and the screen stays open.
            if (null != list && list.size() > 0) {
                ChatRoomSocketApi.setLiveBg(list.get(selectPosition).getGroup_values());
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(false);
            }
            selectPosition = position;
            list.get(position).setCheck(true);
            // Passing the same list back makes the adapter redraw, so the checkmark moves. For
            // example, tapping position 4 unchecks entry 0 and checks entry 4.
            mAdapter.setNewData(list);
        }
    }
}
