/*
 * Shows picked media as a grid whose last cell is an add button while fewer than selectMax items
 * are chosen. getItemCount and getItemViewType together make the cell at index list.size() the add
 * cell. Binding the add cell forwards its clicks to the listener. Picture cells load a preview
 * with Glide and drop their item from the list when the delete mark is tapped. setList must be
 * called before the grid shows real data.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elderix.tutuyue.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the chosen pictures (or video frames) with a delete mark on each, followed by an add
 * cell while fewer than selectMax are chosen. The list is the caller's own, so a delete here
 * removes the item from it.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View types: TYPE_ADD is the trailing add cell, TYPE_PICTURE each chosen item.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private final Context context;
    private final boolean isVideo;
    /**
     * Cap on chosen items; once the list reaches it, the add cell is no longer counted.
     */
    private int selectMax;
    private List<LocalMedia> list = new ArrayList<>();
    private final onAddPicClickListener mOnAddPicClickListener;

    public GridImageAdapter(Context context, boolean isVideo, int selectMax, onAddPicClickListener listener) {
        this.context = context;
        this.isVideo = isVideo;
        this.selectMax = selectMax;
        this.mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // A null list becomes a fresh empty one, so size() never fails; nothing is notified here,
        // so the caller must refresh the view.
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9, three items give 4 cells, the last being the add cell; nine
        // items give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only index list.size() is the add cell, and it is reached only while getItemCount adds
        // that extra cell.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivPicture.setImageResource(android.R.drawable.ic_input_add);
            // Hides the delete mark, since both cell types share one layout.
            holder.ivDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // Takes the first non-empty path: the compressed file, then the cropped one, then the
        // original.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath()
                : !TextUtils.isEmpty(media.getCutPath()) ? media.getCutPath() : media.getPath();
        // Glide shows a video's first frame as well as a picture.
        Glide.with(context).load(path).centerCrop().into(holder.ivPicture);
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(v -> {
            // Reads the holder's position at click time, not the bound one, since earlier
            // deletions shift indices; the checks ignore a holder that has no position or points
            // past the list.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // A full refresh, because removing one item can also bring the add cell back.
                notifyDataSetChanged();
            }
        });
        // Clears a click listener the holder may keep from when it was bound as the add cell.
        holder.itemView.setOnClickListener(null);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPicture;
        final ImageView ivDel;

        ViewHolder(View view) {
            super(view);
            ivPicture = (ImageView) view.findViewById(R.id.iv_grid_picture);
            ivDel = (ImageView) view.findViewById(R.id.iv_grid_del);
        }
    }
}
