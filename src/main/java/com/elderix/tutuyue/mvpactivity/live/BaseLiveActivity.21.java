package com.elderix.tutuyue.mvpactivity.live;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.GaobaiInfo;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.utils.AppBannerUtils;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.MarqueeView;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {

    RoomListResponse roomInfo;
    List<Micinfo> micAlllist = new ArrayList<Micinfo>();
    MicAdapter micAdapter;


    List<MsgBean> datas = new ArrayList<>();
    /**
     * Handler() binds to the looper of the thread constructing the activity, so queued work runs
     * on that thread.
     */
    MyHandler handler = new MyHandler();

    @BindView(R.id.img_gift)
    ImageView img_gift;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.banner)
    BGABanner mBGABanner;
    @BindView(R.id.lin_aiyi)
    LinearLayout lin_aiyi;

    @BindView(R.id.tv_aiyi_count)
    TextView tv_aiyi_count;
    @BindView(R.id.recycle_mic)
    RecyclerView recycleMic;

    @Override
    protected void initData() {

    }

    protected void upMic() {

    };

    protected void xiaMicDeal() {

    }

    protected void joinWangyiRoom() {
    }

    @Override
    public void receviceGetRechargeMoney(SocketEvent socketEvent) {
        super.receviceGetRechargeMoney(socketEvent);
        // The list is rebuilt on every event so repeated events do not stack entries. A
        // non-numeric message leaves it empty and skips the banner update.
        imgIds.clear();
        try {
            int price = Integer.parseInt(socketEvent.getMsg());
            // The recharge amount picks the banner set. An amount of 98 or more shows only type 3.
            // From 6 to 97 it shows types 2 and 3, and below 6 it shows types 1 and 3. For
            // example, "30" gives the type 2 first-charge image followed by the type 3 image.
            if (price >= 98) {
                imgIds.add(new HuodongEntity(3, R.drawable.icon_yueka));
            } else if (price >= 6) {
                imgIds.add(new HuodongEntity(2, R.drawable.icon_shouchong));
                imgIds.add(new HuodongEntity(3, R.drawable.icon_yueka));
            } else {
                imgIds.add(new HuodongEntity(1, R.drawable.icon_shouchong));
                imgIds.add(new HuodongEntity(3, R.drawable.icon_yueka));
            }
            if (imgIds != null && imgIds.size() > 0) {

                mBGABanner.setAdapter(new BGABanner.Adapter<ImageView, HuodongEntity>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, HuodongEntity model, int position) {
                        itemView.setImageResource(model.getImgId());
                    }
                });
                mBGABanner.setData(imgIds, null);
                mBGABanner.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                        // Types 1 and 2 open the "typejump2" target and every other type opens
                        // "typejump1". The clicked position indexes the current imgIds list.
                        if (imgIds.get(position).getType() == 1) {
                            if (ObjectUtils.isNotEmpty(imgIds)) {
                                hideActivity();
                                AppBannerUtils.linkActive("typejump2", "", true);
                            }
                        } else if (imgIds.get(position).getType() == 2) {
                            if (ObjectUtils.isNotEmpty(imgIds)) {
                                hideActivity();
                                AppBannerUtils.linkActive("typejump2", "", true);
                            }
                        } else {
                            if (ObjectUtils.isNotEmpty(imgIds)) {
                                hideActivity();
                                AppBannerUtils.linkActive("typejump1", "", true);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    private void showGameRule() {
        DialogPlus mEditDialog = DialogUtils.getDialog40(this, R.layout.dialog_rule_game, Gravity.CENTER, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        });
        SpanUtils.with((TextView) mEditDialog.getHolderView().findViewById(R.id.tv_content))
                .append("【开启游戏】：房主或者管理可在底部菜单“☰”点击大话色按钮开启，游戏分为普通、斋、劈三种玩法，勾选斋或者劈为开启对应的玩法，不勾选为普通规则玩法。\n")
                .append("【加入游戏】：玩家上麦，房主或者管理邀请后方可加入游戏\n")
                .append("【叫点】 ：加入游戏的玩家轮流叫点，需要在上家叫的骰子个数或者骰子点数的基础上往上加。\n")
                .append("【斋】：“ ").appendImage(zoomImage(R.drawable.sezi1, SizeUtils.dp2px(20), SizeUtils.dp2px(20)), 2)
                .append("”不可以当任何数字使用。\n")
                .append("【飞】：在斋的时候，可以通过飞去掉斋。需要叫双倍或以上的骰子数。赠送加倍数量的宝箱。\n")
                .append("【开】：当判断上一名叫点玩家所叫的骰子数不足全场实际拥有的骰子数时，即可开骰。\n")
                .append("【劈】：无视叫骰顺序直接劈指定的一名玩家，劈将会双倍结算赠送宝箱的数量。\n")
                .append("【反劈】：当被劈的时候，可以选择反劈回去，输家赠送的宝箱再加倍，即4倍。\n")
                .append("【重摇】：摇骰子的时候觉得点数不好可以花费10金币进行重摇，每局游戏可以重摇3次。\n")
                .append("【受】：被其他玩家劈后，选择受表示接受开骰子，输家将需要赠送2倍数量的宝箱。\n")
                .append("【不受】：被其他玩家劈后，选择受即表示认输只需要赠送1倍数量的宝箱给对方即可。\n").create();

        mEditDialog.show();

    }

    /**
     * The resource is decoded at full size and then stretched to exactly w by h pixels, so the
     * aspect ratio is not kept.
     */
    public Drawable zoomImage(int drawableId, int w, int h) {
        Resources res = getResources();
        Bitmap bm = BitmapFactory.decodeResource(res, drawableId);
        Bitmap newbm = Bitmap.createScaledBitmap(bm, w,
                h, true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(res, newbm);
        return bitmapDrawable;
    }

    @Override
    public void receviceZhuboNotice(SocketEvent socketEvent) {
        // roomInfo must be set before a host notice arrives. The notice is added as news type 9
        // under the room sender's picture and name.
        MsgBean msgBean = new MsgBean();
        msgBean.setHeadUrl(roomInfo.getSend_user_pic());
        msgBean.setUserName(roomInfo.getSend_name_nike());
        msgBean.setNewsType(9);
        msgBean.setContent("主播公告:" + socketEvent.getMsg());
        datas.add(msgBean);
        notifyMessageList();
    }

    public void xiamic() {
        showSocketLoading();
        ChatRoomSocketApi.xiaMic();

    }

    /**
     * The type decides where a banner click leads: 1 and 2 go to one target, 3 to the other.
     */
    static class HuodongEntity {
        private int type;
        private int imgId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getImgId() {
            return imgId;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public HuodongEntity(int type, int imgId) {
            this.type = type;
            this.imgId = imgId;
        }


    }

    /**
     * This list is shared by the recharge handler and the banner click delegate, which reads it by
     * position.
     */
    List<HuodongEntity> imgIds = new ArrayList<HuodongEntity>();


    private List<MsgBean> gaobaiBeans = new ArrayList<MsgBean>();
    private boolean isPlayGaobai = false;


    /**
     * Each confession message is parsed into a MsgBean and queued for the marquee. Empty or
     * unparsable messages are dropped, and the gift count is always "1".
     */
    @Override
    public void receviceGaobai(SocketEvent socketEvent) {
        super.receviceGaobai(socketEvent);
        if (socketEvent != null && !TextUtils.isEmpty(socketEvent.getMsg())) {
            try {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<GaobaiInfo>() {
                }.getType();
                GaobaiInfo gaobaiInfo = gson.fromJson(socketEvent.getMsg(), type);
                if (gaobaiInfo != null) {
                    MsgBean msgBean = new MsgBean();
                    msgBean.setType(1);
                    msgBean.setGiftPic(gaobaiInfo.getGift_pic());
                    msgBean.setHeadUrl(gaobaiInfo.getSend_user_pic());
                    msgBean.setContent(gaobaiInfo.getBody());
                    msgBean.setUserName(gaobaiInfo.getSend_username());
                    msgBean.setGiftRecName(gaobaiInfo.getAccpet_username());
                    msgBean.setGiftCount("1");
                    msgBean.setRecHeadUrl(gaobaiInfo.getAccpet_user_pic());
                    msgBean.setGiftName(gaobaiInfo.getGift_name());
                    gaobaiBeans.add(msgBean);
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Only the head of gaobaiBeans is shown. isPlayGaobai is true from here until the hide timer
     * clears it.
     */
    private void startScrool() {
        try {
            if (marqueeView == null) {
                return;
            }
            if (ObjectUtils.isEmpty(gaobaiBeans)) {
                return;
            }
            isPlayGaobai = true;

            final MsgBean gaobaiInfo = gaobaiBeans.get(0);

            marqueeView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = marqueeView.getLayoutParams();
            layoutParams.width = UiUtil.getScreenWidth() - ScreenUtil.dip2px(40);
            // Multiplying before dividing keeps the ratio in integer math; 129 / 726 alone would
            // be 0. On a 1080 px wide screen this gives 1080 * 129 / 726 = 191 px.
            layoutParams.height = UiUtil.getScreenWidth() * 129 / 726;
            marqueeView.requestLayout();

            View view = View.inflate(this, R.layout.item_gaobai_danmu, null);
            LinearLayout lin_scrool = view.findViewById(R.id.lin_scrool);
            ViewGroup.LayoutParams layout_params = lin_scrool.getLayoutParams();
            // The scrolling row is 150 dp wider than the screen, while the marquee itself is the
            // screen width minus 40 dp, so the content always overruns the viewport it scrolls
            // through.
            layout_params.width = UiUtil.getScreenWidth() + ScreenUtil.dip2px(150);
            layout_params.height = UiUtil.getScreenWidth() * 129 / 726;
            lin_scrool.setLayoutParams(layout_params);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_send_name = view.findViewById(R.id.tv_send_name);
            ImageView img_gift = view.findViewById(R.id.img_gift);
            CircleImageView img_head = view.findViewById(R.id.img_head);
            CircleImageView img_accept_head = view.findViewById(R.id.img_accept_head);
            TextView tv_gaobaiyu = view.findViewById(R.id.tv_gaobaiyu);

            TextView tv_rec_name = view.findViewById(R.id.tv_rec_name);
            TextView gift_count = view.findViewById(R.id.gift_count);
            TextView gift_name = view.findViewById(R.id.gift_name);

            ImageLoader.displayImg(this, gaobaiInfo.getHeadUrl(), img_head);
            ImageLoader.displayImg(this, gaobaiInfo.getRecHeadUrl(), img_accept_head);
            ImageLoader.displayImg(this, gaobaiInfo.getGiftPic(), img_gift);
            if (ObjectUtils.isEmpty(gaobaiInfo.getContent())) {
                tv_gaobaiyu.setVisibility(View.GONE);
            } else {
                tv_gaobaiyu.setVisibility(View.VISIBLE);
            }
            tv_content.setText(gaobaiInfo.getContent());
            tv_send_name.setText(gaobaiInfo.getUserName());
            tv_rec_name.setText(gaobaiInfo.getGiftRecName());
            gift_count.setText("X" + gaobaiInfo.getGiftCount());
            gift_name.setText(gaobaiInfo.getGiftName());

            marqueeView.addViewInQueue(view);

            marqueeView.setScrollSpeed(10);
            marqueeView.setScrollDirection(2);
            marqueeView.setViewMargin(15);
            marqueeView.startScroll();
            //定时器，十二秒之后将跑马灯隐藏
            handler.postDelayed(() -> {
                if (marqueeView != null) {
                    marqueeView.stopScroll();
                    marqueeView.removeViewInQueue();
                    marqueeView.setVisibility(View.GONE);
                    isPlayGaobai = false;
                    gaobaiBeans.remove(0);
                }
            }, 12000);
        } catch (Exception e) {

        }

    }

    @Override
    public void receviceLoveChange(SocketEvent socketEvent) {
        super.receviceLoveChange(socketEvent);
        try {
            if (ObjectUtils.isEmpty(socketEvent.getMsg())) {
                return;
            }
            if (!socketEvent.getMsg().contains("-")) {
                return;
            }
            // The message is dash-separated and needs at least three parts: index 1 is the user id
            // and index 2 is the love value. For example, "x-1001-250" sets user 1001 to 250. A
            // non-numeric value throws and is swallowed.
            String[] msgs = socketEvent.getMsg().split("-");
            if (msgs.length <= 2) {
                return;
            }
            String useriid = msgs[1];
            int love_int = Integer.valueOf(msgs[2]);
            int pos = isinAllMicPos(useriid);
            // Position 0 is shown in lin_aiyi, outside the seat list. A position p > 0 maps to
            // adapter item p - 1 in recycleMic, and a negative position is ignored.
            if (pos == 0) {
                if (ObjectUtils.isNotEmpty(micAlllist)) {
                    micAlllist.get(0).setLove_int(love_int);
                }
                // show_aiyi defaults to true when it was never stored.
                if (!SPUtils.getInstance().getBoolean("show_aiyi", true)) {
                    lin_aiyi.setVisibility(View.GONE);
                } else {
                    lin_aiyi.setVisibility(View.VISIBLE);
                    tv_aiyi_count.setText(love_int + "");
                }

            } else if (pos > 0) {
                RecyclerView.LayoutManager manager = recycleMic.getLayoutManager();
                // findViewByPosition returns null for a seat that is not laid out. The exception
                // that follows is caught, so that seat's count is not updated.
                View view = manager.findViewByPosition(pos - 1);
                LinearLayout lin_meili = view.findViewById(R.id.lin_meili);
                View view_meili = (View) recycleMic.getLayoutManager().findViewByPosition(pos - 1);
                TextView tv_meili_count1 = view_meili.findViewById(R.id.tv_meili_count1);
                if (!SPUtils.getInstance().getBoolean("show_aiyi", true)) {
                    lin_meili.setVisibility(View.GONE);
                } else {
                    lin_meili.setVisibility(View.VISIBLE);
                    tv_meili_count1.setText(love_int + "");
                }
            }


        } catch (Exception e) {

        }
    }


    @Override
    public void receviceUpdateRoomConfig(SocketEvent event) {
        try {
            String rong_config = event.getMsg();
            JSONObject jsonObject = new JSONObject(rong_config);
            roomInfo.setRoom_notice(jsonObject.getString("room_notice"));
            roomInfo.setRoom_pic(jsonObject.getString("room_pic"));
            // Only the exact string "1" turns the love count on; any other value turns it off. A
            // missing key throws JSONException, and any fields set before it stay changed.
            if (jsonObject.getString("love_show_bit").equals("1")) {
                SPUtils.getInstance().put("show_aiyi", true);
            } else {
                SPUtils.getInstance().put("show_aiyi", false);
            }
            // The seat items are rebound so they pick up the new show_aiyi value.
            if (micAdapter != null) {
                micAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void updateMusicPlayUI() {

    }


    @Override
    public void receviceShowAiyi(SocketEvent event) {
        try {
            // An empty message leaves the stored flag unchanged. No views are refreshed here, so
            // they change on their next bind.
            if (ObjectUtils.isNotEmpty(event.getMsg())) {
                if (event.getMsg().equals("1")) {
                    SPUtils.getInstance().put("show_aiyi", true);
                } else {
                    SPUtils.getInstance().put("show_aiyi", false);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and hands off to hideActivity instead of finishing the activity.
            case KeyEvent.KEYCODE_BACK: {
                hideActivity();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideActivity() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The room sender's picture is saved whenever the activity stops, if room info was loaded.
        if (roomInfo != null) {
            SPUtils.getInstance().put("user_room_pic", roomInfo.getSend_user_pic());
        }
        LogE("onStop()");
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        LogE("onRestart()");
    }

    @Override
    public void receviceForbidLive(SocketEvent event) {
        // The room is left and the socket dropped before the dialog, so the closed room sends
        // nothing more while the prompt is up.
        leaveRoom();
        ChatRoomSocketManger.getInstance().disconnect();
        try {
            EasyAlertDialogHelper.showOneButtonDiolag(this, "温馨提示", "当前聊天室已被巡查关闭。如有问题，请联系客服。", "确定", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            // If the dialog cannot be shown, the activity is closed directly instead of waiting
            // for a button press.
            ChatRoomSocketManger.getInstance().disconnect();
            finish();
        }
    }

    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {

        /**
         * Every message, whatever its what value, triggers notifyData. This handler also runs the
         * marquee hide timer.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppLog.e("handleMessage: " + msg.what);
            notifyData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogE("onResume()");
    }

    /**
     * Faces 1 to 6 map to their dice images. Any other value, including 0 or 7, gets the unknown
     * image.
     */
    public static int getShaiziDrawable(int num) {
        switch (num) {
            case 1:
                return R.drawable.sezi1;
            case 2:
                return R.drawable.sezi2;
            case 3:
                return R.drawable.sezi3;
            case 4:
                return R.drawable.sezi4;
            case 5:
                return R.drawable.sezi5;
            case 6:
                return R.drawable.sezi6;
            default:
                return R.drawable.shai_unknow;
        }
    }

}
