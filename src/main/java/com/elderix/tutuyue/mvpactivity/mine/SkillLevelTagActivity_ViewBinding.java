/*
 * Looks up the recycler view and title widget for a SkillLevelTagActivity under a given view root
 * and stores them in the activity's fields. unbind clears those fields again, and it can run only
 * once per binding.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class SkillLevelTagActivity_ViewBinding implements Unbinder {
    private SkillLevelTagActivity target;

    @UiThread
    public SkillLevelTagActivity_ViewBinding(SkillLevelTagActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        // Otherwise the required lookups find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkillLevelTagActivity_ViewBinding(SkillLevelTagActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.skill_title, "field 'mTitle'", ActivityTitle.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkillLevelTagActivity target = this.target;
        // The first unbind nulls target, so a second call fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitle = null;
    }
}
