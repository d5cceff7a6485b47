/*
 * Shows a header of fixed entries above the current user's recent conversations, read from the
 * local database with the newest first. The list and the two unread badges are refreshed on every
 * resume and whenever the tab is shown again, and the public event methods redraw one part when a
 * message or notice arrives. Rows open the single chat with the stored peer, and each header row
 * opens its own screen.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bralaren.gen.RecentConnectNewsDao;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.module.message.CallRecordActivity;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.RecentConnectNews;
import com.elderix.tutuyue.mvpactivity.adapter.RecentNewsRecyAdapter;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.drop.DropFake;

import java.util.ArrayList;
import java.util.List;

/**
 * MainActivity's messages tab: entries for notices, official news, the lobby chat and call
 * records, then the private conversations of this user, newest first, with their unread counts.
 */
public class MessagesFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private DropFake tvSysCount;
    private DropFake tvOrderCount;
    private RecentNewsRecyAdapter adapter;
    /**
     * Shared with the adapter; loadConversations refills it in place and notifies, so the adapter
     * keeps the same list.
     */
    private final List<RecentConnectNews> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_messages_tab;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initWidget(View root) {
        recyclerView = root.findViewById(R.id.recycle_recent_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated with the list as parent but not attached, so its layout params fit the
        // RecyclerView; addHeaderView then places it above the rows.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_messages_tab, recyclerView, false);
        tvSysCount = header.findViewById(R.id.tv_sys_news_count);
        tvOrderCount = header.findViewById(R.id.tv_order_news_count);
        header.findViewById(R.id.rl_sys_news).setOnClickListener(v -> ActivityUtils.startActivity(SysNewsActivity.class));
        header.findViewById(R.id.rl_order_news).setOnClickListener(v -> ActivityUtils.startActivity(OrderNewsActivity.class));
        header.findViewById(R.id.rl_guanfang_news).setOnClickListener(v -> ActivityUtils.startActivity(GuanfangNewsActivity.class));
        header.findViewById(R.id.rl_haitalk).setOnClickListener(v -> ActivityUtils.startActivity(HaitalkActivity.class));
        header.findViewById(R.id.rl_call_record).setOnClickListener(v -> ActivityUtils.startActivity(CallRecordActivity.class));

        adapter = new RecentNewsRecyAdapter(datas, getContext());
        adapter.addHeaderView(header);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's stored peer id, name and head picture open that conversation.
                RecentConnectNews news = datas.get(position);
                CommonUtils.goSingleMessage(getContext(), news.getUserSendId(), news.getUserName(), news.getHeadUrl());
            }
        });
    }

    /**
     * Empty: loading happens in onResume and onHiddenChanged instead, so the data is fresh each
     * time the tab comes back.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so switching back to this tab reloads
        // here.
        if (!hidden) {
            refresh();
        }
    }

    /** A private message arrived: the list and its unread counts change. */
    public void recMsgResponce() {
        loadConversations();
    }

    public void onReceiveSystemNewsTipEvent() {
        // System and order notices both redraw both badges, because showTipCounts reads the two
        // counts together.
        showTipCounts();
    }

    public void onReceiveOrderNewsTipEvent() {
        showTipCounts();
    }

    private void refresh() {
        loadConversations();
        showTipCounts();
    }

    private void loadConversations() {
        // Guards calls that arrive before initWidget has built the adapter, such as an event
        // delivered early.
        if (adapter == null) {
            return;
        }
        // Only conversations stored for the logged-in user id are shown, ordered by latest send
        // time so the newest is on top.
        List<RecentConnectNews> list = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().queryBuilder()
                .where(RecentConnectNewsDao.Properties.CurrentUserId.eq(SpUtils.getString("user_ID", "")))
                .orderDesc(RecentConnectNewsDao.Properties.LatestSendMillsecs).list();
        datas.clear();
        datas.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void showTipCounts() {
        if (tvSysCount == null) {
            return;
        }
        // A missing count reads as the default 0, which hides its badge.
        showCount(tvSysCount, (int) SpUtils.get(AppContants.recentGuanfangTipCount, 0));
        showCount(tvOrderCount, (int) SpUtils.get(AppContants.recentOrdersTipCount, 0));
    }

    private void showCount(DropFake view, int count) {
        // Example: 7 shows "7", 150 shows "99+", and 0 or a negative count hides the view.
        if (count > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
