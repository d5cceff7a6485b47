/*
 * Rotates the canvas by DEGREES about the centre around the normal TextView drawing, so the text
 * turns while measuring, layout and touch areas keep the unturned box.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView drawn turned about its center, used for the slanted version label.
 */
public class RotateTextView extends AppCompatTextView {
    /**
     * Negative angles turn the canvas counter-clockwise.
     */
    private static final int DEGREES = -15;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the rotation from reaching anything drawn after onDraw. The
        // background is drawn before onDraw, so it does not turn.
        canvas.save();
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
