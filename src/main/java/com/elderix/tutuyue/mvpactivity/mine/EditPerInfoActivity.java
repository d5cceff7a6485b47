/*
 * Shows and edits the signed-in user's profile: it reads the one stored UserData row, fills the
 * rows from it, and lets the user change fields through dialogs, pickers and child screens. Picked
 * images, audio and video are uploaded first, and the URLs the server returns are kept in fields.
 * Save later sends those fields with the row texts in one signed request. The field type is set in
 * onClickViewed before a picker opens and is read again in onActivityResult and changePicUrl to
 * decide whether an image is the head picture or which of the four cover slots it fills. After a
 * successful save, refreshUserDatas replaces the stored row with the server's copy.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.login.BindPhoneActivity;
import com.elderix.project.model.BottomData;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.city.CityPickerActivity;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.main.ShowImageActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.FileSizeUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.elderix.tutuyue.widget.BottomDialog;
import com.elderix.tutuyue.widget.CustomAlertDialog;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @use 编辑个人资料
 */

public class EditPerInfoActivity extends BaseActivity {

    @BindView(R.id.edit_title)
    ActivityTitle title;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.ll_birth)
    LinearLayout llBirth;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_interest)
    TextView tvInterest;
    @BindView(R.id.ll_interest)
    LinearLayout llInterest;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.ll_job)
    LinearLayout llJob;
    @BindView(R.id.tv_voice_desc)
    TextView tvVoiceDesc;
    @BindView(R.id.lin_voice)
    LinearLayout linVoice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_shiming)
    TextView tvShiming;
    @BindView(R.id.ll_shiming)
    LinearLayout llShiming;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.ll_signature)
    LinearLayout llSignature;
    /**
     * Row that re-opens the video picker; initData and changeVideoUrl show it only once a video
     * URL is known.
     */
    @BindView(R.id.ll_del)
    LinearLayout lldel;
    /**
     * Tapping this plays the current video, or opens the picker when there is none; its image is
     * the head picture, not a video frame.
     */
    @BindView(R.id.video_cover)
    ImageView video_cover;
    @BindView(R.id.pic_cover1)
    ImageView pic_cover1;//封面
    @BindView(R.id.pic_cover2)
    ImageView pic_cover2;//封面
    @BindView(R.id.pic_cover3)
    ImageView pic_cover3;//封面
    @BindView(R.id.pic_cover4)
    ImageView pic_cover4;//封面
    /**
     * The four ll_pic_del rows re-pick the image of cover slots 1 to 4 without cropping, using
     * type 2 to 5.
     */
    @BindView(R.id.ll_pic_del1)
    LinearLayout ll_pic_del1;
    @BindView(R.id.ll_pic_del2)
    LinearLayout ll_pic_del2;
    @BindView(R.id.ll_pic_del3)
    LinearLayout ll_pic_del3;
    @BindView(R.id.ll_pic_del4)
    LinearLayout ll_pic_del4;
    /**
     * The single locally stored user row, or null when none is stored; the fill in initData and
     * the phone checks in onClickViewed test for null.
     */
    private UserData userData;
    private int count = 0;
    /**
     * Shared by head and cover picks: it is passed to the picker as the preselection and refilled
     * from each picker result, so its first entry is the image just chosen.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectPicList = new ArrayList<>();
    /**
     * Preselection for the video picker; it is cleared after an upload attempt or a size
     * rejection, so the next pick starts empty.
     */
    private List<LocalMedia> selectVideoList = new ArrayList<>();
    /**
     * One list reused by both bottom dialogs; it is cleared before each dialog fills it.
     */
    private List<BottomData> datas = new ArrayList<>();
    private String mCity = "";
    /**
     * URLs that save sends: headUrl and voiceUrl start from the stored row, and cover1 to cover4
     * hold slots 1 to 4, where null or empty means an empty slot.
     */
    private String headUrl, voiceUrl, videoUrl , cover1 , cover2, cover3,cover4;
    private Calendar cal;
    /**
     * year, month and day are the picker's starting date, written by getDate; type is 0 for the
     * head picture and 2 to 5 for cover slots 1 to 4.
     */
    private int year, month, day , type;
    /**
     * Set only from the nickname and signature screens' results and passed back to those screens
     * as their starting text, so both start empty on each open.
     */
    private String nickName = "",signature = "";
    /**
     * False while real-name verification is under review or done, which makes the verification row
     * inert.
     */
    private boolean canClick = true;

    @Override
    protected int getLayoutId() {
        // Layout holding every row and image bound by the fields above.
        return R.layout.activity_edit_per_info;
    }

    @Override
    protected void initView() {
        title.setMoreTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
        // Loads the stored user row; the rest of the class treats a null result as no stored user
        // and leaves the rows as laid out.
        userData = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
    }


    @Override
    protected void initData() {
        // Any exception during the fill is swallowed, so the rows after the failing step keep
        // their layout defaults.
        try {
            if(userData != null){
                ImageLoader.displayCircleImg(this,userData.getUser_pic(),ivHead,R.drawable.ic_default_head,R.drawable.ic_default_head);
                tvNick.setText(userData.getName_nike());
                // An empty login id or the value "0" falls back to the numeric user id.
                if(TextUtils.isEmpty(userData.getUserloginid()) || userData.getUserloginid().equals("0")){
                    tvUserId.setText(userData.getUserid());
                }else{
                    tvUserId.setText(userData.getUserloginid());
                }
                try {
                    // The stored birthday is in seconds, so it is multiplied by 1000 for
                    // milliseconds, e.g. "86400" becomes 86400000. A null or non-numeric value
                    // throws, the inner catch swallows it, and the birth row stays empty.
                    String date = TimeUtil.getDateStringNoH(Long.valueOf(userData.getUser_birthday())*1000L);
                    tvBirth.setText(date);
                }catch (Exception e){

                }
                tvInterest.setText(userData.getUser_interest());
                tvJob.setText(userData.getUser_job());
                tvSignature.setText(userData.getUser_Signature());
                tvAddress.setText(userData.getUser_city());
                if(ObjectUtils.isEmpty(userData.getUser_mobile_phone())){
                    tvPhone.setText("未绑定");
                }else{
                    // With a number bound, the row shows a masked form from settingPhone; an empty
                    // number shows the unbound text.
                    tvPhone.setText(CommonUtils.settingPhone(userData.getUser_mobile_phone()));
                }
                // Seeded from the stored row so that save sends the current head picture and voice
                // again when the user does not change them.
                headUrl = userData.getUser_pic();
                voiceUrl = userData.getUser_Sig_sound();



                // Four separate size checks rather than one chain. A smaller size's else branch
                // hides the higher slots, and the branch that matches the exact size runs after
                // those and shows its slots. For size 2: the first else hides slots 2 to 4, the
                // second check shows slots 1 and 2, and the third else hides slot 4 again. With
                // more than 4 entries no check matches, so slots 2 to 4 are hidden and no cover
                // field is set.
                if(ObjectUtils.isNotEmpty(userData.getUser_detail())){

                    // A single entry with an empty address counts as no image and takes the else
                    // branch.
                    if(userData.getUser_detail().size()==1 && !TextUtils.isEmpty(userData.getUser_detail().get(0).getDetail_addres())){
                        ll_pic_del1.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(this,userData.getUser_detail().get(0).getDetail_addres(),pic_cover1);
                        cover1=userData.getUser_detail().get(0).getDetail_addres();
                    }else{
                        ll_pic_del2.setVisibility(View.GONE);
                        ll_pic_del3.setVisibility(View.GONE);
                        ll_pic_del4.setVisibility(View.GONE);
                        pic_cover2.setImageResource(R.drawable.icon_camera);
                        pic_cover3.setImageResource(R.drawable.icon_camera);
                        pic_cover4.setImageResource(R.drawable.icon_camera);
                    }
                    // Slot fields are set only here on load; later changes go through
                    // changePicUrl.
                    if(userData.getUser_detail().size()==2){
                        ll_pic_del1.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(this,userData.getUser_detail().get(0).getDetail_addres(),pic_cover1);
                        ll_pic_del2.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(this,userData.getUser_detail().get(1).getDetail_addres(),pic_cover2);
                        cover1=userData.getUser_detail().get(0).getDetail_addres();
                        cover2=userData.getUser_detail().get(1).getDetail_addres();
                    }else{
                        ll_pic_del3.setVisibility(View.GONE);
                        ll_pic_del4.setVisibility(View.GONE);
                        pic_cover3.setImageResource(R.drawable.icon_camera);
                        pic_cover4.setImageResource(R.drawable.icon_camera);
                    }
                    if(userData.getUser_detail().size()==3){
                        ll_pic_del1.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(this,userData.getUser_detail().get(0).getDetail_addres(),pic_cover1);
                        ll_pic_del2.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(this,userData.getUser_detail().get(1).getDetail_addres(),pic_cover2);
                        ll_pic_del3.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(this,userData.getUser_detail().get(2).getDetail_addres(),pic_cover3);
                        cover1=userData.getUser_detail().get(0).getDetail_addres();
                        cover2=userData.getUser_detail().get(1).getDetail_addres();
                        cover3=userData.getUser_detail().get(2).getDetail_addres();
                    }else{
                        ll_pic_del4.setVisibility(View.GONE);
                        pic_cover4.setImageResource(R.drawable.icon_camera);
                    }
                    if(userData.getUser_detail().size()==4){
                        ll_pic_del1.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(this,userData.getUser_detail().get(0).getDetail_addres(),pic_cover1);
                        ll_pic_del2.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(this,userData.getUser_detail().get(1).getDetail_addres(),pic_cover2);
                        ll_pic_del3.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(this,userData.getUser_detail().get(2).getDetail_addres(),pic_cover3);
                        ll_pic_del4.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(this,userData.getUser_detail().get(3).getDetail_addres(),pic_cover4);
                        cover1=userData.getUser_detail().get(0).getDetail_addres();
                        cover2=userData.getUser_detail().get(1).getDetail_addres();
                        cover3=userData.getUser_detail().get(2).getDetail_addres();
                        cover4=userData.getUser_detail().get(3).getDetail_addres();
                    }

                }



                // Verification state 0 to 3 selects the label and whether the row can be tapped.
                // Only states 0 and 2 allow it. Any other value leaves the label as laid out and
                // canClick at its initial true.
                if(0 == userData.getAudi_Authentication()){
                    tvShiming.setText("未认证");
                    canClick = true;
                }else if(1 == userData.getAudi_Authentication()){
                    tvShiming.setText("审核中");
                    canClick = false;
                }else if(2 == userData.getAudi_Authentication()){
                    tvShiming.setText("审核失败");
                    canClick = true;
                }else if(3 == userData.getAudi_Authentication()){
                    tvShiming.setText("已认证");
                    canClick = false;
                }
                // A stored video shows the head picture as its thumbnail; without one the
                // placeholder icon is shown and the re-pick row is hidden.
                if(ObjectUtils.isNotEmpty(userData.getSound_vod_sing())){
                    videoUrl = userData.getSound_vod_sing();
                    lldel.setVisibility(View.VISIBLE);
                    ImageLoader.displayImg(this,userData.getUser_pic(),video_cover);
                }else{
                    lldel.setVisibility(View.GONE);
                    video_cover.setImageResource(R.drawable.icon_video);
                }
            }
        }catch (Exception e){

        }


    }


    @Override
    protected void initListener() {
        // The title bar's extra action is the only trigger for save.
        title.setMoreListener(v -> save());
    }


    @Override
    protected BasePresenter loadPresenter() {
        // No presenter: every request is made directly in this activity.
        return null;
    }

    /**
     * A single handler for every tappable row and image, dispatched by view id.
     */
    @OnClick({R.id.rl_head, R.id.ll_nick, R.id.ll_birth, R.id.ll_interest, R.id.ll_job, R.id.lin_voice, R.id.ll_address, R.id.ll_shiming, R.id.ll_userid, R.id.ll_del, R.id.ll_signature,R.id.ll_pic_del1,R.id.ll_pic_del2,R.id.ll_pic_del3,R.id.ll_pic_del4, R.id.pic_cover1, R.id.pic_cover2, R.id.pic_cover3, R.id.pic_cover4, R.id.ll_phone,R.id.video_cover})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.ll_phone:
                // The binding screen opens only when no phone is bound (or no user row is stored,
                // so none is shown). With a number bound, this row does nothing.
                if(userData == null || ObjectUtils.isEmpty(userData.getUser_mobile_phone())){
                    ActivityUtils.startActivity(BindPhoneActivity.class);
                }
                break;
            case R.id.rl_head:
                // type 0 sends the picked image to upLoadHead; clearing selectList opens the
                // picker with nothing preselected, and cropping is on only for the head.
                type = 0;
                selectList.clear();
                showPictureClick(true);
                break;
            case R.id.ll_nick://昵称
                // Request 1 is shared with the signature and city screens; this screen answers
                // with result code 3.
                Bundle nickBundle = new Bundle();
                nickBundle.putString("nick", nickName);
                goActivityForResult(EditNickActivity.class, nickBundle, 1);
                break;
            case R.id.ll_signature://签名
                // Answers request 1 with result code 4.
                Bundle signatureBundle = new Bundle();
                signatureBundle.putString("signature", signature);
                goActivityForResult(EditSignatureActivity.class, signatureBundle, 1);
                break;
            case R.id.ll_birth://出生日期
                // The picker always starts at today's date, not at the date already shown in
                // tvBirth.
                getDate();
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence +1; there is no zero padding, so
                        // the text reads e.g. 1990-3-7. save parses this exact text back.
                        tvBirth.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                };
                // Create the DatePickerDialog instance
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerDialog
                        .THEME_HOLO_LIGHT, listener, year, month, day);
                DatePicker datePicker = datePickerDialog.getDatePicker();
                // Both bounds are epoch milliseconds; the upper one is the current time minus a
                // fixed offset, so it moves forward each day.
                datePicker.setMinDate(-631180800000L);
                long time = System.currentTimeMillis() - 567648000000L;
                datePicker.setMaxDate(time);
                // Show
                datePickerDialog.show();
                break;
            case R.id.ll_interest://兴趣爱好
                // The chosen interest only updates the row text; it reaches the server only when
                // save is run.
                BottomDialog bd = new BottomDialog(this);
                bd.setCancelable(true);
                datas.clear();
                datas.add(new BottomData("电影", "", false));
                datas.add(new BottomData("音乐", "", false));
                // The third flag marks that entry as preselected in the dialog.
                datas.add(new BottomData("书箱", "", true));
                datas.add(new BottomData("美食", "", false));
                datas.add(new BottomData("运动", "", false));
                bd.setDatas(datas);
                bd.show();
                bd.setOnGetSwtichItem(new BottomDialog.OnGetSwitchItem() {
                    @Override
                    public void getSwitchItem(String itemNmae, String itemValue) {
                        tvInterest.setText(itemNmae);
                    }
                });
                break;
            case R.id.ll_job://职业
                // Same flow as the interest dialog; only the label changes until save.
                BottomDialog d2 = new BottomDialog(this);
                d2.setCancelable(true);
                datas.clear();
                datas.add(new BottomData("程序员", "", false));
                datas.add(new BottomData("教师", "", false));
                datas.add(new BottomData("学生", "", true));
                datas.add(new BottomData("销售", "", false));
                datas.add(new BottomData("会计", "", false));
                datas.add(new BottomData("美容/健身/体育", "", false));
                datas.add(new BottomData("公务员", "", false));
                datas.add(new BottomData("其他", "", false));
                d2.setDatas(datas);
                d2.show();
                d2.setOnGetSwtichItem(new BottomDialog.OnGetSwitchItem() {
                    @Override
                    public void getSwitchItem(String itemNmae, String itemValue) {
                        tvJob.setText(itemNmae);
                    }
                });
                break;
            case R.id.lin_voice://音频
                Bundle bundle = new Bundle();
                // The voice screen gets the current URL and answers request 9 with result code 9
                // and a new voice_url.
                bundle.putString("voice_url", voiceUrl);
                goActivityForResult(EditVoiceActivity.class, bundle, 9);
                break;
            case R.id.ll_address://城市
                // The city picker answers request 1 with result code 2 and the picked_city extra.
                goActivityForResult(CityPickerActivity.class, 1);
                break;
            case R.id.ll_shiming://实名认证
                // A bound phone comes first: without one the phone binding screen opens instead,
                // and the return skips the verification check.
                if(userData == null || ObjectUtils.isEmpty(userData.getUser_mobile_phone())){
                    ActivityUtils.startActivity(BindPhoneActivity.class);
                    return;
                }
                // canClick is false under review or verified, so the tap does nothing in those
                // states.
                if (canClick) {
                    goActivity(ShimingrenzhengActivity.class);
                }

                break;
            case R.id.ll_userid://id
                goActivity(SetUserIdActivity.class);
                break;

            // Re-picks the video even when one is already set.
            case R.id.ll_del://重新选择视频
                openVideo();
                break;

            // The delete rows do not clear a slot: they open the picker for that slot, and the new
            // image replaces the old one.
            case R.id.ll_pic_del1:
                type=2;
                showPictureClick(false);
                break;

            case R.id.ll_pic_del2:
                type=3;
                showPictureClick(false);
                break;
            case R.id.ll_pic_del3:
                type=4;
                showPictureClick(false);
                break;
            case R.id.ll_pic_del4:
                type=5;
                showPictureClick(false);
                break;

            // Empty slot opens the picker for slot 1; a filled slot opens the full-screen viewer
            // with a one-item list at position 0.
            case R.id.pic_cover1:
                if(TextUtils.isEmpty(cover1)){
                    type=2;
                    showPictureClick(false);
                }else{
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.add(cover1);
                    Intent intent = new Intent(EditPerInfoActivity.this, ShowImageActivity.class);
                    intent.putExtra("currentPosition", 0);
                    intent.putExtra("urlList", imageList);
                    startActivity(intent);
                }

                break;

            // Same as slot 1, for slot 2 with type 3.
            case R.id.pic_cover2:
                if(TextUtils.isEmpty(cover2)){
                    type=3;
                    showPictureClick(false);
                }else{
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.add(cover2);
                    Intent intent = new Intent(EditPerInfoActivity.this, ShowImageActivity.class);
                    intent.putExtra("currentPosition", 0);
                    intent.putExtra("urlList", imageList);
                    startActivity(intent);
                }
                break;

            // Same pattern for slot 3 with type 4.
            case R.id.pic_cover3:
                if(TextUtils.isEmpty(cover3)){
                    type=4;
                    showPictureClick(false);
                }else{
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.add(cover3);
                    Intent intent = new Intent(EditPerInfoActivity.this, ShowImageActivity.class);
                    intent.putExtra("currentPosition", 0);
                    intent.putExtra("urlList", imageList);
                    startActivity(intent);
                }
                break;
            // Same pattern for slot 4 with type 5.
            case R.id.pic_cover4:
                if(TextUtils.isEmpty(cover4)){
                    type=5;
                    showPictureClick(false);
                }else{
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.add(cover4);
                    Intent intent = new Intent(EditPerInfoActivity.this, ShowImageActivity.class);
                    intent.putExtra("currentPosition", 0);
                    intent.putExtra("urlList", imageList);
                    startActivity(intent);
                }
                break;

            case R.id.video_cover:
                // A known URL plays in the picker library's external video player; otherwise the
                // video picker opens.
                if(!TextUtils.isEmpty(videoUrl)){
                    PictureSelector.create(this).externalPictureVideo(videoUrl);
                }else{
                    openVideo();
                }
                break;
        }
    }


    /**
     * Refreshes the picker's starting date to the current date each time it is called.
     */
    private void getDate() {
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Offers camera or gallery; isCrop only reaches the gallery path, as the camera path never
     * crops.
     */
    private void showPictureClick(boolean isCrop) {
        CustomAlertDialog dialog = new CustomAlertDialog(EditPerInfoActivity.this);
        dialog.setTitle("");
        dialog.addItem("拍照", () -> {
            open_Camera();
        });
        dialog.addItem("从手机相册选择", () -> {
            getPicFrom(isCrop);
        });
        dialog.show();
    }


    private void getPicFrom(boolean isCrop) {
        // Gallery pick with request 188, limited to one image; compression is on, so the result
        // has a compressed path, which onActivityResult uploads. Cropping, the circle mask and the
        // crop frame follow isCrop.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style);
        pictureSelectionModel.maxSelectNum(1).minSelectNum(0).imageSpanCount(4).selectionMode(2).previewImage(true).previewVideo(false)
                .enablePreviewAudio(false).isCamera(false).isZoomAnim(true).enableCrop(isCrop).compress(true).synOrAsy(true).glideOverride(100, 100).withAspectRatio(100,
                100).hideBottomControls(false).isGif(false).freeStyleCropEnabled(isCrop).circleDimmedLayer(isCrop).showCropFrame(isCrop).showCropGrid(isCrop).openClickSound(false).selectionMedia(selectList).previewEggs(true).cropCompressQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(188);


    }

    /**
     * Uploads a cover image as a form with userid, sign and types "1". The sign is an MD5
     * signature over a map holding only userid. The whole file is read into memory before the
     * request is built. The returned string is empty in both exits; the server's URL is passed on
     * to changePicUrl instead.
     */
    private String upLoadPic(String path) {
        String user_id = (String) SpUtils.get("user_ID", "");
        Map<String, String> params = new HashMap<>();
        params.put("userid", user_id);


        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("userid", RequestBody.create(MultipartBody.FORM, user_id));
        requestBodyMap.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(params)));
        requestBodyMap.put("types", RequestBody.create(MultipartBody.FORM, "1"));

        File sound = new File(path);
        MultipartBody multipartBody = null;
        try {
            multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userid", user_id)
                    .addFormDataPart("sign", CommonUtils.signAfterMd5(params))
                    .addPart(RequestBody.create(MediaType.parse("img"), CommonUtils.readStream(path)))
                    .build();
        } catch (Exception e) {
            // A read or build failure shows a toast and stops before the loading indicator is
            // shown.
            e.printStackTrace();
            ToastUtils.showShort("上传失败");
            return "";
        }


        // The extension is the text after the last dot, lowercased; a path with no dot yields the
        // whole path, since lastIndexOf gives -1 and substring(0) keeps everything.
        String   imgName = path.substring(path.lastIndexOf(".")+1).toLowerCase();
        // Gives 100 to 999. The upload name joins the prefix, epoch seconds, this number and the
        // extension, e.g. seconds 1000 and random 457 for "a.JPG" give talkVideo1000457.jpg.
        int random = (int) (Math.random() * 900 + 100);
        MultipartBody.Part body = null;

        body = MultipartBody.Part.createFormData("img", "talkVideo" + System.currentTimeMillis() / 1000 +
                random + "." +imgName, multipartBody);

        showLoading();
        Http.getHttpService().upLoadImage(body,requestBodyMap)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(String t) {
                       //添加公共封面、个人详情封面
                        changePicUrl(t);
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {
                    }

                    @Override
                    protected void onFinish() {
                        // Hides the loading indicator shown before the request, whether it
                        // succeeded or failed.
                        hideLoading();
                    }
                });

        return "";
    }

    private void open_Camera() {
        // Camera capture with request 909 and no cropping; the result is handled the same way as a
        // gallery pick.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style);
        pictureSelectionModel.maxSelectNum(1).minSelectNum(0).selectionMode(1).previewImage(false).previewVideo(false)
                .enablePreviewAudio(false).isCamera(true).enableCrop(false).compress(true).glideOverride(158, 100).withAspectRatio(158,
                100).hideBottomControls(false).isGif(false).freeStyleCropEnabled(true).circleDimmedLayer(false).showCropFrame(true).showCropGrid(true).openClickSound(false).selectionMedia(selectList).previewEggs(false).cropCompressQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(909);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 (gallery) and 909 (camera) take the same path: the first compressed file goes to
        // upLoadHead when type is 0, otherwise to upLoadPic. An empty result returns without
        // uploading.
        if (requestCode == 188) {
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if(selectList.size() == 0){ return;}
            if(type == 0){
                upLoadHead(selectList.get(0).getCompressPath());
            }else{
                upLoadPic(selectList.get(0).getCompressPath());
            }
        }else if(requestCode == 909){
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if(selectList.size() == 0){ return;}
            if(type == 0){
                upLoadHead(selectList.get(0).getCompressPath());
            }else{
                upLoadPic(selectList.get(0).getCompressPath());
            }
        } else if (requestCode == 1 && resultCode == 2) {
            if (null != data) {
                mCity = data.getStringExtra("picked_city");
                tvAddress.setText(mCity);
            }
        } else if (requestCode == 1 && resultCode == 3) {
            // Unlike the city branch, data is read without a null check.
            nickName = data.getStringExtra("nick");
            tvNick.setText(nickName);
        }else if (requestCode == 1 && resultCode == 4) {
            signature = data.getStringExtra("signature");
            tvSignature.setText(signature);
        } else if (requestCode == 9 && resultCode == 9) {//获取音频
            // Only the URL is kept here; it reaches the server when save runs, and the label
            // changes to the uploaded text.
            voiceUrl = data.getStringExtra("voice_url");
            tvVoiceDesc.setText("已上传");
        } else if (requestCode == 1002) {
            selectVideoList.clear();
            selectVideoList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectVideoList.size() == 0) {
                return;
            }
            // Directory where the compressed copy is written.
            String compressPath = FileUtils.getExternalStorageDirectory(this);
            String videoPath = selectVideoList.get(0).getPath();
            // Compression blocks until the copy is written, so it runs on an io thread; the size
            // check and the upload follow on the main thread.
            bindDisposable(Observable.fromCallable(() -> {
                String compressPathVideo = "";
                try {
                    compressPathVideo = SiliCompressor.with(this).compressVideo(videoPath, compressPath);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    // If compression throws, the original file is the one measured and uploaded.
                    compressPathVideo = videoPath;
                }
                return compressPathVideo;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(compressPathVideo -> {
                // 3 = size in MB
                double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(compressPathVideo, 3);
                // The size is measured on the file that is uploaded: the compressed one, or the
                // original if compression threw. Anything over 20 clears the pick so the next
                // openVideo starts with no preselection.
                if (fileOrFilesSize > 20) {
                    toast("请选择小于20M的视频");
                    selectVideoList.clear();
                } else {
                    // Only files within the limit are uploaded; the URL is committed in
                    // changeVideoUrl.
                    upLoadVideo(compressPathVideo);
                }
            }));
        }
    }


    /**
     * Same form as upLoadPic with the file part named video. Here the loading indicator is shown
     * before the build, so a build failure hides it again. selectVideoList is cleared on success,
     * error and failure, so the next pick starts with no preselection.
     */
    private void upLoadVideo(String path) {
        String user_id = (String) SpUtils.get("user_ID", "");
        Map<String, String> params = new HashMap<>();
        params.put("userid", user_id);
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("userid", RequestBody.create(MultipartBody.FORM, user_id));
        requestBodyMap.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(params)));
        requestBodyMap.put("types", RequestBody.create(MultipartBody.FORM, "1"));

        showLoading();
        File sound = new File(path);
        MultipartBody multipartBody = null;
        try {
            multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userid", user_id)
                    .addFormDataPart("sign", CommonUtils.signAfterMd5(params))
                    .addPart(RequestBody.create(MediaType.parse("video"), CommonUtils.readStream(path)))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            ToastUtils.showShort("上传失败");
            return;
        }
        //获取文件扩展名
        String imgName = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
        int random = (int) (Math.random() * 900 + 100);
        MultipartBody.Part body = null;
        body = MultipartBody.Part.createFormData("video", "talkVideo" + System.currentTimeMillis() / 1000 +
                random + "." + imgName, multipartBody);
        Http.getHttpService().upLoadImage(body, requestBodyMap)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(String t) {
                        selectVideoList.clear();
                        // The server's URL for the video is sent as the profile's videoUrl.
                        changeVideoUrl(t);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        AppLog.e("onError" , e.message);
                        selectVideoList.clear();
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {
                        AppLog.e("onFail" , errorMsg);
                        selectVideoList.clear();
                    }
                });
    }


    /**
     * 更新公共封面和更新个人详情封面
     * @param url
     */
    private void changePicUrl(final String url) {
        // Builds the full cover list with the new URL in its slot and sends it at once, without
        // waiting for save.
        showLoading();
        Map<String , String> params = new HashMap<>();
        List<String> listPic = new ArrayList<>();
        // The new url stands in the slot that type names (2 to 5 for slots 1 to 4).
        String pic1 = type==2 ? url : cover1;
        String pic2 = type==3 ? url : cover2;
        String pic3 = type==4 ? url : cover3;
        String pic4 = type==5 ? url : cover4;
        // Empty slots are skipped, so the list is compacted in slot order. E.g. cover1 "a", cover2
        // empty, cover3 "c", type 3 and url "u" give [a, u, c].
        if(!TextUtils.isEmpty(pic1)){
            listPic.add(pic1);
        }
        if(!TextUtils.isEmpty(pic2)){
            listPic.add(pic2);
        }
        if(!TextUtils.isEmpty(pic3)){
            listPic.add(pic3);
        }
        if(!TextUtils.isEmpty(pic4)){
            listPic.add(pic4);
        }
        // With no image in any slot, userPic is left out of the request.
        if(listPic.size()>0){
            params.put("userPic" , CommonUtils.format(listPic));
        }

        // The signature covers only userid, not the picture list.
        Map<String , String> signParams = new HashMap<>();
        params.put("userid" , (String) SpUtils.get("user_ID", ""));
        signParams.put("userid" , (String) SpUtils.get("user_ID", ""));
        params.put("sign" , CommonUtils.signAfterMd5(signParams));
        Http.getHttpService().userInfoEdit(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(Object t) {
                        // type still holds the slot chosen before the picker opened: 2 to 5 map to
                        // cover1 to cover4. The new url enters its slot field only after the
                        // server accepts the edit; the list sent above already holds it.
                        if(type==2){
                            cover1=url;
                            ll_pic_del1.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(EditPerInfoActivity.this, cover1,pic_cover1);
                        }else if(type==3){
                            cover2=url;
                            ll_pic_del2.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(EditPerInfoActivity.this, cover2,pic_cover2);
                        }else if(type==4){
                            cover3=url;
                            ll_pic_del3.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(EditPerInfoActivity.this, cover3,pic_cover3);
                        }else if(type==5){
                            cover4=url;
                            ll_pic_del4.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(EditPerInfoActivity.this, cover4,pic_cover4);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }

    /**
     * Commits a new video URL to the profile right away. No loading indicator is shown, and
     * videoUrl changes only when the server accepts the edit.
     */
    private void changeVideoUrl(final String url) {
        Map<String , String> params = new HashMap<>();
        // The signature below again covers only userid.
        params.put("videoUrl" , url);
        Map<String , String> signParams = new HashMap<>();
        params.put("userid" , (String) SpUtils.get("user_ID", ""));
        signParams.put("userid" , (String) SpUtils.get("user_ID", ""));
        params.put("sign" , CommonUtils.signAfterMd5(signParams));
        Http.getHttpService().userInfoEdit(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(Object t) {
                        videoUrl = url;
                        // The view may be gone if the activity was closed before the reply
                        // arrived.
                        if(null != lldel){
                            lldel.setVisibility(View.VISIBLE);
                        }
                        // The thumbnail is the head picture again, or nothing when no user row is
                        // stored.
                        ImageLoader.displayImg(EditPerInfoActivity.this, userData == null ? null : userData.getUser_pic(),video_cover);


                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }


    /**
     * Uploads the head picture with the file part named audio under its own file name. On success
     * only headUrl and the round image change: the new head reaches the profile only when save
     * sends it as headPic.
     */
    private void upLoadHead(String path) {
        String user_id = (String) SpUtils.get("user_ID", "");
        Map<String, String> params = new HashMap<>();
        params.put("userid", user_id);


        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("userid", RequestBody.create(MultipartBody.FORM, user_id));
        requestBodyMap.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(params)));
        requestBodyMap.put("types", RequestBody.create(MultipartBody.FORM, "1"));

        showLoading();
        // Used only to get the file name for the upload part.
        File sound = new File(path);
        MultipartBody multipartBody = null;
        try {
            multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userid", user_id)
                    .addFormDataPart("sign", CommonUtils.signAfterMd5(params))
                    .addPart(RequestBody.create(MediaType.parse("audio"), CommonUtils.readStream(path)))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            ToastUtils.showShort("上传失败");
            return;
        }
        MultipartBody.Part body = null;
        body = MultipartBody.Part.createFormData("audio", sound.getName(), multipartBody);
        Http.getHttpService().upLoadImage(body, requestBodyMap)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(String t) {
                        // The server's response is taken as the new head picture URL.
                        headUrl = t;
                        ImageLoader.displayCircleImg(EditPerInfoActivity.this,headUrl,ivHead,R.drawable.ic_default_head,R.drawable.ic_default_head);

                    }

                    @Override
                    protected void onError(ApiException e) {
                        AppLog.e("onError" , e.message);
                    }

                    @Override
                    protected void onFinish() {
                        // Hides the indicator shown before the build, on both success and failure.
                        hideLoading();
                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {
                        AppLog.e("onFail" , errorMsg);
                    }
                });
    }

    /**
     * Video gallery with request 1002, limited to one file and able to record. The current
     * selectVideoList is passed as the preselection, which is why the upload and size paths clear
     * it.
     */
    private void openVideo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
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
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectVideoList)
                .previewEggs(false)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .videoQuality(1)

                .forResult(1002);
    }

    /**
     * Sends the whole profile in one request. It stops with a toast when the nickname is empty or
     * equals "0".
     */
    private void save() {
        if (TextUtils.isEmpty(tvNick.getText())) {
            toast("昵称为空！");
            return;
        }
        if (ObjectUtils.equals(tvNick.getText(),"0")) {
            ToastUtils.showShort("昵称不能为0");
            return;
        }
        showLoading();
        // A TreeMap keeps the keys sorted, so signForInspiry sees the parameters in a fixed order.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("userid", (String) SpUtils.get("user_ID", ""));
        // Optional values are added only when non-empty, so an emptied row is left out rather than
        // sent blank.
        if (!TextUtils.isEmpty(headUrl)) {
            params.put("headPic", headUrl);
        }
        String name = tvNick.getText().toString();
        String nameNew = "";
        try {
            // Removes the characters [ ] < > 【 】 , ， | and - from the nickname, e.g. "Tom-[1]"
            // becomes "Tom1". The brackets and the pipe are escaped because replaceAll takes a
            // regex.
            nameNew = name.replaceAll("\\["
                    ,"")
                    .replaceAll("]","")
                    .replaceAll("<","")
                    .replaceAll(">","")
                    .replaceAll("【","")
                    .replaceAll("】","")
                    .replaceAll(",","")
                    .replaceAll("，","")
                    .replaceAll("\\|","")
                    .replaceAll("-","");
        }catch (Exception e){
            // If replacing fails, the raw nickname is sent.
            nameNew = tvNick.getText().toString();
        }
        params.put("nickName",nameNew);
        if (!TextUtils.isEmpty(tvBirth.getText())) {
            // Parses the displayed date plus midnight into milliseconds and divides by 1000, the
            // seconds form that initData reads back.
            long birth = TimeUtil.getMillisSeconds(tvBirth.getText().toString().trim() + " 00:00:00") / 1000;
            params.put("birthday", "" + birth);
        }

        if (!TextUtils.isEmpty(tvInterest.getText())) {
            params.put("interest", tvInterest.getText().toString());
        }

        if (!TextUtils.isEmpty(tvJob.getText())) {
            params.put("job", tvJob.getText().toString());
        }

        if (!TextUtils.isEmpty(voiceUrl)) {
            params.put("voiceUrl", voiceUrl);
        }

        if (!TextUtils.isEmpty(tvAddress.getText())) {
            params.put("city", tvAddress.getText().toString());
        }


        if (!TextUtils.isEmpty(tvSignature.getText())) {
            params.put("user_sign", tvSignature.getText().toString());
        }

        // The video URL is resent here too, though changeVideoUrl has already committed it.
        if (!TextUtils.isEmpty(videoUrl)) {
            params.put("videoUrl", videoUrl);
        }

        // Same compaction as in changePicUrl: empty slots are dropped and slot order is kept.
        List<String> listPic = new ArrayList<>();
        if(!TextUtils.isEmpty(cover1)){
            listPic.add(cover1);
        }
        if(!TextUtils.isEmpty(cover2)){
            listPic.add(cover2);
        }
        if(!TextUtils.isEmpty(cover3)){
            listPic.add(cover3);
        }
        if(!TextUtils.isEmpty(cover4)){
            listPic.add(cover4);
        }
        if(listPic.size()>0){
            params.put("userPic" , CommonUtils.format(listPic));
        }

        // Signed over every parameter added so far, so any key added after this line would fall
        // outside the signature.
        params.put("sign", CommonUtils.signForInspiry(params, "YOUR_SIGN_KEY"));
        Http.getHttpService().UserInfo(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(Object t) {
                        // The toast says the changes apply after review; the screen itself is not
                        // reloaded.
                        ToastUtils.showShort("资料已修改，审核通过后更新");
                        // Sends a save notice over the socket, then pulls the server's copy of the
                        // profile.
                        SocketApi.sendSaveInfoSucc(SpUtils.getString("user_ID" , ""));
                        refreshUserDatas();
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });

    }

    /**
     * Fetches the user's full profile and replaces the stored row. deleteAll before insert keeps a
     * single row in the table, which is what initView's unique query expects. The current screen's
     * rows are not refreshed from it.
     */
    private void refreshUserDatas() {
        Map<String,String> params = new HashMap<>();
        params.put("userid" , (String) SpUtils.get("user_ID", ""));
        // The signature covers userid only, taken from the same map before sign is added.
        params.put("sign" , CommonUtils.signAfterMd5(params));
        Http.getHttpService().getUseEditall(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<UserData>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(UserData data) {
                        DbHelper.getInstance().getDaoSession().getUserDataDao().deleteAll();
                        DbHelper.getInstance().getDaoSession().getUserDataDao().insert(data);
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }
}
