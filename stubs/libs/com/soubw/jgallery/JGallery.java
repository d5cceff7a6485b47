// Stand-in for soubw's JGallery: a paged image gallery that loads each path with Glide over its placeholder.
package com.soubw.jgallery;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.soubw.jgallery.config.PageTransformer;
import com.soubw.jgallery.listener.OnJGalleryClickListener;

public class JGallery extends FrameLayout {

    private final ViewPager viewPager;
    private String[] paths = new String[0];
    private Object[] placeholders = new Object[0];
    private OnJGalleryClickListener listener;

    public JGallery(Context context) {
        this(context, null);
    }

    public JGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Object placeholder = position < placeholders.length ? placeholders[position] : null;
                String path = paths[position];
                if (TextUtils.isEmpty(path)) {
                    if (placeholder instanceof Integer) {
                        imageView.setImageResource((Integer) placeholder);
                    }
                } else if (placeholder instanceof Integer) {
                    Glide.with(imageView).load(path).placeholder((Integer) placeholder).into(imageView);
                } else {
                    Glide.with(imageView).load(path).into(imageView);
                }
                imageView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.OnClick(v, position);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    /**
     * The types argument is ignored; every path is loaded as an image through Glide.
     */
    public void setData(String[] paths, Object[] types, Object[] placeholders) {
        this.paths = paths == null ? new String[0] : paths;
        this.placeholders = placeholders == null ? new Object[0] : placeholders;
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * The chosen transformer is ignored and the pager's transformer is cleared, so pages always
     * use ViewPager's default slide, whereas JGallery applies the transformer it is given.
     */
    public void setPageTransformer(PageTransformer pageTransformer) {
        viewPager.setPageTransformer(false, null);
    }

    public void setOnJGalleryClickListener(OnJGalleryClickListener listener) {
        this.listener = listener;
    }
}
