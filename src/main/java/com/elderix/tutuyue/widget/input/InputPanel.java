/*
 * Drives a chat input bar made of a text field, send and more buttons, an emoji picker, a lazily
 * inflated action panel and a toggle button. The three constructors differ only in where views are
 * looked up (the activity or a given root view) and in how the hailiao mode is set. Each then
 * wires the click listeners and the editor, and sets the first button state, in that order,
 * because the listeners need the views already found. Panels appear after a 200 ms delay through
 * runnables posted on uiHandler, and every hide first removes the matching pending show so a quick
 * second tap cannot bring the panel back. Events go out through PanelLitener, and sticker picks
 * are relayed to a listener set separately.
 */
package com.elderix.tutuyue.widget.input;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.utils.BaseAction;
import com.elderix.tutuyue.utils.StringUtil;
import com.elderix.tutuyue.widget.emoij.EmoticonPickerView;
import com.elderix.tutuyue.widget.emoij.IEmoticonSelectedListener;

import java.util.List;

/**
 * 文本输入，表情输入等等所有输入内容相关的模块控制管理类
 */
public class InputPanel implements IEmoticonSelectedListener {

    // delay to send some action (e.g. hide panel)
    private static final int SHOW_LAYOUT_DELAY = 200;

    /**
     * Starts true, so the first keyboard show does not move the caret. hideInputMethod clears it,
     * and the next showInputMethod moves the caret to the end once and sets it back.
     */
    private boolean isKeyboardShowed = true;
    // 底部文本编辑模块
    protected View messageInputBar;
    protected View emojiButtonInInputBar;
    protected View moreFuntionButtonInInputBar;
    protected View sendMessageButtonInInputBar;
    protected EditText messageEditText;
    private ImageView buttonToutiaoMessage;
    // 底部所有的模块
    protected LinearLayout messageActivityBottomLayout;
    protected EmoticonPickerView emoticonPickerView;

    // 更多布局
    protected View actionPanelBottomLayout;

    /**
     * Makes sure ActionsPanel.init runs only once for each inflated action panel.
     */
    private boolean actionPanelBottomLayoutHasSetup = false;

    private Activity activity;

    private View viewRoot;

    private PanelLitener mListener;
    private boolean isHailiao;

    @SuppressWarnings("unchecked")
    public InputPanel(Activity activity, List<BaseAction> item, PanelLitener mListener, boolean isHailiao) {
        this.activity = activity;
        this.mListener = mListener;
        this.actions = item;
        uiHandler = new Handler();
        this.isHailiao = isHailiao;
        init();
        initInputBarListener();
        initTextEdit();
        // Sets the first send/more button state without clearing any text.
        restoreText(false);
    }

    @SuppressWarnings("unchecked")
    public InputPanel(View viewRoot, Activity activity, List<BaseAction> item, PanelLitener mListener, int id) {
        this.activity = activity;
        this.viewRoot = viewRoot;
        this.mListener = mListener;
        this.actions = item;
        uiHandler = new Handler();
        initZ();
        initInputBarListener();
        initTextEdit();
        restoreText(false);
    }

    @SuppressWarnings("unchecked")
    public InputPanel(View viewRoot, Activity activity, List<BaseAction> item, PanelLitener mListener, boolean isHailiao) {
        this.activity = activity;
        this.viewRoot = viewRoot;
        this.mListener = mListener;
        this.actions = item;
        uiHandler = new Handler();
        this.isHailiao = isHailiao;
        initV();
        initInputBarListener();
        initTextEdit();
        restoreText(false);
    }

    /**
     * Unlike initV, this lookup does not touch switchLayout.
     */
    private void initZ() {
        isHailiao = true;
        buttonToutiaoMessage = (ImageView) viewRoot.findViewById(R.id.button_toutiao);
        messageActivityBottomLayout = (LinearLayout) viewRoot.findViewById(R.id.messageActivityBottomLayout);
        messageInputBar = viewRoot.findViewById(R.id.textMessageLayout);
        moreFuntionButtonInInputBar = viewRoot.findViewById(R.id.buttonMoreFuntionInText);
        emojiButtonInInputBar = viewRoot.findViewById(R.id.emoji_button);
        sendMessageButtonInInputBar = viewRoot.findViewById(R.id.buttonSendMessage);
        messageEditText = (EditText) viewRoot.findViewById(R.id.editTextMessage);
        emoticonPickerView = (EmoticonPickerView) viewRoot.findViewById(R.id.emoticon_picker_view);
        emoticonPickerView.setVisibility(View.GONE);
    }


