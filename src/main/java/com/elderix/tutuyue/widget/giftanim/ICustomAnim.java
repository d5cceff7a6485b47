package com.elderix.tutuyue.widget.giftanim;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The animation steps of a gift banner: entry, one combo step (the first when isStart), a reward
 * tag, and exit.
 */
public interface ICustomAnim {

    AnimatorSet startAnim(GiftFrameLayout giftFrameLayout, View rootAnimView);

    AnimatorSet comboAnim(GiftFrameLayout giftFrameLayout, View rootAnimView, boolean isStart);

    void rewardAnim(RelativeLayout tagView);

    AnimatorSet endAnim(GiftFrameLayout giftFrameLayout, View rootAnimView);
}
