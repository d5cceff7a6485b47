package com.elderix.tutuyue.mvpactivity.messages;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.TitleLayout;

public class OrderNewsActivity_ViewBinding implements Unbinder {
  private OrderNewsActivity target;

  @UiThread
  public OrderNewsActivity_ViewBinding(OrderNewsActivity target) {
    // Looks views up from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderNewsActivity_ViewBinding(OrderNewsActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or of the wrong type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderNewsActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.mRecyclerView = null;
  }
}
