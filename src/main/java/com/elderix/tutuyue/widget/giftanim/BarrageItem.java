/*
 * Builds one scrolling barrage entry from a MsgBean. The constructor inflates the item layout and
 * caches its child views, and setData fills them in one of two styles chosen by getOtherTip. The
 * "1" style loads the image at getHeadUrl asynchronously as the background and shows only the
 * content text. Any other value shows the gift image, the user name and the content, then measures
 * the info row so the caller can read measuredWidth. BarrageView creates the item, calls setData,
 * then reads moveSpeed, verticalPos and measuredWidth to place and animate it.
 */
package com.elderix.tutuyue.widget.giftanim;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.widget.ninegrid.NineGridTestLayout;

public class BarrageItem extends FrameLayout {

    public String text;
    public int textSize;
    public int textColor;
    /**
     * Set by BarrageView before the item is shown, and passed to AnimUtil.barrageAnim.
     */
    public int moveSpeed;
    /**
     * Top margin in pixels inside BarrageView, a multiple of its row height.
     */
    public int verticalPos;

    private TextView tv_content, tv_content2;
    private ImageView img_gift;
    private View bgView;
    /**
     * Natural width in pixels of the info row, written only by the non-"1" branch of setData and
     * passed to AnimUtil.barrageAnim.
     */
    public int measuredWidth;
    private RelativeLayout rel_bg;
    private TextView nickTv, descTv;
    private ImageView bigIv, smallIv, extIv, headIv;
    private LinearLayout ll_info;
    private MsgBean model;


    public BarrageItem(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_barrage_layout, this);
        initView(view);
    }

    private void initView(View view) {
        rel_bg = view.findViewById(R.id.rel_bg);
        nickTv = view.findViewById(R.id.tv_nick);
        descTv = view.findViewById(R.id.tv_desc);
        bigIv = view.findViewById(R.id.iv_gift_big);
        smallIv = view.findViewById(R.id.iv_gift_small);
        extIv = view.findViewById(R.id.iv_ext);
        headIv = view.findViewById(R.id.iv_head);
        ll_info = view.findViewById(R.id.ll_info);

        bgView = view.findViewById(R.id.iv_bg);
        tv_content = view.findViewById(R.id.tv_content);
        img_gift = view.findViewById(R.id.img_gift);
        tv_content2 = view.findViewById(R.id.tv_content2);
    }

    /**
     * A null bean is ignored and leaves the previous content in place. Exceptions thrown while
     * filling the views are caught and dropped, so the item can end up partly filled.
     */
    public void setData(MsgBean itemModel) {
        if (null == itemModel) {
            return;
        }
        try {
            this.model = itemModel;
            // Only the exact string "1" selects the background style; null or any other value
            // takes the gift style.
            if ("1".equals(itemModel.getOtherTip())) {
                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The callback runs after setData has returned, so the background and text appear
                // later than the rest.
                Glide.with(getContext())
                        .load(itemModel.getHeadUrl())
                        .apply(options)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                NineGridTestLayout.drawableToBitmap(resource);
                                bgView.setBackground(resource);
                                img_gift.setVisibility(GONE);
                                tv_content2.setVisibility(GONE);
                                String textcontext = itemModel.getContent();
                                // "<" opens an orange font tag and ">" closes it. ">" becomes "%"
                                // first because the inserted opening tag has its own ">", which a
                                // later ">" pass would turn into a closing tag. For example, "Hi
                                // <Tom> sent" becomes "Hi <Tom% sent", then "Hi <font
                                // color='#FFAF00'>Tom% sent", then "Hi <font
                                // color='#FFAF00'>Tom</font> sent".
                                String convertText = textcontext.replaceAll(">", "%");
                                convertText = convertText.replaceAll("<", "<font color='#FFAF00'>");
                                convertText = convertText.replaceAll("%", "</font>");
                                tv_content.setText(Html.fromHtml(convertText));
                            }
                        });

            } else {
                img_gift.setVisibility(VISIBLE);
                ll_info.setBackgroundResource(R.drawable.gift_bg);
                tv_content2.setVisibility(VISIBLE);
                ImageLoader.displayImg(getContext(), itemModel.getHeadUrl(), img_gift);
                String giftcontext = itemModel.getContent();
                String convertText = giftcontext.replaceAll(">", "%");
                convertText = convertText.replaceAll("<", "<font color='#FFAF00'>");
                convertText = convertText.replaceAll("%", "</font>");
                tv_content2.setText(Html.fromHtml(convertText));
                // The user name goes through the same bracket conversion and fills the first line,
                // while the content goes to the second.
                String textcontext = itemModel.getUserName();
                convertText = textcontext.replaceAll(">", "%");
                convertText = convertText.replaceAll("<", "<font color='#FFAF00'>");
                convertText = convertText.replaceAll("%", "</font>");
                tv_content.setText(Html.fromHtml(convertText));

                // Measuring with UNSPECIFIED in both directions gives the row's natural size with
                // no width limit, so the reported width covers the full text.
                int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                ll_info.measure(w, h);
                // BarrageView calls setData before attaching the item, so the new width is applied
                // at its first layout.
                ViewGroup.LayoutParams layoutParams = bgView.getLayoutParams();
                layoutParams.width = ll_info.getMeasuredWidth();
                measuredWidth = ll_info.getMeasuredWidth();
            }

        } catch (Exception e) {
        }
    }

    public MsgBean getModel() {
        return model;
    }
}
