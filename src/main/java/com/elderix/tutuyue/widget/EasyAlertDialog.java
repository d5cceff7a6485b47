package com.elderix.tutuyue.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import android.app.Dialog;

import com.elderix.tutuyue.R;

/**
 * Centered alert with a title, a message and up to two buttons. A button shows only once it is
 * added; its listener runs on click and the dialog stays open unless the listener dismisses it.
 */
public class EasyAlertDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView btnPositive;
    private TextView btnNegative;

    public EasyAlertDialog(Context context) {
        super(context, R.style.Custom_Progress);
        setContentView(R.layout.dialog_easy_alert);
        tvTitle = (TextView) findViewById(R.id.tv_easy_title);
        tvMessage = (TextView) findViewById(R.id.tv_easy_message);
        btnPositive = (TextView) findViewById(R.id.btn_easy_positive);
        btnNegative = (TextView) findViewById(R.id.btn_easy_negative);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void addPositiveButton(CharSequence text, View.OnClickListener listener) {
        btnPositive.setText(text);
        btnPositive.setVisibility(View.VISIBLE);
        btnPositive.setOnClickListener(listener);
    }

    public void addNegativeButton(CharSequence text, View.OnClickListener listener) {
        btnNegative.setText(text);
        btnNegative.setVisibility(View.VISIBLE);
        btnNegative.setOnClickListener(listener);
    }
}
