/*
 * Shows the songs picked for the live room as a dialog list and reports the chosen one by
 * position. The list is the static musicData of BaseLiveActivity, shared and changed in place.
 * Opening this dialog and closing the add dialog both remove entries not marked selected, so every
 * holder of that list sees the pruning. The use button posts Songpos with its position on EventBus
 * and closes the dialog.
 */
package com.elderix.tutuyue.mvpactivity.live;

import static com.elderix.project.module.live.BaseLiveActivity.musicData;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.eventbus.Songpos;
import com.elderix.tutuyue.mvpactivity.live.adapter.ListMusicAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MusicListFragment extends DialogFragment {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created in initView and reused by the add dialog's dismiss listener to refresh the list.
     */
    ListMusicAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because a DialogFragment's style must be set before its dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.cb_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.music_list_fragment, container);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null list is replaced by a new empty one stored back into the shared field, so later
        // pruning uses it and the empty view shows.
        if (musicData == null) {
            musicData = new ArrayList<>();
        } else {
            // Runs from the end so a removal doesn't shift unchecked entries. For example,
            // [selected, unselected, unselected] loses index 2, then 1, and keeps one song.
            for (int i = musicData.size() - 1; i >= 0; i--) {
                if (!musicData.get(i).isSelect()) {
                    musicData.remove(i);
                }
            }
        }
        adapter = new ListMusicAdapter(musicData);
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_use:
                        // The position indexes the pruned musicData that the adapter shows.
                        EventBus.getDefault().post(new Songpos(position));
                        dismiss();
                        break;
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.tv_add:
                AddMusicListFragment addMusicListFragment = new AddMusicListFragment();
                addMusicListFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Prunes again after the add dialog closes, then hands the same list
                        // object to the adapter to redraw.
                        if (musicData != null) {
                            for (int i = musicData.size() - 1; i >= 0; i--) {
                                if (!musicData.get(i).isSelect()) {
                                    musicData.remove(i);
                                }
                            }
                            adapter.setNewData(musicData);
                        }
                    }
                });
                addMusicListFragment.show(getChildFragmentManager(), "");
                break;
        }
    }
}
