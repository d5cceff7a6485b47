/*
 * A frameless DialogFragment that adds NewLotteryFragment to its inflated container. In onStart it
 * sizes the window to a full-width, content-high strip at the bottom that closes on an outside
 * touch.
 */
package com.elderix.tutuyue.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.NewLotteryFragment;

/**
 * Hosts the native lottery panel (NewLotteryFragment) in a bottom dialog.
 * The panel draws natively, so the "web_url" argument is not read.
 */
public class NewLotteryDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built. Theme 0 keeps the
        // default theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.framelayout_container, container, false);
        // The child is added only on first creation. After recreation the child fragment manager
        // restores the panel itself, and adding another would stack a second one.
        if (savedInstanceState == null) {
            NewLotteryFragment fragment = new NewLotteryFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.container, fragment);
            // commitAllowingStateLoss lets the add go through even if the host's state has already
            // been saved.
            transaction.commitAllowingStateLoss();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog. By onStart the window
        // exists, so these attributes take effect.
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }
}
