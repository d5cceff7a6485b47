/*
 * Binds each SysSignData into an item_sign cell showing its day label, gift icon, and gift name
 * with count, a highlighted or plain background from the item's isSelect flag, and a tag image
 * chosen by signType.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.SysSignData;

import java.util.List;

public class SignDialogAdapter extends BaseQuickAdapter<SysSignData, BaseViewHolder> {
    private int selectedPosition = -1;
    public SignDialogAdapter(@Nullable List<SysSignData> data) {
        super(R.layout.item_sign, data);
    }

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, SysSignData item) {
        helper.setText(R.id.tv_day,item.getDaynameshow());
        ImageView giftImg = helper.getView(R.id.iv_gift);
        ImageLoader.displayImg(mContext, item.getGift_icon(), giftImg,R.drawable.icon_default_cover, R.drawable.icon_default_cover);
        // Name and count are joined with a literal X, so a gift named Rose with number 3 shows
        // RoseX3.
        helper.setText(R.id.tv_name,item.getGift_name()+"X"+item.getGiftnumber());
        if (item.isSelect()){
            helper.itemView.setBackgroundResource(R.drawable.bg_sign_checked);
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.color_FF6903));
        }else {
            // Colour 0 is fully transparent, which clears the checked background that a recycled
            // cell may still carry.
            helper.itemView.setBackgroundColor(0);
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.color_888888));
        }
        // signType 0 hides the tag, 1 shows has_sign and 2 shows not_sign; for any other value the
        // tag keeps whatever the recycled cell last had.
        if (item.getSignType() == 0){
            helper.setGone(R.id.iv_tag, false);
        }else if (item.getSignType() == 1){
            helper.setGone(R.id.iv_tag, true);
            helper.setImageResource(R.id.iv_tag, R.drawable.has_sign);
        }else if (item.getSignType() == 2){
            helper.setGone(R.id.iv_tag, true);
            helper.setImageResource(R.id.iv_tag, R.drawable.not_sign);
        }
    }

}
