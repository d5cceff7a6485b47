/*
 * Lets the user pick one video, compress it, reject it if it is over 20 MB, upload it, and then
 * publish a post that points at the uploaded file's URL. Tapping the grid's add tile opens the
 * picker with request 1002. onActivityResult replaces selectList, compresses the video on an io
 * thread and does the size check on the main thread. The title's more button calls upLoadVideo
 * only when selectList is non-empty, and a successful upload chains into upLoadData. upLoadData
 * sends the skill id chosen through ServiceSkillActivity (request 1) and closes the screen on
 * success.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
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
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.FileSizeUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.elderix.tutuyue.widget.FullyGridLayoutManager;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishVideoActivity extends BaseActivity {
    @BindView(R.id.title_publish)
    ActivityTitle mTitle;
    @BindView(R.id.tv_voice_desc)
    EditText tvVoiceDesc;
    private GridImageAdapter mAdapter;
    @BindView(R.id.dy_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_font_count)
    TextView tvFontCount;
    /**
     * Shared by the picker result, the grid adapter and the upload; only element 0 is ever read,
     * and after compression its path names the compressed copy.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.tv_skill_type)
    TextView tv_skill_type;
    private String skillType = "";
    /**
     * Sent as skillType in upLoadData, so "0" goes out when no skill was chosen.
     */
    private String skillTypeBaseId = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.publish_video_activity;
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
        tvVoiceDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // Only reports the current length against the fixed 146; this listener never trims
                // the text, so typing 150 characters shows "150/146".
                tvFontCount.setText(length + "/146");
            }
        });
        mTitle.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards upLoadVideo, which reads selectList.get(0) and would throw on an empty
                // list.
                if (selectList.size() == 0) {
                    toast("请选择视频");
                    return;
                }
                upLoadVideo();
            }
        });
    }

    @Override
    protected void initView() {
        mTitle.setMoreTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
        // Four columns, and canScrollVertically returns false so the grid never scrolls on its
        // own.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(this, true, 9, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                openVideo();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Lowers the limit passed as 9 in the constructor to one item, matching maxSelectNum(1) in
        // openVideo.
        mAdapter.setSelectMax(1);
    }


    private void upLoadVideo() {
        String user_id = (String) SpUtils.get("user_ID", "");
        // This map holds only userid and exists just as the input for the signature; the multipart
        // fields below are built separately.
        Map<String, String> params = new HashMap<>();
        params.put("userid", user_id);
        Map<String, RequestBody> requestParams = new HashMap<>();
        requestParams.put("userid", RequestBody.create(MultipartBody.FORM, user_id));
        // The signature covers only userid, not types or the video.
        requestParams.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(params)));
        requestParams.put("types", RequestBody.create(MultipartBody.FORM, "1"));
        // After a passing size check this is the compressed file's path, set in onActivityResult.
        String imgPath = selectList.get(0).getPath();
        showLoading();
        File file = new File(imgPath);
        MultipartBody requestBody = null;
        try {
            // The video bytes are read fully into memory by readStream before the request is sent.
            requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("userid", user_id)
                    .addFormDataPart("sign", CommonUtils.signAfterMd5(params))
                    .addPart(RequestBody.create(MediaType.parse("video"), CommonUtils.readStream(imgPath))).build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Takes the text after the last dot, lowercased, so "/x/clip.MP4" gives "mp4".
        String videoSuffix = imgPath.substring(imgPath.lastIndexOf(".") + 1).toLowerCase();
        // Math.random() is in [0,1), so times 900 plus 100 truncates to a three-digit value from
        // 100 to 999.
        int rand = (int) (Math.random() * 900 + 100);
        // Epoch seconds followed by the three digits, e.g. seconds S and rand 437 give
        // "talkVideoS437.mp4", which lowers the chance of two uploads sharing a name.
        String videoFileName = "talkVideo" + System.currentTimeMillis() / 1000 + rand + "." + videoSuffix;
        MultipartBody.Part part = MultipartBody.Part.createFormData("video", videoFileName, requestBody);
        // On success the returned URL goes straight to upLoadData. Errors and failures are only
        // logged, so the user stays on the screen with the selection kept, and onFinish clears the
        // loading view.
        Http.getHttpService().upLoadImage(part, requestParams)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(String urlPath) {
                        upLoadData(urlPath);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        AppLog.e("onError", e.message);

                    }

                    @Override
                    protected void onFail(int error_code, String msg) {
                        AppLog.e("onFail", msg);

                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });

    }

    private void upLoadData(String urlPath) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("userid", (String) SpUtils.get("user_ID", ""));
        params.put("skillType", skillTypeBaseId);
        params.put("dynamicType", "2");
        params.put("dynamicUrl", urlPath);
        params.put("initiatorPop", "0");
        params.put("body", CommonUtils.replaceText(tvVoiceDesc.getText().toString()));
        params.put("sign", CommonUtils.signAfterMd5(params));
        Http.getHttpService().ReleaseDynamic(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(String result) {
                        // Forwards the server's result together with the user id over the socket
                        // before closing the screen.
                        SocketApi.sendDynamicSucc(SpUtils.getString("user_ID", ""), result);

                        toast("发布成功");
                        // The activity closes only here, and both error callbacks leave it open so
                        // the user can retry.
                        finish();
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int error_code, String msg) {

                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }

    /**
     * 打开视频选择
     */
    private void openVideo() {
        /*选择视频*/
        PictureSelector.create(PublishVideoActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(0)
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)//是否裁剪
                .compress(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)

                .selectionMedia(selectList)
                .previewEggs(false)
                .cropCompressQuality(90)//裁剪压缩质量
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .scaleEnabled(true)
                .videoQuality(1)
                .forResult(1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches forResult(1002) in openVideo.
        if (requestCode == 1002) {
            // 视频/相册回调
            if (selectList.size() > 0) {
                // Clearing before addAll makes a new pick replace the old one instead of adding to
                // it.
                selectList.clear();
            }
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) {
                // Returns before showLoading, so an empty pick leaves no loading view up.
                return;
            }
            String destinationDirectoryPath = FileUtils.getExternalStorageDirectory(this);
            String videoPath = selectList.get(0).getPath();
            // Compression blocks until the copy is written, so it runs on an io thread under the
            // loading view; the size check follows on the main thread.
            showLoading();
            // The subscription is handed to bindDisposable so BaseActivity holds it.
            bindDisposable(Observable.fromCallable(() -> {
                String compressedFilePath = null;
                try {
                    // The size check uses the compressed path, and a video that passes is
                    // uploaded from it.
                    compressedFilePath = SiliCompressor.with(this).compressVideo(videoPath, destinationDirectoryPath);

                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    // Falls back to the uncompressed original, which then goes through the same 20
                    // MB check.
                    compressedFilePath = videoPath;
                }
                return compressedFilePath;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(compressedFilePath -> {
                hideLoading();
                // size in MB
                double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(compressedFilePath, 3);
                // E.g. 25.3 clears the list and empties the grid, so the publish guard asks for a
                // video again, while 19.8 is kept.
                if (fileOrFilesSize > 20) {
                    toast("请选择小于20M的视频");
                    selectList.clear();
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Points the selection at the compressed copy, so upLoadVideo reads that file.
                    selectList.get(0).setPath(compressedFilePath);
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                }
            }));

        } else if (requestCode == 1 && resultCode == 2) {
            // Only result code 2 from the request-1 launch is handled; both extras replace the
            // defaults used by upLoadData.
            skillType = data.getStringExtra("skillType");
            skillTypeBaseId = data.getStringExtra("skillTypeBaseId");
            tv_skill_type.setText(skillType);

        }
    }

    @OnClick(R.id.ll_service_skill)
    public void onViewClicked() {
        // Request code 1 is the one onActivityResult checks for the skill result.
        startActivityForResult(new Intent(this, ServiceSkillActivity.class), 1);
    }
}
