/*
 * A small badge that inflates its own layout, loads an image from a URL into the left ImageView
 * and shows a count next to it. Only the three-argument constructor inflates, binds and fills the
 * views. The other constructors leave the fields null.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;

public class BiaoqianView2 extends LinearLayout {
    @BindView(R.id.im_left)
    ImageView imLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String url;
    private int count;


    public BiaoqianView2(Context context) {
        super(context);
    }

    /**
     * url is handed to ImageLoader as given, and count only appears as text.
     */
    public BiaoqianView2(Context context, String url, int count) {
        super(context);
        this.url = url;
        this.count = count;
        View headerBigLoveView = LayoutInflater.from(context).inflate(R.layout.biaoqian_view2, this);
        ButterKnife.bind(this, headerBigLoveView);
        inttView();
    }

    private void inttView() {
        // The count gets an "x" prefix, so a count of 3 shows as "x3" and 0 shows as "x0".
        tvContent.setText("x" + count);
        // getContext() here is the context passed to the constructor and is used for the image
        // load.
        ImageLoader.displayImg(getContext(), url, imLeft);
    }

    public BiaoqianView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BiaoqianView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
