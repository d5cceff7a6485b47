/*
 * Wires CreateRoomActivity's layout views into its fields and sends clicks on four views to its
 * onClickViewed method, then undoes both in unbind. The two-argument constructor finds each view
 * by id under source, casts it to the field's type and stores it. The one-argument form uses the
 * activity window's decor view as source. Views that take clicks are also kept in private fields
 * here, so unbind can remove their listeners after clearing the activity's fields. Build the
 * binding once on the UI thread after the layout is set, and call unbind at most once.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class CreateRoomActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CreateRoomActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's ivCover field holds the same
   * view.
   */
  private View ivCoverView;

  private View tvSingleView;

  private View tvMoreView;

  /**
   * btn_begin has no activity field, so this reference is the only handle used to remove its
   * listener.
   */
  private View btnBeginView;

  @UiThread
  public CreateRoomActivity_ViewBinding(CreateRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateRoomActivity_ViewBinding(final CreateRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the message names this field
    // and method. A layout without iv_cover therefore cannot be bound.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClickViewed'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    ivCoverView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding. All four clickable
    // views share onClickViewed, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.mEtRoomName = Utils.findRequiredViewAsType(source, R.id.edit_room_name, "field 'mEtRoomName'", EditText.class);
    target.aSwitchPsd = Utils.findRequiredViewAsType(source, R.id.switch_psd, "field 'aSwitchPsd'", Switch.class);
    target.mEtRoomPsd = Utils.findRequiredViewAsType(source, R.id.edit_room_psd, "field 'mEtRoomPsd'", EditText.class);
    target.cardViewPsd = Utils.findRequiredViewAsType(source, R.id.card_view_psd, "field 'cardViewPsd'", CardView.class);
    target.mEtRoomDesc = Utils.findRequiredViewAsType(source, R.id.edit_room_desc, "field 'mEtRoomDesc'", EditText.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_num_total, "field 'tvTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_single, "field 'tvSingle' and method 'onClickViewed'");
    target.tvSingle = Utils.castView(view, R.id.tv_single, "field 'tvSingle'", TextView.class);
    tvSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClickViewed'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    // The begin button is looked up and given a listener, but it is never assigned to any field of
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_begin, "method 'onClickViewed'");
    btnBeginView = view;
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
    CreateRoomActivity target = this.target;
    // A second call throws here instead of touching references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.mEtRoomName = null;
    target.aSwitchPsd = null;
    target.mEtRoomPsd = null;
    target.cardViewPsd = null;
    target.mEtRoomDesc = null;
    target.tvTotalNum = null;
    target.tvSingle = null;
    target.tvMore = null;
    target.mRecyclerView = null;

    // Listeners are removed after the activity fields are cleared, so the views stop holding the
    // anonymous listeners that capture the activity.
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    tvSingleView.setOnClickListener(null);
    tvSingleView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btnBeginView.setOnClickListener(null);
    btnBeginView = null;
  }
}
