/*
 * Loads one skill by its id over the socket, shows it for editing, and sends the edited skill back
 * as one hyphen-joined string. initView requests the detail. onReceiveEditSkill fills the fields
 * and the shared skill* fields from the H1 reply, and it also takes the H2 save result. Saving
 * either sends at once or, when an image has been picked into selectList, first uploads it over
 * HTTP and sends the returned string in place of the old cover. The switch writes skillState, and
 * that value decides whether the form is checked at all.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditSkillActivity extends BaseActivity {

    @BindView(R.id.edit_skill_desc)
    EditText mEtSkillDesc;
    @BindView(R.id.edit_skill_price)
    EditText mEtSkillPrice;
    @BindView(R.id.iv_skill_cover)
    ImageView ivSkillCover;
    @BindView(R.id.edit_skill_title)
    ActivityTitle mTitle;
    @BindView(R.id.switch_skill_cover)
    Switch aSwitch;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    /**
     * Set by the image pick, but the upload reads from selectList instead.
     */
    private String imgPath;
    /**
     * Comes from the "skillId" intent extra and becomes the first segment of every save string.
     */
    private String skillId = "";
    /**
     * These hold the skill as last received in an H1 reply. skillState is empty until that reply
     * or a switch change sets it to "1" or "0".
     */
    private String skillDesc = "";
    private String skillCoverUrl = "";
    private String skillPrice = "";
    private String skillState = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_skill;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mTitle.setMoreTextColor(ColorUtils.getColor(R.color.color_1D9AFF));
        mTitle.setMoreText("保存");
        // Paired with the hideLoading call at the top of onReceiveEditSkill, which runs when the
        // detail reply arrives.
        showLoading();
        Intent intent = getIntent();
        if (intent != null) {
            skillId = intent.getStringExtra("skillId");
            if (!TextUtils.isEmpty(skillId)) {
                // The reply arrives later as a SocketEvent with command id H1.
                SocketApi.getSkillDetail(SpUtils.getString("user_ID", ""), skillId);
            } else {
                toast("获取失败");
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTitle.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the switch is off, no field is checked and the values from the last H1
                // reply are sent as they were, so text typed into the fields is not included. An
                // empty skillState also falls through to the checked branch below.
                if (skillState.equals("0")) {
                    showLoading();
                    // Segments are joined with '-' in the same order that onReceiveEditSkill
                    // splits them, for example "12-abc-cover.png-80-0".
                    String temp = skillId + "-" + skillDesc + "-" + skillCoverUrl + "-" + skillPrice + "-" + skillState;
                    SocketApi.sendEditSkill(SpUtils.getString("user_ID", ""), temp);
                } else {
                    if (TextUtils.isEmpty(getEditPrice())) {
                        toast("请填写价格！");
                        return;
                    }
                    // Text that does not parse gets the same range message as an out-of-range
                    // number. 50 and 2000 pass, while 49.9 and 2000.5 are rejected.
                    double price;
                    try {
                        price = Double.parseDouble(getEditPrice());
                    } catch (NumberFormatException e) {
                        toast("价格最低不能低于50金币或高于2000金币");
                        return;
                    }
                    if (price<50 || price>2000){
                        toast("价格最低不能低于50金币或高于2000金币");
                        return;
                    }
                    if (TextUtils.isEmpty(getEditDesc())) {
                        toast("技能说明不能为空");
                        return;
                    }
                    // With no newly picked image the old cover URL is kept. Otherwise upLoadPic
                    // sends the edit once the upload returns.
                    if (selectList.size() == 0) {
                        showLoading();
                        // Hyphens are stripped from the description so it cannot add segments, so
                        // "a-b" goes out as "ab". The price goes out as typed and trimmed, not as
                        // the parsed double.
                        String temp = skillId + "-" + getEditDesc().replace("-", "") + "-" + skillCoverUrl + "-" + getEditPrice() + "-" + skillState;
                        sendEdtiSkill(temp);
                    } else {
                        showLoading();
                        upLoadPic();
                    }
                }
            }
        });

        // Only records the state, and nothing is sent until save is pressed.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    skillState = "1";
                } else {
                    skillState = "0";
                }
            }
        });
    }

    private String getEditPrice() {
        return mEtSkillPrice.getText().toString().trim();
    }

    private String getEditDesc() {
        return mEtSkillDesc.getText().toString().trim();
    }

    /**
     * Sends the joined string under the stored user id. onReceiveEditSkill treats an H2 event as
     * the outcome.
     */
    public void sendEdtiSkill(String temp) {
        SocketApi.sendEditSkill(SpUtils.getString("user_ID", ""), temp);
    }

    /**
     * Runs on the main thread for every SocketEvent and acts only on H1 (detail) and H2 (save
     * result), so any other command just hides the indicator. Any exception, such as a reply with
     * fewer than five segments, is caught and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEditSkill(SocketEvent event) {
        hideLoading();
        try {
            if (event.getCmId().equals("H1")) {
                String body = event.getMsg();
                // A body of "0" means the skill was not found.
                if (!body.equals("0")) {
                    llView.setVisibility(View.VISIBLE);
                    AppLog.e("技能详情" + body);
                    // Segment 0, the id, is not read. "12-abc-cover.png-80-1" gives description
                    // "abc", cover "cover.png", price "80" and state "1".
                    String[] temp = body.split("-");
                    AppLog.e("长度 = " + temp.length);
                    skillDesc = temp[1];
                    skillCoverUrl = temp[2];
                    skillPrice = temp[3];
                    skillState = temp[4];
                    mEtSkillPrice.setText(skillPrice);
                    // A stored description of "0" is shown as an empty field.
                    if (!skillDesc.equals("0")) {
                        mEtSkillDesc.setText(skillDesc);
                    } else {
                        mEtSkillDesc.setText("");
                    }
                    ImageLoader.displayImg(this, skillCoverUrl, ivSkillCover);
                    // setChecked fires the change listener only when the checked state changes,
                    // and that listener writes the same value back to skillState.
                    if (skillState.equals("1")) {
                        aSwitch.setChecked(true);
                    } else {
                        aSwitch.setChecked(false);
                    }
                } else {
                    toast("技能不存在");
                }
            } else if (event.getCmId().equals("H2")) {
                hideLoading();
                // Only status "200" counts as success, and the activity then closes.
                if (event.getStatusCode().equals("200")) {
                    toast("提交成功，请耐心审核");
                    finish();
                } else {
                    toast("修改失败");
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Holds the picked image. Both pickers set maxSelectNum to 1, and the list is handed back to
     * them as the current selection. When it is not empty, save uploads first.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @OnClick(R.id.iv_skill_cover)
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_skill_cover:
                showPictureClick();
                break;
            default:
                break;
        }
    }

    /**
     * Offers camera or gallery, and each choice opens PictureSelector for a result that
     * onActivityResult handles.
     */
    private void showPictureClick() {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitle("");
        dialog.addItem("拍照", () -> {
            open_Camera();
        });
        dialog.addItem("从手机相册选择", () -> {
            getPicFrom();
        });
        dialog.show();
    }

    private void getPicFrom() {
        // Request code 188 routes the result to the gallery branch of onActivityResult.
        // compress(true) matters because upLoadPic reads getCompressPath, not getPath.
        PictureSelector.create(EditSkillActivity.this)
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
                .glideOverride(208, 125)
                .withAspectRatio(208, 125)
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
        // Request code 909 marks a camera result, and its branch in onActivityResult does the same
        // work as the 188 branch.
        PictureSelector.create(EditSkillActivity.this)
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
                .glideOverride(208, 125)
                .withAspectRatio(208, 125)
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
        // A cancelled pick leaves selectList and the preview unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 188) {
            // 图片选择结果回调
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) {
                return;
            }
            // The preview shows the uncompressed path, with icon_add as placeholder and error
            // image.
            ImageLoader.displayImg(this, selectList.get(0).getPath(), ivSkillCover, R.drawable.icon_add, R.drawable.icon_add);
        } else if (requestCode == 909) {
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) {
                return;
            }
            ImageLoader.displayImg(this, selectList.get(0).getPath(), ivSkillCover, R.drawable.icon_add, R.drawable.icon_add);
        }
    }

    /**
     * Uploads the first picked image and sends the edit when the upload succeeds. The sign is
     * computed from a map holding only userid. userid and sign are sent twice: once as parts in
     * params, and once inside the nested multipart body that is wrapped as the "img" part.
     */
    private void upLoadPic() {
        String id = SpUtils.getString("user_ID", "");
        Map<String, String> signParms = new HashMap<>();
        signParms.put("userid", id);
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody userId = RequestBody.create(MultipartBody.FORM, id);
        params.put("userid", userId);
        RequestBody requestSign = RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(signParms));
        params.put("sign", requestSign);
        RequestBody type = RequestBody.create(MultipartBody.FORM, "1");
        params.put("types", type);
        // The compressed file's name becomes the filename of the img part.
        String path = selectList.get(0).getCompressPath();
        showLoading();
        File file = new File(path);
        try {
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userid", id)
                    .addFormDataPart("sign", CommonUtils.signAfterMd5(signParms))
                    .addPart(RequestBody.create(MediaType.parse("img"), CommonUtils.readStream(path)))
                    .build();
            MultipartBody.Part part2 = MultipartBody.Part.createFormData("img", file.getName(), multipartBody);
            // The indicator is hidden only in onFinish. onError only logs, so a failed upload
            // sends no edit.
            Http.getHttpService().upLoadImage(part2, params).compose(CommonTransformer.compose()).subscribe(new BaseObserver<String>(MyApp.getAppContext()) {

                @Override
                protected void onError(ApiException e) {
                    AppLog.e("onError", e.message);
                }

                @Override
                protected void onSuccess(String s) {
                    // Same format as the direct save, with the upload's returned string as the
                    // cover segment. The fields are read again here, so edits made during the
                    // upload are included.
                    String temp = skillId + "-" + getEditDesc().replace("-", "") + "-" + s + "-" + getEditPrice() + "-" + skillState;
                    sendEdtiSkill(temp);
                }

                @Override
                protected void onFail(int code, String message) {

                }

                @Override
                protected void onFinish() {
                    hideLoading();
                }
            });
        } catch (Exception e) {
            // Failures while building the request, such as reading the file, are only printed.
            e.printStackTrace();
        }
    }
}
