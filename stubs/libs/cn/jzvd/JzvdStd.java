// Stand-in for JiaoZiVideoPlayer's JzvdStd: the Jzvd player with a fullscreen button over it.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

public class JzvdStd extends Jzvd {

    public ImageView fullscreenButton;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }
}
