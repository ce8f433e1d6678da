/*
 * Shows a notice built from values fixed when the object is made. Every constructor chains into
 * the six-argument one, which stores the texts and image and sets cancelability, and onCreateView
 * later copies those values into the inflated layout. The confirm listener is the only state that
 * changes afterwards. It is read at tap time, so it may be set before or after the view exists,
 * and a confirm tap does not close the dialog by itself.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ShapeUtils;

/**
 * A prompt to turn something on (notifications, the floating window, location): a picture, a
 * title, a message, a confirm button that tells its listener and a cancel text that closes the
 * dialog. When cancelable, back and a tap outside close it too.
 */
public class TitleNoticeDialog extends BaseDialogFragment {

    /**
     * Final and set once by the constructor chain; onCreateView only reads them, so showing
     * different text means making a new dialog.
     */
    private final String title;
    private final String content;
    private final String confirmText;
    private final String cancelText;
    private final int imageRes;
    private OnConfirmClickListener onConfirmClickListener;

    /**
     * Every text is null and the image resource is 0 here, so the views get empty text and no
     * image from these values; the dialog stays cancelable.
     */
    public TitleNoticeDialog() {
        this(null, null, null, null, 0, true);
    }

    /**
     * Fills in the default button texts and picture and leaves cancelability to the caller.
     */
    public TitleNoticeDialog(String title, String content, boolean cancelable) {
        this(title, content, "去开启", "以后再说", R.mipmap.ic_notice_open_hint, cancelable);
    }

    /**
     * Unlike the three-text shorthand, this one makes the dialog not cancelable.
     */
    public TitleNoticeDialog(String title, String content, String confirmText, String cancelText, @DrawableRes int imageRes) {
        this(title, content, confirmText, cancelText, imageRes, false);
    }

    public TitleNoticeDialog(String title, String content, String confirmText, String cancelText, @DrawableRes int imageRes, boolean cancelable) {
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.imageRes = imageRes;
        setCancelable(cancelable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflateContentView(inflater, R.layout.dialog_title_notice);
        contentView.setBackground(ShapeUtils.createRectangleShape(Color.WHITE, DensityUtil.dp2px2(10)));
        ImageView imageIv = contentView.findViewById(R.id.iv_image_TitleNoticeDialog);
        imageIv.setImageResource(imageRes);
        ((TextView) contentView.findViewById(R.id.tv_title_TitleNoticeDialog)).setText(title);
        ((TextView) contentView.findViewById(R.id.tv_content_TitleNoticeDialog)).setText(content);
        TextView confirmTv = contentView.findViewById(R.id.tv_confirm_TitleNoticeDialog);
        confirmTv.setBackground(ShapeUtils.createRectangleShape(Color.parseColor("#5C9EFF"), DensityUtil.dp2px2(20)));
        confirmTv.setText(confirmText);
        // The confirm tap only passes this dialog to the listener, which decides whether to
        // dismiss it; with no listener the tap does nothing.
        confirmTv.setOnClickListener(v -> {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick(this);
            }
        });
        TextView cancelTv = contentView.findViewById(R.id.tv_cancel_TitleNoticeDialog);
        cancelTv.setText(cancelText);
        // The cancel text dismisses even when the dialog was made not cancelable.
        cancelTv.setOnClickListener(v -> dismiss());
        return contentView;
    }

    /**
     * Returns this so it can be chained after a constructor; passing null turns the confirm tap
     * into a no-op.
     */
    public TitleNoticeDialog setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
        return this;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(TitleNoticeDialog dialog);
    }
}
