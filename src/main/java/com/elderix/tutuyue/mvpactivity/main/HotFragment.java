/*
 * Shows a two-column staggered list of index entries with a header holding up to eight category
 * shortcuts and an ad banner. getInstance packs category, ad and top lists plus an index into the
 * arguments. lazyLoad unpacks them once the view is prepared and visible, fills the header, and
 * requests page 1 for the type id of topBeans at that index. loadDatas posts a signed request, and
 * its observer appends results, advances page and drives the adapter's load-more state through
 * isLoadEnd, which the load-more listener sets and the callbacks clear. Pull-to-refresh resets
 * page to 1, and the success path then clears the list before appending.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.AdBean;
import com.elderix.tutuyue.bean.IndexDataResponse;
import com.elderix.tutuyue.bean.TopBean;
import com.elderix.tutuyue.bean.TypeBean;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.main.adapter.HotAdapter;
import com.elderix.tutuyue.mvpactivity.main.adapter.TypeAdapter;
import com.elderix.tutuyue.mvpactivity.mine.TypeActivity;
import com.elderix.tutuyue.mvpactivity.personpage.PersonMainPageActivity;
import com.elderix.tutuyue.mvpactivity.personpage.XiadanActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppBannerUtils;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Backing list handed to hotAdapter; loadDatas appends to it and onItemChildClick reads
     * entries from it by the clicked position.
     */
    private List<IndexDataResponse> dataList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_content)
    RecyclerView rvContent;
    private HotAdapter hotAdapter;
    Unbinder unbinder;
    /**
     * Next page to request: starts at 1, is incremented only after a non-empty page arrives, and
     * is reset to 1 by onRefresh.
     */
    private int page = 1;
    /**
     * Category shortcuts from the arguments, cut to at most the first eight before they are shown.
     */
    private List<TypeBean> typeBeans;
    private ArrayList<AdBean> adBeans;
    RecyclerView rvType;
    BGABanner bgaBanner;
    private TypeAdapter typeAdapter;
    /**
     * Set by initWidget and cleared by lazyLoad's first load, so lazyLoad's setup runs at most
     * once while dataList is empty.
     */
    private boolean isPrepared;
    private ArrayList<TopBean> topBeans;
    /**
     * Index into topBeans that picks the type id for every request; defaults to 0 when absent from
     * the arguments.
     */
    private int position;

    /**
     * Puts all data into the arguments so it travels with the fragment; lazyLoad reads it back
     * under these same keys.
     */
    public static Fragment getInstance(ArrayList<TypeBean> typeBeans, ArrayList<AdBean> adsBean, ArrayList<TopBean> topBeans, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("TypeData", typeBeans);
        bundle.putParcelableArrayList("adData", adsBean);
        bundle.putParcelableArrayList("topData", topBeans);
        bundle.putInt("position", position);
        HotFragment hotFragment = new HotFragment();
        hotFragment.setArguments(bundle);
        return hotFragment;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void initWidget(View root) {
        // Marks the views as ready, so lazyLoad, which also checks visibility, can start the first
        // load.
        isPrepared = true;
        AppLog.e("initWidget-----");
        mRefreshLayout.setOnRefreshListener(this);
        rvContent.setHasFixedSize(true);
        // Two columns stacked vertically; each item keeps its own height.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        rvContent.setLayoutManager(linearLayoutManager);
        hotAdapter = new HotAdapter(dataList);
        rvContent.setAdapter(hotAdapter);
        // On first creation lazyLoad has not read the arguments yet, because it waits for
        // isPrepared, so this pass hides the banner and lazyLoad fills the grid and banner later.
        View v = getHeadView();
        hotAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null));
        // Keeps the header visible even while the empty view is shown.
        hotAdapter.setHeaderAndEmpty(true);
        // 添加头布局
        hotAdapter.addHeaderView(v);
        // Taps on a whole item do nothing; navigation comes only from child views in
        // onItemChildClick.
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        hotAdapter.setOnItemChildClickListener(this);

        hotAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // isLoadEnd also marks a request in flight: a trigger while it is still true calls
                // loadMoreEnd instead of sending a duplicate request.
                if (!isLoadEnd) {
                    isLoadEnd = true;
                    // page already points past the last page received, because onSuccess
                    // increments it.
                    loadDatas(page, topBeans.get(position).getType_id());
                } else {
                    hotAdapter.loadMoreEnd();
                }
            }
        }, rvContent);

    }

    /**
     * Inflates the header, sizes the banner and, when the argument lists are non-empty, wires the
     * category grid and the banner; the caller adds the returned view as the list header.
     */
    private View getHeadView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.hot_head, null);

        rvType = v.findViewById(R.id.recycleView_type);
        bgaBanner = v.findViewById(R.id.banner);
        // Banner spans the screen width minus 20dp and keeps a 730:202 ratio; e.g. on a 1080px
        // screen where 20dp is 60px, width is 1020 and height is 202*1020/730 = 282 after integer
        // division, which multiplying first keeps from truncating to 0.
        int width = UiUtil.getScreenWidth() - UiUtil.dip2px(20);
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) bgaBanner.getLayoutParams(); //取控件bgaBanner当前的布局参数
        linearParams.width = width;// 控件的宽
        linearParams.height = 202 * width / 730;// 控件的高
        bgaBanner.setLayoutParams(linearParams); //使设置好的布局参数应用到控件bgaBanner
        rvType.setHasFixedSize(true);
        rvType.setNestedScrollingEnabled(false);
        // Four-column grid that never scrolls on its own, so its rows sit still inside the outer
        // list's header.
        rvType.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (typeBeans != null && typeBeans.size() > 0) {
            // subList is a view over the original list, so typeBeans now exposes only its first
            // eight entries.
            if (typeBeans.size() > 8) {
                typeBeans = typeBeans.subList(0, 8);
            }
            typeAdapter = new TypeAdapter(typeBeans);

            typeAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                // The entry labelled 所有分类 opens the full category screen; any other entry opens
                // that category's detail screen with the bean as a parcel.
                if (typeBeans.get(position).getGroup_key().equals("所有分类")) {
                    //跳转更多
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("needSure", false);
                    goActivity(TypeActivity.class, bundle);
                } else {
                    if (typeBeans.get(position) == null) {
                        CommonUtils.showToast(getContext(), "跳转失败，请检查网络！");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("typeDetailData", typeBeans.get(position));
                        goActivity(SkillDetailActivity.class, bundle);
                    }
                }
            });
            rvType.setAdapter(typeAdapter);
        }
        if (adBeans != null && adBeans.size() > 0) {
            bgaBanner.setVisibility(View.VISIBLE);
            bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, AdBean>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, AdBean model, int position) {
                    ImageLoader.displayImg(getContext(), model.getTitle_pic(), itemView);
                }
            });
            // Passing null as the second argument gives no tip text, only the images filled in by
            // the adapter above.
            bgaBanner.setData(adBeans, null);
            bgaBanner.setDelegate((banner, itemView, model, position) -> {
                // A tap resolves the ad by its position in adBeans and passes its jump link and
                // its message id, as a string, to AppBannerUtils.
                if (ObjectUtils.isNotEmpty(adBeans)) {
                    AppBannerUtils.linkActive(adBeans.get(position).getJump_http(), adBeans.get(position).getMessage_id() + "", false);
                }

            });
        } else {
            bgaBanner.setVisibility(View.GONE);
        }

        return v;
    }


    @Override
    protected void lazyLoad() {
        // Needs both isVisible from the base class and isPrepared, and dataList must be empty, so
        // a list that already holds items is not reloaded when it is shown again.
        if (isVisible && isPrepared) {
            if (dataList.size() == 0) {
                // Cleared first, so later visibility changes skip this block even while the first
                // request is still in flight.
                isPrepared = false;
                Bundle bundle = getArguments();
                if (bundle != null) {
                    typeBeans = bundle.getParcelableArrayList("TypeData");
                    adBeans = bundle.getParcelableArrayList("adData");
                    topBeans = bundle.getParcelableArrayList("topData");
                    position = bundle.getInt("position", 0);
                    if (typeBeans != null && typeBeans.size() > 0) {
                        if (typeBeans.size() > 8) {
                            // Same eight-item cap as in getHeadView; rvType and bgaBanner are the
                            // views from that header.
                            typeBeans = typeBeans.subList(0, 8);
                        }
                        typeAdapter = new TypeAdapter(typeBeans);

                        // The lambda's position parameter shadows the field, so inside it refers
                        // to the tapped category, not the topBeans index.
                        typeAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                            if (typeBeans.get(position).getGroup_key().equals("所有分类")) {
                                //跳转更多
                                Bundle bundle1 = new Bundle();
                                bundle1.putBoolean("needSure", false);
                                goActivity(TypeActivity.class, bundle1);
                            } else {
                                if (typeBeans.get(position) == null) {
                                    CommonUtils.showToast(getContext(), "跳转失败，请检查网络！");
                                } else {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putParcelable("typeDetailData", typeBeans.get(position));
                                    goActivity(SkillDetailActivity.class, bundle1);
                                }
                            }
                        });
                        rvType.setAdapter(typeAdapter);
                    }
                    if (adBeans != null && adBeans.size() > 0) {
                        bgaBanner.setVisibility(View.VISIBLE);
                        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, AdBean>() {
                            @Override
                            public void fillBannerItem(BGABanner banner, ImageView itemView, AdBean model, int position) {
                                ImageLoader.displayImg(getContext(), model.getTitle_pic(), itemView);
                            }
                        });
                        bgaBanner.setData(adBeans, null);
                        bgaBanner.setDelegate((banner, itemView, model, position) -> {
                            if (ObjectUtils.isNotEmpty(adBeans)) {
                                AppBannerUtils.linkActive(adBeans.get(position).getJump_http(), adBeans.get(position).getMessage_id() + "", false);
                            }

                        });
                    } else {
                        bgaBanner.setVisibility(View.GONE);
                    }
                    // First request, for page 1; needs topBeans to hold an element at position.
                    loadDatas(page, topBeans.get(position).getType_id());
                }
            }
        }
    }


    /**
     * Builds the query from the stored user id, page and type id; sign is computed over the map
     * before it is added, so it covers only those three entries.
     */
    private void loadDatas(int page, int type_id) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SpUtils.getString("user_ID", ""));
        map.put("pageid", page + "");
        map.put("type_id", type_id + "");
        map.put("sign", CommonUtils.signAfterMd5(map));
        // The response passes through CommonTransformer, and BaseObserver then routes the outcome
        // to the callbacks below.
        Http.getHttpService()
                .getIndexData(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<IndexDataResponse>>(MyApp.getAppContext()) {

                    @Override
                    protected void onSuccess(List<IndexDataResponse> lrlist) {
                        // A refresh in progress with the network available means page 1 replaces
                        // the list, so the old items are cleared first; without network they stay.
                        if (mRefreshLayout != null) {
                            if (mRefreshLayout.isRefreshing()) {
                                if (NetworkUtil.isNetworkAvailable(HotFragment.this.getContext())) {
                                    dataList.clear();
                                    hotAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // Empty page: ends load-more only if one was pending, and page is not
                        // advanced.
                        if (lrlist.size() == 0) {
                            if (isLoadEnd) {
                                hotAdapter.loadMoreEnd();
                            }
                        } else {
                            // Non-empty page: closes any pending load-more, appends and advances
                            // page; e.g. page 1 with ten items leaves page 2 for the next
                            // load-more.
                            if (isLoadEnd) {
                                hotAdapter.loadMoreComplete();
                                isLoadEnd = false;
                            }
                            dataList.addAll(lrlist);
                            HotFragment.this.page = HotFragment.this.page + 1;
                            hotAdapter.setNewData(dataList);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A failure clears the pending flag and marks the load-more as failed;
                        // page is unchanged, so the next trigger asks for the same page again.
                        if (isLoadEnd) {
                            isLoadEnd = false;
                            hotAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        if (isLoadEnd) {
                            isLoadEnd = false;
                            hotAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Stops the refresh spinner whatever the outcome; the null check and the
                        // catch cover a view that has already been unbound.
                        try {
                            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1; onSuccess clears dataList when the response arrives.
        page = 1;
        loadDatas(page, topBeans.get(position).getType_id());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated view; after onDestroyView unbinds them,
        // mRefreshLayout and rvContent are null.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked position indexes dataList. The order button opens ordering only when the
        // entry's start_bit flag is set, passing its user id, skill, price and cover fields;
        // otherwise it shows a toast.
        if (view.getId() == R.id.iv_order) {
            if (dataList.get(position).isStart_bit()) {
                Intent intent = new Intent(getContext(), XiadanActivity.class);
                intent.putExtra("userId", dataList.get(position).getUser_all_id() + "");
                intent.putExtra("skill_type", dataList.get(position).getSkill_exp());
                intent.putExtra("skillTypeBaseId", dataList.get(position).getSkill_base_id());
                intent.putExtra("skill_price", dataList.get(position).getSkill_price());
                intent.putExtra("skill_cover", dataList.get(position).getSkill_pic());
                startActivity(intent);
            } else {
                ToastUtils.showShort("该技能已下架");
            }

        } else if (view.getId() == R.id.ll_type) {
            // The skill card opens its detail screen by user id and skill id.
            Intent intent = new Intent(getContext(), SkillUserDetailActivity.class);
            intent.putExtra("user_id", dataList.get(position).getUser_all_id() + "");
            intent.putExtra("skill_id", dataList.get(position).getSkill_id());
            startActivity(intent);
        }else if (view.getId() == R.id.iv_head) {
            // The avatar opens that user's page, with the id passed under the extra key use_id.
            Intent intent=new Intent(getContext(), PersonMainPageActivity.class);
            intent.putExtra("use_id",dataList.get(position).getUser_all_id()+"");
            startActivity(intent);
        }
    }

    /**
     * True while a load-more request is pending: set by the load-more listener, cleared when a
     * non-empty page arrives or the request fails, and left true after an empty page.
     */
    private boolean isLoadEnd = false;
}
