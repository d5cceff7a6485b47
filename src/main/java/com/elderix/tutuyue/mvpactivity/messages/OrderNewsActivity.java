package com.elderix.tutuyue.mvpactivity.messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.OrderNews;
import com.elderix.tutuyue.bean.eventbus.OrderNewsTip;
import com.elderix.tutuyue.mvpactivity.adapter.OrderNewsRecyAdapter;
import com.elderix.tutuyue.mvpactivity.mine.OrderDetailActivity;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import com.elderix.tutuyue.widget.TitleLayout;
import com.bralaren.gen.OrderNewsDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * getLayoutId reads this annotation; without it getLayoutId throws a NullPointerException.
 */
@LayoutId(id = R.layout.ordernews_activity)
public class OrderNewsActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    OrderNewsRecyAdapter adapter;
    /**
     * Row clicks index this list, so it must always be the same list the adapter shows.
     */
    private List<OrderNews> datas = new ArrayList<>();

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter here; the screen reads the DAO directly.
        return null;
    }

    @Override
    protected void initView() {
        titleLayout.setBackgroundColor(UiUtil.getColor(this, R.color.white));
        titleLayout.setTitleBarDividerColor(R.color.dark_grayf8f8).setTitle("订单消息")
                .setTitleTextColor(R.color.dark_gray333333)
                .setLeftTextAndClick(R.string.empty, R.drawable.icon_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // Item changes never resize the list itself, so RecyclerView can skip a relayout.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, 10, R.color.dark_grayf8f8));

        //获取数据
        datas = daoSession.getOrderNewsDao().queryBuilder()
                .where(OrderNewsDao.Properties.UserId.eq((String) SpUtils.get("user_ID", "")))
                .orderDesc(OrderNewsDao.Properties.Time).list();
        // The rows are filtered by the stored user_ID and sorted newest first by Time.
        adapter = new OrderNewsRecyAdapter(datas, this);
        //加载缺省页
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty1, null));
        mRecyclerView.setAdapter(adapter);

        //清空红点
        SpUtils.put(AppContants.recentOrdersTipCount, 0);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        //跳转订单详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes datas, which only works while datas is the adapter's own
                // list.
                bundle.putSerializable("orderId", datas.get(position).getOrderid());
                goActivity(OrderDetailActivity.class, bundle);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        LayoutId annotation = this.getClass().getAnnotation(LayoutId.class);
        // The layout id comes from the @LayoutId annotation on the runtime class.
        return annotation.id();
    }

    //收到订单消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOrderNewsTipEvent(OrderNewsTip body) {
        // An event can arrive before initView has built the adapter; in that case nothing is
        // reloaded.
        if (adapter != null) {
            datas.clear();
            datas = daoSession.getOrderNewsDao().queryBuilder()
                    .where(OrderNewsDao.Properties.UserId.eq((String) SpUtils.get("user_ID", "")))
                    .orderDesc(OrderNewsDao.Properties.Time).list();
            // The new list is given to both datas and the adapter, so clicks and display stay
            // aligned.
            adapter.setNewData(datas);
        }

    }
}
