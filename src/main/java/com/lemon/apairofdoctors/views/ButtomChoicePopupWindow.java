package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;

/**
 * Bottom sheet for choosing a gender over a dimmed screen. The listener gets 0 for men, 1 for
 * women and 9 for cancel; it decides when to dismiss. Tapping the dimmed area just closes.
 * The sheet over the dimmed screen is also ChoiceListPopupWindow's.
 */
public class ButtomChoicePopupWindow extends PopupWindow {
    public static final int CHOICE_CANCEL = 9;
    private OnChoiceClickListener onChoiceClickListener;
    /** The vertical sheet at the bottom, empty until the subclass fills it. */
    protected final LinearLayout sheet;

    public ButtomChoicePopupWindow(Context context) {
        this(context, context.getResources().getColor(R.color.gray_f2f3f7));
        sheet.addView(createItem(context, context.getString(R.string.men), 0));
        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.gray_f2f3f7));
        sheet.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        sheet.addView(createItem(context, context.getString(R.string.wumen), 1));
        TextView cancel = createItem(context, "取消", CHOICE_CANCEL);
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50));
        cancelLp.topMargin = DensityUtil.dp2px(8);
        sheet.addView(cancel, cancelLp);
    }

    /**
     * A full-screen window dimmed but for an empty sheet of the given colour at its bottom; tapping
     * the dimmed area closes it.
     */
    protected ButtomChoicePopupWindow(Context context, int sheetColor) {
        super(context);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x66000000);
        root.setOnClickListener(v -> dismiss());

        sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(sheetColor);
        sheet.setClickable(true);
        FrameLayout.LayoutParams sheetLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sheetLp.gravity = Gravity.BOTTOM;
        root.addView(sheet, sheetLp);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.pop_add_ainm);
    }

    private TextView createItem(Context context, String text, int choice) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tv.setTextColor(context.getResources().getColor(R.color.black_333));
        tv.setBackgroundColor(Color.WHITE);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
        tv.setOnClickListener(v -> {
            if (onChoiceClickListener != null) {
                onChoiceClickListener.onItemClick(choice);
            } else {
                dismiss();
            }
        });
        return tv;
    }

    public void setOnChoiceClickListener(OnChoiceClickListener onChoiceClickListener) {
        this.onChoiceClickListener = onChoiceClickListener;
    }

    public interface OnChoiceClickListener {
        void onItemClick(int position);
    }
}
