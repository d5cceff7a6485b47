// Stand-in for PhotoView: an image view that zooms with a pinch or a double tap and pans when zoomed.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > 1f) {
                    zoom.reset();
                    scale = 1f;
                } else {
                    scale = 2f;
                    zoom.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) {
                    return false;
                }
                zoom.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    private void apply() {
        if (scale <= 1f) {
            zoom.reset();
            scale = 1f;
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        Matrix base = new Matrix();
        if (getDrawable() != null) {
            android.graphics.RectF src = new android.graphics.RectF(0, 0,
                    getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            android.graphics.RectF dst = new android.graphics.RectF(0, 0, getWidth(), getHeight());
            base.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        base.postConcat(zoom);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(base);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled || scale > 1f;
    }
}
