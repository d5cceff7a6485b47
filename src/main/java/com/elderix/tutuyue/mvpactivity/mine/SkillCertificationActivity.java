/*
 * Collects a skill certification form and submits it in two chained requests. The form has a skill
 * category chosen in TypeActivity, one of three options chosen from a bottom sheet, a price and
 * one proof image from the camera or gallery. onClickViewed validates the fields and then calls
 * upLoadPic. upLoadPic uploads the compressed image as multipart and, when that succeeds, posts
 * the skill record with the image address the server returned. onActivityResult fills
 * typeId/typeTitle (request 1) or selectList (requests 188 and 909), which is the state the submit
 * path reads. The loading indicator shown before the upload is hidden by whichever request ends
 * the chain.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.CustomAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SkillCertificationActivity extends BaseActivity {

    @BindView(R.id.tv_skill_type)
    TextView mTvSkillType;

    /**
     * Holds the option picked in showReportAndBlack. Its text is both checked on submit and sent
     * as skillarec.
     */
    @BindView(R.id.tv_wechat_qq)
    TextView mtvWechatOrQQ;

    @BindView(R.id.edit_price)
    EditText mEtPrice;

    @BindView(R.id.iv_skill_cover)
    ImageView ivSkillCover;


    /**
     * Holds at most one image, because both pickers set maxSelectNum(1). Only index 0 is read, for
     * preview and upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Category id returned by TypeActivity, sent as skilltype.
     */
    private String typeId;

    /**
     * Shown in mTvSkillType. Submit is blocked while it is empty.
     */
    private String typeTitle;

    /**
     * Address returned by the image upload, sent as skillpic in the second request.
     */
    private String imgPath;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_skill_certification;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {

        return null;
    }


    /**
     * One handler for all four bound views, dispatched by id.
     */
    @OnClick({R.id.tv_skill_type, R.id.tv_submit, R.id.tv_wechat_qq, R.id.iv_skill_cover})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The checks run in this order, and the first one that fails shows its toast and
                // stops. upLoadPic runs only when every check passes.
                if (TextUtils.isEmpty(typeTitle)) {
                    toast("请选择技能分类！");
                    return;
                }
                if (TextUtils.isEmpty(mtvWechatOrQQ.getText().toString())) {
                    toast("请填写大区！");
                    return;
                }

                if (TextUtils.isEmpty(getEditPrice())) {
                    toast("请填写价格！");
                    return;
                }
                // A value that cannot be parsed gets the same range message as an out-of-range
                // one. For example, "abc" throws and is rejected, "49.5" fails price < 50, and
                // both "50" and "2000" pass because the bounds are inclusive.
                double price;
                try {
                    price = Double.parseDouble(getEditPrice());
                } catch (NumberFormatException e) {
                    toast("价格最低不能低于50金币或高于2000金币");
                    return;
                }
                if (price < 50||price >2000) {
                    toast("价格最低不能低于50金币或高于2000金币");
                    return;
                }
                // Only checks that an image was selected. The upload later reads its compressed
                // path.
                if (selectList.size() == 0) {
                    toast("请选择技术水平证明截图！");
                    return;
                }
                upLoadPic();
                break;
            case R.id.tv_skill_type:
                // needSure is passed to TypeActivity. Its answer comes back to onActivityResult
                // under request code 1.
                Bundle bundle = new Bundle();
                bundle.putBoolean("needSure", true);
                goActivityForResult(TypeActivity.class, bundle, 1);
                break;
            case R.id.iv_skill_cover:
                // Clearing here means the old image no longer counts for submit until a new pick
                // comes back, even though the cover may still show it.
                selectList.clear();
                showPictureClick();
                break;
            case R.id.tv_wechat_qq:
                showReportAndBlack();
                break;
        }
    }

    /**
     * The value is trimmed, so input made only of spaces counts as empty for the submit check.
     */
    private String getEditPrice() {

        return mEtPrice.getText().toString().trim();
    }

    /**
     * Both choices open PictureSelector. The camera answers with request 909 and the gallery with
     * 188.
     */
    private void showPictureClick() {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitle("");
        dialog.addItem("拍照", this::open_Camera);
        dialog.addItem("从手机相册选择", this::getPicFrom);
        dialog.show();
    }

    /**
     * Single-image gallery pick with compression on, so the chosen LocalMedia carries the
     * compressed path that upLoadPic reads.
     */
    private void getPicFrom() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(208, 125)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(208, 125)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片，默认不显示
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Camera capture with compression on. The result comes back under request code 909.
     */
    private void open_Camera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .selectionMode(1)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(208, 125)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(208, 125)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片，默认不显示
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(909);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from request 1 is taken as a category choice. Null data leaves the
        // previous choice in place.
        if (requestCode == 1 && resultCode == 2) {
            if (data != null) {
                typeTitle = data.getStringExtra("typeTitle");
                typeId = data.getStringExtra("typeId");
                mTvSkillType.setText(typeTitle);
            }
        } else if (requestCode == 188) {
            //接收返回的图片集合
            selectList.clear();
            // The list is replaced with the returned media. An empty result returns without
            // touching the cover image.
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) {
                return;
            }
            ImageLoader.displayImg(this, selectList.get(0).getPath(), ivSkillCover, R.drawable.icon_add, R.drawable.icon_add);
        } else if (requestCode == 909) {
            // Same handling as the gallery branch, for the camera result.
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) {
                return;
            }
            ImageLoader.displayImg(this, selectList.get(0).getPath(), ivSkillCover, R.drawable.icon_add, R.drawable.icon_add);

        }
    }

    /**
     * The upload request is signed over userid alone. The record request in onSuccess computes its
     * own sign over all its fields.
     */
    private void upLoadPic() {
        String userId = SpUtils.getString("user_ID", "");
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        Map<String, RequestBody> httpParams = new HashMap<>();
        httpParams.put("userid", RequestBody.create(MultipartBody.FORM, userId));
        httpParams.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(params)));
        httpParams.put("types", RequestBody.create(MultipartBody.FORM, "1"));
        // Relies on compress(true) in both pickers, which gives the selected item a compressed
        // file path.
        String compressPath = selectList.get(0).getCompressPath();
        showLoading();
        File file = new File(compressPath);
        try {
            // The "img" file part wraps a nested multipart body that repeats userid and sign and
            // carries the image bytes. userid, sign and types="1" are also sent as separate fields
            // in httpParams.
            MultipartBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userid", userId)
                    .addFormDataPart("sign", CommonUtils.signAfterMd5(params))
                    .addPart(RequestBody.create(MediaType.parse("img"), CommonUtils.readStream(compressPath)))
                    .build();
            MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), body);
            Http.getHttpService()
                    .upLoadImage(part, httpParams)
                    .compose(CommonTransformer.compose())
                    .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                        // Set in onSuccess so that the onFinish below leaves hiding the loading
                        // indicator to the nested request.
                        private boolean uploaded;

                        @Override
                        protected void onFail(int code, String msg) {

                        }

                        // Errors from the upload are only logged. The user sees no message, and
                        // the loading indicator is cleared by onFinish.
                        @Override
                        protected void onError(ApiException e) {
                            AppLog.e("onError", e.message);
                        }

                        @Override
                        protected void onSuccess(String data) {

                            AppLog.e("kevin", "上传的图片地址是：" + data);
                            uploaded = true;
                            imgPath = data;
                            // A fresh map shadows the outer params. skilllevel is always sent as
                            // the fixed value "39".
                            Map<String, String> params = new HashMap<>();
                            params.put("userid", SpUtils.getString("user_ID", ""));
                            params.put("skilltype", typeId);
                            params.put("skilllevel", "39");
                            params.put("skillarec", mtvWechatOrQQ.getText().toString());
                            params.put("skillprice", getEditPrice());
                            params.put("skillpic", imgPath);
                            // sign is computed before it is inserted, so it covers only the six
                            // fields above and not itself.
                            params.put("sign", CommonUtils.signAfterMd5(params));
                            Http.getHttpService()
                                    .skillAdd(params)
                                    .compose(CommonTransformer.compose())
                                    .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                                        @Override
                                        protected void onSuccess(Object data) {

                                            // Only a successful record submission closes the
                                            // screen. A failure leaves the form filled in.
                                            toast("提交成功，请耐心等待审核！");
                                            finish();
                                        }

                                        @Override
                                        protected void onError(ApiException e) {

                                        }

                                        @Override
                                        protected void onFinish() {
                                            hideLoading();
                                        }

                                        @Override
                                        protected void onFail(int code, String msg) {

                                        }
                                    });
                        }

                        @Override
                        protected void onFinish() {
                            // Once the upload has succeeded, the nested submit request hides the
                            // loading state in its own onFinish.
                            if (!uploaded) {
                                hideLoading();
                            }
                        }
                    });
        } catch (Exception exception) {
            // Any exception while building the request, such as reading the image bytes, is only
            // printed.
            exception.printStackTrace();
        }
    }


    /**
     * Reuses the dialog_report_black bottom-sheet layout and relabels its rows as WeChat (微信), QQ
     * and Other (其它). Whichever row is tapped writes its label into mtvWechatOrQQ and closes the
     * sheet.
     */
    private void showReportAndBlack() {
        DialogPlus dialogReport = DialogPlus.newDialog(this)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_report_black))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        // Views are found through the holder view of the dialog that was created. Listeners can be
        // attached after show because they only run when a row is tapped.
        View holderView = dialogReport.getHolderView();
        dialogReport.show();

        TextView tvClear = holderView.findViewById(R.id.tv_clear);
        // Makes the third option and its divider visible, so three options are offered instead of
        // two.
        tvClear.setVisibility(View.VISIBLE);
        holderView.findViewById(R.id.view_line2).setVisibility(View.VISIBLE);
        TextView tvReport = holderView.findViewById(R.id.tv_report);
        tvReport.setText("微信");
        TextView tvBlack = holderView.findViewById(R.id.tv_black);
        tvBlack.setText("QQ");
        tvClear.setText("其它");
        tvBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtvWechatOrQQ.setText("QQ");
                dialogReport.dismiss();
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtvWechatOrQQ.setText("微信");
                dialogReport.dismiss();
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtvWechatOrQQ.setText("其它");
                dialogReport.dismiss();
            }
        });
        // Cancel closes the sheet and leaves the current choice unchanged.
        holderView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialogReport.dismiss());
    }

}
