/*
 * Summary screen shown after a live broadcast ends. initView reads the room id, host avatar URL,
 * nickname and start time from the launching intent. It shows the avatar, nickname and elapsed
 * time at once, then asks the server for the room's end-of-broadcast data and fills three count
 * views when the reply arrives. Two buttons either return to MainActivity or go back to room
 * creation, and both close this screen.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.LiveEndResponse;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class LiveEndActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_guanzhong)
    TextView tvGuanzhong;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_zuanshi)
    TextView tvZuanshi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_end;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is shown or requested, and the views keep their layout defaults.
        if (bundle != null) {
            String roomId = bundle.getString("roomId");
            String headUrl = bundle.getString("headUrl");
            String nick = bundle.getString("nick");
            long createTime = bundle.getLong("createTime", 0);
            AppLog.e("roomId = " + roomId + "  headUrl = " + headUrl + " nick = " + nick + "  createTime = " + createTime);
            ImageLoader.displayImg(this, headUrl, ivHead);
            tvNick.setText(nick);
            // Time is compared in seconds. For example, a createTime of 1,000 and a current time
            // of 4,600 give 3,600 seconds, which secToTime formats after the label.
            long currentTime = System.currentTimeMillis() / 1000;
            long currentLiveTime = currentTime - createTime;
            tvLiveTime.setText("直播时长：" + CommonUtils.secToTime(currentLiveTime));
            Map<String, String> maps = new HashMap<>();
            maps.put("userid", SpUtils.getString("user_ID", ""));
            maps.put("roomid", roomId);
            // The signature covers only the userid and roomid entries, because it is added to the
            // map after them.
            maps.put("sign", CommonUtils.signAfterMd5(maps));
            Http.getHttpService()
                    .getLiveEndData(maps)
                    .compose(CommonTransformer.compose())
                    .subscribe(new BaseObserver<LiveEndResponse>(MyApp.getAppContext()) {
                        @Override
                        protected void onSuccess(LiveEndResponse beans) {
                            try {
                                // Any exception while filling the three count views is caught, so
                                // one failed setText leaves the views after it unchanged.
                                tvGuanzhong.setText(beans.getInroom_number());
                                tvZuanshi.setText(beans.getMoney_dm());
                                tvFansNum.setText(beans.getFans_number());
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        protected void onError(ApiException e) {

                        }

                        @Override
                        protected void onFinish() {

                        }

                        @Override
                        protected void onFail(int code, String msg) {

                        }
                    });
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_sure, R.id.tv_again})
    public void onClickViewed(View view){
        switch (view.getId()) {
            // This screen finishes first. MainActivity is then started with isFromLive set,
            // request code 18 and the push slide animations.
            case R.id.tv_sure:
                finish();
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.putExtra("isFromLive", true);
                ActivityUtils.startActivityForResult(this, intent, 18, R.anim.push_left_in, R.anim.push_right_out);
                break;
            case R.id.tv_again:
                // Opens room creation before finishing, so a new broadcast can be set up from
                // here.
                goActivity(CreateRoomActivity.class);
                finish();
                break;
        }
    }
}
