/*
 * Shows the recent-visitors screen. initView gives it a white title bar whose back button closes
 * the screen, then fills a vertical, divided RecyclerView from the activity's own RecentLook list
 * through RecentLookRecyAdapter.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.RecentLook;
import com.elderix.tutuyue.mvpactivity.adapter.RecentLookRecyAdapter;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import com.elderix.tutuyue.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近访问
 */
@LayoutId(id = R.layout.recent_look_activity)
public class RecentLookActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    RecentLookRecyAdapter adapter;
    private List<RecentLook> datas = new ArrayList<RecentLook>();

    @Override
    protected int getLayoutId() {
        // Reads the layout id from the class's LayoutId annotation. getAnnotation returns null
        // when the annotation is absent, so removing it from the class makes this line throw.
        return getClass().getAnnotation(LayoutId.class).id();
    }

    @Override
    protected void initView() {
        titleLayout.setBackgroundColor(UiUtil.getColor(this, R.color.white));
        titleLayout.setTitleBarDividerColor(R.color.dark_grayf8f8).setTitle("最近来访").setTitleTextColor(R.color.dark_gray333333).setLeftTextAndClick(R.string.empty, R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fixed size lets RecyclerView skip re-measuring itself when only the adapter's contents
        // change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                1, R.color.dark_grayf8f8));
        datas.add(new RecentLook());
        datas.add(new RecentLook());
        datas.add(new RecentLook());
        // The adapter is created after the list is filled, so it starts out holding those three
        // entries.
        adapter = new RecentLookRecyAdapter(datas, this);
        mRecyclerView.setAdapter(adapter);

    }
    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


}
