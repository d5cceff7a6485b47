/*
 * Binds each blacklisted user to an item_black_list row with a circular avatar, nickname and
 * signature. Taps on the row's remove button go to the adapter's child-click listener.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.BlacktListBean;

import java.util.List;

public class BlackPerListAdapter extends BaseQuickAdapter<BlacktListBean,BaseViewHolder> {

    public BlackPerListAdapter(@Nullable List<BlacktListBean> data) {
        super(R.layout.item_black_list, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, BlacktListBean item) {
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(),
                (ImageView) helper.getView(R.id.iv_user_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        helper.setText(R.id.tv_name, item.getName_nike());
        // Unlike the follow list, the signature is set without a fallback for empty text.
        helper.setText(R.id.tv_sign,item.getUser_Signature());
        // Registering this id lets the hosting screen's item-child click listener receive taps on
        // the remove button together with the row position.
        helper.addOnClickListener(R.id.btn_remove);
    }
}
