/*
 * Assigns LiveEndActivity's six display views from its layout by id. Clicks on the tv_sure and
 * tv_again views go through a debouncing listener to the activity's onClickViewed. Those two views
 * have no activity fields, so they are held here only so unbind can remove their listeners. unbind
 * sets the activity fields to null, then removes both listeners, and may be called only once.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class LiveEndActivity_ViewBinding implements Unbinder {
  private LiveEndActivity target;

  private View tvSureView;

  private View tvAgainView;

  @UiThread
  public LiveEndActivity_ViewBinding(LiveEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveEndActivity_ViewBinding(final LiveEndActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated type, and the
    // message names the field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.tvGuanzhong = Utils.findRequiredViewAsType(source, R.id.tv_guanzhong, "field 'tvGuanzhong'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvZuanshi = Utils.findRequiredViewAsType(source, R.id.tv_zuanshi, "field 'tvZuanshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickViewed'");
    tvSureView = view;
    // Both buttons forward to the same method, which chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "method 'onClickViewed'");
    tvAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEndActivity target = this.target;
    // A second call throws here; target is set to null before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNick = null;
    target.tvLiveTime = null;
    target.tvGuanzhong = null;
    target.tvFansNum = null;
    target.tvZuanshi = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
  }
}
