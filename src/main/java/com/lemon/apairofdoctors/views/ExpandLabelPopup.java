/*
 * Builds a full-width category panel in code: a title over a FlowLayout that setData fills with
 * one inflated label per list item. The owner calls setData, sets the click interface and shows
 * the panel. A label tap passes its list index to the interface and then closes the panel. Every
 * close, whether from a label, a tap outside or Back, goes through the overridden dismiss, which
 * lets the health search screen restore itself.
 */
package com.lemon.apairofdoctors.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.ui.activity.home.healthy.HealthySearchActivity;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;
import com.lemon.apairofdoctors.vo.HealthySearchVO;

import java.util.List;

/**
 * Panel under the tab row that shows every category as a label, the chosen one selected. Tapping
 * a label reports its index and closes the panel; closing also tells the health search screen to
 * hide its dim layer.
 */
public class ExpandLabelPopup extends PopupWindow {
    private final Activity activity;
    private final FlowLayout flowLayout;
    private ItemOnClickInterface itemOnClickInterface;

    public ExpandLabelPopup(Activity context) {
        super(context);
        this.activity = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dp2px(15);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("全部分类");
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        title.setTextColor(context.getResources().getColor(R.color.black_333));
        root.addView(title);
        flowLayout = new FlowLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtil.dp2px(10);
        root.addView(flowLayout, lp);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background drawable set, so a tap outside or Back
        // closes the panel through dismiss below; the drawable is transparent, so the root's white
        // is the only visible background.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupWindowAnimStyle);
    }

    /**
     * Replaces the labels from any earlier call, so it can be called again when the chosen
     * category changes. Indexes follow list order: with three items, tapping the second reports 1.
     */
    public void setData(List<HealthySearchVO> list) {
        flowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            // Inflated against flowLayout without attaching, so the label gets the flow layout's
            // layout params; addView below attaches it.
            TextView label = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_pop_hospital_type, flowLayout, false);
            label.setText(list.get(i).getName());
            label.setSelected(list.get(i).isChoice());
            // The interface runs before dismiss, so it sees the panel still showing; with no
            // interface set, a tap only closes the panel.
            label.setOnClickListener(v -> {
                if (itemOnClickInterface != null) {
                    itemOnClickInterface.onItemClick(position);
                }
                dismiss();
            });
            flowLayout.addView(label);
        }
    }

    /**
     * The panel spans the whole width, so only the vertical position given is used.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, 0, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // super.dismiss runs first. The host is told only when it is HealthySearchActivity; under
        // any other activity the panel simply closes.
        if (activity instanceof HealthySearchActivity) {
            ((HealthySearchActivity) activity).disPop();
        }
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public interface ItemOnClickInterface {
        void onItemClick(int position);
    }
}
