/*
 * Shows a room's contribution ranking for a day, week or month period. A tab click sets rankType
 * and calls loadData, which sends a signed GET with the viewer id, the room owner id and the
 * period. On success the list goes to resovleData, which puts the first three entries on a fixed
 * podium through setNo1View, setNo2View and setNo3View. The rest of the entries, plus a trailing
 * footer item, go to a RecyclerView that does not scroll by itself. Empty results and errors hide
 * the podium slots and the list, and clickIndex and rankType together hold the selected tab, so
 * they must change together.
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

public class ContributionFragment extends BaseFragment {


    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.lin_no1)
    LinearLayout llNo1;
    @BindView(R.id.lin_no2)
    LinearLayout llNo2;
    /**
     * Slot 3's container uses the id llNo3 while slots 1 and 2 use lin_no1 and lin_no2, so look
     * each id up as written.
     */
    @BindView(R.id.llNo3)
    LinearLayout llNo3;

    /**
     * 第一名
     */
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
     * Slot 1's count view is bound to tv_caifu_count, without the numeral suffix that the other
     * two slots use.
     */
    @BindView(R.id.tv_caifu_count)
    TextView tvCaifuCount1;

    /**
     * 第二名
     */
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

    /**
     * 第三名
     */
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
    @BindView(R.id.rank_recycle_view)
    RecyclerView recyclerView;

    /**
     * Room owner id sent as roomuserid; initView reads it from the arguments, and it stays null
     * when no arguments are set.
     */
    private String roomUserId;
    /**
     * Ranking period sent as typeid: 1 for the day tab, 2 for week and 3 for month, as set in
     * onClickViewed. It starts at 1 to match the day tab that initView selects.
     */
    private int rankType = 1;

    /**
     * Stores the user id in the arguments Bundle under the roomUserId key so initView can read it
     * back from getArguments(). The key strings here and in initView must match.
     */
    public static ContributionFragment getInstance(String userId) {
        ContributionFragment fragment = new ContributionFragment();
        Bundle arg = new Bundle();
        arg.putString("roomUserId", userId);
        fragment.setArguments(arg);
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
        // Day is selected to agree with the starting values clickIndex 0 and rankType 1, so the
        // first load fetches the daily ranking.
        tvDay.setSelected(true);
        tvWeek.setSelected(false);
        tvMonth.setSelected(false);
        loadData();
    }

    @OnClick({R.id.tv_day, R.id.tv_week, R.id.tv_month})
    public void onClickViewed(View view) {
        // Each case returns early when its tab is already selected, so repeated taps on the
        // current tab send no request. Otherwise it updates the selection, clickIndex and
        // rankType, then reloads. For example, tapping week from the day tab sets clickIndex 1 and
        // rankType 2, and the request carries typeid 2.
        switch (view.getId()) {
            case R.id.tv_day:
                if (clickIndex == 0)
                    return;
                clickIndex = 0;
                tvDay.setSelected(true);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                rankType = 1;
                loadData();
                break;
            case R.id.tv_week:
                if (clickIndex == 1)
                    return;
                clickIndex = 1;
                tvDay.setSelected(false);
                tvWeek.setSelected(true);
                tvMonth.setSelected(false);
                rankType = 2;
                loadData();
                break;
            case R.id.tv_month:
                if (clickIndex == 2)
                    return;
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
     * Index of the selected tab (0 day, 1 week, 2 month), kept in step with rankType by
     * onClickViewed.
     */
    private int clickIndex = 0;

    private void loadData() {
        Map<String, String> params = new HashMap<>();

        // The viewer's id is read from shared preferences under the user_ID key.
        params.put("userid", SpUtils.getString("user_ID", ""));
        params.put("roomuserid", roomUserId);
        params.put("typeid", String.valueOf(rankType));

        // The signature is computed over the three parameters before sign is added, so it never
        // covers itself. Any new parameter must be put before this line to be signed.
        String sign = CommonUtils.signAfterMd5(params);

        params.put("sign", sign);

        PPHttp.get("Api/roomranktreasure.aspx")
                .params(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<CharmData>>() {
                    @Override
                    public void onHttpSuccess(List<CharmData> data) {
                        //榜首是当前用户时将其移除
                        if (ObjectUtils.isNotEmpty(data)) {
                            // Only the first entry is checked, so the current user still shows if
                            // they appear lower in the list.
                            if (data.get(0).getUserid().equals(UserManager.getInstance().getUserId())) {
                                data.remove(0);
                            }
                        }

                        // If removal empties the list, resovleData hides the podium and the list.
                        resovleData(data);
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // An empty response shows a no-data toast and hides the podium and the
                        // list.
                        ToastUtils.showShort("暂无数据");
                        llNo1.setVisibility(View.GONE);
                        llNo2.setVisibility(View.GONE);
                        llNo3.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onHttpError(String code, String errorMsg) {
                        // An error hides the same views as an empty response but shows no toast
                        // and ignores the code and message.
                        llNo1.setVisibility(View.GONE);
                        llNo2.setVisibility(View.GONE);
                        llNo3.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
    }


    private void resovleData(List<CharmData> mList) {
        // An empty or null list hides the podium and the list, as an empty response does.
        if (ObjectUtils.isEmpty(mList)) {
            llNo1.setVisibility(View.GONE);
            llNo2.setVisibility(View.GONE);
            llNo3.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        // Slot 1 is filled whenever the list is non-empty. Sizes 2 and 1 hide the unused slots so
        // entries from an earlier tab's load do not stay visible.
        setNo1View(mList.get(0));
        llNo1.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        if (mList.size() >= 3) {
            llNo2.setVisibility(View.VISIBLE);
            llNo3.setVisibility(View.VISIBLE);
            setNo2View(mList.get(1));
            setNo3View(mList.get(2));
        } else if (mList.size() == 2) {
            llNo2.setVisibility(View.VISIBLE);
            llNo3.setVisibility(View.GONE);
            setNo2View(mList.get(1));
        } else if (mList.size() == 1) {
            llNo2.setVisibility(View.GONE);
            llNo3.setVisibility(View.GONE);
        }
        recyclerView.setHasFixedSize(true);
        // A new layout manager and adapter are installed on every load. The manager refuses
        // vertical scrolling, so the list does not scroll by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<Object> blist = new ArrayList<>();
        // Entries from index 3 onward go to the list because indices 0 to 2 are on the podium.
        // With 5 entries the list gets entries 3 and 4 plus the footer; with 2 entries it gets
        // only the footer.
        for (int i = 3; i < mList.size(); i++) {
            blist.add(mList.get(i));
        }
        //列表末尾加入底部项
        blist.add(new ListBottomData());
        ItemListAdapter adapter = new ItemListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(blist);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The footer is a ListBottomData, so the instanceof check makes taps on it do nothing.
            // If opening the profile fails, a short failure toast is shown and the exception does
            // not propagate.
            if (adapter.getData().get(position) instanceof CharmData) {
                try {
                    CommonUtils.goPersonMain(getContext(), ((CharmData) adapter.getData().get(position)).getUserid());
                } catch (Exception e) {
                    ToastUtils.showShort("获取失败");
                }
            }
        });

    }

    /**
     * Fills podium slot 1 from the entry's sender fields and replaces the slot's click listener
     * with one that opens the profile for the entry's userid. setNo2View and setNo3View do the
     * same for slots 2 and 3.
     */
    private void setNo1View(CharmData data) {
        ImageLoader.displayCircleImg(getContext(), data.getSend_user_pic(), ivUserHead1);
        ImageLoader.displayImg(getContext(), data.getSend_user_employ_frame(), ivHeadFrmale1);
        tvNick1.setText(data.getSend_name_nike());
        ImageLoader.displayImg(getContext(), data.getSend_user_sex_addres(), ivUserSex1);
        ImageLoader.displayImg(getContext(), data.getSend_user_charm_lev_addres(), ivCharmLev1);
        ImageLoader.displayImg(getContext(), data.getSend_user_treasure_lev_addres(), ivTreasureLev1);
        // The label reads "wealth index" followed by the send_user_treasure value.
        tvCaifuCount1.setText(String.format("财富指数:%s", data.getSend_user_treasure()));

        llNo1.setOnClickListener(v -> {
            CommonUtils.goPersonMain(getContext(), data.getUserid());
        });
    }

    private void setNo2View(CharmData data) {
        ImageLoader.displayCircleImg(getContext(), data.getSend_user_pic(), ivUserHead2);
        ImageLoader.displayImg(getContext(), data.getSend_user_employ_frame(), ivHeadFrmale2);
        tvNick2.setText(data.getSend_name_nike());
        ImageLoader.displayImg(getContext(), data.getSend_user_sex_addres(), ivUserSex2);
        ImageLoader.displayImg(getContext(), data.getSend_user_charm_lev_addres(), ivCharmLev2);
        ImageLoader.displayImg(getContext(), data.getSend_user_treasure_lev_addres(), ivTreasureLev2);
        tvCaifuCount2.setText(String.format("财富指数:%s", data.getSend_user_treasure()));

        llNo2.setOnClickListener(v -> {
            CommonUtils.goPersonMain(getContext(), data.getUserid());
        });
    }

    private void setNo3View(CharmData data) {
        ImageLoader.displayCircleImg(getContext(), data.getSend_user_pic(), ivUserHead3);
        ImageLoader.displayImg(getContext(), data.getSend_user_employ_frame(), ivHeadFrmale3);
        tvNick3.setText(data.getSend_name_nike());
        ImageLoader.displayImg(getContext(), data.getSend_user_sex_addres(), ivUserSex3);
        ImageLoader.displayImg(getContext(), data.getSend_user_charm_lev_addres(), ivCharmLev3);
        ImageLoader.displayImg(getContext(), data.getSend_user_treasure_lev_addres(), ivTreasureLev3);
        tvCaifuCount3.setText(String.format("财富指数:%s", data.getSend_user_treasure()));

        llNo3.setOnClickListener(v -> {
            CommonUtils.goPersonMain(getContext(), data.getUserid());
        });
    }
}
