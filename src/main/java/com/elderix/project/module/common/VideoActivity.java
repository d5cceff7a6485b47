/*
 * Full-screen video player. It reads the "videoUrl" extra, passes it through the app's proxy from
 * MyApp, and starts playback in a JzvdStd view with its fullscreen button hidden. onPause and
 * onResume pause and resume playback through Jzvd's static calls. Both the back icon and onDestroy
 * reset every player with Jzvd.resetAllVideos.
 */
package com.elderix.project.module.common;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.BarUtils;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.tutuyue.MyApp;

public class VideoActivity extends BaseActivity {
    @BindView(R.id.video_view)
    JzvdStd videoView;
    @BindView(R.id.rl)
    RelativeLayout mRelativeLayout;

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        config.setToolbar(false);
    }

    @Override
    protected void initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mRelativeLayout);
        Bundle bundle = getIntent().getExtras();
        // The fullscreen button is hidden before the extras check, so it stays hidden even when no
        // video is given.
        videoView.fullscreenButton.setVisibility(View.GONE);
        if (bundle != null) {
            String imgUrl = bundle.getString("videoUrl");
            // The raw address goes through getProxyUrl, and only the address it returns is handed
            // to the player.
            String proxyUrl = MyApp.getProxy(this).getProxyUrl(imgUrl);
            videoView.setUp(proxyUrl, "");
            videoView.startVideo();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClickViewed(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Players are reset before finish(), so playback stops as soon as the back icon is
                // tapped.
                Jzvd.resetAllVideos();
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(videoView!=null){
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(videoView!=null){
            Jzvd.goOnPlayOnResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(videoView!=null){
            Jzvd.resetAllVideos();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video;
    }
}
