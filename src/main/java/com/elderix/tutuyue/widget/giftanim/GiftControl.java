package com.elderix.tutuyue.widget.giftanim;

import android.app.Activity;
import android.widget.LinearLayout;

import com.elderix.tutuyue.bean.MsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues gift messages over a fixed number of banners. A gift that matches a banner on screen
 * (same sender, gift and receiver) adds to its combo; otherwise it waits for a free banner.
 */
public class GiftControl {
    private final Activity activity;
    private final List<GiftFrameLayout> frames = new ArrayList<>();
    private final List<MsgBean> queue = new ArrayList<>();
    private ICustomAnim customAnim;
    private boolean hideMode;

    public GiftControl(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds count banners to the layout, one under the other.
     */
    public GiftControl setGiftLayout(LinearLayout giftLayout, int count) {
        for (GiftFrameLayout frame : frames) {
            frame.clear();
        }
        frames.clear();
        giftLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            GiftFrameLayout frame = new GiftFrameLayout(activity);
            frame.setup(this, customAnim);
            if (hideMode) {
                frame.setVisibility(LinearLayout.GONE);
            }
            giftLayout.addView(frame);
            frames.add(frame);
        }
        return this;
    }

    /**
     * When true an idle banner is GONE instead of INVISIBLE, so the layout closes up.
     */
    public GiftControl setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
        return this;
    }

    boolean isHideMode() {
        return hideMode;
    }

    public GiftControl setCustomAnim(ICustomAnim customAnim) {
        this.customAnim = customAnim;
        for (GiftFrameLayout frame : frames) {
            frame.setup(this, customAnim);
        }
        return this;
    }

    public void loadGift(MsgBean gift) {
        if (gift == null) {
            return;
        }
        for (GiftFrameLayout frame : frames) {
            if (frame.isSameGift(gift)) {
                frame.addCombo(gift);
                return;
            }
        }
        queue.add(gift);
        showNext();
    }

    void onFrameFinished() {
        showNext();
    }

    private void showNext() {
        while (!queue.isEmpty()) {
            MsgBean next = queue.get(0);
            GiftFrameLayout same = null;
            GiftFrameLayout free = null;
            for (GiftFrameLayout frame : frames) {
                if (frame.isSameGift(next)) {
                    same = frame;
                    break;
                }
                if (free == null && !frame.isShowing()) {
                    free = frame;
                }
            }
            if (same != null) {
                queue.remove(0);
                same.addCombo(next);
            } else if (free != null) {
                queue.remove(0);
                free.show(next);
            } else {
                return;
            }
        }
    }
}
