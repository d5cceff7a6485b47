/*
 * Binds OrderCommentActivity's annotated fields to views found under a root view and routes clicks
 * on the five stars to onClickViewed. The one-argument constructor uses the window's decor view,
 * so the layout must already be set. Each lookup uses Utils.findRequiredView, which fails when the
 * id is absent or the view has the wrong type. unbind clears every field and star listener and may
 * run only once.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class OrderCommentActivity_ViewBinding implements Unbinder {
  private OrderCommentActivity target;

  /**
   * The star views are kept here so unbind can detach the listeners it set.
   */
  private View viewStar1;

  private View viewStar2;

  private View viewStar3;

  private View viewStar4;

  private View viewStar5;

  @UiThread
  public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
    // Searches the whole window, so every bound id must exist in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
    this.target = target;

    View view;
    // The error text names the field, so a missing or wrongly typed view points straight to the
    // field that needs fixing.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_title, "field 'mTitle'", ActivityTitle.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'ivCover'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dy_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mRvTag'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_star1, "field 'ivStar1' and method 'onClickViewed'");
    target.ivStar1 = Utils.castView(view, R.id.iv_star1, "field 'ivStar1'", ImageView.class);
    viewStar1 = view;
    // The debouncing listener drops rapid repeat taps before they reach onClickViewed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star2, "field 'ivStar2' and method 'onClickViewed'");
    target.ivStar2 = Utils.castView(view, R.id.iv_star2, "field 'ivStar2'", ImageView.class);
    viewStar2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star3, "field 'ivStar3' and method 'onClickViewed'");
    target.ivStar3 = Utils.castView(view, R.id.iv_star3, "field 'ivStar3'", ImageView.class);
    viewStar3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star4, "field 'ivStar4' and method 'onClickViewed'");
    target.ivStar4 = Utils.castView(view, R.id.iv_star4, "field 'ivStar4'", ImageView.class);
    viewStar4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star5, "field 'ivStar5' and method 'onClickViewed'");
    target.ivStar5 = Utils.castView(view, R.id.iv_star5, "field 'ivStar5'", ImageView.class);
    viewStar5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommentActivity target = this.target;
    // A second unbind throws instead of clearing again; target is cleared first so later calls see
    // the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.ivCover = null;
    target.tvGameName = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.mEtContent = null;
    target.mRecyclerView = null;
    target.mRvTag = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // activity.
    viewStar1.setOnClickListener(null);
    viewStar1 = null;
    viewStar2.setOnClickListener(null);
    viewStar2 = null;
    viewStar3.setOnClickListener(null);
    viewStar3 = null;
    viewStar4.setOnClickListener(null);
    viewStar4 = null;
    viewStar5.setOnClickListener(null);
    viewStar5 = null;
  }
}
