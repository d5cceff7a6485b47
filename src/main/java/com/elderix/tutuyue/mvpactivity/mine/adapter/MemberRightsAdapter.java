/*
 * Binds each MemberRightsResponse to an item_menber_rights row with an image and the group name.
 * The create_sys value decides which field supplies the image URL.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.MemberRightsResponse;

import java.util.List;

public class MemberRightsAdapter extends BaseQuickAdapter<MemberRightsResponse, BaseViewHolder> {

    public MemberRightsAdapter(@Nullable List<MemberRightsResponse> data) {
        super(R.layout.item_menber_rights, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberRightsResponse item) {
        // A create_sys of "0" loads the image from group_values, and any other value loads it from
        // group_values_one; "1", for example, picks group_values_one. Because equals is called on
        // the field, create_sys must be non-null or binding throws a NullPointerException.
        if(item.getCreate_sys().equals("0")){
            ImageLoader.displayImg(mContext, item.getGroup_values(), helper.getView(R.id.iv_member),
                    R.drawable.icon_default_cover, R.drawable.icon_default_cover);
        }else{
            ImageLoader.displayImg(mContext, item.getGroup_values_one(), helper.getView(R.id.iv_member),
                    R.drawable.icon_default_cover, R.drawable.icon_default_cover);
        }
        helper.setText(R.id.tv_member, item.getGroup_name());
    }
}
