/*
 * Butter Knife binding that assigns the search screen's seven view fields from a root view. It
 * also routes clicks on the search icon, cancel and delete views to onViewClicked. The clicked
 * views are kept in fields so unbind can detach their listeners and clear every reference it set.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View imgSearchView;

  private View tvCancelView;

  private View tvDeleteView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root view given, the activity window's decor view is used, which contains the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted
    // description appears in that error.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.historyRecycleView = Utils.findRequiredViewAsType(source, R.id.history_recycle_view, "field 'historyRecycleView'", RecyclerView.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", LinearLayout.class);
    target.recycleViewUser = Utils.findRequiredViewAsType(source, R.id.recycle_view_user, "field 'recycleViewUser'", RecyclerView.class);
    target.linUser = Utils.findRequiredViewAsType(source, R.id.lin_user, "field 'linUser'", LinearLayout.class);
    target.recycleViewGood = Utils.findRequiredViewAsType(source, R.id.recycle_view_good, "field 'recycleViewGood'", RecyclerView.class);
    target.linGoods = Utils.findRequiredViewAsType(source, R.id.lin_goods, "field 'linGoods'", LinearLayout.class);
    View view;
    // One local variable is reused for each click target. Each view is also stored in its own
    // field because unbind needs it later.
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    imgSearchView = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks before forwarding the clicked
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target just below makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.historyRecycleView = null;
    target.searchHistory = null;
    target.recycleViewUser = null;
    target.linUser = null;
    target.recycleViewGood = null;
    target.linGoods = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous click handlers.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
