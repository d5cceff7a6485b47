/*
 * Lists match-call price options, each showing its key and value with a per-minute gold coin
 * label, and puts a check mark on the chosen one.
 */
package com.elderix.tutuyue.mvpactivity.main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.project.model.SoundpmData;
import com.elderix.tutuyue.R;

import java.util.List;

public class MatchCallAdapter extends BaseQuickAdapter<SoundpmData, BaseViewHolder> {

    public MatchCallAdapter(@Nullable List<SoundpmData> data) {
        super(R.layout.item_match_call, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundpmData item) {
        helper.setText(R.id.tv_price, item.getGroup_key() + "-" + item.getGroup_values() + "金币/分钟");
        // setGone shows the check only when the item is checked and removes it otherwise.
        helper.setGone(R.id.iv_check, item.isChecked());
    }
}
