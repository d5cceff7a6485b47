/*
 * Binds a SingleMessageActivity's title, parent layout and pull-to-refresh list to its layout
 * views, and sends clicks on the gift-call and emoji buttons to onViewClicked. The one-argument
 * constructor searches the window's decor view, while the other searches a given root. A missing
 * or mistyped view makes binding fail. unbind clears the fields and listeners once.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.TitleLayout;
import com.elderix.tutuyue.widget.pulltorefresh.PullToRefreshLayout;

public class SingleMessageActivity_ViewBinding implements Unbinder {
  private SingleMessageActivity target;

  private View btnGiftCallView;

  private View emojiButtonView;

  @UiThread
  public SingleMessageActivity_ViewBinding(SingleMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleMessageActivity_ViewBinding(final SingleMessageActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.rel_parent, "field 'parent'", RelativeLayout.class);
    target.pullList = Utils.findRequiredViewAsType(source, R.id.content_lv, "field 'pullList'", PullToRefreshLayout.class);
    // This view gets no field, only a click binding, so the activity keeps no direct reference to
    // it.
    view = Utils.findRequiredView(source, R.id.btn_gift_call, "method 'onViewClicked'");
    btnGiftCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emoji_button, "method 'onViewClicked'");
    emojiButtonView = view;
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
    SingleMessageActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.parent = null;
    target.pullList = null;

    // Detaching the listeners drops the views' hold on the activity through the captured target.
    btnGiftCallView.setOnClickListener(null);
    btnGiftCallView = null;
    emojiButtonView.setOnClickListener(null);
    emojiButtonView = null;
  }
}
