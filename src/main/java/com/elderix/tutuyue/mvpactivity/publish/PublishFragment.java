/*
 * Fragment for the publish screen that only supplies its layout resource; widget setup and lazy
 * loading do nothing, and getContentView returns null.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import android.view.View;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;

public class PublishFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish;
    }

    @Override
    protected void initWidget(View root) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected View getContentView() {
        return null;
    }
}
