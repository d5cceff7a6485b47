/*
 * Shows one post, passed in as the serializable "data" extra, as the first row of a RecyclerView,
 * followed by its comments loaded page by page over HTTP. Pull-to-refresh and the adapter's
 * load-more both call loadData, and its callback hands each page to resolveData. The fields datas,
 * pageId, isLoadMore and isFirstLoad carry the paging state between these calls. Likes, deletion
 * and comment notices are sent through SocketApi, while posting a comment goes through the Http
 * service and the new comment is added to the list locally. Taps on the post row's child views
 * play its voice clip or open the author's page, the media viewer or the skill page.
 */
package com.elderix.project.module.common.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.HttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.DynamicDetailData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.project.module.common.ShowOneIamgeActivity;
import com.elderix.project.module.common.VideoActivity;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.DynamicCommentBean;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.socket.ZanCmd;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.main.SkillUserDetailActivity;
import com.elderix.tutuyue.mvpactivity.personpage.ReportActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowVoiceService;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;
import com.elderix.tutuyue.widget.BottomCommentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.img_zan)
    ImageView ivConcern;
    /**
     * True while the current request is a load-more. The load-more listener sets it, and only
     * refresh clears it.
     */
    private boolean isLoadMore;
    private ItemListAdapter mAdapter;
    /**
     * Page number sent as page_id. It starts at 1, refresh sets it back to 1, and it goes up by
     * one after each non-empty page.
     */
    private int pageId = 1;
    /**
     * Controls how a failed request is shown: while true, the retry view appears; after that, the
     * error is shown as a toast.
     */
    private boolean isFirstLoad = true;
    /**
     * The post being shown. Every request and action reads its user id and order id.
     */
    private DynamicDetailData mDetailData;
    /**
     * Rows behind the adapter. The post normally sits at index 0, with DynamicCommentBean rows
     * after it.
     */
    private List<MultiItemEntity> datas = new ArrayList<>();
    /**
     * Whether the current user has liked the post. getBool_praise sets the starting value, and a
     * like tap sets it to true.
     */
    private boolean isConcern;

    /**
     * initRecyclerView runs before the extras are read, so mAdapter exists when the post is added.
     * Comments are not requested here: loadData runs only from pull-to-refresh or load-more.
     */
    @Override
    protected void initView() {
        setCenterTitle("动态详情");
        initRecyclerView();
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_more), null, null, null);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mDetailData = (DynamicDetailData) extras.getSerializable("data");
            // If the post is missing, the screen closes at once, because every later step reads
            // mDetailData.
            if(ObjectUtils.isEmpty(mDetailData)){
                finish();
                return;
            }
            // A getBool_praise of 0 means not liked. Any other value, for example 1, shows
            // ic_dianzan_check and sets isConcern to true.
            if(mDetailData.getBool_praise()==0){
                ivConcern.setImageResource(R.drawable.ic_dianzan);
                isConcern = false;
            }else {
                ivConcern.setImageResource(R.drawable.ic_dianzan_check);
                isConcern = true;
            }
            datas.add(mDetailData);
            mAdapter.setNewData(datas);
        }
    }

    @Override
    protected void setToolbarRightTextClick() {
        super.setToolbarRightTextClick();
        showReportAndBlack();
    }

    private void initRecyclerView() {
        // Pull-to-refresh posts refresh() to the refresh layout's message queue instead of calling
        // it directly inside the listener.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(() -> refresh()));
        mAdapter = new ItemListAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more sets isLoadMore before loading, so resolveData appends the page instead of
        // replacing the list.
        mAdapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            loadData();
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Puts paging back at page 1. Setting isFirstLoad to true means a failure shows the retry view
     * again.
     */
    private void refresh() {
        isLoadMore = false;
        isFirstLoad = true;
        pageId = 1;
        loadData();
    }

    private void loadData() {
        // Without a post there is no user id or order id to query, so no request is sent.
        if (ObjectUtils.isEmpty(mDetailData)) {
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("userid", mDetailData.getUserId());
        params.put("order_id", mDetailData.getOrder_id());
        params.put("page_id", String.valueOf(pageId));
        // sign is added last, so it is computed from a map that already holds userid, order_id and
        // page_id.
        params.put("sign",CommonUtils.signAfterMd5(params));
        PPHttp.get("http://app.example:8001/Api/usercommentall.aspx")
                .params(params)
                .lifeCycle(this.bindUntilDestroy())
                .execute(new HttpCallBack<List<DynamicCommentBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        // The first failure shows the retry view. Later failures show a toast, and
                        // during load-more they also mark the load-more as failed.
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(e.getMessage());
                            if (isLoadMore) {
                                mAdapter.loadMoreFail();
                            }
                            showContent();
                        }
                    }

                    @Override
                    public void onSuccess(List<DynamicCommentBean> t) {
                        // A success during pull-to-refresh clears the old rows, including the
                        // post. resolveData puts the post back at the head.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            if (!ObjectUtils.isEmpty(datas)) {
                                datas.clear();
                            }
                            pageId = 1;
                        }
                        resolveData(t);
                    }

                    @Override
                    public void onComplete() {
                        // Stops the pull-to-refresh spinner once the request completes.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void resolveData(List<DynamicCommentBean> t) {
        // An empty page leaves pageId unchanged and ends load-more. After a refresh emptied datas,
        // the post goes back in as the only row.
        if (ObjectUtils.isEmpty(t)) {
            if (ObjectUtils.isEmpty(datas)) {
                datas.add(mDetailData);
                mAdapter.setNewData(datas);
            }
            mAdapter.loadMoreEnd();
            return;
        }
        // Example: the first page returns 20 comments, so pageId goes from 1 to 2, datas becomes
        // the post plus 20 comments, and loadMoreComplete keeps paging open. If the next page
        // returns 7, pageId becomes 3, the 7 are appended, and loadMoreEnd stops paging.
        isFirstLoad = false;
        pageId++;
        // Puts the post back at the head after a refresh has cleared datas.
        if (ObjectUtils.isEmpty(datas)) {
            datas.add(mDetailData);
        }
        // A fresh load replaces the adapter's data with the whole list. A load-more hands only the
        // new page to addData.
        if (!isLoadMore) {
            datas.addAll(t);
            mAdapter.setNewData(datas);
        } else if (t.size() > 0) {
            mAdapter.addData(t);
        }
        // A page with fewer than 20 items is treated as the last page.
        if (t.size() < 20) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        showContent();
    }

    /**
     * Bottom sheet with delete and report entries. The post's owner sees only delete, and anyone
     * else sees only report. This is decided by comparing the post's user id with the logged-in
     * user's id.
     */
    private void showReportAndBlack() {

        final DialogPlus dialogReport = DialogPlus.newDialog(this)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_report_black))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        View holderView = dialogReport.getHolderView();
        dialogReport.show();
        TextView tvBlack = holderView.findViewById(R.id.tv_black);
        TextView tvReport = holderView.findViewById(R.id.tv_report);
        View viewLine = holderView.findViewById(R.id.view_line);
        viewLine.setVisibility(View.GONE);
        if(mDetailData.getUserId().equals(UserManager.getInstance().getUserId())){
            tvReport.setVisibility(View.GONE);
            tvBlack.setText("删除");
        }else {
            tvBlack.setVisibility(View.GONE);
            tvReport.setText("举报");
        }
        tvBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBlackDialog();
                dialogReport.dismiss();
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DynamicDetailActivity.this, ReportActivity.class);
                // The report screen gets a fixed reportId string and the post author's id.
                intent.putExtra("reportId", "44");
                intent.putExtra("reportUserId", mDetailData.getUserId());
                startActivity(intent);
                dialogReport.dismiss();
            }
        });
        holderView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialogReport.dismiss());
    }

    private void showBlackDialog() {
        // Delete confirmation. OK sends the delete over the socket and shows the success toast
        // right away, without waiting for a reply, and this screen stays open.
        EasyAlertDialogHelper.createOkCancelDiolag(this, "您确认要删除动态吗?", "", true, new EasyAlertDialogHelper.OnDialogActionListener() {

            @Override
            public void doOkAction() {
                SocketApi.sendDelDynamic(SpUtils.getString("user_ID", ""), "1",mDetailData.getOrder_id());
                ToastUtils.showShort("删除成功");
            }

            @Override
            public void doCancelAction() {
            }
        }
        ).show();
    }

    /**
     * Handles the bottom bar's like and comment buttons.
     */
    @OnClick({R.id.lin_collect, R.id.lin_comment})
    public void onClickViewed(View v) {
        switch (v.getId()) {
            case R.id.lin_collect:
                // A like can't be undone here: once isConcern is true, further taps do nothing.
                if(isConcern) return;
                SocketApi.zan(new ZanCmd(UserManager.getInstance().getUserId(), mDetailData.getUserId(), mDetailData.getOrder_id()));
                // The icon and the flag change as soon as the like message is sent, not when a
                // reply arrives.
                ivConcern.setImageResource(R.drawable.ic_dianzan_check);
                isConcern = true;
                break;
            case R.id.lin_comment:
                showCommentDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the comment input. Only text sends are acted on: sendPic and the dismiss listener are
     * empty.
     */
    private void showCommentDialog() {
        BottomCommentDialog ocd = new BottomCommentDialog(this, false,true,true, "写评论~",
                new BottomCommentDialog.SendListener() {
                    @Override
                    public void sendPic(TalkFaceBean.GiftValueBean giftValueBean) {

                    }

                    @Override
                    public void send(String content) {
                        comment(content);
                    }
                });
        ocd.show();
        ocd.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {

            }
        });
    }

    /**
     * Posts a comment through the Http service. On success, it builds a DynamicCommentBean from
     * the logged-in user's profile and shows it at once, then notifies the post owner over the
     * socket. Errors and failures give no feedback.
     */
    private void comment(final String content) {
        Map<String, String> params = new HashMap<>();
        params.put("dynamicID", mDetailData.getOrder_id());
        params.put("labelID", "0");
        params.put("commentID", UserManager.getInstance().getUserId());
        params.put("gradeSum", "0");
        params.put("commentBodyCont", content);
        params.put("sign", CommonUtils.signAfterMd5(params));

        Http.getHttpService().Comments(params).compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.showShort("评论成功，等待审核！");
                        UserData userData = UserManager.getInstance().getUserData();
                        DynamicCommentBean commentBean = new DynamicCommentBean();
                        // comment_id holds the commenter's user id, the same value sent as the
                        // commentID request parameter.
                        commentBean.setComment_id(userData.getUserid());
                        commentBean.setName_nike(userData.getName_nike());
                        commentBean.setUser_pic(userData.getUser_pic());
                        commentBean.setUser_sex_addres(userData.getUser_sex_addres());
                        commentBean.setUser_vip_pic_addres(userData.getUser_vip_pic_addres());
                        commentBean.setUser_charm_lev_addres(userData.getUser_charm_lev_addres());
                        commentBean.setUser_treasure_lev_addres(userData.getUser_treasure_lev_addres());
                        commentBean.setComment_body_cont(content);
                        // createtime is the current epoch time in milliseconds, as a string.
                        commentBean.setCreatetime(System.currentTimeMillis()+"");
                        commentBean.setGrade_sum("0");
                        // The new comment goes in at index 0, ahead of every existing row, and the
                        // adapter is reset with the whole list.
                        datas.add(0,commentBean);
                        mAdapter.setNewData(datas);
                        SocketApi.sendCommetSucc(SpUtils.getString("user_ID", ""), mDetailData.getUserId(), mDetailData.getOrder_id());
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }


    /**
     * Only taps on the post row are handled. Comment rows fail the instanceof check and are
     * ignored. An empty data list returns before position is used.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(ObjectUtils.isEmpty(adapter.getData())) return;
        if(adapter.getData().get(position) instanceof DynamicDetailData){
            switch (view.getId()){
                case R.id.lin_voice:
                    // Plays the post's voice clip in the floating voice window. If the window is
                    // already showing, the clip is swapped in. Otherwise the service starts if
                    // overlay permission is granted; if not, permission is requested and nothing
                    // plays this time.
                    if(ObjectUtils.isNotEmpty(mDetailData)){
                        if(!TextUtils.isEmpty(mDetailData.getSkill_vod_sound())) {
                            SoundBean soundBean = new SoundBean();
                            soundBean.setUser_id(mDetailData.getUserId());
                            soundBean.setUser_name(mDetailData.getName_nick());
                            soundBean.setUser_pic(mDetailData.getUser_pic());
                            soundBean.setUser_sound(mDetailData.getSkill_vod_sound());
                            soundBean.setType(0);
                            if (WindowVoiceUtil.getInstance().isShowing()) {
                                WindowVoiceUtil.getInstance().changeMusic(soundBean);
                            } else {
                                if (FloatWindowManager.checkPermission(this)) {//有悬浮窗权限则开启服务
                                    Intent intent1 = new Intent(this, FloatWindowVoiceService.class);
                                    intent1.putExtra("SeiyuuData", soundBean);
                                    // On API 26 and above, the service is started with
                                    // startForegroundService, which requires it to call
                                    // startForeground soon afterwards. Older versions use
                                    // startService.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        startForegroundService(intent1);
                                    }else{
                                        startService(intent1);
                                    }
                                } else {
                                    FloatWindowManager.applyPermission(this, new FloatWindowManager.NotopemFloat() {
                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                }

                            }
                        }
                    }
                    break;
                case R.id.iv_head:
                    CommonUtils.goPersonMain(this,mDetailData.getUserId());
                    break;
                // A non-empty video cover means the post is a video: the video screen gets
                // skill_video under "videoUrl". Otherwise the image viewer gets skill_pic under
                // "imgUrl". These keys must match what VideoActivity and ShowOneIamgeActivity
                // read.
                case R.id.iv_cover:
                    if(ObjectUtils.isNotEmpty(mDetailData.getVideo_pic())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("videoUrl", mDetailData.getSkill_video());
                        ActivityUtils.startActivity(bundle, VideoActivity.class);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putString("imgUrl", mDetailData.getSkill_pic());
                        ActivityUtils.startActivity(bundle, ShowOneIamgeActivity.class);
                    }
                    break;
                case R.id.ll_skill:
                    // Opens the skill page only when the post has a skill id, passing it together
                    // with the author's id.
                    if (ObjectUtils.isNotEmpty(mDetailData.getSkill_id())){
                        Bundle bundle = new Bundle();
                        bundle.putString("skill_id",mDetailData.getSkill_id());
                        bundle.putString("user_id",mDetailData.getUserId());
                        ActivityUtils.startActivity(bundle, SkillUserDetailActivity.class);
                    }
                    break;

            }

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_detail;
    }
}
