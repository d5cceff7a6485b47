/*
 * Lets the user pick an image by camera or gallery, write a description, choose a service skill
 * and then publish the result as a picture post. Tapping the title's right-hand action sends code
 * 1003 into dealHander, which starts a ReUploadPicTask for the image at index count. Each
 * successful upload sends code 1000 back into dealHander, which stores the returned name and then
 * either uploads the next image or calls upLoadData once every selected image is done. The picker
 * results, the grid adapter and this upload chain share selectList, imgUrls and count. The chain
 * resets count and imgUrls when it finishes or stops on an error.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.GridImageAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.elderix.tutuyue.widget.CustomAlertDialog;
import com.elderix.tutuyue.widget.FullyGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 说明：发布图片动态
 * <p>
 * 包名：com.elderix.tutuyue.mvpactivity.publish
 */
public class PublishPictureActivity extends BaseActivity {

    @BindView(R.id.title_publish)
    ActivityTitle mTitle;

    @BindView(R.id.tv_voice_desc)
    EditText tvVoiceDesc;

    @BindView(R.id.tv_font_count)
    TextView tvFontCount;

    @BindView(R.id.dy_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_skill_type)
    TextView tv_skill_type;
    /**
     * Grid adapter that shows selectList; its add tile opens the photo source dialog.
     */
    private GridImageAdapter mAdapter;
    /**
     * Images chosen in the pickers. The same list is given to the adapter, handed back to the
     * pickers as the existing selection, and walked by index during upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Display name of the chosen skill; it is only shown on screen, and the id below is what gets
     * sent.
     */
    private String skillType = "";
    //图片url集合
    private List<String> imgUrls = new ArrayList<>();
    /**
     * Index of the next image to upload, which also equals the number already uploaded in the
     * current chain; it must be 0 when a chain starts with code 1003.
     */
    private int count = 0;
    /**
     * Server id of the chosen skill, posted under the skillType key; it stays "0" when no skill
     * was picked.
     */
    private String skillTypeBaseId = "0";

