/*
 * Wheel picker drawn by hand on a Canvas. selectedIndex names the item in the middle, and offset
 * is the part of a drag not yet turned into whole steps. A move turns whole items of drag into
 * steps, a release drops the leftover offset and reports the index, and each change redraws.
 * indexAt maps a step from the middle to an item index, wrapping when looping and giving -1 past
 * either end when not.
 */
package com.elderix.tutuyue.widget.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a vertical column of items with the selected one in the middle between two
 * lines. Dragging turns the wheel; on release it settles on the nearest item and tells the
 * listener. It wraps round from the last item to the first unless setNotLoop() was called.
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final List<String> items = new ArrayList<>();
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One row's height in pixels, 36dp at any density.
     */
    private final float itemHeight;
    private OnItemSelectedListener listener;
    private boolean loop = true;
    private int selectedIndex;
    /**
     * Pixels the rows are shifted from their resting place by the current drag; zero whenever not
     * dragging.
     */
    private float offset;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 36 * density;
        centerPaint.setColor(Color.parseColor("#333333"));
        centerPaint.setTextSize(16 * density);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(Color.parseColor("#AFAFAF"));
        outerPaint.setTextSize(14 * density);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E0E0E0"));
        linePaint.setStrokeWidth(density);
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // A selection still inside the new list is kept; otherwise it goes back to the first item.
        if (selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        offset = 0;
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setInitPosition(int initPosition) {
        // Negative positions become 0; the drawing and drag positions are reset.
        selectedIndex = Math.max(0, initPosition);
        offset = 0;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItem() {
        return selectedIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height, e.g. 5 × 36dp = 180dp, and resolveSize fits that to the
        // parent's constraint.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    /**
     * Callers must make sure items is not empty, since the looping branch divides by the size.
     */
    private int indexAt(int step) {
        int size = items.size();
        int index = selectedIndex + step;
        if (loop) {
            // Wraps both ways, e.g. size 5, selectedIndex 0, step -1 gives index -1 and ((-1 % 5)
            // + 5) % 5 = 4.
            return ((index % size) + size) % size;
        }
        return index >= 0 && index < size ? index : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (items.isEmpty()) {
            return;
        }
        // Three rows each side, one more than the five visible rows need, so rows moving in at the
        // edges during a drag are drawn too.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int step = -half; step <= half; step++) {
            int index = indexAt(step);
            if (index < 0) {
                continue;
            }
            float y = centerY + step * itemHeight + offset;
            // Whichever row lies within half a row of the middle gets the larger, darker paint.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = center ? centerPaint : outerPaint;
            // ascent is negative, so subtracting half of descent plus ascent centres the text on
            // y.
            canvas.drawText(items.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Whole items scrolled past move the selection; the rest stays as offset.
                while (offset > itemHeight / 2 && canStep(-1)) {
                    offset -= itemHeight;
                    selectedIndex = indexAt(-1);
                }
                while (offset < -itemHeight / 2 && canStep(1)) {
                    offset += itemHeight;
                    selectedIndex = indexAt(1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the wheel snaps onto the selection at once, and the listener is told
                // even if the index did not change.
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(selectedIndex);
                }
                break;
        }
        // Claiming every event keeps the move and up events coming to this view.
        return true;
    }

    private boolean canStep(int step) {
        return indexAt(step) >= 0;
    }
}
