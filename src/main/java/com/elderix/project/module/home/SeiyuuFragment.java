/*
 * Shows a paged list of user entries, each with a voice clip, fetched from one of three server
 * endpoints chosen by the position argument, with pull-to-refresh and load-more. initWidget wires
 * the list and its listeners and marks the fragment prepared. lazyLoad then starts the first
 * request once, and loadDatas both appends pages and, during a refresh, replaces the list. The
 * page counter and the isLoadEnd flag are shared by the refresh, the load-more footer and the
 * response callbacks. Tapping a row opens that user's profile; tapping its voice area plays the
 * clip in a floating window service, asking for overlay permission first if needed.
 */
package com.elderix.project.module.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.bixin.R;
import com.elderix.project.common.help.ItemHomeDecoration;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.SeiyuuData;
import com.elderix.project.module.home.adapter.SeiyuuAdapter;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.MyContentLinearLayoutManager;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowVoiceService;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeiyuuFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * The adapter holds this same dataList instance, so changes to dataList appear after a notify
     * or setNewData call.
     */
    private SeiyuuAdapter mAdapter;
    private List<SeiyuuData> dataList = new ArrayList<>();
    /**
     * Selects the endpoint in loadDatas: 2 uses the city endpoint, 1 a second endpoint, and
     * anything else the default. It is read from the arguments in lazyLoad, so it stays 0 until
     * then.
     */
    private int position;

    /**
     * Next page to request, starting at 1. loadDatas increments it after each non-empty page, and
     * onRefresh resets it to 1.
     */
    private int page = 1;
    /**
     * True while a load-more request is pending. It is cleared when a page with items arrives or
     * the request fails, so after an empty page it stays true and later load-more requests just end the
     * footer.
     */
    private boolean isLoadEnd = false;

    /**
     * Stores the tab position in the arguments Bundle, so it survives fragment recreation and
     * lazyLoad can read it back under the same "position" key.
     */
    public static SeiyuuFragment getInstance(int position) {
        SeiyuuFragment mFragment = new SeiyuuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Set when the views are bound and cleared by the first lazyLoad that passes its checks, so
     * the initial request runs at most once per view creation.
     */
    private boolean isPrepared;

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
        isPrepared = true;
        mRefreshLayout.setOnRefreshListener(this);
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new MyContentLinearLayoutManager(getContext(), 2));
        rvContent.addItemDecoration(new ItemHomeDecoration());
        mAdapter = new SeiyuuAdapter(dataList);
        rvContent.setAdapter(mAdapter);
        // The adapter shows this view whenever dataList is empty, including after a first page
        // that returns no items.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The first load-more sets the flag and requests the current page. While that
                // request is in flight, or after an empty page has left the flag set, further
                // triggers only close the footer with loadMoreEnd.
                if (!isLoadEnd){
                    isLoadEnd = true;
                    loadDatas(page);
                }else{
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvContent);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the views exist and the fragment is visible. It skips if data is already
        // present, so returning to the tab does not refetch.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (dataList.size() != 0) {
            return;
        }
        // Cleared before the request, so repeated visibility changes cannot start a second initial
        // load.
        isPrepared = false;

        Bundle bundle = getArguments();
        // With no arguments nothing loads, and the loading indicator is never shown.
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            showLoading();
            loadDatas(page);
        }
    }

    /**
     * Builds the signed parameter map and sends one request. The page parameter shadows the field,
     * which is why the success handler increments SeiyuuFragment.this.page explicitly.
     */
    private void loadDatas(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("pageid", String.valueOf(page));

        String url = "Api/sound_call/soundcall.aspx";
        if (position == 2) {
            url = "Api/sound_call/soundcallcity.aspx";
            String city = UserManager.getInstance().getUserData().getCity_like();
            // If the user has no preferred city stored, a fixed default city is sent instead.
            map.put("city", ObjectUtils.isEmpty(city) ? "深圳" : city);
        } else if (position == 1) {
            url = "Api/sound_call/soundcallman.aspx";
        }

        // The signature is computed over the parameters already in the map, so it must be added
        // last; a parameter put after this line would not be covered.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .getSeryuuData(url, map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<SeiyuuData>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<SeiyuuData> obj) {
                        // Old items are cleared only when the response belongs to a refresh and
                        // the network is available; otherwise new items are appended to what is
                        // already shown.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing() && NetworkUtil.isNetworkAvailable(getContext())) //检测网络
                            dataList.clear();
                        // An empty page ends paging: the footer shows no-more and isLoadEnd stays
                        // true, so later load-more triggers end immediately.
                        if (obj.size() == 0){
                            mAdapter.notifyDataSetChanged();
                            if (isLoadEnd)
                                mAdapter.loadMoreEnd();
                        }else{
                            // A non-empty page completes the pending load-more and clears the
                            // flag. Example: the first load returns items, so page becomes 2, and
                            // the next scroll to the end requests page 2.
                            if (isLoadEnd){
                                mAdapter.loadMoreComplete();
                                isLoadEnd = false;
                            }
                            dataList.addAll(obj);
                            SeiyuuFragment.this.page++;
                            mAdapter.setNewData(dataList);
                        }
                    }

                    @Override
                    protected void onFail(int key, String msg) {
                        // On failure the footer shows a retry state and the flag is reset so
                        // another attempt is allowed. page is not advanced, so the same page is
                        // requested again.
                        if (isLoadEnd) {
                            mAdapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (isLoadEnd) {
                            mAdapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Runs after both success and failure and stops the refresh spinner if it
                        // is spinning. The null check covers responses that arrive after unbind
                        // has nulled the view fields.
                        try {
                            if (null != mRefreshLayout) {
                                if (mRefreshLayout.isRefreshing()) {
                                    mRefreshLayout.setRefreshing(false);
                                }
                            }
                        } catch (Exception e) {
                        }
                        hideLoading();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page. The list is replaced in onSuccess because the refresh
        // layout is still refreshing when the response arrives.
        page = 1;
        loadDatas(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The index is the adapter position of the tapped row, which lines up with dataList
            // because the adapter shows that list. Any exception here is ignored.
            CommonUtils.goPersonMain(getContext(), dataList.get(position).getUserid());
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.lin_voice: {//播放声音
                // While a live-room name is recorded, playback is refused with a short toast.
                if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
                    ToastUtils.showShort("当前正在直播间");
                } else {
                    if (ObjectUtils.isNotEmpty(dataList)) {
                        try {
                            // The position here is the tapped row's, not the tab field. Items
                            // without a voice clip address do nothing.
                            if (TextUtils.isEmpty(dataList.get(position).getSound_sy_sing()))
                                return;
                            SoundBean soundBean = new SoundBean();
                            soundBean.setUser_id(dataList.get(position).getUserid());
                            soundBean.setUser_name(dataList.get(position).getUsername());
                            soundBean.setUser_pic(dataList.get(position).getSound_pic());
                            soundBean.setUser_sound(dataList.get(position).getSound_sy_sing());
                            soundBean.setType(0);
                            // If the floating player is already showing, it switches to this clip.
                            // Otherwise the service is started with the clip as an extra once
                            // overlay permission is confirmed.
                            if (WindowVoiceUtil.getInstance().isShowing()) {
                                WindowVoiceUtil.getInstance().changeMusic(soundBean);
                            } else {
                                if (FloatWindowManager.checkPermission(getBaseActivity())) {
                                    Intent intent = new Intent(getContext(), FloatWindowVoiceService.class);
                                    intent.putExtra("SeiyuuData", soundBean);
                                    // From API 26 the service is started with
                                    // startForegroundService, which obliges the service to call
                                    // startForeground soon after it starts.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        getBaseActivity().startForegroundService(intent);
                                    } else {
                                        getBaseActivity().startService(intent);
                                    }
                                } else {
                                    // Without permission the user is sent to grant it. Playback is
                                    // not retried afterwards, and the cancel callback does
                                    // nothing.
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
}
