/*
 * A LinearLayout form of the personal skill list for use inside an Activity. It inflates
 * skill_view into itself, binds the RecyclerView and wires the order button, then fills the list
 * when requestDatas is called with a user ID. Nothing loads on construction, so the owner must
 * call requestDatas. The order button leads to ordering for another user's skill and to editing
 * for the viewer's own. Rows are read from datas by position, and only requestDatas changes datas.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.ServiceSkillDetailRecyAdapter;
import com.elderix.tutuyue.mvpactivity.mine.EditSkillActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillView extends LinearLayout {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    private List<ServiceSkill> datas = new ArrayList<>();
    ServiceSkillDetailRecyAdapter adapter;
    /**
     * The Activity passed to the constructor; it is the context for inflation and for the adapter,
     * and it starts both launched screens.
     */
    private  Activity activity;
    public SkillView(@NonNull Activity context) {
        super(context);
        this.activity=context;
        // initView runs inside the constructor, so the list and its listeners are set up before
        // the view is handed back.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.skill_view,this);
        // inflate with this as root attaches the layout and returns this, so view is the SkillView
        // itself and serves as both bind target and source.
        ButterKnife.bind(view,this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));
        adapter = new ServiceSkillDetailRecyAdapter(datas, activity);
        mRecyclerView.setAdapter(adapter);
        // The empty view stays until requestDatas delivers at least one row that passes the audit
        // filter.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null));
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.btn_xiadan) {
                // An owner ID that differs from the stored user_ID marks another user's skill,
                // which can be ordered only while isStart_bit is true; otherwise a toast says it
                // was already ordered.
                if (!datas.get(position).getUser_all_id().equals(SpUtils.getString("user_ID", ""))) {
                    //跳转下单页面
                    if (datas.get(position).isStart_bit()) {
                        Intent intent = new Intent(activity, XiadanActivity.class);
                        intent.putExtra("userId", datas.get(position).getUser_all_id());
                        intent.putExtra("skill_type", datas.get(position).getSkill_base_id_exp());
                        intent.putExtra("skill_price", datas.get(position).getSkill_price());
                        intent.putExtra("skillTypeBaseId", datas.get(position).getSkill_base_id());
                        intent.putExtra("skill_cover",datas.get(position).getSkill_pic());
                        activity.startActivity(intent);
                    } else {
                        ToastUtils.showShort("该技能已下单");
                    }
                } else {
                    //编辑
                    try {
                        // Editing needs a skill ID that is neither empty nor "0", and a true
                        // isFastClick drops the tap before EditSkillActivity starts.
                        if (!TextUtils.isEmpty(datas.get(position).getSkill_id()) && !datas.get(position).getSkill_id().equals("0")) {
                            if (CommonUtils.isFastClick()) {
                                return;
                            }
                            Intent intent = new Intent(activity, EditSkillActivity.class);
                            intent.putExtra("skillId", "" + datas.get(position).getSkill_id());
                            activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

    }

    public void requestDatas(String userId) {
        // The load happens once: any row already in datas makes this return, whatever userId is
        // passed, while an empty filtered result allows another try.
        if (datas!=null&&datas.size()>0){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        // The sign covers only the userid entry, because it is computed before the sign key is put
        // into the map.
        map.put("sign",CommonUtils.signAfterMd5(map));
        Http.getHttpService().personalskillall(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<ServiceSkill>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<ServiceSkill> data) {
                        // Clearing before refilling means the list holds only the latest filtered
                        // result, never stacked copies.
                        datas.clear();
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                // only skills with audit state 61 are shown
                                if (data.get(i).getAudit_state() == 61) {
                                    datas.add(data.get(i));
                                }
                            }
                        }
                        adapter.setNewData(datas);
                    }

                    @Override
                    protected void onError(ApiException error) {

                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });


    }
}
