package com.elderix.project.module.live;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.bixin.R;
import com.elderix.project.event.CancelConcernEvent;
import com.elderix.project.event.ConcernEvent;
import com.elderix.project.event.ConcernSuccEvent;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.GaobaiInfo;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.BaoxiangResultAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.utils.AppBannerUtils;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:聊天室基界面
 */
abstract public class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private int isXiaoChuangExit;
    private RoomListResponse roomInfo;
    private boolean isConcern;
    List<Micinfo> micAlllist = new ArrayList<>();
    private MicAdapter micAdapter;//麦位适配器
    private List<MsgBean> datas = new ArrayList();
    @BindView(R.id.banner)
    BGABanner mBGABanner;
    @BindView(R.id.btn_concern)
    Button btnConcern;
    @BindView(R.id.lin_aiyi)
    LinearLayout lin_aiyi;
    @BindView(R.id.tv_aiyi_count)
    TextView tv_aiyi_count;
    @BindView(R.id.recycle_mic)
    RecyclerView recycleMic;
    private List<MsgBean> gaobaiBeans = new ArrayList();

    /**
     * Any exception while building the dialog is swallowed and no dialog is shown. Tapping ll_view
     * or outside the dialog closes it.
     */
    private void showLotteryResultDialog(final Context context, List<BegResponse> myBags) {
        final Dialog dialog;
        try {
            dialog = new Dialog(context, R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_lottery_result);
            Display d = getWindowManager().getDefaultDisplay();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // The dialog spans the full display width.
            lp.width = d.getWidth();
            dialog.getWindow().setAttributes(lp);
            RecyclerView recycle_view = (RecyclerView) dialog.findViewById(R.id.recycle_view);
            LinearLayout ll_view = (LinearLayout) dialog.findViewById(R.id.ll_view);
            ImageView iv_anim = (ImageView) dialog.findViewById(R.id.iv_anim);
            try {
                // The background must be an AnimationDrawable. Stopping before starting restarts
                // it from the first frame, and any failure here is swallowed so the dialog still
                // shows.
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim.getBackground();
                animationDrawable.stop();
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            } catch (Exception e) {

            }
            recycle_view.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutMamager = null;
            // The column count follows the number of results: 1 uses a single list, 2 or 4 use two
            // columns, 3, 5, 6 or 9 use three, and 7, 8, 10, 11 or 12 use four.
            if (myBags.size() == 1) {
                mLayoutMamager = new LinearLayoutManager(context);
            } else if (myBags.size() == 2 || myBags.size() == 4) {
                mLayoutMamager = new GridLayoutManager(context, 2);
            } else if (myBags.size() == 3 || myBags.size() == 9 || myBags.size() == 6 || myBags.size() == 5) {
                mLayoutMamager = new GridLayoutManager(context, 3);
            } else if (myBags.size() == 7 || myBags.size() == 11 || myBags.size() == 8 || myBags.size() == 12 || myBags.size() == 10) {
                mLayoutMamager = new GridLayoutManager(context, 4);
            }
            recycle_view.setLayoutManager(mLayoutMamager);

            BaoxiangResultAdapter chargegridAdapter = new BaoxiangResultAdapter(myBags);

            recycle_view.setAdapter(chargegridAdapter);
            ll_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {

        }
    }


    @Override
    public void receviceGetRechargeMoney(SocketEvent event) {
        super.receviceGetRechargeMoney(event);
        // The list is rebuilt on every event, so clearing it first keeps entries from piling up.
        imgIds.clear();
        try {
            int flag = Integer.parseInt(event.getMsg());
            // The first-recharge banner entry depends on the flag. Below 6 it gets type 1, from 6
            // to 97 type 2, and 98 or more adds no entry. For example "50" gives three entries and
            // "98" gives two. A non-numeric message throws before anything is added, so the banner
            // keeps its previous data.
            if (flag >= 6 && flag < 98) {
                imgIds.add(new HuodongEntity(2, R.drawable.icon_shouchong));
            } else if (flag < 6) {
                imgIds.add(new HuodongEntity(1, R.drawable.icon_shouchong));
            }
            imgIds.add(new HuodongEntity(3, R.drawable.icon_yueka));
            imgIds.add(new HuodongEntity(4, R.drawable.ic_zadan));
            if (imgIds != null && imgIds.size() > 0) {
                mBGABanner.setAdapter((BGABanner.Adapter<ImageView, HuodongEntity>) (banner, itemView, model, position) -> itemView.setImageResource(model.getImgId()));
                mBGABanner.setData(imgIds, null);
                mBGABanner.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner bgaBanner, View view, Object o, int i) {
                        // Index i follows the order of imgIds because the banner was given this
                        // same list. Types 1 and 2 open the same link, type 3 opens the other, and
                        // type 4 asks the socket for smash data.
                        if (imgIds.get(i).getType() == 1) {
                            if (ObjectUtils.isNotEmpty(imgIds)) {
                                AppBannerUtils.linkActive("typejump2", "", true);
                            }
                        } else if (imgIds.get(i).getType() == 2) {
                            if (ObjectUtils.isNotEmpty(imgIds)) {
                                AppBannerUtils.linkActive("typejump2", "", true);
                            }
                        } else if (imgIds.get(i).getType() == 3) {
                            if (ObjectUtils.isNotEmpty(imgIds)) {
                                AppBannerUtils.linkActive("typejump1", "", true);
                            }
                        } else if (imgIds.get(i).getType() == 4) {
                            SocketApi.getSmashCnt();
                            SocketApi.getSmashData(1);
                        }
                    }
                });
            }


        } catch (Exception e) {

        }
    }

    /**
     * type selects the click action in the banner delegate, and imgId is the drawable shown for
     * the entry.
     */
    static class HuodongEntity {
        private int imgId;
        private int type;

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

    List<HuodongEntity> imgIds = new ArrayList<>();


    private void showGameRule() {
        DialogPlus dialog40 = DialogUtils.getDialog40(BaseLiveActivity.this, R.layout.dialog_rule_game, Gravity.CENTER, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // Only the cancel view closes the rule dialog.
                if (view.getId() == R.id.tv_cancel) {
                    dialog.dismiss();
                }
            }
        });
        TextView tv_content = (TextView) dialog40.getHolderView().findViewById(R.id.tv_content);
        SpanUtils.with(tv_content)
                .append("【开启游戏】：房主或者管理可在底部菜单“☰”点击大话色按钮开启，游戏分为普通、斋、劈三种玩法，勾选斋或者劈为开启对应的玩法，不勾选为普通规则玩法。\n")
                .append("【加入游戏】：玩家上麦，房主或者管理邀请后方可加入游戏\n")
                .append("【叫点】 ：加入游戏的玩家轮流叫点，需要在上家叫的骰子个数或者骰子点数的基础上往上加。\n")
                .append("【斋】：“ ").appendImage(zoomImage(R.drawable.sezi1, SizeUtils.dp2px(20), SizeUtils.dp2px(20)), 2).append("”不可以当任何数字使用。\n")
                .append("【飞】：在斋的时候，可以通过飞去掉斋。需要叫双倍或以上的骰子数。赠送加倍数量的宝箱。\n")
                .append("【开】：当判断上一名叫点玩家所叫的骰子数不足全场实际拥有的骰子数时，即可开骰。\n")
                .append("【劈】：无视叫骰顺序直接劈指定的一名玩家，劈将会双倍结算赠送宝箱的数量。\n")
                .append("【反劈】：当被劈的时候，可以选择反劈回去，输家赠送的宝箱再加倍，即4倍。\n")
                .append("【重摇】：摇骰子的时候觉得点数不好可以花费10金币进行重摇，每局游戏可以重摇3次。\n")
                .append("【受】：被其他玩家劈后，选择受表示接受开骰子，输家将需要赠送2倍数量的宝箱。\n")
                .append("【不受】：被其他玩家劈后，选择受即表示认输只需要赠送1倍数量的宝箱给对方即可。\n")
                .create();
        dialog40.show();
    }

    /**
     * The bitmap is decoded at full size, then scaled to exactly newWidth by newHeight with
     * filtering, so the aspect ratio is not kept. For example 20dp at density 3 gives 60 by 60
     * pixels.
     */
    public Drawable zoomImage(int resource, int newWidth, int newHeight) {
        Resources res = getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, resource);
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        BitmapDrawable bd = new BitmapDrawable(res, bitmap2);
        return bd;
    }

    /**
     * roomInfo must be set before this runs, since the notice takes its avatar and name from it.
     * News type 9 marks the entry as a host notice.
     */
    @Override
    public void receviceZhuboNotice(SocketEvent event) {
        MsgBean msgBean = new MsgBean();
        msgBean.setHeadUrl(roomInfo.getSend_user_pic());
        msgBean.setUserName(roomInfo.getSend_name_nike());
        msgBean.setNewsType(9);
        msgBean.setContent("主播公告:" + event.getMsg());
        datas.add(msgBean);
        notifyMessageList();
    }

    @Override
    public void receviceGaobai(SocketEvent event) {
        super.receviceGaobai(event);
        if (event != null && !TextUtils.isEmpty(event.getMsg())) {
            try {
                Gson gson = new Gson();
                GaobaiInfo goodGiftInfo = gson.fromJson(event.getMsg(), new TypeToken<GaobaiInfo>() {
                }.getType());
                if (goodGiftInfo != null) {
                    MsgBean msgBean = new MsgBean();
                    msgBean.setType(1);
                    msgBean.setGiftPic(goodGiftInfo.getGift_pic());
                    msgBean.setHeadUrl(goodGiftInfo.getSend_user_pic());
                    msgBean.setContent(goodGiftInfo.getBody());
                    msgBean.setUserName(goodGiftInfo.getSend_username());
                    msgBean.setGiftRecName(goodGiftInfo.getAccpet_username());
                    msgBean.setGiftCount("1");
                    msgBean.setRecHeadUrl(goodGiftInfo.getAccpet_user_pic());
                    msgBean.setGiftName(goodGiftInfo.getGift_name());
                    gaobaiBeans.add(msgBean);
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * The message must hold at least three parts split on "-": part 1 is the mic position and part
     * 2 the new count. For example "x-3-120" gives micpos "3" and count 120. Messages with no "-"
     * or fewer than three parts are ignored, and a non-numeric count is swallowed by the catch.
     */
    @Override
    public void receviceLoveChange(SocketEvent event) {
        super.receviceLoveChange(event);
        try {
            if (ObjectUtils.isEmpty(event.getMsg())) {
                return;
            }
            String micpos = "";
            int count = 0;
            if (event.getMsg().contains("-")) {
                String[] spolit = event.getMsg().split("-");
                if (spolit.length > 2) {
                    micpos = spolit[1];
                    count = Integer.valueOf(spolit[2]);
                } else {
                    return;
                }
            } else {
                return;
            }
            // A result of 0 updates the first entry of micAlllist and the separate lin_aiyi
            // counter. A positive result maps to adapter position posint - 1 in recycleMic.
            // Negative results change nothing.
            int posint = isinAllMicPos(micpos);
            if (posint == 0) {
                if (ObjectUtils.isNotEmpty(micAlllist)) {
                    micAlllist.get(0).setLove_int(count);
                }
                // "show_aiyi" counts as true until a room config or show-aiyi message writes it.
                if (!SPUtils.getInstance().getBoolean("show_aiyi", true)) {
                    lin_aiyi.setVisibility(View.GONE);
                } else {
                    lin_aiyi.setVisibility(View.VISIBLE);
                    tv_aiyi_count.setText(count + "");
                }
            } else if (posint > 0) {
                // findViewByPosition returns null for a seat that is not laid out, so the update
                // for an off-screen seat ends in the catch and is dropped.
                RecyclerView.LayoutManager llmManager = recycleMic.getLayoutManager();
                View hourView = llmManager.findViewByPosition(posint - 1);
                LinearLayout lin_meili = (LinearLayout) hourView.findViewById(R.id.lin_meili);
                TextView tv_meili_count = (TextView) recycleMic.getLayoutManager().findViewByPosition(posint - 1).findViewById(R.id.tv_meili_count1);
                if (!SPUtils.getInstance().getBoolean("show_aiyi", true)) {
                    lin_meili.setVisibility(View.GONE);
                } else {
                    lin_meili.setVisibility(View.VISIBLE);
                    tv_meili_count.setText(count + "");
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The message must be a JSON object with room_notice, room_pic and love_show_bit. getString
     * throws if one is missing, and fields set before that point stay applied. roomInfo must be
     * non-null here.
     */
    @Override
    public void receviceUpdateRoomConfig(SocketEvent event) {
        String msg = event.getMsg();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            roomInfo.setRoom_notice(jsonObject.getString("room_notice"));
            roomInfo.setRoom_pic(jsonObject.getString("room_pic"));
            // Only the exact value "1" turns the love counter on; any other value turns it off.
            if (jsonObject.getString("love_show_bit").equals("1")) {
                SPUtils.getInstance().put("show_aiyi", true);
            } else {
                SPUtils.getInstance().put("show_aiyi", false);
            }
            if (ObjectUtils.isNotEmpty(micAlllist)) {
                if (!SPUtils.getInstance().getBoolean("show_aiyi", true)) {
                    lin_aiyi.setVisibility(View.GONE);
                } else {
                    lin_aiyi.setVisibility(View.VISIBLE);
                    tv_aiyi_count.setText(micAlllist.get(0).getLove_int() + "");
                }
            }
            // The seat list is refreshed so its items pick up the new "show_aiyi" setting.
            if (micAdapter != null) {
                micAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receviceShowAiyi(SocketEvent event) {
        try {
            if (ObjectUtils.isNotEmpty(event.getMsg())) {
                // "1" shows the counter and any other non-empty value hides it. The count is shown
                // only when micAlllist has an entry to read.
                if (event.getMsg().equals("1")) {
                    SPUtils.getInstance().put("show_aiyi", true);
                    if (ObjectUtils.isNotEmpty(micAlllist)) {
                        lin_aiyi.setVisibility(View.VISIBLE);
                        tv_aiyi_count.setText(micAlllist.get(0).getLove_int() + "");
                    }
                } else {
                    SPUtils.getInstance().put("show_aiyi", false);
                    lin_aiyi.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (roomInfo != null) {
            // The host avatar is saved under "user_room_pic" each time the activity stops.
            SPUtils.getInstance().put("user_room_pic", roomInfo.getSend_user_pic());
        }
        LogE("onStop()");
    }

    @Override
    public void receviceForbidLive(SocketEvent event) {
        // The room is left and the socket closed before the prompt appears. The prompt cannot be
        // dismissed without its button, which finishes the activity.
        isXiaoChuangExit = 0;
        leaveRoom();
        ChatRoomSocketManger.getInstance().disconnect();
        try {
            EasyAlertDialogHelper.showOneButtonDiolag(this, "温馨提示", "当前聊天室已被巡查关闭。如有问题，请联系客服。", "确定", false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Exception e) {
            // If the prompt cannot be shown, the activity still disconnects and finishes, so it
            // does not stay in a closed room.
            ChatRoomSocketManger.getInstance().disconnect();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Returning to the full room removes the floating window, and failures are ignored.
            WindowUtil.getInstance().dismissWindow(true);
        } catch (Exception e) {

        }
        LogE("onResume()");
    }

    @Subscribe
    public void recConcernRsponse(final ConcernSuccEvent event) {
        // Only code "200" counts as success. The button is hidden once following.
        if (event.getCode().equals("200")) {
            isConcern = true;
            btnConcern.setText("已关注");
            btnConcern.setVisibility(View.GONE);
            toast("关注成功");
        }
    }

    @Subscribe
    public void onEventManThread(CancelConcernEvent event) {
        if (event.getCode().equals("200")) {
            isConcern = false;
            btnConcern.setText("关注");
            toast("取消关注成功");
        }
    }

    @Subscribe
    public void onEventManThread(ConcernEvent event) {
        try {
            // Code "0" means not following, and any other code is treated as following. A null
            // code ends in the catch.
            if (event.getCode().equals("0")) {
                isConcern = false;
                btnConcern.setText("关注");
            } else {
                isConcern = true;
                btnConcern.setText("已关注");
                btnConcern.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onReceiveBaoMic(SocketEvent event) {
        super.onReceiveBaoMic(event);
        try {
            if (event.getMsg() != null) {
                // Part 0 is the seat position and part 1 the inviter name shown in the prompt.
                // Messages containing "W1β" or with no "-" get no prompt.
                String[] spolit = event.getMsg().split("-");
                if (!event.getMsg().contains("W1β") && spolit.length > 1) {
                    String pos = spolit[0];
                    EasyAlertDialogHelper.OnDialogActionListener onDialogActionListener = new EasyAlertDialogHelper.OnDialogActionListener() {
                        @Override
                        public void doOkAction() {
                            showSocketLoading();
                            // The loading state is shown before the mic request is sent.
                            ChatRoomSocketApi.upOrDownMic(Integer.valueOf(pos));
                        }

                        @Override
                        public void doCancelAction() {

                        }
                    };
                    EasyAlertDialogHelper.createOkCancelDiolag(this, null, spolit[1] + ",邀请您上麦,是否同意?", true, onDialogActionListener).show();
                }
            }

        } catch (Exception e) {

        }
    }
}
