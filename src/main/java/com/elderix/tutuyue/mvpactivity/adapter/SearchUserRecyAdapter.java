/*
 * Binds each user in a search result to one row of item_search_good. Each row shows a round
 * avatar, the nickname, an ID line, a sex icon and optional charm and treasure level badges. Rows
 * are recycled, so every branch sets the visibility state in both directions rather than relying
 * on the layout's default.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.SearUser;

import java.util.List;

public class SearchUserRecyAdapter extends BaseQuickAdapter<SearUser, BaseViewHolder> {

    /**
     * Set from the constructor, but convert loads its images through the library's mContext.
     */
    private Context context;

    public SearchUserRecyAdapter(List<SearUser> list, Context context) {
        super(R.layout.item_search_good, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearUser item) {
        // The default head drawable serves both as the placeholder while loading and as the image
        // shown if loading fails.
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), (ImageView) helper.getView(R.id.iv_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        helper.setText(R.id.tv_nick, item.getName_nike());

        // A non-empty userloginid other than "0" is shown and turns on iv_lianghao. A null, empty
        // or "0" value falls back to userid with the icon hidden. For example, userloginid "0"
        // with userid "123" shows "ID：123".
        if (!TextUtils.isEmpty(item.getUserloginid()) && !item.getUserloginid().equals("0")) {
            helper.setText(R.id.tv_userId, "ID：" + item.getUserloginid());
            helper.setVisible(R.id.iv_lianghao, true);
        } else {
            helper.setText(R.id.tv_userId, "ID：" + item.getUserid());
            helper.setVisible(R.id.iv_lianghao, false);
        }

        ImageLoader.displayImg(mContext, item.getUser_sex_addres(), (ImageView) helper.getView(R.id.iv_user_sex));

        // The library's setVisible with false makes the view INVISIBLE, so an empty badge URL
        // hides the icon but keeps its space in the row.
        if (TextUtils.isEmpty(item.getUser_charm_lev_addres())) {
            helper.setVisible(R.id.iv_charm_lev, false);
        } else {
            helper.setVisible(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), (ImageView) helper.getView(R.id.iv_charm_lev));
        }

        if (TextUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            helper.setVisible(R.id.iv_treasure_lev, false);
        } else {
            helper.setVisible(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), (ImageView) helper.getView(R.id.iv_treasure_lev));
        }
    }
}
