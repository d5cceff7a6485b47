/*
 * Grid adapter for room background images. Each cell is sized from the screen width, loads the
 * image URL from the item and shows a selection mark for the checked item.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.baseKey.RoomPicBean;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.List;

/**
 * Description:房间背景adapter
 */
public class LiveBgAdapter extends BaseQuickAdapter<RoomPicBean, BaseViewHolder> {

    public LiveBgAdapter(@Nullable List<RoomPicBean> data) {
        super(R.layout.item_live_bg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomPicBean item) {

        // The cell is a third of the screen wide with a 110:165 aspect ratio. On a 1080-pixel
        // screen the width is 360 and the height is 360*165/110 = 540, using integer division.
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(UiUtil.getScreenWidth() / 3, UiUtil.getScreenWidth() / 3 * 165 / 110);
        helper.getView(R.id.iv_bg).setLayoutParams(relParams);


        ImageLoader.displayImg(mContext, item.getGroup_values_one(), ((ImageView) helper.getView(R.id.iv_bg)));
        // The mark is visible when the item is checked and removed from the layout (GONE) when it
        // is not.
        helper.setGone(R.id.iv_select, item.isCheck());

    }
}
