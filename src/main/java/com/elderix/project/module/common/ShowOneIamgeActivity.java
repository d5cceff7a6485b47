/*
 * Full-screen image viewer. It takes the "imgUrl" extra from the launching intent and passes it to
 * ImageLoader, which shows it in a zoomable PhotoView with no toolbar. Tapping the image or the
 * back icon closes the screen.
 */
package com.elderix.project.module.common;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.luck.picture.lib.photoview.PhotoView;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.image.ImageLoader;

public class ShowOneIamgeActivity extends BaseActivity {
    @BindView(R.id.photoView)
    PhotoView mPhotoView;
    @BindView(R.id.rl)
    RelativeLayout mRelativeLayout;

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        config.setToolbar(false);
    }

    @Override
    protected void initView() {
        // The toolbar is turned off, so this margin moves the layout below the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mRelativeLayout);
        Bundle bundle = getIntent().getExtras();
        // With no extras, nothing is loaded and the PhotoView stays empty.
        if(bundle!=null){
            String imgUrl = bundle.getString("imgUrl");
            ImageLoader.displayImg(this,imgUrl,mPhotoView);
        }
    }

    @OnClick({R.id.photoView,R.id.iv_back})
    public void onClickViewed(View v){
        switch (v.getId()) {
            case R.id.photoView:
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_one_image;
    }
}
