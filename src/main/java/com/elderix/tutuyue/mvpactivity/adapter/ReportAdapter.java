/*
 * Lists ReportActivity.ReportBean reasons in item_report rows, each with a title and a checked or
 * unchecked icon.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.personpage.ReportActivity;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportActivity.ReportBean, BaseViewHolder> {

    public ReportAdapter(@Nullable List<ReportActivity.ReportBean> data) {
        super(R.layout.item_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportActivity.ReportBean item) {
        helper.setText(R.id.tv_title, item.getReportContent());
        // Both branches set the icon because rows are recycled; setting only the checked case
        // would leave a stale check on a reused row.
        if (item.isCheck()) {
            helper.setImageResource(R.id.iv_check, R.drawable.blue_ok);
        }else {
            helper.setImageResource(R.id.iv_check,R.drawable.blue_no_ok);
        }
    }
}
