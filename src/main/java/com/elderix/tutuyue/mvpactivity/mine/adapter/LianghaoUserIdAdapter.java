/*
 * Binds SetUserIdActivity.Lianghao items to item_lianghao rows: the user id text, plus a marker
 * icon when isLiang is true and a check icon when isChecked is true.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.mine.SetUserIdActivity;

import java.util.List;

public class LianghaoUserIdAdapter extends BaseQuickAdapter<SetUserIdActivity.Lianghao, BaseViewHolder> {

    public LianghaoUserIdAdapter(@Nullable List<SetUserIdActivity.Lianghao> data) {
        super(R.layout.item_lianghao, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetUserIdActivity.Lianghao item) {
        helper.setText(R.id.tv_user_id, item.getUserId());
        // setVisible hides with INVISIBLE, so both icons keep their space and the id text does not
        // shift from row to row.
        helper.setVisible(R.id.iv_lianghao,item.isLiang());
        helper.setVisible(R.id.iv_check, item.isChecked());
    }
}
