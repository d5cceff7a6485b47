/*
 * Binds each online user row: avatar, frame, nickname, sex icon, the id line and the level icons,
 * with each level icon shown only when its URL is present. The tv_baomic button shows only when
 * iszhubo is set and the row's user id differs from room_manger_id, and its taps go to the
 * adapter's child click listener.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.List;

public class OnlineUserAdapter extends BaseQuickAdapter<OnlineUserBean, BaseViewHolder> {
    private Context context;
    private boolean iszhubo;
    private String room_manger_id;

    /**
     * room_manger_id is dereferenced on every bind, so it must not be null.
     */
    public OnlineUserAdapter(List<OnlineUserBean> data, Context context, boolean iszhubo, String room_manger_id) {
        super(R.layout.item_user_avatar, data);
        this.context = context;
        this.iszhubo = iszhubo;
        this.room_manger_id = room_manger_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OnlineUserBean item) {
        ImageLoader.displayImg(mContext,item.getUser_pic(), (ImageView) helper.getView(R.id.img_head));
        ImageLoader.displayImg(mContext, item.getUser_employ_frame(), (ImageView) helper.getView(R.id.img_head_frame));
        helper.setText(R.id.tv_nickname,item.getUsernmae());
        ImageLoader.displayImg(mContext, item.getUser_sex(), (ImageView) helper.getView(R.id.iv_user_sex));

        //用户靓号
        if (TextUtils.isEmpty(item.getUserloginid()) || item.getUserloginid().equals("0")) {
            // An empty or "0" userloginid falls back to the plain user id, and the iv_lianghao
            // icon is hidden.
            helper.setText(R.id.tv_userId, "（" + item.getUserid() + "）");
            // setVisible false makes the view INVISIBLE, so it keeps its space, unlike setGone.
            helper.setVisible(R.id.iv_lianghao,false);
        }else{
            helper.setVisible(R.id.iv_lianghao,true);
            helper.setText(R.id.tv_userId,  "（" + item.getUserloginid() + "）");
        }
        // Each level icon is removed from layout when its URL is empty; otherwise it is shown and
        // loaded.
        if(TextUtils.isEmpty(item.getUser_vip())){
            helper.setGone(R.id.iv_user_lev, false);
        }else{
            helper.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_vip(), (ImageView) helper.getView(R.id.iv_user_lev));
        }

        if(TextUtils.isEmpty(item.getUser_charm_lev())){
            helper.setGone(R.id.iv_charm_lev, false);
        }else{
            helper.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev(), (ImageView) helper.getView(R.id.iv_charm_lev));
        }

        if(TextUtils.isEmpty(item.getUser_treasure_lev())){
            helper.setGone(R.id.iv_treasure_lev, false);
        }else{
            helper.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev(), (ImageView) helper.getView(R.id.iv_treasure_lev));
        }



        room_manger_id.equals(SpUtils.get("user_ID",""));
        // When iszhubo is false the button is always hidden; when it is true, it is hidden only on
        // the row whose user id equals room_manger_id.
        if(iszhubo){
            //房主id和用户id相等
            if(room_manger_id.equals(item.getUserid())){
                helper.setGone(R.id.tv_baomic,false);
            }else{
                helper.setGone(R.id.tv_baomic,true);
            }
        }else{
            helper.setGone(R.id.tv_baomic,false);
        }
        // Registered on every bind, so a tap reaches the child click listener whenever the button
        // is visible.
        helper.addOnClickListener(R.id.tv_baomic);
    }

}
