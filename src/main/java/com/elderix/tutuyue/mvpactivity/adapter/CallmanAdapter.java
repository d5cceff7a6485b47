package com.elderix.tutuyue.mvpactivity.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.CallManInfo;

import java.util.List;

/**
 * Voice actor cards of the newcomer screen: picture, name, age, sex and city, and a voice
 * sample button (lin_voice) reported as a child click.
 */
public class CallmanAdapter extends BaseQuickAdapter<CallManInfo, BaseViewHolder> {

    public CallmanAdapter(@Nullable List<CallManInfo> data) {
        super(R.layout.item_callman_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallManInfo item) {
        ImageLoader.displayImg(mContext, item.getSound_pic(), (ImageView) helper.getView(R.id.iv_callman_pic));
        helper.setText(R.id.tv_callman_name, item.getUsername());
        helper.setText(R.id.tv_callman_info, item.getSex_string() + " " + item.getUser_age() + "岁  " + item.getLike_city());
        helper.addOnClickListener(R.id.lin_voice);
    }
}
