/*
 * Binds each Micinfo seat to an item_mic row through BaseQuickAdapter's convert, which runs again
 * every time a row is shown or refreshed. Each bind sets the avatar, head frame and seat label
 * from the seat state, and starts or stops two frame animations taken from view backgrounds. It
 * also sets the ping icon, the add-time area and the love count, and lays out the dice-game panel
 * from the game state. Every branch sets its views explicitly, because a recycled row would
 * otherwise keep the previous seat's visibility. onViewRecycled clears Glide work on the seat
 * image.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.socket.ShaiziResult;
import com.elderix.tutuyue.mvpactivity.live.BaseLiveActivity;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.List;

public class MicAdapter extends BaseQuickAdapter<Micinfo, BaseViewHolder> {

    /**
     * Both animation fields are reassigned on every bind, so between binds they point at the most
     * recently bound row's drawables; each bind only works on its own row's drawables.
     */
    private AnimationDrawable yaoAnimationDrawable;
    private AnimationDrawable mAnimationDrawable;
    public MicAdapter(@Nullable List<Micinfo> data) {
        super(R.layout.item_mic, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Micinfo item) {
        // Kept as a local so the Glide callback below can reach this row's image view.
        ImageView img_mic1 = ((ImageView) helper.getView(R.id.img_mic1));

        // setGone(false) makes a view GONE, while setVisible(false) makes it INVISIBLE and keeps
        // its space; the frame shows only when both a picture and a frame URL are present.
        if (TextUtils.isEmpty(item.getUserpic())) {
            helper.setGone(R.id.img_head_frame, false);
            helper.setVisible(R.id.circle, false);
        } else {
            helper.setVisible(R.id.circle, true);
            if (!TextUtils.isEmpty(item.getUser_employ_frame())) {
                helper.setGone(R.id.img_head_frame, true);
                ImageLoader.displayImg(mContext, item.getUser_employ_frame(), (ImageView) helper.getView(R.id.img_head_frame));
            } else {
                helper.setGone(R.id.img_head_frame, false);
            }
        }

        // The cast requires img_shai_bg's background to be an AnimationDrawable; a null background
        // yields null, which the checks below handle.
        yaoAnimationDrawable = (AnimationDrawable) helper.getView(R.id.img_shai_bg).getBackground();

        mAnimationDrawable = ((AnimationDrawable) helper.getView(R.id.circle).getBackground());
        // Starting only when not already running keeps repeated binds of a speaking seat from
        // restarting the ring on every refresh.
        if (item.isShowCircle() && mAnimationDrawable != null) {
            if (!mAnimationDrawable.isRunning()) {
                mAnimationDrawable.start();
                mAnimationDrawable.setVisible(true, true);
            }
        } else if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            // A silent seat, or a recycled row, stops the ring at its first frame.
            mAnimationDrawable.stop();
            mAnimationDrawable.selectDrawable(0);
        }

        // Same pattern for the img_shai_bg animation: stopping also selects frame 0, so a stopped
        // or recycled row never freezes on a middle frame.
        if (item.isShowYaoanim()) {
            if (yaoAnimationDrawable != null) {
                if (!yaoAnimationDrawable.isRunning()) {
                    yaoAnimationDrawable.start();
                    yaoAnimationDrawable.setVisible(true, true);
                }
            }
        } else {
            if (yaoAnimationDrawable != null) {
                if (yaoAnimationDrawable.isRunning()) {
                    yaoAnimationDrawable.stop();
                    yaoAnimationDrawable.selectDrawable(0);
                }
            }
        }

        // State "0" shows the boss or empty-seat icon, "1" shows the user's picture and name, and
        // "2" shows the boss or lock icon; any other value leaves the image and name as the row
        // last had them.
        switch (item.getState()) {
            case "0":
                if (item.isIsboss()) {
                    img_mic1.setImageResource(R.drawable.boss);
                    helper.setText(R.id.tv_mic1_name, "老板位");
                } else {
                    img_mic1.setImageResource(R.drawable.empty_mic);
                    // The label is derived from the row position, not from the seat data; for
                    // example, position 3 shows "4" followed by the seat suffix.
                    helper.setText(R.id.tv_mic1_name, (helper.getAdapterPosition() + 1) + "号位");
                }
                break;
            case "1":
                // ObjectUtils.isEmpty treats both null and "" as no picture.
                if (ObjectUtils.isEmpty(item.getUserpic())) {
                    img_mic1.setImageResource(R.drawable.empty_mic);
                } else {
                    ImageLoader.displayImg(mContext, item.getUserpic(), img_mic1);

                    // A second load at 80 px. When it completes it replaces the image set just
                    // above and tags the view with the seat index (weizi), unless the row was
                    // rebound to another seat meanwhile.
                    Glide.with(mContext).asDrawable()
                            .override(80)
                            .load(item.getUserpic())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {   //创建成功
                                    // getItem returns null when the position is out of range (such
                                    // as -1 after removal), and the comparison is by reference, so
                                    // an equal but newly built Micinfo also drops the result.
                                    if (getItem(helper.getAdapterPosition()) != item) {
                                        return;
                                    }
                                    img_mic1.setImageDrawable(resource);

                                    img_mic1.setTag(R.id.img_pic_id, item.getWeizi());
                                }
                            });
                }
                helper.setText(R.id.tv_mic1_name, item.getUsernmae());
                break;
            case "2":
                if (item.isIsboss()) {
                    img_mic1.setImageResource(R.drawable.boss);
                } else {
                    img_mic1.setImageResource(R.drawable.mic_lock);
                }
                helper.setText(R.id.tv_mic1_name, "已锁");
                break;

        }

        // Only "1" hides img_ping; any other value shows it. getMacsound must not be null here.
        if (item.getMacsound().equals("1")) {
            helper.setGone(R.id.img_ping, false);
        } else {
            helper.setGone(R.id.img_ping, true);
        }

        if (item.isAddTime()) {
            helper.setVisible(R.id.lin_addtime, true);
        } else {
            helper.setVisible(R.id.lin_addtime, false);
        }

        // The preference defaults to true, so the love count shows unless show_aiyi was explicitly
        // stored as false, and then only for occupied seats.
        if (!SPUtils.getInstance().getBoolean("show_aiyi", true)) {
            helper.setGone(R.id.lin_meili, false);
        } else {
            if (item.getState().equals("1")) {
                helper.setGone(R.id.lin_meili, true);
                helper.setText(R.id.tv_meili_count1, "" + item.getLove_int());
            } else {
                helper.setGone(R.id.lin_meili, false);
            }
        }

        //显示骰子游戏
        if (item.getGameState() == 0) { //本麦未参与游戏 隐藏游戏视图
            helper.setVisible(R.id.lin_game_view, false);
            helper.setGone(R.id.game_result,false);
            helper.setGone(R.id.img_kaipai_state,false);
        } else if (item.getGameState() == 1) { //参与游戏了
            // In state 1 only the row whose userid matches the stored user_ID gets btn_go and
            // btn_exit_game; every other joined seat shows btn_game_begin instead.
            helper.setVisible(R.id.lin_game_view, true);
            helper.setVisible(R.id.lin_game_buttons, true);
            helper.setGone(R.id.game_result,false);
            if (SpUtils.getString("user_ID", "").equals(item.getUserid())) {
                helper.setGone(R.id.btn_go, true);
                helper.setGone(R.id.btn_exit_game, true);
                helper.setGone(R.id.btn_game_begining, false);
                helper.setGone(R.id.btn_game_begin, false);
                helper.setGone(R.id.btn_look_shai, false);
            } else {
                helper.setGone(R.id.btn_go, false);
                helper.setGone(R.id.btn_exit_game, false);
                helper.setGone(R.id.btn_game_begining, false);
                helper.setGone(R.id.btn_game_begin, true);
                helper.setGone(R.id.btn_look_shai, false);
            }
            helper.setGone(R.id.img_kaipai_state,false);
        } else if (item.getGameState() == 2) { //正在游戏
            // In state 2 every seat shows only btn_game_begining, whoever owns the row.
            helper.setGone(R.id.game_result,false);
            helper.setVisible(R.id.lin_game_view, true);
            helper.setVisible(R.id.lin_game_buttons, true);
            helper.setGone(R.id.btn_go, false);
            helper.setGone(R.id.btn_exit_game, false);
            helper.setGone(R.id.btn_game_begining, true);
            helper.setGone(R.id.btn_game_begin, false);
            helper.setGone(R.id.btn_look_shai, false);
            helper.setGone(R.id.img_kaipai_state,false);
        } else {
            // Any game state other than 0, 1 or 2 counts as finished. A seat with a result shows
            // either the five dice (isShowGameResult) or just btn_look_shai; a seat without one
            // keeps the game view but hides its buttons.
            if (item.getShaiziResult() != null) { //投掷过骰子
                if (item.isShowGameResult()) {
                    helper.setVisible(R.id.lin_game_buttons, false);
                    helper.setGone(R.id.btn_look_shai, false);
                    helper.setVisible(R.id.lin_game_view, false);
                    helper.setGone(R.id.game_result,true);
                    ShaiziResult shaiziResult = item.getShaiziResult();
                    // Each of the five die values is mapped to its image through
                    // BaseLiveActivity.getShaiziDrawable.
                    helper.setImageResource(R.id.img_game_size1, BaseLiveActivity.getShaiziDrawable(shaiziResult.getOne()));
                    helper.setImageResource(R.id.img_game_size2, BaseLiveActivity.getShaiziDrawable(shaiziResult.getTwo()));
                    helper.setImageResource(R.id.img_game_size3, BaseLiveActivity.getShaiziDrawable(shaiziResult.getThree()));
                    helper.setImageResource(R.id.img_game_size4, BaseLiveActivity.getShaiziDrawable(shaiziResult.getFour()));
                    helper.setImageResource(R.id.img_game_size5, BaseLiveActivity.getShaiziDrawable(shaiziResult.getFive()));
                }else {
                    helper.setVisible(R.id.lin_game_view, true);
                    helper.setGone(R.id.btn_go, false);
                    helper.setGone(R.id.btn_exit_game, false);
                    helper.setGone(R.id.btn_game_begining, false);
                    helper.setGone(R.id.btn_game_begin, false);
                    helper.setVisible(R.id.lin_game_buttons, true);
                    helper.setGone(R.id.btn_look_shai, true);
                    helper.setGone(R.id.game_result,false);
                }
            } else {
                helper.setGone(R.id.game_result,false);
                helper.setVisible(R.id.lin_game_view, true);
                helper.setVisible(R.id.lin_game_buttons, false);
            }
            // The kaipai overlay is decided only in this finished branch; the earlier branches
            // hide it explicitly, so a recycled row never keeps a stale overlay.
            if (item.getKaiPaiState() == 1) {
                helper.setGone(R.id.img_kaipai_state,true);
                helper.setImageResource(R.id.img_kaipai_state,R.drawable.kaipai_ing);
            } else if (item.getKaiPaiState() == 2) {
                helper.setGone(R.id.img_kaipai_state,true);
                helper.setImageResource(R.id.img_kaipai_state,R.drawable.bukai);
            }else {
                helper.setGone(R.id.img_kaipai_state,false);
            }
        }
        // Click listeners are attached on every bind whether or not the buttons are visible, so
        // hidden buttons simply receive no taps.
        helper.addOnClickListener(R.id.btn_go);
        helper.addOnClickListener(R.id.btn_look_shai);
        helper.addOnClickListener(R.id.btn_exit_game);
        helper.addOnClickListener(R.id.btn_add_10s);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // This clears any Glide request whose target is img_mic1. The SimpleTarget load in convert
        // targets no view, which is why its callback checks the row's item itself.
        Glide.with(mContext).clear((android.view.View) holder.getView(R.id.img_mic1));
        super.onViewRecycled(holder);
    }
}
