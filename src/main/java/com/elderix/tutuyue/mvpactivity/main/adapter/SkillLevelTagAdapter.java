/*
 * Shows skill level tags as an icon and a name in the same layout_type cell that TypeAdapter uses,
 * with no selection or state.
 */
package com.elderix.tutuyue.mvpactivity.main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.baseKey.SkillLevStateBean;

import java.util.List;

public class SkillLevelTagAdapter extends BaseQuickAdapter<SkillLevStateBean, BaseViewHolder> {

    public SkillLevelTagAdapter(@Nullable List<SkillLevStateBean> data) {
        super(R.layout.layout_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillLevStateBean item) {
        // Here the icon URL comes from group_values_one and the label from group_values.
        // TypeAdapter differs: it uses group_values as the icon and group_key as the label.
        ImageLoader.displayImg(mContext, item.getGroup_values_one(), ((ImageView) helper.getView(R.id.iv_type)));
        helper.setText(R.id.tv_type_name, item.getGroup_values());
    }
}
