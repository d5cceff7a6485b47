/*
 * Binds comment rows in a RecyclerView list, each showing the commenter's avatar, name and four
 * badge images, a read-only five-star score, the comment body and a relative time. Taps on the
 * more area are registered as child clicks for the host to handle.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.DynamicCommentBean;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.widget.StarBar;

import java.util.List;

/**
 * 动态评论
 */
public class DynamicCommentRecyAdapter extends BaseQuickAdapter<DynamicCommentBean, BaseViewHolder> {

    private Context context;

    public DynamicCommentRecyAdapter(List<DynamicCommentBean> data, Context context) {
        super(R.layout.item_dynamic_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicCommentBean item) {
        // Registers the more area so taps on it reach the adapter's child-click listener instead
        // of the row click.
        helper.addOnClickListener(R.id.lin_more);
        ImageLoader.displayImg(context, item.getUser_pic(), (ImageView) helper.getView(R.id.img_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        helper.setText(R.id.tv_name, item.getName_nike());
        ImageLoader.displayImg(context, item.getUser_sex_addres(), (ImageView) helper.getView(R.id.img_sex));
        ImageLoader.displayImg(context, item.getUser_vip_pic_addres(), (ImageView) helper.getView(R.id.img_vip_lev));
        ImageLoader.displayImg(context, item.getUser_charm_lev_addres(), (ImageView) helper.getView(R.id.img_charm_lev));
        ImageLoader.displayImg(context, item.getUser_treasure_lev_addres(), (ImageView) helper.getView(R.id.img_treasure_lev));
        StarBar starBar = helper.getView(R.id.star);
        starBar.setClickAble(false);
        starBar.setStarCount(5);
        // An empty grade gives 0; any other value must parse as an integer, e.g. "4" marks four
        // stars and prints 4.0.
        int score = TextUtils.isEmpty(item.getGrade_sum()) ? 0 : Integer.valueOf(item.getGrade_sum());
        starBar.setStarMark(score);
        helper.setText(R.id.tv_score, score + ".0");
        // Createtime holds seconds and must parse as a long; multiplying by 1000 converts it to
        // milliseconds, e.g. 1500000000 becomes 1500000000000 before formatting.
        String time = TimeUtil.getTimeShowString(Long.valueOf(item.getCreatetime()) * 1000, false);
        helper.setText(R.id.tv_content, item.getComment_body_cont());
        helper.setText(R.id.tv_time, time);

    }
}
