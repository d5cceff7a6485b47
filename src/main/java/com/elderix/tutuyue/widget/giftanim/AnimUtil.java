/*
 * Static helpers that build Android property animators for gift pops, view flips, join-room
 * entrance banners, barrages and marquees. Some methods only build and return an animator for the
 * caller to start, while startAnimation, startCommonAnim, flipAnimator and joinRoomAnim start
 * their animations themselves. The self-starting methods switch view visibility in animator
 * listeners and report the start and finish of gift and entrance animations through
 * GiftAnimListener, passing the gift index or 0.
 */
package com.elderix.tutuyue.widget.giftanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.elderix.tutuyue.utils.ScreenUtil;

public class AnimUtil {
    /**
     * Receives the gift index given to startCommonAnim; the join-room animation always reports
     * index 0.
     */
    public interface GiftAnimListener {
        void onAnimStart(int index);

        void onAnimFinish(int index);
    }

    public interface DiceAnimFinishListener {
        void onDiceAnimFinish();
        void onDiceResult();
    }

    /**
     * Scale follows the varargs values on both axes, while startScale and endScale actually drive
     * alpha; the animator is returned unstarted.
     */
    public static ObjectAnimator scaleAnimator(View view, int duration, float startScale, float endScale, float... values) {
        ObjectAnimator showObjectA = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", values),
                PropertyValuesHolder.ofFloat("scaleY", values),
                PropertyValuesHolder.ofFloat("alpha", startScale, endScale))
                .setDuration(duration);
        return showObjectA;
    }


    /**
     * Moves translationX from from to to, so the direction comes from the values, e.g.
     * joinRoomAnim slides from -width/2 to 0.
     */
    public static ObjectAnimator createFlyFromLtoR(View view, float from, float to, int duration, TimeInterpolator interpolator) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationX", from, to));
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    public static AnimationDrawable startAnimationDrawable(ImageView iv) {
        // The image must be an AnimationDrawable or null; only a present drawable makes the view
        // visible and starts, and null is returned otherwise.
        AnimationDrawable drawable = (AnimationDrawable) iv.getDrawable();
        if (drawable != null) {
            iv.setVisibility(View.VISIBLE);
            drawable.start();
        }
        return drawable;
    }


    public static void setAnimationDrawable(ImageView iv, AnimationDrawable drawable) {
        iv.setImageDrawable(drawable);
    }


    /**
     * A 250 ms pop: scale goes 1.5, 0.8, 1 and alpha 1, 0, 1, ending at normal size and fully
     * opaque.
     */
    public static ObjectAnimator scaleGiftNum(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.5f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.5f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f, 1.0f)).setDuration(250);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        return objectAnimator;
    }

    /**
     * Turns oldView 0 to 90 degrees around X, then hides it and turns newView from -90 to 0 with
     * an overshoot, each taking time ms; oldView's context must be an Activity, which starts the
     * first half on the UI thread.
     */
    public static void flipAnimator(final View oldView, final View newView, final long time){
        final ObjectAnimator animatorOld = ObjectAnimator.ofFloat(oldView, "rotationX", 0, 90);
        final ObjectAnimator animatorNew = ObjectAnimator.ofFloat(newView, "rotationX", -90, 0);
        animatorNew.setInterpolator(new OvershootInterpolator(2.0f));
        animatorOld.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                oldView.setVisibility(View.GONE);
                animatorNew.setDuration(time).start();
                newView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        ((Activity)oldView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animatorOld.setDuration(time).start();

            }
        });

    }

    /**
     * prototype is the property name animated, such as "translationX" or "translationY"; the
     * animator is returned unstarted.
     */
    public static ObjectAnimator animXorY(View view, String prototype, float start, float to, int duration, TimeInterpolator interpolator) {

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(prototype, start, to));
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.setDuration(duration);

        return objectAnimator;
    }

    /**
     * Slides along Y while fading in from 0 to 1 alpha after delay ms; the caller starts it.
     */
    public static ObjectAnimator createFadeDown(View view, float from, float to, int duration, int delay) {

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", from, to),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    public static AnimatorSet startAnimation(ObjectAnimator fade1, ObjectAnimator fade2) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Runs fade2 only after fade1 ends.
        animatorSet.play(fade1).before(fade2);
        animatorSet.start();
        return animatorSet;
    }

    public static AnimatorSet startAnimation(ObjectAnimator fade1, ObjectAnimator scaleLarge, ObjectAnimator scaleSmall,
                                             ObjectAnimator scaleAppear, ObjectAnimator scaleFade) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Chains the five animators strictly one after another: fade1, scaleLarge, scaleSmall,
        // scaleAppear, then scaleFade.
        animatorSet.play(fade1).before(scaleLarge);
        animatorSet.play(scaleSmall).after(scaleLarge);
        animatorSet.play(scaleAppear).after(scaleSmall);
        animatorSet.play(scaleFade).after(scaleAppear);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Pulses tagView between 0.9 and 1 scale for 3000 ms, showing rootView and tagView on start
     * and hiding only rootView on end.
     */
    public static void startCommonAnim(final View rootView, final View tagView, final GiftAnimListener giftAnimListener, final int giftIndex) {
        ObjectAnimator showGiftAnim = ObjectAnimator.ofPropertyValuesHolder(tagView,
                PropertyValuesHolder.ofFloat("scaleX", .9f, 1f, .9f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", .9f, 1f, .9f, 1f)).setDuration(3000);
        showGiftAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                rootView.setVisibility(View.VISIBLE);
                tagView.setVisibility(View.VISIBLE);
                if (giftAnimListener != null) {
                    giftAnimListener.onAnimStart(giftIndex);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                rootView.setVisibility(View.GONE);
                if (giftAnimListener != null) {
                    giftAnimListener.onAnimFinish(giftIndex);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        showGiftAnim.start();
    }


    /**
     * Slides rootView in from half its width off the left over 500 ms, holds it 3000 ms, then
     * endJoin slides it out; the returned set covers only the slide-in.
     */
    public static AnimatorSet joinRoomAnim(int width, final View rootView, final GiftAnimListener giftAnimListener) {

        ObjectAnimator startObjectA = createFlyFromLtoR(rootView, -width / 2, 0f, 500, new DecelerateInterpolator());
        startObjectA.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rootView.setVisibility(View.VISIBLE);
                if (giftAnimListener != null) {
                    giftAnimListener.onAnimStart(0);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The Handler binds to the Looper of the thread running this callback, so endJoin
                // runs on that thread.
                new Handler().postDelayed(()->{endJoin(rootView, giftAnimListener);}, 3000);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(startObjectA) ;
        animatorSet.start();
        return animatorSet;
    }

    private static void endJoin(final View rootView, final GiftAnimListener giftAnimListener) {
        // Accelerates rootView from its resting spot to a full screen width right in 500 ms, then
        // hides it and reports finish with index 0.
        ObjectAnimator endObjectA = createFlyFromLtoR(rootView, 0, ScreenUtil.screenWidth, 500, new AccelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();

        endObjectA.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.setVisibility(View.GONE);
                if (giftAnimListener != null) {
                    giftAnimListener.onAnimFinish(0);
                }
            }
        });

        animatorSet.play(endObjectA) ;
        animatorSet.start();
    }

    /**
     * Moves the view linearly from the right screen edge to -width, so a view width pixels wide
     * ends fully off the left edge.
     */
    public static ObjectAnimator barrageAnim(View view, int width, int duration){
        return animXorY(view, "translationX", ScreenUtil.screenWidth, -width, duration, new LinearInterpolator());
    }

    /**
     * A linear translationX move from from to to, returned unstarted.
     */
    public static ObjectAnimator marqueeAnim(View view, float from, float to, int duration){
        return animXorY(view, "translationX", from,  to, duration, new LinearInterpolator());
    }
}
