/*
 * Binds selectable count options to shaicount_adapter rows. Each count is shown with a "个" suffix,
 * and only a selected option gets select_count_bg on frm_bg.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.ShaiSelectCount;

import java.util.List;

public class ShaiCountAdapter extends BaseQuickAdapter<ShaiSelectCount, BaseViewHolder> {

    public ShaiCountAdapter(List<ShaiSelectCount> list, Context context) {
        super(R.layout.shaicount_adapter, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShaiSelectCount item) {
        helper.setText(R.id.tv_count, item.getCount() + "个");
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.frm_bg, R.drawable.select_count_bg);
        } else {
            // Resource id 0 removes the background entirely. This is needed because a recycled row
            // may still carry the selected drawable.
            FrameLayout frameLayout = helper.getView(R.id.frm_bg);
            frameLayout.setBackgroundResource(0);

        }
    }
}
