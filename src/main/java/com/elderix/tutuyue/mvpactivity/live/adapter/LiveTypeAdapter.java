/*
 * Adapter for room types. Each row shows the type's icon, loaded from group_values, and its name,
 * taken from group_key.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.RoomType;

import java.util.List;

public class LiveTypeAdapter extends BaseQuickAdapter<RoomType, BaseViewHolder> {

    public LiveTypeAdapter(@Nullable List<RoomType> data) {
        super(R.layout.layout_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomType item) {

        // group_values is used as the image address and group_key as the label.
        ImageLoader.displayImg(mContext, item.getGroup_values(), ((ImageView) helper.getView(R.id.iv_type)));
        helper.setText(R.id.tv_type_name, item.getGroup_key());

    }


}
