/*
 * Lets the user pick one login state from those stored in the local database and sends the choice
 * to the server over the socket. initView builds the list and adapter. initData loads every stored
 * state and preselects those whose group value matches the login_state extra. initListener wires
 * single selection on item taps, plus a title action that submits the selected entry. initData and
 * initListener both use adapter, so initView must run before them. When the server answers, the
 * selected bean is posted on the EventBus only for status 200.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.baseKey.LoginStateBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.LoginStateCmd;
import com.elderix.tutuyue.mvpactivity.mine.adapter.LoginStateListAdapter;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.elderix.tutuyue.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginStateActivity extends BaseActivity {


    @BindView(R.id.feed_title)
    ActivityTitle title;

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    LoginStateListAdapter adapter ;
    List<LoginStateBean> datas = new ArrayList<>();
    /**
     * Starts empty so the equals check in initData has a value even when no extras arrive.
     */
    private String loginState = "";

    @Override
    protected int getLayoutId() {
        return R.layout.loginstate_list_activity;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                loginState = bundle.getString("login_state","");
            }
            // Replaces datas with a new list; the adapter keeps the list from initView until
            // setNewData below, and every later loop works on this loaded list.
            datas = daoSession.getLoginStateBeanDao().loadAll();
            for(LoginStateBean an : datas){
                // Compares as text: with login_state "2", each bean whose group value is 2 is
                // selected and every other one is cleared.
                if(loginState.equals(""+an.getGroup_values())){
                    an.setSelect(true);
                }else{
                    an.setSelect(false);
                }
            }
            adapter.setNewData(datas);
        }
    }

    @Override
    protected void initListener() {
        title.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only the first selected entry; if nothing is selected, the tap does
                // nothing.
                for(LoginStateBean an : datas){
                    if(an.isSelect()){
                        setState(an);
                        break;
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every entry first, so exactly one row is marked after a tap.
                for(LoginStateBean an : datas){
                    an.setSelect(false);
                }
                ((LoginStateBean)datas.get(position)).setSelect(true);
                adapter.setNewData(datas);
            }
        });
    }

    private void setState(LoginStateBean bean) {
        showLoading();
        // The command carries the bean's id, not the group value used for matching in initData.
        SocketApi.setLoginState(new LoginStateCmd((String) SpUtils.get("user_ID",""), ""+bean.getId()));
    }

    @Override
    protected void initView() {
        title.setMoreTextColor(UiUtil.getColor(this,R.color.color_1D9AFF));
        //设置RecyclerView固定大小
        mRecyclerView.setHasFixedSize(true);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置Item之间间隔样式
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));
        //设置适配器
        adapter = new LoginStateListAdapter(datas);
        // Shown while the list has no rows, for example before initData loads or when the table is
        // empty.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty1, null));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void recLoginStateRsponse(SocketEvent event) {
        super.recLoginStateRsponse(event);
        // Hides the indicator shown in setState, whatever the status.
        hideLoading();
        if(event.getStatusCode().equals("200")){
            toast("设置成功");

            // Posts whichever entry is selected when the reply arrives, so a tap between sending
            // and replying changes the bean that is posted.
            for(LoginStateBean an : datas){
                if(an.isSelect()){
                    EventBus.getDefault().post(an);
                    break;
                }
            }
        }else{
            toast("设置失败");
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

}
