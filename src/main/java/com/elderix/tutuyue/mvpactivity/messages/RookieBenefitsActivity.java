/*
 * Shows one idle voice actor at a time as a swipeable card that the user can preview or call.
 * soundCallPush fetches a page of idle voice actors and shows only the first, keeping a copy in
 * datasOri to restore the card when a reply repeats it or a request fails. Swiping away the last
 * card fetches again after one second, and the close button fetches at once; pushed
 * IdleAnchorEvent messages replace or restore the card the same way. A CallReCoredEnity status of
 * 200 or 205, like the call button, starts an audio call to the card's user and closes the screen.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.IdleAnchorEvent;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.CallManInfo;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.socket.CallReCoredEnity;
import com.elderix.tutuyue.mvpactivity.adapter.CallmanAdapter;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowVoiceService;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;
import com.elderix.tutuyue.widget.AVChatKit;
import com.elderix.tutuyue.widget.TitleLayout;
import com.elderix.tutuyue.widget.cardswipelayout.CardItemTouchHelperCallback;
import com.elderix.tutuyue.widget.cardswipelayout.CardLayoutManager;
import com.elderix.tutuyue.widget.cardswipelayout.OnSwipeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新手福利 声优
 */
public class RookieBenefitsActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.call)
    ImageView call;
    @BindView(R.id.call_close)
    ImageView callClose;

    AnimationDrawable mAnimationDrawable;
    CallmanAdapter adapter;


    List<CallManInfo> datas = new ArrayList<>();
    /**
     * Holds at most one entry, the last voice actor shown. Every path that replaces the card
     * clears it first, and datas is refilled from it when a fetch repeats the current user, a
     * later fetch fails, or a pushed message is a status code.
     */
    List<CallManInfo> datasOri = new ArrayList<>();//存一个最原始的第一个声优

    /**
     * Next page to request. It starts at 1, moves forward after each non-empty reply, and goes
     * back to 1 when a later page comes back empty.
     */
    private int page = 1;
    /**
     * Stays true until the first reply that yields another user's card. While it is true, an
     * empty, failed or self-only reply closes the screen.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.rookie_benefits_activity;
    }

    @Override
    protected void initView() {
        try {
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.color_9F08BC));
            BarUtils.addMarginTopEqualStatusBarHeight(titleLayout);
            titleLayout.setBackgroundColor(UiUtil.getColor(this, R.color.color_9F08BC));
            titleLayout.setTitle("新手福利").setTitleTextColor(R.color.white).setTitleBarDividerColor(R.color.transparent).setLeftTextAndClick(R.string.empty, R.drawable.picture_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The call button's background must be an AnimationDrawable for this cast to work; the
            // animation keeps running until onDestroy stops it.
            mAnimationDrawable = (AnimationDrawable) call.getBackground();
            mAnimationDrawable.start();
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new CallmanAdapter(datas);
            recyclerView.setAdapter(adapter);
            // The swipe callback gets the same datas list the adapter shows, so both act on one
            // list.
            CardItemTouchHelperCallback<CallManInfo> cardCallback = new CardItemTouchHelperCallback<>(recyclerView.getAdapter(), datas);
            cardCallback.setOnSwipedListener(new OnSwipeListener<CallManInfo>() {
                @Override
                public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                    // Fades the card while it is dragged. A ratio of 0.5 in either direction gives
                    // alpha 0.9, and a full swipe (±1) gives 0.8.
                    viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, CallManInfo o, int direction) {
                    // Resets full opacity because RecyclerView can reuse this view holder for the
                    // next card.
                    viewHolder.itemView.setAlpha(1f);
                }

                @Override
                public void onSwipedClear() {
                    // Once no cards are left, waits one second before fetching the next voice
                    // actor.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            soundCallPush();
                        }
                    }, 1000L);
                }
            });
            final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
            final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
            recyclerView.setLayoutManager(cardLayoutManager);
            touchHelper.attachToRecyclerView(recyclerView);
            // The first fetch is made only after the adapter, layout manager and swipe handling
            // are all in place.
            soundCallPush();

        } catch (Exception e) {

        }


    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {
        try {
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on a card's voice area play a preview. The preview is refused
                    // while AppContants.roomNames is non-empty, and skipped when the voice actor
                    // has no sound_sy_sing audio.
                    if (view.getId() == R.id.lin_voice) {
                        if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
                            ToastUtils.showShort("当前正在直播间");
                            return;
                        }
                        if (ObjectUtils.isNotEmpty(datas)) {
                            try {
                                if (TextUtils.isEmpty(datas.get(position).getSound_sy_sing())) {
                                    return;
                                }


                                SoundBean soundBean = new SoundBean();
                                soundBean.setUser_id(datas.get(position).getUserid());
                                soundBean.setUser_name(datas.get(position).getUsername());
                                soundBean.setUser_pic(datas.get(position).getSound_pic());
                                soundBean.setUser_sound(datas.get(position).getSound_sy_sing());
                                soundBean.setType(1);
                                // If the floating voice window is already open, it switches to
                                // this voice actor's audio instead of starting the service again.
                                if (WindowVoiceUtil.getInstance().isShowing()) {
                                    WindowVoiceUtil.getInstance().changeMusic(soundBean);
                                    return;
                                }
                                if (FloatWindowManager.checkPermission(RookieBenefitsActivity.this)) {
                                    Intent intent = new Intent(RookieBenefitsActivity.this, FloatWindowVoiceService.class);
                                    intent.putExtra("SeiyuuData", soundBean);
                                    // startForegroundService exists from API 26 and requires the
                                    // service to call startForeground soon after starting; earlier
                                    // versions use startService.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        startForegroundService(intent);
                                    } else {
                                        startService(intent);
                                    }
                                } else {
                                    // Without overlay permission it asks for it and starts no
                                    // playback, so the user has to tap the preview again once
                                    // permission is granted.
                                    FloatWindowManager.applyPermission(RookieBenefitsActivity.this, new FloatWindowManager.NotopemFloat() {
                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                }
                            } catch (Exception e) {

                            }


                        }

                    }
                }
            });

        } catch (Exception e) {

        }

    }


    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @OnClick({R.id.call, R.id.call_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //拨打电话
            case R.id.call:
                // The call starts only when a card is shown, because startAudioVideoCall reads
                // datas.get(0).
                if (ObjectUtils.isNotEmpty(datas)) {
                    startAudioVideoCall();
                }

                break;
            case R.id.call_close:
                // The close button skips the current voice actor by fetching the next one at once.
                soundCallPush();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAnimationDrawable stays null if initView stopped before it read the call button's
        // background.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }

    /**
     * 接收音频推送，获取到下一个推送音频的声优
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receviceCallInfo(IdleAnchorEvent idleAnchorEvent) {
        if (idleAnchorEvent != null) {
            if (idleAnchorEvent.getMsg() != null) {
                // A message longer than six characters is parsed as a CallManInfo JSON object;
                // shorter messages are handled as status codes below.
                if (idleAnchorEvent.getMsg().length() > 6) {
                    CallManInfo baseBean = GsonUtils.fromJson(idleAnchorEvent.getMsg(), new TypeToken<CallManInfo>() {
                    }.getType());
                    boolean isshow = false;
                    // If the pushed user is already on the card, datas is restored from datasOri
                    // rather than replaced. Otherwise both lists are reset to hold just the new
                    // user.
                    for (CallManInfo callManInfo : datas) {
                        if (callManInfo.getUserid().equals(baseBean.getUserid())) {
                            isshow = true;
                            break;
                        }
                    }
                    if (!isshow) {
                        datas.clear();
                        datasOri.clear();
                        datasOri.add(baseBean);
                        datas.add(baseBean);
                        adapter.setNewData(datas);
                        return;
                    }
                    datas.clear();
                    datas.addAll(datasOri);
                    adapter.setNewData(datas);

                    return;
                } else if (idleAnchorEvent.getMsg().equals("201")) {
                    toast("格式错误");
                } else if (idleAnchorEvent.getMsg().equals("202")) {
                    toast("无主播数据");
                    finish();
                }
                // Reached by every short message, including 201 and 202: the last shown card is
                // put back from datasOri, if there is one.
                if (ObjectUtils.isNotEmpty(datasOri)) {
                    datas.clear();
                    datas.addAll(datasOri);
                    adapter.setNewData(datas);
                }
            }

        }
    }

    /**
     * 接收呼叫状态
     *
     * @param evenbusCallIn
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCallotherEvent(CallReCoredEnity evenbusCallIn) {
        if (evenbusCallIn != null) {
            try {
                // Only 200 and 205 start the call. 201, 202 and 203 just show a toast, and 204 or
                // any other code does nothing.
                switch (evenbusCallIn.getStautsCode()) {
                    case "200":
                    case "205":
                        startAudioVideoCall();
                        break;
                    case "201":

                        toast("格式错误");
                        break;
                    case "202":
                        ToastUtils.showShort("对方未认证声优，无法给对方打电话");
                        break;
                    case "203":
                        toast("对方开起了请勿打扰");
                        break;
                    case "204":
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    //开启音视频通话
    public void startAudioVideoCall() {
        // The caller's own nickname and picture are sent with the call, or empty strings when
        // getUser_2 returns null. The callee is always the first entry in datas, so datas must not
        // be empty here.
        UserData info_2 = getUser_2();
        AVChatKit.outgoingCall(this, datas.get(0).getUserid()
                , datas.get(0).getUsername(), datas.get(0).getSound_pic(), AVChatType.AUDIO.getValue(), 1,
                info_2 != null ? CommonUtils.isNull(info_2.getName_nike()) : "",
                info_2 != null ? CommonUtils.isNull(info_2.getUser_pic()) : "", "0");
        // The screen closes right after the call is placed.
        finish();

    }

    /**
     * 拉取闲置声优
     */
    private void soundCallPush() {

        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("pageid", page + "");
        // The sign is computed over the userid and pageid entries before it is added to the map.
        // Both must be put in first, and sign is left out of its own input.
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/sound_call/pushuserid.aspx")
                .params(map)
                .execute(new EduProgressHttpCallBack<List<CallManInfo>>(RookieBenefitsActivity.this) {
                    @Override
                    public void onHttpSuccess(List<CallManInfo> callManInfos) {
                        // A reply counts only if its first entry is another user. Only that first
                        // entry is used; the rest of the page is ignored.
                        if (callManInfos != null && callManInfos.size() > 0 && !callManInfos.get(0).getUserid().equals(UserManager.getInstance().getUserId())) {
                            // Example: the first good reply to page 1 sets page to 2 and clears
                            // isFirst, so the next swipe-clear or close tap asks for page 2.
                            page++;
                            isFirst = false;
                            boolean isshow = false;
                            for (CallManInfo callManInfo : datas) {
                                if (callManInfo.getUserid().equals(callManInfos.get(0).getUserid())) {
                                    isshow = true;
                                    break;
                                }
                            }
                            if (!isshow) {
                                datas.clear();
                                datasOri.clear();
                                datasOri.add(callManInfos.get(0));
                                datas.add(callManInfos.get(0));
                                adapter.setNewData(datas);
                                return;
                            }
                            // The same user came back, so datas is reset to the saved copy instead
                            // of taking a duplicate.
                            datas.clear();
                            datas.addAll(datasOri);
                            adapter.setNewData(datas);

                        } else {
                            if (isFirst) {
                                toast("暂无闲置声优");
                                finish();
                            } else if (callManInfos != null && callManInfos.size() > 0) {
                                page++;
                            } else {
                                // An empty list after the first load clears both lists and,
                                // unless page 1 was just asked for, refetches from page 1.
                                datas.clear();
                                datasOri.clear();
                                if (page > 1) {
                                    page = 1;
                                    soundCallPush();
                                }
                            }

                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // After the first load, an empty response restarts from page 1 unless
                        // page 1 was just asked for. On the first load it closes the screen.
                        if (!isFirst) {
                            // Example: with page at 3, an empty reply sets page to 1 and asks
                            // again. If page 1 is empty too, page is already 1 and no further
                            // request is made.
                            if (page > 1) {
                                page = 1;
                                soundCallPush();
                            }
                        } else {
                            toast("暂无闲置声优");
                            finish();
                        }
                    }

                    @Override
                    public void onHttpError(String error_code, String error_msg) {
                        // A failed request on the first load closes the screen. Later failures
                        // keep the current voice actor by restoring datas from datasOri.
                        if (isFirst) {
                            toast("暂无闲置声优");
                            finish();
                        } else {
                            if (ObjectUtils.isNotEmpty(datasOri)) {
                                datas.clear();
                                datas.addAll(datasOri);
                                adapter.setNewData(datas);
                            }

                        }

                    }
                });
    }


}
