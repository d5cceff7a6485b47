/*
 * Renders the view's drawable as a circle by filling a circle with a BitmapShader instead of
 * clipping the canvas. onDraw gets a bitmap through getBitmap, scales it to cover the padded
 * content box, centres it there and draws a circle whose diameter is the shorter side. The paint
 * and the matrix are reused on every draw, but the shader is built anew each time.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Draws its image center-cropped into the largest circle that fits the view.
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The super onDraw is never called, so the ImageView's scale type and image matrix have no
        // effect here.
        Bitmap bitmap = getBitmap(getDrawable());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable, or when padding leaves no room, nothing is drawn in onDraw.
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Taking the larger ratio makes the bitmap cover the box: a 200x100 box and a 100x100
        // bitmap give max(2, 1) = 2, so the bitmap is 200x200 and the extra height is cropped.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        shaderMatrix.reset();
        shaderMatrix.setScale(scale, scale);
        // In the same example the y offset is paddingTop + (100 - 200) / 2 = paddingTop - 50,
        // which centres the 200 px image on the 100 px box.
        shaderMatrix.postTranslate(getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2f,
                getPaddingTop() + (height - bitmap.getHeight() * scale) / 2f);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        // In the 200x100 example the radius is 50, so only the middle 100x100 of the scaled image
        // shows.
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, bitmapPaint);
    }

    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A ColorDrawable is one colour and has no intrinsic size, so a 2x2 bitmap is enough to
        // fill the shader.
        int w = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
        int h = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size are drawn at the view's size, at least 1 px, because
        // createBitmap rejects a zero size, which would happen before layout.
        if (w <= 0 || h <= 0) {
            w = Math.max(1, getWidth());
            h = Math.max(1, getHeight());
        }
        // For any drawable that is not a BitmapDrawable, a new bitmap is allocated on every draw.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
