/*
 * Looks up each @BindView id in the given root view and assigns it to the activity's field, then
 * sends clicks on ll_service_skill to onViewClicked. The click goes through
 * DebouncingOnClickListener. unbind reverses this by nulling the fields and the listener, and it
 * may run once per binding.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class PublishVideoActivity_ViewBinding implements Unbinder {
  private PublishVideoActivity target;

  private View llServiceSkillView;

  @UiThread
  public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
    // Uses the window's decor view as the search root, so the ids must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishVideoActivity_ViewBinding(final PublishVideoActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_publish, "field 'mTitle'", ActivityTitle.class);
    target.tvVoiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_voice_desc, "field 'tvVoiceDesc'", EditText.class);
    target.tvFontCount = Utils.findRequiredViewAsType(source, R.id.tv_font_count, "field 'tvFontCount'", TextView.class);
    target.tv_skill_type = Utils.findRequiredViewAsType(source, R.id.tv_skill_type, "field 'tv_skill_type'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dy_rv, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // Keeps the view so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_service_skill, "method 'onViewClicked'");
    llServiceSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishVideoActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.tvVoiceDesc = null;
    target.tvFontCount = null;
    target.tv_skill_type = null;
    target.mRecyclerView = null;

    // Detaching the listener stops the view's callback from keeping a reference to the activity.
    llServiceSkillView.setOnClickListener(null);
    llServiceSkillView = null;
  }
}
