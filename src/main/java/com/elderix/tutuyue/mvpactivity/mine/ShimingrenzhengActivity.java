/*
 * Runs the real-name verification screen. Tapping the front or back ID image sets `type` and opens
 * a dialog to take a photo or pick one from the gallery. The picker result is previewed in the
 * matching image view and uploaded at once, and the server's URL for that image is stored in
 * `imgZmUrl` or `imgFmUrl`. Submit checks the name, the ID number and both URLs, then posts them
 * with an MD5 sign. On success it sets the stored user's `Audi_Authentication` flag to 1 and
 * closes. `type` and `selectList` are shared state, so a result only makes sense after the tap
 * that set `type`.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.UserData;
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

/**
 * 实名认证页
 */
public class ShimingrenzhengActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    EditText mEtName;

    @BindView(R.id.edit_sfz)
    EditText mEtSFZ;

    @BindView(R.id.iv_zm)
    ImageView ivZm;

    @BindView(R.id.iv_fm)
    ImageView ivFm;
    /**
     * Holds the picker result. It is cleared before each picker opens and again when a result
     * arrives, and `upLoadPic` reads only element 0.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set by the tap on `ivZm` or `ivFm` before the picker opens. `onActivityResult` reads it to
     * choose the preview view, and `upLoadPic` copies it for its callback.
     */
    private int type;   // 0=正面照片，1=反面照片
    /**
     * Stays null until an upload of that side succeeds. Submit refuses to send while either URL is
     * empty.
     */
    private String imgZmUrl;       // 正面返回的地址
    private String imgFmUrl;        // 反面返回的地址
    /**
     * Created on the first upload by `showUploadLoading` and reused for every later upload.
     */
    private ProgressDialog progressDialog;


    @Override
    protected int getLayout() {
        return R.layout.activity_shiming;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setCenterTitle("实名认证");
    }

    @OnClick({R.id.iv_zm, R.id.iv_fm, R.id.tv_submit})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_zm:
                // The side is recorded before the picker opens, because the result arrives later
                // in `onActivityResult` with no other hint of which image was tapped.
                type = 0;
                selectList.clear();
                showPictureClick();
                break;
            case R.id.iv_fm:
                type = 1;
                selectList.clear();
                showPictureClick();
                break;
            case R.id.tv_submit:
                // 1.验证数据(检测url是不是存在，检测姓名，身份证号等是不是有)

                if (TextUtils.isEmpty(getEditName())) {
                    ToastUtils.showShort("姓名不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(getEditSFZ())) {
                    ToastUtils.showShort("身份证不能为空！");
                    return;
                }

                // This URL is assigned only in the upload's `onSuccess`. An upload that failed or
                // is still running leaves it empty and stops the submit here.
                if (TextUtils.isEmpty(imgZmUrl)) {
                    ToastUtils.showShort("正面身份证上传失败，请重新选择！");
                    return;
                }

                if (TextUtils.isEmpty(imgFmUrl)) {
                    ToastUtils.showShort("反面身份证上传失败，请重新选择！");
                    return;
                }
                // 2.提交认证数据给服务器
                showLoading();
                Map<String, String> params = new HashMap<>();
                // 组装参数 用户ID、真实姓名 、身份证号、身份证前面、身份证背面 sign
                params.put("useid", SpUtils.getString("user_ID", ""));
                params.put("realname", getEditName());
                params.put("idnumber", getEditSFZ());
                params.put("frontpic", imgZmUrl);        // 身份证正面 url
                params.put("reversepic", imgFmUrl);     // 身份证反面 url
                // The sign is computed over the five fields before "sign" is added, so the
                // signature never covers itself.
                String sign = CommonUtils.signAfterMd5(params);
                params.put("sign", sign);
                PPHttp.post("http://api.example:8001/Api/RealNameAuth.aspx")//
                        .params(params)//
                        .lifeCycle(bindUntilDestroy())//
                        .execute(new EduProgressHttpCallBack<Object>(this) {
                            @Override
                            public void onHttpSuccess(ApiResult<Object> result) {
                                AppLog.e("onHttpSuccess  ApiResult");
                                if (result.isResultSuccess()) {
                                    ToastUtils.showShort("提交成功，请耐心等待审核！");
                                    // 修改数据库里的  Audi_Authentication 这个字段=1

                                    // 先查询出来，修改完后，清空表再插入这条数据
                                    UserData userData = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
                                    userData.setAudi_Authentication(1);      // 需要审核
                                    DbHelper.getInstance().getDaoSession().getUserDataDao().deleteAll();
                                    DbHelper.getInstance().getDaoSession().getUserDataDao().insert(userData);
                                    finish();
                                } else {
                                    ToastUtils.showShort(result.getMsg());
                                }
                            }

                            @Override
                            public void onHttpSuccess(Object value) {
                            }

                            @Override
                            public void onHttpError(String errCode, String errMessage) {

                            }
                        });
                break;

        }
    }


    /**
     * Both getters trim their text, so a field holding only spaces counts as empty in the submit
     * checks.
     */
    private String getEditName() {
        return mEtName.getText().toString().trim();
    }

    private String getEditSFZ() {
        return mEtSFZ.getText().toString().trim();
    }



    /**
     * 显示图片对话框
     */
    private void showPictureClick() {
        // Two items: "拍照" starts the camera picker (request 909) and "从手机相册选择" starts the gallery
        // picker (request 188). Both return through `onActivityResult`.
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setTitle("");
        alertDialog.addItem("拍照", () -> open_Camera());
        alertDialog.addItem("从手机相册选择", () -> getPicFrom());
        alertDialog.show();
    }

    /**
     * 从相册中获取图片
     */
    private void getPicFrom() {
        // Gallery picker for at most one compressed image, with no crop. It gets `selectList`,
        // which the click handler has just cleared, as its preselection.
        PictureSelector.create(ShimingrenzhengActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(1)// // int最大选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 + 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(158, 100)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(158, 100)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * 拍照
     */
    private void open_Camera() {
        // Camera capture for one compressed image, with no crop. Its result comes back under
        // request code 909, which is handled exactly like the gallery code 188.
        PictureSelector.create(ShimingrenzhengActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(1)// // int最大选择数量
                .minSelectNum(0)// 最小选择数量
                .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(158, 100)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(158, 100)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(909);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes take the same steps. If the result list is empty the method returns
        // before any preview or upload, so the earlier URL for that side is kept.
        if (requestCode == 188) { // 从相册中获取返回数据
            selectList.clear();
            List<LocalMedia> tempList = PictureSelector.obtainMultipleResult(data);
            selectList.addAll(tempList);
            if (selectList.size() == 0) {
                return;
            }
            // When `type` is 0 the front view shows the picked file, with the front placeholder
            // used while loading and on error. Any other value goes to the back view.
            if (type == 0) {
                ImageLoader.displayImg(ShimingrenzhengActivity.this, selectList.get(0).getPath(),ivZm,R.drawable.icon_sfz_zm,R.drawable.icon_sfz_zm);
            } else {
                ImageLoader.displayImg(ShimingrenzhengActivity.this,  selectList.get(0).getPath(),ivFm,R.drawable.icon_sfz_fm,R.drawable.icon_sfz_fm);
            }


           // The upload starts as soon as the preview is set, so the URL is usually ready before
           // the user presses submit.
           upLoadPic();
        } else if (requestCode == 909) {
            selectList.clear();
            List<LocalMedia> tempList = PictureSelector.obtainMultipleResult(data);
            selectList.addAll(tempList);
            if (selectList.size() == 0) {
                return;
            }
            if (type == 0) {
                ImageLoader.displayImg(ShimingrenzhengActivity.this, selectList.get(0).getPath(),ivZm,R.drawable.icon_sfz_zm,R.drawable.icon_sfz_zm);
            } else {
                ImageLoader.displayImg(ShimingrenzhengActivity.this,  selectList.get(0).getPath(),ivFm,R.drawable.icon_sfz_fm,R.drawable.icon_sfz_fm);
            }
            upLoadPic();
        }

    }

    /**
     * 上传图片到服务器
     */
    private void upLoadPic() {
        try {
            String userID =SpUtils.getString("user_ID", "");
            Map<String, RequestBody> requestBodyMap = new HashMap<>();
            // Plain form fields sent beside the file: userid, a sign over userid alone, and
            // "types" set to "1".
            requestBodyMap.put("userid", RequestBody.create(MultipartBody.FORM, userID));

            Map<String, String> param = new HashMap<>();
            param.put("userid",userID);
            requestBodyMap.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(param)));
            requestBodyMap.put("types", RequestBody.create(MultipartBody.FORM, "1"));
            // The upload uses the compressed file path, while the preview used the original path.
            final String headPicUrl = selectList.get(0).getCompressPath();
            // The side is copied into a final local so the callback fills the side that was active
            // when this upload began. For example, if the front upload is still running when the
            // user taps the back image, the front URL still lands in `imgZmUrl`.
            final int uploadType = type;
            showUploadLoading();

            // The `File` is used only to give the "img" part its file name.
            File file = new File(headPicUrl);

            MultipartBody requestBody = null;
            try {
                // Builds a nested multipart body holding userid, the sign and the file bytes from
                // `CommonUtils.readStream`. If this throws, the dialog is closed, "上传失败" is shown
                // and nothing is sent.
                requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("userid",userID)
                        .addFormDataPart("sign",CommonUtils.signAfterMd5(param))
                        .addPart(RequestBody.create(MediaType.parse("img"), CommonUtils.readStream(headPicUrl)))
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
                dismissUploadLoading();
                ToastUtils.showShort("上传失败");
                return;
            }

            // The nested body is sent as the "img" form part, together with the field map from
            // above.
            MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName(), requestBody);
            Http.getHttpService().upLoadImage(body, requestBodyMap).compose(CommonTransformer.<String>compose()).subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                @Override
                protected void onError(ApiException e) {
                    // On error the URL for that side is left as it was, so the submit checks still
                    // catch a missing image.
                    AppLog.e("onError", e.message);
                }

                @Override
                protected void onSuccess(String url) {
                    AppLog.e("kevin", "上传的图片地址是：" + url);
                    if (uploadType == 0) {
                        imgZmUrl = url;
                    } else {
                        imgFmUrl = url;
                    }
                }

                @Override
                protected void onFinish() {
                    // `onFinish` closes the loading dialog opened before the request.
                    dismissUploadLoading();
                }

                @Override
                protected void onFail(int errorCode, String errorMessage) {

                }
            });
        } catch (Exception e) {
            // An exception anywhere else in building the request shows the same failure toast.
            ToastUtils.showShort("上传失败");
        }
    }

    /**
     * Reuses one dialog per screen. It is cancelable, so the user can close it while the request
     * goes on.
     */
    private void showUploadLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("loading...");
            progressDialog.setCancelable(true);
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    private void dismissUploadLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
