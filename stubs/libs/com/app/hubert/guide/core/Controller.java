// Stand-in for NewbieGuide's controller: lays the guide pages over the activity; taps page through them.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;

import java.util.List;

public class Controller {

    private static final String PREFS = "newbie_guide";

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final List<GuidePage> guidePages;
    private final OnGuideChangedListener listener;
    private GuideLayout current;
    private int index;

    public Controller(Activity activity, String label, boolean alwaysShow, List<GuidePage> guidePages,
                      OnGuideChangedListener listener) {
        this.activity = activity;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.guidePages = guidePages;
        this.listener = listener;
    }

    public void show() {
        if (activity == null || guidePages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!alwaysShow && label != null && prefs.getBoolean(label, false)) {
            return;
        }
        if (label != null) {
            prefs.edit().putBoolean(label, true).apply();
        }
        index = 0;
        showPage();
        if (listener != null) {
            listener.onShowed(this);
        }
    }

    private void showPage() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (current != null) {
            content.removeView(current);
        }
        current = new GuideLayout(activity, guidePages.get(index));
        current.setOnClickListener(v -> {
            if (index < guidePages.size() - 1) {
                index++;
                showPage();
            } else {
                remove();
            }
        });
        content.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (current == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) current.getParent();
        if (parent != null) {
            parent.removeView(current);
        }
        current = null;
        if (listener != null) {
            listener.onRemoved(this);
        }
    }

    private static class GuideLayout extends FrameLayout {

        private final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setClickable(true);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (page.layoutResId != 0) {
                LayoutInflater.from(context).inflate(page.layoutResId, this, true);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xb2000000);
            int[] own = new int[2];
            getLocationInWindow(own);
            for (int i = 0; i < page.highlightViews.size(); i++) {
                View view = page.highlightViews.get(i);
                int[] location = new int[2];
                view.getLocationInWindow(location);
                RectF rect = new RectF(location[0] - own[0], location[1] - own[1],
                        location[0] - own[0] + view.getWidth(), location[1] - own[1] + view.getHeight());
                canvas.drawRect(rect, clearPaint);
                HighlightOptions options = page.highlightOptions.get(i);
                if (options != null && options.onHighlightDrewListener != null) {
                    options.onHighlightDrewListener.onHighlightDrew(canvas, rect);
                }
            }
        }
    }
}
