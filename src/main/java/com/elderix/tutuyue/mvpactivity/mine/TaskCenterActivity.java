/*
 * Shows the task center layout and, while its views are set up, sends two requests for the stored
 * user: one for system tasks and one for the user's task data. Both go through the shared HTTP
 * service and the common transformer, and each is handled by its own observer. The screen has no
 * presenter and registers no listeners.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class TaskCenterActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The map holds only userid when it is handed to CommonUtils.signAfterMd5, so sign is
        // derived from that entry and is put in last.
        Map<String, String> map = new HashMap<>();
        // With no stored user id, userid is an empty string and the requests are still sent.
        String userId = SpUtils.getString("user_ID", "");
        map.put("userid",userId);
        map.put("sign", CommonUtils.signAfterMd5(map));
        // The same map, with its sign, feeds both requests. The two calls are independent and may
        // complete in either order.
        Http.getHttpService().getSystemTask(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(String s) {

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

        // Second request, sent right after the first without waiting for it.
        Http.getHttpService().getUsertaskdate(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(String s) {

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

    @Override
    protected void initListener() {

    }
    @Override
    protected BasePresenter loadPresenter() {
        // With no presenter, the requests above are made directly from the activity.
        return null;
    }
}
