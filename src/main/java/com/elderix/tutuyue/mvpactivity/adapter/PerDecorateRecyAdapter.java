/*
 * Shows each UserMedalBean as a cover image and a name in an item_per_decor row, choosing between
 * two images by whether the user has the item.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.baseKey.UserMedalBean;

import java.util.List;

public class PerDecorateRecyAdapter extends BaseQuickAdapter<UserMedalBean, BaseViewHolder> {
    private Context context;

    /**
     * 个人信息界面里面的各种装饰的适配器
     * @param list
     * @param context
     */
    public PerDecorateRecyAdapter(List<UserMedalBean> list, Context context) {
        super(R.layout.item_per_decor, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMedalBean item) {
        // Owned items use group_values_two and unowned ones group_values, so the same row changes
        // picture when isHave flips; both calls pass icon_default_cover for the two trailing
        // drawable arguments, so either branch falls back to the same cover.
        if(item.isHave()){
            ImageLoader.displayImg(context,item.getGroup_values_two(),(ImageView) helper.getView(R.id.img_cover),
                    R.drawable.icon_default_cover,R.drawable.icon_default_cover);
        }else {
            ImageLoader.displayImg(context,item.getGroup_values(),(ImageView) helper.getView(R.id.img_cover),
                    R.drawable.icon_default_cover,R.drawable.icon_default_cover);
        }

        helper.setText(R.id.tv_xun_name,item.getGroup_name());
    }
}
