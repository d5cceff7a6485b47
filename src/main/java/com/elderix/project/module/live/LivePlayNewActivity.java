package com.elderix.project.module.live;

import com.elderix.bixin.R;
import com.elderix.tutuyue.base.BasePresenter;

/**
 * The voice-room screen. BaseLiveActivity does the room's work (socket, seats, chat, games, audio)
 * from the room extras it reads; this class gives it the layout.
 */
public class LivePlayNewActivity extends BaseLiveActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.live_play_new_activity;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
