/*
 * Binds SearchGood items into item_search_user rows, showing group_key as text and skill_pic as
 * the image.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.SearchGood;

import java.util.List;

public class SearchGoodRecyAdapter extends BaseQuickAdapter<SearchGood, BaseViewHolder> {
    private Context context;

    public SearchGoodRecyAdapter(List<SearchGood> datas, Context c) {
        super(R.layout.item_search_user, datas);
        this.context = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGood item) {
        helper.setText(R.id.tv_skill_exp, item.getGroup_key());

        // ic_default_head is passed for both trailing drawable arguments, so a missing or failed
        // picture shows the same default head.
        ImageLoader.displayImg(context, item.getSkill_pic(), (ImageView) helper.getView(R.id.img_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
    }
}
