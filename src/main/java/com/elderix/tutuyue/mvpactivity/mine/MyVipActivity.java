/*
 * Shows three VIP tiers as ViewPager pages, with a grid of that tier's rights and an open button
 * for the selected tier. initView reads the is_live extra, sets up a non-scrolling three-column
 * grid over datas and starts two chained requests. loadUserVipData fetches the user's own VIP
 * record and passes it to loadAllUserVipData. That method fetches every tier's entries and splits
 * each tier into a VipEntity (background, id, name, price, money) and a list of remaining rights.
 * The tier lists and entities are then shared state: onPageSelected records currentPosition and
 * swaps the grid and header, and onClickViewed sends the matching VipEntity to OpenVIPActivity.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.MemberRightsResponse;
import com.elderix.tutuyue.bean.UserVipAllResponse;
import com.elderix.tutuyue.bean.UserVipDataResponse;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.mine.adapter.MemberRightsAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的-我的vip
 */
public class MyVipActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_kaitong)
    TextView tvKaitong;

    /**
     * List first given to MemberRightsAdapter; after a page change the adapter is handed the tier
     * list itself, and datas only mirrors it.
     */
    private List<MemberRightsResponse> datas = new ArrayList<>();
    /**
     * Per-tier rights lists, filled by appending every entry of a tier that is neither its
     * background entry nor its price entry.
     */
    private List<MemberRightsResponse> platinumVip = new ArrayList<>();
    private List<MemberRightsResponse> diamondVip = new ArrayList<>();
    private List<MemberRightsResponse> kingVip = new ArrayList<>();
    private MemberRightsAdapter mAdapter;
    /**
     * Index of the selected ViewPager page (0 to 2), written by onPageSelected and read by
     * onClickViewed; it starts at 0 to match the first page.
     */
    private int currentPosition = 0;
    private boolean isLive;//判断是直播中还是直播外

    /**
     * The three entities stay null until the second request succeeds and builds them.
     */
    private VipEntity platinumEntity;//铂金会员
    private VipEntity diamondEntity;//钻石会员
    private VipEntity kingEntity;//皇冠会员

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vip;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {

        Bundle bundle = getIntent().getExtras();
        // With no extras, isLive keeps its default of false.
        if (bundle != null) {
            isLive = bundle.getBoolean("is_live", false);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // A three-column grid whose vertical scrolling and nested scrolling are both turned off,
        // so the grid does not scroll on its own; setHasFixedSize tells RecyclerView that item
        // changes do not resize it.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mAdapter = new MemberRightsAdapter(datas);
        mRecyclerView.setAdapter(mAdapter);

        showLoading();
        loadUserVipData();

    }

    /**
     * First of two chained requests. The user's own VIP data is fetched, then handed to
     * loadAllUserVipData. The loading view shown in initView is hidden when that second request
     * finishes, or here when this first one fails.
     */
    private void loadUserVipData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SpUtils.getString("user_ID", ""));
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);
        Http.getHttpService().getUserVipData(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<UserVipDataResponse>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(UserVipDataResponse userVipDataResponse) {
                        // The user's record is forwarded so that each tier entity can later
                        // compare its own id with the user's vip_id in initUiView.
                        loadAllUserVipData(userVipDataResponse);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setText("加载失败");
                        hideLoading();
                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setText("加载失败");
                        hideLoading();
                    }

                    // Left empty on purpose: hiding the loading view here would end it before the
                    // second request, so only the failure branches above hide it.
                    @Override
                    protected void onFinish() {
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Sends the same signed userid request to a different endpoint. Only onFinish hides the
     * loading view, so it closes on success, error and fail alike.
     */
    private void loadAllUserVipData(UserVipDataResponse userVipDataResponse) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SpUtils.getString("user_ID", ""));
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);
        Http.getHttpService().getUserVipAll(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<UserVipAllResponse>(MyApp.getAppContext()) {
                    @Override
                    protected void onError(ApiException e) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setText("加载失败");
                    }

                    @Override
                    protected void onSuccess(UserVipAllResponse userVipAllResponse) {
                        // A null body is treated like a failure and shows the error text instead
                        // of building the pages.
                        if (userVipAllResponse != null) {
                            tvEmpty.setVisibility(View.GONE);

                            //解析铂金VIP各类信息
                            platinumEntity = new VipEntity();
                            // Within the platinum list, id 344 supplies the background and id 108
                            // supplies id, name, price and money; every other entry becomes a
                            // right. Money is group_values_two divided by 10 with integer
                            // division, so "1990" and "1995" both give "199", and text that is not
                            // a number makes parseInt throw.
                            for (int i = 0; i < userVipAllResponse.getPlatinum_vip().size(); i++) {
                                if (userVipAllResponse.getPlatinum_vip().get(i).getId() == 344) {
                                    platinumEntity.setVipBg(userVipAllResponse.getPlatinum_vip().get(i).getGroup_values());
                                } else if (userVipAllResponse.getPlatinum_vip().get(i).getId() == 108) {
                                    platinumEntity.setVipId(userVipAllResponse.getPlatinum_vip().get(i).getId() + "");
                                    platinumEntity.setVipName(userVipAllResponse.getPlatinum_vip().get(i).getGroup_values());
                                    platinumEntity.setVipPrice(userVipAllResponse.getPlatinum_vip().get(i).getGroup_values_one());
                                    String vipMoney = String.valueOf(Integer.parseInt(userVipAllResponse.getPlatinum_vip().get(i).getGroup_values_two()) / 10);
                                    platinumEntity.setVipMoney(vipMoney);
                                } else {
                                    platinumVip.add(userVipAllResponse.getPlatinum_vip().get(i));
                                }
                            }
                            // Each entity carries the user's record so initUiView can tell whether
                            // this tier is the user's current one.
                            platinumEntity.setUserVipDataResponse(userVipDataResponse);

                            //解析钻石VIP各类信息
                            diamondEntity = new VipEntity();
                            // Same split as the platinum loop, with 345 as the background id and
                            // 109 as the price entry.
                            for (int i = 0; i < userVipAllResponse.getDiamond_vip().size(); i++) {
                                if (userVipAllResponse.getDiamond_vip().get(i).getId() == 345) {
                                    diamondEntity.setVipBg(userVipAllResponse.getDiamond_vip().get(i).getGroup_values());
                                } else if (userVipAllResponse.getDiamond_vip().get(i).getId() == 109) {
                                    diamondEntity.setVipId(userVipAllResponse.getDiamond_vip().get(i).getId() + "");
                                    diamondEntity.setVipName(userVipAllResponse.getDiamond_vip().get(i).getGroup_values());
                                    diamondEntity.setVipPrice(userVipAllResponse.getDiamond_vip().get(i).getGroup_values_one());
                                    String vipMoney = String.valueOf(Integer.parseInt(userVipAllResponse.getDiamond_vip().get(i).getGroup_values_two()) / 10);
                                    diamondEntity.setVipMoney(vipMoney);
                                } else {
                                    diamondVip.add(userVipAllResponse.getDiamond_vip().get(i));
                                }
                            }
                            diamondEntity.setUserVipDataResponse(userVipDataResponse);

                            //解析皇冠VIP各类信息
                            kingEntity = new VipEntity();
                            // Same split again, with 346 as the background id and 110 as the price
                            // entry.
                            for (int i = 0; i < userVipAllResponse.getKing_vip().size(); i++) {
                                if (userVipAllResponse.getKing_vip().get(i).getId() == 346) {
                                    kingEntity.setVipBg(userVipAllResponse.getKing_vip().get(i).getGroup_values());
                                } else if (userVipAllResponse.getKing_vip().get(i).getId() == 110) {
                                    kingEntity.setVipId(userVipAllResponse.getKing_vip().get(i).getId() + "");
                                    kingEntity.setVipName(userVipAllResponse.getKing_vip().get(i).getGroup_values());
                                    kingEntity.setVipPrice(userVipAllResponse.getKing_vip().get(i).getGroup_values_one());
                                    String vipMoney = String.valueOf(Integer.parseInt(userVipAllResponse.getKing_vip().get(i).getGroup_values_two()) / 10);
                                    kingEntity.setVipMoney(vipMoney);
                                } else {
                                    kingVip.add(userVipAllResponse.getKing_vip().get(i));
                                }
                            }
                            kingEntity.setUserVipDataResponse(userVipDataResponse);

                            // The ViewPager starts on page 0 and onPageSelected does not fire for
                            // that first page, so the grid and header are filled here for
                            // platinum.
                            datas.addAll(platinumVip);
                            initUiView(platinumVip, 0, platinumEntity);

                            // Fixed three pages; position 0 is platinum, 1 is diamond, and any
                            // other position falls to king. The position is also passed to each
                            // fragment.
                            mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                                @Override
                                public Fragment getItem(int position) {
                                    switch (position) {
                                        case 0:
                                            return MemberVipPicFragment.getInstance(platinumEntity, 0);
                                        case 1:
                                            return MemberVipPicFragment.getInstance(diamondEntity, 1);
                                        default:
                                            return MemberVipPicFragment.getInstance(kingEntity, 2);
                                    }
                                }

                                @Override
                                public int getCount() {
                                    return 3;
                                }
                            });
                            // The listener is added only after the entities and lists exist, since
                            // onPageSelected reads them.
                            mViewPager.addOnPageChangeListener(MyVipActivity.this);

                            mAdapter.setNewData(datas);

                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                            tvEmpty.setText("加载失败");
                        }
                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setText("加载失败");
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }

    /**
     * 初始化界面内控件的值
     */
    private void initUiView(List<MemberRightsResponse> vipList, int vipPage, VipEntity vipEntity) {
        // For vipPage 0 the header counts rights whose create_sys is "0" against the total; for
        // example, 4 of 6 gives "会员权益（4/6）". Any other vipPage shows total over total. The open
        // button is hidden when this tier's vipId text equals the user's vip_id; for example,
        // "108" against 108 hides it.
        if (vipPage == 0) {//铂金、钻石会员显示列表中组件recyclerView中可显示的权益数量
            int openVipCount = 0;
            for (MemberRightsResponse memberRightsResponse : vipList) {
                if (memberRightsResponse.getCreate_sys().equals("0")) {
                    openVipCount++;
                }
            }
            tvMemberNum.setText("会员权益（" + openVipCount + "/" + vipList.size() + "）");
        } else {//皇冠会员显示列表中组件recyclerView中可显示的权益数量
            tvMemberNum.setText("会员权益（" + vipList.size() + "/" + vipList.size() + "）");
        }

        if (vipEntity.getVipId().equals(String.valueOf(vipEntity.getUserVipDataResponse().getVip_id()))) {
            tvKaitong.setVisibility(View.GONE);
        } else {
            tvKaitong.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 自定义viewpager数据实体类
     */
    static class VipEntity implements Serializable {
        private String vipId;
        private String vipName;
        private String vipPrice;
        private String vipStopTime;
        private String vipBg;
        private String vipMoney;
        private UserVipDataResponse userVipDataResponse;

        public String getVipMoney() {
            return vipMoney;
        }

        public void setVipMoney(String vipMoney) {
            this.vipMoney = vipMoney;
        }

        public UserVipDataResponse getUserVipDataResponse() {
            return userVipDataResponse;
        }

        public void setUserVipDataResponse(UserVipDataResponse userVipData) {
            this.userVipDataResponse = userVipData;
        }

        public String getVipBg() {
            return vipBg;
        }

        public void setVipBg(String vipBg) {
            this.vipBg = vipBg;
        }

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getVipId() {
            return vipId;
        }

        public void setVipId(String vipId) {
            this.vipId = vipId;
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_kaitong})
    public void onClickViewed(View view) {
        // The tv_kaitong branch puts the entity for currentPosition under the "VipEntity" key; no
        // extra is added for any other position.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_kaitong://开通
                Intent intent = new Intent(MyVipActivity.this, OpenVIPActivity.class);
                if (currentPosition == 0) {
                    intent.putExtra("VipEntity", platinumEntity);
                } else if (currentPosition == 1) {
                    intent.putExtra("VipEntity", diamondEntity);
                } else if (currentPosition == 2) {
                    intent.putExtra("VipEntity", kingEntity);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Diamond reuses vipPage 0 so its header counts open rights; only king passes 1. After
        // each switch the adapter holds the tier list itself, with datas refilled as a copy.
        AppLog.e("当前的position = " + position);
        currentPosition = position;
        switch (position) {
            case 0://铂金
                initUiView(platinumVip, 0, platinumEntity);

                datas.clear();
                datas.addAll(platinumVip);
                mAdapter.setNewData(platinumVip);
                break;
            case 1://钻石
                initUiView(diamondVip, 0, diamondEntity);

                datas.clear();
                datas.addAll(diamondVip);
                mAdapter.setNewData(diamondVip);
                break;
            default://皇冠
                initUiView(kingVip, 1, kingEntity);
                datas.clear();
                for (int i = 0; i < kingVip.size(); i++) {
                    // Every king right is set to create_sys "0" in the shared kingVip list before
                    // display, and these changes remain for later visits to the page.
                    kingVip.get(i).setCreate_sys("0");
                }
                datas.addAll(kingVip);
                mAdapter.setNewData(kingVip);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
