/*
 * Binds official news rows with body, title, formatted creation time and an optional title image
 * that is hidden when the item has no picture URL.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.GGNews;

import java.util.List;

/**
 * 官方新闻
 */
public class GuanNewsRecyAdapter extends BaseQuickAdapter<GGNews,BaseViewHolder> {

    private Context context;

    public GuanNewsRecyAdapter(List<GGNews> data,Context context){
        super(R.layout.item_guanfang_news,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GGNews item) {
        helper.setText(R.id.tv_content,item.getBody());
        // Createtime is in seconds; the 1000L factor forces long arithmetic so the millisecond
        // value cannot overflow int before formatting.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreatetime()*1000L));
        helper.setText(R.id.tv_title,item.getTitle());
        ImageView img_title = helper.getView(R.id.img_title);
        // Visibility is set in both branches so a recycled row never keeps another item's image
        // state.
        if(!TextUtils.isEmpty(item.getTitle_pic())){
            img_title.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(context,item.getTitle_pic(),img_title);
        }else {
            img_title.setVisibility(View.GONE);
        }
    }
}
