/*
 * Binds each TagAllBean into a single tag image and picks one of two image URLs from the item's
 * checked flag, so the same tag can look selected or unselected.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.baseKey.TagAllBean;

import java.util.List;

public class TagAllAdapter extends BaseQuickAdapter<TagAllBean, BaseViewHolder> {

    public TagAllAdapter(@Nullable List<TagAllBean> data) {
        super(R.layout.item_tag_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagAllBean item) {
        // Unchecked items use group_values_two and checked ones use group_values_one, so toggling
        // isChecked and rebinding the row swaps the image.
        if (!item.isChecked()){
            ImageLoader.displayImg(mContext, item.getGroup_values_two(), helper.getView(R.id.iv_tag));
        }else {
            ImageLoader.displayImg(mContext, item.getGroup_values_one(), helper.getView(R.id.iv_tag));
        }
    }
}
