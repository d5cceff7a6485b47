/*
 * Draws a flat coloured divider with optional side margins below items in a RecyclerView.
 * getItemOffsets reserves dividerHeight pixels under every item, and onDraw paints a bar into that
 * gap under each attached child except the last one.
 */
package com.elderix.tutuyue.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private int leftMargin;
    private int rightMargin;
    private Paint dividerPaint;
    private int color;

    /**
     * color is a packed ARGB value, not a resource id; the margins are pixels cut from the left
     * and right of the list's padded width.
     */
    public VerticalItemDecoration(@ColorInt int color, int dividerHeight, int leftMargin, int rightMargin) {
        this.color         = color;
        this.dividerHeight = dividerHeight;
        this.leftMargin    = leftMargin;
        this.rightMargin   = rightMargin;
        dividerPaint       = new Paint();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(color);
    }

    public VerticalItemDecoration(@ColorInt int color, int dividerHeight) {
        this(color, dividerHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A colour of 0 skips drawing, but getItemOffsets still leaves the empty gap.
        if (parent.getLayoutManager() == null || color == 0) {
            return;
        }
        c.save();

        final int childCount = parent.getChildCount();
        final int left       = parent.getPaddingLeft() + leftMargin;
        // Example: width 1080, no padding, leftMargin 32 and rightMargin 16 give left 32 and right
        // 1064.
        final int right      = parent.getWidth() - parent.getPaddingRight() - rightMargin;

        // Stops before the last attached child, so no bar is painted under it even though its gap
        // is reserved.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            // The bar starts at the child's bottom edge and fills exactly the offset added below
            // it.
            c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = dividerHeight;
    }
}
