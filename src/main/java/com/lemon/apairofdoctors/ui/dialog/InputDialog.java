/*
 * Builds a single-field edit dialog. Each setter stores its value in a field and applies it at
 * once only if the views exist. onCreateView applies every stored value when the views are made,
 * so values set before showing are not lost. applyHint and applyInputType serve both paths, and
 * the optional PriceWatcher reverts edits that do not form an amount.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.views.BaseEt;

/**
 * Edits one value (a nickname, a bed count, a price). The hint is both the title and the field's
 * hint. Save hands the trimmed text and the dialog to the listener, which closes it when it is
 * done; cancel closes it. Setters may be called before or after the dialog is shown.
 */
public class InputDialog extends BaseDialogFragment {

    private BaseEt et;
    private TextView titleTv;
    private String content;
    private String hint;
    /**
     * Ignored when inputNum is also set: applyInputType checks inputNum first.
     */
    private boolean inputNumber;
    private boolean inputNum;
    private boolean priceFilter;
    /**
     * -1 means no limit; the field keeps the length the layout gives it.
     */
    private int maxLength = -1;
    /**
     * The default lets a tap outside close the dialog; onCreateDialog applies it.
     */
    private boolean canceledOnTouchOutside = true;
    private OnSaveListener onSaveListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflateContentView(inflater, R.layout.dialog_input);
        contentView.setBackground(ShapeUtils.createRectangleShape(Color.WHITE, DensityUtil.dp2px2(10)));
        titleTv = contentView.findViewById(R.id.tv_title_InputDialog);
        et = contentView.findViewById(R.id.et_InputDialog);
        // Values stored before the view existed are applied here.
        applyHint();
        applyInputType();
        if (maxLength != -1) {
            et.setMaxLength(maxLength);
        }
        if (priceFilter) {
            // The watcher is added only here, so setPriceFilter has no effect once the view
            // exists.
            et.addTextChangedListener(new PriceWatcher());
        }
        // The watcher is already attached, so with the price filter on, content that is not an
        // amount is turned back into the empty text.
        setContent(content);
        contentView.findViewById(R.id.tv_cancel_InputDialog).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.tv_save_InputDialog).setOnClickListener(v -> {
            if (onSaveListener != null) {
                // The dialog stays open; the listener must dismiss it.
                onSaveListener.onSave(et.getTrimText(), this);
            }
        });
        return contentView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    public void setContent(String content) {
        this.content = content;
        // Before onCreateView the value is only stored.
        if (et != null) {
            et.setText(content);
            et.setSelection(et.getText().length());
        }
    }

    public void setHint(String hint) {
        // Before the views exist nothing shows; onCreateView applies it. The same text fills both
        // the title and the field's hint.
        this.hint = hint;
        applyHint();
    }

    /**
     * Digits with a decimal point.
     */
    public void setInputNumber(boolean inputNumber) {
        this.inputNumber = inputNumber;
        applyInputType();
    }

    /**
     * Digits only.
     */
    public void setInputNum(boolean inputNum) {
        this.inputNum = inputNum;
        applyInputType();
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (et != null) {
            et.setMaxLength(maxLength);
        }
    }

    /**
     * Accepts only amounts: no leading point, one point, at most two decimals. Call it before the
     * dialog is shown.
     */
    public void setPriceFilter() {
        this.priceFilter = true;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        // getDialog is null until the dialog is created, and onCreateDialog then applies the
        // stored value.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    private void applyHint() {
        if (et != null) {
            et.setHint(hint);
            // titleTv and et are found together, so titleTv is set whenever et is.
            titleTv.setText(hint);
        }
    }

    private void applyInputType() {
        if (et == null) {
            return;
        }
        // When both flags are false, the layout's input type is left as it is.
        if (inputNum) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputNumber) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * Puts back the text as it was before an edit that made it no amount.
     */
    private class PriceWatcher implements TextWatcher {
        /**
         * The text as it was before the current edit; "" at first.
         */
        private String before = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            before = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // "12", "12." and "12.34" pass, and empty text passes. "12.345" and ".5" fail. Typing
            // "5" after "12.34" restores "12.34", and that restored text passes on the next check,
            // so the replace does not loop.
            if (!text.isEmpty() && !text.matches("\\d+(\\.\\d{0,2})?")) {
                s.replace(0, s.length(), before);
            }
        }
    }

    public interface OnSaveListener {
        void onSave(String content, InputDialog dialog);
    }
}
