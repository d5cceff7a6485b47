/*
 * Action entry built with a photo drawable and label string resource; its click is handed to a
 * caller-supplied callback.
 */
package com.elderix.tutuyue.widget.input;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.utils.BaseAction;

public class ImageAction extends BaseAction {
    OnClickListener onClickListener;

    public interface OnClickListener {
        void click();
    }

    public ImageAction(OnClickListener onClickListener) {
        super(R.drawable.nim_message_plus_photo_normal, R.string.input_panel_photo);
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick() {
        // With no callback the click does nothing.
        if (onClickListener != null)
            onClickListener.click();
    }

}
