/*
 * Draws 60 short tick marks evenly around a circle of fixed radius centred in the view, using a 2
 * px stroked, anti-aliased paint that every constructor sets up the same way.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.elderix.tutuyue.R;

public class ClockView extends View {
    private  Paint mPaint;
    /**
     * The distance in pixels from the view centre to the outer end of each tick; it is fixed and
     * not read from attributes.
     */
    private int radius=200;
    public ClockView(Context context) {
        super(context);
        initPaint();
    }

    public ClockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ClockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
    /**
     * 初始化画笔
     */
    private void initPaint() {
        // 创建画笔
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.color_333333));// 画笔颜色
        mPaint.setStyle(Paint.Style.STROKE);// 画笔风格，空心
        mPaint.setStrokeWidth(2);// 画笔宽度
        mPaint.setAntiAlias(true);// 设置抗锯齿
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画钟表的刻度线
        drawClockScale(canvas);
    }
    /**
     * 画钟表的刻度线
     */
    private void drawClockScale(Canvas canvas) {
        int mX = getWidth() / 2;
        // With a height of 600, the centre is at 300, so ticks run from y 100 to 115.
        int startY = getHeight() / 2 - radius;// 刻度线起点y
        int stopY = startY + 15;// 刻度线终点y，刻度线长15
        // 60 steps of 6 degrees make 360, so each tick marks one minute and the canvas ends back
        // at its starting rotation.
        for (int i = 0; i < 60; i++) {
            canvas.drawLine(mX, startY, mX, stopY, mPaint);
            canvas.rotate(6, getWidth() / 2, getHeight() / 2);// 画布开始旋转6度
        }
    }
}
