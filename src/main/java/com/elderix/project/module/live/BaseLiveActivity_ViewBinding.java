/*
 * Binds the views of a live-room layout to fields on a BaseLiveActivity and routes clicks on many
 * of them to its onClickViewed method. Construction looks up each id under a root view, checks its
 * class, and stores it on the target. Clickable views also get a debouncing listener and are kept
 * in this object's own fields. unbind() reverses both halves: it nulls the target's fields, then
 * detaches each stored listener and drops its view reference. The binding must be created after
 * the layout exists and unbound at most once, because a second call throws.
 */
package com.elderix.project.module.live;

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

import com.elderix.bixin.R;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.MarqueeView;
import com.elderix.tutuyue.widget.drop.DropFake;
import com.elderix.tutuyue.widget.giftanim.NumberTextView;
import com.elderix.tutuyue.widget.squarprogress.SquareProgressView;

/**
 * Implements Butter Knife's Unbinder, so whoever holds this object can release every binding made
 * here with a single unbind() call.
 */
public class BaseLiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity the views were bound into. It also serves as the bound/unbound flag: unbind()
   * sets it to null and refuses to run when it is already null.
   */
  private BaseLiveActivity target;

  /**
   * Views that received a click listener are kept here, apart from the activity's fields. Some of
   * them, such as img_exit and ll_online_count, have no field on the activity at all, and unbind()
   * still needs a reference to clear their listeners.
   */
  private View imgHostHeadView;
  private View anchorIvHeadIconView;
  private View ivCloseRoomAudioSwitchView;
  private View ivPauseOrPlayView;
  private View imgRuleView;
  private View btnGameHistoryView;
  private View imgGameBeginView;
  private View imgInviteView;
  private View imgGameYaoView;
  private View imgGameEndView;
  private View btnGameGoView;
  private View btnLookShaiView;
  private View btnExitGameView;
  private View linPacketView;
  private View imgMicView;
  private View imgMenuView;
  private View imgGiftView;
  private View btnConcernView;
  private View imgExitView;
  private View llOnlineCountView;
  private View moreMemberView;
  private View imgShareView;
  private View ivNextView;
  private View linTextView;
  private View viewPacView;
  private View btnAdd10sView;
  private View tvSecrettalkView;
  private View viewMusicRootView;
  private View tvCloseAudioView;
  private View ivMoreActionView;
  private View btnBaoxiangCallView;

  /**
   * Uses the window's decor view as the lookup root, so it can only be called after the activity
   * has set its content view. Before that, the required lookups find nothing and throw
   * IllegalStateException.
   */
  @UiThread
  public BaseLiveActivity_ViewBinding(BaseLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup eagerly in one pass on the UI thread. An id missing from source, or present
   * with an incompatible view class, throws IllegalStateException built from the quoted
   * description. Fields assigned before such a failure stay set on the target.
   */
  @UiThread
  public BaseLiveActivity_ViewBinding(final BaseLiveActivity target, View source) {
    // Stored first so that unbind() has its target. The assignments below write straight into the
    // activity's fields, so the activity must declare each one non-private and with a type the
    // cast result fits.
    this.target = target;

    // findRequiredViewAsType combines the lookup and a checked cast. The quoted string only feeds
    // the exception message, so keeping it in step with the field name keeps failures readable.
    target.recycleMic = Utils.findRequiredViewAsType(source, R.id.recycle_mic, "field 'recycleMic'", RecyclerView.class);
    // Field names do not always follow the ids. frame_head feeds flHead, and likewise tv_id,
    // iv_close_room_audio_switch, progress_bar, img_mic and banner map to differently named
    // fields, so search by id when tracing a layout element.
    target.flHead = Utils.findRequiredViewAsType(source, R.id.frame_head, "field 'flHead'", FrameLayout.class);
    // One scratch variable is reused for every clickable view. Each value is copied into its own
    // ...View field before the next lookup overwrites it.
    View view;
    // Clickable views are fetched untyped first and cast in a second step, because the same plain
    // View is also needed for the listener and for the field unbind() uses later. The description
    // names both the field and the method, so either role shows up in an error.
    view = Utils.findRequiredView(source, R.id.img_host_head, "field 'imgHostHead' and method 'onClickViewed'");
    target.imgHostHead = Utils.castView(view, R.id.img_host_head, "field 'imgHostHead'", CircleImageView.class);
    imgHostHeadView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable step posted by the previous click. That gate is shared by all such listeners, so
    // two near-simultaneous taps on different views here deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding reports to this same handler with the tapped view
        // as its argument. That view is the only hint onClickViewed gets about which control was
        // used.
        target.onClickViewed(v);
      }
    });
    target.ivHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frmale, "field 'ivHeadFrame'", ImageView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tvHostName'", TextView.class);
    target.lin_aiyi = Utils.findRequiredViewAsType(source, R.id.lin_aiyi, "field 'lin_aiyi'", LinearLayout.class);
    target.tv_aiyi_count = Utils.findRequiredViewAsType(source, R.id.tv_aiyi_count, "field 'tv_aiyi_count'", TextView.class);
    target.tvRenqi = Utils.findRequiredViewAsType(source, R.id.tv_renqi, "field 'tvRenqi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.anchor_iv_head_icon, "field 'anchorIvHeadIcon' and method 'onClickViewed'");
    target.anchorIvHeadIcon = Utils.castView(view, R.id.anchor_iv_head_icon, "field 'anchorIvHeadIcon'", CircleImageView.class);
    anchorIvHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvUserId'", TextView.class);
    target.tvMeiliCount = Utils.findRequiredViewAsType(source, R.id.tv_meili_count, "field 'tvMeiliCount'", TextView.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_room_audio_switch, "field 'ivRoomAudioSwitch' and method 'onClickViewed'");
    target.ivRoomAudioSwitch = Utils.castView(view, R.id.iv_close_room_audio_switch, "field 'ivRoomAudioSwitch'", ImageView.class);
    ivCloseRoomAudioSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.relroot = Utils.findRequiredViewAsType(source, R.id.relroot, "field 'relroot'", ConstraintLayout.class);
    // NumberTextView, and further down DropFake and SquareProgressView, are custom widget classes.
    // Because of the cast check, the layout must declare these same classes, or subclasses of
    // them, at these ids.
    target.tv_shai_time = Utils.findRequiredViewAsType(source, R.id.tv_shai_time, "field 'tv_shai_time'", NumberTextView.class);
    target.rel_jiaopai_view = Utils.findRequiredViewAsType(source, R.id.rel_jiaopai_view, "field 'rel_jiaopai_view'", ConstraintLayout.class);
    target.lin_addtime = Utils.findRequiredViewAsType(source, R.id.lin_addtime, "field 'lin_addtime'", LinearLayout.class);
    target.tv_time_left_sec = Utils.findRequiredViewAsType(source, R.id.tv_time_left_sec, "field 'tv_time_left_sec'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.tv_timer_packet = Utils.findRequiredViewAsType(source, R.id.tv_timer_packet, "field 'tv_timer_packet'", TextView.class);
    // The SeekBar is bound without any change listener here, so any progress handling for it has
    // to be attached elsewhere.
    target.music_song_volume_control = Utils.findRequiredViewAsType(source, R.id.music_song_volume_control, "field 'music_song_volume_control'", SeekBar.class);
    target.timer_packet_count = Utils.findRequiredViewAsType(source, R.id.timer_packet_count, "field 'timer_packet_count'", DropFake.class);
    target.quareProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'quareProgress'", SquareProgressView.class);
    target.someprogress_bar = Utils.findRequiredViewAsType(source, R.id.someprogress_bar, "field 'someprogress_bar'", SquareProgressView.class);
    target.fanpi_view = Utils.findRequiredViewAsType(source, R.id.fanpi_view, "field 'fanpi_view'", ConstraintLayout.class);
    target.pi_view = Utils.findRequiredViewAsType(source, R.id.pi_view, "field 'pi_view'", ConstraintLayout.class);
    target.kaipai_view = Utils.findRequiredViewAsType(source, R.id.kaipai_view, "field 'kaipai_view'", ConstraintLayout.class);
    target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", RelativeLayout.class);
    target.rel_music = Utils.findRequiredViewAsType(source, R.id.rel_music, "field 'rel_music'", RelativeLayout.class);
    // Clickable and display-only bindings are interleaved throughout this constructor. An entry
    // gets a click listener only where it is fetched with findRequiredView, as here, and such an
    // entry is then cleared in both halves of unbind().
    view = Utils.findRequiredView(source, R.id.iv_pause_or_play, "field 'iv_pause_or_play' and method 'onClickViewed'");
    target.iv_pause_or_play = Utils.castView(view, R.id.iv_pause_or_play, "field 'iv_pause_or_play'", ImageView.class);
    ivPauseOrPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rule, "field 'imgGameRule' and method 'onClickViewed'");
    // The cast here is to Button, and ivHistoryBtn below is cast to ImageButton. If the widget
    // class in the layout changes, the field type has to change with it or castView throws.
    target.imgGameRule = Utils.castView(view, R.id.img_rule, "field 'imgGameRule'", Button.class);
    imgRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_game_history, "field 'ivHistoryBtn' and method 'onClickViewed'");
    target.ivHistoryBtn = Utils.castView(view, R.id.btn_game_history, "field 'ivHistoryBtn'", ImageButton.class);
    btnGameHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.jiaodian_view = Utils.findRequiredViewAsType(source, R.id.jiaodian_view, "field 'jiaodian_view'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.img_game_begin, "field 'img_game_begin' and method 'onClickViewed'");
    target.img_game_begin = Utils.castView(view, R.id.img_game_begin, "field 'img_game_begin'", ImageView.class);
    imgGameBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.game_result = Utils.findRequiredViewAsType(source, R.id.game_result, "field 'game_result'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_invite, "field 'img_invite' and method 'onClickViewed'");
    target.img_invite = Utils.castView(view, R.id.img_invite, "field 'img_invite'", Button.class);
    imgInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_game_yao, "field 'img_game_yao' and method 'onClickViewed'");
    target.img_game_yao = Utils.castView(view, R.id.img_game_yao, "field 'img_game_yao'", ImageView.class);
    imgGameYaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.img_kaipai_state = Utils.findRequiredViewAsType(source, R.id.img_kaipai_state, "field 'img_kaipai_state'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_game_end, "field 'img_game_end' and method 'onClickViewed'");
    target.img_game_end = Utils.castView(view, R.id.img_game_end, "field 'img_game_end'", ImageView.class);
    imgGameEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.someone_jiaopai_view = Utils.findRequiredViewAsType(source, R.id.someone_jiaopai_view, "field 'someone_jiaopai_view'", ConstraintLayout.class);
    target.lin_game_view = Utils.findRequiredViewAsType(source, R.id.lin_game_view, "field 'lin_game_view'", LinearLayout.class);
    // img_game_size1 to img_game_size5 are bound as five separate fields with no listener. Adding
    // a sixth needs a new id, a field on the activity, a lookup here and a null-out in unbind().
    target.img_game_size1 = Utils.findRequiredViewAsType(source, R.id.img_game_size1, "field 'img_game_size1'", ImageView.class);
    target.img_game_size2 = Utils.findRequiredViewAsType(source, R.id.img_game_size2, "field 'img_game_size2'", ImageView.class);
    target.img_game_size3 = Utils.findRequiredViewAsType(source, R.id.img_game_size3, "field 'img_game_size3'", ImageView.class);
    target.img_game_size4 = Utils.findRequiredViewAsType(source, R.id.img_game_size4, "field 'img_game_size4'", ImageView.class);
    target.img_game_size5 = Utils.findRequiredViewAsType(source, R.id.img_game_size5, "field 'img_game_size5'", ImageView.class);
    target.lin_game_buttons = Utils.findRequiredViewAsType(source, R.id.lin_game_buttons, "field 'lin_game_buttons'", LinearLayout.class);
    target.img_shaibg = Utils.findRequiredViewAsType(source, R.id.img_shaibg, "field 'img_shaibg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_game_go, "field 'btn_game_go' and method 'onClickViewed'");
    target.btn_game_go = Utils.castView(view, R.id.btn_game_go, "field 'btn_game_go'", Button.class);
    btnGameGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look_shai, "field 'btn_look_shai' and method 'onClickViewed'");
    target.btn_look_shai = Utils.castView(view, R.id.btn_look_shai, "field 'btn_look_shai'", Button.class);
    btnLookShaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_game, "field 'btn_exit_game' and method 'onClickViewed'");
    target.btn_exit_game = Utils.castView(view, R.id.btn_exit_game, "field 'btn_exit_game'", Button.class);
    btnExitGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // These two buttons are bound for display only and get no listener, unlike img_game_begin
    // above, so taps on them do not reach onClickViewed through this binding.
    target.btn_game_begining = Utils.findRequiredViewAsType(source, R.id.btn_game_begining, "field 'btn_game_begining'", Button.class);
    target.btn_game_begin = Utils.findRequiredViewAsType(source, R.id.btn_game_begin, "field 'btn_game_begin'", Button.class);
    target.mBGABanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBGABanner'", BGABanner.class);
    // A ConstraintLayout Group references other views by id instead of containing them, and
    // setting its visibility applies to every view it references.
    target.lin_timer_packet = Utils.findRequiredViewAsType(source, R.id.lin_timer_packet, "field 'lin_timer_packet'", Group.class);
    // The whole FrameLayout is made clickable, so taps on any child that does not consume clicks
    // itself land in onClickViewed with this container as v.
    view = Utils.findRequiredView(source, R.id.lin_packet, "field 'lin_packet' and method 'onClickViewed'");
    target.lin_packet = Utils.castView(view, R.id.lin_packet, "field 'lin_packet'", FrameLayout.class);
    linPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.tv_coin_packet_name = Utils.findRequiredViewAsType(source, R.id.tv_coin_packet_name, "field 'tv_coin_packet_name'", TextView.class);
    target.tv_coin_packet_count = Utils.findRequiredViewAsType(source, R.id.tv_coin_packet_count, "field 'tv_coin_packet_count'", DropFake.class);
    target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_mic, "field 'ivHuaTong' and method 'onClickViewed'");
    target.ivHuaTong = Utils.castView(view, R.id.img_mic, "field 'ivHuaTong'", ImageView.class);
    imgMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.tv_secrettalk_count = Utils.findRequiredViewAsType(source, R.id.tv_secrettalk_count, "field 'tv_secrettalk_count'", DropFake.class);
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'img_menu' and method 'onClickViewed'");
    target.img_menu = Utils.castView(view, R.id.img_menu, "field 'img_menu'", ImageView.class);
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // The three avatars are bound for display only and receive no click listener here.
    target.imgMember1 = Utils.findRequiredViewAsType(source, R.id.img_member1, "field 'imgMember1'", CircleImageView.class);
    target.imgMember2 = Utils.findRequiredViewAsType(source, R.id.img_member2, "field 'imgMember2'", CircleImageView.class);
    target.imgMember3 = Utils.findRequiredViewAsType(source, R.id.img_member3, "field 'imgMember3'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.img_gift, "field 'img_gift' and method 'onClickViewed'");
    target.img_gift = Utils.castView(view, R.id.img_gift, "field 'img_gift'", ImageView.class);
    imgGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.rl_music_action_container = Utils.findRequiredViewAsType(source, R.id.rl_music_action_container, "field 'rl_music_action_container'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_concern, "field 'btnConcern' and method 'onClickViewed'");
    target.btnConcern = Utils.castView(view, R.id.btn_concern, "field 'btnConcern'", Button.class);
    btnConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // From here on the bindings are listener-only. The activity has no field for these ids, so the
    // description names only the method, and the only reference kept is in this object's ...View
    // field.
    view = Utils.findRequiredView(source, R.id.img_exit, "method 'onClickViewed'");
    imgExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_count, "method 'onClickViewed'");
    llOnlineCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_member, "method 'onClickViewed'");
    moreMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClickViewed'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onClickViewed'");
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_text, "method 'onClickViewed'");
    linTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pac, "method 'onClickViewed'");
    viewPacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_10s, "method 'onClickViewed'");
    btnAdd10sView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secrettalk, "method 'onClickViewed'");
    tvSecrettalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_music_root, "method 'onClickViewed'");
    viewMusicRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_audio, "method 'onClickViewed'");
    tvCloseAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_action, "method 'onClickViewed'");
    ivMoreActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // This is the last clickable binding. A new one needs its own ...View field above and a
    // matching detach step at the end of unbind().
    view = Utils.findRequiredView(source, R.id.btn_baoxiang_call, "method 'onClickViewed'");
    btnBaoxiangCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing anything. A second
    // unbind() therefore fails fast with IllegalStateException instead of running the clears
    // again.
    BaseLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views but leaves the views
    // themselves untouched. Activity code that reads these fields after unbind() sees null.
    target.recycleMic = null;
    target.flHead = null;
    target.imgHostHead = null;
    target.ivHeadFrame = null;
    target.tvHostName = null;
    target.lin_aiyi = null;
    target.tv_aiyi_count = null;
    target.tvRenqi = null;
    target.anchorIvHeadIcon = null;
    target.tvNickName = null;
    target.tvUserId = null;
    target.tvMeiliCount = null;
    target.messageListView = null;
    target.ivRoomAudioSwitch = null;
    target.relroot = null;
    target.tv_shai_time = null;
    target.rel_jiaopai_view = null;
    target.lin_addtime = null;
    target.tv_time_left_sec = null;
    target.marqueeView = null;
    target.tv_timer_packet = null;
    target.music_song_volume_control = null;
    target.timer_packet_count = null;
    target.quareProgress = null;
    target.someprogress_bar = null;
    target.fanpi_view = null;
    target.pi_view = null;
    target.kaipai_view = null;
    target.lin_bottom = null;
    target.rel_music = null;
    target.iv_pause_or_play = null;
    target.imgGameRule = null;
    target.ivHistoryBtn = null;
    target.jiaodian_view = null;
    target.img_game_begin = null;
    target.game_result = null;
    target.img_invite = null;
    target.img_game_yao = null;
    target.img_kaipai_state = null;
    target.img_game_end = null;
    target.someone_jiaopai_view = null;
    target.lin_game_view = null;
    target.img_game_size1 = null;
    target.img_game_size2 = null;
    target.img_game_size3 = null;
    target.img_game_size4 = null;
    target.img_game_size5 = null;
    target.lin_game_buttons = null;
    target.img_shaibg = null;
    target.btn_game_go = null;
    target.btn_look_shai = null;
    target.btn_exit_game = null;
    target.btn_game_begining = null;
    target.btn_game_begin = null;
    target.mBGABanner = null;
    target.lin_timer_packet = null;
    target.lin_packet = null;
    target.tv_coin_packet_name = null;
    target.tv_coin_packet_count = null;
    target.circle = null;
    target.ivHuaTong = null;
    target.tv_secrettalk_count = null;
    target.img_menu = null;
    target.imgMember1 = null;
    target.imgMember2 = null;
    target.imgMember3 = null;
    target.img_gift = null;
    target.rl_music_action_container = null;
    // btnConcern is the last target field. Keep this list matching the assignments in the
    // constructor, because a field bound there but not cleared here keeps its view reachable from
    // the activity.
    target.btnConcern = null;

    // Listeners are detached without null checks. That holds because the constructor either stores
    // every ...View field or throws before returning. Clearing the listener also drops the
    // anonymous listener, which holds a reference to the activity.
    imgHostHeadView.setOnClickListener(null);
    imgHostHeadView = null;
    anchorIvHeadIconView.setOnClickListener(null);
    anchorIvHeadIconView = null;
    ivCloseRoomAudioSwitchView.setOnClickListener(null);
    ivCloseRoomAudioSwitchView = null;
    ivPauseOrPlayView.setOnClickListener(null);
    ivPauseOrPlayView = null;
    imgRuleView.setOnClickListener(null);
    imgRuleView = null;
    btnGameHistoryView.setOnClickListener(null);
    btnGameHistoryView = null;
    imgGameBeginView.setOnClickListener(null);
    imgGameBeginView = null;
    imgInviteView.setOnClickListener(null);
    imgInviteView = null;
    imgGameYaoView.setOnClickListener(null);
    imgGameYaoView = null;
    imgGameEndView.setOnClickListener(null);
    imgGameEndView = null;
    btnGameGoView.setOnClickListener(null);
    btnGameGoView = null;
    btnLookShaiView.setOnClickListener(null);
    btnLookShaiView = null;
    btnExitGameView.setOnClickListener(null);
    btnExitGameView = null;
    linPacketView.setOnClickListener(null);
    linPacketView = null;
    imgMicView.setOnClickListener(null);
    imgMicView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    imgGiftView.setOnClickListener(null);
    imgGiftView = null;
    btnConcernView.setOnClickListener(null);
    btnConcernView = null;
    imgExitView.setOnClickListener(null);
    imgExitView = null;
    llOnlineCountView.setOnClickListener(null);
    llOnlineCountView = null;
    moreMemberView.setOnClickListener(null);
    moreMemberView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    linTextView.setOnClickListener(null);
    linTextView = null;
    viewPacView.setOnClickListener(null);
    viewPacView = null;
    btnAdd10sView.setOnClickListener(null);
    btnAdd10sView = null;
    tvSecrettalkView.setOnClickListener(null);
    tvSecrettalkView = null;
    viewMusicRootView.setOnClickListener(null);
    viewMusicRootView = null;
    tvCloseAudioView.setOnClickListener(null);
    tvCloseAudioView = null;
    ivMoreActionView.setOnClickListener(null);
    ivMoreActionView = null;
    btnBaoxiangCallView.setOnClickListener(null);
    // After this line every click-view field is null and target was cleared earlier, so this
    // object keeps no view or activity reference once unbind() returns.
    btnBaoxiangCallView = null;
  }
}
