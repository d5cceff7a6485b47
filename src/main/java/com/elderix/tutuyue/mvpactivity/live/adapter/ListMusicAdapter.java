/*
 * List adapter for songs in the item_list_music rows. Each row shows the title and singer and has
 * a use button.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.Song;

import java.util.List;

public class ListMusicAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {


    public ListMusicAdapter(@Nullable List<Song> data) {
        super(R.layout.item_list_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Song item) {
        helper.setText(R.id.tv_song, item.getSong());
        helper.setText(R.id.tv_name, item.getSinger());

        // Taps on the use icon go to the adapter's child-click listener, which the owner of the
        // adapter sets.
        helper.addOnClickListener(R.id.iv_use);

    }
}
