/*
 * Lists seats as selectable mic positions. weizi "1" is labelled as host, "-1" is a whole-mic
 * entry with a fixed icon, and any other value shows its number plus a suffix. The label and tile
 * backgrounds switch on isSelect.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.Micinfo;

import java.util.List;

public class MiclineUserAdapter extends BaseQuickAdapter<Micinfo, BaseViewHolder> {

    /**
     * Used only for avatar loading; the backgrounds below use BaseQuickAdapter's own mContext.
     */
    private Context context;

    public MiclineUserAdapter(List<Micinfo> data, Context context) {
        super(R.layout.item_micuser, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Micinfo item) {
        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        FrameLayout frm_bg = helper.getView(R.id.frm_bg);
        TextView tv_mic_pos = helper.getView(R.id.tv_mic_pos);
        // weizi is compared as a string and must not be null; for example, "3" is labelled "3麦".
        if (item.getWeizi().equals("1")) {
            tv_mic_pos.setText("主持");
            ImageLoader.displayCircleImg(context, item.getUserpic(), iv_avatar, R.drawable.ic_default_head, R.drawable.ic_default_head);
        } else if (item.getWeizi().equals("-1")) {
            tv_mic_pos.setText("全麦");
            iv_avatar.setImageResource(R.drawable.quanmic);
        } else {
            tv_mic_pos.setText(item.getWeizi() + "麦");
            ImageLoader.displayCircleImg(context, item.getUserpic(), iv_avatar, R.drawable.ic_default_head, R.drawable.ic_default_head);
        }
        // Both branches set both backgrounds, so a recycled row never keeps the previous row's
        // selection look.
        if (item.isSelect()) {
            tv_mic_pos.setBackground(mContext.getResources().getDrawable(R.drawable.micpos_selbg));
            frm_bg.setBackground(mContext.getResources().getDrawable(R.drawable.select_micbg));
        } else {
            tv_mic_pos.setBackground(mContext.getResources().getDrawable(R.drawable.micpos_notbg));
            frm_bg.setBackground(mContext.getResources().getDrawable(R.drawable.notselect_micbg));
        }
    }
}
