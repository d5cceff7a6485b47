/*
 * One page of a scrolling feed of posts that loads its category's items page by page from the
 * server. It supports pull-to-refresh and load-more, and lets a row's sub-views order a skill,
 * open profiles, play a voice clip in a floating player, show media, like or comment. The pager
 * index passed to getInstance picks the category: lazyLoad reads it, together with the locally
 * stored category list, before the first request. After that, onRefresh and load-more reuse those
 * values. Every request goes through loadDatas, which shares dataList, page and isLoadEnd with the
 * adapter callbacks.
 */
package com.elderix.project.module.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.bixin.R;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.module.common.ShowOneIamgeActivity;
import com.elderix.project.module.common.VideoActivity;
import com.elderix.project.module.home.adapter.DynamicChildAdapter;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.IndexDataResponse;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.TopBean;
import com.elderix.tutuyue.bean.socket.ZanCmd;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.main.SkillUserDetailActivity;
import com.elderix.tutuyue.mvpactivity.personpage.XiadanActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowVoiceService;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;
import com.elderix.tutuyue.widget.BottomCommentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 子界面
 */
public class DynamicChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.recyclerView_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Set true once the views exist. lazyLoad sets it back to false when it starts the first load,
     * so showing the page again does not reload it.
     */
    private boolean isPrepared;
    private DynamicChildAdapter hotAdapter;
    private List<IndexDataResponse> dataList = new ArrayList<>();
    /**
     * Next page number to request. It goes up only after a non-empty page, and onRefresh sets it
     * back to 1.
     */
    private int page = 1;
    private boolean isLoadEnd = false;
    /**
     * Category index taken from the arguments in lazyLoad; it indexes topBeans.
     */
    private int position;
    /**
     * Categories read from the local database in lazyLoad. onRefresh and load-more read it too, so
     * they depend on lazyLoad having run first.
     */
    private List<TopBean> topBeans;
    /**
     * Set in onCreateView and released in onDestroyView, which clears the bound views to null.
     */
    Unbinder unbinder;

    /**
     * The index is stored in the arguments rather than a field, so lazyLoad can read it back from
     * getArguments.
     */
    public static Fragment getInstance(int position) {
        DynamicChildFragment fragment = new DynamicChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initWidget(View root) {
        isPrepared = true;
        AppLog.e("initWidget-----");
        mRefreshLayout.setOnRefreshListener(this);
        rvContent.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        // The adapter wraps dataList itself, so changing dataList and then notifying the adapter
        // updates the rows.
        hotAdapter = new DynamicChildAdapter(dataList);
        rvContent.setAdapter(hotAdapter);
        // Shown by the adapter while dataList has no rows.
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null);
        hotAdapter.setEmptyView(empty);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped post, taken from the same list the
                // adapter shows.
                AppUtils.JumpDynamicDetail(dataList.get(position));
            }
        });
        hotAdapter.setOnItemChildClickListener(this);
        // isLoadEnd means a load-more request is in flight. It is set before the request and reset
        // when a non-empty page arrives or the request fails. While it stays true, for example
        // after an empty page, later triggers just end load-more.
        hotAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!isLoadEnd) {
                    isLoadEnd = true;
                    loadDatas(page, topBeans.get(position).getType_id());
                } else {
                    hotAdapter.loadMoreEnd();
                }

            }
        }, rvContent);
    }


    @Override
    protected void lazyLoad() {
        // Runs only when the page is both visible and has its views ready.
        if (!isVisible || !isPrepared) {
            return;
        }
        // Only a page with no rows yet does its first load. A page that already has data keeps it
        // when shown again.
        if (dataList.size() == 0) {
            isPrepared = false;
            Bundle bundle = getArguments();
            if (bundle != null) {
                topBeans = DbHelper.getInstance().getDaoSession().getTopBeanDao().loadAll();
                position = bundle.getInt("position", 0);
                // The first request uses page 1, since page has not changed yet.
                loadDatas(page, topBeans.get(position).getType_id());
            }
        }
    }


    /**
     * Requests one page of posts for a category and merges the reply into dataList, handling both
     * refresh and load-more replies.
     */
    private void loadDatas(int pageId, int typeId) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SpUtils.getString("user_ID", ""));
        map.put("pageid", String.valueOf(pageId));
        map.put("type_id", String.valueOf(typeId));
        // The signature is computed over the three entries above and only then added, so it is
        // never part of its own input.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .getIndexData(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<IndexDataResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<IndexDataResponse> data) {
                        // A reply that arrives while the refresh spinner shows (and the network is
                        // up) replaces the list: the old rows are cleared only now, so they stay
                        // visible until the reply arrives.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing() && NetworkUtil.isNetworkAvailable(getContext())) {
                            dataList.clear();
                            hotAdapter.notifyDataSetChanged();
                        }

                        // An empty page ends load-more but leaves page unchanged and isLoadEnd
                        // still true. Later load-more triggers then only end load-more again.
                        if (data.size() == 0) {
                            if (isLoadEnd) {
                                hotAdapter.loadMoreEnd();
                            }
                            return;
                        }
                        if (isLoadEnd) {
                            hotAdapter.loadMoreComplete();
                            isLoadEnd = false;
                        }
                        // Example: page 1 returns 10 items, so page becomes 2, and the next
                        // load-more asks for pageid 2.
                        dataList.addAll(data);
                        page++;
                        hotAdapter.setNewData(dataList);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A failed load-more is marked failed so the adapter can offer a retry,
                        // and the flag is cleared so the next trigger sends a request again.
                        if (isLoadEnd) {
                            hotAdapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        if (isLoadEnd) {
                            hotAdapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Called after success or failure to stop the refresh spinner. The null
                        // check covers replies that arrive after onDestroyView has cleared the
                        // view.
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
        // Resets to the first page. The current rows are not cleared here: loadDatas clears them
        // when the reply arrives.
        page = 1;
        loadDatas(page, topBeans.get(position).getType_id());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the inflated layout. initWidget uses them, so binding
        // must happen before it runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. This is why the network callbacks check mRefreshLayout for null.
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (view.getId() == R.id.iv_order) {
                // Only a skill with start_bit set can be ordered. Otherwise a short toast is shown
                // and nothing opens.
                if (dataList.get(position).isStart_bit()) {
                    Intent intent = new Intent(getContext(), XiadanActivity.class);
                    intent.putExtra("userId", "" + dataList.get(position).getUser_all_id());
                    intent.putExtra("skill_type", dataList.get(position).getSkill_exp());
                    intent.putExtra("skillTypeBaseId", dataList.get(position).getSkill_base_id());
                    intent.putExtra("skill_price", dataList.get(position).getSkill_price());
                    intent.putExtra("skill_cover", dataList.get(position).getSkill_pic());
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("该技能已下架");
                }
            } else if (view.getId() == R.id.ll_skill) {
                Intent intent = new Intent(getContext(), SkillUserDetailActivity.class);
                intent.putExtra("user_id", "" + dataList.get(position).getUser_all_id());
                intent.putExtra("skill_id", dataList.get(position).getSkill_id());
                startActivity(intent);
            } else if (view.getId() == R.id.iv_head) {
                CommonUtils.goPersonMain(getContext(), "" + dataList.get(position).getUser_all_id());
            } else if (view.getId() == R.id.lin_voice) {
                if (ObjectUtils.isNotEmpty(dataList)) {
                    // Rows without a voice clip URL do nothing.
                    if (TextUtils.isEmpty(dataList.get(position).getSkill_vod_sound())) {
                        return;
                    }
                    SoundBean data = new SoundBean();
                    data.setUser_id("" + dataList.get(position).getUser_all_id());
                    data.setUser_name(dataList.get(position).getName_nick());
                    data.setUser_pic(dataList.get(position).getUser_pic());
                    data.setUser_sound(dataList.get(position).getSkill_vod_sound());
                    data.setType(0);
                    // If the floating player is already showing, it switches to this clip instead
                    // of starting a second player.
                    if (WindowVoiceUtil.getInstance().isShowing()) {
                        WindowVoiceUtil.getInstance().changeMusic(data);
                    } else {
                        if (FloatWindowManager.checkPermission(getBaseActivity())) {
                            Intent intent = new Intent(getContext(), FloatWindowVoiceService.class);
                            intent.putExtra("SeiyuuData", data);
                            // From API 26 on, the service has to be started as a foreground
                            // service.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                getBaseActivity().startForegroundService(intent);
                            } else {
                                getBaseActivity().startService(intent);
                            }
                        } else {
                            // Without overlay permission, it asks for it. Cancelling does nothing,
                            // and the clip does not start after permission is granted.
                            FloatWindowManager.applyPermission(getBaseActivity(), new FloatWindowManager.NotopemFloat() {
                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    }
                }
            } else if (view.getId() == R.id.iv_cover) {
                // A non-empty video thumbnail makes the cover open the video player with
                // skill_video. Otherwise the cover opens the image viewer with skill_pic.
                if (ObjectUtils.isNotEmpty(dataList.get(position).getVideo_pic())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl", dataList.get(position).getSkill_video());
                    ActivityUtils.startActivity(bundle, VideoActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("imgUrl", dataList.get(position).getSkill_pic());
                    ActivityUtils.startActivity(bundle, ShowOneIamgeActivity.class);
                }
            } else if (view.getId() == R.id.ll_zan) {
                // A like is sent only if the row is not already liked (0) and the socket is
                // connected. Otherwise the tap does nothing.
                if (dataList.get(position).getBool_praise() == 0) {
                    if (SocketManger.getInstance().isConnect()) {
                        dataList.get(position).setBool_praise(1);
                        // 发送指令至后台
                        SocketApi.zan(new ZanCmd(UserManager.getInstance().getUserId(), dataList.get(position).getUser_all_id(), dataList.get(position).getOrder_id()));
                        // The count is stored as text. For example, "5" becomes "6". Text that
                        // cannot be parsed throws here after the like was already marked and sent,
                        // and the outer catch swallows it.
                        dataList.get(position).setPraise_number("" + (Integer.parseInt(dataList.get(position).getPraise_number()) + 1));
                        // Passes a payload so the adapter can update part of the row instead of
                        // rebuilding it.
                        hotAdapter.notifyItemChanged(position, 200);
                    }
                }
            } else if (view.getId() == R.id.ll_comment) {
                showCommentDialog(dataList.get(position), position);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The item is captured when the dialog opens; its row is looked up again when the reply
     * arrives. sendPic does nothing, so only text comments are sent.
     */
    private void showCommentDialog(IndexDataResponse dataResponse, int position) {
        BottomCommentDialog commentDialog = new BottomCommentDialog(getActivity(), false, true, true, "写评论~", new BottomCommentDialog.SendListener() {
            @Override
            public void send(String commentText) {
                comment(dataResponse, commentText, position);
            }

            @Override
            public void sendPic(TalkFaceBean.GiftValueBean giftValueBean) {

            }
        });
        commentDialog.show();
        // The dismiss listener has no effect.
        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }


    /**
     * Posts a text comment on a post and, on success, adds one to the post's comment count and
     * sends a socket notice. Errors and failures show nothing to the user.
     */
    private void comment(IndexDataResponse dataResponse, String content, int position) {
        Map<String, String> map = new HashMap<>();
        // The post's order_id serves as the dynamic id, and the current user's id fills commentID.
        map.put("dynamicID", dataResponse.getOrder_id());
        map.put("labelID", "0");
        map.put("commentID", UserManager.getInstance().getUserId());
        map.put("gradeSum", "0");
        map.put("commentBodyCont", content);
        // Signed after the other five entries are in the map, as in loadDatas.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .Comments(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtils.showShort("评论成功，等待审核！");
                        try {
                            // The count is stored as text. For example, "3" becomes "4". A parse
                            // error skips the row update and the socket notice, because the catch
                            // covers the whole block.
                            dataResponse.setSum_comment(String.valueOf(Integer.parseInt(dataResponse.getSum_comment()) + 1));
                            // The row is looked up again, since the list may have been refreshed
                            // since the dialog opened.
                            int index = dataList.indexOf(dataResponse);
                            if (index >= 0) {
                                hotAdapter.setData(index, dataResponse);
                            }
                            SocketApi.sendCommetSucc(SpUtils.getString("user_ID", ""), dataResponse.getUser_all_id(), dataResponse.getOrder_id());
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }
}
