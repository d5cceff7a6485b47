/*
 * Lists one user's approved skills and returns the tapped one to the caller. initView picks the
 * user id and builds the list. initData fetches all of that user's skills and keeps the approved
 * ones in datas. The item listener reads the same list by position to build the result intent.
 * Because the adapter shows datas directly, a click position maps straight onto the filtered list.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.ServiceSkillRecyAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.ActivityTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks one approved skill of a user ("user_id", or the logged-in user) and returns it with
 * result code 2: "skillType" (name), "skillTypeBaseId" and "skill_price".
 */
public class ServiceSkillActivity extends BaseActivity {

    /**
     * Result code set together with the chosen skill. Leaving without a pick keeps the activity's
     * default cancelled result.
     */
    public static final int RESULT_SKILL = 2;

    private ServiceSkillRecyAdapter mAdapter;
    private final List<ServiceSkill> datas = new ArrayList<>();
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_skill_b;
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("user_id");
        // A missing or empty "user_id" extra falls back to the logged-in user.
        if (TextUtils.isEmpty(userId)) {
            userId = SpUtils.getString("user_ID", "");
        }
        ActivityTitle title = findViewById(R.id.service_skill_title);
        title.setTitle("选择技能");
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ServiceSkillRecyAdapter(datas, this);
        // The empty view shows whenever datas is empty, for example when every skill has been
        // filtered out.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty1, null));
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ServiceSkill skill = datas.get(position);
            Intent data = new Intent();
            data.putExtra("skillType", skill.getSkill_base_id_exp());
            data.putExtra("skillTypeBaseId", skill.getSkill_base_id());
            // A null or empty price becomes "0", so the price extra always holds a value.
            data.putExtra("skill_price", TextUtils.isEmpty(skill.getSkill_price()) ? "0" : skill.getSkill_price());
            setResult(RESULT_SKILL, data);
            finish();
        });
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("sign", CommonUtils.signAfterMd5(map));
        showLoading();
        Http.getHttpService().personalskillall(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<ServiceSkill>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<ServiceSkill> data) {
                        // Clearing first keeps a repeated load from duplicating rows. A null reply
                        // leaves the list empty.
                        datas.clear();
                        if (data != null) {
                            for (ServiceSkill skill : data) {
                                // Only approved skills can be chosen, as on the skill pages.
                                if (skill.getAudit_state() == 61) {
                                    datas.add(skill);
                                }
                            }
                        }
                        mAdapter.setNewData(datas);
                    }

                    @Override
                    protected void onFail(int resultCode, String message) {
                        // Server refusals are toasted. Transport errors are silent and leave the
                        // list as it was.
                        toast(message);
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
