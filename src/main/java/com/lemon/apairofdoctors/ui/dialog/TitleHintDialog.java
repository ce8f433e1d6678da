/*
 * Shows a two-button question dialog. Its texts are fixed in final fields by the constructors, and
 * listeners and options come from chained setters before showing. onCreateView fills the views,
 * wires the buttons, then hands the title and content views to the Callback. The static helpers
 * build the common no-title dialogs with default button texts and show them.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.views.BaseTv;

/**
 * Question dialog: an optional title (null hides it), a message, and a cancel and a confirm
 * button (null texts mean 取消 and 确定). Cancel closes the dialog and then tells its listener;
 * confirm only tells its listener, which decides whether to close. The callback may restyle the
 * title and message before the dialog shows.
 */
public class TitleHintDialog extends BaseDialogFragment {

    private final String title;
    private final String content;
    private final String confirmText;
    private final String cancelText;
    private OnConfirmClickListener onConfirmClickListener;
    private OnCancelClickListener onCancelClickListener;
    private Callback callback;
    /**
     * False unless set, so by default a tap outside does not close the dialog.
     */
    private boolean canceledOnTouchOutside;

    public TitleHintDialog() {
        // The no-argument form, used when the fragment is recreated, has null texts: no title,
        // empty content and the default buttons.
        this(null, null);
    }

    public TitleHintDialog(String title, String content) {
        this(title, content, null, null);
    }

    public TitleHintDialog(String title, String content, String confirmText, String cancelText) {
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflateContentView(inflater, R.layout.dialog_title_hint);
        contentView.setBackground(ShapeUtils.createRectangleShape(Color.WHITE, DensityUtil.dp2px2(10)));
        TextView titleTv = contentView.findViewById(R.id.tv_title_TitleHintDialog);
        BaseTv contentTv = contentView.findViewById(R.id.tv_content_TitleHintDialog);
        TextView cancelTv = contentView.findViewById(R.id.tv_cancel_TitleHintDialog);
        TextView confirmTv = contentView.findViewById(R.id.tv_confirm_TitleHintDialog);
        // An empty title hides the view just as null does.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        contentTv.setText(content);
        // Only null falls back to the default texts; "" gives an empty button.
        cancelTv.setText(cancelText == null ? "取消" : cancelText);
        confirmTv.setText(confirmText == null ? "确定" : confirmText);
        cancelTv.setOnClickListener(v -> {
            // Dismisses before calling the listener, so the listener runs with the dialog already
            // closed.
            dismiss();
            if (onCancelClickListener != null) {
                onCancelClickListener.onCancelClick();
            }
        });
        confirmTv.setOnClickListener(v -> {
            if (onConfirmClickListener != null) {
                // The dialog is handed over so the listener can dismiss it, or keep it open, for
                // example after a failed request.
                onConfirmClickListener.onConfirmClick(this);
            }
        });
        if (callback != null) {
            // Runs after the texts are set, so the callback can change or restyle them.
            callback.onLayoutInit(titleTv, contentTv);
        }
        return contentView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Applies the value stored by setCanceledOnTouchOutside before the dialog existed.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    /**
     * Each setter returns this, so calls can be chained before show, as the static helpers do.
     */
    public TitleHintDialog setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
        return this;
    }

    public TitleHintDialog setOnCancelClickListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
        return this;
    }

    public TitleHintDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Whether a tap outside the dialog closes it; it does not by default.
     */
    public TitleHintDialog setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        // Before the dialog exists the value is only stored; onCreateDialog applies it.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
        return this;
    }

    /**
     * Asks before following no longer.
     */
    public static void showFollowDialog(FragmentActivity activity, OnConfirmClickListener listener) {
        // No title, the default 取消 and 确定 buttons, and only a confirm listener, so the listener
        // must dismiss the dialog.
        new TitleHintDialog(null, activity.getString(R.string.cancel_attention_tips))
                .setOnConfirmClickListener(listener)
                .show(activity.getSupportFragmentManager(), "followDialog");
    }

    /**
     * Asks before deleting a note.
     */
    public static void showDeleteNoteDialog(FragmentActivity activity, OnConfirmClickListener listener) {
        new TitleHintDialog(null, activity.getString(R.string.confirm_delete_note_title))
                .setOnConfirmClickListener(listener)
                .show(activity.getSupportFragmentManager(), "deleteNoteDialog");
    }

    /**
     * The caller gives the message; otherwise it works like the other helpers, shown under the tag
     * "noTitleDialog".
     */
    public static void showNoTitleDialog(FragmentActivity activity, String content, OnConfirmClickListener listener) {
        new TitleHintDialog(null, content)
                .setOnConfirmClickListener(listener)
                .show(activity.getSupportFragmentManager(), "noTitleDialog");
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(TitleHintDialog dialog);
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface Callback {
        void onLayoutInit(TextView titleTv, BaseTv contentTv);
    }
}
