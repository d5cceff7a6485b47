/*
 * Renders one invite poster page and turns it into an image for sharing or saving. initWidget
 * sizes the poster container, fills in the user's avatar, nickname and ID from the local UserData
 * row, loads the background and QR code from the arguments set by InviteActivity, and shows one of
 * three code layouts by type. share() lays out the container again, captures it as a Bitmap with
 * CommonUtils.viewSaveToImage and passes it to a UMShare ShareAction. saveBitmap() captures it and
 * writes a JPEG under the external DCIM folder. Both need the bound views, so they work only while
 * the fragment's view exists.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class InvitePicFragment extends BaseFragment {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    /**
     * Poster container; everything inside it ends up in the shared or saved bitmap.
     */
    @BindView(R.id.rl_top)
    RelativeLayout relativeLayout;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * One QR slot per layout type; only the slot matching the type argument gets an image.
     */
    @BindView(R.id.iv_qrcode1)
    ImageView ivCode1;
    @BindView(R.id.iv_qrcode2)
    ImageView ivCode2;
    @BindView(R.id.iv_qrcode3)
    ImageView ivCode3;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_invite_code1)
    TextView tvInviteCode1;
    @BindView(R.id.tv_invite_code2)
    TextView tvInviteCode2;
    @BindView(R.id.ll_type1)
    LinearLayout llType1;
    @BindView(R.id.ll_type2)
    LinearLayout llType2;
    @BindView(R.id.ll_type3)
    LinearLayout llType3;
    @BindView(R.id.tv_invite_code3)
    TextView tvInviteCode3;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_pic;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initWidget(View view) {
        // Without arguments nothing is sized or filled, and the layout stays as inflated.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Width is the screen width minus 70dp, and height keeps a 302:652 ratio. Example: on
            // a 1080px screen, if dip2px(70) is 210, width is 870 and height is 870*652/302 = 1878
            // after integer division.
            int widhtSet = UiUtil.getScreenWidth() - UiUtil.dip2px(70);
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(widhtSet, widhtSet * 652 / 302);

            relativeLayout.setLayoutParams(layoutParams);

            // ivPic gets the same size as the container, so the background covers the captured
            // area exactly.
            layoutParams = new RelativeLayout.LayoutParams(widhtSet, widhtSet * 652 / 302);

            ivPic.setLayoutParams(layoutParams);


            // The lines below assume a user row exists; greenDAO's unique() returns null when
            // there is none and throws when there are several.
            UserData data = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().build().unique();
            ImageLoader.displayCircleImg(getContext(), data.getUser_pic(), ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
            tvNick.setText(data.getName_nike());
            tvUserId.setText(String.format("ID：%s", data.getUserid()));

            // The user ID serves as the invite code in all three layouts, so whichever one is
            // visible shows it.
            tvInviteCode1.setText(data.getUserid());
            tvInviteCode2.setText(data.getUserid());
            tvInviteCode3.setText(data.getUserid());


            String picUrl = bundle.getString("picUrl", "");
            // Missing keys fall back to empty URLs and type "1", the first layout.
            String type = bundle.getString("type","1");
            String qrcodeUrl = bundle.getString("qrCodeUrl","");

            AppLog.e("type = " + type + "picUrl = " + picUrl);
            ImageLoader.displayImg(getContext(),picUrl,ivPic);
            // The type shows exactly one of the three layouts and loads the QR image into it; any
            // other value leaves visibility and QR images as inflated.
            if (ObjectUtils.equals(type,"1")){
                ImageLoader.displayImg(getContext(), qrcodeUrl, ivCode1);
                llType1.setVisibility(View.VISIBLE);
                llType2.setVisibility(View.GONE);
                llType3.setVisibility(View.GONE);
            }else if (ObjectUtils.equals(type,"2")){
                ImageLoader.displayImg(getContext(), qrcodeUrl, ivCode2);
                llType1.setVisibility(View.GONE);
                llType2.setVisibility(View.VISIBLE);
                llType3.setVisibility(View.GONE);
            }else if (ObjectUtils.equals(type,"3")){
                ImageLoader.displayImg(getContext(), qrcodeUrl, ivCode3);
                llType1.setVisibility(View.GONE);
                llType2.setVisibility(View.GONE);
                llType3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shares a capture of the poster container to the given platform; any exception, including a
     * failed capture, is only logged.
     */
    public void share(SHARE_MEDIA platform) {
        try {
            int widhtSet = UiUtil.getScreenWidth() - UiUtil.dip2px(70);
            // Measuring and laying out at the poster size before capture gives the bitmap real
            // dimensions; see layoutView for how the final height is chosen.
            layoutView(relativeLayout, widhtSet, widhtSet * 652 / 302);
            Bitmap bitmap = CommonUtils.viewSaveToImage(relativeLayout);
            UMImage image = new UMImage(getContext(), bitmap);

            // The same bitmap also serves as the thumbnail.
            UMImage thumb = new UMImage(getContext(), bitmap);
            image.setThumb(thumb);

            // The listener methods are empty, so this screen shows nothing on result, error or
            // cancel.
            new ShareAction(getActivity()).withMedia(image).setPlatform(platform)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).share();

        } catch (Exception e) {
            AppLog.e("异常：" + e.getMessage());
        }
    }

    /**
     * The first layout fixes the bounds at width by height. The measure pass then uses an EXACTLY
     * width and an AT_MOST 10000 height, so the view chooses its own height up to that cap, and
     * the last layout applies the measured size. The height argument only affects the first layout
     * call.
     */
    private void layoutView(View v, int width, int height) {
        // 指定整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(10000,
                View.MeasureSpec.AT_MOST);
        v.measure(widthMeasureSpec, heightMeasureSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * Captures without calling layoutView, so it uses the container's current on-screen layout;
     * the fixed name means each save replaces the previous file.
     */
    public void saveBitmap() {
        try {
            Bitmap bitmap = CommonUtils.viewSaveToImage(relativeLayout);
            saveBitmap(bitmap, "invite.jpg", true);
        } catch (Exception e) {
            AppLog.e("异常：" + e.getMessage());
        }
    }


    /**
     * @param bm
     *            要保存的图片
     * @param picName
     *            保存到sd卡上的图片名字
     * @param isshowmessage
     *            保存图片成功后是否显示信息
     */
    private File saveBitmap(Bitmap bm, String picName, boolean isshowmessage) {
        // The folder depends on Build.BRAND: one brand string gets DCIM/Camera and all others get
        // DCIM directly, both under the external storage root.
        String path;
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + picName;
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + picName;
        }
        File f = new File(path);
        // Deleting first makes each save overwrite the same file.
        if (f.exists()) {
            f.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // JPEG at quality 90; if compress returns false the success branch is skipped and the
            // failure path below runs.
            if (bm.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
                // 将图片插入系统相册
                MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), f.getAbsolutePath(), picName, null);
                if (isshowmessage) {
                    ToastUtils.showShort("保存成功：" + f.getAbsolutePath());

                }

                return f;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached after any exception or a false compress; success returns early, so the
        // media-scan broadcast below is sent only on this path.
        if (isshowmessage) {
            ToastUtils.showShort("保存失败");
        }
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        return null;
    }

}
