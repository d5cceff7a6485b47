/*
 * Wraps a list of room users for item_select_user rows, but convert sets nothing, so each row
 * shows only what its layout defines.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.RoomUser;

import java.util.List;

public class SelectUsersAdapter extends BaseQuickAdapter<RoomUser, BaseViewHolder> {

    public SelectUsersAdapter(@Nullable List<RoomUser> data) {
        super(R.layout.item_select_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomUser item) {

    }
}
