/*
 * Binds service skills to item_service_skill_row layouts, showing the same cover, price, score,
 * count, badge and tag fields as the detail list, plus the length of an optional voice clip. When
 * a skill has a voice URL, convert starts an RxJava job on the IO scheduler that prepares a
 * MediaPlayer only to read the clip's duration. The seconds are delivered on the main thread and
 * formatted into tv_voice_long. The clip URL is stored as that view's tag so a result arriving
 * after the row was recycled is discarded. Taps on the voice area go to the item-child click
 * listener.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ImageView;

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

public class ServiceSkillRecyAdapter extends BaseQuickAdapter<ServiceSkill, BaseViewHolder> {

    /**
     * Used only for the cover image; the other images load through the library's mContext.
     */
    private Context context;

    public ServiceSkillRecyAdapter(List<ServiceSkill> list, Context context) {
        super(R.layout.item_service_skill, list);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ServiceSkill item) {

        ImageLoader.displayImg(context, item.getSkill_pic(), (ImageView) helper.getView(R.id.iv_head), R.drawable.icon_default_cover, R.drawable.icon_default_cover);
        helper.setText(R.id.tv_name, item.getSkill_base_id_exp());

        helper.setText(R.id.skill_price, item.getSkill_price() + "币/30分钟");
        helper.setText(R.id.tv_score, "评分:" + item.getUser_score());
        helper.setText(R.id.tv_accpet_order, "接单量:" + item.getAccpet_order_number());

        // A skill without a voice URL has its voice area collapsed, and no duration lookup is
        // started.
        if (TextUtils.isEmpty(item.getUser_Sig_sound())) {
            helper.setGone(R.id.lin_voice, false);
        } else {
            helper.setGone(R.id.lin_voice, true);
            // Clears the text left by a recycled row, so the label stays blank until this clip's
            // duration arrives.
            helper.setText(R.id.tv_voice_long, "");
            // The tag records which clip the row currently belongs to; the main-thread callback
            // compares against it.
            helper.getView(R.id.tv_voice_long).setTag(item.getUser_Sig_sound());

            // A fresh player is made on each bind; it is never started, only prepared to read the
            // duration.
            final MediaPlayer mediaPlayer = new MediaPlayer();

            // Read the voice clip's length off the main thread, then show it as mm:ss
            Observable.create(new ObservableOnSubscribe<Integer>() {

                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    try {
                        // prepare() blocks while the source is opened, which is why the work runs
                        // on the IO scheduler. getDuration is in milliseconds and integer division
                        // truncates it, so 65400 ms becomes 65 seconds.
                        mediaPlayer.setDataSource(item.getUser_Sig_sound());
                        mediaPlayer.prepare();
                        int mp3Duration = (mediaPlayer.getDuration()) / 1000;
                        mediaPlayer.release();
                        emitter.onNext(mp3Duration);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mediaPlayer.release();
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    // If the row was rebound to a different clip while the lookup ran, its tag no
                    // longer matches and the stale duration is dropped.
                    if (!item.getUser_Sig_sound().equals(helper.getView(R.id.tv_voice_long).getTag())) {
                        return;
                    }
                    // Formats seconds as mm:ss. For example, 7 gives "00:07 ″", 45 gives "00:45″",
                    // 125 gives n = 2 and remainder 5, so "02:05 ″", and from 600 up there is no
                    // leading zero, so 754 gives "12:34″". Single-digit seconds get a space before
                    // the mark.
                    if (integer < 10) {
                        helper.setText(R.id.tv_voice_long, "00:0" + integer + " ″");
                    } else if (integer < 60) {
                        helper.setText(R.id.tv_voice_long, "00:" + integer + "″");
                    } else if (integer < 600) {
                        int n = integer / 60;
                        if (integer % 60 < 10) {
                            helper.setText(R.id.tv_voice_long, "0" + n + ":0" + integer % 60 + " ″");
                        } else {
                            helper.setText(R.id.tv_voice_long, "0" + n + ":" + integer % 60 + "″");
                        }
                    } else {
                        int n = integer / 60;
                        if (integer % 60 < 10) {
                            helper.setText(R.id.tv_voice_long, n + ":0" + integer % 60 + " ″");
                        } else {
                            helper.setText(R.id.tv_voice_long, n + ":" + integer % 60 + "″");
                        }
                    }
                }

            }, new Consumer<Throwable>() {
                // Errors from the source end here, including exceptions other than IOException
                // thrown while preparing. They are dropped, so the label stays empty.
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            }, new Action() {
                @Override
                public void run() throws Exception {

                }
            });

        }

        // Registered on every bind, including rows whose voice area is collapsed.
        helper.addOnClickListener(R.id.lin_voice);

        // A badge appears only when its URL is non-empty; an empty one is collapsed out of the
        // layout.
        if (!TextUtils.isEmpty(item.getSkill_lev_exp())) {
            helper.setGone(R.id.iv_skill_level, true);
            ImageLoader.displayImg(mContext, item.getSkill_lev_exp(), (ImageView) helper.getView(R.id.iv_skill_level));
        } else {
            helper.setGone(R.id.iv_skill_level, false);
        }

        if (!TextUtils.isEmpty(item.getUser_charm_lev_addres())) {
            helper.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), (ImageView) helper.getView(R.id.iv_charm_lev));
        } else {
            helper.setGone(R.id.iv_charm_lev, false);
        }

        if (!TextUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            helper.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), (ImageView) helper.getView(R.id.iv_treasure_lev));
        } else {
            helper.setGone(R.id.iv_treasure_lev, false);
        }

        // At most three tags are drawn. Every branch sets all icons and the container because rows
        // are recycled; a null or empty list collapses ll_user_tag.
        if (item.getUser_tag() != null && item.getUser_tag().size() >= 3) {
            helper.setGone(R.id.ll_user_tag, true);
            helper.setGone(R.id.iv_tag1, true);
            helper.setGone(R.id.iv_tag2, true);
            helper.setGone(R.id.iv_tag3, true);
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), (ImageView) helper.getView(R.id.iv_tag1));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(1).getTag_url(), (ImageView) helper.getView(R.id.iv_tag2));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(2).getTag_url(), (ImageView) helper.getView(R.id.iv_tag3));
        } else if (item.getUser_tag() != null && item.getUser_tag().size() == 2) {
            helper.setGone(R.id.ll_user_tag, true);
            helper.setGone(R.id.iv_tag1, true);
            helper.setGone(R.id.iv_tag2, true);
            helper.setGone(R.id.iv_tag3, false);
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), (ImageView) helper.getView(R.id.iv_tag1));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(1).getTag_url(), (ImageView) helper.getView(R.id.iv_tag2));

        } else if (item.getUser_tag() != null && item.getUser_tag().size() == 1) {
            helper.setGone(R.id.ll_user_tag, true);
            helper.setGone(R.id.iv_tag1, true);
            helper.setGone(R.id.iv_tag2, false);
            helper.setGone(R.id.iv_tag3, false);
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), (ImageView) helper.getView(R.id.iv_tag1));
        } else {
            helper.setGone(R.id.iv_tag1, false);
            helper.setGone(R.id.iv_tag2, false);
            helper.setGone(R.id.iv_tag3, false);
            helper.setGone(R.id.ll_user_tag, false);
        }
    }
}
