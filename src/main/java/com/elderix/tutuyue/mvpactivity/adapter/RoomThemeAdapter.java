/*
 * Shows each RoomTypeBean as a text chip in an item_room_theme row, styled by its isSelect flag.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.baseKey.RoomTypeBean;

import java.util.List;

public class RoomThemeAdapter extends BaseQuickAdapter<RoomTypeBean, BaseViewHolder> {
    private Context context;

    public RoomThemeAdapter(List<RoomTypeBean> list, Context context) {
        super(R.layout.item_room_theme, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomTypeBean item) {
         TextView tv=helper.getView(R.id.tv_name);
        tv.setText(item.getGroup_key());
        // Selected chips get white text on shape_app_color and others color_5A5859 on
        // shape_f7f5f6; both branches set color and background so a recycled row never keeps the
        // previous item's style.
        if(item.isSelect()){
            tv.setTextColor(ColorUtils.getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_app_color);
        }else {
            tv.setTextColor(ColorUtils.getColor(R.color.color_5A5859));
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_f7f5f6);
        }

    }
}
