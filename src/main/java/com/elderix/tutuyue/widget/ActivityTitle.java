package com.elderix.tutuyue.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elderix.tutuyue.R;

/**
 * Title bar: a back button on the left, the title in the middle and an optional text action on
 * the right. Back finishes the hosting activity unless a return listener is set. The title and
 * the action text can be given in XML with app:at_title and app:at_more_text.
 */
public class ActivityTitle extends RelativeLayout {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvMore;

    public ActivityTitle(Context context) {
        this(context, null);
    }

    public ActivityTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_activity_title, this);
        ivBack = (ImageView) findViewById(R.id.iv_title_back);
        tvTitle = (TextView) findViewById(R.id.tv_title_text);
        tvMore = (TextView) findViewById(R.id.tv_title_more);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActivityTitle);
            setTitle(a.getString(R.styleable.ActivityTitle_at_title));
            setMoreText(a.getString(R.styleable.ActivityTitle_at_more_text));
            a.recycle();
        }
        ivBack.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMoreText(String text) {
        tvMore.setText(text);
    }

    public void setMoreTextColor(int color) {
        tvMore.setTextColor(color);
    }

    public void setMoreListener(OnClickListener listener) {
        tvMore.setOnClickListener(listener);
    }

    public void setReturnListener(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }
}
