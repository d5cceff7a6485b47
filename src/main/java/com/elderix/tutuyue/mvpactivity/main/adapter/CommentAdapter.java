/*
 * Binds each user comment to an item_comment row, showing the avatar, nickname, an optional star
 * rating, a formatted time, the body text and a nine-grid of attached pictures. BaseQuickAdapter
 * calls convert each time it binds a row, and the Context given to the constructor is kept for
 * image loading.
 */
package com.elderix.tutuyue.mvpactivity.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.SkillUserDetailBean;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.widget.StarBar;
import com.elderix.tutuyue.widget.ninegrid.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<SkillUserDetailBean.UserComment, BaseViewHolder> {

    /**
     * Set once in the constructor and passed to ImageLoader in convert.
     */
    private Context context;

    public CommentAdapter(@Nullable List<SkillUserDetailBean.UserComment> data, Context context) {
        super(R.layout.item_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillUserDetailBean.UserComment item) {
        ImageLoader.displayImg(context, item.getComment_user_pic(), ((ImageView) helper.getView(R.id.img_head)),
                R.drawable.ic_default_head, R.drawable.ic_default_head);
        helper.setText(R.id.tv_name, item.getComment_name_nick());
        StarBar starBar = helper.getView(R.id.star);
        // An empty grade hides the bar entirely. Otherwise grade_sum is parsed as a whole number
        // and shown as a read-only rating out of five, so "4" fills four stars.
        if (!TextUtils.isEmpty(item.getGrade_sum())) {
            int star = Integer.valueOf(item.getGrade_sum());
            starBar.setVisibility(View.VISIBLE);
            starBar.setClickAble(false);
            starBar.setStarCount(5);
            starBar.setRating(star);
        } else {
            starBar.setVisibility(View.GONE);
        }
        // createtime is read as seconds and scaled to milliseconds before formatting, so
        // 1700000000 becomes 1700000000000.
        helper.setText(R.id.tv_time, TimeUtil.getTimeShowString(Long.valueOf(item.getCreatetime()) * 1000, false));
        helper.setText(R.id.tv_content, item.getComment_body_cont());
        NineGridTestLayout layout = helper.getView(R.id.layout_nine_grid);
        // A fresh list is passed on every bind, so a row without pictures clears any grid left
        // over from a recycled row.
        List<String> urlList = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getComment_body_pic())) {
            // Pictures arrive as one ";"-separated string. "a.jpg;b.jpg" yields two URLs, and
            // split drops any trailing empty parts.
            String[] urls = item.getComment_body_pic().split(";");
            for (String url : urls) {
                urlList.add(url);
            }
        }
        layout.setUrlList(urlList);
    }
}
