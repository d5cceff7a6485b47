/*
 * Shows one media thumbnail whose behaviour depends on the type argument packed by getInstance.
 * Type 0 marks a video: the play overlay is shown, and tapping the image opens VideoActivity with
 * the video URL. Any other type hides the overlay, and tapping opens ShowImageActivity on a
 * one-item list holding the picture URL. The arguments Bundle is the only state carried from
 * creation to initView, and nothing is filled in when that Bundle is missing.
 */
package com.elderix.project.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.module.common.VideoActivity;
import com.elderix.tutuyue.mvpactivity.main.ShowImageActivity;

import java.util.ArrayList;

public class AutoPicFragment extends BaseFragment {


    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    /**
     * Use this factory instead of the constructor. Values kept in the arguments Bundle survive the
     * system recreating the fragment, while constructor parameters would be lost. Null URLs are
     * stored as given.
     */
    public static AutoPicFragment getInstance(int type, String picUrl, String videoUrl) {
        AutoPicFragment auto = new AutoPicFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("type", type);
        bundle.putString("picUrl", picUrl);
        bundle.putString("videoUrl", videoUrl);

        auto.setArguments(bundle);
        return auto;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_auto_pic;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, so a Bundle without a type falls into the
            // video branch. The three values are final so the click listener below can capture
            // them.
            final int type = arguments.getInt("type");
            final String picUrl = arguments.getString("picUrl");
            final String videoUrl = arguments.getString("videoUrl");

            if (type == 0) {
                ivPlay.setVisibility(View.VISIBLE);
            } else {
                ivPlay.setVisibility(View.GONE);
            }

            ImageLoader.displayImg(getContext(), picUrl, ivPic,
                    R.drawable.ic_center_bg, R.drawable.ic_center_bg);


            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("videoUrl", videoUrl);
                        ActivityUtils.startActivity(bundle, VideoActivity.class);
                    } else {

                        // The image viewer takes a list and a start index. Wrapping the single URL
                        // at position 0 opens it on this picture.
                        ArrayList<String> list = new ArrayList<>();
                        list.add(picUrl);

                        Intent intentCert = new Intent(AutoPicFragment.this.getContext(), ShowImageActivity.class);
                        intentCert.putExtra("currentPosition", 0);
                        intentCert.putExtra("urlList", list);
                        AutoPicFragment.this.startActivity(intentCert);
                    }
                }
            });
        }
    }
}
