/*
 * A tag-style row that inflates its layout into itself, binds an icon, a text and a background,
 * and fills them from the values given to the five-argument constructor. Only that constructor
 * inflates and binds. The other constructors leave the bound fields null and show nothing from the
 * layout. The int arguments are resource ids, not raw colours or bitmaps.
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

import com.elderix.tutuyue.R;

public class BiaoqianView extends LinearLayout {
    @BindView(R.id.im_left)
    ImageView imLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.lin_bg)
    LinearLayout linBg;
    private String content;
    private int bg;
    private int leftIcon;
    private int textColor;


    public BiaoqianView(Context context) {
        super(context);
    }

    /**
     * bg and leftIcon are drawable resource ids and textColor is a colour resource id, resolved
     * later through getResources().getColor.
     */
    public BiaoqianView(Context context, String content, int bg,int leftIcon,int textColor) {
        super(context);
        this.content = content;
        this.bg = bg;
        this.leftIcon=leftIcon;
        this.textColor=textColor;
        View headerBigLoveView = LayoutInflater.from(context).inflate(R.layout.biaoqian_view, this);
        // Binding has to come after inflation because the fields are looked up among the inflated
        // children; calling inttView before this line would hit null fields.
        ButterKnife.bind(this, headerBigLoveView);
        inttView();
    }

    private void inttView() {
        imLeft.setImageResource(leftIcon);
        linBg.setBackgroundResource(bg);
        tvContent.setText(content);
        // getColor expects a colour resource id, so passing an ARGB value here would fail to
        // resolve.
        tvContent.setTextColor(getResources().getColor(textColor));
    }

    public BiaoqianView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BiaoqianView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
