/*
 * Connects a BaseLiveActivity to the views of its live-room layout, and later disconnects it. The
 * constructor looks up each required view by resource id, type-checks it and stores it in a field
 * on the activity. It also gives a set of views a debounced click listener that forwards every tap
 * to the activity's single onClickViewed(View) method, and it keeps those views in fields of its
 * own. unbind() must run at most once, after construction: it clears the activity's view fields,
 * removes each listener and drops every reference it holds, so the activity and its views can be
 * released together.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.MarqueeView;
import com.elderix.tutuyue.widget.drop.DropFake;
import com.elderix.tutuyue.widget.giftanim.NumberTextView;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;
import com.elderix.tutuyue.widget.squarprogress.SquareProgressView;

/**
 * Binder object for one activity instance, returned through the Unbinder interface so the owner
 * only needs to keep it and call unbind() when its views go away. It holds no view state of its
 * own beyond the click-target references that unbind() needs to detach listeners.
 */
public class BaseLiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind() runs, and unbind()
   * uses the null value to detect a second call.
   */
  private BaseLiveActivity target;

  /**
   * Each *ClickView field keeps the exact View that received a listener, so unbind() can detach it
   * even for views that have no field on the activity. These fields are assigned only in the
   * constructor and set to null only in unbind().
   */
  private View anchorIvHeadIconClickView;

  private View imgMicClickView;

  private View imgMenuClickView;

  private View ivMoreActionClickView;

  private View ivNextClickView;

  private View ivPauseOrPlayClickView;

  private View linPacketClickView;

  private View imgInviteClickView;

  private View btnGameGoClickView;

  private View btnExitGameClickView;

  private View btnLookShaiClickView;

  private View imgGameBeginClickView;

  private View imgGameYaoClickView;

  private View imgGameEndClickView;

  private View imgRuleClickView;

  private View btnGameHistoryClickView;

  private View ivCloseRoomAudioSwitchClickView;

  private View imgGiftClickView;

  private View relrootClickView;

  private View btnAdd10sClickView;

  private View viewPacClickView;

  private View tvSecrettalkClickView;

  private View tvCloseAudioClickView;

  private View btnBaoxiangCallClickView;

  private View moreMemberClickView;

  private View llOnlineCountClickView;

  private View imgShareClickView;

  private View linTextClickView;

  /**
   * Convenience constructor that searches the whole window, using the activity's decor view as the
   * root.
   */
  @UiThread
  public BaseLiveActivity_ViewBinding(BaseLiveActivity target) {
    // The lookup runs against the decor view at this moment, so the activity's content view must
    // already be set; otherwise the first required id is not found and construction fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field and click handler from the given root view, in a fixed order, and stops at
   * the first problem. If any id is missing or has an unexpected widget type, an
   * IllegalStateException comes out of the constructor and the later bindings never happen.
   */
  @UiThread
  public BaseLiveActivity_ViewBinding(final BaseLiveActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, or a listener
    // only.
    View view;
    // findRequiredView throws IllegalStateException instead of returning null when the id is
    // absent; the quoted description only feeds that error message, naming the field and the
    // handler method that depend on the view.
    view = Utils.findRequiredView(source, R.id.anchor_iv_head_icon, "field 'anchorIvHeadIcon' and method 'onClickViewed'");
    // castView checks the found view against the expected class and throws IllegalStateException
    // on a mismatch, so a layout that changes a widget's type fails here at bind time rather than
    // at the first field access.
    target.anchorIvHeadIcon = Utils.castView(view, R.id.anchor_iv_head_icon, "field 'anchorIvHeadIcon'", CircleImageView.class);
    // Stored so unbind() can later clear this exact view's listener.
    anchorIvHeadIconClickView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable step has run,
    // which is posted after the previous accepted click. The flag it uses is static, so one fast
    // double tap, even on two different bound views, triggers only the first doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the constructor's final target parameter, not the
        // binder's target field. Clearing the field in unbind() does not cut this link; removing
        // the listener there does.
        target.onClickViewed(v);
      }
    });
    // For views without a click handler, findRequiredViewAsType combines the required lookup and
    // the type check in one call, with the same IllegalStateException behaviour for a missing or
    // mistyped view.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btnConcern = Utils.findRequiredViewAsType(source, R.id.btn_concern, "field 'btnConcern'", Button.class);
    target.imgMember1 = Utils.findRequiredViewAsType(source, R.id.img_member1, "field 'imgMember1'", CircleImageView.class);
    target.imgMember2 = Utils.findRequiredViewAsType(source, R.id.img_member2, "field 'imgMember2'", CircleImageView.class);
    target.imgMember3 = Utils.findRequiredViewAsType(source, R.id.img_member3, "field 'imgMember3'", CircleImageView.class);
    target.tvMeiliCount = Utils.findRequiredViewAsType(source, R.id.tv_meili_count, "field 'tvMeiliCount'", TextView.class);
    target.imgHostHead = Utils.findRequiredViewAsType(source, R.id.img_host_head, "field 'imgHostHead'", CircleImageView.class);
    target.ivHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frmale, "field 'ivHeadFrame'", ImageView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tvHostName'", TextView.class);
    target.recycleMic = Utils.findRequiredViewAsType(source, R.id.recycle_mic, "field 'recycleMic'", RecyclerView.class);
    target.tvRenqi = Utils.findRequiredViewAsType(source, R.id.tv_renqi, "field 'tvRenqi'", TextView.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", RecyclerView.class);
    // The field name svgaGiftAnimView maps to the layout id svgAnim; renaming either side means
    // editing this line.
    target.svgaGiftAnimView = Utils.findRequiredViewAsType(source, R.id.svgAnim, "field 'svgaGiftAnimView'", SvgaGiftAnimView.class);
    target.relParent = Utils.findRequiredViewAsType(source, R.id.rel_parent, "field 'relParent'", RelativeLayout.class);
    target.ivLiveBg = Utils.findRequiredViewAsType(source, R.id.iv_live_bg, "field 'ivLiveBg'", ImageView.class);
    target.imc_mic = Utils.findRequiredViewAsType(source, R.id.imc_mic, "field 'imc_mic'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvUserId'", TextView.class);
    // Here the activity field is ivHuaTong while the id is img_mic. The stored click view is still
    // the same object as target.ivHuaTong.
    view = Utils.findRequiredView(source, R.id.img_mic, "field 'ivHuaTong' and method 'onClickViewed'");
    target.ivHuaTong = Utils.castView(view, R.id.img_mic, "field 'ivHuaTong'", ImageView.class);
    imgMicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'img_menu' and method 'onClickViewed'");
    target.img_menu = Utils.castView(view, R.id.img_menu, "field 'img_menu'", ImageView.class);
    imgMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_action, "field 'iv_more_action' and method 'onClickViewed'");
    target.iv_more_action = Utils.castView(view, R.id.iv_more_action, "field 'iv_more_action'", ImageView.class);
    ivMoreActionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'onClickViewed'");
    target.iv_next = Utils.castView(view, R.id.iv_next, "field 'iv_next'", ImageView.class);
    ivNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pause_or_play, "field 'iv_pause_or_play' and method 'onClickViewed'");
    target.iv_pause_or_play = Utils.castView(view, R.id.iv_pause_or_play, "field 'iv_pause_or_play'", ImageView.class);
    ivPauseOrPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.rel_music = Utils.findRequiredViewAsType(source, R.id.rel_music, "field 'rel_music'", RelativeLayout.class);
    // A view's declared type must match the layout exactly enough for the cast:
    // rl_music_action_container is a ConstraintLayout despite its rl_ prefix.
    target.rl_music_action_container = Utils.findRequiredViewAsType(source, R.id.rl_music_action_container, "field 'rl_music_action_container'", ConstraintLayout.class);
    target.music_song_volume_control = Utils.findRequiredViewAsType(source, R.id.music_song_volume_control, "field 'music_song_volume_control'", SeekBar.class);
    target.tv_secrettalk_count = Utils.findRequiredViewAsType(source, R.id.tv_secrettalk_count, "field 'tv_secrettalk_count'", DropFake.class);
    target.tvNumTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvNumTime'", TextView.class);
    target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", ImageView.class);
    // llWaitBg and lin_timer_packet below are ConstraintLayout Groups, which hold no children
    // themselves. They control the visibility of the views they reference, so code that toggles
    // these fields shows or hides several views at once.
    target.llWaitBg = Utils.findRequiredViewAsType(source, R.id.ll_wait_bg, "field 'llWaitBg'", Group.class);
    target.timer_packet_count = Utils.findRequiredViewAsType(source, R.id.timer_packet_count, "field 'timer_packet_count'", DropFake.class);
    view = Utils.findRequiredView(source, R.id.lin_packet, "field 'lin_packet' and method 'onClickViewed'");
    target.lin_packet = Utils.castView(view, R.id.lin_packet, "field 'lin_packet'", FrameLayout.class);
    linPacketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.tv_coin_packet_count = Utils.findRequiredViewAsType(source, R.id.tv_coin_packet_count, "field 'tv_coin_packet_count'", DropFake.class);
    target.tv_coin_packet_name = Utils.findRequiredViewAsType(source, R.id.tv_coin_packet_name, "field 'tv_coin_packet_name'", TextView.class);
    target.lin_timer_packet = Utils.findRequiredViewAsType(source, R.id.lin_timer_packet, "field 'lin_timer_packet'", Group.class);
    target.tv_timer_packet = Utils.findRequiredViewAsType(source, R.id.tv_timer_packet, "field 'tv_timer_packet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_invite, "field 'img_invite' and method 'onClickViewed'");
    // img_invite is cast to Button, not ImageView. Code on the activity that treats it as an image
    // would not compile against this field type.
    target.img_invite = Utils.castView(view, R.id.img_invite, "field 'img_invite'", Button.class);
    imgInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.lin_game_view = Utils.findRequiredViewAsType(source, R.id.lin_game_view, "field 'lin_game_view'", LinearLayout.class);
    target.lin_game_buttons = Utils.findRequiredViewAsType(source, R.id.lin_game_buttons, "field 'lin_game_buttons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_game_go, "field 'btn_game_go' and method 'onClickViewed'");
    target.btn_game_go = Utils.castView(view, R.id.btn_game_go, "field 'btn_game_go'", Button.class);
    btnGameGoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_game, "field 'btn_exit_game' and method 'onClickViewed'");
    target.btn_exit_game = Utils.castView(view, R.id.btn_exit_game, "field 'btn_exit_game'", Button.class);
    btnExitGameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // btn_game_begining and btn_game_begin are plain fields with no listener here, so taps on them
    // do not reach onClickViewed through this binder.
    target.btn_game_begining = Utils.findRequiredViewAsType(source, R.id.btn_game_begining, "field 'btn_game_begining'", Button.class);
    target.btn_game_begin = Utils.findRequiredViewAsType(source, R.id.btn_game_begin, "field 'btn_game_begin'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_look_shai, "field 'btn_look_shai' and method 'onClickViewed'");
    target.btn_look_shai = Utils.castView(view, R.id.btn_look_shai, "field 'btn_look_shai'", Button.class);
    btnLookShaiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_game_begin, "field 'img_game_begin' and method 'onClickViewed'");
    target.img_game_begin = Utils.castView(view, R.id.img_game_begin, "field 'img_game_begin'", ImageView.class);
    imgGameBeginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_game_yao, "field 'img_game_yao' and method 'onClickViewed'");
    target.img_game_yao = Utils.castView(view, R.id.img_game_yao, "field 'img_game_yao'", ImageView.class);
    imgGameYaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // tv_shai_time uses the custom NumberTextView widget, so the layout must declare that class,
    // or a subclass of it, for the cast to pass.
    target.tv_shai_time = Utils.findRequiredViewAsType(source, R.id.tv_shai_time, "field 'tv_shai_time'", NumberTextView.class);
    target.game_result = Utils.findRequiredViewAsType(source, R.id.game_result, "field 'game_result'", LinearLayout.class);
    target.img_game_size1 = Utils.findRequiredViewAsType(source, R.id.img_game_size1, "field 'img_game_size1'", ImageView.class);
    target.img_game_size2 = Utils.findRequiredViewAsType(source, R.id.img_game_size2, "field 'img_game_size2'", ImageView.class);
    target.img_game_size3 = Utils.findRequiredViewAsType(source, R.id.img_game_size3, "field 'img_game_size3'", ImageView.class);
    target.img_game_size4 = Utils.findRequiredViewAsType(source, R.id.img_game_size4, "field 'img_game_size4'", ImageView.class);
    target.img_game_size5 = Utils.findRequiredViewAsType(source, R.id.img_game_size5, "field 'img_game_size5'", ImageView.class);
    target.img_shaibg = Utils.findRequiredViewAsType(source, R.id.img_shaibg, "field 'img_shaibg'", ImageView.class);
    target.lin_addtime = Utils.findRequiredViewAsType(source, R.id.lin_addtime, "field 'lin_addtime'", LinearLayout.class);
    target.tv_time_left_sec = Utils.findRequiredViewAsType(source, R.id.tv_time_left_sec, "field 'tv_time_left_sec'", TextView.class);
    target.rel_jiaopai_view = Utils.findRequiredViewAsType(source, R.id.rel_jiaopai_view, "field 'rel_jiaopai_view'", ConstraintLayout.class);
    target.jiaodian_view = Utils.findRequiredViewAsType(source, R.id.jiaodian_view, "field 'jiaodian_view'", ConstraintLayout.class);
    target.kaipai_view = Utils.findRequiredViewAsType(source, R.id.kaipai_view, "field 'kaipai_view'", ConstraintLayout.class);
    target.pi_view = Utils.findRequiredViewAsType(source, R.id.pi_view, "field 'pi_view'", ConstraintLayout.class);
    target.fanpi_view = Utils.findRequiredViewAsType(source, R.id.fanpi_view, "field 'fanpi_view'", ConstraintLayout.class);
    target.someone_jiaopai_view = Utils.findRequiredViewAsType(source, R.id.someone_jiaopai_view, "field 'someone_jiaopai_view'", ConstraintLayout.class);
    target.img_kaipai_state = Utils.findRequiredViewAsType(source, R.id.img_kaipai_state, "field 'img_kaipai_state'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_game_end, "field 'img_game_end' and method 'onClickViewed'");
    target.img_game_end = Utils.castView(view, R.id.img_game_end, "field 'img_game_end'", ImageView.class);
    imgGameEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // The field name quareProgress maps to the layout id progress_bar; renaming either side means
    // editing this line.
    target.quareProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'quareProgress'", SquareProgressView.class);
    target.someprogress_bar = Utils.findRequiredViewAsType(source, R.id.someprogress_bar, "field 'someprogress_bar'", SquareProgressView.class);
    target.mBGABanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBGABanner'", BGABanner.class);
    // imgGameRule is bound from id img_rule and typed as Button, and ivHistoryBtn below is an
    // ImageButton from id btn_game_history. Field names and ids differ, so search by id when
    // tracing a layout change.
    view = Utils.findRequiredView(source, R.id.img_rule, "field 'imgGameRule' and method 'onClickViewed'");
    target.imgGameRule = Utils.castView(view, R.id.img_rule, "field 'imgGameRule'", Button.class);
    imgRuleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_game_history, "field 'ivHistoryBtn' and method 'onClickViewed'");
    target.ivHistoryBtn = Utils.castView(view, R.id.btn_game_history, "field 'ivHistoryBtn'", ImageButton.class);
    btnGameHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // flHead has no listener; only the head icon bound earlier, anchor_iv_head_icon, forwards
    // clicks.
    target.flHead = Utils.findRequiredViewAsType(source, R.id.frame_head, "field 'flHead'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close_room_audio_switch, "field 'ivRoomAudioSwitch' and method 'onClickViewed'");
    target.ivRoomAudioSwitch = Utils.castView(view, R.id.iv_close_room_audio_switch, "field 'ivRoomAudioSwitch'", ImageView.class);
    ivCloseRoomAudioSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gift, "field 'img_gift' and method 'onClickViewed'");
    target.img_gift = Utils.castView(view, R.id.img_gift, "field 'img_gift'", ImageView.class);
    imgGiftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.lin_aiyi = Utils.findRequiredViewAsType(source, R.id.lin_aiyi, "field 'lin_aiyi'", LinearLayout.class);
    target.tv_aiyi_count = Utils.findRequiredViewAsType(source, R.id.tv_aiyi_count, "field 'tv_aiyi_count'", TextView.class);
    // relroot is a container with its own listener. Under normal Android touch dispatch it
    // receives taps that no clickable child consumes, and those taps also arrive at onClickViewed.
    view = Utils.findRequiredView(source, R.id.relroot, "field 'relroot' and method 'onClickViewed'");
    target.relroot = Utils.castView(view, R.id.relroot, "field 'relroot'", ConstraintLayout.class);
    relrootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // lin_bottom is the last view bound as an activity field. All bindings after it attach a click
    // listener only.
    target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", RelativeLayout.class);
    // From here on, each view is found only to attach the handler; the description names just the
    // method, and the activity gets no field for it. The view is still required, so a missing id
    // still aborts binding.
    view = Utils.findRequiredView(source, R.id.btn_add_10s, "method 'onClickViewed'");
    btnAdd10sClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pac, "method 'onClickViewed'");
    viewPacClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secrettalk, "method 'onClickViewed'");
    tvSecrettalkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_audio, "method 'onClickViewed'");
    tvCloseAudioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_baoxiang_call, "method 'onClickViewed'");
    btnBaoxiangCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_member, "method 'onClickViewed'");
    moreMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_count, "method 'onClickViewed'");
    llOnlineCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // img_share and lin_text, the last two, follow the same click-only pattern.
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClickViewed'");
    imgShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_text, "method 'onClickViewed'");
    linTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners in this constructor forward to the same onClickViewed method, passing the
        // tapped View, so the activity has to tell the sources apart from that argument.
        target.onClickViewed(v);
      }
    });
  }

  /**
   * Reverses the constructor's work. A second call throws IllegalStateException, so the owner must
   * call it exactly once, usually when its views are being destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the activity.
    BaseLiveActivity target = this.target;
    // A null target can only mean an earlier unbind() already ran, since the constructor always
    // sets it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a second call fails at the check above even
    // if the first call threw partway through.
    this.target = null;

    // Every activity field set in the constructor is nulled, so the activity stops referring to
    // views that are going away. Any code on the activity that still uses these fields after
    // unbinding sees null.
    target.anchorIvHeadIcon = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.btnConcern = null;
    target.imgMember1 = null;
    target.imgMember2 = null;
    target.imgMember3 = null;
    target.tvMeiliCount = null;
    target.imgHostHead = null;
    target.ivHeadFrame = null;
    target.tvHostName = null;
    target.recycleMic = null;
    target.tvRenqi = null;
    target.messageListView = null;
    target.svgaGiftAnimView = null;
    target.relParent = null;
    target.ivLiveBg = null;
    target.imc_mic = null;
    target.tvUserId = null;
    target.ivHuaTong = null;
    target.img_menu = null;
    target.iv_more_action = null;
    target.iv_next = null;
    target.iv_pause_or_play = null;
    target.rel_music = null;
    target.rl_music_action_container = null;
    target.music_song_volume_control = null;
    target.tv_secrettalk_count = null;
    target.tvNumTime = null;
    target.circle = null;
    target.llWaitBg = null;
    target.timer_packet_count = null;
    target.lin_packet = null;
    target.tv_coin_packet_count = null;
    target.tv_coin_packet_name = null;
    target.lin_timer_packet = null;
    target.tv_timer_packet = null;
    target.img_invite = null;
    target.lin_game_view = null;
    target.lin_game_buttons = null;
    target.btn_game_go = null;
    target.btn_exit_game = null;
    target.btn_game_begining = null;
    target.btn_game_begin = null;
    target.btn_look_shai = null;
    target.img_game_begin = null;
    target.img_game_yao = null;
    target.tv_shai_time = null;
    target.game_result = null;
    target.img_game_size1 = null;
    target.img_game_size2 = null;
    target.img_game_size3 = null;
    target.img_game_size4 = null;
    target.img_game_size5 = null;
    target.img_shaibg = null;
    target.lin_addtime = null;
    target.tv_time_left_sec = null;
    target.rel_jiaopai_view = null;
    target.jiaodian_view = null;
    target.kaipai_view = null;
    target.pi_view = null;
    target.fanpi_view = null;
    target.someone_jiaopai_view = null;
    target.img_kaipai_state = null;
    target.img_game_end = null;
    target.quareProgress = null;
    target.someprogress_bar = null;
    target.mBGABanner = null;
    target.imgGameRule = null;
    target.ivHistoryBtn = null;
    target.flHead = null;
    target.ivRoomAudioSwitch = null;
    target.img_gift = null;
    target.marqueeView = null;
    target.lin_aiyi = null;
    target.tv_aiyi_count = null;
    target.relroot = null;
    target.lin_bottom = null;

    // Each stored click view loses its listener, which ends the listener's captured reference to
    // the activity, and then the binder's own reference to the view is dropped. These calls use
    // the stored fields, which only a successful construction fills, so they assume every lookup
    // in the constructor succeeded.
    anchorIvHeadIconClickView.setOnClickListener(null);
    anchorIvHeadIconClickView = null;
    imgMicClickView.setOnClickListener(null);
    imgMicClickView = null;
    imgMenuClickView.setOnClickListener(null);
    imgMenuClickView = null;
    ivMoreActionClickView.setOnClickListener(null);
    ivMoreActionClickView = null;
    ivNextClickView.setOnClickListener(null);
    ivNextClickView = null;
    ivPauseOrPlayClickView.setOnClickListener(null);
    ivPauseOrPlayClickView = null;
    linPacketClickView.setOnClickListener(null);
    linPacketClickView = null;
    imgInviteClickView.setOnClickListener(null);
    imgInviteClickView = null;
    btnGameGoClickView.setOnClickListener(null);
    btnGameGoClickView = null;
    btnExitGameClickView.setOnClickListener(null);
    btnExitGameClickView = null;
    btnLookShaiClickView.setOnClickListener(null);
    btnLookShaiClickView = null;
    imgGameBeginClickView.setOnClickListener(null);
    imgGameBeginClickView = null;
    imgGameYaoClickView.setOnClickListener(null);
    imgGameYaoClickView = null;
    imgGameEndClickView.setOnClickListener(null);
    imgGameEndClickView = null;
    imgRuleClickView.setOnClickListener(null);
    imgRuleClickView = null;
    btnGameHistoryClickView.setOnClickListener(null);
    btnGameHistoryClickView = null;
    ivCloseRoomAudioSwitchClickView.setOnClickListener(null);
    ivCloseRoomAudioSwitchClickView = null;
    imgGiftClickView.setOnClickListener(null);
    imgGiftClickView = null;
    relrootClickView.setOnClickListener(null);
    relrootClickView = null;
    btnAdd10sClickView.setOnClickListener(null);
    btnAdd10sClickView = null;
    viewPacClickView.setOnClickListener(null);
    viewPacClickView = null;
    tvSecrettalkClickView.setOnClickListener(null);
    tvSecrettalkClickView = null;
    tvCloseAudioClickView.setOnClickListener(null);
    tvCloseAudioClickView = null;
    btnBaoxiangCallClickView.setOnClickListener(null);
    btnBaoxiangCallClickView = null;
    moreMemberClickView.setOnClickListener(null);
    moreMemberClickView = null;
    llOnlineCountClickView.setOnClickListener(null);
    llOnlineCountClickView = null;
    imgShareClickView.setOnClickListener(null);
    imgShareClickView = null;
    // linText is the last click view; after this the binder holds no references and can only be
    // discarded.
    linTextClickView.setOnClickListener(null);
    linTextClickView = null;
  }
}
