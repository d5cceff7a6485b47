/*
 * Connects ContributionRankActivity to its layout by finding each view by id inside a root view
 * and storing it in the activity's fields. It also sends clicks on the two tab labels and the back
 * icon to onViewClicked. unbind reverses all of this once, dropping the field references and
 * removing the listeners.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class ContributionRankActivity_ViewBinding implements Unbinder {
    private ContributionRankActivity target;

    private View tvMeiliView;
    private View tvGongxianView;
    private View ivBackView;

    @UiThread
    public ContributionRankActivity_ViewBinding(ContributionRankActivity target) {
        // With no explicit root, the search covers the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContributionRankActivity_ViewBinding(final ContributionRankActivity target, View source) {
        this.target = target;

        View view;
        // The description string only serves to name the field and method in the failure message
        // when the id is not found in the layout.
        view = Utils.findRequiredView(source, R.id.tv_meili, "field 'tvMeili' and method 'onViewClicked'");
        target.tvMeili = Utils.castView(view, R.id.tv_meili, "field 'tvMeili'", TextView.class);
        tvMeiliView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gongxian, "field 'tvGongxian' and method 'onViewClicked'");
        target.tvGongxian = Utils.castView(view, R.id.tv_gongxian, "field 'tvGongxian'", TextView.class);
        tvGongxianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.statusBarColorView = Utils.findRequiredView(source, R.id.status_bar_color_view, "field 'statusBarColorView'");

        // The back icon is only needed as a click source, so no field receives it and only the
        // view is kept for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContributionRankActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMeili = null;
        target.tvGongxian = null;

        target.statusBarColorView = null;

        // Removing the listeners stops the views from holding anonymous listeners that reference
        // the activity after unbinding.
        tvMeiliView.setOnClickListener(null);
        tvMeiliView = null;

        tvGongxianView.setOnClickListener(null);
        tvGongxianView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;


    }
}