    private void init() {
        FrameLayout switchLayout = (FrameLayout) activity.findViewById(R.id.switchLayout);
        // In hailiao mode switchLayout must be present, or this call fails on null.
        if (isHailiao) {
            switchLayout.setVisibility(View.VISIBLE);
        }
        messageActivityBottomLayout = (LinearLayout) activity.findViewById(R.id.messageActivityBottomLayout);
        messageInputBar = activity.findViewById(R.id.textMessageLayout);
        moreFuntionButtonInInputBar = activity.findViewById(R.id.buttonMoreFuntionInText);
        emojiButtonInInputBar = activity.findViewById(R.id.emoji_button);
        sendMessageButtonInInputBar = activity.findViewById(R.id.buttonSendMessage);
        messageEditText = (EditText) activity.findViewById(R.id.editTextMessage);
        emoticonPickerView = (EmoticonPickerView) activity.findViewById(R.id.emoticon_picker_view);
        buttonToutiaoMessage = (ImageView) activity.findViewById(R.id.button_toutiao);
    }

    private void initV() {
        FrameLayout switchLayout = (FrameLayout) viewRoot.findViewById(R.id.switchLayout);
        if (isHailiao) {
            switchLayout.setVisibility(View.VISIBLE);
        }
        buttonToutiaoMessage = (ImageView) viewRoot.findViewById(R.id.button_toutiao);
        messageActivityBottomLayout = (LinearLayout) viewRoot.findViewById(R.id.messageActivityBottomLayout);
        messageInputBar = viewRoot.findViewById(R.id.textMessageLayout);
        moreFuntionButtonInInputBar = viewRoot.findViewById(R.id.buttonMoreFuntionInText);
        emojiButtonInInputBar = viewRoot.findViewById(R.id.emoji_button);
        sendMessageButtonInInputBar = viewRoot.findViewById(R.id.buttonSendMessage);
        messageEditText = (EditText) viewRoot.findViewById(R.id.editTextMessage);
        emoticonPickerView = (EmoticonPickerView) viewRoot.findViewById(R.id.emoticon_picker_view);
    }

    private void initInputBarListener() {
        emojiButtonInInputBar.setOnClickListener(clickListener);
        sendMessageButtonInInputBar.setOnClickListener(clickListener);
        moreFuntionButtonInInputBar.setOnClickListener(clickListener);
        buttonToutiaoMessage.setOnClickListener(clickListener);
    }

    private TextWatcher aitTextWatcher;

    /**
     * Only one extra watcher is held; a second call replaces the first. It receives every callback
     * of the internal watcher below.
     */
    public void addAitTextWatcher(TextWatcher watcher) {
        aitTextWatcher = watcher;
    }

