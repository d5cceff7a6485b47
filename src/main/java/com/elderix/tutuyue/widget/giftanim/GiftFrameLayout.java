/*
 * Takes one banner through show, combo steps and exit. show() fills the views and starts either
 * the custom animation or the built-in path, where getCombo and comboEndAnim alternate and each
 * posted step raises combo by one until it meets targetCombo. addCombo raises the target and
 * restarts stepping if no step is running. Once the target is reached, endRunnable is queued for
 * STAY_MS. endAnim then calls finish, either at once or after the custom exit animation, and
 * finish hides the banner and lets GiftControl show the next queued gift.
 */
package com.elderix.tutuyue.widget.giftanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.MsgBean;

/**
 * One gift banner: sender, gift and a combo count. It flies in, counts the combo up to the total
 * of the gifts added to it, stays a moment and flies out, then tells its GiftControl.
 */
public class GiftFrameLayout extends FrameLayout {
    private static final long STAY_MS = 2000;
    private final View rootView;
    private final ImageView giftIv;
    private final ImageView headIv;
    private final TextView nickTv;
    private final TextView descTv;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ICustomAnim customAnim;
    private GiftControl control;
    private MsgBean gift;
    private int combo;
    private int targetCombo;
    private boolean showing;
    private boolean ending;
    private boolean stepping;
    /**
     * Kept as one instance so removeCallbacks can cancel the pending exit.
     */
    private final Runnable endRunnable = this::endAnim;

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_gift_combo_frame, this, false);
        addView(rootView);
        giftIv = (ImageView) rootView.findViewById(R.id.iv_gift);
        headIv = (ImageView) rootView.findViewById(R.id.iv_head);
        nickTv = (TextView) rootView.findViewById(R.id.tv_nick_name);
        descTv = (TextView) rootView.findViewById(R.id.tv_desc);
        setVisibility(INVISIBLE);
    }

    void setup(GiftControl control, ICustomAnim customAnim) {
        this.control = control;
        this.customAnim = customAnim;
    }

    /**
     * Banners match when the sender id, gift name and receiver name all agree, joined with '|'.
     */
    static String keyOf(MsgBean bean) {
        return bean.getUserSendId() + "|" + bean.getGiftName() + "|" + bean.getGiftRecName();
    }

    /**
     * The gift count as a number of at least one: "3" gives 3, "0" or "-2" gives 1, and a null or
     * non-numeric count also gives 1.
     */
    static int countOf(MsgBean bean) {
        try {
            return Math.max(1, Integer.parseInt(bean.getGiftCount()));
        } catch (Exception e) {
            return 1;
        }
    }

    boolean isShowing() {
        return showing;
    }

    /**
     * True while this banner shows the same sender, gift and receiver and is not leaving yet.
     */
    boolean isSameGift(MsgBean bean) {
        return showing && !ending && gift != null && keyOf(gift).equals(keyOf(bean));
    }

    void addCombo(MsgBean bean) {
        targetCombo += countOf(bean);
        // Cancels any queued exit so the banner stays while the new gifts are counted.
        handler.removeCallbacks(endRunnable);
        // A running step chain picks the new total up by itself.
        if (!stepping) {
            comboEndAnim();
        }
    }

    void show(MsgBean bean) {
        gift = bean;
        combo = 0;
        targetCombo = countOf(bean);
        showing = true;
        ending = false;
        // Set before the first combo step so that an addCombo arriving meanwhile does not start a
        // second chain.
        stepping = true;
        Context context = getContext();
        ImageLoader.displayImg(context, bean.getGiftPic(), giftIv);
        ImageLoader.displayImg(context, bean.getHeadUrl(), headIv);
        nickTv.setText(bean.getUserName());
        String rec = TextUtils.isEmpty(bean.getGiftRecName()) ? " " : bean.getGiftRecName();
        descTv.setText(String.format(context.getString(R.string.send_gift_desc), rec, bean.getGiftName()));
        setVisibility(VISIBLE);
        if (customAnim != null) {
            customAnim.startAnim(this, rootView);
        } else {
            initLayoutState();
            comboAnimation(true);
        }
    }

    public void initLayoutState() {
        setVisibility(VISIBLE);
        rootView.findViewById(R.id.tv_num).setVisibility(INVISIBLE);
        rootView.findViewById(R.id.xIv).setVisibility(INVISIBLE);
    }

    public void comboAnimation(boolean isStart) {
        if (customAnim != null) {
            customAnim.comboAnim(this, rootView, isStart);
        } else {
            getCombo(isStart);
            comboEndAnim();
        }
    }

    /**
     * The first call (isStart) shows the first gift's count; later calls step by one until the
     * total is reached.
     */
    public int getCombo(boolean isStart) {
        if (isStart) {
            // Starts at the first gift's count: a gift of 5 shows 5 at once, and if addCombo then
            // adds 2, later steps give 6 and 7.
            combo = countOf(gift);
        } else if (combo < targetCombo) {
            combo++;
        }
        return combo;
    }

    /**
     * Called when a combo step has finished: steps again while gifts are outstanding, else
     * leaves after a short stay.
     */
    public void comboEndAnim() {
        // Clears stepping first; it is set again only when another step is posted, so addCombo can
        // tell whether a chain is running.
        stepping = false;
        // A banner that has finished, been cleared or is leaving takes no more steps.
        if (!showing || ending) {
            return;
        }
        if (combo < targetCombo) {
            stepping = true;
            post(() -> comboAnimation(false));
        } else {
            handler.removeCallbacks(endRunnable);
            handler.postDelayed(endRunnable, STAY_MS);
        }
    }

    private void endAnim() {
        if (!showing || ending) {
            return;
        }
        ending = true;
        // Without a custom animation, or when it returns no set, the banner finishes at once;
        // otherwise finish waits for the set to end.
        AnimatorSet set = customAnim != null ? customAnim.endAnim(this, rootView) : null;
        if (set == null) {
            finish();
            return;
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
    }

    private void finish() {
        stepping = false;
        showing = false;
        ending = false;
        gift = null;
        setVisibility(control != null && control.isHideMode() ? GONE : INVISIBLE);
        // Resets any horizontal shift left by the exit animation before the banner is reused.
        setTranslationX(0);
        if (control != null) {
            control.onFrameFinished();
        }
    }

    /**
     * Cancels everything queued on the banner's handler, including the exit, and marks the banner
     * idle without notifying GiftControl; its visibility is left unchanged.
     */
    void clear() {
        handler.removeCallbacksAndMessages(null);
        stepping = false;
        showing = false;
        ending = false;
        gift = null;
    }
}
