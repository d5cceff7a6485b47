/*
 * Binds MusicListFragment's views. The constructor stores the title and list views in their fields
 * and routes clicks on iv_back and tv_add to onViewClicked. It keeps both clicked views so unbind
 * can remove their listeners. Each lookup throws if the view is missing or of another type.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class MusicListFragment_ViewBinding implements Unbinder {
  private MusicListFragment target;

  private View viewIvBack;

  private View viewTvAdd;

  @UiThread
  public MusicListFragment_ViewBinding(final MusicListFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has handled the current one, so a double tap on back or add acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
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
    MusicListFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;

    // Listeners are removed before the view references are dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
