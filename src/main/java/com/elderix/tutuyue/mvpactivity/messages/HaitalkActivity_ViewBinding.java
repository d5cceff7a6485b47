/*
 * Connects HaitalkActivity to its layout by finding each required view and assigning it to the
 * matching field. Two buttons also get debounced click listeners that call the activity's
 * onViewClicked methods. unbind nulls every field and detaches both listeners, and it can run only
 * once per binding. The two clickable views are also kept in fields of this class, because unbind
 * needs them to remove the listeners.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orzangleli.xdanmuku.DanmuContainerView;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.TitleLayout;
import com.elderix.tutuyue.widget.emoij.EmoticonPickerView;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;

public class HaitalkActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which both reads it and clears it.
     */
    private HaitalkActivity target;

    /**
     * Keeps the btn_gift_call view so unbind can remove its click listener after the target's
     * fields are cleared.
     */
    private View view7f0a00b6;

    /**
     * Keeps the btn_baoxiang_call view for the same reason.
     */
    private View view7f0a00a4;

    @UiThread
    public HaitalkActivity_ViewBinding(HaitalkActivity target) {
        // Binds against the activity's decor view, so every id is searched for in the full window
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HaitalkActivity_ViewBinding(final HaitalkActivity target, View source) {
        this.target = target;

        // This local is reused for the two views that need both a field assignment and a click
        // listener.
        View view;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
        target.teamNotifyBarPanel = Utils.findRequiredViewAsType(source, R.id.team_notify_bar_panel, "field 'teamNotifyBarPanel'", FrameLayout.class);
        target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", RecyclerView.class);
        target.messageActivityListViewContainer = Utils.findRequiredViewAsType(source, R.id.message_activity_list_view_container, "field 'messageActivityListViewContainer'", FrameLayout.class);
        // The lookup and the cast are separate steps because the raw view is also needed for the
        // listener. The description names both the field and the method, so an exception thrown
        // here points to both.
        view = Utils.findRequiredView(source, R.id.btn_gift_call, "field 'btnGiftCall' and method 'onViewClicked'");
        target.btnGiftCall = Utils.castView(view, R.id.btn_gift_call, "field 'btnGiftCall'", ImageButton.class);
        view7f0a00b6 = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession. This one
        // forwards the clicked view, so the target can tell which view was pressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each plain lookup below throws if its id is absent or the view has another type, so the
        // layout must supply every one of them.
        target.buttonAudioMessage = Utils.findRequiredViewAsType(source, R.id.buttonAudioMessage, "field 'buttonAudioMessage'", ImageView.class);
        target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switchLayout, "field 'switchLayout'", FrameLayout.class);
        target.audioRecord = Utils.findRequiredViewAsType(source, R.id.audioRecord, "field 'audioRecord'", Button.class);
        target.audioTextSwitchLayout = Utils.findRequiredViewAsType(source, R.id.audioTextSwitchLayout, "field 'audioTextSwitchLayout'", FrameLayout.class);
        target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
        target.emojiButton = Utils.findRequiredViewAsType(source, R.id.emoji_button, "field 'emojiButton'", ImageView.class);
        target.buttonMoreFuntionInText = Utils.findRequiredViewAsType(source, R.id.buttonMoreFuntionInText, "field 'buttonMoreFuntionInText'", ImageView.class);
        target.buttonSendMessage = Utils.findRequiredViewAsType(source, R.id.buttonSendMessage, "field 'buttonSendMessage'", TextView.class);
        target.sendLayout = Utils.findRequiredViewAsType(source, R.id.sendLayout, "field 'sendLayout'", FrameLayout.class);
        target.textMessageLayout = Utils.findRequiredViewAsType(source, R.id.textMessageLayout, "field 'textMessageLayout'", RelativeLayout.class);
        target.messageActivityBottomLayout = Utils.findRequiredViewAsType(source, R.id.messageActivityBottomLayout, "field 'messageActivityBottomLayout'", LinearLayout.class);
        target.emoticonPickerView = Utils.findRequiredViewAsType(source, R.id.emoticon_picker_view, "field 'emoticonPickerView'", EmoticonPickerView.class);
        target.llCommon = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'llCommon'", LinearLayout.class);
        target.llCombo = Utils.findRequiredViewAsType(source, R.id.ll_combo, "field 'llCombo'", LinearLayout.class);
        target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrageView, "field 'barrageView'", DanmuContainerView.class);
        // The field svgaGiftAnimView is bound from the id svgAnim; the id and the field name
        // differ, so search by the id when changing the layout.
        target.svgaGiftAnimView = Utils.findRequiredViewAsType(source, R.id.svgAnim, "field 'svgaGiftAnimView'", SvgaGiftAnimView.class);
        target.relParent = Utils.findRequiredViewAsType(source, R.id.rel_parent, "field 'relParent'", RelativeLayout.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_baoxiang_call, "field 'btnBaoxiangCall' and method 'onViewClicked'");
        target.btnBaoxiangCall = Utils.castView(view, R.id.btn_baoxiang_call, "field 'btnBaoxiangCall'", ImageButton.class);
        view7f0a00a4 = view;
        // This listener calls the no-argument overload of onViewClicked, unlike the gift button,
        // which passes the view.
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
        HaitalkActivity target = this.target;
        // A second call to unbind throws here, before anything else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a repeated call fails at the check above.
        this.target = null;

        target.titleLayout = null;
        target.teamNotifyBarPanel = null;
        target.messageListView = null;
        target.messageActivityListViewContainer = null;
        target.btnGiftCall = null;
        target.buttonAudioMessage = null;
        target.switchLayout = null;
        target.audioRecord = null;
        target.audioTextSwitchLayout = null;
        target.editTextMessage = null;
        target.emojiButton = null;
        target.buttonMoreFuntionInText = null;
        target.buttonSendMessage = null;
        target.sendLayout = null;
        target.textMessageLayout = null;
        target.messageActivityBottomLayout = null;
        target.emoticonPickerView = null;
        target.llCommon = null;
        target.llCombo = null;
        target.barrageView = null;
        target.svgaGiftAnimView = null;
        target.relParent = null;
        target.imgHead = null;
        target.tvNickname = null;
        target.tvMessage = null;
        target.relTop = null;
        target.btnBaoxiangCall = null;

        // The anonymous listeners capture the target, so they are detached here. Otherwise the
        // views would keep the activity reachable after unbind.
        view7f0a00b6.setOnClickListener(null);
        view7f0a00b6 = null;
        view7f0a00a4.setOnClickListener(null);
        view7f0a00a4 = null;
    }
}
