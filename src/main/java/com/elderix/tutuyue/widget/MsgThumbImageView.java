/*
 * Glide loads the picture into this view at the given size, centre-cropped. When a mask has been
 * set, onDraw draws the picture into an offscreen layer and composites the mask over it with
 * DST_IN, so only pixels under the opaque parts of the mask remain. Without a mask the view draws
 * as a plain ImageView.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Message picture thumbnail: loads a picture by path or url and shows it through the shape of a
 * mask drawable (the bubble's rounded background).
 */
public class MsgThumbImageView extends AppCompatImageView {
    private Drawable mask;
    private final Paint maskPaint = new Paint();

    public MsgThumbImageView(Context context) {
        super(context);
        init();
    }

    public MsgThumbImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // DST_IN keeps what is already in the layer (the picture), weighted by the alpha of what
        // is drawn (the mask).
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void loadAsPath(String path, int width, int height, int maskId) {
        // maskId 0 means no mask. The mask is set before the load starts, so the drawing of the
        // loaded picture uses it.
        mask = maskId != 0 ? ContextCompat.getDrawable(getContext(), maskId) : null;
        Glide.with(getContext()).load(path).override(width, height).centerCrop().into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask == null) {
            super.onDraw(canvas);
            return;
        }
        // The first layer holds the picture alone, so the mask cuts only the picture and not what
        // lies behind the view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // Everything drawn into this second layer is composited onto the first through maskPaint's
        // DST_IN when the layer is restored.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint, Canvas.ALL_SAVE_FLAG);
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        // Restoring to the first save pops both layers in order: the mask is applied first, then
        // the masked picture is drawn onto the view's canvas.
        canvas.restoreToCount(save);
    }
}
