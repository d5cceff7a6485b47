/*
 * Lists RoomUser entries with a round avatar, nickname and delete button, and reports delete taps
 * through OnDeleteClickLister. The row position is stored as the delete view's tag on every bind,
 * while the click listener is attached once per view and reads that tag when clicked, so a reused
 * view reports the position it currently shows. Until setOnDeleteClickListener is called, taps do
 * nothing.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.RoomUser;
import com.elderix.tutuyue.widget.BaseRecyclerViewAdapter;
import com.elderix.tutuyue.widget.RecyclerViewHolder;

import java.util.List;

public class RoomMangerAdapter extends BaseRecyclerViewAdapter<RoomUser> {
    List<RoomUser> datas;
    private Context context;

    public RoomMangerAdapter(Context context, List<RoomUser> datas) {
        super(context, datas, R.layout.item_user_manger);
        this.context = context;
        this.datas = datas;
    }

    /**
     * Replaces the datas field and calls notifyDataSetChanged so every row is rebound.
     */
    public void setNewDatas(List<RoomUser> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, RoomUser data, int position) {
        View delete = holder.getView(R.id.tv_delete);
        // The tag is refreshed on each bind so it matches the position this view now shows, not
        // the one it was first bound to.
        delete.setTag(position);
        ImageView imgHead = holder.getView(R.id.img_head);
        TextView tvNickname = holder.getView(R.id.tv_nickname);
        ImageLoader.displayCircleImg(context, data.getHeadUrl(), imgHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
        tvNickname.setText(data.getNickName());
        //删除监听
        if (!delete.hasOnClickListeners()) {
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        int p = (int) v.getTag();
                        mDeleteClickListener.onDeleteClick(v, p);
                    }
                }
            });
        }
    }


    private OnDeleteClickLister mDeleteClickListener;

    // 删除按钮的点击回调，p 为条目位置
    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int p);
    }

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }
}
