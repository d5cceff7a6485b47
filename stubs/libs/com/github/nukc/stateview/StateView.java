// Stand-in for nukc's StateView: a view laid over a container that shows loading, empty or retry states.
package com.github.nukc.stateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private View mLoadingView;
    private View mEmptyView;
    private View mRetryView;
    private OnRetryClickListener mRetryClickListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setClickable(true);
        setBackgroundColor(Color.WHITE);
    }

    public static StateView inject(View view) {
        // This stub throws for a view that is not a ViewGroup, while the library's inject(View)
        // falls back to the view's parent when that parent is a ViewGroup.
        if (!(view instanceof ViewGroup)) {
            throw new IllegalArgumentException("StateView needs a ViewGroup");
        }
        ViewGroup parent = (ViewGroup) view;
        StateView stateView = new StateView(parent.getContext());
        if (parent instanceof LinearLayout) {
            parent.addView(stateView, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            parent.addView(stateView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return stateView;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public View showLoading() {
        if (mLoadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            mLoadingView = centered(progressBar);
        }
        return show(mLoadingView);
    }

    public View showEmpty() {
        if (mEmptyView == null) {
            // Built in code from a plain label, where the library inflates its own empty, retry
            // and loading layouts, which an app can replace.
            mEmptyView = centered(label("-"));
        }
        return show(mEmptyView);
    }

    public View showRetry() {
        if (mRetryView == null) {
            mRetryView = centered(label("\u21bb"));
            mRetryView.setOnClickListener(v -> {
                if (mRetryClickListener != null) {
                    showLoading();
                    mRetryClickListener.onRetryClick();
                }
            });
        }
        return show(mRetryView);
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private View centered(View view) {
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        return view;
    }

    private View show(View target) {
        for (View view : new View[]{mLoadingView, mEmptyView, mRetryView}) {
            if (view != null) {
                view.setVisibility(view == target ? VISIBLE : GONE);
            }
        }
        setVisibility(VISIBLE);
        bringToFront();
        return target;
    }
}
