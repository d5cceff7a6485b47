/*
 * Connects DiaExGoldCoinActivity to its views. The constructor finds the amount field, the title
 * bar, the balance text and the rules text in the given root view and assigns them to the
 * activity's fields. It also sends clicks on tv_sure and tv_tips to onClickViewed, which tells the
 * two apart by view id. unbind nulls the fields and detaches both listeners. After that the
 * binding is spent, and a second unbind throws.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class DiaExGoldCoinActivity_ViewBinding implements Unbinder {
  private DiaExGoldCoinActivity target;

  private View tvSureView;

  private View tvTipsView;

  @UiThread
  public DiaExGoldCoinActivity_ViewBinding(DiaExGoldCoinActivity target) {
    // With only the activity given, the window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaExGoldCoinActivity_ViewBinding(final DiaExGoldCoinActivity target, View source) {
    this.target = target;

    // The lookup fails at once if the layout lacks this id or the view has another type.
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'mEtNum'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.coin_title, "field 'mTitle'", ActivityTitle.class);
    target.tvDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'tvDiamondCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickViewed'");
    tvSureView = view;
    // Both buttons share one handler, and the debouncing wrapper drops a rapid second tap. This
    // keeps a double tap on tv_sure from sending two exchange requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips, "method 'onClickViewed'");
    tvTipsView = view;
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
    DiaExGoldCoinActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNum = null;
    target.mTitle = null;
    target.tvDiamondCount = null;
    target.tvContent = null;

    // Listeners are removed so the views no longer call back into an activity that has been
    // unbound.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
  }
}
