/*
 * Shows one skill type's listings, fetched page by page from the typeData service, appended to
 * dataList and displayed by SkillDetailAdapter. The type id comes from the arguments, and the
 * first fetch starts in lazyLoad once the views are bound and the page is visible. Pull-to-refresh
 * resets page to 1, while load-more reuses the current page counter. page, dataList and isLoadEnd
 * are shared by the refresh, load-more and response paths, so the response handler uses the
 * refresh spinner and isLoadEnd to tell which kind of request finished. Tapping a row opens the
 * skill detail screen, and tapping its voice area plays the listing's sound in a floating window.
 */
package com.elderix.project.module.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.bixin.R;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.SkillDetailAdapter;
import com.elderix.tutuyue.mvpactivity.main.SkillUserDetailActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowVoiceService;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description ：陪玩页面
 */
public class FindPlayChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Skill type id read from the arguments in lazyLoad and sent as type_id with every request.
     */
    private int typeId;
    /**
     * Backing list for the adapter; responses append to it, and a refresh clears it only when the
     * refresh response arrives.
     */
    private List<ServiceSkill> dataList = new ArrayList<>();
    private SkillDetailAdapter adapter;
    /**
     * Next page to request; 01 is an int literal with value 1, and each non-empty response
     * increments it, so the first load asks for page 1 and the next load-more asks for page 2.
     */
    private int page = 01;
    /**
     * True while a load-more request is running. It is set before loadDatas and cleared when
     * that request returns rows or fails.
     */
    private boolean isLoadEnd = false;
    /**
     * Set when the views are bound and cleared when the first load starts, so lazyLoad fetches
     * only once per view creation.
     */
    private boolean isPrepared;

    /**
     * Stores pos under the key typeId in the arguments, where lazyLoad reads it back.
     */
    public static FindPlayChildFragment getInstance(int pos) {
        FindPlayChildFragment fragment = new FindPlayChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void initWidget(View view) {
        isPrepared = true;
        mRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mRefreshLayout.setColorSchemeResources(R.color.color_activity_blue_bg);
        // Sets the spinner's end offset to 24dp, converted to pixels for the current screen
        // density.
        mRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mRefreshLayout.setOnRefreshListener(this);

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SkillDetailAdapter(dataList);
        rvContent.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(() -> {
            //这里的作用是防止下拉刷新的时候还没停止又出现加载更多怎这进行一个判断，如果数据没满屏幕会一直自动加载
            if (!isLoadEnd) {
                isLoadEnd = true;
                loadDatas();
            } else {
                // A load-more that arrives while another is still running ends the load-more
                // footer instead of sending a second request.
                adapter.loadMoreEnd();
            }
        }, rvContent);

    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the base fragment, so the fetch waits until the views exist and the
        // page is shown.
        if (isPrepared && isVisible) {
            // A non-empty list means data is already loaded, so returning to the page does not
            // fetch again.
            if (dataList.size() == 0) {//第一次加载
                isPrepared = false;
                Bundle extras = getArguments();
                // Without arguments nothing is loaded, and because isPrepared is already false no
                // later call retries.
                if (extras != null) {
                    typeId = extras.getInt("typeId");
                    showLoading();
                    loadDatas();
                }
            }
        }
    }

    private void loadDatas() {
//        type_id	int	技能标签ID	必填
//        pageid	int	页码	必填
//        userid	string	用户ID	必填
//        sign	string	验签	必填

        Map<String, String> map = new HashMap<>();

        map.put("userid", UserManager.getInstance().getUserId());
        map.put("pageid", String.valueOf(page));
        map.put("type_id", String.valueOf(typeId));
        // The signature is computed from the three entries already in the map, so it must be added
        // last.
        map.put("sign", CommonUtils.signAfterMd5(map));

        Http.getHttpService().typeData(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<ServiceSkill>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<ServiceSkill> bean) {
                        // A spinning refresh layout marks this as a pull-to-refresh response, so
                        // the old rows are cleared before the new page is added; with no network
                        // the old rows are kept.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing() && NetworkUtil.isNetworkAvailable(getContext())) {
                            dataList.clear();
                            adapter.notifyDataSetChanged();
                        }

                        // An empty page during load-more ends the list; an empty first or refresh
                        // page leaves the list unchanged, and the empty view shows if it has no
                        // rows.
                        if (bean.size() == 0) {
                            if (isLoadEnd) {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            if (isLoadEnd) {
                                adapter.loadMoreComplete();
                                isLoadEnd = false;
                            }
                            dataList.addAll(bean);
                            // Example: after a refresh page is 1, this response adds its rows and
                            // page becomes 2, which the next load-more then requests.
                            page++;
                            adapter.setNewData(dataList);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Only a load-more failure changes the footer; a failed first load or
                        // refresh leaves the list as it was.
                        if (isLoadEnd) {
                            adapter.loadMoreFail();
                            isLoadEnd = false;
                        }

                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        if (isLoadEnd) {
                            adapter.loadMoreFail();
                            isLoadEnd = false;
                        }

                    }

                    @Override
                    protected void onFinish() {
                        try {
                            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                            hideLoading();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resets paging so the refresh asks for page 1; the list itself is cleared later in
        // onSuccess.
        page = 1;
        loadDatas();
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            Intent intent = new Intent(getContext(), SkillUserDetailActivity.class);
            intent.putExtra("skill_id", dataList.get(position).getSkillId());
            intent.putExtra("skill_base_id", dataList.get(position).getSkill_base_id());
            intent.putExtra("user_id", dataList.get(position).getUser_all_id());
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // A voice tap is blocked with a toast while AppContants.roomNames is non-empty, and it
            // is skipped when the row has no sound value.
            case R.id.lin_voice:
                if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
                    ToastUtils.showShort("当前正在直播间");
                } else {
                    if (ObjectUtils.isNotEmpty(dataList)) {
                        try {
                            if(TextUtils.isEmpty(dataList.get(position).getUser_Sig_sound())){
                                return;
                            }
                            SoundBean bean = new SoundBean();
                            bean.setUser_id(dataList.get(position).getUser_all_id());
                            bean.setUser_name(dataList.get(position).getName_nike());
                            bean.setUser_pic(dataList.get(position).getUser_pic());
                            bean.setUser_sound(dataList.get(position).getUser_Sig_sound());
                            bean.setSkill_base_id(dataList.get(position).getSkill_base_id());
                            bean.setSkill_id(dataList.get(position).getSkillId());
                            // The bean copies the row's user and skill fields, and its type is
                            // fixed at 1.
                            bean.setType(1);

                            // If the floating player is already showing, it switches to this sound
                            // instead of starting the service again.
                            if (WindowVoiceUtil.getInstance().isShowing()) {
                                WindowVoiceUtil.getInstance().changeMusic(bean);
                            } else {
                                if (FloatWindowManager.checkPermission(getBaseActivity())) {
                                    Intent intent = new Intent(getContext(), FloatWindowVoiceService.class);
                                    //传递数据对象
                                    intent.putExtra("SeiyuuData", bean);
                                    // startForegroundService exists only from API 26 (Android O),
                                    // so older versions use startService.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        getBaseActivity().startForegroundService(intent);
                                    } else {
                                        getBaseActivity().startService(intent);
                                    }
                                } else {
                                    // Without overlay permission the app asks for it and nothing
                                    // plays; the cancel callback does nothing, so the user has to
                                    // tap again after granting it.
                                    FloatWindowManager.applyPermission(getBaseActivity(), new FloatWindowManager.NotopemFloat() {
                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;
        }
    }
}
