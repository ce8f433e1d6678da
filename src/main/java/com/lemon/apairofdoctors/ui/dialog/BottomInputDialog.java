/*
 * Shows a full-width comment input box anchored to the bottom of the screen. Its send button is
 * visible only while the field has text, and a send click passes the reply target and the text,
 * with line feeds removed, to a listener. The field is capped at 200 characters. The hint is
 * either the general comment hint or a reply to the target's author, and it is set when the view
 * is built and again on each show once a view exists. The keyboard is requested 300 ms after
 * resume, and a keyboard-hide event from the activity's observer dismisses the dialog, which then
 * notifies the dismiss listener.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.KeyboardStateObserver;
import com.lemon.apairofdoctors.utils.KeyboardUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.vo.CommentItemVO;

/**
 * 用户输入的对话框
 * 兼容输入法
 */
public class BottomInputDialog extends BaseDialogFragment {

    /**
     * Null until onCreateView runs, which is why clearInput and show check it before touching it.
     */
    private BaseEt inputEt;
    private View contentView;
    private OnSendClickListener onSendClickListener;
    private OnTextChangedListener onTextChangeListener;
    private View sendBtn;
    /**
     * The comment being replied to; null means a new top-level comment. It picks the hint and is
     * passed back unchanged to the send listener.
     */
    private CommentItemVO target;
    private OnDismissListener onDismissListener;
    private OnKeyboardShowListener onKeyboardShowListener;

    /**
     * Set by clearSaveState and reset by the next onCreateView, so the request to drop saved input
     * applies to a single view creation.
     */
    private boolean dataCleared = false;

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * The constructors only store listeners; sendClick calls the send listener without a null
     * check, so one must be supplied before a send can happen.
     */
    public BottomInputDialog(OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    public BottomInputDialog(BottomInputDialog.OnSendClickListener onSendClickListener, OnDismissListener onDismissListener) {
        this.onSendClickListener = onSendClickListener;
        this.onDismissListener = onDismissListener;
    }

    public BottomInputDialog(OnSendClickListener onSendClickListener, OnDismissListener onDismissListener, OnKeyboardShowListener onKeyboardShowListener) {
        this.onSendClickListener = onSendClickListener;
        this.onDismissListener = onDismissListener;
        this.onKeyboardShowListener = onKeyboardShowListener;
    }

    public void setOnSendClickListener(BottomInputDialog.OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //底部弹出 全屏的fragment
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflateContentView(inflater, R.layout.dialog_bottom_input);
        inputEt = contentView.findViewById(R.id.et_BottomInputDialog);
        // When clearSaveState was called, the new field is told not to keep its saved state. The
        // flag is then reset so that later recreations save input again.
        inputEt.setNeedSaveState(!dataCleared);
        dataCleared = false;
        inputEt.setMaxLength(200, "评论字数限制在200以下");
        setHint(inputEt);
        // Each text change shows or hides the send button and forwards the text to the optional
        // change listener.
        inputEt.addTextChangedListener(new TextChangeListener(inputEt));
        sendBtn = contentView.findViewById(R.id.tv_send_BottomInputDialog);
        sendBtn.setOnClickListener(view -> sendClick());
        // Tapping this view closes the dialog.
        contentView.findViewById(R.id.view_hideInput_BottomInputDialog).setOnClickListener(view -> dismiss());

        // The observer is tied to the hosting activity. Keyboard shows are forwarded with their
        // height, while a hide closes the dialog only if it is still showing, so a hide after
        // dismissal does nothing.
        KeyboardStateObserver.getKeyboardStateObserver(getActivity()).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow(int keyboardSize) {
                        if(onKeyboardShowListener != null)
                            onKeyboardShowListener.onKeyboardShow(keyboardSize);
                    }

                    @Override
                    public void onKeyboardHide() {
                        if(getDialog() != null && getDialog().isShowing())
                            dismiss();
                    }
                });

        return contentView;
    }

    private void setHint(BaseEt inputEt) {
        // Example: a target whose author name is "A" gives the hint "回复 @A：", while a null target
        // uses the hint_comment string resource.
        if ( target == null)
            inputEt.setHint(R.string.hint_comment);
        else {
            inputEt.setHint("回复 @" + target.getAuthorName() + "：");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Notifies the optional dismiss listener with this instance, whichever way the dialog was
        // closed.
        if (onDismissListener != null)
            onDismissListener.onDismiss(this);
    }

    public void setOnTextChangeListener(OnTextChangedListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void sendClick() {
        // Whitespace-only input counts as empty: a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(inputEt.getText().toString().trim())) {
            ToastUtil.showShortToast(R.string.input_comment_hint);
            return;
        }
        // The untrimmed text is sent, with only line feeds removed. The dialog stays open here, so
        // closing or clearing after a send is up to the listener.
        onSendClickListener.onSendClick(target, StringUtils.removeLineFeed(inputEt.getText().toString()));
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The dim flag is cleared and set again along with a dim amount of 0.2, so the screen
        // behind is only lightly darkened each time the dialog starts.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.2f; //背景不完全昏暗
        attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(attributes);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Bottom gravity together with match-parent width and wrap-content height keeps the panel
        // across the full bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        //宽度占满全屏,高度自适应
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is requested on the main thread 300 ms after resume. If the fragment has no
        // context by then, the request is skipped.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                KeyboardUtils.showSoftInput(getContext(), inputEt);
            }
        }, 300);
    }

    /**
     * Drops the reply target and empties the field if a view exists. The hint is not changed here;
     * it follows the target at the next show or view creation.
     */
    public void clearInput() {
        LogUtil.getInstance().e("clearInput执行");
        setTarget(null);
        if (inputEt != null) {
            inputEt.setText(null);
        }
    }

    /**
     * 清除数据，并在下次展示时不保存输入框数据
     */
    public void clearSaveState() {
        // Only sets the flag; the field skips its saved state the next time onCreateView builds
        // the view.
        dataCleared = true;
    }

    /**
     * The new target is used right away by sendClick, but the hint changes only at the next show
     * or view creation.
     */
    public void setTarget(CommentItemVO vo) {
        this.target = vo;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Refreshes the hint on an existing view so that it reflects any target set since the view
        // was built.
        if (inputEt != null)
            setHint(inputEt);
        return super.show(transaction, tag);
    }

    /**
     * Keeps the field it watches, but only the text passed to onTextChanged is read.
     */
    private class TextChangeListener implements TextWatcher {
        private EditText currentEt;

        public TextChangeListener(EditText currentEt) {
            this.currentEt = currentEt;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text removes the send button from the layout (GONE); any text brings it back.
            if (TextUtils.isEmpty(s)) {
                sendBtn.setVisibility(View.GONE);
            } else {
                sendBtn.setVisibility(View.VISIBLE);
            }
            if (onTextChangeListener != null)
                onTextChangeListener.onChange(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 当点击发送按钮时，返回具体回复的目标，和输入的信息
     */
    public interface OnSendClickListener {
        /**
         * target is null when the content is a new top-level comment rather than a reply.
         */
        void onSendClick(CommentItemVO target, CharSequence content);
    }

    /**
     * 对话框取消时的回调
     */
    public interface OnDismissListener {
        void onDismiss(BottomInputDialog dialog);
    }

    public interface OnKeyboardShowListener {
        void onKeyboardShow(int keyboardHeight);
    }

    public interface OnTextChangedListener {
        void onChange(CharSequence s);
    }
}
