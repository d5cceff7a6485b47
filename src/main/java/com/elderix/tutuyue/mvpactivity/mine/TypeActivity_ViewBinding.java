/*
 * Looks up the recycler view and title widget for a TypeActivity under a given view root and
 * stores them in the activity's fields. unbind clears them once and refuses a second call.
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

public class TypeActivity_ViewBinding implements Unbinder {
    private TypeActivity target;

    @UiThread
    public TypeActivity_ViewBinding(TypeActivity target) {
        // The decor view is used as the root, so the content view must be set before binding or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TypeActivity_ViewBinding(TypeActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.skill_title, "field 'mTitle'", ActivityTitle.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeActivity target = this.target;
        // target is nulled before the fields are cleared, so repeating unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitle = null;
    }
}
