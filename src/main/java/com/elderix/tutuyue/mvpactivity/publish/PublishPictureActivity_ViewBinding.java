/*
 * Binds PublishPictureActivity's views to its fields and its skill row's click to onViewClicked,
 * and unbind undoes both. Every lookup is required, so a layout that lacks one of these ids fails
 * at bind time with a message naming the field or method.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class PublishPictureActivity_ViewBinding implements Unbinder {
    private PublishPictureActivity target;

    private View viewServiceSkill;

    @UiThread
    public PublishPictureActivity_ViewBinding(PublishPictureActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishPictureActivity_ViewBinding(final PublishPictureActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_publish, "field 'mTitle'", ActivityTitle.class);
        target.tvVoiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_voice_desc, "field 'tvVoiceDesc'", EditText.class);
        target.tvFontCount = Utils.findRequiredViewAsType(source, R.id.tv_font_count, "field 'tvFontCount'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dy_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_skill_type = Utils.findRequiredViewAsType(source, R.id.tv_skill_type, "field 'tv_skill_type'", TextView.class);
        viewServiceSkill = Utils.findRequiredView(source, R.id.ll_service_skill, "method 'onViewClicked'");
        // The debouncing listener drops a click that comes before the previous one has been
        // handled, so a fast double tap opens ServiceSkillActivity only once.
        viewServiceSkill.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishPictureActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.tvVoiceDesc = null;
        target.tvFontCount = null;
        target.mRecyclerView = null;
        target.tv_skill_type = null;

        // The listener is removed so that the held view no longer calls into the activity.
        viewServiceSkill.setOnClickListener(null);
        viewServiceSkill = null;
    }
}
