/*
 * Binds rows of Micinfo users showing avatar, frame, nickname and an invite button whose
 * background reflects whether that user is already invited.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.Micinfo;

import java.util.List;

public class GameInviteAdapter extends BaseQuickAdapter<Micinfo, BaseViewHolder> {
    public GameInviteAdapter(List<Micinfo> data){
        super(R.layout.item_user_invite,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Micinfo item) {
        ImageLoader.displayImg(mContext,item.getUserpic(),(ImageView) helper.getView(R.id.img_head));
        ImageLoader.displayImg(mContext,item.getUser_employ_frame(),(ImageView) helper.getView(R.id.img_head_frame));
        helper.setText(R.id.tv_nickname,item.getUsernmae());


        // Both branches set a background, so a recycled row never keeps the previous user's invite
        // state.
        if (item.isInvite()){
            helper.setBackgroundRes(R.id.tv_invite,R.drawable.invite_gray_bg);
        }else {
            helper.setBackgroundRes(R.id.tv_invite,R.drawable.order_bg);
        }
        // Button taps go to the adapter's child-click listener, which the host sets.
        helper.addOnClickListener(R.id.tv_invite);
    }
}
