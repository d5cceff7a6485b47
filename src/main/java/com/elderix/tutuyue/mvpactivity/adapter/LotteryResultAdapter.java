/*
 * Binds lottery result rows, each with a gift image and the gift name followed by x and the count.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.ActiDataBean;
import com.elderix.tutuyue.utils.AppLog;

import java.util.List;

/**
 * 游戏开奖结果
 */
public class LotteryResultAdapter extends BaseQuickAdapter<ActiDataBean, BaseViewHolder> {
    public LotteryResultAdapter(@Nullable List<ActiDataBean> data) {
        super(R.layout.item_lottery_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiDataBean item) {
        ImageView imageView = helper.getView(R.id.iv_gift);
        ImageLoader.displayImg(mContext,item.getGfit_pic(),imageView);
        // Logs the name on every bind.
        AppLog.e("名字："+item.getName());
        // Only the part before the first & is kept, e.g. name A&B with number 2 shows Ax2; getName
        // must not be null.
        if(item.getName().contains("&")){
            helper.setText(R.id.tv_name,item.getName().split("&")[0]+"x"+item.getNumber());
        }else {
            helper.setText(R.id.tv_name,item.getName()+"x"+item.getNumber());
        }

    }
}
