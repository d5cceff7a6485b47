/*
 * Lets the user rate a finished call with stars and one label, then submits the rating over the
 * socket and waits for a status reply. initView reads the call ID and the other party's avatar and
 * nickname from the launching intent. It then sets up the star bar and fills a three-column,
 * non-scrolling grid with labels loaded from the local database. onViewClicked requires a star
 * mark and a label, sends a CallCommentBean through SocketApi.commentCall, and shows a loader with
 * a six-second fallback. receviceCallComment clears that fallback flag, hides the loader and maps
 * status codes to toasts, finishing only on "200".
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.LablesTextData;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.CallCommentBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.TagallAdapter;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.StarBar;

import java.util.List;

public class CommentCallActivity extends BaseActivity {
    @BindView(R.id.img_head_url)
    CircleImageView imgHeadUrl;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.star)
    StarBar star;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    TagallAdapter adapter;
    /**
     * The empty defaults are replaced in initView by getStringExtra, which yields null when an
     * extra is absent.
     */
    String chatId="";
    String accept_userid="";

    @Override
    protected int getLayoutId() {
        return R.layout.call_comment_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            chatId = intent.getStringExtra("chat_id");
            accept_userid = intent.getStringExtra("accept_userid");
            String accept_userheadurl = intent.getStringExtra("accept_userheadurl");
            String accept_namenick = intent.getStringExtra("accept_namenick");

            // The avatar URL and nickname are display-only; they are not sent with the comment.
            ImageLoader.displayImg(this, accept_userheadurl, imgHeadUrl);
            tvNickName.setText(accept_namenick);

            // Makes the bar tappable, limits it to whole marks and caps it at five stars.
            star.setClickAble(true);
            //设置显示的整数
            star.setIntegerMark(true);
            //设置显示的总星星个数
            star.setStarCount(5);
            // This prompt stays until the first star change replaces it.
            tvLike.setText("请评分");
            //设置星星改变监听器
            star.setOnStarChangeListener(mark -> {
                String title = "";
                if (mark==1||mark==2){
                    title="不喜欢";
                }else if (mark==3){
                    title="喜欢";
                }else {
                    title="很喜欢";
                }
                // Builds two spans: the mark followed by the unit, colored F8BA35 at 13sp, then
                // the title at 13sp in the default color.
                SpanUtils.with(tvLike).append(mark + "分").setForegroundColor(getResources().getColor(R.color.color_F8BA35)).
                        setFontSize(13, true)
                        .append(title).setFontSize(13, true).create();

            });
            // Fixed size, no nested scrolling and a layout manager that refuses vertical scrolling
            // together make the grid lay out every label at full height. The grid itself never
            // scrolls.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false; // 禁止滑动
                }
            });
            // loadAll returns every stored label. If the table is empty, no label can be tapped,
            // themeID stays null and submission is always blocked.
            List<LablesTextData> datas = DbHelper.getInstance().getDaoSession().getLablesTextDataDao().loadAll();
            adapter = new TagallAdapter(datas, this);
            mRecyclerView.setAdapter(adapter);

            // Single selection: every label is unchecked, the tapped one is checked and its ID
            // stored, and setNewData redraws the grid. The lambda's adapter parameter shadows the
            // field.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                for (LablesTextData data : datas) {
                    data.setChecked(false);
                }
                datas.get(position).setChecked(true);
                themeID = datas.get(position).getId();
                adapter.setNewData(datas);
            });
        }
    }

    /**
     * Null until a label is tapped; TextUtils.isEmpty treats null as empty, so the commit check
     * catches it.
     */
    private String themeID;

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // A mark of 0 means no star has been chosen yet.
        if (star.getStarMark() == 0) {
            toast("请评分");
            return;
        }
        if (TextUtils.isEmpty(themeID)) {
            toast("请选择标签");
            return;
        }
        CallCommentBean bean = new CallCommentBean();
        bean.setCall_one_id(chatId);
        bean.setGrade_user(UserManager.getInstance().getUserId());
        // The mark is cast to int and sent as text, so a mark of 4 goes out as "4".
        bean.setUser_grade((int) star.getStarMark()+"");
        // The rated party is the other call participant; grade_user is the signed-in user.
        bean.setUserid(accept_userid);
        bean.setUser_grade_lable_id(themeID);
        SocketApi.commentCall(bean);
        showLoading();
        // Set before the delayed check is posted. A reply resets it, so the runnable then skips
        // hideLoading. With no reply, the loader is hidden after 6000 ms without any message.
        isTimeOut=true;
        // The Handler binds to the looper of the calling thread, here the main thread handling the
        // click.
        new Handler().postDelayed(() -> {
            if (isTimeOut){
                hideLoading();
            }
        },6000);
    }

    private boolean isTimeOut;
    @Override
    public void receviceCallComment(SocketEvent socketEvent) {
        super.receviceCallComment(socketEvent);
        isTimeOut=false;
        hideLoading();
        if (socketEvent != null) {
            //200 操作成功 201 格式错误 202 数据错误 203 无权评论
            switch (socketEvent.getStatusCode()) {
                case "200":
                    toast("评论成功");
                    finish();
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("数据错误");
                    break;
                case "203":
                    toast("无权评论");
                    break;
            }
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
