package com.elderix.tutuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elderix.tutuyue.R;

/**
 * Minus / amount / plus counter starting at 1. By default the buttons step the amount, never
 * below 1; a screen may set its own click listeners on the buttons instead.
 */
public class AmountView extends LinearLayout {
    public TextView btnDecrease;
    public TextView btnIncrease;
    public EditText etAmount;
    private int amount = 1;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        btnDecrease = (TextView) findViewById(R.id.btn_amount_decrease);
        btnIncrease = (TextView) findViewById(R.id.btn_amount_increase);
        etAmount = (EditText) findViewById(R.id.et_amount);
        etAmount.setText(String.valueOf(amount));
        btnDecrease.setOnClickListener(v -> {
            if (amount > 1) {
                amount--;
                etAmount.setText(String.valueOf(amount));
            }
        });
        btnIncrease.setOnClickListener(v -> {
            amount++;
            etAmount.setText(String.valueOf(amount));
        });
    }
}
