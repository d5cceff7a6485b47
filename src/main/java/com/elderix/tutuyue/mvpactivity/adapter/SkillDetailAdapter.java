/*
 * Binds each ServiceSkill to one item_skill_detail row: avatar, name, sex icon, level badges, up
 * to three tag images, score, order count, price, city, online state and an optional voice clip.
 * Each optional image or group is shown when its data is present and set GONE otherwise, so a
 * recycled row does not keep a previous item's badge. For a voice clip, the clip length is
 * measured on an IO thread and written back on the main thread. A view tag guards that write, so a
 * late result cannot land on a row that has since been rebound to another item. Clicks on the
 * voice area go to the adapter's child-click listener.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.ServiceSkill;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

public class SkillDetailAdapter extends BaseQuickAdapter<ServiceSkill, BaseViewHolder> {

    /**
     * Every row inflates item_skill_detail, and the list passed here becomes the adapter's data
     * set.
     */
    public SkillDetailAdapter(@Nullable List<ServiceSkill> data) {
        super(R.layout.item_skill_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceSkill item) {
        ImageLoader.displayImg(mContext, item.getUser_pic(), (ImageView) helper.getView(R.id.iv_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        helper.setText(R.id.tv_name, item.getName_nike());
        ImageLoader.displayImg(mContext, item.getUser_sex_addres(), (ImageView) helper.getView(R.id.iv_sex));

        //技能等级
        if (!TextUtils.isEmpty(item.getSkill_lev_exp())) {
            // setGone(id, true) makes the view VISIBLE and false makes it GONE, so the badge
            // appears only when a level image URL exists.
            helper.setGone(R.id.iv_skill_level, true);
            ImageLoader.displayImg(mContext, item.getSkill_lev_exp(), (ImageView) helper.getView(R.id.iv_skill_level));
        } else {
            helper.setGone(R.id.iv_skill_level, false);
        }

        //魅力等级
        if (!TextUtils.isEmpty(item.getUser_charm_lev_addres())) {
            helper.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), (ImageView) helper.getView(R.id.iv_charm_lev));
        } else {
            helper.setGone(R.id.iv_charm_lev, false);
        }

        //财富等级
        if (!TextUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            helper.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), (ImageView) helper.getView(R.id.iv_treasure_lev));
        } else {
            helper.setGone(R.id.iv_treasure_lev, false);
        }

        //用户标签
        if ((item.getUser_tag() != null) && (item.getUser_tag().size() >= 3)) {
            helper.setGone(R.id.ll_user_tag, true);
            helper.setGone(R.id.iv_tag1, true);
            helper.setGone(R.id.iv_tag2, true);
            helper.setGone(R.id.iv_tag3, true);
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), (ImageView) helper.getView(R.id.iv_tag1));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(1).getTag_url(), (ImageView) helper.getView(R.id.iv_tag2));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(2).getTag_url(), (ImageView) helper.getView(R.id.iv_tag3));
        } else if ((item.getUser_tag() != null) && (item.getUser_tag().size() == 2)) {
            helper.setGone(R.id.ll_user_tag, true);
            helper.setGone(R.id.iv_tag1, true);
            helper.setGone(R.id.iv_tag2, true);
            helper.setGone(R.id.iv_tag3, false);
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), (ImageView) helper.getView(R.id.iv_tag1));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(1).getTag_url(), (ImageView) helper.getView(R.id.iv_tag2));
        } else if ((item.getUser_tag() != null) && (item.getUser_tag().size() == 1)) {
            helper.setGone(R.id.ll_user_tag, true);
            helper.setGone(R.id.iv_tag1, true);
            helper.setGone(R.id.iv_tag2, false);
            helper.setGone(R.id.iv_tag3, false);
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), (ImageView) helper.getView(R.id.iv_tag1));
        } else {
            // A null or empty tag list hides the whole tag row.
            helper.setGone(R.id.iv_tag1, false);
            helper.setGone(R.id.iv_tag2, false);
            helper.setGone(R.id.iv_tag3, false);
            helper.setGone(R.id.ll_user_tag, false);
        }

        //评分
        if (TextUtils.isEmpty(item.getUser_score())) {
            // An empty score shows 0. The visibility of tv_score is changed only in the other
            // branch, so here it keeps whatever the layout or an earlier bind left.
            helper.setText(R.id.tv_score, "评分:0");
        } else {
            helper.setText(R.id.tv_score, "评分:" + item.getUser_score());
            helper.setGone(R.id.tv_score, true);
        }

        //接单量
        helper.setText(R.id.tv_accpet_order, "接单量:" + item.getAccpet_order_number());

        //价格
        helper.setText(R.id.tv_price, item.getSkill_price() + "币/30分钟");

        //地址
        helper.setText(R.id.tv_address, item.getCity_like());

        //在线状态
        helper.setText(R.id.tv_state, item.getUser_login_state_exp());

        //语音
        if (TextUtils.isEmpty(item.getUser_Sig_sound())) {
            // With no clip URL, the whole voice area is hidden.
            helper.setGone(R.id.lin_voice, false);
        } else {
            helper.setGone(R.id.lin_voice, true);
            // A fresh player is made on every bind of an item that has a clip.
            MediaPlayer mediaPlayer = new MediaPlayer();
            // The text is cleared first so a recycled row does not show the previous item's length
            // while the new one loads.
            helper.setText(R.id.tv_voice_long, "");
            // The view is tagged with the item being bound, and the result handler compares
            // against this tag to drop results for a row that has since been rebound.
            helper.getView(R.id.tv_voice_long).setTag(R.id.tv_voice_long, item);
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    try {
                        // On IOException nothing is emitted, so tv_voice_long keeps the empty text
                        // set before the query.
                        mediaPlayer.setDataSource(item.getUser_Sig_sound());
                        // prepare() blocks while the source loads, which is why this runs on
                        // Schedulers.io().
                        mediaPlayer.prepare();
                        // Milliseconds are truncated to whole seconds, so 75400 ms gives 75.
                        int duration = mediaPlayer.getDuration() / 1000;  // 秒
                        // The player is released once the length is read or loading fails. It is
                        // used only for measuring, not for playback.
                        emitter.onNext(duration);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mediaPlayer.release();
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            // This is a reference comparison against the tag set at bind time. If
                            // the row now shows another item, the length is discarded.
                            if (helper.getView(R.id.tv_voice_long).getTag(R.id.tv_voice_long) != item) {
                                return;
                            }
                            // Whole seconds are formatted as minutes:seconds followed by ″. For
                            // example, 7 gives "00:07 ″" and 45 gives "00:45″".
                            if (integer < 10) {
                                helper.setText(R.id.tv_voice_long, "00:0" + integer + " ″");
                            } else if (integer < 60) {
                                helper.setText(R.id.tv_voice_long, "00:" + integer + "″");
                            } else if (integer < 600) {
                                // Under ten minutes, the minute digit is zero-padded: 75 gives
                                // minten 1 and 15 seconds, shown as "01:15″".
                                int minten = integer / 60;
                                if ((integer % 60) < 10) {
                                    helper.setText(R.id.tv_voice_long, "0" + minten + ":0" + (integer % 60) + " ″");
                                } else {
                                    helper.setText(R.id.tv_voice_long, "0" + minten + ":" + (integer % 60) + "″");
                                }
                            } else {
                                // At ten minutes or more, minutes are printed unpadded: 605 gives
                                // 10 and 5, shown as "10:05 ″".
                                int minten = integer / 60;
                                if ((integer % 60) < 10) {
                                    helper.setText(R.id.tv_voice_long, minten + ":0" + (integer % 60) + " ″");
                                } else {
                                    helper.setText(R.id.tv_voice_long, minten + ":" + (integer % 60) + "″");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // Errors are ignored here and the length text stays empty. This includes
                        // any exception other than IOException thrown in subscribe, which
                        // Observable.create routes to this handler.
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {

                        }
                    });
        }
        // This listener is registered for every row, even when lin_voice is GONE. Clicks reach the
        // listener set through setOnItemChildClickListener.
        helper.addOnClickListener(R.id.lin_voice);
    }
}
