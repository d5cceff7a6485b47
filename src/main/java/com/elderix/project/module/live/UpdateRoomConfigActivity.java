/*
 * Lets the user edit an existing chat room's name, notice, cover picture and love-display flag,
 * then pushes the changes over the chat-room socket. The room arrives as a serialized extra, and
 * the form fields are filled from it in initView. Tapping the cover opens a camera or gallery
 * picker. The chosen image is uploaded over HTTP, and the returned URL replaces coverUrl. The save
 * button validates the form and sends a JSON map through ChatRoomSocketApi. The outcome comes back
 * later in receviceUpdateRoomConfigCode, which closes the screen on status "200".
 */
package com.elderix.project.module.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderix.bixin.R;
import com.elderix.libbase.http.json.JsonUtil;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.elderix.tutuyue.widget.CustomAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateRoomConfigActivity extends BaseActivity {

    @BindView(R.id.title_updateconfig)
    ActivityTitle mTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.edit_room_name)
    EditText mEtRoomName;
    @BindView(R.id.switch_psd)
    Switch aSwitchPsd;
    @BindView(R.id.edit_room_desc)
    EditText mEtRoomDesc;
    @BindView(R.id.tv_num_total)
    TextView tvTotalNum;

    /**
     * Starts as the room's current picture URL and is replaced only by a successful upload; the
     * save button sends it as room_pic.
     */
    private String coverUrl;
    private boolean isLive;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Sent as love_show_bit; kept in step with the switch by the listener and by initView.
     */
    private String showAiyi = "1";//是否显示爱意 1- 是 0 -否
    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_room_config;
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
        mTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        aSwitchPsd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked state maps to "1" and unchecked to "0", the string form the save map
                // expects.
                if (isChecked){
                    showAiyi = "1";
                }else {
                    showAiyi = "0";
                }
            }
        });
        mEtRoomDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only displays the count against 250 and does not cut the text; for example, 12
                // characters shows "12/250".
                int num = s.length();
                tvTotalNum.setText(num+"/250");
            }
        });
    }


    @Override
    protected void initView() {
        // Without extras, nothing is filled in and the screen stays with empty fields.
        Bundle arguments = getIntent().getExtras();
        if (arguments != null){
            RoomListResponse roomInfo = (RoomListResponse) arguments.getSerializable("roomInfo");
            isLive = arguments.getBoolean("is_live",false);

            // A missing or empty room closes the screen at once, so the save path never runs
            // without a room.
            if (ObjectUtils.isEmpty(roomInfo)){
                finish();
                return;
            }
            coverUrl = roomInfo.getRoom_pic();
            ImageLoader.displayImg(this,coverUrl,ivCover,R.drawable.icon_default_cover,R.drawable.icon_default_cover);
            mEtRoomName.setText(roomInfo.getRoom_name());
            mEtRoomDesc.setText(roomInfo.getRoom_notice());
            // The switch is set from the shared-preference flag (default true) and not from the
            // room object. showAiyi is assigned directly as well, so it is correct whether or not
            // the checked-change listener is attached yet.
            boolean aiyi = SPUtils.getInstance().getBoolean("show_aiyi", true);
            aSwitchPsd.setChecked(aiyi);
            showAiyi = aiyi?"1":"0";
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }
    @OnClick({R.id.btn_begin,R.id.iv_cover})
    public void onClickViewed(View view) {
        switch (view.getId()){
            case R.id.btn_begin://修改房间配置
                // The checks run in order (name, cover, notice), and only the first failing one
                // shows its prompt. They test the raw text, while the values put in the map are
                // trimmed.
                if (TextUtils.isEmpty(mEtRoomName.getText())){
                    toast("请输入房间名称");
                    return;
                }
                if (TextUtils.isEmpty(coverUrl)){
                    toast("请选择房间封面图");
                    return;
                }
                if (TextUtils.isEmpty(mEtRoomDesc.getText())){
                    toast("请输入房间公告");
                    return;
                }
                Map<String,String> map = new HashMap<>();
                map.put("room_name",mEtRoomName.getText().toString().trim());
                map.put("room_notice",mEtRoomDesc.getText().toString().trim());
                map.put("room_pic",coverUrl);
                map.put("love_show_bit", showAiyi);
                String json = JsonUtil.toJson(map);
                AppLog.e("json = "+json);
                // Sending only dispatches the request; success or failure is reported later
                // through receviceUpdateRoomConfigCode.
                ChatRoomSocketApi.sendUpdateRoomConfig(json);
                break;
            case R.id.iv_cover://选择封面
                showPictureClick();
                break;
        }
    }

    /**
     * 提示选择图片
     */
    private void showPictureClick() {
        // Each of the two items starts a picker whose result returns to onActivityResult under its
        // own request code.
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitle("");
        dialog.addItem("拍照", () -> open_Camera());
        dialog.addItem("从手机相册选择", () -> getPicFrom());
        dialog.show();
    }

    private void getPicFrom() {
        // Gallery picker for a single image with compression on and cropping off. Request code 188
        // must match the branch in onActivityResult. selectList is passed as the preselected
        // media.
        PictureSelector.create(UpdateRoomConfigActivity.this)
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
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(188);
    }
    private void open_Camera() {
        // Camera capture with compression on. Request code 909 is the second branch in
        // onActivityResult, which treats it like a gallery pick.
        PictureSelector.create(UpdateRoomConfigActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(0)
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(false)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(909);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes replace selectList with the new result and upload only when at least one item
        // came back; other request codes are ignored.
        if (requestCode == 188) {
            // 图片选择结果回调
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) return;
            upLoadPic();
        } else if (requestCode == 909) {
            // 图片选择结果回调
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) return;
            upLoadPic();
        }
    }

    /**
     * 上传图片
     */
    private void upLoadPic() {
        // The user id defaults to an empty string when it is not stored. The same id is signed
        // through signAfterMd5 and sent both in bodyMap and inside the multipart body.
        String mUser_id = (String) SpUtils.get("user_ID", "");
        Map<String, String> params_sex = new HashMap<>();
        params_sex.put("userid", mUser_id);
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", RequestBody.create(MultipartBody.FORM, mUser_id));
        bodyMap.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(params_sex)));
        bodyMap.put("types", RequestBody.create(MultipartBody.FORM, "1"));


        MultipartBody multipartBody = null;
        // The compressed path is used, which depends on compress(true) in both picker setups; only
        // the first selected item is uploaded.
        String compressPath = selectList.get(0).getCompressPath();

        // Every path after this point must call hideLoading: the catch block does it directly, and
        // the observer does it in onFinish.
        showLoading();

        File file1 = new File(compressPath);
        //准备请求体数据（包含用户id 和 签名 sign）
        try {
            // readStream may throw; in that case the upload is abandoned with a failure toast
            // before any request is made.
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userid", mUser_id)
                    .addFormDataPart("sign", CommonUtils.signAfterMd5(params_sex))
                    .addPart(RequestBody.create(MediaType.parse("img"), CommonUtils.readStream(compressPath)));
            multipartBody = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            ToastUtils.showShort("上传失败");
            return;
        }
        // The suffix is the text after the last dot, lowercased; a path without a dot gives
        // lastIndexOf −1, so the whole path becomes the suffix.
        String suffix = compressPath.substring(compressPath.lastIndexOf(".") + 1).toLowerCase();
        //随机数
        int r_num = (int) (Math.random() * (999 - 100 + 1) + 100);
        // For example, 1000 seconds, r_num 437 and a path ending in ".JPG" give
        // "talkVideo1000437.jpg".
        String imgName = "talkVideo"+System.currentTimeMillis()/1000 + r_num + "." + suffix;
        // The whole multipart body built above is wrapped as one form part named "img" with the
        // generated file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", imgName, multipartBody);
        Http.getHttpService().upLoadImage(part,bodyMap)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {

                    @Override
                    protected void onError(ApiException e) {
                        AppLog.e("onError",e.message);
                    }

                    @Override
                    protected void onSuccess(String url) {
                        // Only a successful upload changes coverUrl; onError and onFail just log,
                        // so the previous cover stays in place for saving.
                        coverUrl = url;
                        ImageLoader.displayImg(UpdateRoomConfigActivity.this,url,ivCover,R.drawable.icon_add,R.drawable.icon_add);
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        AppLog.e("onFail",message);
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }

    @Override
    public void receviceUpdateRoomConfigCode(SocketEvent event) {
        try {
            // Any status other than "200" shows the failure toast. An exception, such as a null
            // status code, is swallowed with no message.
            if (event.getStatusCode().equals("200")){
                ToastUtils.showShort("修改成功");
                onBackPressed();
            }else {
                ToastUtils.showShort("修改失败");
            }
        }catch (Exception e){

        }
    }
}
