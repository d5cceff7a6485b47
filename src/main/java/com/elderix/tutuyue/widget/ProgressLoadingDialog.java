package com.elderix.tutuyue.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.elderix.tutuyue.R;

/**
 * Loading dialog: a spinner with a message under it. It is not cancelled by touching outside.
 */
public class ProgressLoadingDialog extends AppCompatDialog {
    private TextView tvMessage;

    public ProgressLoadingDialog(Context context) {
        super(context, R.style.Custom_Progress);
        setContentView(R.layout.dialog_progress_loading);
        tvMessage = findViewById(R.id.tv_loading_msg);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
