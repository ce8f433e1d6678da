/*
 * Shows the busy overlay used by the base screens. The constructor blocks back and outside taps.
 * onCreate inflates the layout, drops the window background and dim, and applies any text set
 * earlier. setText stores the text and updates the view only once it exists.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.views.LoadingDialogLayout;

/**
 * The busy indicator of the base screens: a dark square with a spinner and a text, which back
 * can't close. setText may be called before or while it shows.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialogLayout layout;
    private TextView textTv;
    private CharSequence text;

    public LoadingDialog(Context context) {
        super(context);
        // With both set to false, only dismiss closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, which Android requires for window features.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        setContentView(contentView);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A transparent, undimmed window, so only the rounded dark box is seen over the
            // screen.
            getWindow().setDimAmount(0f);
        }
        layout = contentView.findViewById(R.id.lly_LoadingDialog);
        // Black at 80% opacity with corners of 8dp.
        layout.setBackground(ShapeUtils.createRectangleShape(Color.parseColor("#CC000000"), DensityUtil.dp2px2(8)));
        textTv = contentView.findViewById(R.id.tv_LoadingDialog);
        // Applies a text given before the dialog was first shown.
        setText(text);
    }

    public void setText(CharSequence text) {
        this.text = text;
        // textTv is null before onCreate, and layout is set alongside it. The size is reset after
        // each text change.
        if (textTv != null) {
            textTv.setText(text);
            layout.resetSize();
        }
    }
}
