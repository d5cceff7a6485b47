/*
 * A bottom-anchored, full-screen comment dialog that collects text and passes it, or an
 * emoji-button tap, to a SendListener. onCreate measures the screen, inflates the layout, wires
 * the touch and click handlers, and fills in either the preset content or the hint. show() then
 * focuses the field and opens the soft keyboard after 200 ms. The dialog closes when the backdrop
 * is touched, when non-empty text is sent, when the layout bottom grows by more than a third of
 * the screen, or when SoftKeyBoardListener reports that the keyboard hid. cancel() nulls the
 * context, and after that the keyboard helpers do nothing.
 */
package com.elderix.tutuyue.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.utils.SoftKeyBoardListener;
import com.elderix.tutuyue.widget.emoij.EmoticonPickerView;
import com.elderix.tutuyue.widget.emoij.IEmoticonSelectedListener;

public class BottomCommentDialog extends Dialog implements View.OnLayoutChangeListener, IEmoticonSelectedListener {
    /**
     * Set to null in cancel(); hideInputMethod and showInputMethod check it, so keyboard calls
     * after cancelling are skipped.
     */
    private Activity context;
    private SendListener mListener;
    private String hint,content;
    private boolean isShowEmot;
    private boolean isCancelable;
    private boolean isBackCancelable;
    EditText editText;
    private EmoticonPickerView emoticonPickerView;
    private int screenHeight = 0;
    private int keyHeight = 0;

    /**
     * In this constructor content stays null, so onCreate shows the hint.
     */
    public BottomCommentDialog(Activity context, boolean isShowEmot, boolean isCancelable
            , boolean isBackCancelable, String hint, BottomCommentDialog.SendListener mListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.hint = hint;
        this.isShowEmot = isShowEmot;
        this.isCancelable = isCancelable;
        this.isBackCancelable = isBackCancelable;
        this.mListener = mListener;
    }

    public BottomCommentDialog(Activity context, boolean isShowEmot, boolean isCancelable
            , boolean isBackCancelable, String hint, String content,BottomCommentDialog.SendListener mListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.hint = hint;
        this.isShowEmot = isShowEmot;
        this.isCancelable = isCancelable;
        this.isBackCancelable = isBackCancelable;
        this.mListener = mListener;
        this.content=content;
    }

    /**
     * Callback from the emoticon picker, which gets this dialog in showEmojiLayout; the chosen
     * sticker goes straight to the listener.
     */
    @Override
    public void onStickerSelected(TalkFaceBean.GiftValueBean emoticon) {
        if (mListener != null) {
            mListener.sendPic(emoticon);
        }
    }

    public interface SendListener {
        void send(String content);

        void sendPic(TalkFaceBean.GiftValueBean emoticon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager manager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        Point outSize = new Point();
        manager.getDefaultDisplay().getSize(outSize);
        screenHeight = outSize.y;
        // For example, a screen 2400 px tall gives keyHeight 800, the jump that onLayoutChange
        // treats as the keyboard closing.
        keyHeight = screenHeight / 3;
        setContentView(R.layout.dialog_editext);
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//可以指定弹出的位置
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The window covers the whole screen, so the area outside the input is the R.id.dialog
        // backdrop, whose handlers below cancel the dialog.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        editText = (EditText) findViewById(R.id.edit_text);
        emoticonPickerView = (EmoticonPickerView) findViewById(R.id.emoticon_picker_view);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a press reacts: it hides the emoji panel and opens the keyboard 200 ms
                // later. Returning false still lets the EditText handle the touch for focus and
                // cursor placement.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideEmojiLayout();
                    handler.postDelayed(showTextRunnable, 200);
                }
                return false;
            }
        });
        editText.addOnLayoutChangeListener(this);
        // Preset content takes precedence, and the hint only shows when no content was given.
        if (!TextUtils.isEmpty(content)){
            editText.setText(content);
        }else {
            editText.setHint(hint);
        }
        findViewById(R.id.dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        findViewById(R.id.dialog).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This fires on the first touch event of any action on the backdrop, before a
                // click could be detected.
                cancel();
                return false;
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success the dialog is cancelled before the listener gets the text; empty
                // input only shows a toast and leaves the dialog open.
                if (!TextUtils.isEmpty(editText.getText())){
                    cancel();
                    if (mListener != null) {
                        mListener.send(editText.getText().toString());
                    }
                }else {
                    Toast.makeText(context, "消息为空!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        ImageView emojiButton = (ImageView) findViewById(R.id.emoji_button);
        if (isShowEmot) {
            emojiButton.setVisibility(View.VISIBLE);
        } else {
            emojiButton.setVisibility(View.GONE);
        }
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The emoji button does not open the picker; it reports sendPic(null), so
                // listeners must accept a null emoticon, and then it dismisses.
                if (mListener != null) {
                    mListener.sendPic(null);
                }
                dismiss();
            }
        });
        SoftKeyBoardListener.setListener(context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Any keyboard hide reported for the activity cancels the dialog, including one
                // caused by hideInputMethod.
                BottomCommentDialog.this.cancel();
            }
        });
    }


    /**
     * Created on the thread that constructs the dialog, and both runnables below are posted to it.
     */
    Handler handler = new Handler();
    private Runnable showTextRunnable = new Runnable() {
        public void run() {
            showInputMethod();
        }
    };
    private Runnable showEmojiRunnable = new Runnable() {
        public void run() {
            emoticonPickerView.setVisibility(View.VISIBLE);
        }
    };

    private void toggleEmojiLayout() {
        // A null picker counts as hidden, so this branch shows it.
        if (emoticonPickerView == null || emoticonPickerView.getVisibility() == View.GONE) {
            showEmojiLayout();
        } else {
            hideEmojiLayout();
        }
    }

    /**
     * 显示表情
     */
    private void showEmojiLayout() {
        // The keyboard is hidden before the panel appears; the panel becomes visible at once and
        // is set visible again by the delayed runnable 200 ms later.
        hideInputMethod();
        editText.requestFocus();
        handler.postDelayed(showEmojiRunnable, 200);
        emoticonPickerView.setVisibility(View.VISIBLE);
        emoticonPickerView.show(this);
    }

    /**
     * 隐藏系统键盘
     */
    private void hideInputMethod() {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
        }

    }

    /**
     * 隐藏表情
     */
    private void hideEmojiLayout() {
        // Removing a pending showEmojiRunnable stops a hide within 200 ms of a show from being
        // undone.
        handler.removeCallbacks(showEmojiRunnable);
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }

    /**
     * 展示系统键盘
     */
    private void showInputMethod() {
        if (context != null) {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    @Override
    public void cancel() {
        // The layout listener is removed before closing so that resizing during teardown cannot
        // call cancel again; the context is nulled only after super.cancel.
        editText.removeOnLayoutChangeListener(this);
        super.cancel();
        context = null;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the window token is still valid, before super.dismiss tears
        // the window down.
        hideInputMethod();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // editText is assigned in onCreate, which super.show() runs on the first show.
        if (editText != null) {
            // Clearing FLAG_ALT_FOCUSABLE_IM lets this window take input-method focus, and the
            // keyboard is then requested after a 200 ms delay.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, 0);
                }
            }, 200);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Requiring both bottoms to be non-zero skips the first layout pass. With keyHeight 800, a
        // bottom going from 1000 to 2000 is a growth of 1000 > 800, so the dialog cancels.
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            cancel();
        }
    }

    /**
     * Returns "" before onCreate has run, and the current text after that.
     */
    public String getMsg() {
        if (editText != null) {
            return editText.getText().toString();
        } else {
            return "";
        }
    }
}
