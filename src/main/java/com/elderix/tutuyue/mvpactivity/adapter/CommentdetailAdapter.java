package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.CommentDetailBean;

import java.util.List;

/**
 * Rows of the comment detail sheet. CommentDetailBean carries no data, so each row shows its
 * layout as it is.
 */
public class CommentdetailAdapter extends BaseQuickAdapter<CommentDetailBean, BaseViewHolder> {

    public CommentdetailAdapter(@Nullable List<CommentDetailBean> data, Context context) {
        super(R.layout.item_comment_detail, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDetailBean item) {
    }
}
