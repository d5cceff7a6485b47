/*
 * Fills each packet_detail_adapter row from an AllPacketBean with the receiver's picture, name,
 * amount and a formatted creation time.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.AllPacketBean;

import java.util.List;

public class PacketDetailAdapter extends BaseQuickAdapter<AllPacketBean,BaseViewHolder> {
    public PacketDetailAdapter(@Nullable List<AllPacketBean> data) {
        super(R.layout.packet_detail_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllPacketBean item) {
        ImageView headImg=helper.getView(R.id.img_head);
        // mContext is the context held by BaseQuickAdapter, since this class keeps none of its
        // own.
        ImageLoader.displayImg(mContext,item.getAccpetuser_pic(),headImg);
        helper.setText(R.id.tv_name,item.getAccpetusernmae());
        helper.setText(R.id.tv_coin,item.getOne_number());
        // createtime must be a decimal string of epoch milliseconds; Long.valueOf throws
        // NumberFormatException on null or non-numeric text, which would fail the bind of this
        // row.
        String timeStr= TimeUtils.millis2String(Long.valueOf(item.getCreatetime()));
        helper.setText(R.id.tv_time,timeStr);
    }

}
