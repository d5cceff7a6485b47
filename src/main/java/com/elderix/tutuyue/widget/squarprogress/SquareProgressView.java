/*
 * Draws a stroke along the view's border, its length a share of the border's length equal to the
 * progress percentage. Each onDraw builds the whole outline as a Path, optionally with curved
 * corners, measures it with PathMeasure and draws only the leading segment. Progress, colour and
 * corner settings each trigger a redraw.
 */
package com.elderix.tutuyue.widget.squarprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Draws a progress line along the edge of the view, clockwise from the top middle. The progress
 * is a percentage, 0 to 100.
 */
public class SquareProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path segment = new Path();
    private final RectF rect = new RectF();
    private double progress;
    private boolean roundedCorners;
    private float cornerRadius;

    public SquareProgressView(Context context) {
        this(context, null);
    }

    public SquareProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GREEN);
    }

    public void setProgress(double progress) {
        // Values outside 0 to 100 are clamped.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setRoundedCorners(boolean roundedCorners, float radius) {
        this.roundedCorners = roundedCorners;
        this.cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        // Inset by half the stroke width so the whole stroke stays inside the view.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // With r of 0 the curves collapse to sharp corners.
        float r = roundedCorners ? cornerRadius : 0;
        path.reset();
        // Starts at the top middle and runs clockwise back to it, so progress grows from there.
        path.moveTo(rect.centerX(), rect.top);
        path.lineTo(rect.right - r, rect.top);
        // Each corner is a quadratic curve with the corner point as its control.
        path.quadTo(rect.right, rect.top, rect.right, rect.top + r);
        path.lineTo(rect.right, rect.bottom - r);
        path.quadTo(rect.right, rect.bottom, rect.right - r, rect.bottom);
        path.lineTo(rect.left + r, rect.bottom);
        path.quadTo(rect.left, rect.bottom, rect.left, rect.bottom - r);
        path.lineTo(rect.left, rect.top + r);
        path.quadTo(rect.left, rect.top, rect.left + r, rect.top);
        path.lineTo(rect.centerX(), rect.top);
        PathMeasure measure = new PathMeasure(path, false);
        segment.reset();
        // E.g. a 100px square with a 4px stroke has a 384px outline; at 25 percent the first 96px
        // run from the top middle to the middle of the right edge.
        measure.getSegment(0, (float) (measure.getLength() * progress / 100), segment, true);
        canvas.drawPath(segment, paint);
    }
}
