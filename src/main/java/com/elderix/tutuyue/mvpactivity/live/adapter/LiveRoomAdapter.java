/*
 * Adapter for the live room list. Each cell has a square cover, a room-type tag image, the room
 * name, the host nickname, a people count and a lock icon for rooms with a password.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.List;

public class LiveRoomAdapter extends BaseQuickAdapter<RoomListResponse, BaseViewHolder> {

    /**
     * Computed once when the adapter is created, as half of the screen width minus 48dp, for two
     * square covers per row. If dip2px(48) returns 144 on a 1080-pixel screen, the width is
     * (1080-144)/2 = 468.
     */
    private int width = (UiUtil.getScreenWidth() - UiUtil.dip2px(48)) / 2;

    public LiveRoomAdapter(@Nullable List<RoomListResponse> data) {
        super(R.layout.item_live_room, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomListResponse item) {

        // If anything here throws, the remaining fields of this row are not set and keep the
        // values of the recycled row.
        try {
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(width, width);
            helper.getView(R.id.iv_skill_cover).setLayoutParams(relParams);

            // The default cover drawable is passed for both extra image arguments.
            ImageLoader.displayImg(mContext, item.getRoom_pic(), ((ImageView) helper.getView(R.id.iv_skill_cover)), R.drawable.icon_default_cover, R.drawable.icon_default_cover);

            // The room type value is loaded as an image into the tag view.
            ImageLoader.displayImg(mContext, item.getRoom_type(), ((ImageView) helper.getView(R.id.iv_biaoqian)));
            helper.setText(R.id.tv_desc, item.getRoom_name());
            helper.setText(R.id.tv_nick, item.getSend_name_nike());
            // An empty or null value shows "0".
            if (TextUtils.isEmpty(item.getRoot_service_number_id())) {
                helper.setText(R.id.tv_live_people,"0");
            } else {
                helper.setText(R.id.tv_live_people, item.getRoot_service_number_id());
            }
            // A password value of "0" means no password, so the lock icon is hidden. Any other
            // value shows it.
            if (item.getRoom_passwrod().equals("0")){
                helper.setVisible(R.id.iv_psd,false);
            }else {
                helper.setVisible(R.id.iv_psd,true);
            }

        } catch (Exception e) {

        }


    }
}
