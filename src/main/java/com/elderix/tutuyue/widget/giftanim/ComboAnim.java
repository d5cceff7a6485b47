/*
 * Supplies the gift animations that GiftFrameLayout plays through ICustomAnim. startAnim slides
 * the layout in, calling initLayoutState when it begins and comboAnimation(true) when it ends.
 * comboAnim shows the running combo count, either at once on the first hit or with a scale pulse
 * on later hits, and each path then calls comboEndAnim on the layout. endAnim slides the layout
 * out, and rewardAnim pops a tag view and empties it two seconds later.
 */
package com.elderix.tutuyue.widget.giftanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ScreenUtil;

public class ComboAnim implements ICustomAnim {

    @Override
    public AnimatorSet startAnim(final GiftFrameLayout giftFrameLayout, View rootAnimView) {
        // Falls back to 720 px when no layout is given. With a 1080 px display, the values passed
        // are -540 and 0 over 500 ms.
        int width = giftFrameLayout != null ? ScreenUtil.getDisplayWidth() : 720;
        ObjectAnimator outAnimator = AnimUtil.createFlyFromLtoR(giftFrameLayout, -width / 2, 0, 500, new AccelerateInterpolator());
        outAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // initLayoutState runs as the slide begins, before the layout is seen moving.
                giftFrameLayout.initLayoutState();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                giftFrameLayout.comboAnimation(true);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(outAnimator);
        animatorSet.start();
        return animatorSet;
    }

    @Override
    public AnimatorSet comboAnim(final GiftFrameLayout giftFrameLayout, final View rootAnimView, boolean isStart) {
        NumberTextView numberTextView = rootAnimView.findViewById(R.id.tv_num);
        int giftNum = 0;
        // On the first hit, the count and the x icon are shown and comboEndAnim is called at once,
        // with no pulse. Later hits read getCombo(false) and call comboEndAnim only when the scale
        // pulse ends.
        if (isStart) {
            numberTextView.setVisibility(View.VISIBLE);
            rootAnimView.findViewById(R.id.xIv).setVisibility(View.VISIBLE);
            giftNum = giftFrameLayout.getCombo(true);
            numberTextView.updateNumber(String.valueOf(giftNum));
            giftFrameLayout.comboEndAnim();
        } else {
            giftNum = giftFrameLayout.getCombo(false);
            AppLog.e("zs", "数量增加:" + giftNum);
            numberTextView.updateNumber(String.valueOf(giftNum));
            ObjectAnimator scaleAnim = AnimUtil.scaleGiftNum(numberTextView);
            scaleAnim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    rootAnimView.findViewById(R.id.xIv).setVisibility(View.VISIBLE);
                }


                @Override
                public void onAnimationEnd(Animator animation) {

                    giftFrameLayout.comboEndAnim();
                }
            });
            scaleAnim.start();
        }
        return null;
    }

    @Override
    public void rewardAnim(final RelativeLayout tagView) {
        ObjectAnimator animator = AnimUtil.scaleAnimator(tagView, 250, 0, 1, 4, 0.6f, 1.0f);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tagView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The children are removed 2000 ms after the pop ends, and the tag view itself
                // stays visible.
                tagView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tagView != null) {
                            tagView.removeAllViews();
                        }
                    }
                }, 2000);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public AnimatorSet endAnim(GiftFrameLayout giftFrameLayout, View rootAnimView) {
        // testAnim passes 0 and the display width with 500 ms and an accelerating interpolator,
        // and starts the set before returning it.
        return testAnim(giftFrameLayout);
    }

    @NonNull
    private AnimatorSet testAnim(GiftFrameLayout giftFrameLayout) {
        int width = giftFrameLayout != null ? ScreenUtil.getDisplayWidth() : 720;
        ObjectAnimator outAnimator = AnimUtil.createFlyFromLtoR(giftFrameLayout, 0, width, 500, new AccelerateInterpolator());


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(outAnimator);
        animatorSet.start();
        return animatorSet;
    }

}
