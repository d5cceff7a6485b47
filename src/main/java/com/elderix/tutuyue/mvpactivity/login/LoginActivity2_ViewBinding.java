/*
 * Connects LoginActivity2 to its layout. Eight views are looked up and stored in the activity's
 * fields, and eight clickable views, two of which are also among the stored ones, all send their
 * clicks to the single onClickViewed handler. Each clickable view is also kept in a field here so
 * unbind can later remove its listener. unbind clears every activity field and listener and may
 * run only once.
 */
package com.elderix.tutuyue.mvpactivity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class LoginActivity2_ViewBinding implements Unbinder {
  private LoginActivity2 target;

  /**
   * One field per clickable view, held only for unbind; for six of them this is the only reference
   * kept, since the activity has no matching field.
   */
  private View view2131363254;

  private View view2131363243;

  private View view2131363196;

  private View view2131362900;

  private View view2131362502;

  private View view2131362501;

  private View view2131362435;

  private View view2131362436;

  @UiThread
  public LoginActivity2_ViewBinding(LoginActivity2 target) {
    // Without an explicit source view, every lookup runs against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity2_ViewBinding(final LoginActivity2 target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: if the layout lacks any of these ids the constructor throws, and
    // views later in the list stay unbound.
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEditPsd'", EditText.class);
    // findRequiredView comes first because this view both fills a field and gets a listener;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClickViewed'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131363254 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current one, so a quick double tap calls onClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onClickViewed'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    view2131363243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // These four views are only stored in the activity and get no click listener.
    target.llPsd = Utils.findRequiredViewAsType(source, R.id.ll_psd, "field 'llPsd'", LinearLayout.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.tvProtocol2 = Utils.findRequiredViewAsType(source, R.id.tv_protocol_t, "field 'tvProtocol2'", TextView.class);
    // From here on the views only get listeners; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "method 'onClickViewed'");
    view2131363196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_phone, "method 'onClickViewed'");
    view2131362900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // The two iv_wechat ids and the two iv_qq ids all feed the same handler, so onClickViewed must
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onClickViewed'");
    view2131362502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onClickViewed'");
    view2131362501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClickViewed'");
    view2131362435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'onClickViewed'");
    view2131362436 = view;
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
    LoginActivity2 target = this.target;
    // target is nulled straight after this check, so any later call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means it no longer holds these views once unbound.
    target.mEditPhone = null;
    target.mEditPsd = null;
    target.tvLogin = null;
    target.tvJump = null;
    target.llPsd = null;
    target.rlLogin = null;
    target.tvProtocol = null;
    target.tvProtocol2 = null;

    // Removing each listener drops the activity reference that every anonymous listener captured
    // in the constructor.
    view2131363254.setOnClickListener(null);
    view2131363254 = null;
    view2131363243.setOnClickListener(null);
    view2131363243 = null;
    view2131363196.setOnClickListener(null);
    view2131363196 = null;
    view2131362900.setOnClickListener(null);
    view2131362900 = null;
    view2131362502.setOnClickListener(null);
    view2131362502 = null;
    view2131362501.setOnClickListener(null);
    view2131362501 = null;
    view2131362435.setOnClickListener(null);
    view2131362435 = null;
    view2131362436.setOnClickListener(null);
    view2131362436 = null;
  }
}
