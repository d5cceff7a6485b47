/*
 * Shows one user's profile details in a fragment, using a PersonalCenterData object that initView
 * reads from the arguments. The data is spread over text rows, a wrapping row of tag views, a gift
 * grid and a medal grid. The medal grid lists every medal stored in the local database, each
 * marked as owned or not by matching its id against the user's medal ids. Both grids are given
 * empty lists before the data is applied, so they exist even when no data arrives. Tapping a medal
 * toasts its create_sys text.
 */
package com.elderix.project.module.common.person;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.model.PersonalCenterData;
import com.elderix.tutuyue.bean.baseKey.UserMedalBean;
import com.elderix.tutuyue.mvpactivity.adapter.PerDecorateRecyAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.PergiftRecyAdapter;
import com.elderix.tutuyue.widget.BiaoqianView2;

import java.util.ArrayList;
import java.util.List;

public class InfoFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.flex_box)
    FlexboxLayout flexBox;
    @BindView(R.id.gift_recycle_view)
    RecyclerView giftRecycleView;
    @BindView(R.id.decoration_recycle_view)
    RecyclerView decorationRecycleView;
    @BindView(R.id.tv_order_lv)
    TextView tvOrderLv;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.tv_hobbit)
    TextView tvHobbit;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    private List<PersonalCenterData.UserGiftBean> pergifts = new ArrayList<>();
    private List<UserMedalBean> decorBeans = new ArrayList<>();
    private PergiftRecyAdapter pergiftRecyAdapter;
    private PerDecorateRecyAdapter perDecorateRecyAdapter;

    /**
     * Stores the profile under the key "data", and initView reads the same key, so both must
     * change together. The framework keeps arguments across fragment recreation, so the data needs
     * no separate saving.
     */
    public static InfoFragment getInstance(PersonalCenterData userCenterBean) {
        InfoFragment fragment = new InfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", userCenterBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_info;
    }

    @Override
    protected void initView() {
        giftRecycleView.setHasFixedSize(true);
        // Four-column grid with vertical scrolling turned off; the medal grid below uses the same
        // setup.
        giftRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        pergiftRecyAdapter = new PergiftRecyAdapter(pergifts, getContext());
        giftRecycleView.setAdapter(pergiftRecyAdapter);


        decorationRecycleView.setHasFixedSize(true);
        decorationRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        perDecorateRecyAdapter = new PerDecorateRecyAdapter(decorBeans, getContext());
        decorationRecycleView.setAdapter(perDecorateRecyAdapter);
        // Only the medal grid gets this fragment as its item-click listener, so gift taps are not
        // handled here.
        perDecorateRecyAdapter.setOnItemClickListener(this);



        Bundle arguments = getArguments();

        if (arguments != null) {
            PersonalCenterData serializable = (PersonalCenterData) arguments.getSerializable("data");
            if (serializable != null) {
                resolveData(serializable);
            }
        }
    }

    /**
     * Any exception stops the remaining steps and is only logged, but anything already shown stays
     * on screen.
     */
    private void resolveData(PersonalCenterData baseResponseUserCenter) {
        try {
            int all = baseResponseUserCenter.getOrder_all();
            // Guards the division below, so a user with no orders is shown as 0%.
            if (all == 0) {
                tvOrderLv.setText("接单率：0%");
            } else {
                int wc = baseResponseUserCenter.getOrder_wc();
                // Integer percentage, truncated: 7 completed out of 9 orders gives 700 / 9 = 77,
                // shown as 77%.
                int orderLv = wc * 100 / all;
                tvOrderLv.setText("接单率：" + orderLv + "%");
            }
            tvState.setText(String.format("在线状态：%s", baseResponseUserCenter.getUser_login_state()));
            tvStar.setText(String.format("星座：%s", baseResponseUserCenter.getUser_constellation()));
            tvWork.setText(String.format("职业：%s", baseResponseUserCenter.getUser_job()));
            tvHobbit.setText(String.format("兴趣：%s", baseResponseUserCenter.getUser_interest()));
            tvSign.setText(String.format("签名：%s", baseResponseUserCenter.getUser_Signature()));


            // Each tag becomes a new view appended to the flex box; nothing already in the box is
            // removed first.
            for (PersonalCenterData.TagAllBean tagAllBean : baseResponseUserCenter.getTag_all()) {
                BiaoqianView2 textView2 = new BiaoqianView2(getContext(), tagAllBean.getTag_url(), tagAllBean.getTag_number());
                flexBox.addView(textView2);
            }

            // An empty or missing gift list leaves the grid with its initial empty list.
            if (baseResponseUserCenter.getUser_gift() != null && baseResponseUserCenter.getUser_gift().size() > 0) {
                pergiftRecyAdapter.setNewData(baseResponseUserCenter.getUser_gift());
            }
            // The medal grid is driven by the locally stored medal list, not by the user's medals,
            // so an empty store leaves the grid empty.
            List<UserMedalBean> allDecoration = DbHelper.getInstance().getDaoSession().getUserMedalBeanDao().loadAll();
            if (allDecoration != null && allDecoration.size() > 0) {

                if (baseResponseUserCenter.getUser_medal() != null && baseResponseUserCenter.getUser_medal().size() >
                        0) {
                    // For each stored medal, the inner loop writes false on every mismatch, then
                    // writes true and stops at the first match. The final flag is therefore true
                    // only when some xu_id equals the stored id as a string. For example, id 5
                    // against xu_ids "3" and "5" sets false, then true. If the user has no medals,
                    // this loop is skipped and the flags keep their stored values.
                    for (int i = 0; i < allDecoration.size(); i++) {
                        for (int j = 0; j < baseResponseUserCenter.getUser_medal().size(); j++) {
                            if (String.valueOf(allDecoration.get(i).getId()).equals(baseResponseUserCenter
                                    .getUser_medal().get(j).getXu_id())) {
                                allDecoration.get(i).setHave(true);
                                break;
                            } else {
                                allDecoration.get(i).setHave(false);
                            }
                        }
                    }
                }
                perDecorateRecyAdapter.setNewData(allDecoration);
            }
        } catch (Exception e) {
            Log.e("InfoFragment", "resolveData failed", e);

        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //勋章

        try {
            // The adapter's data is the stored medal list set in resolveData; a bad position or
            // item type is swallowed silently.
            UserMedalBean userMedalBean = (UserMedalBean) adapter.getData().get(position);
            ToastUtils.showShort(userMedalBean.getCreate_sys());
        } catch (Exception e) {

        }
    }
}
