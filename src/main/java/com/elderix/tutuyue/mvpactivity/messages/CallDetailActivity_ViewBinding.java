/*
 * Binds the views of CallDetailActivity's layout into its fields, wires three click targets, and
 * later clears both. The constructor looks up each view by resource ID under the given root.
 * Butter Knife's findRequiredView throws if a view is missing, and its error message carries the
 * quoted field description. The two avatar images and the gift row send clicks to the activity's
 * single onViewClicked(View), which can tell them apart by the clicked view. The binding keeps its
 * own references to those three views so that unbind can detach their listeners. unbind may run
 * only once.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.elderix.tutuyue.widget.StarBar;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;

public class CallDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    private CallDetailActivity target;
    /**
     * This and the next two fields are kept so unbind can remove click listeners without looking
     * the views up again.
     */
    private View avchatAudioHeadView;
    private View avchatOtherHeadView;
    private View linGiftView;

    @UiThread
    public CallDetailActivity_ViewBinding(CallDetailActivity activity) {
        // Uses the window's decor view as root, so the search covers the whole activity view tree.
        // It must run after the content view is set, or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CallDetailActivity_ViewBinding(final CallDetailActivity target, View source) {
        this.target = target;

        target.feedTitle = Utils.findRequiredViewAsType(source, R.id.feed_title, "field 'feedTitle'", ActivityTitle.class);
        // Fetches the view once as a plain View so the same instance serves both the typed field
        // and the click listener. castView then checks that it really is an ImageView.
        View view = Utils.findRequiredView(source, R.id.avchat_audio_head, "field 'avchatAudioHead' and method 'onViewClicked'");
        target.avchatAudioHead = Utils.castView(view, R.id.avchat_audio_head, "field 'avchatAudioHead'", ImageView.class);
        avchatAudioHeadView = view;
        // The debouncing listener drops further clicks that arrive before the first one has been
        // handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so the shared handler can branch on its ID.
                target.onViewClicked(p0);
            }
        });
        target.avchatMineNickname = Utils.findRequiredViewAsType(source, R.id.avchat_mine_nickname, "field 'avchatMineNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.avchat_other_head, "field 'avchatOtherHead' and method 'onViewClicked'");
        target.avchatOtherHead = Utils.castView(view, R.id.avchat_other_head, "field 'avchatOtherHead'", ImageView.class);
        avchatOtherHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.avchatAudioNickname = Utils.findRequiredViewAsType(source, R.id.avchat_audio_nickname, "field 'avchatAudioNickname'", TextView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", StarBar.class);
        // The layout ID recycle_view differs from the field name, so a renamed ID must be changed
        // here too.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.tvFeeType = Utils.findRequiredViewAsType(source, R.id.tv_fee_type, "field 'tvFeeType'", TextView.class);
        target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_gift, "field 'linGift' and method 'onViewClicked'");
        target.linGift = Utils.castView(view, R.id.lin_gift, "field 'linGift'", LinearLayout.class);
        linGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound from the svgAnim ID, which does not follow the field's name.
        target.svgaGiftAnimView = Utils.findRequiredViewAsType(source, R.id.svgAnim, "field 'svgaGiftAnimView'", SvgaGiftAnimView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CallDetailActivity target = this.target;
        // A second unbind fails here, because the line below nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, code in the activity that reads these fields sees null.
        target.feedTitle = null;
        target.avchatAudioHead = null;
        target.avchatMineNickname = null;
        target.avchatOtherHead = null;
        target.avchatAudioNickname = null;
        target.tvCoin = null;
        target.tvTime = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tv1 = null;
        target.star = null;
        target.mRecyclerView = null;
        target.tvFeeType = null;
        target.tv_like = null;
        target.linGift = null;
        target.svgaGiftAnimView = null;

        // Each anonymous listener captured target, so leaving it on the view would keep the
        // activity reachable through that view.
        avchatAudioHeadView.setOnClickListener(null);
        avchatAudioHeadView = null;
        avchatOtherHeadView.setOnClickListener(null);
        avchatOtherHeadView = null;
        linGiftView.setOnClickListener(null);
        linGiftView = null;
    }
}