    @Override
    protected void initListener() {
        tvVoiceDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the counter after each edit, so 20 characters show as "20/146"; this
                // watcher only displays the count.
                int length = s.length();
                tvFontCount.setText(length + "/146");

            }
        });
        // Starts publishing; with an empty selection it only shows a toast and no upload begins.
        mTitle.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectList.size() == 0) {
                    toast("请选择图片");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("code", 1003);
                dealHander(bundle);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publish_picture_activity;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        mTitle.setMoreTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
        // Four columns, with vertical scrolling turned off in the layout manager so the grid does
        // not scroll on its own inside the page.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(PublishPictureActivity.this, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        // The add tile opens the camera/gallery dialog; the adapter's select max is then set to 1,
        // the same as maxSelectNum in both pickers.
        mAdapter = new GridImageAdapter(PublishPictureActivity.this, false, 9, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                showPictureClick();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setSelectMax(1);
    }

    /**
     * 处理方法
     */
    private void dealHander(final Bundle bundle) {
        Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(ObservableEmitter<Bundle> emitter) throws Exception {
                emitter.onNext(bundle);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        // Codes other than 1000 and 1003 match no case and are ignored.
                        int value = bundle.getInt("code");
                        switch (value) {
                            case 1000://上传成功，记录地址
                                String imgName = bundle.getString("imgName");
                                imgUrls.add(imgName);
                                // With two images, the first success gives imgUrls [a] and count
                                // 1, so image 1 is uploaded next; the second success gives count
                                // 2, which equals the size, so upLoadData posts "a,b".
                                count++;
                                if (count == selectList.size()) {
                                    upLoadData();
                                    // upLoadData has already built its form string from imgUrls
                                    // before these resets, so the posted list is intact; the reset
                                    // lets the next publish tap start again at index 0.
                                    count = 0;
                                    imgUrls.clear();
                                } else {//继续上传下一张
                                    LocalMedia localMedia1 = selectList.get(count);
                                    String p = localMedia1.getCompressPath();
                                    String realPath1 = localMedia1.getCompressPath();
                                    // The extension is the text after the last dot, lower-cased,
                                    // so "a/b.WEBP" gives "webp". On a match the chain stops, the
                                    // loading view is hidden, and count and imgUrls are reset.
                                    String substring = realPath1.substring(realPath1.lastIndexOf(".") + 1).toLowerCase();
                                    if (substring.toLowerCase().equals("webp")) {
                                        hideLoading();
                                        count = 0;
                                        imgUrls.clear();
                                        toast("不支持webp图片格式！");
                                        return;
                                    }
                                    // Each image needs a new task, because an AsyncTask instance
                                    // can run only once.
                                    new ReUploadPicTask(PublishPictureActivity.this).execute(p);
                                }
                                break;
                            case 1003://直接开始上传
                                try {
                                    // The loading view stays up until upLoadData's onFinish or an
                                    // upload error hides it.
                                    showLoading();
                                    if (selectList.size() > 0) {
                                        // count is expected to be 0 here, since every completed or
                                        // failed chain resets it.
                                        LocalMedia localMedia = selectList.get(count);
                                        String p = localMedia.getCompressPath();
                                        String realPath = localMedia.getCompressPath();
                                        String substring = realPath.substring(realPath.lastIndexOf(".") + 1).toLowerCase();
                                        if (substring.toLowerCase().equals("webp")) {
                                            hideLoading();
                                            toast("不支持webp图片格式！");
                                            return;
                                        }
                                        new ReUploadPicTask(PublishPictureActivity.this).execute(p);
                                    } else {
                                        hideLoading();
                                        toast("请选择图片");
                                    }
                                } catch (Exception e) {
                                    // Any exception thrown while starting only hides the loading
                                    // view; no message is shown.
                                    hideLoading();
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * 展示pop选择
     */
    private void showPictureClick() {
        // Offers the two image sources: the take-photo item leads to open_Camera and the album
        // item leads to getPicFrom. Their results arrive in onActivityResult under 909 and 188.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.setTitle("");
        customAlertDialog.addItem("拍照", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                open_Camera();
            }
        });
        customAlertDialog.addItem("从手机相册选择", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                getPicFrom();
            }
        });
        customAlertDialog.show();
    }

    /**
     * 拍照
     */
    private void open_Camera() {
        // Captures one compressed photo with the camera; the current selection is handed in
        // through selectionMedia, and the result returns under request code 909.
        PictureSelector.create(PublishPictureActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true) // 是否显示拍照
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(909);
    }

    /**
     * 从手机相册获取
     */
    private void getPicFrom() {
        // Gallery picker limited to one image even though MULTIPLE mode is set; compression runs
        // synchronously, and the result returns under request code 188.
        PictureSelector.create(PublishPictureActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(4)// 行成数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false) // 是否显示拍照
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                // Gallery result: an empty result keeps the current selection, and any other
                // result replaces it, so a new pick swaps the image rather than adding one.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list.size() == 0) return;
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                selectList.addAll(list);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                mAdapter.setList(selectList);
                mAdapter.notifyDataSetChanged();
                break;
            case 909:
                // The camera result is appended to the current selection rather than replacing it;
                // the adapter is refreshed only when the selection is non-empty.
                List<LocalMedia> list1 = PictureSelector.obtainMultipleResult(data);
                selectList.addAll(list1);
                if (selectList.size() == 0) return;
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                mAdapter.setList(selectList);
                mAdapter.notifyDataSetChanged();
                break;
            case 1://服务技能
                // Handles the result of ServiceSkillActivity, which onViewClicked starts with
                // request 1. Only result code 2 carries a skill; any other code keeps the previous
                // choice.
                if (requestCode == 1 && resultCode == 2) {
                    skillType = data.getStringExtra("skillType");
                    skillTypeBaseId = data.getStringExtra("skillTypeBaseId");
                    tv_skill_type.setText(skillType);
                }
                break;
        }
    }

    /**
     * 将图片地址集合转字符串
     *
     * @param list
     * @return
     */
    private String listToString(List<String> list) {
        // Joins the names with commas and adds no trailing comma, so [a, b, c] gives "a,b,c". A
        // null or empty list gives "", and a single name is returned as is.
        String result = "";
        if (list == null || list.size() <= 0) {
            return result;
        }
        String strings[] = list.toArray(new String[list.size()]);
        for (int i = 0; i < strings.length; i++) {
            if (i < strings.length - 1) {
                result += strings[i] + ",";
            } else {
                result += strings[i];
            }
        }
        return result;
    }

    /**
     * 上传数据
     */
    private void upLoadData() {
        // Posts the picture post as dynamicType 3 with the joined image names; it is called only
        // after every image in selectList has been uploaded.
        Map<String, String> map = new HashMap<>();
        map.put("userid", SpUtils.getString("user_ID", ""));
        // The skill's id, not its display name, is sent under skillType.
        map.put("skillType", skillTypeBaseId);
        map.put("dynamicType", "3");
        map.put("dynamicUrl", listToString(imgUrls));
        map.put("initiatorPop", "0");
        map.put("body", CommonUtils.replaceText(tvVoiceDesc.getText().toString()));
        // sign is computed from the map as it stands at this point, so every other field must be
        // put before this line; anything added later is not part of that computation.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().ReleaseDynamic(map)
                .compose(CommonTransformer.<String>compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(String data) {
                        // On success the returned data is sent over the socket with the user id,
                        // and then the screen closes.
                        SocketApi.sendDynamicSucc(SpUtils.getString("user_ID", ""), data);
                        toast("发布成功");
                        finish();
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {

                    }

                    @Override
                    protected void onFinish() {
                        // Hides the loading view that code 1003 showed.
                        hideLoading();
                    }
                });
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @OnClick(R.id.ll_service_skill)
    public void onViewClicked() {
        Intent intent = new Intent(PublishPictureActivity.this, ServiceSkillActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * 重新上传图片
     */
    public class ReUploadPicTask extends AsyncTask<String, Void, String> {
        private Activity context = null;

        public ReUploadPicTask(Activity context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Code to run on UI thread befor execution
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected String doInBackground(String... strings) {
            return upLoadPic(strings[0]);
        }

        /**
         * 上传图片
         */
        private String upLoadPic(String p) {
            // The user id is both a form field and the only entry in the map used for the upload
            // sign.
            String id = (String) SpUtils.get("user_ID", "");
            Map<String, String> signMap = new HashMap<>();
            signMap.put("userid", id);
            // Text parts sent alongside the image: userid, sign and types "1".
            Map<String, RequestBody> map = new HashMap<>();
            map.put("userid", RequestBody.create(MultipartBody.FORM, id));
            map.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(signMap)));
            map.put("types", RequestBody.create(MultipartBody.FORM, "1"));
            File file = new File(p);
            MultipartBody multipartBody = null;
            try {
                // Builds a form body holding the id, the sign and the file's bytes, which then
                // becomes the body of the img part; if building throws, the trace is printed and
                // multipartBody stays null.
                multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("userid", id)
                        .addFormDataPart("sign", CommonUtils.signAfterMd5(signMap))
                        .addPart(RequestBody.create(MediaType.parse("img"), CommonUtils.readStream(p)))
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String realPath = p;
            // Takes the extension after the last dot in lower case, so "/x/p.JPG" gives "jpg".
            String substring = realPath.substring(realPath.lastIndexOf(".") + 1).toLowerCase();
            // Math.random() falls in [0,1), so this value falls in [100,1000), and the cast gives
            // a whole number from 100 to 999.
            int num = (int) (Math.random() * (999 - 100 + 1) + 100);
            // The upload file name is talkVideo, then the current Unix seconds, then that number,
            // then the extension; for example, seconds 12345, number 678 and jpg give
            // talkVideo12345678.jpg.
            MultipartBody.Part part = MultipartBody.Part.createFormData("img", "talkVideo" + System.currentTimeMillis() / 1000 + num + "." + substring, multipartBody);
            Http.getHttpService().upLoadImage(part, map)
                    .compose(CommonTransformer.<String>compose())
                    .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                        @Override
                        protected void onSuccess(String data) {
                            // Passes the server's name for the image back to dealHander as code
                            // 1000, which continues the chain.
                            Bundle bundle = new Bundle();
                            bundle.putInt("code", 1000);
                            bundle.putString("imgName", data);
                            dealHander(bundle);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // The loading view and toast are updated through runOnUiThread because
                            // this callback does not fix its thread. count and imgUrls are reset
                            // so the next attempt starts from the first image.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    toast("图片上传出错,请重新上传");
                                }
                            });
                            count = 0;
                            imgUrls.clear();
                        }

                        @Override
                        protected void onFail(int errCode, String errMsg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    toast("图片上传出错,请重新上传");
                                }
                            });
                            count = 0;
                            imgUrls.clear();
                        }

                        @Override
                        protected void onFinish() {

                        }

                    });
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }
}
