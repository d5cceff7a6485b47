/*
 * Binds each LoginStateBean to an item_loginstate_list row. It loads group_values_one as a
 * circular icon, shows group_values as the name and shows a selection mark on items whose isSelect
 * flag is set. The mark is read only from the item, so it changes only after the row is rebound.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.baseKey.LoginStateBean;

import java.util.List;

public class LoginStateListAdapter extends BaseQuickAdapter<LoginStateBean, BaseViewHolder> {

    public LoginStateListAdapter(@Nullable List<LoginStateBean> data) {
        super(R.layout.item_loginstate_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginStateBean item) {
        ImageLoader.displayCircleImg(mContext, item.getGroup_values_one(), (ImageView) helper.getView(R.id.iv_icon),
                R.drawable.ic_default_head, R.drawable.ic_default_head);
        helper.setText(R.id.tv_name, item.getGroup_values());
        // Hiding uses INVISIBLE rather than GONE, so the mark's space stays in the layout. Both
        // branches run, so a reused row drops an earlier mark.
        if (item.isSelect()) {
            helper.setVisible(R.id.img_select, true);
        } else {
            helper.setVisible(R.id.img_select, false);
        }
    }
}
