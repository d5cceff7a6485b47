/*
 * Plays a queue of MsgBean messages as barrage items that move across this layout on random rows.
 * setDataAndStart appends to commentList and, if the view is stopped, posts the first handler
 * message. Each message runs generateItem, which takes the head of the queue, builds a
 * BarrageItem, picks a row and starts its animator. The animator's start callback posts the next
 * message 2 to 3 seconds later, so items keep coming until generateItem finds the queue empty and
 * sets the stopped state.
 */
package com.elderix.tutuyue.widget.giftanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BarrageView extends RelativeLayout {
    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the view.
     */
    private BarrageHandler mHandler = new BarrageHandler();

    private Context mContext;
    private Random random = new Random(System.currentTimeMillis());
    private final int STATE_START = 1;
    private final int STATE_STOP = 2;

    private int speedDur = 2000;
    /**
     * Each item's moveSpeed is minSpeed plus up to speedDur, a value from 10000 up to 12000.
     */
    private int minSpeed = 10000;
    /**
     * Top offset in pixels of the previous item's row, kept so that the next item picks another
     * row.
     */
    private int lastPos = 0;
    private int totalHeight = 0;
    private int lineHeight = 0;
    private int totalLine = 0;
    private List<MsgBean> commentList = new ArrayList<>();
    private int currentState = STATE_STOP;
    /**
     * Holds the animators of items on screen. They are added only while started, and clear uses
     * them to cancel.
     */
    private List<ObjectAnimator> animators;
    private static final long BARRAGE_GAP_MAX_DURATION = 1000;
    /**
     * The gap between items is BARRAGE_GAP_MIN_DURATION plus a random share of
     * BARRAGE_GAP_MAX_DURATION, so from 2000 up to 3000 ms.
     */
    private static final long BARRAGE_GAP_MIN_DURATION = 2000;


    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        commentList = new ArrayList<>();
        animators = new ArrayList<>();
    }

    public void setDataAndStart(MsgBean text) {
        if (text == null) {
            return;
        }
        commentList.add(text);

        // Only a stopped view posts a message, so one chain of messages runs at a time. While
        // started, the pending chain picks up the new entry.
        if (currentState == STATE_STOP) {
            currentState = STATE_START;
            mHandler.sendEmptyMessage(0);
        }
    }

    private void generateItem() {

        // Reaching an empty queue ends the chain, and the next setDataAndStart call restarts it.
        if (commentList == null || commentList.isEmpty()) {
            currentState = STATE_STOP;
            return;
        }

        MsgBean text = commentList.get(0);
        if (text == null) {
            return;
        }
        final BarrageItem barrageItem = new BarrageItem(mContext);
        barrageItem.setData(text);


        // The entry is removed only after its item is built. The zero-height path below puts it
        // back at the head.
        commentList.remove(0);

        barrageItem.moveSpeed = (int) (minSpeed + (speedDur * Math.random()));

        // The line count is computed lazily on first use, because the height is only known after
        // layout. Example: a 320 px height with 32 dp at density 2 (64 px) gives 5 lines. If the
        // height is 0, the item is put back and retried after BARRAGE_GAP_MIN_DURATION.
        if (totalLine == 0) {
            totalHeight = getMeasuredHeight();
            lineHeight = getLineHeight();
            totalLine = totalHeight / lineHeight;
        }
        if (totalLine == 0) {
            commentList.add(0, text);
            mHandler.sendEmptyMessageDelayed(0, BARRAGE_GAP_MIN_DURATION);
            return;
        }
        // pick a line different from the previous one, if there is more than one line
        int pos = random.nextInt(totalLine) * lineHeight;
        while (totalLine > 1 && pos == lastPos) {
            pos = random.nextInt(totalLine) * lineHeight;
        }
        lastPos = pos;
        barrageItem.verticalPos = pos;

        showBarrageItem(barrageItem);
    }

    private void showBarrageItem(final BarrageItem barrageItem) {
        RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Params.addRule(ALIGN_PARENT_TOP);
        Params.topMargin = barrageItem.verticalPos;

        addView(barrageItem, Params);
        final ObjectAnimator objectAnimator = generateTranslateAnim1(barrageItem);

        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (currentState == STATE_START) {
                    animators.add((ObjectAnimator) animation);
                }
                // The next message is posted when this animation starts, not when it ends, so
                // items overlap on screen instead of waiting for the previous one to leave.
                int delayTime = (int) (BARRAGE_GAP_MIN_DURATION + Math.random() * BARRAGE_GAP_MAX_DURATION);
                mHandler.sendEmptyMessageDelayed(0, delayTime);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                removeView(barrageItem);
                if (currentState == STATE_START) {
                    animators.remove(animation);
                }
            }
        });
        objectAnimator.start();
    }

    private ObjectAnimator generateTranslateAnim1(final BarrageItem item) {
        return AnimUtil.barrageAnim(item, item.measuredWidth, item.moveSpeed);
    }


    private int getLineHeight() {
        int lineHeight = ScreenUtil.dip2px(32);
        return lineHeight;
    }

    /**
     * STOP is set and pending handler messages are removed before cancelling, and onAnimationEnd,
     * which cancel() triggers, skips removing from the list being iterated.
     */
    public void clear() {
        commentList.clear();
        currentState = STATE_STOP;
        mHandler.removeCallbacksAndMessages(null);
        for (ObjectAnimator animator : animators) {
            if (animator != null && animator.isRunning())
                animator.cancel();

        }
        animators.clear();
        removeAllViews();
    }

    @SuppressLint("HandlerLeak")
    class BarrageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (currentState == STATE_START) {
                generateItem();
            }
        }
    }
}
