/*
 * Builds a white title bar by inflating a shared layout into this RelativeLayout and exposing its
 * back text, centre title, right text, left and right icons and bottom divider as public fields.
 * The setters fill in text, colours, icons and click listeners on those views, and most of them
 * return this so calls can be chained. The right icon and the right text are treated as
 * alternatives: showing one through its click setter hides the other.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.elderix.tutuyue.R;

public class TitleLayout extends RelativeLayout {

    /**
     * Left text view that acts as the back button; every setLeftTextAndClick, setLeftIcon and
     * setBack overload writes to this view.
     */
    public TextView mBackView;

    public TextView mTitleView;

    public TextView mRightTitleView;

    public ImageView mIvLeft;

    public ImageView mIvRight;

    public View     mTitleBarDivider;

    /**
     * Both constructors run ininView, so every view field is filled before any setter can be
     * called.
     */
    public TitleLayout(Context context) {
        super(context);
        ininView();
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ininView();
    }

    private void ininView() {
        // Gives the bar full width and the fixed height from common_title_bar_height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.common_title_bar_height)));
        // Passing true for attachToRoot adds the layout's views as children of this
        // RelativeLayout, which is why findViewById on this can find them below.
        LayoutInflater.from(getContext()).inflate(R.layout.common_title_layout, this, true);
        mBackView = findViewById(R.id.tv_title_back);
        mTitleView = findViewById(R.id.tv_title_view);
        mRightTitleView = findViewById(R.id.tv_title_right);
        mIvLeft = findViewById(R.id.iv_title_left);
        mIvRight = findViewById(R.id.iv_title_right);
        mTitleBarDivider = findViewById(R.id.title_bar_divider);
        setBackgroundResource(R.color.white);
    }

    public TitleLayout setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleLayout setTitle(@StringRes int title) {
        mTitleView.setText(title);
        return this;
    }

    /**
     * Only shows the left icon and attaches the listener; the icon keeps whatever image it already
     * has.
     */
    public void setTitleLeftView(OnClickListener listener) {
        mIvLeft.setVisibility(VISIBLE);
        mIvLeft.setOnClickListener(listener);
    }

    /**
     * Shows the right icon with the given drawable and hides the right text, so these setters
     * never leave both visible.
     */
    public void setTitleRightView(@DrawableRes int res, OnClickListener listener) {
        mIvRight.setImageResource(res);
        mIvRight.setVisibility(VISIBLE);
        mIvRight.setOnClickListener(listener);
        mRightTitleView.setVisibility(GONE);
    }

    /**
     * Same as the overload above but keeps the icon's current image.
     */
    public void setTitleRightView(OnClickListener listener) {
        mIvRight.setVisibility(VISIBLE);
        mIvRight.setOnClickListener(listener);
        mRightTitleView.setVisibility(GONE);
    }

    public TitleLayout setLeftTextAndClick(CharSequence text, OnClickListener listener) {
        mBackView.setText(text);
        mBackView.setOnClickListener(listener);
        mBackView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Passes 0 as the drawable, so the back view's current left drawable is left as it is.
     */
    public TitleLayout setLeftTextAndClick(@StringRes int text, OnClickListener listener) {
        setLeftTextAndClick(text, 0, listener);
        return this;
    }

    /**
     * A text of 0 becomes an empty string, because setText(0) fails the resource lookup. A res of
     * 0 keeps the current drawable. For example, setBack(listener) reaches here with (go_back, 0,
     * listener), so only the text and click change.
     */
    public TitleLayout setLeftTextAndClick(@StringRes int text, @DrawableRes int res, OnClickListener listener) {

        if (text == 0) {
            mBackView.setText("");
        } else {
            mBackView.setText(text);
        }
        mBackView.setOnClickListener(listener);
        mBackView.setVisibility(VISIBLE);
        if (res != 0) {
            mBackView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        }
        return this;
    }

    /**
     * A res of 0 is ignored; any other drawable goes on the left and clears the top, right and
     * bottom drawables.
     */
    public TitleLayout setLeftIcon(@DrawableRes int res) {
        if (res != 0) {
            mBackView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        }
        return this;
    }

    /**
     * Uses the go_back string as the label and keeps the current left drawable.
     */
    public TitleLayout setBack(OnClickListener listener) {
        setLeftTextAndClick(R.string.go_back, listener);
        return this;
    }

    public TitleLayout setBack(@DrawableRes int res, OnClickListener listener) {
        setLeftTextAndClick(R.string.go_back, res, listener);
        return this;
    }

    /**
     * Shows the right text and hides the right icon, so the two setters stay mutually exclusive.
     */
    public TitleLayout setRightTextAndClick(CharSequence text, OnClickListener listener) {
        mRightTitleView.setText(text);
        mRightTitleView.setOnClickListener(listener);
        mRightTitleView.setVisibility(VISIBLE);
        mIvRight.setVisibility(GONE);
        return this;
    }

    public TitleLayout setRightTextAndClick(@StringRes int text, OnClickListener listener) {
        mRightTitleView.setText(text);
        mRightTitleView.setOnClickListener(listener);
        mRightTitleView.setVisibility(VISIBLE);
        mIvRight.setVisibility(GONE);
        return this;
    }

    /**
     * 设置标题右边文字的颜色
     */
    public TitleLayout setRightTextColor(@ColorRes int color) {
        // Resolves the colour resource id to an ARGB value before applying it.
        mRightTitleView.setTextColor(getResources().getColor(color));
        return this;
    }

    /**
     * 设置标题文字颜色
     */

    public TitleLayout setTitleTextColor(@ColorRes int color) {
        mTitleView.setTextColor(getResources().getColor(color));
        return this;
    }

    /**
     * 设置标题栏底部分割线颜色
     */
    public TitleLayout setTitleBarDividerColor(@ColorRes int color) {
        mTitleBarDivider.setBackgroundColor(getResources().getColor(color));
        return this;
    }

    /**
     * Changes only the icon and leaves the right text's visibility untouched; pass VISIBLE,
     * INVISIBLE or GONE.
     */
    public TitleLayout setRightImageVisibility(int visibility) {
        mIvRight.setVisibility(visibility);
        return this;
    }

    public TitleLayout setRightIcon(@DrawableRes int res) {
        mIvRight.setImageResource(res);
        return this;
    }

    /**
     * Returns the same view as the public mIvRight field.
     */
    public ImageView getRightImage() {
        return mIvRight;
    }
}
