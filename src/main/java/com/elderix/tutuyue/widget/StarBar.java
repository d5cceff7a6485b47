/*
 * Draws each star as a grey path with a gold copy clipped to the filled share, so a fractional
 * mark fills part of a star. Each star is 16 dp with 4 dp between stars. Touches map the x
 * position to a mark through setStarMark, which clamps the mark, redraws and notifies the
 * listener.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A row of starCount stars; the first starMark of them are filled. When clickable, touching or
 * sliding over the row sets the mark (whole stars when integerMark is set, else tenths).
 */
public class StarBar extends View {
    private int starCount = 5;
    private float starMark = 0;
    private boolean clickAble;
    private boolean integerMark;
    private OnStarChangeListener onStarChangeListener;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private int starSize;
    private int starPadding;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (16 * density);
        starPadding = (int) (4 * density);
        fillPaint.setColor(Color.parseColor("#FFB400"));
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setStarCount(int starCount) {
        this.starCount = Math.max(0, starCount);
        requestLayout();
        invalidate();
    }

    /**
     * With integerMark any fraction rounds up, so 2.1 becomes 3; the result is then clamped to
     * 0..starCount. The listener is called every time, even when the mark is unchanged, with
     * Math.round of the mark, so 2.5 is reported as 3.
     */
    public void setStarMark(float mark) {
        if (integerMark) {
            mark = (float) Math.ceil(mark);
        }
        starMark = Math.max(0, Math.min(mark, starCount));
        invalidate();
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(Math.round(starMark));
        }
    }

    public void setRating(int rating) {
        setStarMark(rating);
    }

    public float getStarMark() {
        return starMark;
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars at density 1 need 5×16 + 4×4 = 96 px plus padding; resolveSize lets the
        // parent's spec cap or override that.
        int width = starCount * starSize + Math.max(0, starCount - 1) * starPadding;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < starCount; i++) {
            float left = getPaddingLeft() + i * (starSize + starPadding);
            buildStar(left, getPaddingTop());
            canvas.drawPath(starPath, emptyPaint);
            // Share of star i that is filled: with mark 2.5, stars 0 and 1 get 1 and star 2 gets
            // 0.5 (its left half is clipped). Later stars go negative and stay grey.
            float fill = Math.min(1f, starMark - i);
            if (fill > 0) {
                // save and restore keep the clip from spreading to the next star.
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + starSize * fill, getPaddingTop() + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Rebuilds the shared starPath as ten points, 36 degrees apart, alternating between the outer
     * radius and 0.4 of it and starting straight up at -90 degrees.
     */
    private void buildStar(float left, float top) {
        float r = starSize / 2f;
        float cx = left + r;
        float cy = top + r;
        float inner = r * 0.4f;
        starPath.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : inner;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickAble) {
            return super.onTouchEvent(event);
        }
        float x = event.getX() - getPaddingLeft();
        if (x < 0) {
            x = 0;
        }
        // One star step is starSize + starPadding, so at 20 px a touch at x 50 gives 2.5. That
        // mark is kept to tenths, or with integerMark setStarMark rounds it up to 3.
        float mark = x / (starSize + starPadding);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setStarMark(integerMark ? mark : Math.round(mark * 10) / 10f);
                break;
        }
        // Returning true keeps the move and up events coming after the down.
        return true;
    }

    public interface OnStarChangeListener {
        /**
         * mark is rounded to a whole star.
         */
        void onStarChange(int mark);
    }
}
