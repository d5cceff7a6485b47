/*
 * Paints a red rounded rectangle that fills the view behind the text, then lets the text view draw
 * white centred text over it.
 */
package com.elderix.tutuyue.widget.drop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread-count badge: its text on a red round (or pill, for longer text) background.
 */
public class DropFake extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public DropFake(Context context) {
        this(context, null);
    }

    public DropFake(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF4A4A"));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is half the shorter side: a 20×20 view becomes a circle, and a 40×20
        // view becomes a pill with 10 px ends.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Drawn after the background so the text sits on top.
        super.onDraw(canvas);
    }
}
