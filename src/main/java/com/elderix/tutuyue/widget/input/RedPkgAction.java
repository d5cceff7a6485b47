/*
 * Action entry built with a red-package drawable and label string resource; its click goes to a
 * caller-supplied callback.
 */
package com.elderix.tutuyue.widget.input;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.utils.BaseAction;

public class RedPkgAction extends BaseAction {

    OnClickListener onClickListener;

    public interface OnClickListener {
        void click();
    }

    public RedPkgAction(OnClickListener onClickListener) {
        super(R.drawable.icon_red_pkg, R.string.input_panel_red_pkg);
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick() {
        // With no callback set, the click is ignored.
        if (onClickListener != null)
            onClickListener.click();
    }


}
