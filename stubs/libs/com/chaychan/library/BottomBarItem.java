// Stand-in for chaychan's BottomBarItem: one bottom tab whose child views follow its selection, with a badge.
package com.chaychan.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class BottomBarItem extends LinearLayout {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int unreadNum;
    private String msg;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setWillNotDraw(false);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Only the selected state changes here. The library's item also swaps its icon and text colour
     * between the normal and selected values read from its XML attributes, which this stub's
     * constructor ignores.
     */
    void setStatus(boolean isSelected) {
        setSelected(isSelected);
    }

    void setUnreadNum(int unreadNum) {
        this.unreadNum = Math.max(0, unreadNum);
        invalidate();
    }

    void setMsg(String msg) {
        this.msg = msg;
        invalidate();
    }

    void hideNotify() {
        unreadNum = 0;
        msg = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f + 14 * density;
        float cy = 8 * density;
        if (unreadNum > 0) {
            String text = unreadNum > 99 ? "99+" : String.valueOf(unreadNum);
            float radius = 8 * density;
            float half = Math.max(radius, textPaint.measureText(text) / 2 + 4 * density);
            canvas.drawRoundRect(new RectF(cx - half, cy - radius, cx + half, cy + radius), radius, radius, badgePaint);
            canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        } else if (msg != null) {
            if (msg.isEmpty()) {
                canvas.drawCircle(cx, cy, 4 * density, badgePaint);
            } else {
                float radius = 8 * density;
                float half = Math.max(radius, textPaint.measureText(msg) / 2 + 4 * density);
                canvas.drawRoundRect(new RectF(cx - half, cy - radius, cx + half, cy + radius), radius, radius, badgePaint);
                canvas.drawText(msg, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
        }
    }
}
