/*
 * Activity screen where a user edits a voice profile (cover image, voice sample, signature,
 * per-call price, do-not-disturb and match switches) and views call statistics for three periods.
 * initView loads cached SoundExpData from the database, requests statistics over HTTP, asks
 * SocketApi for the current voice data, and seeds the price and switches from UserManager's
 * UserData. EventBus subscribers fill the cover, sample and signature from a voice-data message
 * and react to the save result. Each edit only changes the fields coverUrl, voiceUrl, signature,
 * price, checked1 and checked2. The toolbar save button serialises all six to JSON in one
 * SocketApi call.
 */
package com.elderix.project.module.mine;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.json.JsonUtil;
import com.elderix.libbase.http.request.Request;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.SetVoicePriceEvent;
import com.elderix.project.event.UpdateVoiceEvent;
import com.elderix.project.model.CallSoundSumData;
import com.elderix.project.model.SoundExpData;
import com.elderix.project.utils.TimeUtils;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.mine.EditSignatureActivity;
import com.elderix.tutuyue.mvpactivity.mine.EditVoiceActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Screen state lives in the private fields below, not in the views, so anything shown but not
 * copied into a field is not saved.
 */
public class VoiceSettingActivity extends BaseActivity {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.switch_not_disturb)
    Switch switchNotDisturb;
    @BindView(R.id.switch_match_grab)
    Switch switchMatchGrab;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_sound_price)
    TextView tvSoundPrice;
    @BindView(R.id.tv_sign)
    TextView tvSign;


    @BindView(R.id.tv_accept_times)
    TextView tvAcceptTimes;
    @BindView(R.id.tv_call_time)
    TextView tvCallTime;
    @BindView(R.id.tv_connectivity)
    TextView tvConnectivity;
    @BindView(R.id.tv_zuanshi_total)
    TextView tvZuanshiTotal;

    @BindView(R.id.lin_voice)
    RelativeLayout lin_voice;
    /**
     * Picker results; passed back into selectionMedia so the picker preselects the last choice,
     * and upLoadPic reads item 0 as the image to send.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Loaded once in initView; only the first row's group_key is used, as the link opened by the
     * tip icon.
     */
    private List<SoundExpData> soundExpData;
    /**
     * Statistics in server order: clickDay reads index 0, clickWeek index 1 and clickMonth index
     * 2.
     */
    private List<CallSoundSumData> dataList = new ArrayList<>();
    /**
     * Defaults to the empty string, so saving before any voice data arrives sends "" for the
     * cover, and likewise for voiceUrl and signature.
     */
    private String coverUrl = "";
    private String voiceUrl = "";
    /**
     * Null until initView copies it from UserData; after that it changes only through the price
     * dialog.
     */
    private String price;//通话价格
    private String signature = "";
    private boolean checked1;//勿扰  true开启 false 关闭
    /**
     * Stored inverted relative to the server flag: true here is saved as user_order_state "0".
     */
    private boolean checked2;//立即匹配  true关闭 false 打开

    @BindView(R.id.tv_voice_desc)
    TextView tv_voice_desc;
    /**
     * One player is created with the activity and reused for every tap on the sample; it is
     * released in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();//音频播放器

    /**
     * Save result handler: code "200" notifies the socket that the info was saved, toasts success
     * and closes the screen. Any other code shows a format-error toast and keeps the screen open.
     * A null code throws inside the try and is swallowed, so nothing visible happens.
     */
    @Subscribe
    public void onEventManThread(SetVoicePriceEvent event) {

        try {
            if (event.getCode().equals("200")) {
                SocketApi.sendSaveInfoSucc(UserManager.getInstance().getUserId());
                ToastUtils.showShort("设置成功");
                finish();

            } else {
                ToastUtils.showShort("格式错误");

            }
        } catch (Exception e) {

        }


    }


    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        // The @Subscribe methods in this class receive events only because this flag has the base
        // activity register it with EventBus.
        activityConfig.setOpenEventBus(true);//注册EventBus
    }

    @Subscribe
    public void onEventManThread(UpdateVoiceEvent event) {
        try {
            if (!event.getMsg().equals("201")) {
                String msg = event.getMsg();
                // A message that is not valid JSON throws here; the outer catch swallows the
                // error, so the screen keeps its previous values.
                JSONObject jsonObject = new JSONObject(msg);
                VoiceData voiceData1 = new Gson().fromJson(jsonObject.toString(), VoiceData.class);

                // The three fields are assigned before the emptiness checks, so a missing key
                // overwrites the earlier value with null. Only the view updates that follow are
                // skipped.
                coverUrl = voiceData1.getSound_pic();
                voiceUrl = voiceData1.getSound_sy_sing();
                signature = voiceData1.getSound_gx_sing();

                if (ObjectUtils.isNotEmpty(coverUrl)) {
                    ImageLoader.displayImg(this, coverUrl, ivCover);
                }
                if (ObjectUtils.isNotEmpty(signature)) {
                    tvSign.setText(signature);
                }
                if (ObjectUtils.isNotEmpty(voiceUrl)) {
                    tvVoice.setVisibility(View.GONE);
                    lin_voice.setVisibility(View.VISIBLE);
                    // A sample URL only switches the row to its playback layout and measures the
                    // duration; it does not start playback.
                    musicPlayOnly2(voiceUrl);
                }
                //发布状态（0等待审核  1审核失败  2审核通过）
                if (voiceData1.getSound_audi().equals("0")) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("审核中");
                } else if (voiceData1.getSound_audi().equals("1")) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("审核未通过");
                } else {
                    tvStatus.setVisibility(View.GONE);
                }


            }
        } catch (Exception e) {

        }


    }


    @Override
    protected void initView() {
        setCenterTitle("声优设置");


        // Loading stays visible until getCallSoundSum's callback calls showContent on success or
        // showRetry on failure.
        showLoading();

        soundExpData = DbHelper.getInstance().getDaoSession().getSoundExpDataDao().loadAll();
        getCallSoundSum();
        // This only sends a request; the screen is filled later, when an UpdateVoiceEvent arrives.
        SocketApi.getVoiceData();//拉取声优数据
        setToolbarRightText("保存");
        getRightTextView().setTextColor(ColorUtils.getColor(R.color.color_1D9AFF));

        /*勿扰 立即匹配*/
        UserData userData = UserManager.getInstance().getUserData();
        tvSoundPrice.setText(String.format("%s金币", userData.getPrice_sound_call()));
        price = userData.getPrice_sound_call();
        checked1 = userData.getUser_service_state();//true开启 false 关闭
        // Inverted on load to match checked2: a user_order_state of true shows the switch off, and
        // saving then writes "1".
        checked2 = !userData.getUser_order_state();//true关闭 false 打开
        switchNotDisturb.setChecked(checked1);
        switchMatchGrab.setChecked(checked2);
        switchNotDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a real touch updates the field. Programmatic setChecked calls, including
                // the one a few lines below, leave checked1 alone.
                if (!compoundButton.isPressed()) {
                    return;
                }
                checked1 = b;
                switchNotDisturb.setChecked(checked1);
            }
        });
        switchMatchGrab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The same touch-only filter as the do-not-disturb switch, so checked2 tracks just
                // user changes.
                if (!compoundButton.isPressed()) {
                    return;
                }
                checked2 = b;

                switchMatchGrab.setChecked(checked2);

            }
        });


    }


    /**
     * Save: packs the six current field values into a string map and sends it as JSON over the
     * socket. For example, with checked1 true and checked2 false, the map gets user_service_state
     * "1" and user_order_state "1". Nothing here waits for a reply.
     */
    @Override
    protected void setToolbarRightTextClick() {
        super.setToolbarRightTextClick();
        /*user_service_state		0.关闭 1打开
        user_order_state        0.忙碌 1空闲
        price_sound_call        声音通话酬金
        sound_sy_sing     	  	声音试听音
        sound_gx_sing     	  	个性话语
        sound_pic*/
        Map<String, String> map = new HashMap<>();
        map.put("user_service_state", checked1 ? "1" : "0");
        map.put("user_order_state", checked2 ? "0" : "1");
        map.put("price_sound_call", price);
        map.put("sound_sy_sing", voiceUrl);
        map.put("sound_gx_sing", signature);
        map.put("sound_pic", coverUrl);
        SocketApi.setVoiceAhuor(JsonUtil.toJson(map));

    }

    /**
     * Single click handler for every bound tappable view, dispatched on the view id.
     */
    @OnClick({R.id.iv_cover, R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.iv_tip, R.id.lin_voice, R.id.tv_sound_price, R.id.ll_sign, R.id.ll_voice_sign})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_day:
                clickDay();
                break;
            case R.id.tv_week:
                clickWeek();
                break;
            case R.id.tv_month:
                clickMonth();
                break;

            case R.id.tv_sound_price:
                showEditPriceDialog();
                break;

            case R.id.iv_tip:
                // Opens the first cached row's group_key as a URI with ACTION_VIEW. Nothing
                // happens when the table is empty or the key is empty.
                if (soundExpData != null && soundExpData.size() > 0) {
                    String group_key = soundExpData.get(0).getGroup_key();
                    if (ObjectUtils.isNotEmpty(group_key)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(group_key);
                        intent.setData(content_url);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.lin_voice:

                // Plays only when a sample URL is known, from a voice-data event or the recording
                // screen.
                if (!TextUtils.isEmpty(voiceUrl))
                    musicPlayOnly(voiceUrl);

                break;
            case R.id.iv_cover:
                getPicFrom();
                break;
            case R.id.ll_sign:
                // Passes the displayed signature so the editor starts from it. Request code 1 is
                // matched in onActivityResult, which accepts only result code 4.
                Bundle bundle = new Bundle();
                bundle.putString("signature", tvSign.getText().toString());
                ActivityUtils.startActivityForResult(bundle, this, EditSignatureActivity.class, 1);


                break;
            case R.id.ll_voice_sign:

                // Request code 9 is matched in onActivityResult, which accepts only result code 9
                // and then reads "voice_url".
                bundle = new Bundle();
                bundle.putString("voice_url", voiceUrl);
                ActivityUtils.startActivityForResult(bundle, this, EditVoiceActivity.class, 9);
                break;
        }
    }


    /**
     * This prepares asynchronously and starts playback once the source is ready. reset() comes
     * first because setDataSource is only valid in the Idle state. musicPlayOnly2 uses its own
     * player, so it does not reset what this one loaded.
     */
    private void musicPlayOnly(String audio) {
        // Any failure from setDataSource or prepareAsync is only printed. Playback then never
        // starts, and the next tap resets the player again.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();//重置为初始状态
                mediaPlayer.setDataSource(audio);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();//播放
                    }
                });
                mediaPlayer.prepareAsync();
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Price editor dialog. Cancel just dismisses it. Confirm validates the input, and only a valid
     * value updates price and the label; the server sees it only on the next save.
     */
    private void showEditPriceDialog() {
        final DialogPlus dialogPlus = DialogUtils.getDialog40(this, R.layout.dialog_edit, Gravity.CENTER, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        dialog.dismiss();

                        break;
                    default:
                }
            }
        });

        View holderView = dialogPlus.getHolderView();
        EditText editText = holderView.findViewById(R.id.et_price);
        TextView tvSure = holderView.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty or whitespace input gets the empty-price toast. Otherwise the text must be
                // digits with an optional decimal part, from 20 to 100 inclusive. "19.99", "-30",
                // "1e2" and "100.5" are rejected; "20", "100.0" and "020" pass, and "020" is
                // stored as typed.
                if(ObjectUtils.isEmpty(editText.getText().toString().trim())){
                    ToastUtils.showShort("价格不能为空");
                }else if (!editText.getText().toString().trim().matches("\\d+(\\.\\d+)?")
                        || Double.parseDouble(editText.getText().toString().trim()) < 20||Double.parseDouble(editText.getText().toString().trim()) >100) {
                    ToastUtils.showShort("价格在20-100金币之间~");
                } else {
                    price = editText.getText().toString().trim();
                    tvSoundPrice.setText(String.format("%s金币", price));
                    dialogPlus.dismiss();
                }
            }
        });


        dialogPlus.show();
    }

    private void getCallSoundSum() {
        // The sign is computed over a map holding only userid, before the sign entry is added to
        // that same map.
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("sign", CommonUtils.signAfterMd5(map));
        // bindUntilDestroy ties the request to this activity's lifecycle.
        Request request = (Request) PPHttp.get("Api/sound_call/callsoundsum.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy());
        request.execute(new EduHttpCallBack<List<CallSoundSumData>>() {
            @Override
            public void onHttpSuccess(List<CallSoundSumData> bean) {
                // Replaces any earlier statistics and shows the day tab, so a successful load
                // always lands on index 0.
                showContent();
                dataList.clear();
                dataList.addAll(bean);
                clickDay();

            }

            @Override
            public void onHttpError(String code, String msg) {
               showRetry();
            }
        });

    }

    /**
     * The tab colours change before the data check, so the day tab is highlighted even when no
     * statistics have loaded.
     */
    private void clickDay() {
        tvDay.setTextColor(ColorUtils.getColor(R.color.app_white));
        tvWeek.setTextColor(ColorUtils.getColor(R.color.color_FEE3CF));
        tvMonth.setTextColor(ColorUtils.getColor(R.color.color_FEE3CF));


        if (dataList.size() < 1) {
            return;
        }


        // Each block is built the same way: a bold 15sp value line, then a 14sp label.
        // setFontSize's true argument means the size is in sp.
        SpanUtils.with(tvAcceptTimes).append(dataList.get(0).getCall_number() + "次\n").setBold().setFontSize(15, true)
                .append("接听次数").setFontSize(14, true).create();
        // Only the day tab parses call_time_sum as a long and formats it through
        // TimeUtils.generateTime1. The week and month tabs append the raw string before the 分钟
        // suffix.
        SpanUtils.with(tvCallTime).append(TimeUtils.generateTime1(Long.parseLong(dataList.get(0).getCall_time_sum())) + "分钟\n").setBold().setFontSize(15, true)
                .append("通话时长").setFontSize(14, true).create();
        SpanUtils.with(tvConnectivity).append(dataList.get(0).getCall_rate() + "%\n").setBold().setFontSize(15, true)
                .append("接通率").setFontSize(14, true).create();
        SpanUtils.with(tvZuanshiTotal).append(dataList.get(0).getUser_get_momey_sum() + "钻\n").setBold().setFontSize(15, true)
                .append("钻石收益").setFontSize(14, true).create();
    }

    private void clickWeek() {
        tvDay.setTextColor(ColorUtils.getColor(R.color.color_FEE3CF));
        tvWeek.setTextColor(ColorUtils.getColor(R.color.app_white));
        tvMonth.setTextColor(ColorUtils.getColor(R.color.color_FEE3CF));

        // The week values need at least two rows; with fewer, only the tab colours change.
        if (dataList.size() < 2) {
            return;
        }

        SpanUtils.with(tvAcceptTimes).append(dataList.get(1).getCall_number() + "次\n").setBold().setFontSize(15, true)
                .append("接听次数").setFontSize(14, true).create();
        SpanUtils.with(tvCallTime).append(dataList.get(1).getCall_time_sum() + "分钟\n").setBold().setFontSize(15, true)
                .append("通话时长").setFontSize(14, true).create();
        SpanUtils.with(tvConnectivity).append(dataList.get(1).getCall_rate() + "%\n").setBold().setFontSize(15, true)
                .append("接通率").setFontSize(14, true).create();
        SpanUtils.with(tvZuanshiTotal).append(dataList.get(1).getUser_get_momey_sum() + "钻\n").setBold().setFontSize(15, true)
                .append("钻石收益").setFontSize(14, true).create();
    }

    private void clickMonth() {
        tvDay.setTextColor(ColorUtils.getColor(R.color.color_FEE3CF));
        tvWeek.setTextColor(ColorUtils.getColor(R.color.color_FEE3CF));
        tvMonth.setTextColor(ColorUtils.getColor(R.color.app_white));

        // The month values need all three rows, because index 2 is read below.
        if (dataList.size() < 3) {
            return;
        }

        SpanUtils.with(tvAcceptTimes).append(dataList.get(2).getCall_number() + "次\n").setBold().setFontSize(15, true)
                .append("接听次数").setFontSize(14, true).create();
        SpanUtils.with(tvCallTime).append(dataList.get(2).getCall_time_sum() + "分钟\n").setBold().setFontSize(15, true)
                .append("通话时长").setFontSize(14, true).create();
        SpanUtils.with(tvConnectivity).append(dataList.get(2).getCall_rate() + "%\n").setBold().setFontSize(15, true)
                .append("接通率").setFontSize(14, true).create();
        SpanUtils.with(tvZuanshiTotal).append(dataList.get(2).getUser_get_momey_sum() + "钻\n").setBold().setFontSize(15, true)
                .append("钻石收益").setFontSize(14, true).create();
    }


    /**
     * Opens the gallery for one image only, with no camera, cropping enabled and compression off.
     * The result returns to onActivityResult under request code 188. Passing selectList preselects
     * the previous choice.
     */
    private void getPicFrom() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(false)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(true)
                .cropCompressQuality(100)
                .minimumCompressSize(100)
                .cropWH(200, 200)
                .scaleEnabled(false)
                .forResult(188);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent ends handling for every request code, so cancelled screens that
        // return no intent change nothing.
        if (data == null) {
            return;
        }
        // The picker result is not checked against resultCode; any non-null intent replaces
        // selectList.
        if (requestCode == 188) {
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) {
                return;
            }

            // Shows the local cropped file at once, with icon_add as placeholder and error image.
            // coverUrl changes only when the upload succeeds.
            ImageLoader.displayImg(this, selectList.get(0).getCutPath(), ivCover, R.drawable.icon_add, R.drawable.icon_add);
            upLoadPic();
        } else if (requestCode == 1) {//个性化签名返回
            if (resultCode == 4) {
                signature = data.getStringExtra("signature");
                tvSign.setText(signature);
            }

        } else if (requestCode == 9) {//录制语音返回
            //结果
            if (resultCode == 9) {
                voiceUrl = data.getStringExtra("voice_url");
                tvVoice.setVisibility(View.GONE);
                lin_voice.setVisibility(View.VISIBLE);
                musicPlayOnly2(voiceUrl);
            }
        }
    }

    /**
     * Measures the sample's length on an io thread with a separate player and emits whole seconds
     * to the main thread for display. On IOException nothing is emitted, so the old label stays.
     * Other errors reach the empty error consumer.
     */
    private void musicPlayOnly2(String audio) {  //rxjava实现
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                MediaPlayer probe = new MediaPlayer();
                try {
                    probe.setDataSource(audio);
                    probe.prepare();
                    // getDuration is in milliseconds and integer division truncates, so 9,900 ms
                    // becomes 9.
                    emitter.onNext(probe.getDuration() / 1000);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    probe.release();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Returns if the bound view is null when the result arrives on the main
                        // thread.
                        if (tv_voice_desc == null) {
                            return;
                        }
                        // Worked labels: 7 → "00:07 ″", 42 → "00:42″", 125 → "02:05 ″" and 754 →
                        // "12:34″. Labels with a padded single-digit second carry a space before
                        // the mark.
                        if (integer < 10) {
                            tv_voice_desc.setText("00:0" + integer + " ″");
                        } else if (integer < 60) {
                            tv_voice_desc.setText("00:" + integer + "″");
                        } else if (integer < 600) {
                            int min = integer / 60;
                            int sec = integer % 60;
                            if (integer % 60 < 10) {
                                tv_voice_desc.setText("0" + min + ":0" + sec + " ″");
                            } else {
                                tv_voice_desc.setText("0" + min + ":" + sec + "″");
                            }
                        } else {
                            // At 600 seconds or more the minutes already have two digits, so no
                            // leading zero is added.
                            int min = integer / 60;
                            int sec = integer % 60;
                            if (integer % 60 < 10) {
                                tv_voice_desc.setText(min + ":0" + sec + " ″");
                            } else {
                                tv_voice_desc.setText(min + ":" + sec + "″");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });


    }


    /**
     * Uploads the cropped cover as multipart. The userid, sign and types "1" go as separate form
     * parts, and the file goes as an "img" part. The server's reply string becomes coverUrl, which
     * is sent only on the next save.
     */
    private void upLoadPic() {
        String userId = (String) SpUtils.get("user_ID", "");
        HashMap<String, String> sigmap = new HashMap<>();
        sigmap.put("userid", userId);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("userid", RequestBody.create(MultipartBody.FORM, userId));
        // Signed the same way as getCallSoundSum: MD5 signing over a map holding only userid.
        params.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(sigmap)));
        params.put("types", RequestBody.create(MultipartBody.FORM, "1"));
        String cutPath = selectList.get(0).getCutPath();
        // Returns before showLoading, so an empty crop path never leaves the loading view up.
        if (ObjectUtils.isEmpty(cutPath)) {
            ToastUtils.showShort("上传失败");
            return;
        }
        showLoading();
        File filecover = new File(cutPath);
        MultipartBody multipartBody = null;
        try {
            multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)

                    .addFormDataPart("userid", userId)
                    .addFormDataPart("sign", CommonUtils.signAfterMd5(sigmap))
                    .addPart(RequestBody.create(MediaType.parse("img"), CommonUtils.readStream(cutPath)))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The extension is the lowercased text after the last dot: "/x/a.JPG" gives "jpg".
        String type = cutPath.substring(cutPath.lastIndexOf(".") + 1).toLowerCase();
        // Math.random is in [0, 1), so the value is 100 to 999. With epoch seconds it forms names
        // like "talkVideo" + seconds + "457.jpg".
        int random = (int) (Math.random() * 900 + 100);
        MultipartBody.Part body = MultipartBody.Part.createFormData("img", "talkVideo" + System.currentTimeMillis() / 1000 + random + "." + type, multipartBody);

        Http.getHttpService().upLoadImage(body, params).compose(CommonTransformer.compose()).subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
            @Override
            protected void onError(ApiException ex) {
                // Errors and failures are only logged; the cover stays on the local image and
                // coverUrl keeps its old value.
                AppLog.e("onError", ex.message);
            }

            @Override
            protected void onSuccess(String bean) {
                coverUrl = bean;

            }

            @Override
            protected void onFail(int code, String message) {
                AppLog.e("onFail", message);
            }

            @Override
            protected void onFinish() {
                // Ends the loading that began in this method, whatever the upload result.
                showContent();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This frees the playback player. The duration probe uses and releases its own player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    protected int getLayout() {
        // Layout the base activity inflates; the @BindView ids above must exist in it.
        return R.layout.activity_voice_setting;
    }

    /**
     * Gson target for the voice-data message. Gson matches the JSON keys to these field names, so
     * renaming a field stops it being filled. A non-numeric create_time_sound makes fromJson
     * throw. The caller's catch swallows that, and nothing on the screen changes.
     */
    public static class VoiceData {
        /*"userid": "注册号",
  "sound_pic": "声音背景图片",
  "sound_gx_sing": "声音个性化语音",
  "sound_sy_sing": "声音试听音",
  "sound_vod_sing": "声音个性点播",
  "sound_audi": "发布状态（0等待审核  1审核失败  2审核通过）",
  "audi_body": "审核失败原因",
  "create_time_sound": "创建时间"*/
        private String userid;
        private String sound_pic;
        private String sound_gx_sing;
        private String sound_sy_sing;
        private String sound_vod_sing;
        private String sound_audi;
        private String audi_body;
        private int create_time_sound;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getSound_pic() {
            return sound_pic;
        }

        public void setSound_pic(String sound_pic) {
            this.sound_pic = sound_pic;
        }

        public String getSound_gx_sing() {
            return sound_gx_sing;
        }

        public void setSound_gx_sing(String sound_gx_sing) {
            this.sound_gx_sing = sound_gx_sing;
        }

        public String getSound_sy_sing() {
            return sound_sy_sing;
        }

        public void setSound_sy_sing(String sound_sy_sing) {
            this.sound_sy_sing = sound_sy_sing;
        }

        public String getSound_vod_sing() {
            return sound_vod_sing;
        }

        public void setSound_vod_sing(String sound_vod_sing) {
            this.sound_vod_sing = sound_vod_sing;
        }

        public String getSound_audi() {
            return sound_audi;
        }

        public void setSound_audi(String sound_audi) {
            this.sound_audi = sound_audi;
        }

        public String getAudi_body() {
            return audi_body;
        }

        public void setAudi_body(String audi_body) {
            this.audi_body = audi_body;
        }

        public int getCreate_time_sound() {
            return create_time_sound;
        }

        public void setCreate_time_sound(int create_time_sound) {
            this.create_time_sound = create_time_sound;
        }
    }


}
