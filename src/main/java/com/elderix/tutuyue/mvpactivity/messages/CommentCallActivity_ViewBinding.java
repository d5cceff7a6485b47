/*
 * Binds the six view fields of CommentCallActivity by resource ID under a root view, and wires the
 * commit button to onViewClicked. unbind undoes both, and a second call to unbind throws. The
 * commit button has no field in the activity. The binding holds it alone, only so the listener can
 * be removed later.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.StarBar;

public class CommentCallActivity_ViewBinding implements Unbinder {
    private CommentCallActivity target;
    /**
     * The only reference to the commit button, kept so unbind can detach its listener.
     */
    private View btnCommitView;

    @UiThread
    public CommentCallActivity_ViewBinding(CommentCallActivity activity) {
        // Searches from the decor view, so the content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CommentCallActivity_ViewBinding(final CommentCallActivity target, View source) {
        this.target = target;

        target.imgHeadUrl = Utils.findRequiredViewAsType(source, R.id.img_head_url, "field 'imgHeadUrl'", CircleImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
        target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", StarBar.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        // The description names only a method because the activity declares no field for this
        // button.
        View view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no arguments, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CommentCallActivity target = this.target;
        // Fails on a repeat call, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHeadUrl = null;
        target.tvNickName = null;
        target.linTop = null;
        target.star = null;
        target.tvLike = null;
        target.mRecyclerView = null;

        // The listener captured target, so removing it stops the button from keeping the activity
        // reachable.
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}
