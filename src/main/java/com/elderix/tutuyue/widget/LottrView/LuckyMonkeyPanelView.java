/*
 * Builds one cell per prize in setItemRes and places the cells on a square ring. side() picks the
 * ring size, ringCell maps an index to a row and column, and onMeasure and onLayout fit each cell
 * into a square slot with a 2 px gap on each side. startGame posts stepRunnable on the main
 * looper, and it moves the highlight one cell at a time. tryToStop sets stopIndex and
 * slowStepsLeft. After that the steps lengthen as the target comes near, and the runnable stops on
 * the target and calls AnimListener.stop. The fields current, stopIndex, slowStepsLeft and
 * gameRunning are shared between the public calls and the runnable.
 */
package com.elderix.tutuyue.widget.LottrView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.ActiDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lottery board: the prizes in a ring of cells round a square, clockwise from the top left. While
 * the game runs a highlight goes round the ring; asked to stop, it slows down and stops on the
 * prize, then tells the listener.
 */
public class LuckyMonkeyPanelView extends FrameLayout {
    /**
     * FAST_MS is the base delay of one step in ms. SLOW_STEPS is how many steps before the target
     * get longer delays.
     */
    private static final int FAST_MS = 60;
    private static final int SLOW_STEPS = 6;
    private static final int HIGHLIGHT = Color.parseColor("#FFD36B");
    private static final int NORMAL = Color.parseColor("#FFFFFF");
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LinearLayout> cells = new ArrayList<>();
    private final List<ActiDataBean> items = new ArrayList<>();
    private AnimListener animListener;
    private boolean gameRunning;
    private int current;
    /**
     * -1 means no stop has been requested yet.
     */
    private int stopIndex = -1;
    private int slowStepsLeft;

    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            if (!gameRunning || cells.isEmpty()) {
                return;
            }
            // The highlight moves first, so stepsToStop below is measured from the cell that was
            // just lit.
            setHighlight((current + 1) % cells.size());
            int delay = FAST_MS;
            if (stopIndex >= 0) {
                // With 8 cells, stopIndex 2 and current 6, this gives (2 - 6 + 8) % 8 = 4 steps to
                // go.
                int stepsToStop = (stopIndex - current + cells.size()) % cells.size();
                // The game ends only when the countdown has run out and the lit cell is the
                // target. Before that, the highlight passes over the target.
                if (slowStepsLeft <= 0 && stepsToStop == 0) {
                    gameRunning = false;
                    stopIndex = -1;
                    if (animListener != null) {
                        animListener.stop();
                    }
                    return;
                }
                // Counts down once per step and never goes below 0.
                slowStepsLeft = Math.max(0, slowStepsLeft - 1);
                // The slowdown applies whenever the target is within 6 steps, during the extra
                // round as well. stepsToStop 6 gives 60 * 2 = 120 ms, 1 gives 60 * 7 = 420 ms, and
                // passing over the target (0) gives 480 ms.
                if (stepsToStop <= SLOW_STEPS) {
                    delay = FAST_MS * (SLOW_STEPS + 2 - stepsToStop);
                }
            }
            handler.postDelayed(this, delay);
        }
    };

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
    }

    /**
     * Copies the list and rebuilds every cell. A null list leaves an empty board.
     */
    public void setItemRes(List<ActiDataBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        removeAllViews();
        cells.clear();
        for (ActiDataBean bean : items) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setBackgroundColor(NORMAL);
            ImageView icon = new ImageView(getContext());
            ImageLoader.displayImg(getContext(), bean.getGfit_pic(), icon);
            TextView name = new TextView(getContext());
            name.setText(bean.getName());
            name.setTextSize(11);
            name.setGravity(Gravity.CENTER);
            // The icon takes the height left over through weight 1, and the name sits under it at
            // its own height.
            cell.addView(icon, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            cell.addView(name, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(cell);
            cells.add(cell);
        }
        // current is reset before setHighlight, because the old index may point past the new
        // cells.
        current = 0;
        setHighlight(0);
        requestLayout();
    }

    /**
     * Side of the square ring: the smallest with room for every cell.
     */
    private int side() {
        // 8 cells: side 2 holds 4, which is too few, and side 3 holds 8, so the result is a 3x3
        // ring with an empty centre. No cells give 2.
        int side = 2;
        while (4 * (side - 1) < cells.size()) {
            side++;
        }
        return side;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Slots are width / side, and the height is cell * side, so the board is square. Children
        // are measured 4 px smaller to match the 2 px offset in onLayout. The height spec is
        // ignored.
        int cell = width / side();
        for (LinearLayout child : cells) {
            child.measure(MeasureSpec.makeMeasureSpec(cell - 4, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell - 4, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, cell * side());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int side = side();
        // Uses the width from layout, which matches onMeasure when the measured width is kept.
        int cell = (right - left) / side;
        for (int i = 0; i < cells.size(); i++) {
            int[] rc = ringCell(i, side);
            int x = rc[1] * cell + 2;
            int y = rc[0] * cell + 2;
            cells.get(i).layout(x, y, x + cell - 4, y + cell - 4);
        }
    }

    /**
     * Returns {row, column}. For side 3 (edge 2): indices 0 and 1 give the top row, columns 0 and
     * 1. Indices 2 and 3 give the right column, rows 0 and 1. Indices 4 and 5 give the bottom row,
     * columns 2 and 1. Indices 6 and 7 give the left column, rows 2 and 1. side() keeps the
     * indices below 4 * edge.
     */
    private int[] ringCell(int i, int side) {
        int edge = side - 1;
        if (i < edge) {
            return new int[]{0, i};
        } else if (i < 2 * edge) {
            return new int[]{i - edge, edge};
        } else if (i < 3 * edge) {
            return new int[]{edge, edge - (i - 2 * edge)};
        }
        return new int[]{edge - (i - 3 * edge), 0};
    }

    private void setHighlight(int index) {
        // Both bounds checks cover an index left over from an older, longer list.
        if (current < cells.size()) {
            cells.get(current).setBackgroundColor(NORMAL);
        }
        current = index;
        if (current < cells.size()) {
            cells.get(current).setBackgroundColor(HIGHLIGHT);
        }
    }

    public boolean isGameRunning() {
        return gameRunning;
    }

    public void startGame() {
        // A second start is ignored, so only one chain of step posts runs at a time.
        if (gameRunning || cells.isEmpty()) {
            return;
        }
        gameRunning = true;
        // Drops any stop request left from the previous game.
        stopIndex = -1;
        handler.post(stepRunnable);
    }

    /**
     * position is a prize's gift id; a value that is no gift id is taken as a cell index.
     */
    public void tryToStop(int position) {
        if (!gameRunning || cells.isEmpty()) {
            return;
        }
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            // Gift ids are strings, so the decimal text of position is compared with each one.
            if (String.valueOf(position).equals(items.get(i).getGift_id())) {
                index = i;
                break;
            }
        }
        // With the fallback, 8 cells and position -11 give 11 % 8 = 3.
        stopIndex = index >= 0 ? index : Math.abs(position) % cells.size();
        // At least one more full round before the stop.
        slowStepsLeft = cells.size();
    }

    /**
     * Several prizes at once: the board stops on the last one.
     */
    public void tryToStopArray(String[] ids) {
        if (ids == null || ids.length == 0) {
            return;
        }
        try {
            // Only the last id is used. If it is not a number, the board stops on gift id "0" or,
            // failing that, on cell 0.
            tryToStop(Integer.parseInt(ids[ids.length - 1]));
        } catch (NumberFormatException e) {
            tryToStop(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending steps halts the loop and clears gameRunning, so a later startGame
        // can run again. The listener is not called.
        handler.removeCallbacksAndMessages(null);
        gameRunning = false;
        super.onDetachedFromWindow();
    }

    public interface AnimListener {
        void stop();
    }
}
