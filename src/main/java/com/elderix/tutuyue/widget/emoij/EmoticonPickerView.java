package com.elderix.tutuyue.widget.emoij;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.elderix.tutuyue.R;

/**
 * Sticker panel: pages of stickers with a page indicator. show() fills it and sends the tapped
 * sticker to the given listener.
 */
public class EmoticonPickerView extends LinearLayout {
    private final ViewPager emotPager;
    private final LinearLayout pageNumberLayout;
    private EmoticonView gifView;
    private IEmoticonSelectedListener listener;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_emoticon_picker, this);
        emotPager = (ViewPager) findViewById(R.id.emoticon_pager);
        pageNumberLayout = (LinearLayout) findViewById(R.id.emoticon_page_indicator);
    }

    /**
     * The listener of the latest call gets the taps.
     */
    public void show(IEmoticonSelectedListener listener) {
        this.listener = listener;
        if (gifView == null) {
            gifView = new EmoticonView(getContext(), sticker -> {
                if (this.listener != null) {
                    this.listener.onStickerSelected(sticker);
                }
            }, emotPager, pageNumberLayout);
        }
        gifView.showStickers(0);
    }
}
