/*
 * Shows the signed-in user's own profile page from the single user record stored in the local
 * database. It fills in the name, level badges, counters, personal details, a photo gallery and an
 * optional voice signature. initView does all of this once, then hooks the app bar so the title
 * bar turns opaque only when the header is fully collapsed. musicPlayOnly prepares the voice clip
 * on a background thread and reports its length to the main thread, and a tap on the voice row
 * later starts that prepared player. onDestroy disposes the subscription and releases the player,
 * and the back key first closes the video cover if it is showing.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.AppBarStateChangeListener;
import com.elderix.tutuyue.utils.JudgeNestedScrollView;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.TitleLayout;
import com.soubw.jgallery.JGallery;
import com.soubw.jgallery.config.PageTransformer;
import com.soubw.jgallery.listener.OnJGalleryClickListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

public class MyHomePageActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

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

    @BindView(R.id.tv_caifu_count)
    TextView tvCharmCount;
    @BindView(R.id.tv_meili_count)
    TextView tvTreasureCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;

    @BindView(R.id.lin_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_voice_desc)
    TextView tvVoiceDura;
    @BindView(R.id.fl_video_cover)
    FrameLayout flVideoCover;

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tv_ziliao)
    TextView tvZiliao;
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
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @BindView(R.id.video_view)
    JzvdStd videoView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.jGallery)
    JGallery jGallery;
    @BindView(R.id.rel_ban)
    RelativeLayout rel_ban;
    @BindView(R.id.iv_lianghao)
    ImageView ivLianghao;
    /**
     * One player serves the whole page: it is prepared off the main thread in musicPlayOnly,
     * started on the main thread by the voice row click, and released in onDestroy, so it must not
     * be used after the activity is destroyed.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Kept so onDestroy can stop a late duration result from reaching views that are being torn
     * down.
     */
    private Disposable voiceDisposable;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_home_page;
    }
    @Override
    protected void initView() {
        // The title bar starts transparent so the header shows through it; setTitleState switches
        // it to white once the app bar collapses.
        titleLayout.setBackgroundColor(UiUtil.getColor(MyHomePageActivity.this,R.color.transparent));
        titleLayout.setTitleBarDividerColor(R.color.transparent).setLeftTextAndClick(R.string.empty, R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reads the stored user row, and every label below comes from this one object, so the page
        // shows what is stored at the moment initView runs.
        UserData data= DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
        tvName.setText(data.getName_nike());
        ImageLoader.displayImg(MyHomePageActivity.this,data.getUser_sex_addres(),ivSex);
        // Each badge is hidden when its image address is empty and loaded otherwise, so a missing
        // level leaves no blank gap.
        if(TextUtils.isEmpty(data.getUser_vip_pic_addres())){
            ivUserVipLev.setVisibility(View.GONE);
        }else {
            ivUserVipLev.setVisibility(View.VISIBLE);

            ImageLoader.displayImg(MyHomePageActivity.this,data.getUser_vip_pic_addres(),ivUserVipLev);
        }
        if(TextUtils.isEmpty(data.getUser_charm_lev_addres())){
            ivCharmLev.setVisibility(View.GONE);
        }else {
            ivCharmLev.setVisibility(View.VISIBLE);

            ImageLoader.displayImg(MyHomePageActivity.this,data.getUser_charm_lev_addres(),ivCharmLev);
        }
        if(TextUtils.isEmpty(data.getUser_treasure_lev_addres())){
            ivTreasureLev.setVisibility(View.GONE);
        }else {
            ivTreasureLev.setVisibility(View.VISIBLE);

            ImageLoader.displayImg(MyHomePageActivity.this,data.getUser_treasure_lev_addres(),ivTreasureLev);
        }
        // A login id that is empty or "0" counts as absent: the plain user id is shown and
        // ivLianghao is hidden. Any other value is shown in its place, with the icon visible.
        if(TextUtils.isEmpty(data.getUserloginid())||data.getUserloginid().equals("0")){
            tvUserId.setText("ID号："+data.getUserid());
            ivLianghao.setVisibility(View.GONE);
        }else {
            ivLianghao.setVisibility(View.VISIBLE);
            tvUserId.setText("ID号："+data.getUserloginid());
        }
        // An empty counter falls back to an explicit 0 rather than a bare label.
        if(!TextUtils.isEmpty(data.getUser_charm())){
            tvCharmCount.setText("财富 "+data.getUser_charm());
        }else {
            tvCharmCount.setText("财富 0");

        }
        if(!TextUtils.isEmpty(data.getUser_treasure())){
            tvTreasureCount.setText("魅力"+data.getUser_treasure());
        }else {
            tvTreasureCount.setText("魅力 0");

        }
        tvFansCount.setText("粉丝" +data.getFans());
        // getUser_sex true maps to male (男), false to female (女).
        tvSex.setText("性别："+(data.getUser_sex()?"男":"女"));
        try {
            // The stored birthday is read as seconds and multiplied by 1000 for the millisecond
            // formatter, so 86400 becomes 86400000. A null or non-numeric value makes Long.valueOf
            // throw, and the empty catch leaves the birthday label as it is in the layout.
            tvBirth.setText("生日："+ TimeUtil.getDateStringNoH(Long.valueOf(data.getUser_birthday())*1000));
        }catch (Exception e){

        }


        // Interest, job and signature each show 未设置 (not set) when empty, instead of an empty
        // value.
        if(TextUtils.isEmpty(data.getUser_interest())){
            tvHobbit.setText("兴趣：未设置");
        }else {
            tvHobbit.setText("兴趣："+data.getUser_interest());
        }
        if(TextUtils.isEmpty(data.getUser_job())){
            tvJob.setText("职位：未设置");
        }else {
            tvJob.setText("职位："+data.getUser_job());
        }
        if(TextUtils.isEmpty(data.getUser_Signature())){
            tvSign.setText("签名：未设置");
        }else {
            tvSign.setText("签名："+data.getUser_Signature());
        }
        // With no voice signature the row is hidden at once. Otherwise musicPlayOnly makes it
        // visible, but only after it has reported a duration.
        if(TextUtils.isEmpty(data.getUser_Sig_sound())){
            llVoice.setVisibility(View.GONE);
        }else {

            musicPlayOnly(data.getUser_Sig_sound());
        }
        // The gallery takes three parallel arrays of equal length: image addresses, an item type,
        // and a placeholder drawable for each item.
        List<UserData.DetailAdress> detailAdressList=data.getUser_detail();
        if(detailAdressList!=null&&detailAdressList.size()>0){
            String[] detailAdressString=new String[detailAdressList.size()];
            Object [] objectType=new Object[detailAdressList.size()];
            Object [] objectID=new Object[detailAdressList.size()];
            for (int i = 0; i <detailAdressList.size() ; i++) {
                detailAdressString[i]=detailAdressList.get(i).getDetail_addres();
                // Every entry is a normal image with the default cover as its placeholder; for
                // example, three stored photos give three three-element arrays.
                objectType[i]= "NORMAL_IMAGE";
                objectID[i]=R.drawable.icon_default_cover;
            }
            jGallery.setData(detailAdressString,objectType,objectID);
            jGallery.setPageTransformer(PageTransformer.Default);
            // Clicks on gallery pages are accepted but do nothing.
            jGallery.setOnJGalleryClickListener(new OnJGalleryClickListener() {
                @Override
                public void OnClick(View view, int position) {
                }
            });
        }else {
            // With no photos the gallery still gets one entry, an empty address with the default
            // cover, so it shows the placeholder instead of staying empty.
            String [] detailAdressString={""};
            Object [] objectType={"NORMAL_IMAGE"};
            Object [] objectID={R.drawable.icon_default_cover};
            jGallery.setData(detailAdressString,objectType,objectID);
            jGallery.setPageTransformer(PageTransformer.Default);
            jGallery.setOnJGalleryClickListener(new OnJGalleryClickListener() {
                @Override
                public void OnClick(View view, int position) {
                }
            });
        }


        // Only the fully collapsed state makes the title bar opaque; the expanded state and the
        // in-between states both keep it transparent.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int indexStayHeight) {
                if (state == State.EXPANDED) {
                    //展开状态
                    setTitleState(false);

                } else if (state == State.COLLAPSED) {
                    setTitleState(true);

                    //折叠状态

                } else {
                    setTitleState(false);

                    //中间状态

                }
            }
        });
    }

    /**
     * isShow true gives the dark back and more icons on a white bar for the collapsed header;
     * false restores the light icons on a transparent bar.
     */
    private void setTitleState(boolean isShow) {
        titleLayout.setLeftIcon((!isShow)?R.drawable.back: R.drawable.icon_back);
        titleLayout.setRightIcon((!isShow)?R.drawable.more: R.drawable.ic_more_black_option);
        titleLayout.setBackgroundResource((!isShow)?R.color.transparent: R.color.white);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected BasePresenter loadPresenter() {
        // There is no presenter; this page does its own loading from the local database in
        // initView.
        return null;
    }

    /**
     * Loads path into the shared player and, once it is prepared, shows the clip's length in whole
     * seconds on the voice row.
     */
    private void musicPlayOnly(final String path){
        voiceDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                try {
                    // reset returns the player to the idle state that setDataSource requires, even
                    // if it was used before.
                    mediaPlayer.reset();

                    mediaPlayer.setDataSource(path);//设置播放音频的路径
                    // prepare blocks until the clip is ready. That is why the work is subscribed
                    // on the io scheduler and only the result is observed on the main thread.
                    mediaPlayer.prepare();//让MediaPlyer进入到准备状态

                    // Integer division turns milliseconds into whole seconds, so 7900 ms becomes
                    // 7. Exactly one value is emitted on success, and onComplete is never called.
                    e.onNext( mediaPlayer.getDuration()/1000);


                } catch (IOException | IllegalStateException fe) {
                    // On a load or state failure nothing is emitted, so the duration text and the
                    // row's visibility stay unchanged.
                    fe.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The row becomes visible only here, after a successful prepare.
                        llVoice.setVisibility(View.VISIBLE);
                        // Formats the seconds as mm:ss followed by ″. For example, 7 gives "00:07
                        // ″", 45 gives "00:45″", 125 gives t1 = 2 and t2 = 5 and so "02:05 ″", and
                        // 725 gives "12:05 ″". Branches that zero-pad the seconds also put a space
                        // before the mark. From 600 seconds on, the minutes are already two digits
                        // and get no leading zero.
                        if (integer < 10) {
                            tvVoiceDura.setText("00:" + "0" + integer + " ″");
                        } else if(integer < 60) {
                            tvVoiceDura.setText("00:" + integer + "″");
                        }else if(integer < 600) {
                            int t1 = (int) (integer / 60);
                            int t2 = integer % 60;
                            if (t2 < 10) {
                                tvVoiceDura.setText("0" + t1 + ":" + "0" + t2 + " ″");
                            } else {
                                tvVoiceDura.setText("0" + t1 + ":" + t2 + "″");
                            }
                        }else {
                            int t1 = (int) (integer / 60);
                            int t2 = integer % 60;
                            if (t2 < 10) {
                                tvVoiceDura.setText(t1 + ":" + "0" + t2 + " ″");
                            } else {
                                tvVoiceDura.setText(t1 + ":" + t2 + "″");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops a pending duration result from touching views; after that the
        // player is released and cannot be reused.
        if (voiceDisposable != null) {
            voiceDisposable.dispose();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Drops this activity's own reference to the gallery view.
        if(jGallery!=null){
            jGallery=null;
        }
    }

    @OnClick({R.id.tv_edit,R.id.img_back,R.id.lin_voice})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            // Opens the profile editor.
            case R.id.tv_edit:

                goActivity(EditPerInfoActivity.class);
                break;
            // Closes the video overlay: all Jzvd players are reset and the cover frame is hidden.
            case R.id.img_back:

                Jzvd.resetAllVideos();
                flVideoCover.setVisibility(View.GONE);
                break;
            case R.id.lin_voice:

                // Starts the clip prepared by musicPlayOnly.
                mediaPlayer.start();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the video cover is showing, back closes it the same way img_back does, instead of
        // leaving the page.
        if(flVideoCover.getVisibility() == View.VISIBLE){
            Jzvd.resetAllVideos();
            flVideoCover.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the editor opened by tv_edit.
        SocketApi.checkEditStatus();
    }

}
