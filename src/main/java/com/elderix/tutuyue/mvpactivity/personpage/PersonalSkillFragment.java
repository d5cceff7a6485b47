/*
 * Shows one user's service skills in a list fragment and lets the viewer order, edit or open each
 * one. getInstance stores the user ID in the arguments, and onLazyInitView reads it back and calls
 * requestDatas. requestDatas fetches the user's skills, keeps those that pass the audit filter and
 * hands them to the adapter. The click listeners set up in initView read rows from datas by
 * position, so datas must stay in the order the rows are shown. The order button opens ordering
 * for another user's skill and editing for the viewer's own.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.ServiceSkillDetailRecyAdapter;
import com.elderix.tutuyue.mvpactivity.main.SkillUserDetailActivity;
import com.elderix.tutuyue.mvpactivity.mine.EditSkillActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalSkillFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Rows backing the adapter; only requestDatas fills it, and both click handlers look rows up
     * here by adapter position.
     */
    private List<ServiceSkill> datas = new ArrayList<>();
    private ServiceSkillDetailRecyAdapter adapter;

    /**
     * Stores the user ID under the "userId" argument key, which onLazyInitView reads back to load
     * that user's skills.
     */
    public static PersonalSkillFragment getInstance(String userId){
        PersonalSkillFragment sf = new PersonalSkillFragment();
        Bundle bundle =new Bundle();
        bundle.putString("userId",userId);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));
        adapter = new ServiceSkillDetailRecyAdapter(datas, getContext());
        mRecyclerView.setAdapter(adapter);
        // The empty view appears while the adapter has no rows, such as before the request returns
        // or when no skill passes the audit filter.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_xiadan) {
                // The order button depends on whether the row belongs to the viewer. Another
                // user's skill leads to ordering only while isStart_bit is true; otherwise a toast
                // says it was already ordered. The viewer's own skill leads to editing.
                if (!datas.get(position).getUser_all_id().equals(SpUtils.getString("user_ID", ""))) {
                    //跳转下单页面
                    if (datas.get(position).isStart_bit()) {
                        Intent intent = new Intent(getContext(), XiadanActivity.class);
                        intent.putExtra("userId", datas.get(position).getUser_all_id());
                        intent.putExtra("skill_type", datas.get(position).getSkill_base_id_exp());
                        intent.putExtra("skill_price", datas.get(position).getSkill_price());
                        intent.putExtra("skillTypeBaseId", datas.get(position).getSkill_base_id());
                        intent.putExtra("skill_cover",datas.get(position).getSkill_pic());
                        ActivityUtils.startActivity(intent);
                    } else {
                        ToastUtils.showShort("该技能已下单");
                    }
                } else {
                    //编辑
                    try {
                        // Editing needs a skill ID that is neither empty nor "0", and when
                        // isFastClick reports true the tap is dropped before the edit screen
                        // opens.
                        if (!TextUtils.isEmpty(datas.get(position).getSkill_id()) && !datas.get(position).getSkill_id().equals("0")) {
                            if (CommonUtils.isFastClick()) {
                                return;
                            }
                            Intent intent = new Intent(getActivity(), EditSkillActivity.class);
                            intent.putExtra("skillId", "" + datas.get(position).getSkill_id());
                            ActivityUtils.startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Tapping the row itself opens the skill detail screen with the row's skill ID, base skill
        // ID and owner ID.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                //技能详情
                Intent intent = new Intent(getContext(), SkillUserDetailActivity.class);
                intent.putExtra("skill_id", datas.get(position).getSkill_id());
                intent.putExtra("skill_base_id", datas.get(position).getSkill_base_id());
                intent.putExtra("user_id", datas.get(position).getUser_all_id());
                startActivity(intent);
            } catch (Exception e) {
            }
        });

    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The request runs only when a non-empty userId argument is present, so a fragment built
        // without getInstance shows just the empty view.
        Bundle bundle =getArguments();
        if (bundle!=null){
            String str =bundle.getString("userId");
            if (ObjectUtils.isNotEmpty(str)){
                requestDatas(str);
            }
        }
    }

    public void requestDatas(String userId) {
        // Once datas holds any row the call returns at once, even for a different userId. A result
        // that filtered down to nothing leaves datas empty, so a later call requests again.
        if (datas!=null&&datas.size()>0){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        // The sign is computed while the map holds only userid, so it covers that entry and not
        // itself; e.g. {userid=42} is signed, then sign is added as a second entry.
        map.put("sign",CommonUtils.signAfterMd5(map));
        Http.getHttpService().personalskillall(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<ServiceSkill>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<ServiceSkill> data) {
                        // Clearing first keeps a repeated success from duplicating rows; e.g. five
                        // skills of which two have the audit state below leave exactly two rows.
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

                    // Errors and failures leave datas and the shown rows as they were.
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

    @Override
    protected int getLayout() {
        // SkillView inflates the same skill_view layout; it must contain recycle_view for the
        // binding to succeed.
        return R.layout.skill_view;
    }
}
