/*
 * Queries the device's media store for music and marks each song already in the shared static
 * musicData list as checked. Tapping a row toggles its check. Confirm appends the checked songs
 * not yet in musicData and then closes, while back closes without changes. Either way, onDismiss
 * passes the event to the listener set by setOnDismissListener.
 */
package com.elderix.tutuyue.mvpactivity.live;

import static com.elderix.project.module.live.BaseLiveActivity.musicData;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.Song;
import com.elderix.tutuyue.mvpactivity.live.adapter.AddMusicAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the songs on the device; the checked ones join the room's music list when the dialog
 * closes.
 */
public class AddMusicListFragment extends DialogFragment {

    private final List<Song> songs = new ArrayList<>();
    private AddMusicAdapter adapter;
    private DialogInterface.OnDismissListener onDismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.cb_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_music_list_fragment_b, container);
        RecyclerView rv = view.findViewById(R.id.recycle_view);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fills songs before the adapter is created around it.
        loadSongs();
        adapter = new AddMusicAdapter(songs);
        adapter.setEmptyView(inflater.inflate(R.layout.view_empty1, null));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            // Flips the tapped song's checked flag, then hands the same list back to the adapter
            // to redraw.
            songs.get(position).setSelect(!songs.get(position).isSelect());
            adapter.setNewData(songs);
        });
        view.findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            addSelected();
            dismiss();
        });
        return view;
    }

    private void loadSongs() {
        songs.clear();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA};
        // Asks only for title, artist and path, in that order, which the getString(0), (1) and (2)
        // reads below rely on. Rows whose IS_MUSIC is 0 are left out, and the rest are sorted by
        // title; try-with-resources closes the cursor.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE)) {
            // ContentResolver.query can return null; songs then stays empty and the adapter shows
            // its empty view.
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                Song song = new Song();
                song.setSong(cursor.getString(0));
                song.setSinger(cursor.getString(1));
                song.path = cursor.getString(2);
                // Songs already in the room's list start checked.
                song.setSelect(isAdded(song.path));
                songs.add(song);
            }
        } catch (Exception e) {
        }
    }

    private boolean isAdded(String path) {
        // Matches by file path; a null list or null path counts as not added.
        if (musicData == null || path == null) {
            return false;
        }
        for (Song song : musicData) {
            if (path.equals(song.path)) {
                return true;
            }
        }
        return false;
    }

    private void addSelected() {
        if (musicData == null) {
            // Creates the shared list on first use so songs can be appended.
            musicData = new ArrayList<>();
        }
        for (Song song : songs) {
            // The isAdded check keeps a song that started checked from being appended a second
            // time.
            if (song.isSelect() && !isAdded(song.path)) {
                musicData.add(song);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
