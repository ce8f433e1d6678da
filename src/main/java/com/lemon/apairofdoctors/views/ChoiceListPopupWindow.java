/*
 * Reuses the parent's dimmed full-screen window, with a white sheet holding a title, a scrolling
 * list of RadioButtons and a confirm button. setData rebuilds the list from ReasonsForRefundVO
 * items and records the preselected index in checked. check moves the mark and tells the listener.
 * confirm reports checked and dismisses, or shows a toast when nothing is marked. The buttons are
 * not in a RadioGroup, so check unchecks the others itself.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.vo.ReasonsForRefundVO;

import java.util.List;

/**
 * Bottom sheet listing refund reasons with one mark each. Tapping a reason marks it (onItemClick);
 * "确定" reports the marked one (onReturnClick) and closes. The reason already chosen is marked
 * when the sheet opens.
 */
public class ChoiceListPopupWindow extends ButtomChoicePopupWindow {
    /**
     * Kept so setData can build RadioButtons after construction.
     */
    private final Context context;
    private final LinearLayout listLayout;
    private OnCheckClickListener onCheckClickListener;
    /**
     * Index into the last list given to setData, or -1 when no reason is marked; confirm refuses
     * -1.
     */
    private int checked = -1;

    public ChoiceListPopupWindow(Context context) {
        super(context, Color.WHITE);
        this.context = context;
        int padding = DensityUtil.dp2px(16);
        sheet.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("请选择退款原因");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        title.setTextColor(context.getResources().getColor(R.color.black_333));
        sheet.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(context);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout);
        LinearLayout.LayoutParams scrollLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        sheet.addView(scrollView, scrollLp);

        TextView confirm = new TextView(context);
        confirm.setText(R.string.confirm);
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(Color.WHITE);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        confirm.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        confirm.setOnClickListener(v -> confirm());
        LinearLayout.LayoutParams confirmLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(44));
        confirmLp.topMargin = DensityUtil.dp2px(12);
        sheet.addView(confirm, confirmLp);
    }

    public void setData(List<ReasonsForRefundVO> list) {
        listLayout.removeAllViews();
        // Reset before rebuilding so an index from an earlier list cannot be confirmed against the
        // new one.
        checked = -1;
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            RadioButton rb = new RadioButton(context);
            rb.setText(list.get(i).getName());
            rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            rb.setTextColor(context.getResources().getColor(R.color.black_333));
            rb.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(48)));
            if (list.get(i).isChoice()) {
                rb.setChecked(true);
                checked = i;
            }
            // position is a per-row final copy of i, so each button's lambda reports its own row.
            rb.setOnClickListener(v -> check(position));
            listLayout.addView(rb);
        }
    }

    private void check(int position) {
        checked = position;
        // Every child is cast to RadioButton; listLayout holds only the buttons that setData adds.
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            ((RadioButton) listLayout.getChildAt(i)).setChecked(i == position);
        }
        // The listener is called on every tap, including a tap on the row that is already marked.
        if (onCheckClickListener != null) {
            onCheckClickListener.onItemClick(position);
        }
    }

    private void confirm() {
        // With nothing marked, the toast appears and the sheet stays open.
        if (checked == -1) {
            ToastUtil.showShortToast("请选择退款原因");
            return;
        }
        if (onCheckClickListener != null) {
            onCheckClickListener.onReturnClick(checked);
        }
        // The sheet closes even when no listener is set.
        dismiss();
    }

    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
    }

    /**
     * Both callbacks receive indices into the list last passed to setData.
     */
    public interface OnCheckClickListener {
        /**
         * A reason was marked in the list.
         */
        void onItemClick(int position);

        /**
         * The marked reason was confirmed.
         */
        void onReturnClick(int position);
    }
}
