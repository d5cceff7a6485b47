/*
 * A tab page that only supplies the fragment_happy_chat layout and does no setup of its own.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;

public class HappyChatFragment extends BaseFragment {
    /**
     * Returns a new instance with an empty argument bundle on each call. HomeFragment uses it for
     * the tab whose group key is "嗨聊".
     */
    public static Fragment getInstance() {
        Fragment home_fragment = new HappyChatFragment();
        Bundle bundle = new Bundle();
        home_fragment.setArguments(bundle);
        return home_fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_happy_chat;
    }

    @Override
    protected void initWidget(View root) {

    }

    @Nullable
    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void lazyLoad() {

    }
}
