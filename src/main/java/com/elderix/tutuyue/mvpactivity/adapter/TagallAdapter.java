/*
 * Binds each LablesTextData to an item_tag_theme chip that shows its group value. The chip's look
 * follows the item's checked flag: white text on the app-colour shape when checked, and dark grey
 * text on a light shape otherwise. A change to isChecked shows only after the row is bound again.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.project.model.LablesTextData;
import com.elderix.tutuyue.R;

import java.util.List;

public class TagallAdapter extends BaseQuickAdapter<LablesTextData, BaseViewHolder> {
    private Context context;

    public TagallAdapter(List<LablesTextData> data, Context context) {
        super(R.layout.item_tag_theme, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LablesTextData item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getGroup_values());
        // Both branches set the colour and the background, so a recycled chip does not keep the
        // other state's look.
        if (item.isChecked()) {
            tv_name.setTextColor(ColorUtils.getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_app_color);
        } else {
            tv_name.setTextColor(ColorUtils.getColor(R.color.color_5A5859));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_f7f5f6);
        }
    }
}
