/*
 * Shows one announcement, fetched from the server by ID: its title, its body and an optional
 * picture. initView reads the ID from the "id" extra and calls requestDatas. That method builds a
 * signed parameter map and subscribes to announcementInfo through CommonTransformer. On success
 * the views are filled, and onFinish hides the loader shown at the start of the request. Back from
 * the title bar or the system button finishes the activity.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.GGNews;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.widget.ActivityTitle;

import java.util.HashMap;
import java.util.Map;

public class GNewsDetailActivity extends BaseActivity {


    @BindView(R.id.title_attention)
    ActivityTitle titleAttention;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.tv_body)
    TextView tvBody;
    /**
     * Defaults to false when the "is_live" extra is absent.
     */
    private Boolean isLive;

    @Override
    protected int getLayoutId() {
        return R.layout.gnews_detail_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Without an intent no request is made, and the views keep their layout defaults.
        if (intent != null) {
            String info_id = intent.getStringExtra("id");
            isLive = intent.getBooleanExtra("is_live", false);
            requestDatas(info_id);
        }
        titleAttention.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    private void requestDatas(String id) {
        showLoading();
        Map<String, String> parms = new HashMap<>();
        parms.put("infoid", id);
        // The sign is computed while the map holds only infoid, and is then added alongside it.
        parms.put("sign", CommonUtils.signAfterMd5(parms));
        Http.getHttpService()
                .announcementInfo(parms)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<GGNews>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(GGNews data) {
                        try {
                            // Skips filling when the title field is null, as it is once the
                            // binding has been cleared.
                            if (tvTitle != null && data != null) {
                                tvTitle.setText(data.getTitle());
                                tvBody.setText(data.getBody());
                                // A null or empty picture URL hides the image so it takes no
                                // space.
                                if (!TextUtils.isEmpty(data.getTitle_pic())) {
                                    imgPic.setVisibility(View.VISIBLE);
                                    ImageLoader.displayImg(GNewsDetailActivity.this, data.getTitle_pic(), imgPic);
                                } else {
                                    imgPic.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException error) {

                    }

                    @Override
                    protected void onFail(int errorCode, String msg) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