    // 输入框
    private void initTextEdit() {
        // In hailiao mode the send button stays visible for good, because checkSendButtonEnable
        // returns early and never swaps it back.
        if (isHailiao) {
            moreFuntionButtonInInputBar.setVisibility(View.GONE);
            sendMessageButtonInInputBar.setVisibility(View.VISIBLE);
        }
        messageEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        messageEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch-down closes the emoji and action panels and schedules the keyboard.
                // Returning false lets the EditText still handle the touch itself, for focus and
                // caret placement.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    switchToTextLayout(true);
                }
                return false;
            }
        });

        messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus swaps the send button back to the more button, and gaining focus
                // with text swaps it to send.
                checkSendButtonEnable(messageEditText);
            }
        });

        messageEditText.addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;

                if (aitTextWatcher != null) {
                    aitTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (aitTextWatcher != null) {
                    aitTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSendButtonEnable(messageEditText);

                // The watcher is removed before editing because editable.delete fires text-change
                // callbacks again and would re-enter this method.
                int start = messageEditText.getSelectionEnd();
                messageEditText.removeTextChangedListener(this);

                // Removes characters just before the caret, one at a time, until
                // StringUtil.counterChars reports at most 1000 or the caret reaches 0. Text after
                // the caret is never trimmed, so a caret at 0 leaves an over-long text as it is.
                while (StringUtil.counterChars(editable.toString()) > 1000 && start > 0) {
                    editable.delete(start - 1, start);
                    start--;
                }
                // Leaves the caret where trimming stopped.
                messageEditText.setSelection(start);
                messageEditText.addTextChangedListener(this);

                if (aitTextWatcher != null) {
                    aitTextWatcher.afterTextChanged(editable);
                }
            }
        });
    }

    /**
     * Passing true empties the field; in both cases the send/more button is then recomputed.
     */
    public void restoreText(boolean isClean) {
        if (isClean) {
            messageEditText.setText("");
        }
        checkSendButtonEnable(messageEditText);
    }

    public String getEditText() {
        return messageEditText.getText().toString();
    }


    /**
     * Shows send only when the field has focus and its text is non-empty after
     * StringUtil.removeBlanks; otherwise shows more. The two buttons are always swapped together.
     */
    private void checkSendButtonEnable(EditText editText) {
        if (isHailiao) {
            return;
        }

        if (!TextUtils.isEmpty(StringUtil.removeBlanks(editText.getText().toString())) && editText.hasFocus()) {
            moreFuntionButtonInInputBar.setVisibility(View.GONE);
            sendMessageButtonInInputBar.setVisibility(View.VISIBLE);
        } else {
            sendMessageButtonInInputBar.setVisibility(View.GONE);
            moreFuntionButtonInInputBar.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Assumes actionPanelBottomLayout is already inflated; only showActionPanelLayout posts this,
     * after addActionPanelLayout.
     */
    private Runnable showMoreFuncRunnable = new Runnable() {

        @Override
        public void run() {
            actionPanelBottomLayout.setVisibility(View.VISIBLE);

        }
    };

    private Runnable showTextRunnable = new Runnable() {
        @Override
        public void run() {
            showInputMethod(messageEditText);
        }
    };

    private Runnable showEmojiRunnable = new Runnable() {
        @Override
        public void run() {
            emoticonPickerView.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Created in the constructor, so it posts to the looper of the thread that built this object.
     */
    protected Handler uiHandler;


    private void hideActionPanelLayout() {
        // 这里应该首先停止之前可能要进行的runnable，否则在关闭后会又显示出来
        // 例如开始点击加号后会启动runnable，假如关闭后其状态可能又改变了
        uiHandler.removeCallbacks(showMoreFuncRunnable);
        // Null until the action panel has been shown once.
        if (actionPanelBottomLayout != null) {
            actionPanelBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Closes both panels before the keyboard shows, so only one input surface is open at a time.
     */
    private void switchToTextLayout(boolean needShowInputMethod) {
        hideEmojiLayout();
        hideActionPanelLayout();
        messageEditText.setVisibility(View.VISIBLE);
        messageInputBar.setVisibility(View.VISIBLE);

        if (needShowInputMethod) {
            // 显示键盘并输入文字
            uiHandler.postDelayed(showTextRunnable, SHOW_LAYOUT_DELAY);
        } else {
            // 隐藏键盘
            hideInputMethod();
        }
    }

    private void showInputMethod(EditText editTextMessage) {
        // Focus is requested first because the soft keyboard opens for the focused view.
        editTextMessage.requestFocus();
        if (!isKeyboardShowed) {
            editTextMessage.setSelection(editTextMessage.getText().length());
            isKeyboardShowed = true;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editTextMessage, 0);
        }
        if (mListener != null) {
            // Lets the host scroll its content above the keyboard.
            mListener.doScrollToBottomN();
        }
    }

    @SuppressWarnings("deprecation")
    private void hideInputMethod() {
        isKeyboardShowed = false;
        // 首先设置状态，实现快速点击时对runnable的修正
        uiHandler.removeCallbacks(showTextRunnable);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
        // Dropping focus also sends the focus listener back to showing the more button.
        messageEditText.clearFocus();
    }


    /**
     * View.inflate with a root returns that root, so this holds messageActivityBottomLayout, and
     * the panel lookup below searches inside it.
     */
    View panview;

    /**
     * 显示扩展功能布局
     */
    private void showActionPanelLayout() {
        // The panel must exist and its pager must be set up before the delayed runnable makes it
        // visible.
        addActionPanelLayout(); // 添加底部扩展布局

        hideEmojiLayout();
        hideInputMethod();

        // The keyboard is hidden at once, and the panel appears 200 ms later.
        uiHandler.postDelayed(showMoreFuncRunnable, SHOW_LAYOUT_DELAY);
        if (mListener != null) {
            mListener.doScrollToBottomN();
        }
    }

    private void hideEmojiLayout() {
        uiHandler.removeCallbacks(showEmojiRunnable);
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }


    private List<BaseAction> actions;

    /**
     * Inflates at most once. A new inflation resets the setup flag so that the fresh panel gets
     * its pager.
     */
    private void addActionPanelLayout() {
        if (actionPanelBottomLayout == null) {
            panview = View.inflate(activity, R.layout.nim_message_activity_actions_layout, messageActivityBottomLayout);
            actionPanelBottomLayout = panview.findViewById(R.id.actionsLayout);
            actionPanelBottomLayoutHasSetup = false;
        }

        initActionPanelLayout(panview);
    }

    /**
     * 界面底部扩展功能布局内容展现
     */
    private void initActionPanelLayout(View convertView) {
        if (actionPanelBottomLayoutHasSetup) {
            return;
        }

        ActionsPanel.init(convertView, actions);
        actionPanelBottomLayoutHasSetup = true;
    }

    private void toggleActionPanelLayout() {
        // A panel that was never inflated counts as hidden, so the first tap shows it.
        if (actionPanelBottomLayout == null || actionPanelBottomLayout.getVisibility() == View.GONE) {
            showActionPanelLayout();
        } else {
            hideActionPanelLayout();
        }
    }

    private void toggleEmojiLayout() {
        if (emoticonPickerView == null || emoticonPickerView.getVisibility() == View.GONE) {
            showEmojiLayout();
        } else {
            hideEmojiLayout();
        }
    }

    private void showEmojiLayout() {
        hideInputMethod();
        hideActionPanelLayout();
        // hideInputMethod cleared focus, so focus is taken back here. The field keeps its caret,
        // and the focus listener re-checks the send button.
        messageEditText.requestFocus();
        uiHandler.postDelayed(showEmojiRunnable, SHOW_LAYOUT_DELAY);
        // The picker is shown at once, and the posted runnable sets it visible again after the
        // delay. It is given this object as its selection listener.
        emoticonPickerView.setVisibility(View.VISIBLE);
        emoticonPickerView.show(this);
        if (mListener != null) {
            mListener.doScrollToBottomN();
        }
    }

    private void onTextMessageSendButtonPressed() {
        // The text is sent as typed and the field is not cleared here; restoreText(true) does
        // that.
        String text = messageEditText.getText().toString();
        if (mListener != null) {
            mListener.sendMessageN(text);
        }

    }

    public boolean collapse(boolean immediately) {
        // Reports whether the emoji picker or the action panel was open; an open keyboard alone
        // gives false.
        boolean respond = (emoticonPickerView != null && emoticonPickerView.getVisibility() == View.VISIBLE)
                || (actionPanelBottomLayout != null && actionPanelBottomLayout.getVisibility() == View.VISIBLE);

        // Hiding is always posted, so the panels are still visible when this returns, even with a
        // delay of 0.
        hideAllInputLayout(immediately);

        return respond;
    }

    private Runnable hideAllInputLayoutRunnable;

    private void hideAllInputLayout(boolean immediately) {
        // One instance is built lazily and reused on every later call.
        if (hideAllInputLayoutRunnable == null) {
            hideAllInputLayoutRunnable = new Runnable() {
                @Override
                public void run() {
                    hideInputMethod();
                    hideActionPanelLayout();
                    hideEmojiLayout();
                }
            };
        }

        // When not immediate, waits the system double-tap timeout before hiding.
        long delay = immediately ? 0 : ViewConfiguration.getDoubleTapTimeout();
        uiHandler.postDelayed(hideAllInputLayoutRunnable, delay);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Buttons are matched by identity. The toggle button is matched by ID and reacts only
            // when a PanelLitener is set.
            if (v == sendMessageButtonInInputBar) {
                // 发送文本消息
                onTextMessageSendButtonPressed();
            } else if (v == moreFuntionButtonInInputBar) {
                // 显示更多的功能
                toggleActionPanelLayout();
            } else if (v == emojiButtonInInputBar) {
                // 打开贴图表情
                toggleEmojiLayout();
            } else if (v.getId() == R.id.button_toutiao && mListener != null) {
                // Flips the state, swaps the background to match, and reports the new value.
                isToutiao = !isToutiao;
                if (isToutiao) {
                    buttonToutiaoMessage.setBackgroundResource(R.drawable.toutiao);
                } else {
                    buttonToutiaoMessage.setBackgroundResource(R.drawable.toutiao_normal);
                }
                mListener.toutiaoClick(isToutiao);
            }
        }
    };


    /**
     * Starts false, so the first tap turns it on.
     */
    private boolean isToutiao;

    // 贴图表情点击事件响应
    @Override
    public void onStickerSelected(TalkFaceBean.GiftValueBean bean) {
        // bean must be non-null, since getId is read before the listener check.
        Log.e("zs", "选择表情" + bean.getId());
        // Picks are dropped when no listener has been set.
        if (listener != null) {
            listener.onStickerSelected(bean);
        }
    }


    public void setListener(IEmoticonSelectedListener listener) {
        this.listener = listener;
    }

    private IEmoticonSelectedListener listener;

    /**
     * doScrollToBottomN fires after the keyboard, action panel or emoji picker opens. sendMessageN
     * receives the raw field text, and toutiaoClick receives the toggle state after flipping.
     */
    public interface PanelLitener {
        void doScrollToBottomN();

        void sendMessageN(String text);

        void toutiaoClick(boolean isToutiao);
    }

}
