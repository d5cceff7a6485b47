/*
 * Binds each RoomUser into an item_room_user row: a circular avatar with a default-head fallback,
 * the nickname, an honour image and a head frame, a row of small badge images built from the
 * comma-separated otherTip string, and a check icon that follows isSelect.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.RoomUser;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.List;

public class RoomUsersAdapter extends BaseQuickAdapter<RoomUser, BaseViewHolder> {

    public RoomUsersAdapter(@Nullable List<RoomUser> data) {
        super(R.layout.item_room_user, data);
    }

    @Override
    protected void convert(BaseViewHolder h, RoomUser t) {
        ImageLoader.displayCircleImg(mContext, t.getHeadUrl(),
                        (ImageView) h.getView(R.id.img_head),
                        R.drawable.ic_default_head,
                        R.drawable.ic_default_head);

        h.setText(R.id.tv_nick, t.getNickName());

        FlexboxLayout mFlexBoxView = h.getView(R.id.flex_box);
        // Rows are recycled, so the badges added for an earlier user must be removed first or they
        // would pile up in this row.
        mFlexBoxView.removeAllViews();

        if (!TextUtils.isEmpty(t.getHonourableUrl())) {
            // In this adapter library, setGone(id, true) shows the view and false hides it; both
            // branches are needed so a recycled row does not keep the last user's image.
            h.setGone(R.id.im_hor, true);
            ImageLoader.displayImg(mContext, t.getHonourableUrl(), h.getView(R.id.im_hor));
        } else {
            h.setGone(R.id.im_hor, false);
        }

        if (!TextUtils.isEmpty(t.getHeadFrameUrl())) {
            h.setGone(R.id.img_head_frame, true);
            ImageLoader.displayImg(mContext, t.getHeadFrameUrl(), h.getView(R.id.img_head_frame));
        } else {
            h.setGone(R.id.img_head_frame, false);
        }

        if (!TextUtils.isEmpty(t.getOtherTip())) {
            String otherTips[] = t.getOtherTip().split(",");
            for (int i = 0; i < otherTips.length; i++) {

                if (TextUtils.isEmpty(otherTips[i])) continue;
                if (!(otherTips[i].startsWith("http") ||
                        otherTips[i].startsWith("https"))) continue;

                ImageView imageView = new ImageView(mContext);
                // Each badge is 15 dp tall with its width taken from the loaded image, plus 5 raw
                // pixels of right padding as the gap to the next one.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        UiUtil.dip2px(15)));
                imageView.setPadding(0, 0, 5, 0);
                ImageLoader.displayImg(mContext, otherTips[i], imageView);

                mFlexBoxView.addView(imageView);
            }
        }

        if (t.isSelect()) {
            h.setImageResource(R.id.iv_check, R.drawable.blue_ok);
        } else {
            h.setImageResource(R.id.iv_check, R.drawable.blue_no_ok);
        }
    }
}
