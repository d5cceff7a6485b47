/*
 * Renders selectable skill types as icon-and-name cells, marks the checked one with an outlined
 * background, and badges each cell by its audit state.
 */
package com.elderix.tutuyue.mvpactivity.main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.TypeBean;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

    public TypeAdapter(@Nullable List<TypeBean> data) {
        super(R.layout.layout_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        // In this adapter group_values holds the icon URL and group_key the displayed name.
        ImageLoader.displayImg(mContext, item.getGroup_values(), ((ImageView) helper.getView(R.id.iv_type)));
        helper.setText(R.id.tv_type_name, item.getGroup_key());
        // Both branches set the background, so a recycled cell loses any earlier selection
        // outline.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.ll_skill_item, R.drawable.shape_skill_type_line);
        } else {
            helper.setBackgroundColor(R.id.ll_skill_item, UiUtil.getColor(mContext, R.color.app_white));
        }
        // Only states 61 and 60 get a badge. Any other state makes the badge invisible while
        // keeping its space.
        if (item.getAudit_state() == 61) {
            //已认证
            helper.setVisible(R.id.iv_state, true);
            helper.setImageResource(R.id.iv_state, R.drawable.icon_skill_renzheng);
        } else if (item.getAudit_state() == 60) {
            //状态60 审核状态
            helper.setVisible(R.id.iv_state, true);
            helper.setImageResource(R.id.iv_state, R.drawable.icon_skill_shenhe);
        } else {
            helper.setVisible(R.id.iv_state, false);
        }
    }
}
