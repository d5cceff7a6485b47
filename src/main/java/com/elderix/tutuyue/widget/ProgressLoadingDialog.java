package com.elderix.tutuyue.widget;

import android.content.Context;
import android.widget.TextView;

import android.app.Dialog;

import com.elderix.tutuyue.R;

/**
 * Loading dialog: a spinner with a message under it. It is not cancelled by touching outside.
 */
public class ProgressLoadingDialog extends Dialog {
    private TextView tvMessage;

    public ProgressLoadingDialog(Context context) {
        super(context, R.style.Custom_Progress);
        setContentView(R.layout.dialog_progress_loading);
        tvMessage = (TextView) findViewById(R.id.tv_loading_msg);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
