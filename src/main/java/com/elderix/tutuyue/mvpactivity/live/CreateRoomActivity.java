/*
 * Collects the settings for a new live room and asks the server, over the socket, to create it.
 * initView fills the form from the last successful creation saved in SPUtils and from room types
 * loaded from the local database. Picking a cover image uploads it, and coverUrl becomes the URL
 * the server returns. The start button checks the form, then createRoom sends the request and
 * starts a 10 second loading timeout. The reply arrives in recCreatRoom, which stops that timeout,
 * saves the form for next time and opens the live room on status 200, or shows a message for the
 * other known codes.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.CreatRoomSendData;
import com.elderix.tutuyue.bean.baseKey.RoomTypeBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.RoomThemeAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.GsonTools;
import com.elderix.tutuyue.utils.SocketManger;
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

public class CreateRoomActivity extends BaseActivity {

    //是否设置房间密码
    @BindView(R.id.switch_psd)
    Switch aSwitchPsd;
    //房间封面图片
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    //房间密码编辑框
    @BindView(R.id.edit_room_psd)
    EditText mEtRoomPsd;
    //房间名称编辑框
    @BindView(R.id.edit_room_name)
    EditText mEtRoomName;
    @BindView(R.id.tv_num_total)
    TextView tvTotalNum;
    //房间公告编辑框
    @BindView(R.id.edit_room_desc)
    EditText mEtRoomDesc;
    //房间密码卡片
    @BindView(R.id.card_view_psd)
    CardView cardViewPsd;
    //房间主题列表
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * Holds the same list the adapter shows, so the click handler's select flags change what the
     * grid draws. initView replaces it with the rows loaded from the database.
     */
    List<RoomTypeBean> datas = new ArrayList<>();
    private RoomThemeAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    //房间主题id 默认为-1
    private int themeID = -1;
    /**
     * Starts as the saved cover URL, which may be empty, and is replaced by the server's URL after
     * each successful upload. The start button refuses to continue while it is empty.
     */
    private String coverUrl;
    /**
     * Set to true when a create request goes out and cleared by a reply. The delayed runnable only
     * hides the loading view if no reply has cleared the flag.
     */
    private boolean mIsTimeOut;
    /**
     * Starts at 9, which matches the tv_more choice, and is sent as the room size.
     */
    private int numPeople = 9;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_room;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        aSwitchPsd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The password card is shown only while the switch is on. createRoom applies the
                // same visibility again from the switch state.
                if (b) {
                    cardViewPsd.setVisibility(View.VISIBLE);
                } else {
                    cardViewPsd.setVisibility(View.GONE);
                }
            }
        });
        mEtRoomDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only shows a counter. For example, 42 characters display as 42/300, and nothing
                // here stops input past 300.
                int len = editable.length();
                tvTotalNum.setText(len + "/300");
            }
        });
        // This uses the adapter field, so initView must already have built it, or this line fails
        // on null.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All flags are cleared before the tapped item is set, so only one theme is ever
                // highlighted. setNewData redraws the grid, and themeID takes the chosen type's
                // id.
                for (RoomTypeBean data : datas) {
                    data.setSelect(false);
                }
                datas.get(position).setSelect(true);
                adapter.setNewData(datas);
                themeID = datas.get(position).getId();
            }
        });
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // A 3-column grid that refuses vertical scrolling, together with nested scrolling turned
        // off, makes the list lay out all its rows inside the page's scroll instead of scrolling
        // on its own.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // With nothing saved the URL is empty, so the placeholder image is shown and a cover must
        // be uploaded before creating.
        coverUrl =SPUtils.getInstance().getString("room_pic","");
        ImageLoader.displayImg(this, coverUrl, ivCover, R.drawable.icon_default_cover, R.drawable.icon_default_cover);

        String roomName = SPUtils.getInstance().getString("room_name", "");
        if (TextUtils.isEmpty(roomName)){
            mEtRoomName.setText("");
            mEtRoomName.setHint("请输入房间名称");
        }else {
            mEtRoomName.setText(roomName);
        }
        String roomDesc = SPUtils.getInstance().getString("room_desc", "欢迎来到我的直播间");
        mEtRoomDesc.setText(roomDesc);
        // A saved id that matches no loaded type leaves no item highlighted and themeID goes back
        // to -1.
        themeID = SPUtils.getInstance().getInt("theme_id", themeID);
        boolean themeFound = false;

        // Each loaded type's select flag is reset here from the saved themeID.
        datas = DbHelper.getInstance().getDaoSession().getRoomTypeBeanDao().loadAll();
        for (int i = 0; i < datas.size(); i++) {
            if (themeID == datas.get(i).getId()) {
                datas.get(i).setSelect(true);
                themeFound = true;
            } else {
                datas.get(i).setSelect(false);

            }
        }
        if (!themeFound) {
            themeID = -1;
        }
        adapter = new RoomThemeAdapter(datas, this);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_cover, R.id.btn_begin, R.id.tv_single, R.id.tv_more})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                showPictureClick();
                break;
            case R.id.btn_begin://开始创建房间
                //检查房间名称是否为空
                if (TextUtils.isEmpty(mEtRoomName.getText())) {
                    toast("请输入房间名称");
                    return;
                }
                //检查封面是否为空
                if (TextUtils.isEmpty(coverUrl)) {
                    toast("请选择房间封面图");
                    return;
                }
                if (TextUtils.isEmpty(mEtRoomDesc.getText())) {
                    toast("请输入房间公告");
                    return;
                }
                //检查房间密码是否开启
                if (aSwitchPsd.isChecked()) {
                    if (TextUtils.isEmpty(mEtRoomPsd.getText())) {
                        toast("请输入房间密码");
                        return;
                    }
                    if (mEtRoomPsd.getText().length() != 6) {
                        toast("请输入6位数房间密码");
                        return;
                    }

                }
                // -1 means no theme. It stays -1 until a grid item is tapped or a saved id matches
                // a loaded type.
                if (themeID == -1) {
                    toast("请选择房间主题");
                    return;
                }
                createRoom();
                break;
            case R.id.tv_single:
                // The selected option gets the app-colour background and white text, and the other
                // gets the light background and dark text.
                tvSingle.setBackgroundResource(R.drawable.shape_app_color);
                tvMore.setBackgroundResource(R.drawable.shape_f7f5f6);
                tvSingle.setTextColor(ColorUtils.getColor(R.color.app_white));
                tvMore.setTextColor(ColorUtils.getColor(R.color.color_333333));
                numPeople = 1;
                break;
            case R.id.tv_more:
                tvSingle.setBackgroundResource(R.drawable.shape_f7f5f6);
                tvMore.setBackgroundResource(R.drawable.shape_app_color);

                tvSingle.setTextColor(ColorUtils.getColor(R.color.color_333333));
                tvMore.setTextColor(ColorUtils.getColor(R.color.app_white));
                numPeople = 9;

                break;
        }
    }

    /**
     * Builds one AudioRoom from the form, serialises it with Gson as a one-element JSON array, and
     * places it as the content of the send data. The whole request then goes out as a socket
     * message. No reply comes back here: the result arrives later in recCreatRoom.
     */
    private void createRoom() {
        CreatRoomSendData sendData = new CreatRoomSendData();
        sendData.setSendUserId((String) SpUtils.get("user_ID", ""));
        List<CreatRoomSendData.AudioRoom> audioRooms = new ArrayList<>();
        CreatRoomSendData.AudioRoom audioRoom = new CreatRoomSendData.AudioRoom();
        audioRoom.setRoom_compere((String) SpUtils.get("user_ID", ""));
        //设置房间名称
        audioRoom.setRoom_name(mEtRoomName.getText().toString());
        //设置服务条件 默认为10；
        audioRoom.setService_number("10");
        //设置房间公告
        audioRoom.setRoom_notice(mEtRoomDesc.getText().toString());
        //这里是人数排麦 取值1或者9
        //设置房间人数
        audioRoom.setRoom_number_pop(String.valueOf(numPeople));
        //设置背景图片
        audioRoom.setRoom_pic(coverUrl);
        //设置房间主题
        audioRoom.setRoom_type(themeID + "");
        //设置房间状态
        audioRoom.setRoom_state("90");
        // When the switch is off, the password field is sent as 0, and recCreatRoom passes the
        // same 0 when it opens the room.
        if (aSwitchPsd.isChecked()) {
            audioRoom.setRoom_passwrod(mEtRoomPsd.getText().toString().trim());
            cardViewPsd.setVisibility(View.VISIBLE);
        } else {
            audioRoom.setRoom_passwrod("0");
            cardViewPsd.setVisibility(View.GONE);
        }
        audioRooms.add(audioRoom);
        String audios = GsonTools.getGson().toJson(audioRooms);
        sendData.setContent(audios);
        showLoading();
        // The flag is set before the runnable is posted. For example, if a reply comes at 3 s,
        // recCreatRoom clears the flag, and the runnable does nothing when it runs at 10 s. With
        // no reply, the runnable hides the loading view and clears the flag.
        mIsTimeOut = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsTimeOut){
                    hideLoading();
                    mIsTimeOut = false;
                }
            }
        }, 10 * 1000);
        SocketManger.getInstance().send(sendData.toString());
    }

    @Override
    protected void recCreatRoom(SocketEvent socketEvent) {
        super.recCreatRoom(socketEvent);
        mIsTimeOut = false;
        hideLoading();
        switch (socketEvent.getStatusCode()) {
            case "200":
                // These four values are the ones initView reads back, so the next visit opens with
                // this room's cover, name, notice and theme.
                SPUtils.getInstance().put("room_pic",coverUrl);
                SPUtils.getInstance().put("room_name",mEtRoomName.getText().toString());
                SPUtils.getInstance().put("room_desc",mEtRoomDesc.getText().toString());
                SPUtils.getInstance().put("theme_id",themeID);
                // The password passed on is read from the switch and field at reply time, trimmed,
                // or 0 when the switch is off.
                finish();
                AppUtils.startPlayActivity(this, socketEvent.getChatIp(), socketEvent.getChatPort(),socketEvent.getRoomId(), aSwitchPsd.isChecked() ? mEtRoomPsd.getText().toString().trim() : "0");
                break;
            case "201":
                toast("服务器无配额");
                break;
            case "202":
                toast(" 数据不全，无法创建");
                break;
            case "203":
                toast("数据库报错");
                break;
            case "204":
                toast("重复创建聊天室");
                break;
            case "212":
                toast("用户没有实名，不能创建聊天室");
                break;
            case "214":
                ToastUtils.showShort("派对创建，请等待30秒再创建");
                break;

        }
    }

    /**
     * Both choices open the picture selector with cropping, and their results come back through
     * onActivityResult.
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

    //相册选择照片
    private void getPicFrom() {

        // Opens the gallery for a single cropped image. Passing selectList marks the last pick as
        // already chosen, and 188 is the request code that onActivityResult matches for this path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)//主题样式
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or
                // 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(160, 160)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(100)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .cropWH(200, 200)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调onActivityResult code


    }

    private void open_Camera() {
        // Same selector set up for the camera. 909 routes the photo back through onActivityResult.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)//主题样式
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .selectionMode(1)// 多选 or
                // 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(200, 200)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(100)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .cropWH(200, 200)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(909);//结果回调onActivityResult code

    }

    /**
     * Both request codes replace selectList with the new result. An empty result, such as a
     * cancelled pick, returns before upload, so upLoadPic can rely on at least one entry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188: {
                selectList.clear();
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                if (selectList.size() == 0) {
                    return;
                }
                upLoadPic();
                break;
            }
            case 909: {
                selectList.clear();
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                if (selectList.size() == 0) {
                    return;
                }
                upLoadPic();
                break;
            }
            default:
                break;

        }
    }

    /**
     * Uploads the cropped image. The userid, sign and types fields go as a map of form parts, and
     * the image goes as a separate multipart part. On success, coverUrl and the cover view switch
     * to the returned URL.
     */
    private void upLoadPic() {
        String userid = (String) SpUtils.get("user_ID", "");
        Map<String, String> childmap = new HashMap<>();
        childmap.put("userid", userid);
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", RequestBody.create(MultipartBody.FORM, userid));
        // The sign is computed from a map that holds only userid.
        bodyMap.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(childmap)));
        bodyMap.put("types", RequestBody.create(MultipartBody.FORM, "1"));
        // The cropped file's path is used, not the original. With no crop path, the method stops
        // before showing the loading view.
        String compressPath = selectList.get(0).getCutPath();
        if (ObjectUtils.isEmpty(compressPath)) {
            ToastUtils.showShort("上传失败");
            return;
        }
        showLoading();
        File file = new File(compressPath);
        MultipartBody requestBody = null;
        // The file is read inside this try, so a read error hides the loading view and shows a
        // failure toast instead of uploading.
        try {
            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userid", userid)
                    .addFormDataPart("sign", CommonUtils.signAfterMd5(childmap))
                    .addPart(RequestBody.create(MediaType.parse("img"),
                            CommonUtils.readStream(compressPath)))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            ToastUtils.showShort("上传失败");
            return;
        }

        // The extension is taken from the text after the last dot and lower-cased. A path with no
        // dot gives lastIndexOf -1, so the whole path is used.
        String subName = compressPath.substring(compressPath.lastIndexOf(".") + 1).toLowerCase();
        // Math.random is in [0,1), so i is in 100..999. For example, 5000 seconds and i of 457
        // with a .JPG path give the name talkVideo5000457.jpg.
        int i = (int) ((Math.random() * 9 + 1) * 100);
        MultipartBody.Part body = MultipartBody.Part.createFormData("img", "talkVideo"
                + (System.currentTimeMillis() / 1000) + i + "." + subName, requestBody);
        Http.getHttpService().upLoadImage(body, bodyMap)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onError(ApiException e) {
                        AppLog.e("onError", e.message);
                    }

                    @Override
                    protected void onSuccess(String bean) {
                        coverUrl = bean;
                        ImageLoader.displayImg(CreateRoomActivity.this, bean, ivCover, R.drawable.icon_add, R.drawable.icon_add);
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        AppLog.e("onFail", message);

                    }

                    // onFinish hides the loading view shown before the upload. The error and fail
                    // callbacks only log, and coverUrl keeps its previous value.
                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }
}
