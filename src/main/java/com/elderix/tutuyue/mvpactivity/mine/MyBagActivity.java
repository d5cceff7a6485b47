/*
 * Shows the bag items stored in the local database in a four-column grid, sorted by Gift_money
 * from highest to lowest. An empty-state view appears when there are no items. The data is read
 * once in initView; initData and initListener do nothing, and no presenter is used.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.mvpactivity.adapter.BagAdapter;
import com.bralaren.gen.BegResponseDao;

import java.util.List;

//我的背包
public class MyBagActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bag;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Runs the query synchronously on the calling thread, using the daoSession inherited from
        // BaseActivity. There is no refresh later, so items added while the screen is open do not
        // appear.
        List<BegResponse> mList = daoSession.getBegResponseDao().queryBuilder()
                .orderDesc(BegResponseDao.Properties.Gift_money)
                .list();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,4));
        BagAdapter adapter=new BagAdapter(mList);
        mRecyclerView.setAdapter(adapter);
        // The adapter shows this view in place of the grid whenever the list it holds is empty.
        View empty = LayoutInflater.from(this).inflate(R.layout.view_empty1, null);
        adapter.setEmptyView(empty);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
