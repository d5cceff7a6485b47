/*
 * Queues gift and room-join notices for one screen and plays them one at a time, while combo gifts
 * go to a GiftControl built on first use. Common gifts and join notices share the giftModels list
 * and one view added to ll_common. Whichever of loadCommonGift and loadJoinRomm runs first decides
 * which layout that view is inflated from, and the other reuses it. isFinish gates playback:
 * AnimUtil calls onAnimStart and onAnimFinish, and the finish callback removes the played entry
 * and starts the next through the method that matches how it was queued, as recorded in
 * commonQueued.
 */
package com.elderix.tutuyue.widget.giftanim;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class GiftAnimUtil implements AnimUtil.GiftAnimListener {
    private final static int MaxNum = 2;
    private GiftControl control;

    public GiftAnimUtil(Activity activity, View parent) {
        this.activity = activity;
        if (giftModels == null)
            giftModels = new ArrayList<>();
        this.parent = parent;
    }

    private List<MsgBean> giftModels;
    /**
     * Compares by identity, so two beans that are equal by equals still count as separate entries.
     * It marks the entries queued by loadCommonGift.
     */
    private final Set<MsgBean> commonQueued = Collections.newSetFromMap(new IdentityHashMap<MsgBean, Boolean>());
    private View parent;

    public void addComboData(MsgBean model) {
        if (null == model)
            return;

        LinearLayout comboLl = parent.findViewById(R.id.ll_combo);
        // The control and its ComboAnim are built on the first combo and reused for later ones.
        if (control == null) {
            control = new GiftControl(activity);
            control.setGiftLayout(comboLl, 2).setHideMode(false).setCustomAnim(new ComboAnim());
        }

        control.loadGift(model);
    }


    public void addCommonData(MsgBean model) {
        if (null == model)
            return;
        loadCommonGift(model);
    }


    @SuppressLint("InflateParams")
    private void loadCommonGift(MsgBean model) {
        if (null == model || null == giftModels)
            return;
        // The views are looked up once; later calls only queue the bean.
        if (rootView == null) {
            commonLl = parent.findViewById(R.id.ll_common);
            rootView = LayoutInflater.from(activity).inflate(R.layout.view_common_anim_gift, null);
            giftIv = rootView.findViewById(R.id.iv_gift);
            headIv = rootView.findViewById(R.id.iv_head);
            nickTv = rootView.findViewById(R.id.tv_nick_name);
            descTv = rootView.findViewById(R.id.tv_desc);
            commonLl.addView(rootView);
        }
        // Marked before queuing, so onAnimFinish can tell that this entry came from the gift path.
        commonQueued.add(model);
        giftModels.add(model);
        startCommonAnim();

    }

    private void startCommonAnim() {
        // While an animation plays, the entry stays queued, and onAnimFinish starts it later.
        if (null == giftModels || giftModels.isEmpty() || !isFinish)
            return;
        final MsgBean giftModel = giftModels.get(0);
        ImageLoader.displayImg(activity, giftModel.getGiftPic(), giftIv);
        ImageLoader.displayImg(activity, giftModel.getHeadUrl(), headIv);
        nickTv.setText(giftModel.getUserName());
        // Rewrites the bean's receiver name. An empty name becomes a single space, and a name
        // longer than 6 characters is cut to 6 plus "...", so "Alexander" shows as "Alexan...".
        if (TextUtils.isEmpty(giftModel.getGiftRecName())) {
            giftModel.setGiftRecName(" ");
        } else if (giftModel.getGiftRecName().length() > 6) {
            giftModel.setGiftRecName(String.format("%s...", giftModel.getGiftRecName().substring(0, 6)));
        }
        descTv.setText(String.format(activity.getString(R.string.send_gift_desc), giftModel.getGiftRecName(), giftModel.getGiftName()));
        // Passes position 0, the head of the queue, which onAnimFinish removes.
        AnimUtil.startCommonAnim(rootView, giftIv, this, 0);
    }

    private boolean isFinish = true;
    private Activity activity;
    private LinearLayout commonLl;
    private View rootView;
    private ImageView giftIv;
    private ImageView headIv;
    private TextView nickTv, descTv;
    ImageView iv_user_lev, iv_charm_lev, iv_treasure_lev;

    @SuppressLint("InflateParams")
    public void loadJoinRomm(MsgBean model) {
        if (null == model || null == giftModels)
            return;
        if (rootView == null) {
            commonLl = parent.findViewById(R.id.ll_common);
            rootView = LayoutInflater.from(activity).inflate(R.layout.view_anim_joinroom, null);
            descTv = rootView.findViewById(R.id.tv_desc);
            headIv = rootView.findViewById(R.id.iv_head);
            nickTv = rootView.findViewById(R.id.tv_nick_name);
            iv_user_lev = (rootView.findViewById(R.id.iv_user_lev));
            iv_charm_lev = (rootView.findViewById(R.id.iv_charm_lev));
            iv_treasure_lev = (rootView.findViewById(R.id.iv_treasure_lev));
            commonLl.addView(rootView);
        }
        giftModels.add(model);
        startJoinAnim();

    }

    private void startJoinAnim() {
        // Same gate as startCommonAnim. It also runs as the fallback in onAnimFinish and returns
        // there when the queue is empty.
        if (null == giftModels || giftModels.isEmpty() || !isFinish)
            return;
        final MsgBean giftModel = giftModels.get(0);
        ImageLoader.displayImg(activity, giftModel.getHeadUrl(), headIv);
        // Each badge shows only when the URL it loads is non-empty.
        if (!TextUtils.isEmpty(giftModel.getHonourableUrl())) {
            if (iv_user_lev != null) {
                iv_user_lev.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(activity, giftModel.getHonourableUrl(), iv_user_lev);
            }
        } else {
            if (null != iv_user_lev) {
                iv_user_lev.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(giftModel.getHeadFrameUrl())) {
            if (iv_charm_lev != null) {
                iv_charm_lev.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(activity, giftModel.getHeadFrameUrl(), iv_charm_lev);
            }
        } else {
            if (null != iv_charm_lev) {
                iv_charm_lev.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(giftModel.getRecHeadUrl())) {
            if (iv_treasure_lev != null) {
                iv_treasure_lev.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(activity, giftModel.getRecHeadUrl(), iv_treasure_lev);
            }
        } else {
            if (null != iv_treasure_lev) {
                iv_treasure_lev.setVisibility(View.GONE);
            }
        }
        if (null != nickTv) {
            nickTv.setText(giftModel.getUserName());
        }
        // Fixed text wraps getGiftRecName, which is not shortened on this path.
        if (null != descTv)
            descTv.setText("乘坐" + giftModel.getGiftRecName() + "进入房间");
        AnimUtil.joinRoomAnim(ScreenUtil.screenWidth, commonLl, this);
    }

    public void clear() {
        // Setting the list to null makes later load calls return at once and stops onAnimFinish
        // from starting anything.
        giftModels = null;
        if (commonLl != null) {
            commonLl.removeAllViews();
        }
    }

    @Override
    public void onAnimStart(int pos) {
        // Blocks both start methods until onAnimFinish runs.
        isFinish = false;
        giftModels.get(pos);
    }

    @Override
    public void onAnimFinish(int pos) {
        // The finished entry is removed, and the next entry is shown through the start method
        // that matches the method which queued it.
        isFinish = true;
        if (null != giftModels && !giftModels.isEmpty() && isFinish) {
            // The entry is also removed from the set, so the set holds only entries still in the
            // queue.
            commonQueued.remove(giftModels.remove(pos));
        }
        // An entry not in the set is treated as a join notice.
        if (null != giftModels && !giftModels.isEmpty() && commonQueued.contains(giftModels.get(0))) {
            startCommonAnim();
        } else {
            startJoinAnim();
        }
    }
}
