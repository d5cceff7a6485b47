/*
 * A vertical view that lists the comments of one PersonInfoBean.UserDynamicBean, with
 * swipe-to-refresh and paged loading. initData must run first: it stores the bean, shows the
 * comments that came with it and sets the next page to 2, and until then requestDatas and
 * refreshDatas return at once. requestDatas appends the next page and refreshDatas reloads page 1.
 * Both share the datas list, pageNum and the isLoadEnd flag that gates paging. Tapping an item's
 * lin_more child opens a full-height bottom sheet with its own list.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.tools.ScreenUtils;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.CommentDetailBean;
import com.elderix.tutuyue.bean.DynamicCommentBean;
import com.elderix.tutuyue.bean.PersonInfoBean;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.CommentdetailAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.DynamicCommentRecyAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicCommentView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener  {


    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefreshLayout;

    private Activity activity;

    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior mDialogBehavior;
    /**
     * Backing list shared by the adapter and both request paths; it is appended to and, during a
     * pull refresh, cleared.
     */
    List<DynamicCommentBean> datas = new ArrayList<>();
    DynamicCommentRecyAdapter adapter;
    /**
     * Page number sent as page_id by requestDatas, incremented after each non-empty page.
     */
    private int pageNum = 1;
    /**
     * True while a page request is pending or paging has ended, false when another page may be
     * fetched. It starts true, so the adapter's load-more shows the end footer instead of
     * requesting until loadMore or a successful page clears it.
     */
    private boolean isLoadEnd = true;
    private int initMorecount=0;
    PersonInfoBean.UserDynamicBean userDynamicBean;
    public DynamicCommentView(@NonNull Activity context) {
        super(context);
        activity = context;
        initView();
    }





    /**
     * Lets the host start the first paged fetch; it is ignored while isLoadEnd is false, because
     * the adapter's own load-more handles paging then.
     */
    public void loadMore(){
        if (isLoadEnd)
            requestDatas();
    }
    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_dynamic_comment_view, this);
        // Inflating with this as root returns this view itself, so binding fills the @BindView
        // fields from its own new children.
        ButterKnife.bind(view, this);
        mRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mRefreshLayout.setColorSchemeResources(R.color.color_activity_blue_bg);
        // The spinner's end offset of 24 dp is converted to pixels for this screen.
        mRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mRefreshLayout.setOnRefreshListener(this);


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, 20, R.color.white));
        adapter = new DynamicCommentRecyAdapter(datas,activity);
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.e("zs","加载更多");
                // Waits one second on the creating thread's looper, then fetches only if paging is
                // open; setting isLoadEnd to true first stops another trigger from sending a
                // duplicate request while this one is pending.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLoadEnd) {
                            isLoadEnd = true;
                            requestDatas();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 1000);

            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Only the lin_more child reacts and the position is not used, so every row opens the same
        // sheet.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()== R.id.lin_more){
                    showCommentDialog();
                }
            }
        });
    }

    private void showCommentDialog() {
        View bottomView = View.inflate(activity, R.layout.dialog_bottomsheet, null);//加载bottomview

        RecyclerView rv = bottomView.findViewById(R.id.recycle_view);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, 10, R.color.white));
        // The sheet's list is filled with four new, empty CommentDetailBean objects.
        List<CommentDetailBean> datas1 = new ArrayList<>();
        datas1.add(new CommentDetailBean());
        datas1.add(new CommentDetailBean());
        datas1.add(new CommentDetailBean());
        datas1.add(new CommentDetailBean());
        CommentdetailAdapter adapter1 = new CommentdetailAdapter(datas1,activity);
        rv.setAdapter(adapter1);

        bottomSheetDialog = new BottomSheetDialog(activity, R.style.dialogSheet);//dialog的style样式

        bottomSheetDialog.setContentView(bottomView);

        mDialogBehavior = BottomSheetBehavior.from((View) bottomView.getParent());//父视图添加事件处理器，不然下面不能设置状态（behavior类中的）
        // A peek height equal to the screen height makes the sheet open at full height rather than
        // as a partial peek.
        mDialogBehavior.setPeekHeight(ScreenUtils.getScreenHeight(activity));//折叠高度设为屏幕高度

        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {//bottomsheet状态改变就会有回调
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                if(newState==BottomSheetBehavior.STATE_HIDDEN){
                    bottomSheetDialog.dismiss();
                    mDialogBehavior.setState(mDialogBehavior.STATE_COLLAPSED);//hidden状态dialog的view是不显示的，这里固定状态为折叠
                }
            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {

            }
        });
        bottomSheetDialog.show();
    }


    public void requestDatas(){
        // Without a stored bean there are no ids to send, so nothing is requested before initData.
        if (userDynamicBean == null){
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", "" + userDynamicBean.getUser_all_id());
        map.put("order_id", "" + userDynamicBean.getOrder_id());
        map.put("page_id", ""+pageNum);
        // The sign is computed over the three entries already in the map, so it must be added
        // last; any parameter put after it would not be covered by it.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().usercommentall(map)
                .compose(CommonTransformer.<List<DynamicCommentBean>>compose())
                .subscribe(new BaseObserver<List<DynamicCommentBean>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<DynamicCommentBean> t) {
                        // During a pull refresh with the network available, the old rows are
                        // cleared before the page is added; without a network the list is kept.
                        if (mRefreshLayout.isRefreshing() && NetworkUtil.isNetworkAvailable(getContext())) {
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page ends paging only if a request was marked pending;
                        // isLoadEnd stays true, so later load-more triggers just show the end
                        // footer.
                        if (t.size() == 0) {
                            if (isLoadEnd) {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // A non-empty page reopens paging by clearing isLoadEnd, then appends
                            // and advances pageNum. For example, after initData page 2 arrives,
                            // pageNum becomes 3 and the next load-more asks for page 3.
                            if (isLoadEnd) {
                                adapter.loadMoreComplete();
                                isLoadEnd = false;
                            }
                            datas.addAll(t);
                            pageNum++;
                            adapter.setNewData(datas);
                        }

                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // Code 302 ends paging the same way an empty page does. Other failures
                        // show the load-more retry footer.
                        if (code == 302) {
                            if (isLoadEnd) {
                                adapter.loadMoreEnd();
                            }
                        } else if (isLoadEnd) {
                            adapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (isLoadEnd) {
                            adapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // The spinner is stopped in onFinish so that both success and failure end
                        // the refresh; any exception here is ignored.
                        try {
                            if (mRefreshLayout!=null&&mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        }catch (Exception e){

                        }
                    }
                });

    }

    //进入页面时载入已有评论
    public void initData(PersonInfoBean.UserDynamicBean mDatas) {
        // Page 1 comes embedded in the bean as user_comment, so paging continues from page 2.
        pageNum = 2;
        userDynamicBean = mDatas;
        // A null or empty user_comment leaves the list unchanged, but the bean is still stored so
        // that requests can run.
        if (mDatas.getUser_comment()!=null&&mDatas.getUser_comment().size()>0){
            datas.addAll(mDatas.getUser_comment());
            adapter.setNewData(datas);
        }
    }
    @Override
    public void onRefresh() {
        // Resets paging to page 1; refreshDatas itself always sends page_id 1 and leaves pageNum
        // at 2 after a non-empty result.
        pageNum = 1;
        refreshDatas();
    }

    //刷新数据
    public void refreshDatas(){

        if (userDynamicBean == null){
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", "" + userDynamicBean.getUser_all_id());
        map.put("order_id", "" + userDynamicBean.getOrder_id());
        map.put("page_id", "" +"1");
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().usercommentall(map)
                .compose(CommonTransformer.<List<DynamicCommentBean>>compose())
                .subscribe(new BaseObserver<List<DynamicCommentBean>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<DynamicCommentBean> t) {
                        if (mRefreshLayout.isRefreshing() && NetworkUtil.isNetworkAvailable(getContext())) {
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // After a refresh isLoadEnd is true and the end footer shows in both
                        // cases, so further pages come only from an explicit loadMore call.
                        if (t.size() == 0) {
                            adapter.loadMoreEnd();
                            isLoadEnd = true;
                        } else {
                            datas.addAll(t);
                            pageNum++;
                            adapter.setNewData(datas);
                            isLoadEnd = true;
                            adapter.loadMoreEnd();
                        }

                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // Only code 302 ends paging here; other failures and onError leave the
                        // paging state unchanged, and onFinish still stops the spinner.
                        if (code == 302) {
                            adapter.loadMoreEnd();
                            isLoadEnd = true;
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {
                        try {
                            if (mRefreshLayout!=null&&mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }


}
