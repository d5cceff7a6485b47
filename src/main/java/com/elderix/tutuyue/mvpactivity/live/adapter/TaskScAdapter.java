package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;

import java.util.List;

/**
 * Reward tiles of a task or sign-in: the reward's picture (a local resource when it has no
 * url), its description and, when set, its number.
 */
public class TaskScAdapter extends BaseQuickAdapter<BaseActivity.TaskGift, BaseViewHolder> {

    public TaskScAdapter(@Nullable List<BaseActivity.TaskGift> data) {
        super(R.layout.item_task_reward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseActivity.TaskGift item) {
        ImageView iv = helper.getView(R.id.iv_task_reward);
        if (!TextUtils.isEmpty(item.getGiftImg())) {
            ImageLoader.displayImg(mContext, item.getGiftImg(), iv);
        } else if (item.getGiftResId() != 0) {
            iv.setImageResource(item.getGiftResId());
        }
        helper.setText(R.id.tv_task_reward_desc, item.getGiftDesc());
        helper.setText(R.id.tv_task_reward_days, TextUtils.isEmpty(item.getDays()) ? "" : item.getDays());
    }
}
