/*
 * Collects a voice-actor application form and sends it in two network steps. Taps on the form rows
 * open a city picker, a timbre list built from locally stored labels, signature and
 * voice-signature editors, or an image picker with cropping. onActivityResult writes their results
 * into fields and views. On submit the inputs are checked in order and the cropped cover image is
 * uploaded; the returned URL is sent with the other fields only after that upload succeeds. One
 * MediaPlayer is shared by the playback method and the duration probe, and it is released when the
 * activity is destroyed.
 */
package com.elderix.project.module.mine;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.ProgressHttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.BottomData;
import com.elderix.project.model.LablesTextData;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.city.CityPickerActivity;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.mine.EditSignatureActivity;
import com.elderix.tutuyue.mvpactivity.mine.EditVoiceActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.BottomDialog;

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

public class BeVoiceActorActivity extends BaseActivity {

    @BindView(R.id.edit_qq)
    EditText mEtQQ;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_timbre)
    TextView tvTimbre;
    @BindView(R.id.edit_price)
    EditText mEtPrice;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.lin_voice)
    RelativeLayout lin_voice;
    @BindView(R.id.tv_voice_desc)
    TextView tv_voice_desc;

    /**
     * sound_lable_id and timbre are set together by the timbre dialog, and voiceUrl comes from the
     * voice editor's result. coverUrl is set from the upload response just before submit() reads
     * it.
     */
    private String coverUrl, voiceUrl, sound_lable_id, timbre, videoUrl;

    /**
     * City name from the picker result; the submit checks require it to be non-empty.
     */
    private String mCity;

    private List<BottomData> datas = new ArrayList<>();
    /**
     * Timbre labels read from the local database. They are loaded on the first open while the list
     * is empty and then reused.
     */
    private List<LablesTextData> lablesTextDatas = new ArrayList<>();

    /**
     * Images chosen in the picker. The list is handed back to the picker as the current selection,
     * and only its first item's cropped path is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Created once with the activity. Each play resets it, so a new source replaces whatever was
     * loaded before.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();


    @Override
    protected int getLayout() {
        return R.layout.activity_be_voice_actor;
    }

    @Override
    protected void initView() {
        setCenterTitle("声优认证");
    }

    /**
     * One handler serves every clickable row. The city picker and the signature editor share
     * request code 1, so onActivityResult tells them apart by result code: 2 for a city, 4 for a
     * signature.
     */
    @OnClick({R.id.iv_cover, R.id.iv_video, R.id.ll_area, R.id.ll__timbre, R.id.ll_sign,  R.id.lin_voice, R.id.ll_voice_sign, R.id.tv_submit})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.ll_area://地区
                ActivityUtils.startActivityForResult(this, CityPickerActivity.class, 1);
                break;
            case R.id.ll__timbre://音色
                // Reads the database only while the cache is empty, so later opens reuse the
                // loaded labels.
                if (ObjectUtils.isEmpty(lablesTextDatas)) {
                    lablesTextDatas.addAll(DbHelper.getInstance().getDaoSession().getLablesTextDataDao().loadAll());
                }

                final BottomDialog dialog = new BottomDialog(this);
                dialog.setCancelable(true);
                // Checked after the load attempt. If the database also has no labels, a toast is
                // shown and the dialog created above is never shown.
                if (ObjectUtils.isEmpty(lablesTextDatas)) {
                    ToastUtils.showShort("获取失败");
                    return;
                }
                // datas is rebuilt on every open, so rows from an earlier open don't pile up.
                // Every row starts unselected.
                datas.clear();
                for (int i = 0; i < lablesTextDatas.size(); i++) {
                    datas.add(new BottomData(lablesTextDatas.get(i).getGroup_values(), lablesTextDatas.get(i).getId(), false));
                }
                dialog.setDatas(datas);
                dialog.show();

                // The listener is attached after show(). Picking an item stores both the display
                // name and its label id; submit() sends the id.
                dialog.setOnGetSwtichItem(new BottomDialog.OnGetSwitchItem() {
                    @Override
                    public void getSwitchItem(String timbreName, String lableId) {
                        timbre = timbreName;
                        sound_lable_id = lableId;
                        tvTimbre.setText(timbre);
                    }
                });
                break;
            case R.id.ll_sign:
                //个性签名
                Bundle bundle = new Bundle();
                // Passes the current signature so the editor opens with it. The edited text comes
                // back under request 1 with result code 4.
                bundle.putString("signature", tvSign.getText().toString());
                ActivityUtils.startActivityForResult(bundle, this, EditSignatureActivity.class, 1);
                break;
            case R.id.ll_voice_sign://语音签名
                Bundle bundleVoice = new Bundle();
                // voiceUrl is null until the first recording. The editor returns a new URL with
                // request and result code 9.
                bundleVoice.putString("voice_url", voiceUrl);
                ActivityUtils.startActivityForResult(bundleVoice, this, EditVoiceActivity.class, 9);
                break;

            case R.id.iv_cover://形象照片
                getPicFrom();
                break;

            case R.id.lin_voice://播放
                // Nothing plays until a voice signature exists.
                if (!TextUtils.isEmpty(voiceUrl)) musicPlayOnly(voiceUrl);
                break;

            case R.id.tv_submit://提交

                // Checks run top to bottom and return at the first failure, so each tap shows at
                // most one toast.
                if (ObjectUtils.isEmpty(getEditQQ())) {
                    ToastUtils.showShort("请填写QQ");
                    return;
                }
                if (ObjectUtils.isEmpty(mCity)) {
                    ToastUtils.showShort("请选择所在城市");
                    return;
                }
                if (ObjectUtils.isEmpty(timbre)) {
                    ToastUtils.showShort("请选择音色");
                    return;
                }
                if (ObjectUtils.isEmpty(getEditPrice())) {
                    ToastUtils.showShort("请填写价格");
                    return;
                }
                double price;
                try {
                    // Text that doesn't parse as a number gets the same range message as a number
                    // outside the range. For example, "abc" throws here.
                    price = Double.parseDouble(getEditPrice());
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("价格须在20-100金币之间");
                    return;
                }
                // Bounds are inclusive: 20 and 100 pass, while 19.5 and 100.5 fail.
                if (price < 20 || price > 100) {
                    ToastUtils.showShort("价格须在20-100金币之间");
                    return;
                }
                if (ObjectUtils.isEmpty(voiceUrl)) {
                    ToastUtils.showShort("语音签名不能为空");
                    return;
                }
                if (ObjectUtils.isEmpty(tvSign.getText().toString())) {
                    ToastUtils.showShort("个性签名不能为空");
                    return;
                }
                // StringUtils.length counts chars, so a 15-character signature passes and a
                // 16-character one fails.
                if (StringUtils.length(tvSign.getText().toString()) > 15) {
                    ToastUtils.showShort("个性签名要求15字以内");
                    return;
                }
                if (ObjectUtils.isEmpty(selectList)) {
                    ToastUtils.showShort("请上传形象照片");
                    return;
                }

                // Only the presence of a cover is checked above. The form itself is sent from the
                // upload's success callback, so nothing reaches the application endpoint unless
                // the image upload succeeds.
                upLoadPic();

                break;
        }
    }

    private String getEditQQ() {
        // Trimmed, so a field of only spaces counts as empty in the checks and is sent without
        // surrounding spaces.
        return mEtQQ.getText().toString().trim();
    }

    private String getEditPrice() {
        return mEtPrice.getText().toString().trim();
    }

    /**
     * 提交
     */
    private void submit() {

        // Every parameter goes into the map before sign is computed from it. A field added after
        // the sign line would not be covered by the signature.
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("sound_pic", coverUrl);
        map.put("user_qq_id", getEditQQ());
        map.put("city_like", mCity);
        map.put("price_sound_call", getEditPrice());
        map.put("sound_sy_sing", voiceUrl);
        map.put("sound_gx_sing", tvSign.getText().toString());
        // The video field is always sent as an empty string.
        map.put("sound_vod_sing", "");
        map.put("sound_lable_id", sound_lable_id);
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.post("Api/CallSound.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new ProgressHttpCallBack<Object>(this) {
                    @Override
                    public void onError(HttpException e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object response) {
                        ToastUtils.showShort("提交成功，等待审核");
                        // On success the cached user record gets sound_audi set to "0" and is
                        // saved back, and the socket is told the info was saved, before the screen
                        // closes.
                        UserData userData = UserManager.getInstance().getUserData();
                        userData.setSound_audi("0");
                        UserManager.getInstance().setUserData(userData);
                        SocketApi.sendSaveInfoSucc(UserManager.getInstance().getUserId());
                        finish();
                    }
                });
    }

    /**
     * Loads a source only to read its length; it never calls start(). The player is reset and
     * prepared on an io thread, the duration in whole seconds is emitted, and the label is written
     * on the main thread. An IOException emits nothing, so the label keeps its old text.
     */
    private void musicPlayOnly2(final String path) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Locks the activity, the same monitor the synchronized musicPlayOnly holds. A
                // playback tap therefore can't reset the shared player halfway through this
                // preparation.
                synchronized (BeVoiceActorActivity.this) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(path);// 设置数据源
                        mediaPlayer.prepare();

                        // getDuration is in milliseconds, and integer division drops the fraction:
                        // 9,999 ms becomes 9.
                        emitter.onNext(mediaPlayer.getDuration() / 1000);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {

                        // Returns early when the bound view is null by the time the result reaches
                        // the main thread.
                        if (tv_voice_desc == null)
                            return;

                        // Formats seconds as minutes:seconds followed by a double-prime mark. For
                        // example, 7 gives 00:07, 45 gives 00:45, 125 gives 02:05 (2 minutes, 5
                        // seconds), and 754 gives 12:34. When the seconds part is a single digit,
                        // a space is added before the mark.
                        if (integer < 10) {
                            tv_voice_desc.setText("00:0" + integer + " ″");
                        } else if (integer < 60) {
                            tv_voice_desc.setText("00:" + integer + "″");
                        } else if (integer < 600) {
                            // From 60 to 599 seconds the minutes have one digit, so a leading 0
                            // pads them to two.
                            int b = integer / 60;
                            if (integer % 60 < 10) {
                                tv_voice_desc.setText("0" + b + ":0" + (integer % 60) + " ″");
                            } else {
                                tv_voice_desc.setText("0" + b + ":" + (integer % 60) + "″");
                            }
                        } else {
                            // From 600 seconds up the minutes are printed as they are, so 6000
                            // seconds gives 100:00.
                            int b = integer / 60;
                            if (integer % 60 < 10) {
                                tv_voice_desc.setText(b + ":0" + (integer % 60) + " ″");
                            } else {
                                tv_voice_desc.setText(b + ":" + (integer % 60) + "″");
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
     * 播放音乐
     */
    private synchronized void musicPlayOnly(String path) {
        // Runs on the calling thread. prepare() blocks until the source is ready, and then
        // playback starts. Each failure is only printed, so a bad source leaves the player reset
        // and silent.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.start();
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads extras from data, so a null result stops here.
        if (data == null) return;
        //选择位置
        if (requestCode == 1 && resultCode == 2) {
            // Request code 1 is shared with the signature editor; result code 2 marks a city pick.
            mCity = data.getStringExtra("picked_city");
            tvArea.setText(mCity);
        } else if (requestCode == 9 && resultCode == 9) {
            // A new voice signature replaces the prompt text with the playable row and fills in
            // the duration label without playing the recording.
            voiceUrl = data.getStringExtra("voice_url");
            tvVoice.setVisibility(View.GONE);
            lin_voice.setVisibility(View.VISIBLE);
            musicPlayOnly2(voiceUrl);

        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The list is replaced, not appended to, so it holds only the latest picker result.
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            // An empty result returns after the clear, so the old cover stays visible while the
            // list is empty, and submit will ask for a photo again.
            if (selectList.size() == 0) return;
            // Shows the cropped path, the same file upLoadPic later sends.
            ImageLoader.displayImg(this, selectList.get(0).getCutPath(), ivCover, R.drawable.icon_add, R.drawable.icon_add);


        } else if (requestCode == 1 && resultCode == 4) {
            // Request 1 with result code 4 comes from the signature editor.
            String signature = data.getStringExtra("signature");
            tvSign.setText(signature);
        }
    }

    //图片上传
    private void upLoadPic() {
        // This user id comes from shared preferences, and sign is computed over the user id alone.
        String userID = (String) SpUtils.get("user_ID", "");
        Map<String, String> params = new HashMap<>();
        params.put("userid", userID);

        // These plain form fields go with the upload call, with types fixed to 1. The same userid
        // and sign are also added as parts inside multipartBody below.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("userid", RequestBody.create(MultipartBody.FORM, userID));
        map.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(params)));
        map.put("types", RequestBody.create(MultipartBody.FORM, "1"));

        // Only the first selected item's cropped path is uploaded. An empty path stops here,
        // before the loading state is shown.
        String imgPath = selectList.get(0).getCutPath();
        if (ObjectUtils.isEmpty(imgPath)) {
            ToastUtils.showShort("上传失败");
            return;
        }
        // This loading state is cleared in onFinish, or in the catch below if building the body
        // fails.
        showLoading();

        File imgFile = new File(imgPath);
        MultipartBody multipartBody = null;
        // readStream loads the whole image into memory for the body. Any exception, such as an
        // unreadable file, is caught here: the loading state is cleared and a failure toast is
        // shown.
        try {
            //构建要上传的文件
            multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userid", userID)
                    .addFormDataPart("sign", CommonUtils.signAfterMd5(params))
                    .addPart(okhttp3.RequestBody.create(
                            MediaType.parse("img"),
                            CommonUtils.readStream(imgPath)
                    ))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            showContent();
            ToastUtils.showShort("上传失败");
            return;
        }

        // Takes the text after the last dot, lowercased, so /a/b/Photo.JPG gives jpg. With no dot,
        // lastIndexOf returns -1 and the whole path is used.
        String extension = imgPath.substring(imgPath.lastIndexOf(".") + 1).toLowerCase();
        // i is always from 100 to 999: Math.random() is below 1, so the product is below 900, plus
        // 100, and the cast truncates. With 1000 seconds and i 123 the name becomes
        // talkVideo1000123.jpg.
        int i = (int) (Math.random() * 900 + 100);
        String fileName = "talkVideo" + System.currentTimeMillis() / 1000 + i + "." + extension;
        // The whole multipart body built above is wrapped as one part named img, under the
        // generated file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("img", fileName, multipartBody);

        Http.getHttpService().upLoadImage(body, map).compose(CommonTransformer.compose()).subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
            @Override
            protected void onError(ApiException e) {
                AppLog.e("onError", e.message);

            }

            @Override
            protected void onSuccess(String response) {
                // The returned URL must be stored before submit(), which puts coverUrl into the
                // form. Errors and failures are only logged, so the form is not sent.
                coverUrl = response;

                submit();

            }

            @Override
            protected void onFail(int errCode, String errMessage) {
                AppLog.e("onFail", errMessage);
            }

            @Override
            protected void onFinish() {
                showContent();// 隐藏正在加载
            }
        });
    }

    /**
     * Opens the gallery for a single image, with free-style cropping, no compression and no
     * camera. The current selection is passed in so it appears preselected. The result arrives in
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void getPicFrom() {
        //相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)//预览视频
                .enablePreviewAudio(false)//预览音频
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
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared player when the screen is destroyed. It is not recreated afterwards.
        if (mediaPlayer != null)
            mediaPlayer.release();

    }

}
