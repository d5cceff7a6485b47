package com.elderix.tutuyue.mvpactivity.live;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.ChatRoomMsgSendData;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveMessagAdapter;
import com.elderix.tutuyue.mvpactivity.mine.MyVipActivity;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.drop.DropFake;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {
    LiveMessagAdapter adapter;
    @BindView(R.id.recycle_mic)
    RecyclerView recycleMic;
    @BindView(R.id.circle)
    ImageView circle;
    @BindView(R.id.frame_head)
    FrameLayout flHead;
    @BindView(R.id.tv_secrettalk_count)
    DropFake tv_secrettalk_count;  //私聊未读印
    @BindView(R.id.img_mic)
    ImageView ivHuaTong;  //禁言
    @BindView(R.id.tv_meili_count)
    TextView tvMeiliCount;  //魅力值
    private AnimationDrawable mAnimationDrawable;
    List<Micinfo> miclist = new ArrayList<>();  //头像麦下麦
    List<Micinfo> micAlllist = new ArrayList<>();  //全部麦数据
    List<MsgBean> datas = new ArrayList<>();
    RoomListResponse roomInfo;
    protected boolean isZhubo, isRoomManger, isFirst;  //是否房主,是否管理员
    protected int micType = 0;   //0 自由麦   1排麦
    public String myUserId = "";//我的ID
    private long currentTime;
    private String peopleCount; //最大管理人数
    boolean mIsTimeOut;
    private boolean isOperate = false;
    private MsgBean currentSecretBean;
    /**
     * 确认支付私聊消息费用后为true
     */
    private boolean isNeedFee = false;
    private boolean isQuickSpeak = false; //快速语音标记
    private boolean isStopSpeak = false;  //快速语音标记


    @Override
    public void onRecJinya(SocketEvent event) {
        super.onRecJinya(event);
        if (event == null) {
            return;
        }
        // Server status replies are short codes such as "200", so anything longer than 6
        // characters is treated as a broadcast mute notice. The payload is a "-" separated list of
        // "β" separated fields. The field after a "W1" tag goes to notifySysdats.
        if (event.getMsg().length() > 6) {
            //是3Y禁言
            String[] jinyaStr = event.getMsg().split("-");
            for (String str : jinyaStr) {
                String[] infoStr = str.split("β");
                if ("W1".equals(infoStr[0])) {
                    if (infoStr.length > 1) {
                        notifySysdats(CommonUtils.isNull(infoStr[1]));
                    }
                }
            }

            // The user name field is split on "-", and its second part is the muted user's id. The
            // alert is shown only when that id is our own.
            String[] userstrs = event.getUserName().split("-");
            if (userstrs.length > 1 && userstrs[1].equals(myUserId)) {
                EasyAlertDialogHelper.showOneButtonDiolag(BaseLiveActivity.this, "", "您已经被禁言", "知道了", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } else {
            //是后台请求返回的
            hideSocketLoading();
            // Unknown codes keep -1 and show no toast. The loading indicator has already been
            // hidden either way.
            int typeOfCommand = -1;
            switch (event.getMsg()) {
                case "200":
                    typeOfCommand = 0;
                    break;
                case "201":
                    typeOfCommand = 1;
                    break;
                case "202":
                    typeOfCommand = 2;
                    break;
                case "203":
                    typeOfCommand = 3;
                    break;
                case "204":
                    typeOfCommand = 4;
                    break;
            }
            switch (typeOfCommand) {
                case 0:
                    toast("禁言成功");
                    break;
                case 1:
                    toast("参数错误");
                case 2:
                    toast("格式错误");
                    break;
                case 3:
                    toast("无权限禁言");
                    break;
                case 4:
                    toast("不能操作管理员");
                    break;
            }
        }

    }

    @Override
    protected void recviceMsgResponce(SocketEvent event) {
        super.recviceMsgResponce(event);
        // The badge is hidden at 0 and capped at 99 otherwise, so 150 unread shows "99".
        int count = (int) SpUtils.get("secret_news_unread_count", 0);
        if (tv_secrettalk_count != null) {
            if (count == 0) {
                tv_secrettalk_count.setVisibility(View.GONE);
            } else {
                tv_secrettalk_count.setVisibility(View.VISIBLE);
                if (count > 99) {
                    count = 99;
                }
                tv_secrettalk_count.setText(count + "");
            }
        }
    }


    private void showOpenVipDialog(String msg) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", msg, "去开通", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                goActivity(MyVipActivity.class);
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    private void showFeeAlert(String fee) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, "对方开启了消息付费，确认花费" + fee + "金币？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                // The flag is set before resending, and the resend happens only if a pending
                // secret message is stored.
                isNeedFee = true;
                if (currentSecretBean != null) {
                    sendSecretMessage(currentSecretBean.getContent());
                }
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    private void showAdd10sFeeAlert() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, "每次加时间都要支付10金币", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                showSocketLoading();
                // The loading indicator is shown before the delay request is sent.
                ChatRoomSocketApi.delayJiaoDian();
            }

            @Override
            public void doCancelAction() {
            }
        }).show();
    }

    private void showNoVip() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "权限不足", "开通VIP才能发送此礼物哦", "确定", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                goActivity(MyVipActivity.class);
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }


    @Override
    public void onRecMeili(SocketEvent event) {
        super.onRecMeili(event);
        try {
            tvMeiliCount.setText("热度：" + event.getMsg());

        } catch (Exception e) {

        }
    }

    @Override
    public void recviceY2MsgResponce(SocketEvent event) {
        super.recviceY2MsgResponce(event);
        try {
            AppLog.e("收到Y12" + event.getMsg());
            MsgBean msgBean = new MsgBean();
            msgBean.setNewsType(18);
            msgBean.setOtherTip("Y2");
            // Y2 and Y12 notices share news type 18 and the "β系统公告:γ" framing, and differ only in
            // otherTip.
            msgBean.setContent("β系统公告:γ" + event.getMsg());
            datas.add(msgBean);
            notifyMessageList();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRecY12Result(SocketEvent event) {
        super.onRecY12Result(event);
        try {

            MsgBean msgBean = new MsgBean();
            msgBean.setNewsType(18);
            msgBean.setOtherTip("Y12");
            msgBean.setContent("β系统公告:γ" + event.getMsg());
            datas.add(msgBean);
            notifyMessageList();
        } catch (Exception e) {

        }
    }

    @Override
    protected void chatroomconnectDisconnect() {
        super.chatroomconnectDisconnect();
        try {
            if (isFirst&&roomInfo != null) {
                // A null getRoom_time_long() throws, and the catch then finishes the activity.
                if (roomInfo.getRoom_time_long().equals("1")) {
                    if (isZhubo) {
                    } else {
                    }
                }
            }
        } catch (Exception e) {
            finish();
        }

    }


    /**
     * The volume map is keyed by user id. Entry 0 of micAlllist drives the header ring in circle,
     * and each user's mic frame is then updated. For the local user, a level above 0 is reported
     * through sendMicVoice with the mic index i, at most once every 2500 ms. Any exception is
     * swallowed, so one bad entry drops the rest of this callback.
     */
    private void onAudioVolume(final Map<String, Integer> volume) {
        try {
            for (int i = 0; i < micAlllist.size(); i++) {
                Micinfo micinfo = micAlllist.get(i);
                if (volume.containsKey(micinfo.getUserid()) && i == 0) {
                    mAnimationDrawable = (AnimationDrawable) circle.getBackground();
                    // The header ring stops when the speaker's level is 0 (this is checked only
                    // once roomInfo is loaded) or when the mic button is selected. Otherwise it
                    // starts if it is not already running.
                    if ((roomInfo != null && findVolumeStep(volume.get(micinfo.getUserid())) == 0) || ivHuaTong.isSelected()) {
                        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
                            //停止播放
                            mAnimationDrawable.stop();
                            //回到第一帧
                            mAnimationDrawable.selectDrawable(0);
                        }
                    } else {
                        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
                            mAnimationDrawable.start();
                            //设置可见
                            mAnimationDrawable.setVisible(true, true);
                        }
                    }

                } else if (i == 0) {
                    mAnimationDrawable = (AnimationDrawable) circle.getBackground();
                    if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
                        //停止播放
                        mAnimationDrawable.stop();
                        //回到第一帧
                        mAnimationDrawable.selectDrawable(0);
                    }
                }

                //以下是麦上的动图框
                if (volume.containsKey(micinfo.getUserid())) {
                    // Only a mic whose getMacsound() is "1" shows its real level. Any other value
                    // forces the frame to stop.
                    if (micinfo.getMacsound().equals("1")) {
                        updateStatus(findVolumeStep(volume.get(micinfo.getUserid())), micinfo);
                    } else {
                        updateStatus(0, micinfo);
                    }
                }
                if (volume.containsKey(micinfo.getUserid())) {
                    if (micinfo.getUserid().equals(myUserId)) {
                        // currentTime keeps the last report time, so reports come no closer than
                        // 2500 ms apart. For example, callbacks at 0, 1000 and 2600 ms report only
                        // at 0 and 2600.
                        if (System.currentTimeMillis() - currentTime >= 2500) {
                            currentTime = System.currentTimeMillis();
                            if (findVolumeStep(volume.get(micinfo.getUserid())) > 0) {
                                if (!isQuickSpeak) {
                                    isQuickSpeak = true;
                                    isQuickSpeak = false;
                                    isStopSpeak = false;
                                    ChatRoomSocketApi.sendMicVoice(i, true);
                                }
                            } else if (!isStopSpeak) {
                                isStopSpeak = true;
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {

        }
    }

    @Override
    public void receviceMicVoice(SocketEvent event) {
        super.receviceMicVoice(event);
    }

    /**
     * 更新麦时状态
     */
    private void updateStatus(int status, Micinfo micinfo) {
        try {
            if (miclist != null) {
                int a = 0;
                for (Micinfo micinfo1 : miclist) {
                    if (micinfo.getUserid().equals(micinfo1.getUserid())) {
                        //更新的是那个在播放
                        View itemView = recycleMic.getLayoutManager().findViewByPosition(a);
                        ImageView imageView = itemView.findViewById(R.id.circle);
                        AnimationDrawable background = (AnimationDrawable) imageView.getBackground();
                        if (status == 0) {
                            if (background != null && background.isRunning()) {
                                //停止播放
                                background.stop();
                                //回到第一帧
                                background.selectDrawable(0);
                            }
                        } else {
                            if (background != null && !background.isRunning()) {
                                //开始播放
                                background.start();
                                //设置可见
                                background.setVisible(true, true);
                            }
                        }
                        // Stops at the first user id match, so only one mic view per user is
                        // animated.
                        return;
                    }
                    a = a + 1;
                }
            }
        } catch (Exception e) {

        }


    }

    /**
     * 声音转换等级，最高8级
     */
    private int findVolumeStep(int volume) {
        // Maps a raw volume to a level from 0 to 8. The volume is divided by 40, then the level is
        // the number of halvings until it reaches 0, which is floor(log2(step)) + 1. So 0–39 gives
        // 0, 40 gives 1, 80 gives 2 and 320 gives 4. Any volume of 5120 or more (step 128) reaches
        // the cap of 8, and negative volumes give 0.
        int step = volume / 40;
        int count = 0;
        while (step > 0) {
            ++count;
            step /= 2;
        }
        return count > 8 ? 8 : count;
    }


    @Override
    public void receviceSingleRoom(SocketEvent event) {
        super.receviceSingleRoom(event);
        if (TextUtils.isEmpty(event.getMsg())) {
            return;
        }
        // joinWangyiRoom and the mic detail request run for every parsed room. A Room_number_pop
        // of "9" shows the mic grid and header. Any other value hides the grid and keeps the
        // header's space as INVISIBLE.
        roomInfo = new Gson().fromJson(event.getMsg(), RoomListResponse.class);
        if (roomInfo != null) {
            joinWangyiRoom();
            ChatRoomSocketApi.getMicDeitail();
            // A null Room_number_pop throws here, after the join and the mic request have already
            // been sent.
            if (roomInfo.getRoom_number_pop().equals("9")) {
                recycleMic.setVisibility(View.VISIBLE);
                flHead.setVisibility(View.VISIBLE);
            } else {
                recycleMic.setVisibility(View.GONE);

                flHead.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The share card is built off screen and captured as a bitmap. Its background is the cached
     * splash file named by the md5 of splashUrl, or ic_splash when that file is absent.
     */
    private void share(SHARE_MEDIA share_media) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        View inflate = LayoutInflater.from(BaseLiveActivity.this).inflate(R.layout.view_share, null, false);
        ImageView iv_qrcode = (ImageView) inflate.findViewById(R.id.iv_qrcode);
        ImageView iv_bg = (ImageView) inflate.findViewById(R.id.iv_bg);
        String splashUrl = SPUtils.getInstance().getString("splashUrl");
        String smallImg = AppContants.imgFile + "/" + CommonUtils.md5(splashUrl);
        File file = new File(smallImg);
        if (file.exists()) {
            iv_bg.setImageBitmap(BitmapFactory.decodeFile(smallImg));
        } else {
            iv_bg.setImageResource(R.drawable.ic_splash);
        }
        RelativeLayout rl_bg = (RelativeLayout) inflate.findViewById(R.id.rl_bg);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UiUtil.getScreenWidth(), UiUtil.getScreenHeight());
        rl_bg.setLayoutParams(layoutParams);
        Bitmap bitmap = createQRCodeBitmap("http://download.example:8001/Api/Down/html/index.html", UiUtil.dip2px(80), UiUtil.dip2px(80)
                , "UTF-8", "L", "1", Color.BLACK, Color.WHITE);
        iv_qrcode.setImageBitmap(bitmap);
        // Layout must come before viewSaveToImage, because an unattached inflated view has no size
        // until measured and laid out.
        this.layoutView(inflate, width, height);
        Bitmap bmp = CommonUtils.viewSaveToImage(inflate);
        UMImage image = new UMImage(this, bmp);
        UMImage thumb = new UMImage(this, bmp);
        image.setThumb(thumb);
        new ShareAction(BaseLiveActivity.this).withMedia(image)//分享内容
                .setPlatform(share_media)//分享平台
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
                })
                .share();//执行分享
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded to UMShareAPI so the share callbacks get the outcome.
        UMShareAPI.get(BaseLiveActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 生成二维码
     *
     * @param text        需要生成二维码的文字、网址等
     * @param width       生成的二维码的宽
     * @param height      生成的二维码的高
     * @param character_set 字符集，如“UTF-8”
     * @param error_correction    容错级别，如“L”
     * @param margin      边距，如“1”
     * @param color_black 二维码中黑色块的颜色
     * @param color_white 二维码中白色块的颜色
     *
     * @return 生成二维码的Bitmap
     */
    private Bitmap createQRCodeBitmap(String text, int width, int height, String character_set, String error_correction, String margin, int color_black, int color_white) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Zero sizes pass this check. Empty text, negative sizes and WriterException all return
        // null.
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            // Hints are passed only when non-empty, so ZXing defaults apply to the rest.
            Hashtable<EncodeHintType, String> qrParam = new Hashtable<>();
            if (!TextUtils.isEmpty(character_set)) {
                qrParam.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                qrParam.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            if (!TextUtils.isEmpty(margin)) {
                qrParam.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix bitMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, qrParam);
            // Pixels are row-major at y * width + x. With width 240, pixel (3, 2) is index 483. An
            // ARGB_8888 bitmap of 240x240 uses 230,400 bytes.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * The width is forced exactly, and the height may grow up to 10000 px to fit the content. The
     * final layout then uses the measured size, so the rendered bitmap is as tall as the content.
     */
    private void layoutView(View v, int width, int height) {
        // 整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        /** 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。
         * 按示例调用layout函数后，View的大小将会变成你想要设置成的大小。
         */
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private void sendPicMessage(String msg) {
        // 图片消息
        if (isOperate) {
            ToastUtils.showShort("消息正在发送中，请稍等");
            return;
        }
        // isOperate allows one picture message in flight; a second call while it is set only shows
        // a toast.
        isOperate = true;
        ChatRoomMsgSendData bean = new ChatRoomMsgSendData();
        bean.setCmdType("W2");
        // α, β, |, - and γ are field separators in socket messages; β, γ and - are also split on
        // when parsing above. They are swapped for δ, ε, ζ, η and θ so the content cannot break
        // the framing. "|" is escaped because replaceAll takes a regex.
        bean.setContent(msg.replaceAll("α", "δ").replaceAll("β", "ε").replaceAll("\\|", "ζ").replaceAll("-", "η").replaceAll("γ", "θ"));
        bean.setSendUserId(myUserId);
        bean.setRecUserId("0");
        bean.setUid(CommonUtils.convertStringN(System.currentTimeMillis()));
        mIsTimeOut = true;
        // The Handler is bound to the calling thread's Looper, so this must run on a Looper
        // thread. After 15 s, if mIsTimeOut is still true, a timeout toast is shown and isOperate
        // is cleared so sending can resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsTimeOut) {
                    ToastUtils.showShort("发送消息超时");
                    hideLoading();
                    mIsTimeOut = true;
                    isOperate = false;
                }
            }
        }, 15000);
        ChatRoomSocketManger.getInstance().send(bean.toString());
    }

    /**
     * 通知adapter更新消息
     */
    private void notifyData() {
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                // Every message is marked shown before a full refresh. An empty list skips the
                // refresh.
                datas.get(i).setIsShow(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void receviceMicType(SocketEvent event) {
        MsgBean msgBean = new MsgBean();
        super.receviceMicType(event);
        msgBean.setNewsType(16);
        // A status code of "0" means free mic (micType 0). Any other value means queued mic
        // (micType 1). Either way a type 16 notice is appended.
        if (event.getStatusCode().equals("0")) {
            msgBean.setContent("当前房间为自由麦模式");
            micType = 0;
            if (isZhubo || isRoomManger) {
            } else {
            }
        } else {
            micType = 1;
            msgBean.setContent("当前房间为排麦模式");
        }
        datas.add(msgBean);
        notifyMessageList();
    }

    @Override
    public void receviceMaxManagePeople(SocketEvent event) {
        super.receviceMaxManagePeople(event);
        // An empty message keeps the previous peopleCount.
        if (!TextUtils.isEmpty(event.getMsg())) {
            peopleCount = event.getMsg();
        }
    }


    @Override
    public void receviceZhiboPacket(SocketEvent event) {
        super.receviceZhiboPacket(event);
        /*房间创建了直播*/
        if (event.getMsg() != null) {
            try {
                String[] text = event.getMsg().split("-");
                // At least 5 "-" fields are required: name, ip, port, room id and sender id.
                if (text.length > 4) {
                    String userName = text[0];
                    // The display name is the text before the first "[", with "<" and ">" removed,
                    // plus the text after the first "]". For example, "<Amy>[7]x" becomes "Amyx".
                    // A name without "[" makes substring throw, and the packet is dropped by the
                    // catch.
                    String msgname = userName.substring(0, userName.indexOf("[")).replaceAll("<", "").replaceAll(">", "") + userName.substring(userName.indexOf("]") + 1);
                    MsgBean msgBean = new MsgBean();
                    msgBean.setNewsType(19);
                    msgBean.setContent(msgname);
                    msgBean.setIp(text[1]);
                    msgBean.setPort(text[2]);
                    msgBean.setRoomId(text[3]);
                    msgBean.setUserSendId(text[4]);
                    // The message is added only once the adapter exists, so packets that arrive
                    // earlier are not kept.
                    if (adapter != null) {
                        datas.add(msgBean);
                        notifyMessageList();
                    }
                }

            } catch (Exception e) {

            }
        }

    }

    @Override
    public void receviceChaiZhiboPacket(SocketEvent event) {
        if (!TextUtils.isEmpty(event.getMsg())) {
            String[] text = event.getMsg().split("-");
            // At least two "-" fields are needed, and only the second (the name) is shown.
            if (text.length > 1) {
                String userid = text[0];
                String userName = text[1];
                MsgBean msgBean = new MsgBean();
                msgBean.setNewsType(16);
                msgBean.setContent(userName);
                datas.add(msgBean);
                notifyMessageList();
            }
        }
    }

}
