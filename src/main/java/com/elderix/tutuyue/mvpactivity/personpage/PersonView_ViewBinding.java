/*
 * Binds PersonView's nine annotated fields to child views found by id, and clears them again on
 * unbind. The layout must be inflated before binding, as initView does. A missing id or a view of
 * the wrong type makes its lookup throw.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.elderix.tutuyue.R;

public class PersonView_ViewBinding implements Unbinder {
    private PersonView target;

    @UiThread
    public PersonView_ViewBinding(PersonView target) {
        // The view is both the target and the search root, so only its own inflated children can
        // match.
        this(target, target);
    }

    @UiThread
    public PersonView_ViewBinding(PersonView target, View source) {
        this.target = target;

        target.flexBox = Utils.findRequiredViewAsType(source, R.id.flex_box, "field 'flexBox'", FlexboxLayout.class);
        target.giftRecycleView = Utils.findRequiredViewAsType(source, R.id.gift_recycle_view, "field 'giftRecycleView'", RecyclerView.class);
        target.decorationRecycleView = Utils.findRequiredViewAsType(source, R.id.decoration_recycle_view, "field 'decorationRecycleView'", RecyclerView.class);
        target.tvOrderLv = Utils.findRequiredViewAsType(source, R.id.tv_order_lv, "field 'tvOrderLv'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
        target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
        target.tvHobbit = Utils.findRequiredViewAsType(source, R.id.tv_hobbit, "field 'tvHobbit'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling the target first makes a second unbind throw IllegalStateException. No listeners
        // were attached here, so only the fields are cleared.
        PersonView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flexBox = null;
        target.giftRecycleView = null;
        target.decorationRecycleView = null;
        target.tvOrderLv = null;
        target.tvState = null;
        target.tvStar = null;
        target.tvWork = null;
        target.tvHobbit = null;
        target.tvSign = null;
    }
}
