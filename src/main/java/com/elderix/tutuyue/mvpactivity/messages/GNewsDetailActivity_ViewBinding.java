/*
 * Binds the four view fields of GNewsDetailActivity by resource ID under a root view and clears
 * them in unbind. No click listeners are wired here; the title bar's return action is set by the
 * activity itself.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class GNewsDetailActivity_ViewBinding implements Unbinder {
    private GNewsDetailActivity target;

    @UiThread
    public GNewsDetailActivity_ViewBinding(GNewsDetailActivity activity) {
        // Searches from the decor view, so the content view must be set first.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GNewsDetailActivity_ViewBinding(GNewsDetailActivity target, View source) {
        this.target = target;

        target.titleAttention = Utils.findRequiredViewAsType(source, R.id.title_attention, "field 'titleAttention'", ActivityTitle.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
        target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tvBody'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GNewsDetailActivity target = this.target;
        // A repeat unbind throws, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's null check on tvTitle skips late server replies.
        target.titleAttention = null;
        target.tvTitle = null;
        target.imgPic = null;
        target.tvBody = null;
    }
}
