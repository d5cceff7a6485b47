/*
 * ViewGroup that lays out up to nine pictures in a three-column grid of square cells. setUrlList
 * makes one ImageView per address, loaded through Glide, and asks for a new layout. onMeasure and
 * onLayout compute the same cell size from the width after padding, measuring and placing each
 * child by its index. drawableToBitmap is a static helper for turning any Drawable into a Bitmap.
 */
package com.elderix.tutuyue.widget.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures in a grid of three columns with small gaps. No pictures take no space.
 */
public class NineGridTestLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;
    private final List<String> urlList = new ArrayList<>();
    private final int gap;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between cells is 4dp in pixels.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<String> urls) {
        urlList.clear();
        if (urls != null) {
            // Only the first nine addresses are kept; a null list leaves the grid empty.
            urlList.addAll(urls.subList(0, Math.min(MAX_COUNT, urls.size())));
        }
        // Children are rebuilt on each call, one per kept address, in the same order.
        removeAllViews();
        for (String url : urlList) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            Glide.with(getContext()).load(url).into(imageView);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        // Width left after two gaps split three ways, e.g. 300px and a 12px gap give (300 - 24) /
        // 3 = 92.
        return (width - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(width);
        int count = getChildCount();
        // Rows rounded up, e.g. 4 pictures take 2 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // E.g. two rows of 92 with a gap of 12 give 196 plus vertical padding; with no children
        // the height is zero, padding included.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        // The width is taken from the spec's size whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Column is i % 3 and row i / 3, so the fifth picture (i = 4) sits in the middle cell
            // of the second row.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    /**
     * A BitmapDrawable gives back its own bitmap; any other drawable is drawn into a new ARGB_8888
     * bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, and createBitmap needs sizes of at least
        // one.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
