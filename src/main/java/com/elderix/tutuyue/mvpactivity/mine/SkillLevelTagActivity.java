/*
 * Shows skill level tags in a four-column grid and hands the tapped tag back to the caller. The
 * tags come from the local SkillLevStateBean table. When that table is empty, the screen calls
 * HttpService.getBaseKey with the stored user id instead, and nothing here reloads the grid after
 * that call. A tap returns result code 3 with the tag's group value and its id as a string, then
 * closes the screen.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.HttpService;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.baseKey.SkillLevStateBean;
import com.elderix.tutuyue.mvpactivity.main.adapter.SkillLevelTagAdapter;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.ActivityTitle;

import java.util.ArrayList;
import java.util.List;

public class SkillLevelTagActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.skill_title)
    ActivityTitle mTitle;

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private SkillLevelTagAdapter mAdapter;

    /**
     * This one list backs the adapter, so items added here are what the grid shows.
     */
    private List<SkillLevStateBean> stateBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill_level_tag;
    }

    @Override
    protected void initView() {
        mTitle.setMoreTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
        // The grid uses four columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new SkillLevelTagAdapter(stateBeans);
        mRecyclerView.setAdapter(mAdapter);
        // The activity is the item listener, so taps reach onItemClick with the tapped position.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        querySkill();
    }

    private void querySkill() {
        // Reads every stored row with no filter or ordering, so the grid follows the table's
        // default query order.
        List<SkillLevStateBean> list = DbHelper.getInstance().getDaoSession().getSkillLevStateBeanDao().queryBuilder().list();
        if (list != null && list.size() > 0) {
            stateBeans.addAll(list);
            // setNewData receives the same list the adapter was built with, so the adapter redraws
            // from these rows.
            mAdapter.setNewData(stateBeans);
        } else {
            // Runs only when the table is empty or the query returned null. The grid stays empty
            // on this pass.
            HttpService.getBaseKey(SpUtils.getString("user_ID", ""));
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {

        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The size check skips empty lists. position comes from the adapter over stateBeans, so it
        // indexes the same list.
        if (stateBeans.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("skillTitle", stateBeans.get(position).getGroup_values());
                intent.putExtra("skillId", String.valueOf(stateBeans.get(position).getId()));
                // Result code 3 is what the caller must check for. skillId is sent as a string
                // because getId is converted with String.valueOf.
                setResult(3, intent);
                finish();

        }

    }
}
