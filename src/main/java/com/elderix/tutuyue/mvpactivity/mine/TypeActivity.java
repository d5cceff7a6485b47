/*
 * Lists skill categories stored in the local database in a four-column grid, in one of two modes
 * chosen by the needSure extra. In select mode it fetches the user's skills to copy audit states
 * onto the categories. It then lets one category be checked, and the title's more button returns
 * that category's title and id with result code 2. In browse mode a tap opens SkillDetailActivity
 * with the tapped category instead. typeBeans is the shared state: the adapter, the click handler
 * and the network callback all read or write the same objects.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.bean.TypeBean;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.main.SkillDetailActivity;
import com.elderix.tutuyue.mvpactivity.main.adapter.TypeAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.ActivityTitle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.skill_title)
    ActivityTitle mTitle;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    private TypeAdapter mAdapter;
    /**
     * Loaded once in initView. Checked flags and audit states are written into these objects, and
     * the adapter is refreshed from the same list.
     */
    private List<TypeBean> typeBeans;
    /**
     * typeTitle and typeId are set only by a tap in select mode. Both must be non-empty before the
     * more button returns a result.
     */
    private String typeTitle;
    private String typeId;
    /**
     * Defaults to true and is overwritten only when the intent carries extras. With no extras the
     * screen stays in select mode but neither requests audit states nor recolours the more text.
     */
    private boolean needSure = true;


    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        // needSure is read here and set in initView from the extras. In browse mode the more
        // button gets no listener.
        if (!needSure) {
            return;
        }
        mTitle.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(typeId) && !TextUtils.isEmpty(typeTitle)) {
                    Intent intent = new Intent();
                    intent.putExtra("typeTitle", typeTitle);
                    intent.putExtra("typeId", typeId);
                    // The caller receives result code 2 with typeTitle and typeId extras. Without
                    // a pick, a toast is shown and the screen stays open.
                    setResult(2, intent);
                    finish();
                } else {
                    toast("请选择技能分类！");
                }

            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        // Every stored category is loaded; nothing is filtered at this point.
        typeBeans = DbHelper.getInstance().getDaoSession().getTypeBeanDao().queryBuilder().list();

        // With no stored categories no adapter is created, so mAdapter stays null. The later
        // setNewData calls are guarded by the same size check.
        if (typeBeans != null && typeBeans.size() > 0) {
            mAdapter = new TypeAdapter(typeBeans);
            mAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mAdapter);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            needSure = extras.getBoolean("needSure", true);
            if (needSure) {
                mTitle.setMoreTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));

                requestDatas();
            } else {
                mTitle.setMoreText("");
            }
        }

        // Four categories per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (typeBeans != null) {
            // The catch-all category is rejected in both modes, before the mode is checked.
            if (typeBeans.get(position).getGroup_key().equals("所有分类")) {
                toast("请选择其它分类！");
                return;
            }
            if (needSure) {
                //正在审核和已结审核的不能选择
                if (typeBeans.get(position).getAudit_state() == 61 || typeBeans.get(position).getAudit_state() == 60) {
                    return;
                }
                typeTitle = typeBeans.get(position).getGroup_key();
                typeId = String.valueOf(typeBeans.get(position).getType_id());

                // Clearing every flag before setting the tapped one keeps at most one category
                // checked. setNewData then redraws the whole list.
                for (int i = 0; i < typeBeans.size(); i++) {
                    typeBeans.get(i).setChecked(false);
                }
                typeBeans.get(position).setChecked(true);
                mAdapter.setNewData(typeBeans);
            } else {
                Bundle bundle = new Bundle();
                // The tapped TypeBean itself is passed as a Parcelable under typeDetailData.
                bundle.putParcelable("typeDetailData", typeBeans.get(position));
                goActivity(SkillDetailActivity.class, bundle);
            }

        }
    }


    /**
     * Sends the stored user id with its sign. Each returned skill is matched to a category whose
     * type id, as a string, equals the skill's base id. For example, base id "12" matches type id
     * 12, and that category takes the skill's audit state.
     */
    private void requestDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SpUtils.getString("user_ID", ""));
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().personalskillall(map).compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<ServiceSkill>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<ServiceSkill> list) {//如果该项返回值为正在审核，则只显示，不可操作
                        // Each skill is compared with every category. If several skills match one
                        // category, the last one in the response wins.
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < typeBeans.size(); j++) {
                                if (list.get(i).getSkill_base_id().equals(typeBeans.get(j).getType_id() + "")) {
                                    typeBeans.get(j).setAudit_state(list.get(i).getAudit_state());
                                }
                            }
                        }
                        // Redraws only when there are categories, which is also the only case in
                        // which mAdapter exists.
                        if (typeBeans != null && typeBeans.size() > 0) {
                            mAdapter.setNewData(typeBeans);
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
