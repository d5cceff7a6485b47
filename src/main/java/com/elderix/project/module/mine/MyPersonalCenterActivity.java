/*
 * Shows the signed-in user's own profile page. initView reads the cached UserData once, fills the
 * text and level-badge views, hides optional rows whose fields are empty, and builds an ordered
 * media list for a ViewPager with a position counter. An optional voice clip is prepared off the
 * main thread by musicPlayOnly, which then shows the clip's duration; the shared MediaPlayer is
 * started from the click handler and released in onDestroy. The app bar offset listener fades the
 * toolbar between a see-through look with a white back icon and a white bar with a title. Each
 * onResume requests the edit status through SocketApi, and the resulting CheckEditEvent sets the
 * edit button's label.
 */
package com.elderix.project.module.mine;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.CheckEditEvent;
import com.elderix.project.model.VideoPicData;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.mvpactivity.mine.EditPerInfoActivity;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The fields bound by view id are assigned and cleared by MyPersonalCenterActivity_ViewBinding.
 */
public class MyPersonalCenterActivity extends BaseActivity {
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_sex)
    ImageView ivSex;
    @BindView(R.id.img_vip_lev)
    ImageView ivUserVipLev;
    @BindView(R.id.img_charm_lev)
    ImageView ivCharmLev;
    @BindView(R.id.img_treasure_lev)
    ImageView ivTreasureLev;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.iv_lianghao)
    ImageView ivLianghao;
    @BindView(R.id.tv_caifu_count)
    TextView tvCharmCount;
    @BindView(R.id.tv_meili_count)
    TextView tvTreasureCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_hobbit)
    TextView tvHobbit;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.lin_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_voice_desc)
    TextView tvVoiceDura;
    @BindView(R.id.toolbar_center)
    Toolbar detailToolbar;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Views are filled from this object once in initView and are not refreshed afterwards.
     */
    private UserData userData;
    /**
     * Order matters: an optional signature video sits at index 0, followed by detail pictures. The
     * pager adapter and the counter both read this list.
     */
    private List<VideoPicData> videos = new ArrayList<>();

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        // The built-in toolbar is turned off because initView installs detailToolbar as the action
        // bar. The event bus option is turned on for the @Subscribe handler at the end of the
        // class.
        config.setToolbar(false);
        config.setOpenEventBus(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A transparent status bar lets the header draw beneath it. The added top margin then
        // pushes the toolbar below the status bar so it is not covered.
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(android.R.color.transparent));
        BarUtils.addMarginTopEqualStatusBarHeight(detailToolbar);
    }

    @Override
    protected int getLayout() {

        return R.layout.activity_my_person_center;
    }

    @Override
    protected void initView() {
        setSupportActionBar(detailToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_base_back_white));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        setToolBar();
        // This requires UserManager to already hold user data, because the lines below dereference
        // it without a check.
        userData = UserManager.getInstance().getUserData();
        tvName.setText(userData.getName_nike());
        //性别
        ImageLoader.displayImg(this, userData.getUser_sex_addres(), ivSex);
        // The same rule applies to all three badges: an empty image address hides the view, and
        // otherwise the view is shown and the image is loaded into it.
        if (TextUtils.isEmpty(userData.getUser_vip_pic_addres())) {
            ivUserVipLev.setVisibility(View.GONE);
        } else {
            ivUserVipLev.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(this, userData.getUser_vip_pic_addres(), ivUserVipLev);
        }

        if (TextUtils.isEmpty(userData.getUser_charm_lev_addres())) {
            ivCharmLev.setVisibility(View.GONE);
        } else {
            ivCharmLev.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(this, userData.getUser_charm_lev_addres(), ivCharmLev);
        }

        if (TextUtils.isEmpty(userData.getUser_treasure_lev_addres())) {
            ivTreasureLev.setVisibility(View.GONE);
        } else {
            ivTreasureLev.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(this, userData.getUser_treasure_lev_addres(), ivTreasureLev);
        }
        // A login id that is empty or "0" falls back to the numeric userid and hides ivLianghao.
        // Any other login id is displayed with ivLianghao shown.
        if (TextUtils.isEmpty(userData.getUserloginid()) ||
                userData.getUserloginid().equals("0")) {
            tvUserId.setText("ID号：" + userData.getUserid());
            ivLianghao.setVisibility(View.GONE);
        } else {
            ivLianghao.setVisibility(View.VISIBLE);
            tvUserId.setText("ID号：" + userData.getUserloginid());
        }
        // An empty count is rendered as 0 rather than left blank.
        if (!TextUtils.isEmpty(userData.getUser_treasure())) {
            tvCharmCount.setText("财富 " + userData.getUser_treasure());
        } else {
            tvCharmCount.setText("财富 0");
        }
        if (!TextUtils.isEmpty(userData.getUser_charm())) {
            tvTreasureCount.setText("魅力" + userData.getUser_charm());
        } else {
            tvTreasureCount.setText("魅力 0");
        }
        tvFansCount.setText("粉丝" + userData.getFans());
        // A true sex flag selects the first label and false selects the second.
        tvSex.setText("性别：" + (userData.getUser_sex() ? "男" : "女"));
        try {
            // The birthday string is read as seconds and converted to milliseconds, so "86400"
            // becomes 86400000. If parsing fails, tvBirth keeps whatever text the layout gave it.
            tvBirth.setText("生日：" + TimeUtil.getDateStringNoH(Long.valueOf(userData.getUser_birthday()) * 1000));
        } catch (Exception e) {

        }
        if (TextUtils.isEmpty(userData.getUser_interest())) {
            tvHobbit.setText("兴趣：未设置");
        } else {
            tvHobbit.setText("兴趣：" + userData.getUser_interest());
        }

        if (TextUtils.isEmpty(userData.getUser_job())) {
            tvJob.setText("职位：未设置");
        } else {
            tvJob.setText("职位：" + userData.getUser_job());
        }

        if (TextUtils.isEmpty(userData.getUser_Signature())) {
            tvSign.setText("签名：未设置");
        } else {
            tvSign.setText("签名：" + userData.getUser_Signature());
        }
        //增加录制的语音
        if (TextUtils.isEmpty(userData.getUser_Sig_sound())) {
            // If a sound address exists, the row is made visible only by musicPlayOnly's success
            // callback.
            llVoice.setVisibility(View.GONE);
        } else {
            musicPlayOnly(userData.getUser_Sig_sound());
        }

        // 增加签名视频(作为最前面一个播放)
        if (ObjectUtils.isNotEmpty(userData.getUser_Sig_void())) {
            VideoPicData videoPicData = new VideoPicData();
            videoPicData.setType(0);
            videoPicData.setVideoUrl(userData.getUser_Sig_void());
            videoPicData.setPicUrl(userData.getUser_pic());
            videos.add(videoPicData);
        }
        //然后增加详情图片
        List<UserData.DetailAdress> detailAdresses = userData.getUser_detail();
        if (ObjectUtils.isNotEmpty(detailAdresses)) {
            // Each detail address becomes a type 1 entry that has only a picture URL.
            for (int i = 0; i < detailAdresses.size(); i++) {
                VideoPicData videoPicData = new VideoPicData();
                videoPicData.setType(1);
                videoPicData.setPicUrl(detailAdresses.get(i).getDetail_addres());
                videos.add(videoPicData);
            }
        }

        // The pager is looked up here rather than bound. When the layout has no pager, the whole
        // pager setup is skipped.
        ViewPager viewPager = findViewById(R.id.viewpager);
        if (viewPager != null) {
            // The counter starts at "1/n" because the pager opens on page 0. It is hidden when
            // there are no items.
            if (ObjectUtils.isNotEmpty(videos)) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText("1/" + videos.size());
            }else {
                tvCount.setVisibility(View.GONE);
            }
            // Pages are built on demand from the entry at each index. The count follows
            // videos.size(), and the list is not changed after this point.
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @NonNull
                @Override
                public Fragment getItem(int i) {
                    return AutoPicFragment.getInstance(videos.get(i).getType(), videos.get(i).getPicUrl(), videos.get(i).getVideoUrl());
                }

                @Override
                public int getCount() {
                    return videos.size();
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    if (ObjectUtils.isNotEmpty(videos)) {
                        // The zero-based index is shown one-based, so with five items the third
                        // page (i = 2) reads "3/5".
                        tvCount.setText((i + 1) + "/" + videos.size());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }
            });
        }
    }

    /**
     * This one player is shared: musicPlayOnly prepares it, onClickViewed starts it, and onDestroy
     * releases it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    // 准备语音并显示时长，点击时再播放
    private void musicPlayOnly(final String path) {
        // prepare() is blocking, so it runs on an io thread and the result is delivered on the
        // main thread. The duration is emitted in whole seconds with truncation, so 75900 ms
        // becomes 75. On IOException nothing is emitted and the voice row is not made visible.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();
                    e.onNext(mediaPlayer.getDuration() / 1000);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        llVoice.setVisibility(View.VISIBLE);
                        // Below 10 s the format is "00:0s", below 60 s it is "00:ss", below 600 s
                        // the minutes get a leading zero, and beyond that the minutes are
                        // unpadded. For example, 75 gives min 1 and remainder 15, shown as
                        // "01:15″". 605 gives "10:05 ″", and the zero-padded variants include a
                        // space before the mark.
                        if (integer < 10) {
                            tvVoiceDura.setText("00:0" + integer + " ″");
                        } else if (integer < 60) {
                            tvVoiceDura.setText("00:" + integer + "″");
                        } else if (integer < 600) {
                            int min = integer / 60;
                            if (integer % 60 < 10) {
                                tvVoiceDura.setText("0" + min + ":0" + (integer % 60) + " ″");
                            } else {
                                tvVoiceDura.setText("0" + min + ":" + (integer % 60) + "″");
                            }
                        } else {
                            int min = integer / 60;
                            if (integer % 60 < 10) {
                                tvVoiceDura.setText(min + ":0" + (integer % 60) + " ″");
                            } else {
                                tvVoiceDura.setText(min + ":" + (integer % 60) + "″");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed; the voice row stays as it was.
                        throwable.printStackTrace();
                    }
                });
    }


    private void setToolBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int offset = Math.abs(verticalOffset);
                // The white background's alpha follows the collapse fraction. With a range of 400
                // and an offset of -100, the fraction is 0.25 and the alpha is 255 × 0.25
                // truncated to 63.
                detailToolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                // The toolbar fades out over the first half of the collapse and back in over the
                // second half. At an offset of exactly half the range, neither branch runs and the
                // previous state remains. An odd range is halved by integer division, so 401 gives
                // 200.
                if (offset < appBarLayout.getTotalScrollRange() / 2) {
                    detailToolbar.setTitle("");
                    detailToolbar.setAlpha((appBarLayout.getTotalScrollRange() / 2 - offset * 1.0f) / (appBarLayout.getTotalScrollRange() / 2));
                    detailToolbar.setAlpha((appBarLayout.getTotalScrollRange() / 2 - offset * 1.0f) / (appBarLayout.getTotalScrollRange() / 2));
                    detailToolbar.setNavigationIcon(R.drawable.ic_base_back_white);

                } else if (offset > appBarLayout.getTotalScrollRange() / 2) {
                    // With a range of 400 and an offset of 300, alpha = (300 − 200) / 200 = 0.5.
                    // The dark back icon and the title replace the white look.
                    float alpha = ((offset - appBarLayout.getTotalScrollRange() / 2) * 1.0f) / (appBarLayout.getTotalScrollRange() / 2);
                    detailToolbar.setAlpha(alpha);
                    detailToolbar.setNavigationIcon(R.drawable.icon_base_back);
                    detailToolbar.setTitle("个人主页");
                }
            }
        });
    }

    /**
     * This keeps the colour's RGB and scales only its alpha, truncating the result. Opaque white
     * with a fraction of 0.5 gives an alpha of 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * The edit button opens the editing screen. The voice row plays the clip that musicPlayOnly
     * prepared into the shared player.
     */
    @OnClick({R.id.tv_edit,R.id.lin_voice})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                ActivityUtils.startActivity(EditPerInfoActivity.class);
                break;
            case R.id.lin_voice:
                mediaPlayer.start();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status is requested again each time the page comes to the foreground, including
        // after returning from EditPerInfoActivity. The reply arrives as a CheckEditEvent.
        SocketApi.checkEditStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // After release() the player cannot be used again, so this belongs at the end of the
            // lifecycle.
            mediaPlayer.release();
        }
    }

    @Subscribe
    public void onEventManThread(CheckEditEvent event) {
        try {
            // Only the message "200" gives the plain label; any other message adds the
            // pending-review suffix. An exception, such as one from a null message, leaves the
            // label unchanged.
            if (event.getMsg().equals("200")) {
                tvEdit.setText("编辑资料");
            } else {
                tvEdit.setText("编辑资料（审核中）");
            }
        } catch (Exception e) {

        }
    }
}
