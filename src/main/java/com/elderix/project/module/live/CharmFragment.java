/*
 * Shows a room's charm ranking for day, week or month, as a podium for the first three entries and
 * a non-scrolling list for the rest. initView reads the room user id from the arguments that
 * getInstance stores, selects the day tab and loads. Each tab click updates clickIndex and
 * rankType and then reloads. loadData sends a signed GET with rankType as typeid and drops the
 * first entry when it is the current user. It then hands the rest to resovleData, which sets
 * podium visibility, fills the slots through setNo1View to setNo3View and rebuilds the list
 * adapter.
 */
package com.elderix.project.module.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.CharmData;
import com.elderix.project.model.ListBottomData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CharmFragment extends BaseFragment {

    /**
     * These views are assigned by CharmFragment_ViewBinding and are null before binding and after
     * unbind, so callbacks that touch them need a bound view.
     */
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.rank_recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.lin_no1)
    LinearLayout llNo1;
    @BindView(R.id.iv_user_head1)
    ImageView ivUserHead1;
    @BindView(R.id.iv_head_frmale1)
    ImageView ivHeadFrmale1;
    @BindView(R.id.tv_nick1)
    TextView tvNick1;
    @BindView(R.id.iv_user_sex1)
    ImageView ivUserSex1;
    @BindView(R.id.iv_treasure_lev1)
    ImageView ivTreasureLev1;
    @BindView(R.id.iv_charm_lev1)
    ImageView ivCharmLev1;
    /**
     * The first count is bound to tv_caifu_count, with no digit, while the second and third use
     * tv_caifu_count2 and tv_caifu_count3.
     */
    @BindView(R.id.tv_caifu_count)
    TextView tvCaifuCount1;
    @BindView(R.id.lin_no2)
    LinearLayout llNo2;
    @BindView(R.id.iv_user_head2)
    ImageView ivUserHead2;
    @BindView(R.id.iv_head_frmale2)
    ImageView ivHeadFrmale2;
    @BindView(R.id.tv_nick2)
    TextView tvNick2;
    @BindView(R.id.iv_user_sex2)
    ImageView ivUserSex2;
    @BindView(R.id.iv_treasure_lev2)
    ImageView ivTreasureLev2;
    @BindView(R.id.iv_charm_lev2)
    ImageView ivCharmLev2;
    @BindView(R.id.tv_caifu_count2)
    TextView tvCaifuCount2;
    @BindView(R.id.llNo3)
    LinearLayout llNo3;
    @BindView(R.id.iv_user_head3)
    ImageView ivUserHead3;
    @BindView(R.id.iv_head_frmale3)
    ImageView ivHeadFrmale3;
    @BindView(R.id.tv_nick3)
    TextView tvNick3;
    @BindView(R.id.iv_user_sex3)
    ImageView ivUserSex3;
    @BindView(R.id.iv_treasure_lev3)
    ImageView ivTreasureLev3;
    @BindView(R.id.iv_charm_lev3)
    ImageView ivCharmLev3;
    @BindView(R.id.tv_caifu_count3)
    TextView tvCaifuCount3;
    /**
     * Period sent as typeid: 1 day, 2 week, 3 month. It starts at 1 to match clickIndex 0 and the
     * day tab that initView selects.
     */
    private int rankType = 1;
    /**
     * Set only in initView from the arguments; it stays null when none were given, and null is
     * then put into the request map.
     */
    private String roomUserId;


    /**
     * Stores the id under "roomUserId", the key initView reads back; the two keys must stay equal.
     */
    public static CharmFragment getInstance(String roomUserId) {
        CharmFragment fragment = new CharmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomUserId", roomUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_charm;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomUserId = bundle.getString("roomUserId");
        }
        // Selecting day here matches rankType 1 and clickIndex 0, so the first request is the
        // daily ranking.
        tvDay.setSelected(true);
        tvWeek.setSelected(false);
        tvMonth.setSelected(false);
        loadData();
    }

    /**
     * Selected tab: 0 day, 1 week, 2 month. A tap on the tab already selected returns early and
     * sends no new request.
     */
    private int clickIndex = 0;

    @OnClick({R.id.tv_day, R.id.tv_week, R.id.tv_month})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_day:
                if (clickIndex == 0) {
                    return;
                }
                clickIndex = 0;
                tvDay.setSelected(true);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                // Each branch sets the highlight, clickIndex and rankType before loadData, which
                // reads rankType; tapping week from day sets clickIndex 1 and rankType 2 and
                // requests typeid 2.
                rankType = 1;
                loadData();
                break;
            case R.id.tv_week:
                if (clickIndex == 1) {
                    return;
                }
                clickIndex = 1;
                tvDay.setSelected(false);
                tvWeek.setSelected(true);
                tvMonth.setSelected(false);
                rankType = 2;
                loadData();
                break;
            case R.id.tv_month:
                if (clickIndex == 2) {
                    return;
                }
                clickIndex = 2;
                tvDay.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(true);
                rankType = 3;
                loadData();
                break;
        }
    }


    /**
     * 请求网络
     */
    private void loadData() {
        Map map = new HashMap();
        // The saved id under "user_ID", or an empty string when none is saved.
        map.put("userid", SpUtils.getString("user_ID", ""));
        map.put("roomuserid", roomUserId);
        map.put("typeid", String.valueOf(rankType));
        // The signature is computed over the map as filled so far, so it covers userid, roomuserid
        // and typeid; a parameter put after this line would not be signed.
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/roomrankcharm.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<CharmData>>() {
                    @Override
                    public void onHttpSuccess(List<CharmData> listBeans) {
                        if (ObjectUtils.isNotEmpty(listBeans)) {
                            // The current user is removed only when they are the first entry: [me,
                            // A, B, C, D] shows A, B and C on the podium and D plus the footer in
                            // the list.
                            if (listBeans.get(0).getUserid().equals(UserManager.getInstance().getUserId())) {
                                listBeans.remove(0);
                            }
                        }
                        // If that removal empties the list, resovleData hides the podium and list
                        // and returns.
                        resovleData(listBeans);
                    }

                    @Override
                    public void onHttpError(String Code, String Msg) {
                        // A failed request hides the podium and list without a message; the empty
                        // success below also shows a toast.
                        llNo1.setVisibility(View.GONE);
                        llNo2.setVisibility(View.GONE);
                        llNo3.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        ToastUtils.showShort("暂无数据");
                        llNo1.setVisibility(View.GONE);
                        llNo2.setVisibility(View.GONE);
                        llNo3.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Entries 0–2 fill the podium and entries from 3 on fill the list. Empty or null input hides
     * the podium and list.
     */
    private void resovleData(List<CharmData> listBeans) {
        if (ObjectUtils.isEmpty(listBeans)) {
            llNo1.setVisibility(View.GONE);
            llNo2.setVisibility(View.GONE);
            llNo3.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        setNo1View(listBeans.get(0));
        // Slot 1 and the list show for any non-empty result. Slots 2 and 3 are set in every
        // branch, so after a week ranking of 5, a month ranking of 1 takes the size-1 branch and
        // hides the stale slots.
        llNo1.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        if (listBeans.size() >= 3) {
            llNo2.setVisibility(View.VISIBLE);
            llNo3.setVisibility(View.VISIBLE);
            setNo2View(listBeans.get(1));
            setNo3View(listBeans.get(2));
        } else if (listBeans.size() == 2) {
            llNo2.setVisibility(View.VISIBLE);
            llNo3.setVisibility(View.GONE);
            setNo2View(listBeans.get(1));
        } else if (listBeans.size() == 1) {
            llNo2.setVisibility(View.GONE);
            llNo3.setVisibility(View.GONE);
        }

        // A new layout manager and adapter are built on every load, replacing the previous ones.
        // The manager reports no vertical scrolling, so the RecyclerView never scrolls itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Object-typed because CharmData rows share the list with a ListBottomData footer: 5
        // entries give [e3, e4, footer], while 3 or fewer give only the footer.
        List<Object> mData = new ArrayList<>();
        for (int i = 3; i < listBeans.size(); i++) {
            mData.add(listBeans.get(i));
        }
        mData.add(new ListBottomData());
        ItemListAdapter adapter = new ItemListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(mData);
        // Only CharmData rows open a profile; the footer ignores taps, and an exception from
        // goPersonMain becomes a toast.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (adapter.getData().get(position) instanceof CharmData) {
                try {
                    CommonUtils.goPersonMain(this.getContext(), ((CharmData) adapter.getData().get(position)).getUserid());
                } catch (Exception exception) {
                    ToastUtils.showShort("获取失败");
                }
            }
        });
    }


    /**
     * 设置第一名的数据
     */
    private void setNo1View(CharmData no1) {
        ImageLoader.displayCircleImg(getContext(), no1.getSend_user_pic(), ivUserHead1);
        ImageLoader.displayImg(getContext(), no1.getSend_user_employ_frame(), ivHeadFrmale1);
        tvNick1.setText(no1.getSend_name_nike());
        ImageLoader.displayImg(getContext(), no1.getSend_user_sex_addres(), ivUserSex1);
        ImageLoader.displayImg(getContext(), no1.getSend_user_charm_lev_addres(), ivCharmLev1);
        ImageLoader.displayImg(getContext(), no1.getSend_user_treasure_lev_addres(), ivTreasureLev1);
        tvCaifuCount1.setText(String.format("财富指数:%s", no1.getSend_user_treasure()));
        llNo1.setOnClickListener(view -> CommonUtils.goPersonMain(this.getContext(), no1.getUserid()));
    }

    /**
     * 设置第二名的数据
     */
    private void setNo2View(CharmData no2) {
        ImageLoader.displayCircleImg(getContext(), no2.getSend_user_pic(), ivUserHead2);
        ImageLoader.displayImg(getContext(), no2.getSend_user_employ_frame(), ivHeadFrmale2);
        tvNick2.setText(no2.getSend_name_nike());
        ImageLoader.displayImg(getContext(), no2.getSend_user_sex_addres(), ivUserSex2);
        ImageLoader.displayImg(getContext(), no2.getSend_user_charm_lev_addres(), ivCharmLev2);
        ImageLoader.displayImg(getContext(), no2.getSend_user_treasure_lev_addres(), ivTreasureLev2);
        tvCaifuCount2.setText(String.format("财富指数:%s", no2.getSend_user_treasure()));
        llNo2.setOnClickListener(view -> CommonUtils.goPersonMain(this.getContext(), no2.getUserid()));
    }


    /**
     * 设置第三名的数据
     */
    private void setNo3View(CharmData no3) {
        ImageLoader.displayCircleImg(getContext(), no3.getSend_user_pic(), ivUserHead3);
        ImageLoader.displayImg(getContext(), no3.getSend_user_employ_frame(), ivHeadFrmale3);
        tvNick3.setText(no3.getSend_name_nike());
        ImageLoader.displayImg(getContext(), no3.getSend_user_sex_addres(), ivUserSex3);
        ImageLoader.displayImg(getContext(), no3.getSend_user_charm_lev_addres(), ivCharmLev3);
        ImageLoader.displayImg(getContext(), no3.getSend_user_treasure_lev_addres(), ivTreasureLev3);
        tvCaifuCount3.setText(String.format("财富指数:%s", no3.getSend_user_treasure()));
        llNo3.setOnClickListener(view -> CommonUtils.goPersonMain(this.getContext(), no3.getUserid()));
    }
}
