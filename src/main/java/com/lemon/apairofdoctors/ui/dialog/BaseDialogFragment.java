/*
 * Base class for the app's dialog fragments. It gives each dialog a transparent window sized by
 * two overridable methods. Both onCreateDialog and inflateContentView read getDialogWidth and
 * getDialogHeight, so an override in a subclass applies to both. The defaults are 270dp wide,
 * converted with DensityUtil, and wrap-content high.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lemon.apairofdoctors.utils.DensityUtil;

public class BaseDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getDialogWidth();
        layoutParams.height = getDialogHeight();
        window.setAttributes(layoutParams);
        return dialog;
    }

    public int getDialogWidth() {
        return DensityUtil.dp2px2(270);
    }

    /**
     * getDialog() must be non-null, so this is only valid from onCreateView or later, after the
     * fragment has created its dialog. Inflating against the window's content view without
     * attaching it keeps the root layout params from the XML, and the window size is then applied
     * again.
     */
    public View inflateContentView(LayoutInflater inflater, @LayoutRes int layout) {
        Window window = getDialog().getWindow();
        View contentView = inflater.inflate(layout, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(getDialogWidth(), getDialogHeight());
        return contentView;
    }

    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
