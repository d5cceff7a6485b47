package com.elderix.tutuyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Matching animation: planets on three orbits round the center. Each draw moves them on by the
 * time passed, so the owner invalidates it every time_gap ms.
 */
public class SolarSystemView extends View {
    public static final long time_gap = 30;
    private static final int[] PLANET_COLORS = {Color.parseColor("#FF8AB4"), Color.parseColor("#7FC8FF"), Color.parseColor("#FFD36B")};
    private final Paint orbitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint planetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final long startTime = System.currentTimeMillis();

    public SolarSystemView(Context context) {
        this(context, null);
    }

    public SolarSystemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        orbitPaint.setStyle(Paint.Style.STROKE);
        orbitPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        orbitPaint.setColor(Color.argb(80, 255, 255, 255));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        float planet = max / 14;
        long elapsed = System.currentTimeMillis() - startTime;
        for (int i = 0; i < 3; i++) {
            float radius = max * (0.45f + 0.25f * i) - planet;
            canvas.drawCircle(cx, cy, radius, orbitPaint);
            // Inner orbits go round faster: 4 s, 6 s and 8 s a turn.
            double angle = 2 * Math.PI * elapsed / (4000.0 + 2000 * i) + i * 2.1;
            planetPaint.setColor(PLANET_COLORS[i]);
            canvas.drawCircle((float) (cx + radius * Math.cos(angle)), (float) (cy + radius * Math.sin(angle)), planet, planetPaint);
        }
    }
}
