/*
 * Lets the user rate a finished order and post a comment on it. The screen fills its header from
 * the OrderListResponse passed as the "data" extra and fills its tag grid from tags stored in the
 * local database. A star click sets gradeSum, a tag click sets labelId, and PictureSelector
 * results (request code 188 for the gallery, 909 for the camera) fill selectList and the image
 * grid. Tapping the title bar's more action checks the input, then either posts the comment
 * directly or first uploads the first picture and posts with the address the upload returns. After
 * a successful post the activity sends a socket notice and finishes.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.elderix.tutuyue.bean.OrderListResponse;
import com.elderix.tutuyue.bean.baseKey.TagAllBean;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.GridImageAdapter;
import com.elderix.tutuyue.mvpactivity.mine.adapter.TagAllAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.elderix.tutuyue.widget.CustomAlertDialog;
import com.elderix.tutuyue.widget.FullyGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 订单评论
 */
public class OrderCommentActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.order_detail_title)
    ActivityTitle mTitle;
    @BindView(R.id.img_cover)
    ImageView ivCover;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.edit_content)
    EditText mEtContent;
    @BindView(R.id.dy_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_tag)
    RecyclerView mRvTag;
    @BindView(R.id.iv_star1)
    ImageView ivStar1;
    @BindView(R.id.iv_star2)
    ImageView ivStar2;
    @BindView(R.id.iv_star3)
    ImageView ivStar3;
    @BindView(R.id.iv_star4)
    ImageView ivStar4;
    @BindView(R.id.iv_star5)
    ImageView ivStar5;

    /**
     * Shows selectList as a grid; its callback is how the user reaches the camera/gallery chooser.
     */
    private GridImageAdapter mAdapter;
    /**
     * Picked media, handed back to PictureSelector as the current selection; only entry 0 is ever
     * uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Order being rated; when the extra is missing it stays null and submission stops without a
     * message.
     */
    private OrderListResponse orderListResponse;
    /**
     * Id of the tapped tag as a string; null until a tag is clicked, and submission is refused
     * while it is empty.
     */
    private String labelId;
    /**
     * Tag rows read in initView; their checked flags are changed in place to mark the single
     * selection.
     */
    private List<TagAllBean> tagAllBeanList = new ArrayList<>();
    private TagAllAdapter tagAdapter;
    /**
     * Set to 1 to 5 by onClickViewed and sent to the server as a decimal string.
     */
    private int gradeSum = 5;//星星数量  默认5

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Every stored tag row becomes a grid cell, so an empty table leaves nothing to tap and
        // labelId can never be set.
        tagAllBeanList = DbHelper.getInstance().getDaoSession().getTagAllBeanDao().queryBuilder().list();
        mTitle.setMoreTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The caller must put a Serializable OrderListResponse under the key "data"; the
            // header is filled only when it does.
            orderListResponse = (OrderListResponse) bundle.getSerializable("data");
            if (orderListResponse != null) {
                initViews(orderListResponse);
            }
        }

        // Four columns, with vertical scrolling turned off so the grid sizes to its content inside
        // the page's own scrolling layout.
        GridLayoutManager manager = new GridLayoutManager(OrderCommentActivity.this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        // The lambda sends the adapter's add-picture callback to showPictureClick.
        mAdapter = new GridImageAdapter(OrderCommentActivity.this, false, 9, () -> showPictureClick());
        mRecyclerView.setAdapter(mAdapter);

        mRvTag.setHasFixedSize(true);
        mRvTag.setNestedScrollingEnabled(false);
        // Same non-scrolling four-column layout for the tag grid.
        mRvTag.setLayoutManager(new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tagAdapter = new TagAllAdapter(tagAllBeanList);
        mRvTag.setAdapter(tagAdapter);
        // Tag taps come back to this activity's onItemClick.
        tagAdapter.setOnItemClickListener(this);
    }

    private void initViews(OrderListResponse responseX) {
        tvGameName.setText(responseX.getSkill_base_id_exp());
        ImageLoader.displayImg(this, responseX.getSkill_pic(), ivCover, R.drawable.icon_default_cover, R.drawable.icon_default_cover);
        // Price is shown with a fixed suffix, e.g. a price of 20 becomes "20金币/30分钟".
        tvPrice.setText(responseX.getSkill_price() + "金币/30分钟");
        tvTime.setText("时间：" + responseX.getStop_time());
    }

    private void showPictureClick() {
        // Two-item chooser: the first item opens the camera, the second the gallery.
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setTitle("");
        alertDialog.addItem("拍照", () -> {
            open_Camera();
        });
        alertDialog.addItem("从手机相册选择", () -> {
            getPicFrom();
        });
        alertDialog.show();
    }

    /**
     * Takes one compressed photo, passing the current selectList as the selection; the result
     * arrives in onActivityResult under code 909.
     */
    private void open_Camera() {
        PictureSelector.create(OrderCommentActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(0)
                .selectionMode(1)
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(false) //预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true) // 裁剪是否可放大缩小图片
                .forResult(909);
    }

    /**
     * Opens the gallery for at most one compressed image in four columns; the result arrives under
     * code 188.
     */
    private void getPicFrom() {
        PictureSelector.create(OrderCommentActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)
                .isZoomAnim(true)  //开启图片缩放动画
                .enableCrop(false)
                .compress(true) // 是否压缩 true or false
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)//是否显示uCrop工具栏，默认不显示
                .isGif(false)
                .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true) // 裁剪是否可放大缩小图片
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery pick returns before the list is touched; otherwise the old selection
        // is cleared and replaced by the new pick.
        if (requestCode == 188) {
            if (resultCode != RESULT_OK) return;
            if (selectList.size() > 0) {
                selectList.clear();
            }
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) return;
            // The adapter gets the same list object, and notifyDataSetChanged redraws the grid.
            mAdapter.setList(selectList);
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == 909) {
            // A camera result is appended to the existing selection instead of replacing it.
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) return;
            mAdapter.setList(selectList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        // Submission checks run in order: empty trimmed text shows a toast, a missing order
        // returns without a message, and an empty labelId shows a toast.
        mTitle.setMoreListener(v -> {
            if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                toast("内容不能为空");
                return;
            }
            if (orderListResponse == null) {
                return;
            }
            if (TextUtils.isEmpty(labelId)) {
                toast("请选择评价！");
                return;
            }
            if (TextUtils.isEmpty(labelId)) {
                toast("请选择标签！");
                return;
            }

            // With no picture, the comment is posted at once with an empty path, which postComment
            // leaves out of the request; otherwise the post waits for the upload.
            if (selectList.size() == 0) {
                postComment("");
            } else {
                upLoadPic();
            }
        });
    }

    /**
     * Builds a signed multipart upload of the first selected image and chains into postComment
     * with the returned address. The sign is computed from a map that holds only userid, and the
     * extra params carry userid, sign and types "1".
     */
    private void upLoadPic() {
        String userId = SpUtils.getString("user_ID", "");
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);

        Map<String, RequestBody> params = new HashMap<>();
        params.put("userid", RequestBody.create(MultipartBody.FORM, userId));
        params.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(map)));
        params.put("types", RequestBody.create(MultipartBody.FORM, "1"));

        // getCompressPath is filled because both picker configurations turn compression on.
        String filePath = selectList.get(0).getCompressPath();
        showLoading();
        MultipartBody body;

        File file = new File(filePath);
        // The file bytes are read into the body here; if anything throws, body stays null and the
        // method returns before any request is made.
        try {
            body = new MultipartBody.Builder().setType(MultipartBody.FORM).
                    addFormDataPart("userid", userId).
                    addFormDataPart("sign", CommonUtils.signAfterMd5(map)).
                    addPart(RequestBody.create(MediaType.parse("img"), CommonUtils.readStream(filePath))).
                    build();
        } catch (Exception e) {
            body = null;
            e.printStackTrace();
        }
        if (body == null) return;
        // The whole multipart body is wrapped as the form part "img" under the file's own name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("img", file.getName(), body);
        Http.getHttpService()
                .upLoadImage(filePart, params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(String s) {
                        AppLog.e("dev", "上传的图片地址是：" + s);
                        postComment(s);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        AppLog.e("onError", e.message);
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {

                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }

    /**
     * 发出评论
     */
    private void postComment(String picPath) {
        // Builds the request: dynamicID is the order id, labelID is the tag, commentID is the
        // current user id, gradeSum is the star count (e.g. 3 becomes "3"), and commentBodyCont is
        // the trimmed text.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicID", String.valueOf(orderListResponse.getOrder_id()));
        map.put("labelID", labelId);
        map.put("commentID", SpUtils.getString("user_ID", ""));
        map.put("gradeSum", gradeSum + "");
        if (!TextUtils.isEmpty(picPath)) {
            map.put("commentBodyPic", picPath);
        }
        map.put("commentBodyCont", mEtContent.getText().toString().trim());
        // The sign is computed over every entry already in the map, so any field added after this
        // line would not be covered by it.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .Comments(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(Object s) {
                        // On success it shows an "awaiting review" toast, notifies over the socket
                        // with the current user, the order's user_all_id and the order id, then
                        // closes the screen.
                        toast("评论成功,等待审核！");
                        SocketApi.sendCommetSucc(SpUtils.getString("user_ID", ""), orderListResponse.getUser_all_id() + "", String.valueOf(orderListResponse.getOrder_id()));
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
                        hideLoading();
                    }
                });

    }

    //标签点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards an empty tag list; position comes from the adapter, which shows this same list.
        if (tagAllBeanList == null || tagAllBeanList.size() <= 0) {
            return;
        }
        // Single selection: every flag is cleared and only the tapped one is set, e.g. tapping a
        // tag with id 17 makes labelId "17".
        labelId = tagAllBeanList.get(position).getId() + "";
        for (int i = 0; i < tagAllBeanList.size(); i++) {
            tagAllBeanList.get(i).setChecked(false);
        }
        tagAllBeanList.get(position).setChecked(true);
        // The same list is passed back to the adapter so it redraws the new checked state.
        tagAdapter.setNewData(tagAllBeanList);
    }

    @OnClick({R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_star1:
                ivStar1.setImageResource(R.drawable.icon_star_check);
                ivStar2.setImageResource(R.drawable.icon_star);
                ivStar3.setImageResource(R.drawable.icon_star);
                ivStar4.setImageResource(R.drawable.icon_star);
                ivStar5.setImageResource(R.drawable.icon_star);
                gradeSum = 1;
                break;
            case R.id.iv_star2:
                ivStar1.setImageResource(R.drawable.icon_star_check);
                ivStar2.setImageResource(R.drawable.icon_star_check);
                ivStar3.setImageResource(R.drawable.icon_star);
                ivStar4.setImageResource(R.drawable.icon_star);
                ivStar5.setImageResource(R.drawable.icon_star);
                gradeSum = 2;
                break;
            case R.id.iv_star3:
                ivStar1.setImageResource(R.drawable.icon_star_check);
                ivStar2.setImageResource(R.drawable.icon_star_check);
                ivStar3.setImageResource(R.drawable.icon_star_check);
                ivStar4.setImageResource(R.drawable.icon_star);
                ivStar5.setImageResource(R.drawable.icon_star);
                gradeSum = 3;
                break;
            case R.id.iv_star4:
                ivStar1.setImageResource(R.drawable.icon_star_check);
                ivStar2.setImageResource(R.drawable.icon_star_check);
                ivStar3.setImageResource(R.drawable.icon_star_check);
                ivStar4.setImageResource(R.drawable.icon_star_check);
                ivStar5.setImageResource(R.drawable.icon_star);
                gradeSum = 4;
                break;
            case R.id.iv_star5:
                ivStar1.setImageResource(R.drawable.icon_star_check);
                ivStar2.setImageResource(R.drawable.icon_star_check);
                ivStar3.setImageResource(R.drawable.icon_star_check);
                ivStar4.setImageResource(R.drawable.icon_star_check);
                ivStar5.setImageResource(R.drawable.icon_star_check);
                gradeSum = 5;
                break;
        }
    }
}
