/*
 * Keeps the call type it was built with, readable through getAvChatType, and hands each panel tap
 * to the listener passed to the constructor.
 */
package com.elderix.tutuyue.widget.input;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.utils.BaseAction;

/**
 * Voice call entry of the actions panel; taps go to the given listener.
 */
public class AVChatAction extends BaseAction {

    private AVChatType avChatType;
    /**
     * Package-visible, so code in this package can swap the listener after construction.
     */
    ImageAction.OnClickListener onClickListener;

    public AVChatAction(AVChatType avChatType, ImageAction.OnClickListener onClickListener) {
        super(R.drawable.hang_up, R.string.input_panel_audio_call);
        this.avChatType = avChatType;
        this.onClickListener = onClickListener;
    }

    public AVChatType getAvChatType() {
        return avChatType;
    }

    @Override
    public void onClick() {
        // A null listener makes a tap do nothing.
        if (onClickListener != null)
            onClickListener.click();
    }
}
