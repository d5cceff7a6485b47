/*
 * Shows a titled page with the app's name and version, both read at runtime through AppUtils; it
 * loads no data and sets no listeners.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.widget.ActivityTitle;

/**
 * The app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us_b;
    }

    @Override
    protected void initView() {
        // Both texts come from the installed package, so they follow each build without edits
        // here.
        ActivityTitle title = findViewById(R.id.about_title);
        title.setTitle("关于我们");
        ((TextView) findViewById(R.id.tv_app_name)).setText(AppUtils.getAppName());
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + AppUtils.getAppVersionName());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
