// Stand-in for xdanmuku's DanmuContainerView: a strip where each added comment scrolls from right to left.
package com.orzangleli.xdanmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DanmuContainerView extends FrameLayout {


    private static final long FRAME_MS = 16;

    private final Random random = new Random();
    private XAdapter adapter;
    private int speed = 3;
    private int gravity = 7;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            float step = speed * getResources().getDisplayMetrics().density;
            List<View> finished = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (getWidth() == 0) {
                    continue;
                }
                if (child.getTag() == null) {
                    child.setTag(Boolean.TRUE);
                    child.setTranslationX(getWidth());
                    placeInBand(child);
                }
                child.setTranslationX(child.getTranslationX() - step);
                if (child.getTranslationX() + child.getWidth() < 0) {
                    finished.add(child);
                }
            }
            for (View child : finished) {
                removeView(child);
            }
            if (getChildCount() > 0) {
                postDelayed(this, FRAME_MS);
            } else {
                running = false;
            }
        }
    };

    public DanmuContainerView(Context context) {
        this(context, null);
    }

    public DanmuContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
    }

    public void setAdapter(XAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @SuppressWarnings("unchecked")
    public void addDanmu(Object model) {
        if (adapter == null || model == null) {
            return;
        }
        View view = adapter.getView(model, null);
        if (view == null) {
            return;
        }
        view.setTag(null);
        view.setTranslationX(getWidth() > 0 ? getWidth() : 10000);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!running) {
            running = true;
            post(tick);
        }
    }

    private void placeInBand(View child) {
        List<Integer> bands = new ArrayList<>();
        for (int band = 0; band < 3; band++) {
            if ((gravity & (1 << band)) != 0) {
                bands.add(band);
            }
        }
        if (bands.isEmpty()) {
            bands.add(0);
        }
        int band = bands.get(random.nextInt(bands.size()));
        int bandHeight = getHeight() / 3;
        int room = Math.max(0, bandHeight - child.getHeight());
        child.setTranslationY(band * bandHeight + (room > 0 ? random.nextInt(room + 1) : 0));
    }

    public void relesetDanmu() {
        removeCallbacks(tick);
        running = false;
        removeAllViews();
    }
}
