/*
 * Shows a full-screen swipeable set of images described by the launching intent: a URL list, a
 * start index and an optional "result" string. When result is non-empty, each page decodes a
 * bitmap from the assets folder using a name built from the URL and result. Otherwise Glide loads
 * the URL itself. A counter shows "current/total" and follows page changes, and tapping any image
 * closes the screen.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.utils.CommonUtils;

import java.util.List;

public class ShowImageActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * The URL list, start index and result value all come from the intent in initView.
     */
    private List<String> mUrlsList;
    private int currentPosition;
    private String result;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Defaults to the first image when the extra is absent.
        currentPosition = intent.getIntExtra("currentPosition", 0);
        mUrlsList = intent.getStringArrayListExtra("urlList");
        result = intent.getStringExtra("result");
        // With no URLs the pager gets no adapter and the counter is never set.
        if (mUrlsList == null || mUrlsList.size() == 0) {
            return;
        }
        try {
            mViewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return mUrlsList != null ? mUrlsList.size() : 0;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    // Each page's view is also its key object, so the pager can identify pages by
                    // identity.
                    return view == object;
                }

                @Override
                @NonNull
                public Object instantiateItem(@NonNull ViewGroup container, int position) {

                    PhotoView photoView = new PhotoView(ShowImageActivity.this);
                    String url = mUrlsList.get(position);
                    if (!TextUtils.isEmpty(result)) {
                        String pic = CommonUtils.getTypeByPicUrl(url);
                        // The asset path joins the type derived from the URL with result. For
                        // example, type "cat" and result "1" give "ani_emoji/cat_1.png".
                        Bitmap bitmap = CommonUtils.getImageFromAssetsFile(ShowImageActivity.this, "ani_emoji/" + pic + "_" + result + ".png");
                        photoView.setImageBitmap(bitmap);
                    } else {
                        Glide.with(ShowImageActivity.this).load(url).into(photoView);
                    }
                    // The same view is added to the container and returned, which is what
                    // isViewFromObject relies on.
                    container.addView(photoView);
                    photoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    return photoView;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    // Removes pages the pager no longer keeps around the current one.
                    container.removeView((View) object);
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    // POSITION_NONE tells the pager to rebuild every page when the data set is
                    // reported changed, instead of reusing existing pages.
                    return POSITION_NONE;
                }
            });
            // Jumps to the start page without a scroll animation.
            mViewPager.setCurrentItem(currentPosition, false);
            // Positions start at 0 and the counter starts at 1; for example, index 2 of 5 URLs
            // shows "3/5".
            tvCount.setText((currentPosition + 1) + "/" + mUrlsList.size());
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    currentPosition = position;
                    // Keeps currentPosition and the counter in step with each page the user swipes
                    // to.
                    tvCount.setText((currentPosition + 1) + "/" + mUrlsList.size());
                }
            });
        } catch (Exception e) {
            // Any exception during pager setup is printed, and the screen keeps whatever was set
            // before the failure.
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


}
