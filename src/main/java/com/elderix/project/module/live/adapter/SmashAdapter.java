/*
 * Binds each SmashData item of a three-column grid to a cell holding a static egg image, two SVGA
 * animation views and a goods image. The egg flag picks between a per-position egg animation and a
 * static open-egg picture. The hammer flag then overrides that by playing a one-shot hammer
 * animation and hiding the goods image; without it, the goods image shows when the item has a URL.
 * When the hammer animation finishes, the adapter reports the item's position to the registered
 * listener.
 */
package com.elderix.project.module.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.listen.PlaySvgaListener;
import com.elderix.project.model.SmashData;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SmashAdapter extends BaseQuickAdapter<SmashData, BaseViewHolder> {
    /**
     * Optional; while it is null, finished hammer animations are not reported to anyone.
     */
    private PlaySvgaListener playSvgaListener;

    public void setPlaySvgaListener(PlaySvgaListener playSvgaListener) {
        this.playSvgaListener = playSvgaListener;
    }

    /**
     * Cell side length: screen width minus 76 for outer margins and spacing, split into three
     * columns with integer division. On a 1080-wide screen that is (1080 - 76) / 3 = 334. It is
     * computed once, when the adapter is constructed.
     */
    int width = (UiUtil.getScreenWidth() - 16 - 16 - 22 - 22) / 3;

    public SmashAdapter(@Nullable List<SmashData> data) {
        super(R.layout.item_smash, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmashData item) {
        SVGAImageView svgaImg = helper.getView(R.id.svgaImg);
        SVGAImageView svgaImg2 = helper.getView(R.id.svgaImg2);
        ImageView imageView = helper.getView(R.id.iv_egg);
        // One width-by-width params object is given to all three views so they stack as equal
        // squares in the cell.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        svgaImg.setLayoutParams(params);
        svgaImg2.setLayoutParams(params);
        imageView.setLayoutParams(params);
        if (item.isShowEgg()) {
            imageView.setVisibility(View.GONE);
            svgaImg.setVisibility(View.VISIBLE);
            SVGAParser svgaParser = new SVGAParser(mContext);
            // The asset name depends on the row, so position 2 loads golden_egg2.svga. The
            // animation starts only after parsing completes.
            svgaParser.parse("golden_egg" + helper.getAdapterPosition() + ".svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImg.setImageDrawable(drawable);
                    svgaImg.startAnimation();
                }

                // A parse failure is ignored, so the view keeps whatever drawable it already had.
                @Override
                public void onError() {

                }
            });
        } else {
            svgaImg.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_open_egg);
        }
        // This block runs after the egg branch and overrides it: the static egg is hidden again
        // even when the egg branch just showed it.
        if (item.isChui()) {
            // In this adapter's setGone the flag means visible, so false hides the goods image
            // while the hammer plays.
            helper.setGone(R.id.iv_goods, false);
            imageView.setVisibility(View.GONE);
            svgaImg2.setVisibility(View.VISIBLE);
            // A single loop lets the animation end, which is what triggers onFinished in the
            // callback set below.
            svgaImg2.setLoops(1);

            SVGAParser svgaParser = new SVGAParser(mContext);
            svgaParser.parse("chuizi.svga", new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImg2.setImageDrawable(drawable);
                    svgaImg2.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } else {
            svgaImg2.setVisibility(View.GONE);
            // Without a goods URL the goods view is hidden explicitly, so a recycled cell does not
            // keep its previous visibility.
            if (ObjectUtils.isNotEmpty(item.getGoodsImgUrl())) {
                helper.setGone(R.id.iv_goods, true);
                ImageLoader.displayImg(mContext, item.getGoodsImgUrl(), (ImageView) helper.getView(R.id.iv_goods));
            } else {
                helper.setGone(R.id.iv_goods, false);
            }

        }
        // Set on every bind, replacing any callback left on the recycled view; only onFinished
        // does anything.
        svgaImg2.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onFinished() {
                if (playSvgaListener != null) {
                    // The position is read when the animation ends, not when the item was bound,
                    // so it reflects the holder's place at that moment.
                    playSvgaListener.onFinished(helper.getAdapterPosition());
                }
            }

            @Override
            public void onPause() {

            }
        });
    }
}
