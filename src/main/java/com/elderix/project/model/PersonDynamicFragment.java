/*
 * Shows one user's posts in a pull-to-refresh list with paged load-more, fetched from the server
 * by that user's id. The host passes the id through getInstance; onLazyInitView reads it back and
 * requests the first page, and both a refresh and a load-more go through loadDatas. The field
 * dataList is the same list object the adapter displays, so the network callback, the click
 * handlers and the adapter all share it, and page and isLoadEnd carry the paging state between
 * requests. Taps on a row open its detail screen, and taps on the voice or cover views play a clip
 * or open the media.
 */
package com.elderix.project.model;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.project.module.common.ShowOneIamgeActivity;
import com.elderix.project.module.common.VideoActivity;
import com.elderix.project.module.home.adapter.PersonalDynamicAdapter;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowVoiceService;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own refresh listener and child-click listener; initView registers it for both.
 */
public class PersonDynamicFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private PersonalDynamicAdapter hotAdapter;

    /**
     * Read from the "userId" argument and sent to the server under the key "userid".
     */
    private String mUserId;
    /**
     * Passed to the adapter by reference, so clearing or adding here and then notifying the
     * adapter changes what is shown; click positions index straight into this list.
     */
    private List<DynamicData> dataList = new ArrayList<>();
    /**
     * Next page to ask for. It starts at 1, goes up by one after each non-empty page and is reset
     * to 1 by onRefresh.
     */
    private int page = 1;
    /**
     * Despite the name, this marks a load-more request in flight. It is set before the request and
     * cleared when a non-empty page comes back or the request fails.
     */
    private boolean isLoadEnd = false;

    /**
     * Stores the id under "userId", the key onLazyInitView reads back.
     */
    public static Fragment getInstance(String userId) {
        PersonDynamicFragment sf = new PersonDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        rvContent.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        hotAdapter = new PersonalDynamicAdapter(dataList);
        rvContent.setAdapter(hotAdapter);
        // Shown by the adapter whenever dataList holds no rows.
        View emptyview = LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null);
        hotAdapter.setEmptyView(emptyview);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reports the click with the post's order id as text before opening its detail
                // screen.
                SocketApi.clickDynamic(dataList.get(position).getOrder_id() + "");
                AppUtils.JumpDynamicDetail(dataList.get(position));
            }
        });
        hotAdapter.setOnItemChildClickListener(this);
        hotAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A false flag starts a request for the current page. After an empty page the flag
                // stays true, so every later load-more trigger ends loading at once without a
                // network call.
                if (!isLoadEnd) {
                    isLoadEnd = true;
                    loadDatas(page);
                } else {
                    hotAdapter.loadMoreEnd();
                }
            }
        }, rvContent);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            mUserId = data.getString("userId");
            loadDatas(page);
        }
    }

    /**
     * Every request for any page runs through here: initial load, refresh and load-more.
     */
    private void loadDatas(int pageid) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", mUserId);
        map.put("pageid", String.valueOf(pageid));
        // The sign is computed from the map as it stands, so it must be added after every other
        // parameter; a parameter put in later would not be covered by it.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().personaldynamic(map).compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<DynamicData>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<DynamicData> baseModel) {
                        // During a pull-to-refresh the old rows are dropped before the new page is
                        // appended, so page 1 replaces the list instead of being added after it.
                        // With no network the old rows stay and the returned rows are appended to
                        // them.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            if (NetworkUtil.isNetworkAvailable(getContext())) {
                                //dont want to refresh when network is unavailable
                                dataList.clear();
                                hotAdapter.notifyDataSetChanged();
                            }
                        }
                        // An empty page during load-more shows the no-more-data footer. On the
                        // first load or a refresh nothing changes, and the empty view appears if
                        // the list is empty.
                        if (baseModel.size() == 0) {
                            if (isLoadEnd) {
                                hotAdapter.loadMoreEnd();
                            }
                        } else {
                            // Example: the first load of page 1 returns 10 rows, so dataList holds
                            // 10 and page becomes 2. A load-more then returns 10 more, giving 20
                            // rows with page at 3. A later empty page leaves page at 3.
                            if (isLoadEnd) {
                                hotAdapter.loadMoreComplete();
                                isLoadEnd = false;
                            }
                            dataList.addAll(baseModel);
                            page++;
                            hotAdapter.setNewData(dataList);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        try {
                            // The null check is needed because the callback can still arrive after
                            // unbind has set the view fields to null.
                            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        } catch (Exception e) {
                        }
                    }


                    @Override
                    protected void onFail(int code, String msg) {
                        // Clearing the flag without moving page lets the next scroll retry the
                        // same page.
                        if (isLoadEnd) {
                            hotAdapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Handled the same way as onFail, so a failed load-more can be retried.
                        if (isLoadEnd) {
                            hotAdapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }
                });

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadDatas(page);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (view.getId() == R.id.lin_voice) {
                if (ObjectUtils.isNotEmpty(dataList)) {
                    // A post with no sound URL ignores the voice tap.
                    if (TextUtils.isEmpty(dataList.get(position).getSkill_vod_sound())) {
                        return;
                    }
                    SoundBean sb = new SoundBean();
                    sb.setUser_id("" + dataList.get(position).getUser_all_id());
                    sb.setUser_name(dataList.get(position).getUser_nick());
                    sb.setUser_pic(dataList.get(position).getUser_pic());
                    sb.setUser_sound(dataList.get(position).getSkill_vod_sound());
                    sb.setType(0);
                    // An already visible floating player just switches to this clip. Otherwise the
                    // floating-window permission decides between starting the player service and
                    // asking for that permission.
                    if (WindowVoiceUtil.getInstance().isShowing()) {
                        WindowVoiceUtil.getInstance().changeMusic(sb);
                    } else if (FloatWindowManager.checkPermission(getActivity())) {
                        Intent i = new Intent(getContext(), FloatWindowVoiceService.class);
                        i.putExtra("SeiyuuData", sb);
                        // From Android O on, the service is started as a foreground service, which
                        // requires the service itself to call startForeground soon after it
                        // starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            getActivity().startForegroundService(i);
                        } else {
                            getActivity().startService(i);
                        }
                    } else {
                        //没有悬浮窗权限
                        FloatWindowManager.applyPermission(getActivity(), new FloatWindowManager.NotopemFloat() {
                            // Declining the permission request does nothing further.
                            @Override
                            public void cancel() {

                            }
                        });

                    }
                }
            } else if (view.getId() == R.id.iv_cover) {
                // The branch is chosen by whether the post has a video cover image: with one, the
                // video URL opens in the video screen; without one, the skill picture opens in the
                // single-image screen.
                if (ObjectUtils.isNotEmpty(dataList.get(position).getVideo_pic())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl", dataList.get(position).getSkill_video());
                    ActivityUtils.startActivity(bundle, VideoActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("imgUrl", dataList.get(position).getSkill_pic());
                    ActivityUtils.startActivity(bundle, ShowOneIamgeActivity.class);
                }
            }
        } catch (Exception e) {

        }
    }
}
