/*
 * Shows a popup hint for the agreement. It inflates its layout and paints a small shape view with
 * a PrismDraw drawable in gray. A transparent background and outside touch let a tap outside the
 * popup close it.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.drawable.PrismDraw;

public class AgreementHintPop extends PopupWindow {

    private Context context;
    private View contentView;

    public AgreementHintPop(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_agreement_hint, null);
        initView();
        // The non-null background set just below is what lets taps outside the popup dismiss it on
        // older Android versions.
        setOutsideTouchable(true);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView() {
        contentView.findViewById(R.id.view_skerpHoek).setBackground(new PrismDraw(context.getResources().getColor(R.color.gray_666)));
    }
}
