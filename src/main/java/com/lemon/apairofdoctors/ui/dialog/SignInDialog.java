/*
 * Shows the sign-in reward dialog. The constructor keeps both coin amounts and the listener in
 * final fields, and onCreate builds the view from them. The task button dismisses the dialog and
 * then calls the listener; the close button and a tap outside only dismiss it.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ShapeUtils;

/**
 * Shown after a successful sign-in: the gold coins earned today and those tomorrow's sign-in
 * brings. The task button closes it and tells the listener (which opens the task list).
 */
public class SignInDialog extends Dialog {

    /**
     * Shown as given, with no formatting: "5" becomes "+5金币".
     */
    private final String todayGold;
    private final String tomorrowGold;
    private final ItemOnClickInterface itemOnClickInterface;

    public SignInDialog(Context context, String todayGold, String tomorrowGold, ItemOnClickInterface itemOnClickInterface) {
        super(context, R.style.BackgroundDialog);
        this.todayGold = todayGold;
        this.tomorrowGold = tomorrowGold;
        this.itemOnClickInterface = itemOnClickInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; setContentView attaches it to the dialog window.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sign_in, null);
        contentView.setBackground(ShapeUtils.createRectangleShape(Color.WHITE, DensityUtil.dp2px2(10)));
        setContentView(contentView);
        // A tap outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        ((TextView) contentView.findViewById(R.id.tv_gold_SignInDialog)).setText("+" + todayGold + "金币");
        ((TextView) contentView.findViewById(R.id.tv_tomorrow_SignInDialog)).setText("明日签到可得" + tomorrowGold + "金币");
        TextView taskTv = contentView.findViewById(R.id.tv_task_SignInDialog);
        // Orange pill button with a corner radius of 20dp.
        taskTv.setBackground(ShapeUtils.createRectangleShape(Color.parseColor("#FF8A00"), DensityUtil.dp2px2(20)));
        taskTv.setOnClickListener(v -> {
            // The dialog closes before the listener runs, so the listener can open the task list
            // with the dialog already gone.
            dismiss();
            if (itemOnClickInterface != null) {
                itemOnClickInterface.onItemClick();
            }
        });
        // Closes the dialog without calling the listener.
        contentView.findViewById(R.id.tv_close_SignInDialog).setOnClickListener(v -> dismiss());
    }

    public interface ItemOnClickInterface {
        void onItemClick();
    }
}
