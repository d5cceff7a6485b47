/*
 * Binds each MsgBean to one item_com_sel_msg row, putting the sender's user name and the message
 * text into two text views; the context passed in is kept in the adapter's inherited mContext
 * field.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.MsgBean;

import java.util.List;

/**
 * Room chat lines of the test chat room: sender and text.
 */
public class ComSelRecyAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    public ComSelRecyAdapter(@Nullable List<MsgBean> data, Context context) {
        super(R.layout.item_com_sel_msg, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        helper.setText(R.id.tv_msg_name, item.getUserName());
        helper.setText(R.id.tv_msg_content, item.getContent());
    }
}
